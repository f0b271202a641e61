/*
 * Identifiable whose getId returns the identifier as a long value.
 */
package run.kit.data;

public interface LongId extends Identifiable {
    long getId();
}
