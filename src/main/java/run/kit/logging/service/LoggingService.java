/*
 * Declares LoggingService as an interface that adds no members of its own to what Loggable
 * declares.
 */
package run.kit.logging.service;

import run.kit.logging.Loggable;

public interface LoggingService extends Loggable {
}
