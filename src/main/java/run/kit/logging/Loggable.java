package run.kit.logging;

/** 可日志接口 */
public interface Loggable {

	/*
	 * 注意：log 方法可能会被多线程调用，所以要注意 log 的具体执行不可阻塞。
	 * 配置时，可以将多种 log 实例连接在一起，通过 log 事件分别向本地文件、日志网关和标准输出设备输出日志内容。
	 */
	public void log(LogInfo log);

}
