package run.kit.platform.observers;

import run.kit.platform.Platform;
import run.kit.platform.model.TimeZone;

/**
 * Old and new time zones arrive together, with dispatch marking the event source.
 */
public interface TimeZoneObserver {
    /**
     * 时区变化回调
     * @param platform 平台实例
     * @param oldTimeZone 旧时区
     * @param timeZone 当前时区
     * @param dispatch 事件来源
     */
    void timeZoneChanged(Platform platform, TimeZone oldTimeZone, TimeZone timeZone, boolean dispatch);
}
