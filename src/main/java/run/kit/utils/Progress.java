package run.kit.utils;

/**
 * 进度跟踪抽象基类 <br/>
 **/
public abstract class Progress
{
    /**
     * May be null; subclasses check before notifying.
     */
    protected ProgressListener listener;
    /**
     * A value of 0 means not started, and getTimeInterval reports 0 until setStartTime runs.
     */
    protected long startTime = 0L;

    /**
     * 进度跟踪抽象基类 <br/>
     *
     * @param listener 进度监听器 <code>ProgressListener</code>
     */
    protected Progress( ProgressListener listener )
    {
        this.listener = listener;
    }

    /**
     * 开始时间
     *
     * @return 变量值
     */
    public long getStartTime( )
    {
        return this.startTime;
    }

    /**
     * 获取时间跨度
     *
     * @return 变量值
     */
    public long getTimeInterval( )
    {
        if ( 0L == this.startTime ) return 0L;

        // Based on wall-clock time, so a change to the system clock shifts the result.
        return System.currentTimeMillis( ) - this.startTime;
    }

    /**
     * 获取监听器
     *
     * @return 变量值
     */
    public ProgressListener getListener( )
    {
        return this.listener;
    }

    /**
     * 设置进度开始时间
     */
    protected void setStartTime( )
    {
        this.startTime = System.currentTimeMillis( );
    }

    /**
     * 增量变动
     *
     * @param incValue 进度增量
     */
    public abstract void incProgress( final int incValue );

    /**
     * 进度是否完成
     *
     * @return <code>true</code> 完成; <code>false</code> 未完成
     */
    public abstract boolean isCompleted( );
}
