package run.kit.service.remoting.transport.netty;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

import run.kit.service.framework.Location;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Codec;

/**
 * 网络数据初始化器
 * <p>
 * Sets up the pipeline of each new connection, and gives its encoder and decoder the location,
 * the handler and the codec of the server or client that owns the connection.
 */
public abstract class NettyInitializer extends ChannelInitializer<SocketChannel> {

	public NettyInitializer()
	{
	}

	/**
	 * The location of the server or client.
	 */
	public abstract Location getLocation();

	/**
	 * The handler that receives the events of the connections.
	 */
	public abstract ChannelHandler getChannelHandler();

	/**
	 * The codec that turns messages into frames and back.
	 */
	public abstract Codec getCodec();
}
