package run.kit.platform.api.tasks;

import run.kit.common.UniException;
import run.kit.platform.api.GetReferenceObserver;
import run.kit.task.TaskArgs;

/**
 * 获取服务引用任务的参数类
 *
 * @param <T> 服务类型
 */
public class GetReferenceTaskArgs<T> extends TaskArgs {

    /**
     * URL字串
     */
    private String location;

    /**
     * 当前的服务类型
     */
    private Class<T> serviceType;

    /**
     * 观察对象
     */
    private GetReferenceObserver<T> observer;

    /**
     * 构造函数
     *
     * @param location    URL地址
     * @param serviceType 服务类型
     * @param observer    观察对象
     *
     * @throws UniException 构造失败时抛出
     */
    public GetReferenceTaskArgs(String location, Class<T> serviceType, GetReferenceObserver<T> observer)
        throws UniException {
        super(false, null, null);
        // A null location is stored as an empty string, so getLocation() never returns null.
        // serviceType and observer are kept as given and may be null.
        this.location = null == location ? "" : location;
        this.serviceType = serviceType;
        // GetReferenceTask.run() checks the observer for null before each callback.
        this.observer = observer;
    }

    /**
     * 获取URL字串
     *
     * @return URL字串
     */
    public String getLocation() {
        return this.location;
    }

    /**
     * 获取当前的服务类型
     *
     * @return 当前的服务类型
     */
    public Class<T> getServiceType() {
        return this.serviceType;
    }

    /**
     * 获取观察对象
     *
     * @return 观察对象
     */
    public GetReferenceObserver<T> getObserver() {
        return this.observer;
    }
}
