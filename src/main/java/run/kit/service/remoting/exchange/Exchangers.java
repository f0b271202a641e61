/*
 * Static entry points that check the location and the handler for null and then hand both to the
 * adaptive Exchanger extension.
 */
package run.kit.service.remoting.exchange;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;

/**
 * Opens exchange servers and clients with the Exchanger that the location's "exchanger" parameter
 * names ("header" when absent).
 */
public final class Exchangers {

    /**
     * Only static methods, so no instances are made.
     */
    private Exchangers() {
    }

    /**
     * Throws before any exchanger is looked up, so a null argument never reaches one.
     */
    public static ExchangeServer bind(Location location, ExchangeHandler handler) throws UniException {
        if (location == null) {
            throw new UniException("args.location.null");
        }
        if (handler == null) {
            throw new UniException("args.handler.null");
        }
        return getExchanger().bind(location, handler);
    }

    public static ExchangeClient connect(Location location, ExchangeHandler handler) throws UniException {
        if (location == null) {
            throw new UniException("args.location.null");
        }
        if (handler == null) {
            throw new UniException("args.handler.null");
        }
        return getExchanger().connect(location, handler);
    }

    /**
     * Fetched again on each call rather than kept in a field.
     */
    private static Exchanger getExchanger() throws UniException {
        return Extensions.getExtensions(Exchanger.class).getAdaptiveExtension();
    }
}
