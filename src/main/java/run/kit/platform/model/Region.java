/*
 * Enumerates deployment regions, each pairing an int code with a short lowercase string from
 * RegionConstants. Static lookups translate between the two codes and send null or unlisted input
 * to UNKNOWN. Besides the per-constant data, the enum keeps one piece of shared mutable state: a
 * process-wide default region, read through getDefault and replaced through setDefault. toString
 * returns the string code, so toEnum on that string yields the same constant.
 */
package run.kit.platform.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

import static run.kit.platform.model.RegionConstants.*;

/**
 * 地区定义
 */
public enum Region implements EnumData, UnknowableData {
	/**
	 * 未知
	 */
	UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),
	/**
	 * 中心
	 */
	CENTER(INT_CENTER, STR_CENTER),
	/**
	 * 测试版
	 */
	TEST(INT_TEST, STR_TEST),
	/**
	 * 中国大陆
	 */
	CN(INT_CN, STR_CN),
	/**
	 * 香港
	 */
	HK(INT_HK, STR_HK),
	/**
	 * 澳门
	 */
	MO(INT_MO, STR_MO),
	/**
	 * 台湾
	 */
	TW(INT_TW, STR_TW),
	/**
	 * 新加坡
	 */
	SG(INT_SG, STR_SG),
	/**
	 * 英国
	 */
	UK(INT_UK, STR_UK),
	/**
	 * 美国
	 */
	US(INT_US, STR_US),
	/**
	 * 韩国
	 */
	KR(INT_KR, STR_KR),
	/**
	 * 日本
	 */
	JP(INT_JP, STR_JP),
	/**
	 * 澳大利亚
	 */
	AU(INT_AU, STR_AU),
	/**
	 * 德国
	 */
	DE(INT_DE, STR_DE),
	/**
	 * 阿联酋
	 */
	AE(INT_AE, STR_AE),
	/**
	 * 法国
	 */
	FR(INT_FR, STR_FR),
	/**
	 * 西班牙
	 */
	ES(INT_ES, STR_ES),
	/**
	 * 俄罗斯
	 */
	RU(INT_RU, STR_RU),
	/**
	 *意大利
	 */
	IT(INT_IT, STR_IT),
	;

	/**
	 * Shared default, CN until setDefault is called. Because setDefault ignores null, getDefault
	 * never returns null.
	 */
	private static Region def = CN;
	/**
	 * Codes do not follow declaration order: CN is 1, while CENTER, declared before it, is 1000.
	 * ordinal() must therefore not stand in for intValue().
	 */
	private        int    num;
	private        String str;

	Region(int num, String str) {
		this.num = num;
		this.str = str;
	}

	/**
	 * Null-tolerant test; isNotUnknown is its exact negation.
	 */
	public static boolean isNullOrUnknown(final Region region) {
		return null == region
				|| Region.UNKNOWN == region;
	}

	public static boolean isNotUnknown(final Region region) {
		return null != region
				&& Region.UNKNOWN != region;
	}

	/**
	 * 获取枚举
	 *
	 * @param intRegion int region
	 * @return 枚举
	 */
	public static Region toEnum(final int intRegion) {
		// INT_UNKNOWN has no case of its own. The value 0 and any code outside the listed ones,
		// such as 17 or 3000, yield UNKNOWN.
		switch (intRegion) {
			case INT_CENTER:
				return CENTER;
			case INT_TEST:
				return TEST;
			case INT_CN:
				return CN;
			case INT_HK:
				return HK;
			case INT_TW:
				return TW;
			case INT_SG:
				return SG;
			case INT_UK:
				return UK;
			case INT_US:
				return US;
			case INT_KR:
				return KR;
			case INT_JP:
				return JP;
			case INT_AU:
				return AU;
			case INT_DE:
				return DE;
			case INT_AE:
				return AE;
			case INT_FR:
				return FR;
			case INT_ES:
				return ES;
			case INT_MO:
				return MO;
			case INT_RU:
				return RU;
			case INT_IT:
				return IT;
			default:
				return UNKNOWN;
		}
	}

	/**
	 * 获取枚举
	 *
	 * @param strRegion str region
	 * @return 枚举
	 */
	public static Region toEnum(final String strRegion) {
		// Null is handled here because the switch below would throw NullPointerException on it.
		if (null == strRegion) {
			return UNKNOWN;
		}
		// Exact, case-sensitive match: "cn" gives CN and "CN" gives UNKNOWN. CENTER's code is the
		// single letter "c".
		switch (strRegion) {
			case STR_CENTER:
				return CENTER;
			case STR_TEST:
				return TEST;
			case STR_CN:
				return CN;
			case STR_HK:
				return HK;
			case STR_TW:
				return TW;
			case STR_SG:
				return SG;
			case STR_UK:
				return UK;
			case STR_US:
				return US;
			case STR_KR:
				return KR;
			case STR_JP:
				return JP;
			case STR_AU:
				return AU;
			case STR_DE:
				return DE;
			case STR_AE:
				return AE;
			case STR_FR:// 法国
				return FR;
			case STR_ES:// 西班牙
				return ES;
			case STR_MO:
				return MO;
			case STR_RU:
				return RU;
			case STR_IT:
				return IT;
			default:
				return UNKNOWN;
		}
	}

	/**
	 * 获取int值
	 */
	public static int intValue(final String strRegion) {
		// Equivalent to toEnum(strRegion).intValue(). For example, "sg" gives 5 and an unlisted
		// string gives 0.
		if (null == strRegion) {
			return INT_UNKNOWN;
		}
		switch (strRegion) {
			case STR_CENTER:
				return INT_CENTER;
			case STR_TEST:
				return INT_TEST;
			case STR_CN:
				return INT_CN;
			case STR_HK:
				return INT_HK;
			case STR_TW:
				return INT_TW;
			case STR_SG:
				return INT_SG;
			case STR_UK:
				return INT_UK;
			case STR_US:
				return INT_US;
			case STR_KR:
				return INT_KR;
			case STR_JP:
				return INT_JP;
			case STR_AU:
				return INT_AU;
			case STR_DE:
				return INT_DE;
			case STR_AE:
				return INT_AE;
			case STR_FR:
				return INT_FR;
			case STR_ES:
				return INT_ES;
			case STR_MO:
				return INT_MO;
			case STR_RU:
				return INT_RU;
			case STR_IT:
				return INT_IT;
			default:
				return INT_UNKNOWN;
		}
	}

	/**
	 * 输出字符串
	 *
	 * @param intRegion int region
	 * @return 字符串
	 */
	public static String stringValue(int intRegion) {
		// For example, 1000 gives "c" and 16 gives "it"; any unlisted int gives "unknown".
		switch (intRegion) {
			case INT_CENTER:
				return STR_CENTER;
			case INT_TEST:
				return STR_TEST;
			case INT_CN:
				return STR_CN;
			case INT_HK:
				return STR_HK;
			case INT_TW:
				return STR_TW;
			case INT_SG:
				return STR_SG;
			case INT_UK:
				return STR_UK;
			case INT_US:
				return STR_US;
			case INT_KR:
				return STR_KR;
			case INT_JP:
				return STR_JP;
			case INT_AU:
				return STR_AU;
			case INT_DE:
				return STR_DE;
			case INT_AE:
				return STR_AE;
			case INT_FR:
				return STR_FR;
			case INT_ES:
				return STR_ES;
			case INT_MO:
				return STR_MO;
			case INT_RU:
				return STR_RU;
			case INT_IT:
				return STR_IT;
			default:
				return STR_UNKNOWN;
		}
	}

	/**
	 * 设置默认地区
	 */
	public static void setDefault(final Region defaultRegion) {
		// Null is ignored and the previous default stays in place. Any constant is accepted,
		// UNKNOWN included.
		if (null == defaultRegion) {
			return;
		}
		def = defaultRegion;
	}

	/**
	 * 获取默认地区
	 */
	public static Region getDefault() {
		return def;
	}

	@Override
	public String toString() {
		return this.str;
	}

	@Override
	public int intValue() {
		return this.num;
	}

	@Override
	public String stringValue() {
		return this.str;
	}

	@Override
	public boolean isUnknown() {
		return Region.UNKNOWN == this;
	}
}
