package run.kit.service.serialization;

import java.util.Map;

import run.kit.common.UniException;

/**
 * 对象输出接口定义
 *
 */
public interface ObjectOutput extends DataOutput {

	/**
	 * 写入事件信息
	 *
	 * @throws UniException 异常
	 */
	void writeEvent(Object obj) throws UniException;

	/**
	 * 写入对象
	 *
	 * @param obj 源
	 * @throws UniException 异常
	 */
	void writeObject(Object obj) throws UniException;

	/**
	 * 写入异常
	 *
	 * @param obj 异常
	 * @throws UniException 异常
	 */
	void writeThrowable(Object obj) throws UniException;

	/**
	 * 写入附件信息
	 *
	 * @throws UniException 异常
	 */
	void writeAttachments(Map<String, Object> map) throws UniException;
}
