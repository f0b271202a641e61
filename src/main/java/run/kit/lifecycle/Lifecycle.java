/*
 * Declares a three-step lifecycle contract whose steps may each throw UniException.
 */
package run.kit.lifecycle;

import run.kit.common.UniException;

public interface Lifecycle {

    public void initialize() throws UniException;

    public void start() throws UniException;

    public void destroy() throws UniException;

}
