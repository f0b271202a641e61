package run.kit.utils;

/**
 * Marker for types that describe a piece of logic, such as a task action.
 */
public interface Descriptive {
}
