/*
 * Base class for service implementations, each bound at construction to the interface type it
 * serves. The constructor checks the type, so a built instance always holds a non-null interface.
 * Subclasses supply the init and destroy lifecycle steps, and getServiceType exposes the bound
 * type.
 */
package run.kit.service.framework;

import run.kit.common.UniException;

/**
 * 服务实现基类。
 *
 * @param <T> 实现服务类型（接口）
 */
public abstract class ServiceImpl<T> {

    // ========================================================
    // 成员变量

    /**
     * 服务类型
     */
    protected final Class<T> serviceType;

    // ========================================================
    // 构造函数

    /**
     * 构造函数
     */
    public ServiceImpl(Class<T> serviceType) throws UniException {
        // Null is rejected first with the "args.serviceType.null" key; a class that is not an
        // interface then fails with "args.serviceType.invalid".
        if (serviceType == null) {
            throw new UniException("args.serviceType.null");
        }
        if (!serviceType.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        }
        this.serviceType = serviceType;
    }

    // ========================================================
    // 公共方法

    /**
     * 获得实现的服务类型
     */
    public Class<T> getServiceType() {
        return this.serviceType;
    }

    /**
     * 销毁该服务接口实现
     */
    public abstract void destroy() throws UniException;

    /**
     * 初始化该服务接口实现
     */
    public abstract void init() throws UniException;

}
