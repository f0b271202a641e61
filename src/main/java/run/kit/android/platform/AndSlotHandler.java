/*
 * Delivers messages to slot observers: msg.what selects the slot through the platform, msg.obj is
 * handed over as the argument map, and unknown slots are skipped.
 */
package run.kit.android.platform;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class AndSlotHandler extends Handler {
    private AndPlatform platform;

    AndSlotHandler(AndPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void handleMessage(Message msg) {
        AndSlot slot = platform.getSlot(msg.what);
        if (slot != null) {
            //noinspection unchecked
            slot.observer.slotHandled(slot.id, (Map<String, Object>) msg.obj);
        }
        super.handleMessage(msg);
    }
}
