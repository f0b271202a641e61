/*
 * Enumerates language runtimes, each pairing an int code with a lowercase string from
 * RuntimeTypeConstants. Static lookups translate between the codes and map null or unlisted input
 * to UNKNOWN. It has the same intValue, stringValue and isUnknown methods as PlatformType.
 * However, it does not declare EnumData or UnknowableData, so it cannot be passed where those
 * types are expected.
 */
package run.kit.platform.model;

import static run.kit.platform.model.RuntimeTypeConstants.*;

public enum RuntimeType {
	/**
	 * 未知
	 */
	UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),

	JAVA(INT_JAVA, STR_JAVA),
	CSHARP(INT_CSHARP, STR_CSHARP),
	OC(INT_OC, STR_OC),
	SWIFT(INT_SWIFT, STR_SWIFT),
	PYTHON(INT_PYTHON, STR_PYTHON),
	;

	private int    num;
	private String str;

	RuntimeType(int num, String str) {
		this.num = num;
		this.str = str;
	}

	public static boolean isNullOrUnknown(final RuntimeType runtimeType) {
		return null == runtimeType
				|| RuntimeType.UNKNOWN == runtimeType;
	}

	public static boolean isNotUnknown(final RuntimeType runtimeType) {
		return null != runtimeType
				&& RuntimeType.UNKNOWN != runtimeType;
	}

	/**
	 * 获取枚举
	 *
	 * @param intValue int值
	 * @return 枚举
	 */
	public static RuntimeType toEnum(final int intValue) {
		// The value 0 and every code outside 1 to 5 fall to default; for example, 6 gives UNKNOWN.
		switch (intValue) {
			case INT_JAVA:
				return JAVA;
			case INT_CSHARP:
				return CSHARP;
			case INT_OC:
				return OC;
			case INT_SWIFT:
				return SWIFT;
			case INT_PYTHON:
				return PYTHON;
			default:
				return UNKNOWN;
		}
	}

	/**
	 * 获取枚举
	 *
	 * @param strValue str值
	 * @return 枚举
	 */
	public static RuntimeType toEnum(final String strValue) {
		if (null == strValue) {
			return UNKNOWN;
		}
		// Exact, case-sensitive match after the null check: "swift" gives SWIFT and "Swift" gives
		// UNKNOWN.
		switch (strValue) {
			case STR_JAVA:
				return JAVA;
			case STR_CSHARP:
				return CSHARP;
			case STR_OC:
				return OC;
			case STR_SWIFT:
				return SWIFT;
			case STR_PYTHON:
				return PYTHON;
			default:
				return UNKNOWN;
		}
	}

	public static int intValue(final String strValue) {
		if (null == strValue) {
			return INT_UNKNOWN;
		}
		switch (strValue) {
			case STR_JAVA:
				return INT_JAVA;
			case STR_CSHARP:
				return INT_CSHARP;
			case STR_OC:
				return INT_OC;
			case STR_SWIFT:
				return INT_SWIFT;
			case STR_PYTHON:
				return INT_PYTHON;
			default:
				return INT_UNKNOWN;
		}
	}

	/**
	 * 输出字符串
	 *
	 * @param intValue int值
	 * @return 字符串
	 */
	public static String stringValue(final int intValue) {
		switch (intValue) {
			case INT_JAVA:
				return STR_JAVA;
			case INT_CSHARP:
				return STR_CSHARP;
			case INT_OC:
				return STR_OC;
			case INT_SWIFT:
				return STR_SWIFT;
			case INT_PYTHON:
				return STR_PYTHON;
			default:
				return STR_UNKNOWN;
		}
	}

	@Override
	public String toString() {
		return this.str;
	}

	/**
	 * Not an override, since this enum implements no interface.
	 */
	public int intValue() {
		return this.num;
	}

	public String stringValue() {
		return this.str;
	}

	public boolean isUnknown() {
		return RuntimeType.UNKNOWN == this;
	}
}
