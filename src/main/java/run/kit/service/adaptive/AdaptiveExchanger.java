/*
 * Routes bind and connect to the Exchanger named in the location. It passes the name from
 * LocationUtils straight to getExtension with no default fallback, so the registry's handling of
 * an unknown or missing name decides the outcome. Both methods reject a null location first.
 */
package run.kit.service.adaptive;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.remoting.exchange.ExchangeClient;
import run.kit.service.remoting.exchange.ExchangeHandler;
import run.kit.service.remoting.exchange.ExchangeServer;
import run.kit.service.remoting.exchange.Exchanger;

@Adaptive
public class AdaptiveExchanger implements Exchanger {

    public ExchangeServer bind(Location location, ExchangeHandler handler) throws UniException {
        if(location == null) {
            throw new UniException("args.channel.null");
        }
        String exchanger = LocationUtils.getExchanger(location);
        // Bind and connect resolve the name the same way, so one location maps to one exchanger on
        // both paths.
        Exchanger ext = Extensions.getExtensions(Exchanger.class).getExtension(exchanger);
        return ext.bind(location, handler);
    }

    public ExchangeClient connect(Location location, ExchangeHandler handler) throws UniException {
        if(location == null) {
            throw new UniException("args.channel.null");
        }
        String exchanger = LocationUtils.getExchanger(location);
        Exchanger ext = Extensions.getExtensions(Exchanger.class).getExtension(exchanger);
        return ext.connect(location, handler);
    }
}
