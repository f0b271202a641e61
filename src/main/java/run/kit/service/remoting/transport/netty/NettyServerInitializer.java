/*
 * Builds the pipeline for each socket a NettyServer accepts and supplies the location, callback
 * handler and codec that the message encoder and decoder read back from it. The server handler is
 * created once in the constructor and reused on every socket, while the encoder, decoder and idle
 * handler are new per socket.
 */
package run.kit.service.remoting.transport.netty;

import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

import run.kit.common.UniException;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Codec;

/**
 * 服务端初始化网络配置
 *
 * @see NettyInitializer
 */
public class NettyServerInitializer extends NettyInitializer {

	/**
	 * 构造函数初始化数据
	 *
	 * @param server 服务端对象
	 * @throws UniException 异常
	 */
	NettyServerInitializer(NettyServer server) throws UniException
	{
		if (server == null) {
			throw new UniException("args.server.null");
		}

		this.server = server;
		this.serverHandler = new NettyServerHandler(server);
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 初始化通道
	 *
	 * @param channel 通道对象
	 */
	@Override
	protected void initChannel(SocketChannel channel) throws Exception
	{
		NettyServer server = this.server;
		Location loc = server.getLocation();

		//获取心跳数据
		int heartbeat = LocationUtils.getHeartbeatTimeout(loc, LocationUtils.getHeartbeat(loc));

		//数据编解码
		NettyMessageEncoder encoder = new NettyMessageEncoder(this);
		NettyMessageDecoder decoder = new NettyMessageDecoder(this);
		//用于服务器端，用来发出 心跳事件 的
		IdleStateHandler idle = new IdleStateHandler(0, 0, heartbeat, TimeUnit.MILLISECONDS);
		//请求处理
		NettyServerHandler handler = this.serverHandler;

		//添加处理句柄
		ChannelPipeline pipe = channel.pipeline();
		// Inbound bytes pass the decoder before the handler; outbound writes from the handler pass
		// the idle handler and then the encoder.
		pipe.addLast("decoder", decoder)
				.addLast("encoder", encoder)
				.addLast("server-idle-handler", idle)
				.addLast("handler", handler);
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 获取定位器
	 */
	@Override
	public Location getLocation()
	{
		return this.server.getLocation();
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 获取回调处理
	 */
	@Override
	public ChannelHandler getChannelHandler()
	{
		return this.server;
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 获取编解码
	 */
	@Override
	public Codec getCodec()
	{
		return this.server.getCodec();
	}

	/**
	 * 获取 Handler
	 */
	public NettyServerHandler getServerHandler()
	{
		return this.serverHandler;
	}

	/**
	 * 服务端
	 */
	private NettyServer server;
	/**
	 * Netty Handler
	 */
	private NettyServerHandler serverHandler;
}
