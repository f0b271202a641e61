/*
 * Holds the text encoding for log writers and fills it from name=value command-line arguments,
 * falling back to UTF-8.
 */
package run.kit.logging;

import run.kit.common.UniException;
import run.kit.utils.Args;
import run.kit.utils.StringUtils;

/** 日志书写器配置 */
public class LogWriterConfig {

	public static final String DEF_CHARSET = "UTF-8";

	/* 日志信息的文本编码 */
	protected String charset; // "UTF-8"

	/* 构造子 */
	public LogWriterConfig() {
		this.charset = LogWriterConfig.DEF_CHARSET;
	}

	/* 构造子 */
	public LogWriterConfig(String charset) {
		// A null or empty charset becomes UTF-8.
		this.charset = StringUtils.isNullOrEmpty(charset)
			? (LogWriterConfig.DEF_CHARSET) : (charset);
	}


	/* 从命令行参数解析出日志书写器配置信息:
	 * 命令行参数格式为: charset=${charset}
	 * 参数名称区分大小写, 并且是可选的, 如果没有指定, 就用默认值 DEF_CHARSET
	 */
	public static LogWriterConfig fromArgs(LogWriterConfig config, Args args)
		throws UniException {
		final String PARAM_CHARSET = LoggingConstants.PARAM_CHARSET;

		int count = (null == args) ? (0) : (args.count());
		String charset = LogWriterConfig.DEF_CHARSET;

		for (int i = 0; i < count; ++i) {
			String line = args.get(i);
			// No split limit is given, so "charset=GBK" yields GBK, while a value that itself
			// contains '=' gives more than two tokens and is skipped.
			String tokens[] = line.split("=");
			if (2 != tokens.length) {
				continue;
			}
			String name = tokens[0];
			String value = tokens[1];
			name = (null == name) ? ("") : (name);
			value = (null == value) ? ("") : (value);
			if (name.isEmpty()) {
				continue;
			} else if (name.equals(PARAM_CHARSET)) { // charset=
				charset = value;
			} else {
				continue;
			}
		}

		config = (null == config) ? (new LogWriterConfig()) : (config);
		// Overwritten even when no charset argument is given, so an existing value resets to
		// UTF-8.
		config.charset = charset;

		return config;
	}

	/** 返回文本的编码 */
	public String getCharset() {
		return this.charset;
	}

}
