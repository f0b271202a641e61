package run.kit.service.serialization;

import java.lang.reflect.Type;
import java.util.Map;

import run.kit.common.UniException;

/**
 * 对象输入接口定义
 *
 */
public interface ObjectInput extends DataInput {

	/**
	 * 读取事件信息
	 *
	 * @throws UniException 异常
	 */
	Object readEvent() throws UniException;

	/**
	 * 读取对象
	 *
	 * @throws UniException 异常
	 */
	<T> T readObject(Class<T> cls) throws UniException;

	/**
	 * 读取对象
	 *
	 * @throws UniException 异常
	 */
	<T> T readObject(Class<T> cls, Type type) throws UniException;

	/**
	 * 读取异常信息
	 *
	 * @throws UniException 异常
	 */
	Throwable readThrowable() throws UniException;

	/**
	 * 读取附件信息
	 */
	Map<String, Object> readAttachments() throws UniException;
}
