/*
 * Holds the int and string codes that Region is built from and switches on. Country codes run from
 * 1 to 16, CENTER and TEST sit apart at 1000 and 2000, and 0 marks unknown. Each code must stay
 * unique, because duplicate case labels in the Region switches would not compile.
 */
package run.kit.platform.model;

public interface RegionConstants {
	/**
	 * 未知
	 */
	int INT_UNKNOWN = 0;
	String STR_UNKNOWN = "unknown";
	/**
	 * 中心
	 */
	int INT_CENTER = 1000;
	String STR_CENTER = "c";
	/**
	 * 测试版
	 */
	int INT_TEST = 2000;
	String STR_TEST = "test";

	/**
	 * 中国大陆
	 */
	int INT_CN = 1;
	String STR_CN = "cn";
	/**
	 * 香港
	 */
	int INT_HK = 2;
	String STR_HK = "hk";
	/**
	 * 澳门
	 */
	int INT_MO = 3;
	String STR_MO = "mo";
	/**
	 * 台湾
	 */
	int INT_TW = 4;
	String STR_TW = "tw";
	/**
	 * 新加坡
	 */
	int INT_SG = 5;
	String STR_SG = "sg";
	/**
	 * 英国
	 */
	int INT_UK = 6;
	String STR_UK = "uk";
	/**
	 * 美国
	 */
	int INT_US = 7;
	String STR_US = "us";
	/**
	 * 韩国
	 */
	int INT_KR = 8;
	String STR_KR = "kr";
	/**
	 * 日本
	 */
	int INT_JP = 9;
	String STR_JP = "jp";
	/**
	 * 澳大利亚
	 */
	int INT_AU = 10;
	String STR_AU = "au";
	/**
	 * 德国
	 */
	int INT_DE = 11;
	String STR_DE = "de";
	/**
	 * 阿联酋
	 */
	int INT_AE = 12;
	String STR_AE = "ae";
	/**
	 * 法国
	 */
	int INT_FR = 13;
	String STR_FR = "fr";
	/**
	 * 西班牙
	 */
	int INT_ES = 14;
	String STR_ES = "es";
	/**
	 * 俄罗斯
	 */
	int INT_RU = 15;
	String STR_RU = "ru";
	/**
	 * 意大利
	 */
	int INT_IT = 16;
	String STR_IT = "it";
}
