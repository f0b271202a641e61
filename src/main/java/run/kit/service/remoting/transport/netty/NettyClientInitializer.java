package run.kit.service.remoting.transport.netty;

import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

import run.kit.service.framework.Location;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Codec;

/**
 * 客户端初始化网络配置
 *
 * @see NettyInitializer
 */
class NettyClientInitializer extends NettyInitializer {

	/**
	 * 构造函数初始化数据
	 *
	 * @param loc     地址对象
	 * @param handler 回调处理
	 * @param codec   编解码
	 */
	NettyClientInitializer(Location loc, ChannelHandler handler, Codec codec)
	{
		this.location = loc;
		this.handler = handler;
		this.codec = codec;
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 初始化通道: decoder and encoder around the client handler.
	 *
	 * @param channel 通道对象
	 */
	@Override
	protected void initChannel(SocketChannel channel) throws Exception
	{
		ChannelPipeline pipe = channel.pipeline();
		pipe.addLast("decoder", new NettyMessageDecoder(this))
				.addLast("encoder", new NettyMessageEncoder(this))
				.addLast("handler", new NettyClientHandler(this.location, this.handler));
	}

	@Override
	public Location getLocation()
	{
		return this.location;
	}

	@Override
	public ChannelHandler getChannelHandler()
	{
		return this.handler;
	}

	@Override
	public Codec getCodec()
	{
		return this.codec;
	}

	private final Location location;
	private final ChannelHandler handler;
	private final Codec codec;
}
