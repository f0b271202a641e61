package run.kit.service.remoting.exchange;

import run.kit.service.remoting.Client;

/**
 * The client side of an exchange channel.
 */
public interface ExchangeClient extends Client, ExchangeChannel {
}
