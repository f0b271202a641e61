/*
 * Event name constants; the heartbeat event name is left null.
 */
package run.kit.service.constants;

public interface EventNames {
    String READONLY_EVENT = "R";
    String HEARTBEAT_EVENT = null;
}
