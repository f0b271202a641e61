/*
 * Turns each outbound message into bytes on a Netty pipeline by passing it to the Codec that a
 * NettyInitializer supplies. The initializer is read again on every encode, so the location,
 * callback handler and codec used are whatever it returns at that moment. The output ByteBuf is
 * wrapped as a NettyBackedChannelBuffer and the Netty channel is mapped to its NettyChannel before
 * the codec runs.
 */
package run.kit.service.remoting.transport.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import run.kit.service.framework.Location;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Codec;

/**
 * 消息编码器
 * <p>
 * 实现 Netty 编码接口
 *
 */
class NettyMessageEncoder extends MessageToByteEncoder {

	/**
	 * 构造函数初始化数据
	 *
	 * @param initializer 网络初始化器
	 */
	NettyMessageEncoder(NettyInitializer initializer)
	{
		this.initializer = initializer;
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 执行消息编码
	 *
	 * @param ctx 操作句柄
	 * @param msg 消息
	 * @param out 缓冲
	 */
	@Override
	protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) throws Exception
	{
		NettyInitializer initializer = this.initializer;
		Location loc = initializer.getLocation();
		ChannelHandler handler = initializer.getChannelHandler();
		Codec codec = initializer.getCodec();

		NettyBackedChannelBuffer channelBuffer = new NettyBackedChannelBuffer(out);
		NettyChannel channel = NettyChannel.getOrAddChannel(ctx.channel(), loc, handler);
		codec.encode(channel, channelBuffer, msg);
	}

	/**
	 * 网络数据初始化器
	 */
	final NettyInitializer initializer;
}
