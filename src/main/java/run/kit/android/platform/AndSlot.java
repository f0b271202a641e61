/*
 * Slot record; AndSlotHandler passes its id to its observer.
 */
package run.kit.android.platform;

class AndSlot {
    String id;
    int index;
    AndSlotObserver observer;
}
