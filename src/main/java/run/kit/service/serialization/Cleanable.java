package run.kit.service.serialization;

/**
 * 清理接口定义
 *
 */
public interface Cleanable {
	/**
	 * 执行清理动作
	 */
	void cleanup();
}
