/*
 * Shares one ModelFactory instance that the JSON codecs in this package use to allocate and fill
 * models.
 */
package run.kit.feedback.service.model.json;

import run.kit.feedback.service.model.ModelFactory;

/**
 * JSON消息模型工厂类。<br>
 * <br>
 */
public class JSONModelFactory extends ModelFactory {

	/**
	 * 受保护的构造器。
	 */
	protected JSONModelFactory() {
		super();
	}

	protected static final JSONModelFactory singleton = new JSONModelFactory();

}
