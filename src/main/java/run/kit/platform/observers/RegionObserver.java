package run.kit.platform.observers;

import run.kit.platform.Platform;
import run.kit.platform.model.Region;

/**
 * Old and new regions arrive together; dispatch marks the event source.
 */
public interface RegionObserver {
    /**
     * 地区变化回调
     * @param platform 平台实例
     * @param oldRegion 旧地区
     * @param region 当前地区
     * @param dispatch 事件来源
     */
    void regionChanged(Platform platform, Region oldRegion, Region region, boolean dispatch);
}
