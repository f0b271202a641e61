/*
 * Moves every channel event off the calling thread: each of the five callbacks wraps the matching
 * call on the wrapped handler in a task, hands it to the executor and returns. Whatever that call
 * throws is caught inside the task and logged with the peer address, so it never reaches the
 * caller. The only failure the caller sees is the executor refusing the task. With a
 * multi-threaded executor, events of one channel may run at the same time or out of order.
 */
package run.kit.service.remoting.transport.dispatcher;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.ChannelHandler;

/**
 * Runs every event of the wrapped handler on the executor. What the handler throws there is logged.
 */
public class AllChannelHandler implements ChannelHandler {

    private final ChannelHandler handler;

    private final Executor executor;

    public AllChannelHandler(ChannelHandler handler, Executor executor) {
        this.handler = handler;
        this.executor = executor;
    }

    public ChannelHandler getHandler() {
        return handler;
    }

    public Executor getExecutor() {
        return executor;
    }

    @Override
    public void connected(final Channel channel) throws UniException {
        // The caller returns once the task is queued, so the wrapped handler's connected may not
        // have run yet; the task captures the channel and uses it later on an executor thread.
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.connected(channel);
                } catch (Throwable t) {
                    // Catching Throwable, errors included, keeps a handler failure inside the
                    // task: it is logged and the executor thread goes on to its next task.
                    Logger.warning("Failed to handle connection of " + channel.getRemoteAddress(), t);
                }
            }
        });
    }

    @Override
    public void disconnected(final Channel channel) throws UniException {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.disconnected(channel);
                } catch (Throwable t) {
                    Logger.warning("Failed to handle disconnection of " + channel.getRemoteAddress(), t);
                }
            }
        });
    }

    @Override
    public void sent(final Channel channel, final Object message) throws UniException {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.sent(channel, message);
                } catch (Throwable t) {
                    Logger.warning("Failed to handle sent message to " + channel.getRemoteAddress(), t);
                }
            }
        });
    }

    @Override
    public void received(final Channel channel, final Object message) throws UniException {
        // The message is handed over as it is and used later on another thread, so the sender
        // should not change it after this call.
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.received(channel, message);
                } catch (Throwable t) {
                    Logger.warning("Failed to handle message from " + channel.getRemoteAddress(), t);
                }
            }
        });
    }

    @Override
    public void caught(final Channel channel, final Throwable exception) throws UniException {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.caught(channel, exception);
                } catch (Throwable t) {
                    Logger.warning("Failed to handle error of " + channel.getRemoteAddress(), t);
                }
            }
        });
    }

    /**
     * A refused task, such as when a bounded pool and its queue are full, is not retried: the
     * event is dropped and the caller gets a UniException instead.
     */
    private void execute(Runnable task) throws UniException {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            throw new UniException("Thread pool is exhausted, event dropped", e);
        }
    }
}
