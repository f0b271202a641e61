/*
 * Creates threads named from a prefix plus a per-factory counter, all placed in one thread group
 * fixed at construction and all given the same daemon flag.
 */
package run.kit.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// ******************************************************************************************************
// Description: 命名的线程工厂
// ******************************************************************************************************
// @formatter:off
public class NamedThreadFactory implements ThreadFactory
{
    /**
     * Static, so shared by every factory: each no-arg factory takes the next number, giving names
     * like pool-1-thread-1, then pool-2-thread-1.
     */
    protected static final AtomicInteger poolSN = new AtomicInteger( 1 );
    /**
     * Per instance, so each factory numbers its own threads from 1.
     */
    protected final AtomicInteger threadSN = new AtomicInteger( 1 );
    protected final ThreadGroup group;
    protected final String prefix;
    protected final boolean daemon;

    // ==================================================================================================== //
    /**
     * 命名的线程
     */
    public NamedThreadFactory()
    {
        this( "pool-" + poolSN.getAndIncrement(), false );
    }

    /**
     * 命名的线程
     *
     * @param prefix 线程名称的前缀标识
     */
    public NamedThreadFactory( String prefix )
    {
        this( prefix, false );
    }

    /**
     * 命名的线程
     *
     * @param prefix 线程名称的前缀标识
     * @param daemon 是否为守护线程, 默认为 <code>false</code>.
     */
    public NamedThreadFactory( String prefix, boolean daemon )
    {
        this.prefix = prefix + "-thread-";
        this.daemon = daemon;

        SecurityManager s = System.getSecurityManager( );
        // The group comes from the security manager when one is installed, otherwise from the
        // thread that builds the factory.
        this.group = ( s == null ) ? Thread.currentThread( ).getThreadGroup( ) : s.getThreadGroup( );
    }

    /**
     * 创建线程
     *
     * @param r 执行任务对象
     * @return 线程对象
     */
    @Override
    public Thread newThread( Runnable r )
    {
        String threadName = this.prefix + this.threadSN.getAndIncrement( );
        Thread thread = new Thread( this.group, r, threadName, 0L );
        // Set explicitly because a new thread otherwise inherits the creating thread's daemon
        // status.
        thread.setDaemon( this.daemon );

        return thread;
    }

    /**
     * 获取线程的组
     *
     * @return 变量值
     */
    public ThreadGroup getThreadGroup( )
    {
        return this.group;
    }
}
