/*
 * Called with a handled slot's id and the map its message carried.
 */
package run.kit.android.platform;

import java.util.Map;

public interface AndSlotObserver {
    void slotHandled(String slotId, Map<String, Object> args);
}
