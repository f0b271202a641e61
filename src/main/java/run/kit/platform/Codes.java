package run.kit.platform;

/**
 * OK is declared first and has ordinal 0. Reordering the constants changes every ordinal().
 */
public enum Codes {
	OK,
	EnvError,					// 环境错误
	ArgsError,					// 参数错误
	FieldsError					// 字段异常
	
	
}
