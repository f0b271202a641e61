/*
 * Enumerates device kinds, pairing each with an integer code and a lowercase name from
 * DeviceTypeConstants. The static methods convert among codes, names and constants. Null or
 * unmatched input gives UNKNOWN, code 0 or "unknown" rather than an exception, so every known
 * constant must appear in all four switches to keep the mappings in step. toString returns the
 * lowercase name, so a value prints as "phone", not "PHONE".
 */
package run.kit.platform.model;

/**
 * 设备类型
 */
public enum DeviceType {

	/**
	 * Fallback that every lookup returns on no match. The switches have no case for it; unmatched
	 * input reaches the final return instead.
	 */
	UNKNOWN(DeviceTypeConstants.INT_UNKNOWN, DeviceTypeConstants.STR_UNKNOWN),

	/**
	 * 手机
	 */
	PHONE(DeviceTypeConstants.INT_PHONE, DeviceTypeConstants.STR_PHONE),

	/**
	 * 手持平板
	 */
	PAD(DeviceTypeConstants.INT_PAD, DeviceTypeConstants.STR_PAD),

	/**
	 * 笔记本
	 */
	NOTEBOOK(DeviceTypeConstants.INT_NOTEBOOK, DeviceTypeConstants.STR_NOTEBOOK),

	/**
	 * 台式机
	 */
	DESKTOP(DeviceTypeConstants.INT_DESKTOP, DeviceTypeConstants.STR_DESKTOP),

	/**
	 * 服务器
	 */
	SERVER(DeviceTypeConstants.INT_SERVER, DeviceTypeConstants.STR_SERVER),

	/**
	 * Ends the constant list so fields and methods can follow. A new type goes above this line and
	 * needs a case in each of the four static switches.
	 */
	;

	private int num;

	private String str;

	DeviceType(int num, String str) {
		this.num = num;
		this.str = str;
	}

	/**
	 * Switches on the compile-time int constants. For example, 3 gives NOTEBOOK, while 0, 6 or -1
	 * give UNKNOWN.
	 */
	public static DeviceType toEnum(int num) {

		switch (num) {
			case DeviceTypeConstants.INT_PHONE:
				return PHONE;
			case DeviceTypeConstants.INT_PAD:
				return PAD;
			case DeviceTypeConstants.INT_NOTEBOOK:
				return NOTEBOOK;
			case DeviceTypeConstants.INT_DESKTOP:
				return DESKTOP;
			case DeviceTypeConstants.INT_SERVER:
				return SERVER;
		}
		return UNKNOWN;
	}

	/**
	 * Same mapping as toEnum(num).stringValue(), without going through the enum. For example, 5
	 * gives "server" and 9 gives "unknown".
	 */
	public static String stringValue(int num) {
		switch (num) {
			case DeviceTypeConstants.INT_PHONE:
				return DeviceTypeConstants.STR_PHONE;
			case DeviceTypeConstants.INT_PAD:
				return DeviceTypeConstants.STR_PAD;
			case DeviceTypeConstants.INT_NOTEBOOK:
				return DeviceTypeConstants.STR_NOTEBOOK;
			case DeviceTypeConstants.INT_DESKTOP:
				return DeviceTypeConstants.STR_DESKTOP;
			case DeviceTypeConstants.INT_SERVER:
				return DeviceTypeConstants.STR_SERVER;
		}
		return DeviceTypeConstants.STR_UNKNOWN;
	}

	/**
	 * Null is checked first because a switch on a null String throws NullPointerException.
	 * Matching is exact and case-sensitive, so "Phone" or " phone" gives UNKNOWN.
	 */
	public static DeviceType toEnum(String str) {
		if (str == null) {
			return UNKNOWN;
		}
		switch (str) {
			case DeviceTypeConstants.STR_PHONE:
				return PHONE;
			case DeviceTypeConstants.STR_PAD:
				return PAD;
			case DeviceTypeConstants.STR_NOTEBOOK:
				return NOTEBOOK;
			case DeviceTypeConstants.STR_DESKTOP:
				return DESKTOP;
			case DeviceTypeConstants.STR_SERVER:
				return SERVER;
		}

		return UNKNOWN;
	}

	/**
	 * Gives the same result as toEnum(str).intValue() for every input; for example, "pad" gives 2.
	 */
	public static int intValue(String str) {
		if (str == null) {
			return DeviceTypeConstants.INT_UNKNOWN;
		}
		switch (str) {
			case DeviceTypeConstants.STR_PHONE:
				return DeviceTypeConstants.INT_PHONE;
			case DeviceTypeConstants.STR_PAD:
				return DeviceTypeConstants.INT_PAD;
			case DeviceTypeConstants.STR_NOTEBOOK:
				return DeviceTypeConstants.INT_NOTEBOOK;
			case DeviceTypeConstants.STR_DESKTOP:
				return DeviceTypeConstants.INT_DESKTOP;
			case DeviceTypeConstants.STR_SERVER:
				return DeviceTypeConstants.INT_SERVER;
		}

		return DeviceTypeConstants.INT_UNKNOWN;
	}

	/**
	 * @param type 数据类型
	 * @return 空 或 未知类型 return true
	 */
	public static boolean isNullOrUnknown(DeviceType type) {
		return type == null || DeviceType.UNKNOWN == type;
	}

	/**
	 * @param type 数据类型
	 * @return 非空 且 非未知类型 return true
	 */
	public static boolean isNotUnknown(DeviceType type) {
		return type != null && DeviceType.UNKNOWN != type;
	}

	/**
	 * Returns the lowercase name, so this equals stringValue and differs from name().
	 */
	public String toString() {
		return this.str;
	}

	public int intValue() {
		return this.num;
	}

	public String stringValue() {
		return this.str;
	}

	public boolean isUnknown() {
		return this == UNKNOWN;
	}

}
