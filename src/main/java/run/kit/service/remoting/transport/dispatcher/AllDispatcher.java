package run.kit.service.remoting.transport.dispatcher;

import java.util.concurrent.Executor;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Dispatcher;
import run.kit.service.threadpool.ThreadPool;

/**
 * Dispatcher "all": every channel event is handled on a thread pool, chosen by the location's
 * "threadpool" parameter ("limited" when absent). Each dispatched handler gets its own pool.
 */
public class AllDispatcher implements Dispatcher {

    public static final String NAME = "all";

    @Override
    public ChannelHandler dispatch(ChannelHandler handler, Location location) throws UniException {
        if (handler == null) {
            throw new UniException("args.handler.null");
        }
        Executor executor = Extensions.getExtensions(ThreadPool.class).getAdaptiveExtension().getExecutor(location);
        return new AllChannelHandler(handler, executor);
    }
}
