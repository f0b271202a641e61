/*
 * Wraps a channel handler using the Dispatcher named in the location, or the registry's default
 * Dispatcher when the location names none. The lookup repeats on every call. The handler and
 * location pass unchanged to the chosen extension, and its wrapped handler is returned.
 */
package run.kit.service.adaptive;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Dispatcher;
import run.kit.utils.StringUtils;

@Adaptive
public class AdaptiveDispatcher implements Dispatcher {

    public ChannelHandler dispatch(ChannelHandler handler, Location location) throws UniException {
        if(location == null) {
            throw new UniException("args.channel.null");
        }
        String dispatcher = LocationUtils.getDispatcher(location);
        Extensions extensions = Extensions.getExtensions(Dispatcher.class);
        Dispatcher d;
        if(StringUtils.isNullOrEmpty(dispatcher)) {
            d = (Dispatcher) extensions.getDefaultExtension();
        } else  {
            d = (Dispatcher) extensions.getExtension(dispatcher);
        }
        return d.dispatch(handler, location);
    }
}
