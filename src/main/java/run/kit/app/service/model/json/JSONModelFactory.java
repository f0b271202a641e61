/*
 * Holds one shared JSONModelFactory, built once when the class is initialized and reached by the
 * codecs here through the package-visible singleton field.
 */
package run.kit.app.service.model.json;

import run.kit.app.service.model.ModelFactory;

/**
 * 实现 {@code JSON} 模型对象的工厂单例。
 */
public class JSONModelFactory extends ModelFactory {

    protected static final JSONModelFactory singleton;

    static {
        singleton = new JSONModelFactory();
    }

    /**
     * 默认构造函数，{@code protected}以面向子类。
     *
     * @see ModelFactory#ModelFactory()
     */
    protected JSONModelFactory() {
        super();
    }
}
