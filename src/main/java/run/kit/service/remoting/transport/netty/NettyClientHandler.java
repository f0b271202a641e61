/*
 * Bridges the client's Netty pipeline to the kit handler on the I/O thread: each callback looks up
 * the shared kit channel of the Netty channel through NettyChannel.getOrAddChannel and passes the
 * event on. Inactivity always drops that kit channel from the shared map, and an exception drops
 * it only once the Netty channel is no longer active. Writes are forwarded down the pipeline and
 * reported as sent, and a failed two-way request write is answered with a local error response.
 */
package run.kit.service.remoting.transport.netty;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import run.kit.logging.Logger;
import run.kit.service.framework.Location;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.exchange.Request;
import run.kit.service.remoting.exchange.Response;

/**
 * 客户端回调处理
 * <p>
 * Passes the events of the client's connection to the kit handler, on the I/O thread.
 */
class NettyClientHandler extends ChannelDuplexHandler {

	/**
	 * 构造函数初始化数据
	 *
	 * @param loc     地址对象
	 * @param handler 回调处理
	 */
	NettyClientHandler(Location loc, ChannelHandler handler)
	{
		this.location = loc;
		this.handler = handler;
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception
	{
		this.handler.connected(NettyChannel.getOrAddChannel(ctx.channel(), this.location, this.handler));
		Logger.info("NettyClientHandler.channelActive: " + ctx.channel().remoteAddress());
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception
	{
		io.netty.channel.Channel ctxChannel = ctx.channel();
		// The Netty channel is already inactive here, so this returns the registered kit channel
		// if one is still kept, or else a new unregistered one.
		NettyChannel channel = NettyChannel.getOrAddChannel(ctxChannel, this.location, this.handler);
		Logger.info("NettyClientHandler.channelInactive: " + ctxChannel.remoteAddress());
		try {
			this.handler.disconnected(channel);
		} finally {
			// In finally so the map entry is removed and the kit channel marked closed even when
			// the handler throws.
			NettyChannel.removeChannel(ctxChannel);
		}
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception
	{
		this.handler.received(NettyChannel.getOrAddChannel(ctx.channel(), this.location, this.handler), msg);
	}

	/**
	 * A two-way request whose write fails is answered here with a CLIENT_ERROR response, so its
	 * caller fails at once instead of waiting for the timeout.
	 */
	@Override
	public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception
	{
		// A void promise can not take listeners, so unvoid swaps in a real promise when needed;
		// the listener below depends on it.
		ChannelPromise p = promise.unvoid();
		super.write(ctx, msg, p);

		NettyChannel channel = NettyChannel.getOrAddChannel(ctx.channel(), this.location, this.handler);
		if (msg instanceof Request && ((Request) msg).isTwoWay()) {
			Request request = (Request) msg;
			p.addListener(f -> {
				if (!f.isSuccess()) {
					Response response = new Response(request.getId(), request.getVersion());
					response.setStatus(Response.CLIENT_ERROR);
					response.setErrorMessage(String.valueOf(f.cause()));
					// The response carries the request's id and version, so it is matched to the
					// waiting caller like a reply from the peer.
					this.handler.received(channel, response);
				}
			});
		}
		// Reported as soon as the write is queued, before it completes, so sent does not mean the
		// bytes reached the socket.
		this.handler.sent(channel, msg);
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception
	{
		io.netty.channel.Channel ctxChannel = ctx.channel();
		try {
			this.handler.caught(NettyChannel.getOrAddChannel(ctxChannel, this.location, this.handler), cause);
		} finally {
			NettyChannel.removeChannelIfDisconnected(ctxChannel);
		}
	}

	private final Location location;
	private final ChannelHandler handler;
}
