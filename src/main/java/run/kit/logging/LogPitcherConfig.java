package run.kit.logging;

import run.kit.common.UniException;
import run.kit.utils.Args;
import run.kit.utils.StringUtils;

/** 日志上报器配置
 * <br>
 * 默认情况下，广播和请求端口都处于关闭状态，也就是都为-1。
 */
public class LogPitcherConfig extends LogWriterConfig {

	public static final int DEF_CLOSED_PORT = -1;
	public static final int DEF_CLT_BC_PORT = 6969;
	public static final int DEF_LCS_PORT = 6699;
	public static final int DEF_LCS_BC_PORT = 6699;
	public static final String DEF_LCS_CATCH_URI = "/catch";
	public static final String DEF_LCS_URL = "";

	protected int bcPort;
	protected int lcsBcPort;
	protected String lcsCatchURI;
	protected String lcsURL;

	public LogPitcherConfig() {
		this.bcPort = DEF_CLOSED_PORT;
		this.lcsBcPort = DEF_CLOSED_PORT;
		this.lcsCatchURI = DEF_LCS_CATCH_URI;
		this.lcsURL = DEF_LCS_URL;
	}

	public LogPitcherConfig(String charset, int bcPort, int lcsBcPort, String lcsCatchURI, String lcsURL) {
		super(charset);
		this.bcPort = bcPort;
		this.lcsBcPort = lcsBcPort;
		this.lcsCatchURI = lcsCatchURI;
		this.lcsURL = lcsURL;
	}

	/** 从命令行参数解析出上报器配置信息:
	 * <br>
	 * config 为 null 时, 就新建一个配置对象.
	 * <br>
	 * 命令行的参数名称区分大小写, 并且是可选的. 如果没有指定, 就用上述参数默认值, 即:
	 *      bcPort= DEF_CLOSED_PORT,
	 *  lcsBcPort= DEF_CLOSED_PORT,
	 * catchURI= DEF_LCS_CATCH_URI,
	 *    lcsURL= DEF_LCS_URL
	 * <br>
	 * 端口号被限制在 -1 到 65535 之间.
	 */
	public static LogPitcherConfig fromArgs(LogPitcherConfig config, Args args)
		throws UniException {
		final String PARAM_BC_PORT = LoggingConstants.PARAM_BC_PORT;
		final String PARAM_LCS_BC_PORT = LoggingConstants.PARAM_LCS_BC_PORT;
		final String PARAM_LCS_CATCH_URI = LoggingConstants.PARAM_LCS_CATCH_URI;
		final String PARAM_LCS_URL = LoggingConstants.PARAM_LCS_URL;

		int count = (null == args) ? (0) : (args.count());
		int bcPort = DEF_CLOSED_PORT;
		int lcsBcPort = DEF_CLOSED_PORT;
		String catchURI = DEF_LCS_CATCH_URI;
		String lcsURL = DEF_LCS_URL;
		for (int i = 0; i < count; ++i) {
			String line = args.get(i);
			String tokens[] = line.split("=", 2);
			if (2 != tokens.length) {
				continue;
			}
			String name = tokens[0];
			String value = tokens[1];
			name = (null == name) ? ("") : (name);
			value = (null == value) ? ("") : (value);
			if (name.isEmpty()) {
				continue;
			} else if (name.equals(PARAM_BC_PORT)) { // bcPort=
				bcPort = StringUtils.intValue(value, DEF_CLOSED_PORT);
				if (DEF_CLOSED_PORT > bcPort) {
					bcPort = DEF_CLOSED_PORT;
				} else if (65535 < bcPort) {
					bcPort = 65535;
				}
			} else if (name.equals(PARAM_LCS_BC_PORT)) { // lcsBcPort=
				lcsBcPort = StringUtils.intValue(value, DEF_CLOSED_PORT);
				if (DEF_CLOSED_PORT > lcsBcPort) {
					lcsBcPort = DEF_CLOSED_PORT;
				} else if (65535 < lcsBcPort) {
					lcsBcPort = 65535;
				}
			} else if (name.equals(PARAM_LCS_CATCH_URI)) { // catchURI=
				catchURI = value;
			} else if (name.equals(PARAM_LCS_URL)) { // lcsURL=
				lcsURL = value;
			} else {
				continue;
			}
		}

		config = (null == config) ? (new LogPitcherConfig()) : (config);
		LogWriterConfig.fromArgs(config, args);
		config.bcPort = bcPort;
		config.lcsBcPort = lcsBcPort;
		config.lcsCatchURI = catchURI;
		config.lcsURL = lcsURL;
		return config;
	}

	/** 返回日志上报器的广播端口:
	 * <br>
	 * 上报器在该端口上使用 UDP 协议发送广播上报请求, 并接收日志收集器的回复.
	 * <br>
	 * 返回 -1 表示不使用广播, 此时按 lcsURL 直接连接日志收集器.
	 *
	 * @return  日志上报器的广播端口
	 */
	public int getBroadcastPort() {
		return this.bcPort;
	}

	/** 返回日志收集器的广播侦听端口:
	 * <br>
	 * 上报器使用 UDP 协议向该端口广播上报请求.
	 *
	 * @return  日志收集器的广播侦听端口
	 */
	public int getLcsBroadcastPort() {
		return this.lcsBcPort;
	}

	/** 返回日志收集器接收上报的URI:
	 * <br>
	 * 该 URI 随广播上报请求一起发送.
	 *
	 * @return  日志收集器接收上报的URI
	 */
	public String getLcsCatchURI() {
		return this.lcsCatchURI;
	}

	/** 返回服务器的 URL 地址:
	 * <br>
	 * 未指定端口号时, 使用 DEF_LCS_PORT.
	 * <br>
	 * 注意: 两个广播端口都有效时, 不使用该 URL.
	 *
	 * @return  URL 形式的日志上报地址
	 */
	public String getLcsURL() {
		return this.lcsURL;
	}

}
