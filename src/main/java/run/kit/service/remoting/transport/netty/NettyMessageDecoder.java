package run.kit.service.remoting.transport.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

import run.kit.common.UniException;
import run.kit.service.remoting.Codec;

/**
 * 消息解码器
 * <p>
 * 实现 Netty 解码接口: every whole frame in the received bytes becomes one message; a partial
 * frame waits for more bytes.
 */
class NettyMessageDecoder extends ByteToMessageDecoder {

	/**
	 * 构造函数初始化数据
	 *
	 * @param initializer 网络初始化器
	 */
	NettyMessageDecoder(NettyInitializer initializer)
	{
		this.initializer = initializer;
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 执行消息解码
	 *
	 * @param ctx 操作句柄
	 * @param in  缓冲
	 * @param out 消息
	 */
	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception
	{
		NettyInitializer initializer = this.initializer;
		Codec codec = initializer.getCodec();
		NettyBackedChannelBuffer buffer = new NettyBackedChannelBuffer(in);
		NettyChannel channel = NettyChannel.getOrAddChannel(ctx.channel(), initializer.getLocation(),
				initializer.getChannelHandler());

		while (buffer.readableBytes() > 0) {
			int start = buffer.readerIndex();
			Object msg = codec.decode(channel, buffer);
			if (msg == Codec.NEED_MORE_INPUT) {
				buffer.readerIndex(start);
				break;
			}
			// A codec that returns a message without reading would loop here for ever.
			if (start == buffer.readerIndex()) {
				throw new UniException("decode.empty");
			}
			out.add(msg);
		}
	}

	/**
	 * 网络数据初始化器
	 */
	final NettyInitializer initializer;
}
