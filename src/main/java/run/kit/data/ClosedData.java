/*
 * Single method reporting whether the implementing object is closed.
 */
package run.kit.data;

public interface ClosedData {
    boolean isClosed();
}
