/*
 * Client-side invoker that sends calls to a service over a fixed array of exchange clients. Each
 * call gets the location's path and version as attachments and takes the next client in turn from
 * a shared counter. It is then either sent one-way or issued as a request whose future is wrapped
 * in an AsyncResult. The invoker counts as available while any client is connected and not
 * read-only. destroy closes every client once, under a lock.
 */
package run.kit.service.protocol.kit;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.framework.AsyncResult;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.framework.Result;
import run.kit.service.framework.ResultFunc;
import run.kit.service.framework.ResultFuture;
import run.kit.service.framework.ServiceUtils;
import run.kit.service.framework.SyncResult;
import run.kit.service.protocol.AbstractInvoker;
import run.kit.service.remoting.exchange.ExchangeClient;
import run.kit.utils.AtomicPositiveInteger;

/**
 * 调用者
 * 
 */
public class KitInvoker<T> extends AbstractInvoker<T> {
    private final ExchangeClient[] clients;
    private final AtomicPositiveInteger index;
    private final String version;
    private final ReentrantLock destroyLock;
    private final Set<Invoker<?>> invokers;
    /**
     * Casts each response object to SyncResult when the request future completes.
     */
    private final ResultFunc<Object, SyncResult> toSyncResult;

    /**
     * 构造函数
     * 
     * @param protocol 协议
     * @param serviceType 服务对应接口类型
     * @param location 服务地址
     * @param clients 到服务器的连接
     * @param invokers 调用器集合
     * @throws UniException 异常
     */
    protected KitInvoker(KitProtocol protocol, Class<T> serviceType, Location location, ExchangeClient[] clients,
                      Set<Invoker<?>> invokers) throws UniException {
        super(protocol, serviceType, location, toAttachments(location));
        this.clients = clients;
        // get version.
        this.version = LocationUtils.getVersion(location);
        this.destroyLock = new ReentrantLock();
        this.index = new AtomicPositiveInteger();
        this.invokers = invokers;
        this.toSyncResult = object -> (SyncResult) object;
    }
    /**
     * 将参数转换成附属数据Map
     * 
     * @param location 位置信息
     * @return Map
     */
    public static Map<String, Object> toAttachments(Location location) {
        // Only these four location parameters are copied into the attachments handed to the base
        // class.
        return LocationUtils.toAttachments(location, new String[] {
            "serviceName", 
            "group", 
            "token", 
            "timeout"
        });
    }

    @Override
    public boolean isAvailable() {
        if (!super.isAvailable()) {
            return false;
        }
        // 检查--------客户端
        for (ExchangeClient client : clients) {
            // One connected client that is not flagged channel.readonly is enough; an empty client
            // array makes the invoker unavailable.
            if (client.isConnected() && !client.hasAttribute("channel.readonly")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void destroy() throws UniException {
        // The check is repeated under the lock, so two threads calling destroy together run the
        // teardown only once.
        if (super.isDestroyed()) {
            return;
        }
        // 防止多次销毁
        destroyLock.lock();
        try {
            if (super.isDestroyed()) {
                return;
            }
            super.destroy();
            if (null != invokers) {
                invokers.remove(this);
            }
            // Each client is closed with 0 passed to close. A failure is logged so that the
            // remaining clients are still closed.
            for (ExchangeClient client : clients) {
                try {
                    client.close(0);
                } catch (Throwable t) {
                    Logger.warning(t);
                }
            }
        } finally {
            destroyLock.unlock();
        }
    }
    @Override
    protected Result doInvoke(final Invocation invocation) throws UniException {
        final String methodName = ServiceUtils.getMethodName(invocation);
        final Location location = this.location;
        invocation.setAttachment("path", location.getPath());
        invocation.setAttachment("version", version);
        ExchangeClient currentClient;
        final ExchangeClient[] clients = this.clients;
        /// 避免加锁的使用方式选择
        final int size = clients.length;
        // A single client skips the counter. Otherwise the counter modulo the size picks the
        // client, so with three clients the counter values 0, 1, 2, 3 pick clients 0, 1, 2, 0.
        if (1 == size) {
            currentClient = clients[0];
        } else {
            currentClient = clients[index.getAndIncrement() % size];
        }
        boolean isOneway = ServiceUtils.isOneway(location, invocation);
        final int timeout = LocationUtils.getTimeout(location);
        try {
            // A one-way call is sent without waiting for a reply. The per-method "sent" parameter,
            // default false, is passed to send, and an AsyncResult is returned at once.
            if (isOneway) {
                final boolean isSent = location.getMethodParameter(
                        methodName, 
                        "sent", 
                        false);
                currentClient.send(invocation, isSent);
                return AsyncResult.newDefault(invocation);
            } else {
                // The same callback executor is given both to the request and to the AsyncResult.
                ExecutorService executor = getCallbackExecutor(location, invocation);
                ResultFuture<SyncResult> future = currentClient.request(invocation, timeout, executor)
                        .thenApply(toSyncResult);
                AsyncResult asyncResult = new AsyncResult(invocation, future);
                asyncResult.setExecutor(executor);
                return asyncResult;
            }
        } catch (UniException e) {
            throw e;
        }
    }

}
