/*
 * Gives the order JSON codecs one shared factory, singleton, for allocating and filling models.
 */
package run.kit.order.service.model.json;

import run.kit.order.service.model.ModelFactory;

/**
 * 基于JSON的模型工厂类
 */
public class JSONModelFactory extends ModelFactory {

	/**
	 * 单例对象的引用
	 */
	public static final JSONModelFactory singleton = new JSONModelFactory();

	/**
	 * 受保护的构造函数
	 */
	protected JSONModelFactory() {
		super();
	}
}
