/*
 * Single method returning the implementing object's name as a String.
 */
package run.kit.data;

public interface NamedData {
    String getName();
}
