/*
 * Builds exchange servers and clients on the adaptive Transporter. Both bind and connect wrap the
 * caller's handler as a DecodeHandler around a HeaderExchangeHandler before the transport sees it.
 * The returned transport object is then wrapped in the header exchange server or client.
 */
package run.kit.service.remoting.exchange.support.header;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.service.framework.Location;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Client;
import run.kit.service.remoting.RemotingServer;
import run.kit.service.remoting.Transporter;
import run.kit.service.remoting.exchange.ExchangeClient;
import run.kit.service.remoting.exchange.ExchangeHandler;
import run.kit.service.remoting.exchange.ExchangeServer;
import run.kit.service.remoting.exchange.Exchanger;
import run.kit.service.remoting.transport.DecodeHandler;

/**
 * Exchanger "header": requests and responses carry an id in their frame header, and a request's
 * future waits for the response with the same id. The transport is the Transporter the location
 * names.
 */
public class HeaderExchanger implements Exchanger {

    public static final String NAME = "header";

    @Override
    public ExchangeServer bind(Location location, ExchangeHandler handler) throws UniException {
        RemotingServer server = getTransporter().bind(location, wrap(handler));
        return new HeaderExchangeServer(server);
    }

    @Override
    public ExchangeClient connect(Location location, ExchangeHandler handler) throws UniException {
        Client client = getTransporter().connect(location, wrap(handler));
        // The client also gets the raw handler, which its own HeaderExchangeChannel returns from
        // getExchangeHandler.
        return new HeaderExchangeClient(client, handler);
    }

    private static ChannelHandler wrap(ExchangeHandler handler) throws UniException {
        // A null handler fails here, before any transport is bound or connected.
        if (handler == null) {
            throw new UniException("args.handler.null");
        }
        return new DecodeHandler(new HeaderExchangeHandler(handler));
    }

    private static Transporter getTransporter() throws UniException {
        return Extensions.getExtensions(Transporter.class).getAdaptiveExtension();
    }
}
