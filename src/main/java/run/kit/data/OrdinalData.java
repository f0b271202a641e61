/*
 * Single method returning the implementing object's index as an int.
 */
package run.kit.data;

public interface OrdinalData {
    int getIndex();
}
