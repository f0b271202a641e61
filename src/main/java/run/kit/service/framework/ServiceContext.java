/*
 * Holds per-thread call state for a remote service invocation, kept in two separate thread-local
 * slots: one for the client side and one for the server side. getContext and getServerContext
 * create and bind an instance to the current thread on first use, so repeated calls on one thread
 * share the same object. restoreContext and restoreServerContext rebind a saved instance, or null,
 * so callers can swap contexts around nested work. startAsync works on the client-side context,
 * creating its async context once and reusing it afterwards.
 */
package run.kit.service.framework;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * 时请上下文。
 * <p>
 * 一次远程服务调用中，中间调用点都会进行设置和修改的部分信息。
 */
public class ServiceContext extends Attachable {

    // ========================================================
    // 本地成员

    /**
     * 客户侧线程上下文
     */
    private final static ThreadLocal<ServiceContext> LOCALS = new ThreadLocal<>();
    /**
     * 服务侧线程上下文
     */
    private final static ThreadLocal<ServiceContext> SERVER_LOCALS = new ThreadLocal<>();

    /**
     * 协议、层。
     */
    protected Protocol protocol = null;
    /**
     * 调用者。
     */
    protected Invoker<?> invoker = null;
    /**
     * 调用包。
     */
    protected Invocation invocation = null;
    /**
     * 调用结果。
     */
    protected Result result = null;
    /**
     * 本地地址。
     */
    private InetSocketAddress localAddress = null;
    /**
     * 远端的地址。
     */
    private InetSocketAddress remoteAddress = null;
    /**
     * 异步上下文。
     */
    private AsyncContext asyncContext = null;
    /**
     * （前置）Future。
     */
    private ResultFuture<?> future = null;

    // ========================================================
    // 构造函数

    protected ServiceContext() {
    }

    // ========================================================
    // 公共方法

    /**
     * 获得客户侧上下文
     */
    public static ServiceContext getContext() {
        // An instance created here stays bound to this thread until restoreContext replaces it, so
        // every later call on the same thread returns the same object.
        ServiceContext context = LOCALS.get();
        if (context == null) {
            context = new ServiceContext();
            LOCALS.set(context);
        }
        return context;
    }

    /**
     * 恢复本地的客户侧上下文
     */
    public static void restoreContext(ServiceContext context) {
        // Passing null unbinds the context, so the next getContext call on this thread builds a
        // fresh one.
        LOCALS.set(context);
    }

    /**
     * 获得服务侧上下文。
     */
    public static ServiceContext getServerContext() {
        // Uses the separate server-side slot, so one thread can hold a client and a server context
        // at once without either overwriting the other.
        ServiceContext context = SERVER_LOCALS.get();
        if (context == null) {
            context = new ServiceContext();
            SERVER_LOCALS.set(context);
        }
        return context;
    }

    /**
     * 恢复本地服务侧上下文
     */
    public static void restoreServerContext(ServiceContext context) {
        SERVER_LOCALS.set(context);
    }

    /**
     * 开启异步请求。
     */
    public static AsyncContext startAsync() throws IllegalStateException {
        // Always works on the client-side context, never the server-side one, and creates that
        // context if the thread has none yet.
        final ServiceContext context = ServiceContext.getContext();
        AsyncContext asyncContext = context.asyncContext;
        // The async context is created once per context object and then reused; start is still
        // called on every startAsync call, including repeated ones on an existing instance.
        if (asyncContext == null) {
            asyncContext = new AsyncContextImpl();
            context.asyncContext = asyncContext;
        }
        asyncContext.start();
        return asyncContext;
    }

    /**
     * 清除上下文。
     */
    public void clear() {
        // Only these four fields and the attachments are reset; the addresses, async context and
        // future keep their values across clear.
        this.protocol = null;
        this.invoker = null;
        this.invocation = null;
        this.result = null;
        super.clearAttachments();
    }

    /**
     * 设置本地地址（本侧）。
     */
    public void setLocalAddress(String host, int port) {
        // Negative ports are clamped to zero, e.g. port -1 becomes 0, and createUnresolved does no
        // name lookup; ports above 65535 still make InetSocketAddress throw
        // IllegalArgumentException.
        localAddress = InetSocketAddress.createUnresolved(host, port < 0 ? 0 : port);
    }

    /**
     * 设置本地地址（本侧）。
     */
    public void setLocalAddress(InetAddress host, int port) {
        // Same negative-port clamp as the string overload, but the given InetAddress is used as
        // is.
        localAddress = new InetSocketAddress(host, port < 0 ? 0 : port);
    }

    /**
     * 设置本地地址（本侧）。
     */
    public void setLocalAddress(InetSocketAddress localAddress) {
        this.localAddress = localAddress;
    }

    /**
     * 获取本地地址（本侧）。
     */
    public InetSocketAddress getLocalAddress() {
        return localAddress;
    }

    /**
     * 设置远端地址（对侧）。
     */
    public void setRemoteAddress(String host, int port) {
        // Remote-side counterpart of the string overload, with the same clamp: port -5 is stored
        // as 0.
        remoteAddress = InetSocketAddress.createUnresolved(host, port < 0 ? 0 : port);
    }

    /**
     * 设置远端地址（对侧）。
     */
    public void setRemoteAddress(InetAddress host, int port) {
        remoteAddress = new InetSocketAddress(host, port < 0 ? 0 : port);
    }

    /**
     * 设置远端地址（对侧）。
     */
    public void setRemoteAddress(InetSocketAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    /**
     * 获取远端地址（对侧）。
     */
    public InetSocketAddress getRemoteAddress() {
        return remoteAddress;
    }

    /**
     * 设置异步上下文
     */
    protected void setAsyncContext(AsyncContext asyncContext) {
        this.asyncContext = asyncContext;
    }

    /**
     * 获得异步上下文。
     */
    public AsyncContext getAsyncContext() {
        return asyncContext;
    }

    /**
     * 是否已经进入异步模式。
     */
    public boolean isAsyncStarted() {
        // With no async context yet, the call counts as not asynchronous.
        if (this.asyncContext == null) {
            return false;
        }
        return this.asyncContext.isAsyncStarted();
    }

    /**
     * 关闭异步模式。
     */
    public boolean stopAsync() {
        return asyncContext.stop();
    }

    /**
     * 设置 future
     */
    public void setFuture(ResultFuture<?> future) {
        this.future = future;
    }

    /**
     * 获得 future
     */
    public ResultFuture<?> getFuture() {
        return future;
    }
}
