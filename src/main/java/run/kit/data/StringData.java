/*
 * Single method returning the implementing object's value as a String.
 */
package run.kit.data;

public interface StringData {
    String stringValue();
}
