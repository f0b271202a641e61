/*
 * Contract for starting, stopping and writing to an asynchronous context.
 */
package run.kit.service.framework;

import run.kit.common.UniException;

public interface AsyncContext {
    void start();

    void signalContextSwitch();

    boolean isAsyncStarted();

    boolean stop();

    void write(Object s) throws UniException;
}
