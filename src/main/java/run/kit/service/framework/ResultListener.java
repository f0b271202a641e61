package run.kit.service.framework;

/**
 * 返回结果弹性回调接口。
 *
 * @param <V> 结果类型
 */
public interface ResultListener<V> {

    /**
     * Declared to throw Throwable, so every caller must catch what the listener throws.
     */
    void completed(V result, Throwable throwable) throws Throwable;

}
