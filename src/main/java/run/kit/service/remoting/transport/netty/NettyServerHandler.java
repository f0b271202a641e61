/*
 * Tracks the accepted connections of a NettyServer and forwards their Netty events to it. A single
 * instance is shared by the child pipelines, as isSharable returns true, so its map is a
 * ConcurrentHashMap written from several event-loop threads. Callbacks first map the Netty channel
 * to a NettyChannel through NettyChannel.getOrAddChannel and then call the matching server method:
 * connected, disconnected, received or sent. NettyServer reads and prunes the same map through
 * getChannels.
 */
package run.kit.service.remoting.transport.netty;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.timeout.IdleStateEvent;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.net.NetUtils;
import run.kit.service.framework.Location;
import run.kit.service.remoting.Channel;

/**
 * 服务端回调处理
 * <p>
 * 基于 Netty 实现的回调处理, 同时处理通道管理
 *
 */
public class NettyServerHandler extends ChannelDuplexHandler {

	/**
	 * 构造函数初始化数据
	 *
	 * @param server 服务对象
	 * @throws UniException 异常
	 */
	public NettyServerHandler(NettyServer server) throws UniException
	{
		if (server == null) {
			throw new UniException("args.server.null");
		}

		this.server = server;
		this.channels = new ConcurrentHashMap<>();
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 数据通道创建成功
	 *
	 * @param ctx 操作句柄
	 */
	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception
	{
		NettyServer server = this.server;
		Location loc = server.getLocation();

		Map<String, Channel> channels = this.channels;
		io.netty.channel.Channel ctxChannel = ctx.channel();
		// The map key is this remote address in NetUtils.toAddressString form; NettyServer looks
		// up and removes entries with the same form.
		InetSocketAddress key = (InetSocketAddress) ctxChannel.remoteAddress();

		//添加通道
		NettyChannel channel = NettyChannel.getOrAddChannel(ctxChannel, loc, server);
		// Only a non-null NettyChannel is stored, but server.connected is called either way.
		if (channel != null) {
			channels.put(NetUtils.toAddressString(key), channel);
		}

		//回调处理
		server.connected(channel);
		Logger.info("NettyServerHandler.channelActive: " + ctxChannel.remoteAddress());
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 数据通道销毁
	 *
	 * @param ctx 操作句柄
	 */
	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception
	{
		NettyServer server = this.server;
		Location loc = server.getLocation();

		Map<String, Channel> channels = this.channels;
		io.netty.channel.Channel ctxChannel = ctx.channel();
		InetSocketAddress key = (InetSocketAddress) ctxChannel.remoteAddress();

		//获取通道
		NettyChannel channel = NettyChannel.getOrAddChannel(ctxChannel, loc, server);

		Logger.info("NettyServerHandler.channelInactive: " + ctxChannel.remoteAddress());
		// The finally block drops the NettyChannel mapping even if the map removal or
		// server.disconnected throws.
		try {
			channels.remove(NetUtils.toAddressString(key));
			server.disconnected(channel);
		} finally {
			NettyChannel.removeChannel(ctxChannel);
		}
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 数据通道读取数据
	 *
	 * @param ctx 操作句柄
	 * @param msg 消息句柄
	 */
	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception
	{
		NettyServer server = this.server;
		Location loc = server.getLocation();

		//回调处理
		server.received(NettyChannel.getOrAddChannel(ctx.channel(), loc, server), msg);
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 数据通道发送数据
	 *
	 * @param ctx     操作句柄
	 * @param msg     消息句柄
	 * @param promise 任务句柄
	 */
	@Override
	public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception
	{
		// The message is first handed to the earlier outbound handlers, including the encoder, and
		// only then reported to the server as sent.
		super.write(ctx, msg, promise);

		NettyServer server = this.server;
		Location loc = server.getLocation();

		//回调处理
		server.sent(NettyChannel.getOrAddChannel(ctx.channel(), loc, server), msg);
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 用户事件触发
	 *
	 * @param ctx 操作句柄
	 * @param evt 事件句柄
	 */
	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception
	{
		// Idle events from the IdleStateHandler placed before this handler stop here; other user
		// events continue along the pipeline.
		if (evt instanceof IdleStateEvent) {
			return;
		}
		super.userEventTriggered(ctx, evt);
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 异常回调函数
	 *
	 * @param ctx   操作句柄
	 * @param cause 错误信息
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception
	{
		NettyServer server = this.server;
		Location loc = server.getLocation();

		io.netty.channel.Channel ctxChannel = ctx.channel();
		NettyChannel channel = NettyChannel.getOrAddChannel(ctxChannel, loc, server);
		try {
			// The exception is reported to the NettyChannel itself, and the finally block then
			// asks NettyChannel to drop the mapping if the socket is disconnected.
			channel.caught(channel, cause);
		} finally {
			NettyChannel.removeChannelIfDisconnected(ctxChannel);
		}
	}

	/**
	 * 获取通道容器
	 */
	public Map<String, Channel> getChannels()
	{
		return this.channels;
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 1. 方便应用于多 Pipeline
	 * <p>
	 * 2. 每个方法会被多个线程调用
	 * <p>
	 */
	@Override
	public boolean isSharable()
	{
		return true;
	}

	private final NettyServer server;
	private final Map<String, Channel> channels;
}
