/*
 * Uses the same counting scheme as IntProgress, but with a long total and progress. Values are
 * clamped into 0..total, setProgress and incProgress advance the count, and reset replaces both
 * values and restarts the Progress clock. The listener is called after each change that takes
 * effect.
 */
package run.kit.utils;

/**
 * 进度跟踪
 */
public class LongProgress extends Progress
{
    private long total;
    private long progress;

    public LongProgress( )
    {
        this( 0L, null );
    }

    public LongProgress( long total )
    {
        this( total, null );
    }

    public LongProgress( ProgressListener listener )
    {
        this( 0L, listener );
    }

    public LongProgress( long total, ProgressListener listener )
    {
        super( listener );

        if ( 0L > total )
        {
            total = 0L;
        }

        this.total = total;
        this.progress = 0L;
        // A zero total leaves startTime at 0, so getTimeInterval yields 0 and the listener is not
        // called here.
        if ( 0L == total ) return;

        super.setStartTime( );
        if ( null == listener ) return;
        listener.progressChanged( this );
    }

    @Override
    public String toString( )
    {
        long total = this.total;
        long progress = this.progress;

        int radio = 0;
        if ( total > 0L )
        {
            // Computed in double, so a total beyond int range still yields a truncated percent,
            // e.g. 1 of 3 gives 33.
            radio = (int)( 100 * ( progress * 1.0d / total ) );
        }

        float timeitv = this.getTimeInterval( ) / 1000F;

        return String.format( "%d%% (%d/%d) %.2fs", radio, progress, total, timeitv );
    }

    /**
     * The int increment is widened to long and passed to setProgress, which clamps it and ignores
     * it once complete.
     */
    @Override
    public void incProgress( int incValue )
    {
        this.setProgress( this.progress + incValue );
    }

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
    public void reset( long total, long progress )
    {
        // Negative arguments become 0 and progress is then capped at total, so reset(5, 9) stores
        // 5 of 5.
        if ( 0L > total )
        {
            total = 0L;
        }
        if ( 0L > progress )
        {
            progress = 0L;
        }

        if ( progress > total )
        {
            progress = total;
        }

        // No-op when nothing changes, keeping the old start time and skipping the listener.
        if ( total == this.total && progress == this.progress )
        {
            return;
        }

        this.total = total;
        this.progress = progress;
        super.setStartTime( );

        if ( null == listener )
        {
            return;
        }

        listener.progressChanged( this );
    }

    /**
     * 总数
     *
     * @return 变量值
     */
    public long getTotal( )
    {
        return this.total;
    }

    /**
     * 设置进度
     *
     * @param progress 设置的值
     */
    public void setProgress( long progress )
    {
        if ( 0L > progress )
        {
            progress = 0L;
        }

        if ( this.progress == progress )
        {
            return;
        }

        // A completed tracker ignores every setProgress, including a zero-total one; reset is the
        // only way back.
        if ( this.progress == this.total )
        {
            return;
        }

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
    public long getProgress( )
    {
        return this.progress;
    }
}
