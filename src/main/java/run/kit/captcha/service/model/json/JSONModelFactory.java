/*
 * Holds one shared factory instance, created when the class loads, that the JSON codecs in this
 * package use to allocate and fill models.
 */
package run.kit.captcha.service.model.json;

import run.kit.captcha.service.model.ModelFactory;

/**
 * JSON格式模型工厂类，用于为模型对象提供实例化
 */
public class JSONModelFactory extends ModelFactory {

    /**
     * 单例对象。
     */
    protected static final JSONModelFactory singleton = new JSONModelFactory();

    /**
     * 构造方法。
     */
    protected JSONModelFactory() {

        super();
    }

}
