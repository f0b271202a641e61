package run.kit.service.remoting;

import run.kit.common.UniException;
import run.kit.extension.Extension;
import run.kit.service.framework.Location;

/**
 * Chooses the threads on which a channel's events are handled.
 */
@Extension("all")
public interface Dispatcher {

    ChannelHandler dispatch(ChannelHandler handler, Location location) throws UniException;
}
