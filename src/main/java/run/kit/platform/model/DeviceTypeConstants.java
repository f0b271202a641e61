/*
 * Holds the codes 0 to 5 and the lowercase names that DeviceType pairs. Interface fields are
 * compile-time constants, which lets the enum use them as switch case labels.
 */
package run.kit.platform.model;

/**
 * @see DeviceType
 */
public interface DeviceTypeConstants {

	int INT_UNKNOWN = 0;

	String STR_UNKNOWN = "unknown";

	/**
	 * 手机
	 */
	int INT_PHONE = 1;

	String STR_PHONE = "phone";

	/**
	 * 手持平板
	 */
	int INT_PAD = 2;

	String STR_PAD = "pad";

	/**
	 * 笔记本
	 */
	int INT_NOTEBOOK = 3;

	String STR_NOTEBOOK = "notebook";

	/**
	 * 台式机
	 */
	int INT_DESKTOP = 4;

	String STR_DESKTOP = "desktop";

	/**
	 * 服务器
	 */
	int INT_SERVER = 5;

	String STR_SERVER = "server";

}
