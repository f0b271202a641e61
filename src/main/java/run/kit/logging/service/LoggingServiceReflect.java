/*
 * Declares an empty class with no fields or methods, only the implicit default constructor.
 */
package run.kit.logging.service;

public class LoggingServiceReflect {
}
