package run.kit.service.remoting.exchange.support;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.constants.Defaults;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.ResultFuture;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.exchange.Request;
import run.kit.service.remoting.exchange.Response;
import run.kit.utils.NamedThreadFactory;

/**
 * The future of a two-way request, kept in a table under the request id until its response comes,
 * the timeout passes or its channel closes.
 * <p>
 * It completes with the response's result (for the kit protocol a DecodableResult), and fails with
 * a UniException when the response carries an error status. Completion runs on the executor given
 * with the request, so a caller blocked on a ThreadlessExecutor completes it on its own thread.
 */
public class PendingFuture extends ResultFuture<Object> {

    private static final Map<Long, PendingFuture> FUTURES = new ConcurrentHashMap<>();

    private static final ScheduledThreadPoolExecutor TIMER;

    static {
        TIMER = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("KitResponseTimer", true));
        TIMER.setRemoveOnCancelPolicy(true);
    }

    private final long id;

    private final Channel channel;

    private final Request request;

    private final int timeout;

    private final ExecutorService executor;

    private final long start = System.currentTimeMillis();

    private volatile ScheduledFuture<?> timeoutTask;

    private PendingFuture(Channel channel, Request request, int timeout, ExecutorService executor) {
        this.id = request.getId();
        this.channel = channel;
        this.request = request;
        this.timeout = timeout > 0 ? timeout : Defaults.DEFAULT_TIMEOUT;
        this.executor = executor;
    }

    /**
     * Registers the future of a request before it is sent.
     *
     * @param channel  the channel the request goes out on
     * @param timeout  milliseconds to wait for the response
     * @param executor where the future is completed; null completes it on the receiving thread
     */
    public static PendingFuture newFuture(Channel channel, Request request, int timeout, ExecutorService executor) {
        final PendingFuture future = new PendingFuture(channel, request, timeout, executor);
        FUTURES.put(future.id, future);
        future.timeoutTask = TIMER.schedule(new Runnable() {
            @Override
            public void run() {
                future.timedOut();
            }
        }, future.timeout, TimeUnit.MILLISECONDS);
        return future;
    }

    /**
     * The pending request with the given id, or null when none waits (unknown id, or the request
     * already timed out).
     */
    public static Request getRequest(long id) {
        PendingFuture future = FUTURES.get(id);
        return future == null ? null : future.request;
    }

    /**
     * The invocation of the pending request with the given id, or null.
     */
    public static Invocation getInvocation(long id) {
        Request request = getRequest(id);
        if (request == null) {
            return null;
        }
        Object data = request.getData();
        return data instanceof Invocation ? (Invocation) data : null;
    }

    /**
     * Completes the future of the response's request. A response nobody waits for any more is
     * dropped.
     */
    public static void received(Channel channel, Response response) {
        PendingFuture future = FUTURES.remove(response.getId());
        if (future == null) {
            Logger.debug("Dropped response with no pending request: " + response);
            return;
        }
        future.cancelTimeoutTask();
        future.deliver(response);
    }

    /**
     * Whether a request sent on the channel still waits for its response.
     */
    public static boolean hasFuture(Channel channel) {
        for (PendingFuture future : FUTURES.values()) {
            if (future.isSentOn(channel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fails the futures of the requests sent on a channel that is closed.
     */
    public static void closeChannel(Channel channel) {
        if (channel == null) {
            return;
        }
        for (PendingFuture future : FUTURES.values()) {
            if (future.isSentOn(channel) && FUTURES.remove(future.id, future)) {
                future.cancelTimeoutTask();
                Response response = new Response(future.id);
                response.setStatus(Response.SERVICE_ERROR);
                response.setErrorMessage("Channel " + channel.getRemoteAddress()
                        + " is closed before the response of request " + future.id + " came");
                future.deliver(response);
            }
        }
    }

    /**
     * Removes the future from the table and cancels it, e.g. when its request could not be sent.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (FUTURES.remove(id, this)) {
            cancelTimeoutTask();
        }
        return super.cancel(mayInterruptIfRunning);
    }

    private void timedOut() {
        if (!FUTURES.remove(id, this)) {
            return;
        }
        Response response = new Response(id);
        response.setStatus(Response.TIMEOUT);
        response.setErrorMessage("Waiting response timeout, elapsed " + (System.currentTimeMillis() - start)
                + " ms, timeout " + timeout + " ms, request " + request + ", channel "
                + channel.getLocalAddress() + " -> " + channel.getRemoteAddress());
        deliver(response);
    }

    private void cancelTimeoutTask() {
        ScheduledFuture<?> task = timeoutTask;
        if (task != null) {
            task.cancel(false);
        }
    }

    private boolean isSentOn(Channel other) {
        if (other == channel) {
            return true;
        }
        InetSocketAddress local = channel.getLocalAddress();
        InetSocketAddress remote = channel.getRemoteAddress();
        return local != null && remote != null
                && local.equals(other.getLocalAddress()) && remote.equals(other.getRemoteAddress());
    }

    private void deliver(final Response response) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                doReceived(response);
            }
        };
        ExecutorService executor = this.executor;
        if (executor != null) {
            try {
                executor.execute(task);
                return;
            } catch (RejectedExecutionException e) {
                Logger.warning(e);
            }
        }
        task.run();
    }

    private void doReceived(Response response) {
        int status = response.getStatus();
        if (status == Response.OK) {
            complete(response.getResult());
        } else if (status == Response.BAD_REQUEST || status == Response.SERVICE_ERROR) {
            completeExceptionally(UniException.serverError(response.getErrorMessage()));
        } else {
            completeExceptionally(new UniException(response.getErrorMessage()));
        }
    }
}
