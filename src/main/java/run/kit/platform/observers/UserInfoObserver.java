package run.kit.platform.observers;

import run.kit.user.service.model.OpenId;
import run.kit.user.service.model.UnionId;

/**
 * 用户数据变化回调接口
 */
public interface UserInfoObserver {
    /**
     * 第三方用户ID变化回调
     * @param oldUnionId 旧ID
     * @param unionId 当前ID
     */
    void unionIdChanged(UnionId oldUnionId, UnionId unionId);

    /**
     * 第三方认证类型变化回调
     * @param oldUserType 旧类型
     * @param userType 当前类型
     */
    void userTypeChanged(OpenId oldUserType, OpenId userType);
}
