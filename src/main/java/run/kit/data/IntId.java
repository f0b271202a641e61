/*
 * Identifiable whose getId returns the identifier as an int value.
 */
package run.kit.data;

public interface IntId extends Identifiable {
    int getId();
}
