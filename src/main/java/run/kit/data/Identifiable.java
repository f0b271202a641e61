/*
 * Empty marker interface that IntId, LongId and StringId extend with getId.
 */
package run.kit.data;

public interface Identifiable {
    
}
