package run.kit.service.remoting.transport.netty;

import run.kit.common.UniException;
import run.kit.service.framework.Location;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Client;
import run.kit.service.remoting.RemotingServer;
import run.kit.service.remoting.Transporter;

/**
 * Netty 传输
 * <p>
 * 提供服务和连接创建
 */
public class NettyTransporter implements Transporter {

	/**
	 * 扩展名
	 */
	public static final String NAME = "netty";

	/**
	 * 函数覆盖
	 * <p>
	 * 创建服务
	 *
	 * @param loc     地址信息
	 * @param handler 回调处理
	 * @throws UniException 异常
	 */
	@Override
	public RemotingServer bind(Location loc, ChannelHandler handler) throws UniException
	{
		// Each call builds a new server; nothing is cached, so two binds on one location make two
		// servers.
		return new NettyServer(loc, handler);
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 创建连接
	 *
	 * @param loc     地址信息
	 * @param handler 回调处理
	 * @throws UniException 异常
	 */
	@Override
	public Client connect(Location loc, ChannelHandler handler) throws UniException
	{
		// Each call builds a new client; clients are not shared or reused.
		return new NettyClient(loc, handler);
	}
}
