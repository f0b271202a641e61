package run.kit.service.remoting.exchange;

import java.util.concurrent.ExecutorService;

import run.kit.common.UniException;
import run.kit.service.framework.ResultFuture;
import run.kit.service.remoting.Channel;

/**
 * A channel that sends requests and completes a future with the response.
 */
public interface ExchangeChannel extends Channel {

    /** Sends a request with the timeout of the channel's location. */
    ResultFuture<Object> request(Object request, ExecutorService executor) throws UniException;

    /** Sends a request; the future fails when no response came within timeout milliseconds. */
    ResultFuture<Object> request(Object request, int timeout, ExecutorService executor) throws UniException;

    ExchangeHandler getExchangeHandler();
}
