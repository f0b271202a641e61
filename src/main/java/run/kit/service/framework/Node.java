package run.kit.service.framework;

import run.kit.common.UniException;

/**
 * A node that has a location, can report its availability and can be destroyed.
 */
public interface Node {

    /**
     * Node address
     *
     * @return node address
     */
    Location getLocation();

    /**
     * Check if the node is available
     *
     * @return whether the node is available
     */
    boolean isAvailable();

    /**
     * The node destroyed
     *
     * @throws UniException
     */
    void destroy() throws UniException;
}
