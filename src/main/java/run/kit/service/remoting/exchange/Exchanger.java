/*
 * Declares the two calls that open an exchange server or client for a location, each given the
 * ExchangeHandler that answers its requests.
 */
package run.kit.service.remoting.exchange;

import run.kit.common.UniException;
import run.kit.extension.Extension;
import run.kit.service.framework.Location;

/**
 * Opens exchange servers and clients.
 */
@Extension("header")
public interface Exchanger {

    ExchangeServer bind(Location location, ExchangeHandler handler) throws UniException;

    ExchangeClient connect(Location location, ExchangeHandler handler) throws UniException;
}
