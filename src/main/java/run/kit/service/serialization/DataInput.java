package run.kit.service.serialization;

import run.kit.common.UniException;

/**
 * 数据输入接口定义
 *
 */
public interface DataInput {
	/**
	 * 读取 BOOL 值
	 *
	 * @throws UniException 异常
	 */
	boolean readBool() throws UniException;

	/**
	 * 读取字节值
	 */
	byte readByte() throws UniException;

	/**
	 * 读取短整数
	 */
	short readShort() throws UniException;

	/**
	 * 读取整数
	 */
	int readInt() throws UniException;

	/**
	 * 读取长整数
	 */
	long readLong() throws UniException;

	/**
	 * 读取浮点数
	 */
	float readFloat() throws UniException;

	/**
	 * 读取双精度浮点数
	 */
	double readDouble() throws UniException;

	/**
	 * 读取 UTF-8 MUTF-8 字符串
	 */
	String readUTF() throws UniException;

	/**
	 * 读取字节数据
	 */
	byte[] readBytes() throws UniException;
}
