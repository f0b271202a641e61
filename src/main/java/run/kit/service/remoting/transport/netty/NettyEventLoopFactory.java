package run.kit.service.remoting.transport.netty;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.ServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import run.kit.utils.NamedThreadFactory;

/**
 * Event loops and channel classes for Netty. Only NIO is used, as on Android.
 */
public final class NettyEventLoopFactory {

	private NettyEventLoopFactory()
	{
	}

	/**
	 * An NIO event loop group whose daemon threads are named after threadName, e.g.
	 * "NettyServerWorker-thread-1".
	 *
	 * @param threads    number of threads, 0 for Netty's default
	 * @param threadName name prefix
	 */
	public static EventLoopGroup eventLoopGroup(int threads, String threadName)
	{
		return new NioEventLoopGroup(threads, new NamedThreadFactory(threadName, true));
	}

	public static Class<? extends ServerChannel> serverSocketChannelClass()
	{
		return NioServerSocketChannel.class;
	}

	public static Class<? extends SocketChannel> socketChannelClass()
	{
		return NioSocketChannel.class;
	}
}
