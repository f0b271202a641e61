package run.kit.platform.observers;

import run.kit.platform.Platform;
import run.kit.platform.model.NetInfo;

/**
 * Here the cause is an int reason code, not a dispatch flag.
 */
public interface NetInfoObserver {
    /**
     * 网络变化回调
     * @param platform 平台实例
     * @param oldNetInfo 旧网络
     * @param netInfo 当前网络
     * @param reason 变化原因
     */
    void netInfoChanged(Platform platform, NetInfo oldNetInfo, NetInfo netInfo, int reason);
}
