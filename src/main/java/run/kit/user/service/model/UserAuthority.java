package run.kit.user.service.model;

/**
 * 用户权限类型
 *
 */
public interface UserAuthority {

    /**
     * 登录权限
     */
    String auth = "auth";

    /**
     * 可登录的用户身份统计信息查看
     */
    String authable = "authable";

    /**
     * 令牌查询, 用于自省现在令牌是否有效
     */
    String introspect = "introspect";

    /**
     * 根据支付包用户数字ID快速登录, 需要指定登录用的重置信息
     */
    String loginByAlipay = "loginByAlipay";

    /**
     * 根据设备登录
     */
    String loginByDevice = "loginByDevice";

    /**
     * 根据Email地址登录, 需要验证码
     */
    String loginByEmail = "loginByEmail";

    /**
     * 根据第三方用户数字ID快速登录, 需要指定登录用的重置信息
     */
    String loginByFacebook = "loginByFacebook";

    /**
     * 根据第三方用户数字ID快速登录, 需要指定登录用的重置信息
     */
    String loginByGoogle = "loginByGoogle";

    /**
     * 可根据用户ID登录, 确保用户ID是合法有效的, 比如在URL里面, 或者防止被恶意修改.
     * 此权限应该仅在用户ID可以被完全控制的情况下才被允许
     * <ul>
     * <li/>用户ID仅可能来源于一个路径/URL, 不可被篡改, 可确保参数的准确
     * <li/>用户ID可能来源于一个已保存的数据库存储的记录
     * <li/>用户ID可能来源于一个经过安全编码解码后的查询参数
     * </ul>
     */
    String loginById = "loginById";

    /**
     * 可根据用户手机号登录, 发送验证码
     */
    String loginByMobile = "loginByMobile";

    /**
     * 可根据用户手机号登录, 使用短信代码登录
     */
    String loginByMobilePhrase = "loginByMobilePhrase";

    /**
     * 可根据用户注册域和名称查询用户, 用于本地登录使用
     */
    String loginByName = "loginByName";

    /**
     * 根据第三方用户数字ID快速登录, 需要指定登录用的重置信息
     */
    String loginByQQ = "loginByQQ";

    /**
     * 根据第三方用户授权码快速登录, 需要指定登录用的重置信息
     */
    String loginByTPA = "loginByTPA";

    /**
     * 根据令牌登录用户
     */
    String loginByToken = "loginByToken";

    /**
     * 根据第三方用户数字ID快速登录, 需要指定登录用的重置信息
     */
    String loginByWechat = "loginByWechat";

    /**
     * 根据第三方用户数字ID快速登录, 需要指定登录用的重置信息
     */
    String loginByWeibo = "loginByWeibo";

    /**
     * 使用支付包注册用户, 需要指定注册用的用户信息
     */
    String regByAlipay = "regByAlipay";

    /**
     * 根据设备注册用户
     */
    String regByDevice = "regByDevice";

    /**
     * 使用Email注册用户, 需要指定注册用的用户信息
     */
    String regByEmail = "regByEmail";

    /**
     * 使用第三方平台注册用户, 需要指定注册用的用户信息
     */
    String regByFacebook = "regByFacebook";

    /**
     * 使用第三方平台注册用户, 需要指定注册用的用户信息
     */
    String regByGoogle = "regByGoogle";

    /**
     * 使用手机号注册用户, 需要指定注册用的用户信息
     */
    String regByMobile = "regByMobile";

    /**
     * 使用手机号注册用户, 需要指定注册用的用户信息
     */
    String regByMobilePhrase = "regByMobilePhrase";

    /**
     * 使用用户名注册用户, 需要指定注册用的用户信息
     */
    String regByName = "regByName";

    /**
     * 使用第三方平台注册用户, 需要指定注册用的用户信息
     */
    String regByQQ = "regByQQ";

    /**
     * 使用第三方平台注册用户, 需要指定注册用的用户信息
     */
    String regByTPA = "regByTPA";

    /**
     * 使用第三方平台注册用户, 需要指定注册用的用户信息
     */
    String regByWechat = "regByWechat";

    /**
     * 使用第三方平台注册用户, 需要指定注册用的用户信息
     */
    String regByWeibo = "regByWeibo";

    /**
     * 处理授权范围
     */
    String scopes = "scopes";

    /**
     * 设置用户角色信息
     */
    String setRoleInfo = "setRoleInfo";

    /**
     * 租户级用户信息修改
     */
    String userInfo = "userInfo";
}
