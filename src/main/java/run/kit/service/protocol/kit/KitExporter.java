/*
 * Keeps an exported invoker registered in a shared map. Construction puts the exporter into the
 * map under its key, replacing any earlier entry with that key, and unexport removes the key after
 * the base class has unexported.
 */
package run.kit.service.protocol.kit;

import java.util.Map;

import run.kit.common.UniException;
import run.kit.service.framework.Exporter;
import run.kit.service.framework.Invoker;
import run.kit.service.protocol.AbstractExporter;

/**
 * 暴露服务的持有者
 * 
 */
public class KitExporter<T> extends AbstractExporter<T> {
    /**
     * 该导出器对应的invoker在协议中对应的key
     */
    private final String key;
    /**
     * 导出器映射表
     */
    private final Map<String, Exporter<?>> exporterMap;

    /**
     * 构造函数
     * 
     * @param invoker 调用器
     * @param key key
     * @param exporterMap 导出器映射表
     */
    public KitExporter(Invoker<T> invoker, String key, Map<String, Exporter<?>> exporterMap)
            throws UniException {
        super(invoker);
        this.key = key;
        this.exporterMap = exporterMap;
        exporterMap.put(key, this);
    }

    /**
     * 取消输出并将其从协议中删除
     */
    @Override
    public void unexport() throws UniException {
        super.unexport();
        // Runs after the base unexport, so the map entry is dropped last.
        exporterMap.remove(key);
    }
}
