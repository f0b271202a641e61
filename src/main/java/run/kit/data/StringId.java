/*
 * Identifiable whose getId returns the identifier as a String value.
 */
package run.kit.data;

public interface StringId extends Identifiable {
    String getId();
}
