/*
 * Holds the single shared ModelFactory instance that the JSON codecs use to allocate and fill
 * model objects.
 */
package run.kit.user.service.model.json;

import run.kit.user.service.model.ModelFactory;

/**
 * JSON数据模型类对象工厂
 *
 */
public class JSONModelFactory extends ModelFactory
{
    public final static JSONModelFactory singleton = new JSONModelFactory();

    // hide constructor
    protected JSONModelFactory() {
    }
}
