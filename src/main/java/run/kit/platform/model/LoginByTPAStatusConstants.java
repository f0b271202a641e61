/*
 * Codes and names for LoginByTPAStatus. Failures use -7 to -1, 0 means unknown and 1 means
 * success, so a negative code always means failure. The names are camelCase strings that the enum
 * matches exactly.
 */
package run.kit.platform.model;

/**
 * @see LoginByTPAStatus
 */
public interface LoginByTPAStatusConstants {

	/** 跳过 */
	int INT_SKIPPED = -7;

	String STR_SKIPPED = "skipped";

	/** 三方登录不支持 */
	int INT_NOT_SUPPORTED = -6;

	String STR_NOT_SUPPORTED = "notSupported";

	/** 未安装 */
	int INT_NOT_INSTALLED = -5;

	String STR_NOT_INSTALLED = "notInstalled";

	/** 用户取消 */
	int INT_CANCELED = -4;

	String STR_CANCELED = "canceled";

	/** 授权过期 */
	int INT_EXPIRED = -3;

	String STR_EXPIRED = "expired";

	/** 用户拒绝 */
	int INT_DENIED = -2;

	String STR_DENIED = "denied";

	/** 账号不存在 */
	int INT_NOT_EXISTS = -1;

	String STR_NOT_EXISTS = "notExists";

	int INT_UNKNOWN = 0;

	String STR_UNKNOWN = "unknown";

	/** 成功 */
	int INT_OK = 1;

	String STR_OK = "ok";

}
