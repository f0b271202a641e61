/*
 * Single method reporting whether the implementing object's state is unknown.
 */
package run.kit.data;

public interface UnknowableData {
    boolean isUnknown();
}
