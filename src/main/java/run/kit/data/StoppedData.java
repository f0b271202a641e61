/*
 * Single method reporting whether the implementing object is stopped.
 */
package run.kit.data;

public interface StoppedData {
    boolean isStopped();
}
