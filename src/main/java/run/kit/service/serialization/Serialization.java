package run.kit.service.serialization;

import java.io.InputStream;
import java.io.OutputStream;

import run.kit.common.UniException;
import run.kit.extension.Adaptive;
import run.kit.extension.Extension;
import run.kit.service.framework.Location;

/**
 * 序列化接口定义
 * <p>
 * 提供序列化、反序列化操作
 */
@Extension("json")
public interface Serialization {

	/**
	 * 获取数据内容类型
	 */
	String getContentType();

	/**
	 * 获取内容类型 ID
	 */
	int getContentTypeId();

	/**
	 * 序列化
	 *
	 * @param loc    地址对象
	 * @param output 数据流
	 * @throws UniException 异常
	 */
	@Adaptive
	ObjectOutput serialize(Location loc, OutputStream output) throws UniException;

	/**
	 * 反序列化
	 *
	 * @param loc   地址对象
	 * @param input 数据流
	 * @throws UniException 异常
	 */
	@Adaptive
	ObjectInput deserialize(Location loc, InputStream input) throws UniException;

}
