package run.kit.utils;

import run.kit.common.UniException;

/**
 * An object holding resources that are released by {@link #dispose()}.
 */
public interface Disposable {

    /**
     * Releases the resources held by this object. Calling it again after the first time does
     * nothing.
     *
     * @throws UniException If the resources cannot be released.
     */
    void dispose() throws UniException;
}
