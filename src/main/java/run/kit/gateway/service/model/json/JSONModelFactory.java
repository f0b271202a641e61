/*
 * Holds one shared instance that this package's codecs use to allocate and set gateway models.
 */
package run.kit.gateway.service.model.json;

import run.kit.gateway.service.model.ModelFactory;

/**
 * 【JSON】数据模型工厂
 */
public class JSONModelFactory
        extends ModelFactory {

    /**
     * 单例
     */
    protected static final JSONModelFactory singleton = new JSONModelFactory();

    protected JSONModelFactory() {
        // Do Nothing
    }

}
