package run.kit.platform.observers;

/**
 * Success passes a user ID and token; failure passes a code and message.
 */
public interface LogoutObserver {
    /**
     * 退出登录成功回调
     * @param userId 用户ID
     * @param token 验证标识
     */
    void logoutSuccess(String userId, String token);

    /**
     * 退出登录失败回调
     * @param code 错误代码
     * @param message 错误信息
     */
    void logoutFailure(int code, String message);
}
