/*
 * Holds the one shared factory instance that the JSON codecs here allocate and fill models
 * through.
 */
package run.kit.data.json;

import run.kit.data.ModelFactory;

/**
 * JSON 数据模型工厂
 *
 */

public class JSONModelFactory extends ModelFactory {
    protected static final JSONModelFactory singleton = new JSONModelFactory();   //单例

    protected JSONModelFactory() {}   //受保护构造器
}
