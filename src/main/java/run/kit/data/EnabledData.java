/*
 * Single method reporting whether the implementing object is enabled.
 */
package run.kit.data;

public interface EnabledData {
    boolean isEnabled();
}
