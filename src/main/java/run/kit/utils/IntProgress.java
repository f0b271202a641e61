/*
 * Tracks an int count against a total: setProgress and incProgress move the count, and reset
 * replaces both values and restarts the Progress clock. Values are clamped into 0..total, and the
 * listener is called after each change that takes effect.
 */
package run.kit.utils;

/**
 * 进度跟踪
 */
public class IntProgress extends Progress
{
    private int total;
    private int progress;

    public IntProgress( )
    {
        this( 0, null );
    }

    public IntProgress( int total )
    {
        this( total, null );
    }

    public IntProgress( ProgressListener listener )
    {
        this( 0, listener );
    }

    public IntProgress( int total, ProgressListener listener )
    {
        super( listener );

        if ( total < 0 )
        {
            total = 0;
        }

        this.total = total;
        this.progress = 0;
        // With a zero total the clock stays unstarted, so toString reports 0.00s, and the listener
        // is not called until reset.
        if ( 0 == total ) return;

        super.setStartTime( );
        if ( null == listener ) return;
        listener.progressChanged( this );
    }

    @Override
    public String toString( )
    {
        int total = this.total;
        int progress = this.progress;

        int radio = 0;
        if ( total > 0 )
        {
            // Truncated integer percent: 1 of 3 gives 33.
            radio = (int)( 100 * ( progress * 1.0d / total ) );
        }

        float timeitv = this.getTimeInterval( ) / 1000F;

        return String.format( "%d%% (%d/%d) %.2fs", radio, progress, total, timeitv );
    }

    /**
     * Goes through setProgress, so clamping and the completed lock also apply to increments.
     */
    @Override
    public void incProgress( int incValue )
    {
        this.setProgress( this.progress + incValue );
    }

    /**
     * A zero total with zero progress counts as completed.
     */
    @Override
    public boolean isCompleted( )
    {
        return this.total == this.progress;
    }

    /**
     * 重置
     *
     * @param total    总数
     * @param progress 进度
     */
    public void reset( int total, int progress )
    {
        if ( total < 0 )
        {
            total = 0;
        }
        if ( progress < 0 )
        {
            progress = 0;
        }

        if ( progress > total )
        {
            progress = total;
        }

        // Unchanged values return early without restarting the clock or calling the listener.
        if ( total == this.total && progress == this.progress )
        {
            return;
        }

        this.total = total;
        this.progress = progress;
        super.setStartTime( );

        if ( null == listener ) return;
        listener.progressChanged( this );
    }

    /**
     * 总数
     *
     * @return 变量值
     */
    public int getTotal( )
    {
        return this.total;
    }

    /**
     * 设置进度
     *
     * @param progress 设置的值
     */
    public void setProgress( int progress )
    {
        if ( progress < 0 )
        {
            progress = 0;
        }

        if ( this.progress == progress )
        {
            return;
        }

        // Once progress equals total, only reset can move it; this also holds for a zero total.
        if ( this.progress == this.total )
        {
            return;
        }

        // Values above total are cut to it: with total 10 and progress 4, setProgress(25) stores
        // 10 and notifies once; a later setProgress(3) is ignored.
        this.progress = progress > this.total ? this.total : progress;
        if ( null == listener )
        {
            return;
        }
        listener.progressChanged( this );
    }

    /**
     * 进度
     *
     * @return 变量值
     */
    public int getProgress( )
    {
        return this.progress;
    }
}
