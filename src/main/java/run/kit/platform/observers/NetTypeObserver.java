package run.kit.platform.observers;

import run.kit.platform.Platform;
import run.kit.platform.model.NetType;

/**
 * As with network info, the change reason is an int code, not a flag.
 */
public interface NetTypeObserver {
    /**
     * 网络类型变化回调
     * @param platform 平台实例
     * @param oldNetType 旧网络类型
     * @param netType 当前网络类型
     * @param reason 变化原因
     */
    void netTypeChanged(Platform platform, NetType oldNetType, NetType netType, int reason);
}
