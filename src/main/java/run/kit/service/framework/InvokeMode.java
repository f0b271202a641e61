package run.kit.service.framework;

/**
 * How the caller waits for a result.
 */
public enum InvokeMode {
    /**
     * The call blocks until the result arrives.
     */
    SYNC,
    /**
     * The call returns at once; the result is read later from the context's future.
     */
    ASYNC,
    /**
     * The service method itself returns a future.
     */
    FUTURE
}
