/*
 * Lists third-party login statuses. Failures have codes -7 to -1, UNKNOWN has 0 and OK has 1.
 * Constants are declared in ascending code order, so their ordinal order matches their codes. The
 * toEnum overloads map codes and camelCase names back to constants, and null or unmatched input
 * gives UNKNOWN. This enum does not override toString, so a value prints as its constant name,
 * such as "NOT_EXISTS", not "notExists".
 */
package run.kit.platform.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

/**
 * 第三方登录状态
 */
public enum LoginByTPAStatus implements EnumData, UnknowableData {

	/**
	 * SKIPPED comes first because it has the lowest code, -7. Moving a constant would break the
	 * match between ordinal order and code order.
	 */
	SKIPPED(LoginByTPAStatusConstants.INT_SKIPPED, LoginByTPAStatusConstants.STR_SKIPPED),

	/** 客户端不支持 */
	NOT_SUPPORTED(LoginByTPAStatusConstants.INT_NOT_SUPPORTED, LoginByTPAStatusConstants.STR_NOT_SUPPORTED),

	/** APP未安装 */
	NOT_INSTALLED(LoginByTPAStatusConstants.INT_NOT_INSTALLED, LoginByTPAStatusConstants.STR_NOT_INSTALLED),

	/** 用户取消登录 */
	CANCELED(LoginByTPAStatusConstants.INT_CANCELED, LoginByTPAStatusConstants.STR_CANCELED),

	/** 授权过期 */
	EXPIRED(LoginByTPAStatusConstants.INT_EXPIRED, LoginByTPAStatusConstants.STR_EXPIRED),

	/** 用户拒绝授权 */
	DENIED(LoginByTPAStatusConstants.INT_DENIED, LoginByTPAStatusConstants.STR_DENIED),

	/** 账号不存在 */
	NOT_EXISTS(LoginByTPAStatusConstants.INT_NOT_EXISTS, LoginByTPAStatusConstants.STR_NOT_EXISTS),

	/**
	 * Sits between the failures and OK with code 0, and is the fallback for every lookup.
	 */
	UNKNOWN(LoginByTPAStatusConstants.INT_UNKNOWN, LoginByTPAStatusConstants.STR_UNKNOWN),

	/** 成功 */
	OK(LoginByTPAStatusConstants.INT_OK, LoginByTPAStatusConstants.STR_OK),

	;

	private int num;

	private String str;

	LoginByTPAStatus(int num, String str) {
		this.num = num;
		this.str = str;
	}

	/**
	 * For example, -3 gives EXPIRED and 1 gives OK, while 0, 2 or -8 give UNKNOWN.
	 */
	public static LoginByTPAStatus toEnum(int num) {
		switch (num) {
			case LoginByTPAStatusConstants.INT_SKIPPED:
				return SKIPPED;
			case LoginByTPAStatusConstants.INT_NOT_SUPPORTED:
				return NOT_SUPPORTED;
			case LoginByTPAStatusConstants.INT_NOT_INSTALLED:
				return NOT_INSTALLED;
			case LoginByTPAStatusConstants.INT_CANCELED:
				return CANCELED;
			case LoginByTPAStatusConstants.INT_EXPIRED:
				return EXPIRED;
			case LoginByTPAStatusConstants.INT_DENIED:
				return DENIED;
			case LoginByTPAStatusConstants.INT_NOT_EXISTS:
				return NOT_EXISTS;
			case LoginByTPAStatusConstants.INT_OK:
				return OK;
		}

		return UNKNOWN;
	}

	/**
	 * Names are camelCase and matched exactly, so "notExists" gives NOT_EXISTS but "not_exists"
	 * gives UNKNOWN. Null is caught before the switch, which would throw on it.
	 */
	public static LoginByTPAStatus toEnum(String str) {
		if (str == null) {
			return UNKNOWN;
		}
		switch (str) {
			case LoginByTPAStatusConstants.STR_SKIPPED:
				return SKIPPED;
			case LoginByTPAStatusConstants.STR_NOT_SUPPORTED:
				return NOT_SUPPORTED;
			case LoginByTPAStatusConstants.STR_NOT_INSTALLED:
				return NOT_INSTALLED;
			case LoginByTPAStatusConstants.STR_CANCELED:
				return CANCELED;
			case LoginByTPAStatusConstants.STR_EXPIRED:
				return EXPIRED;
			case LoginByTPAStatusConstants.STR_DENIED:
				return DENIED;
			case LoginByTPAStatusConstants.STR_NOT_EXISTS:
				return NOT_EXISTS;
			case LoginByTPAStatusConstants.STR_OK:
				return OK;
		}

		return UNKNOWN;
	}

	/**
	 * @param type 数据类型
	 * @return 空 或 未知类型 return true
	 */
	public static boolean isNullOrUnknown(LoginByTPAStatus type) {
		return type == null || LoginByTPAStatus.UNKNOWN == type;
	}

	/**
	 * @param type 数据类型
	 * @return 非空 且 非未知类型 return true
	 */
	public static boolean isNotUnknown(LoginByTPAStatus type) {
		return type != null && LoginByTPAStatus.UNKNOWN != type;
	}

	@Override
	public int intValue() {
		return this.num;
	}

	@Override
	public String stringValue() {
		return this.str;
	}

	/**
	 * True only for UNKNOWN. A null reference cannot call this, so callers use isNullOrUnknown
	 * when the value may be null.
	 */
	@Override
	public boolean isUnknown() {
		return LoginByTPAStatus.UNKNOWN == this;
	}

}
