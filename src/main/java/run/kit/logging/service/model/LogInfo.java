/*
 * Declares an empty model class that holds no fields and defines no behaviour.
 */
package run.kit.logging.service.model;

public class LogInfo {
}
