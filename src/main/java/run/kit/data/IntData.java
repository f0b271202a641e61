/*
 * Single method returning the implementing object's value as an int.
 */
package run.kit.data;

public interface IntData {
    int intValue();
}
