package run.kit.platform.observers;

import run.kit.platform.Platform;

/**
 * Both callbacks receive the platform, so one observer can serve several instances.
 */
public interface InitObserver {
    /**
     * 初始化成功回调
     * @param platform 平台实例
     */
    void initSuccess(Platform platform);

    /**
     * 初始化失败回调
     * @param platform 平台实例
     * @param code 错误代码
     * @param message 错误信息
     */
    void initFailure(Platform platform, int code, String message);
}
