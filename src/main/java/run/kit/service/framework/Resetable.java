/*
 * Declares one operation that resets an implementer from a source Location.
 */
package run.kit.service.framework;

public interface Resetable {

    void reset(Location sourceLocation);
}
