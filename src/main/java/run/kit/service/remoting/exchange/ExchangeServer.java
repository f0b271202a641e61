package run.kit.service.remoting.exchange;

import run.kit.service.remoting.RemotingServer;

/**
 * The server side of the exchange layer.
 */
public interface ExchangeServer extends RemotingServer {
}
