package run.kit.user.service.model;

/**
 * 用户类型定义
 *
 */
public interface UserTypeConstants
{
    /**
     * 未知
     */
    int INT_UNKNOWN = 0;

    /**
     * 用户
     */
    int INT_USER = 1;

    /**
     * 访客用户
     */
    int INT_GUEST = 2;

    /**
     * 用户类型为第三方平台
     */
    int INT_TPA = 3;

    // ----------------------------------

    /**
     * 未知
     */
    String STR_UNKNOWN = "unknown";

    /**
     * 用户
     */
    String STR_USER = "user";

    /**
     * 访客用户
     */
    String STR_GUEST = "guest";

    /**
     * 用户类型为第三方平台
     */
    String STR_TPA = "tpa";
}
