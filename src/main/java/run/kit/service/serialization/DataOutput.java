package run.kit.service.serialization;

import run.kit.common.UniException;

/**
 * 数据输出接口定义
 *
 */
public interface DataOutput {
	/**
	 * 写 BOOL 值
	 *
	 * @param v 数据
	 */
	void writeBool(boolean v) throws UniException;

	/**
	 * 写比特值
	 *
	 * @param v 数据
	 */
	void writeByte(byte v) throws UniException;

	/**
	 * 写短整数
	 *
	 * @param v 数据
	 */
	void writeShort(short v) throws UniException;

	/**
	 * 写整数
	 *
	 * @param v 数据
	 */
	void writeInt(int v) throws UniException;

	/**
	 * 写长整数
	 *
	 * @param v 数据
	 */
	void writeLong(long v) throws UniException;

	/**
	 * 写浮点数
	 *
	 * @param v 数据
	 */
	void writeFloat(float v) throws UniException;

	/**
	 * 写双精度浮点数
	 *
	 * @param v 数据
	 */
	void writeDouble(double v) throws UniException;

	/**
	 * 写 UTF-8 字符串
	 *
	 * @param v 字符串
	 */
	void writeUTF(String v) throws UniException;

	/**
	 * 写字节流
	 *
	 * @param v      源
	 * @param off    偏移
	 * @param length 写入长度
	 */
	void writeBytes(byte[] v, int off, int length) throws UniException;

	/**
	 * 写字节流
	 *
	 * @param v 源
	 */
	void writeBytes(byte[] v) throws UniException;

	/**
	 * flush 缓冲数据
	 */
	void flushBuffer() throws UniException;
}
