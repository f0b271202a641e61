package run.kit.platform.api.tasks;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.platform.api.GetReferenceObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.Task;
import run.kit.task.TaskArgs;
import run.kit.task.TaskDecl;
import run.kit.task.TaskManager;

/**
 * 获取服务引用的任务
 *
 * @param <T> 服务类型
 */
public class GetReferenceTask<T> extends Task {

    /**
     * 任务名称
     */
    public static final String TASK_NAME = "KitAPI_GetReferenceTask";

    // 注册一个任务
    static {
        try {
            // Runs once when the class is loaded. start() executes under this same TASK_NAME, so
            // it depends on this declaration. A failure here is only logged, so the class still
            // loads.
            TaskManager.instance().declare(GetReferenceTask.class, TASK_NAME);
        } catch (UniException e) {
            Logger.error(e);
        }
    }

    /**
     * 构造函数
     *
     * @param decl 任务声明
     * @param args 任务参数
     *
     * @throws UniException 构造失败时抛出
     */
    public GetReferenceTask(TaskDecl decl, TaskArgs args)
        throws UniException {
        super(decl, args);
    }

    /**
     * 执行任务
     *
     * @param location    URL位置
     * @param serviceType 服务类型
     * @param observer    任务观察
     * @param <T>         服务类
     */
    public static <T> void start(String location, Class<T> serviceType, GetReferenceObserver<T> observer) {
        try {
            // If execute throws, the error is logged and passed to the observer.
            TaskManager.instance().execute(TASK_NAME, new GetReferenceTaskArgs<>(location, serviceType, observer));
        } catch (UniException e) {
            Logger.error(e);
            if (observer != null) {
                observer.next(null, e);
            }
        }
    }

    /**
     * 获取参数
     *
     * @return 参数
     */
    public GetReferenceTaskArgs getArgs() {
        return (GetReferenceTaskArgs) super.getArgs();
    }

    /**
     * 任务执行具体内容
     */
    public void run() {
        super.run();

        // 解析参数
        GetReferenceTaskArgs taskArgs = getArgs();

        // 从参数中获取需要的值
        String location = taskArgs.getLocation();
        Class<T> serviceType = taskArgs.getServiceType();
        GetReferenceObserver<T> observer = taskArgs.getObserver();

        // 变量
        ReferenceConfig<T> reference;
        UniException ex = null;

        try {

            // 构建服务引用
            reference = new ReferenceConfig<>();
            reference.setLocation(location);
            reference.setServiceType(serviceType);

            // 获取服务引用
            reference.get();

            // 回调
            if (null != observer) {
                // The observer receives the configured ReferenceConfig, not the value returned by
                // get(). get() is called first so that a failure is reported instead.
                observer.next(reference, null);
            }

        } catch (UniException e) {
            // Only UniException reaches the observer. Any other exception leaves run() without a
            // callback.
            ex = e;

            // 回调
            if (null != observer) {
                observer.next(null, ex);
            }
        }
    }
}
