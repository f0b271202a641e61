/*
 * Returns the Executor of the ThreadPool extension named in the location, and falls back to the
 * default extension when the name is null or empty. A null location fails before any lookup. The
 * location is passed whole to the chosen pool, which decides how the executor is built.
 */
package run.kit.service.adaptive;

import java.util.concurrent.Executor;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.threadpool.ThreadPool;
import run.kit.utils.StringUtils;

@Adaptive
public class AdaptiveThreadPool implements ThreadPool {

    public Executor getExecutor(Location location) throws UniException {
        if(location == null) {
            throw new UniException("args.location.null");
        }
        Extensions extensions = Extensions.getExtensions(ThreadPool.class);
        ThreadPool threadPool;
        String pool = LocationUtils.getThreadPool(location);
        if(StringUtils.isNullOrEmpty(pool)) {
            threadPool = (ThreadPool) extensions.getDefaultExtension();
        } else  {
            threadPool = (ThreadPool) extensions.getExtension(pool);
        }

        return threadPool.getExecutor(location);
    }
}
