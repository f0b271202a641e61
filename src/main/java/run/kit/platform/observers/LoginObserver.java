package run.kit.platform.observers;

import run.kit.user.service.model.UserAuth;

/**
 * There are three outcomes: success with auth, failure with code and message, or cancellation
 * without data.
 */
public interface LoginObserver {
    /**
     * 登录成功回调
     * @param auth 认证信息
     * @param dispatch 事件来源
     */
    void loginSuccess(UserAuth auth, boolean dispatch);

    /**
     * 登录失败回调
     * @param code 错误代码
     * @param message 错误信息
     */
    void loginFailure(int code, String message);

    /**
     * 登录取消回调
     */
    void loginCancelled();
}
