/*
 * Single method reporting whether the implementing object is read-only.
 */
package run.kit.data;

public interface ReadOnlyData {
    boolean isReadOnly();
}
