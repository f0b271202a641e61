/*
 * Single method reporting whether the implementing object is marked removed.
 */
package run.kit.data;

public interface RemovableData {
    boolean isRemoved();
}
