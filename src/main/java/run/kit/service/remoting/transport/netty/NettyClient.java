package run.kit.service.remoting.transport.netty;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.logging.Logger;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Client;
import run.kit.service.remoting.Codec;

/**
 * 网络客户端
 * <p>
 * 基于 Netty 实现的客户端接口: one connection to the location's host and port. Events go to the
 * handler directly from the I/O thread.
 */
public class NettyClient implements Client {

	/**
	 * 线程池名字 - Worker
	 */
	private static final String TFN_WORK = "NettyClientWorker";

	/**
	 * One worker group for all clients, made on first use and never shut down (its threads are
	 * daemons).
	 */
	private static volatile EventLoopGroup workerGroup;

	/**
	 * 构造函数初始化数据: connects at once.
	 *
	 * @param loc     地址对象
	 * @param handler 回调处理
	 * @throws UniException 异常, when the connection can not be made within the connect timeout
	 */
	public NettyClient(Location loc, ChannelHandler handler) throws UniException
	{
		if (loc == null) {
			throw new UniException("args.location.null");
		}
		if (handler == null) {
			throw new UniException("args.handler.null");
		}

		this.location = loc;
		this.handler = handler;

		Codec codec = Extensions.getExtensions(Codec.class).getAdaptiveExtension();
		int timeout = Math.max(LocationUtils.getConnectTimeout(loc), 1000);

		Bootstrap bootstrap = new Bootstrap();
		bootstrap.group(getWorkerGroup())
				.channel(NettyEventLoopFactory.socketChannelClass())
				.option(ChannelOption.SO_KEEPALIVE, true)
				.option(ChannelOption.TCP_NODELAY, true)
				.option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
				.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, timeout)
				.handler(new NettyClientInitializer(loc, handler, codec));
		this.bootstrap = bootstrap;

		try {
			connect();
		} catch (UniException e) {
			close();
			throw e;
		}
	}

	private static EventLoopGroup getWorkerGroup()
	{
		EventLoopGroup group = workerGroup;
		if (group == null) {
			synchronized (NettyClient.class) {
				group = workerGroup;
				if (group == null) {
					group = NettyEventLoopFactory.eventLoopGroup(LocationUtils.getIoThreads(null), TFN_WORK);
					workerGroup = group;
				}
			}
		}
		return group;
	}

	/**
	 * Opens a connection and makes it the current one; an older connection is closed.
	 */
	private synchronized void connect() throws UniException
	{
		InetSocketAddress address = new InetSocketAddress(this.location.getHost(), this.location.getPort());
		int timeout = Math.max(LocationUtils.getConnectTimeout(this.location), 1000);

		ChannelFuture future = this.bootstrap.connect(address);
		boolean done = future.awaitUninterruptibly(timeout, TimeUnit.MILLISECONDS);
		if (done && future.isSuccess()) {
			Channel newChannel = future.channel();
			Channel oldChannel = this.channel;
			this.channel = newChannel;
			if (oldChannel != null && oldChannel != newChannel) {
				closeChannel(oldChannel);
			}
			// close() may have run while connecting.
			if (this.closed) {
				this.channel = null;
				closeChannel(newChannel);
			}
			return;
		}

		future.cancel(true);
		Throwable cause = future.cause();
		if (cause != null) {
			throw new UniException("connect.failed: " + address, cause);
		}
		throw new UniException("connect.timeout: " + address + " in " + timeout + "ms");
	}

	private static void closeChannel(Channel ch)
	{
		try {
			ch.close();
		} catch (Throwable e) {
			Logger.warning(e);
		} finally {
			NettyChannel.removeChannel(ch);
		}
	}

	/**
	 * The kit channel of the current connection, or null.
	 */
	private NettyChannel getChannel()
	{
		Channel ch = this.channel;
		if (ch == null || !ch.isActive()) {
			return null;
		}
		return NettyChannel.getOrAddChannel(ch, this.location, this.handler);
	}

	/**
	 * Closes the current connection, if any, and connects again.
	 */
	@Override
	public void reconnect() throws UniException
	{
		Channel ch = this.channel;
		if (ch != null) {
			this.channel = null;
			closeChannel(ch);
		}
		this.closed = false;
		connect();
	}

	@Override
	public boolean canHandleIdle()
	{
		return false;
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
	public InetSocketAddress getLocalAddress()
	{
		Channel ch = this.channel;
		return ch == null ? null : (InetSocketAddress) ch.localAddress();
	}

	/**
	 * The address of the connected peer, or the location's address while not connected.
	 */
	@Override
	public InetSocketAddress getRemoteAddress()
	{
		Channel ch = this.channel;
		if (ch == null || ch.remoteAddress() == null) {
			return new InetSocketAddress(this.location.getHost(), this.location.getPort());
		}
		return (InetSocketAddress) ch.remoteAddress();
	}

	@Override
	public boolean isConnected()
	{
		NettyChannel ch = getChannel();
		return !this.closed && ch != null && ch.isConnected();
	}

	@Override
	public void send(Object message) throws UniException
	{
		send(message, LocationUtils.isSent(this.location));
	}

	/**
	 * Sends on the current connection. A lost connection is made again first when the
	 * location's "reconnect" parameter allows it (the default).
	 */
	@Override
	public void send(Object message, boolean sent) throws UniException
	{
		if (this.closed) {
			throw new UniException("channel.closed: " + getRemoteAddress());
		}
		if (!isConnected() && LocationUtils.shouldReconnect(this.location)) {
			synchronized (this) {
				if (!isConnected()) {
					connect();
				}
			}
		}
		NettyChannel ch = getChannel();
		if (ch == null || !ch.isConnected()) {
			throw new UniException("channel.closed: " + getRemoteAddress());
		}
		ch.send(message, sent);
	}

	@Override
	public void close()
	{
		this.closed = true;
		Channel ch = this.channel;
		this.channel = null;
		if (ch != null) {
			closeChannel(ch);
		}
	}

	@Override
	public void close(int timeout)
	{
		close();
	}

	@Override
	public void startClose()
	{
		// Nothing to stop here: the exchange layer stops sending requests.
	}

	@Override
	public boolean isClosed()
	{
		return this.closed;
	}

	/**
	 * The attributes are those of the current connection's channel; with no connection there are
	 * none.
	 */
	@Override
	public boolean hasAttribute(String key)
	{
		NettyChannel ch = getChannel();
		return ch != null && ch.hasAttribute(key);
	}

	@Override
	public Object getAttribute(String key)
	{
		NettyChannel ch = getChannel();
		return ch == null ? null : ch.getAttribute(key);
	}

	@Override
	public void setAttribute(String key, Object value)
	{
		NettyChannel ch = getChannel();
		if (ch != null) {
			ch.setAttribute(key, value);
		}
	}

	@Override
	public void removeAttribute(String key)
	{
		NettyChannel ch = getChannel();
		if (ch != null) {
			ch.removeAttribute(key);
		}
	}

	@Override
	public String toString()
	{
		return "NettyClient [" + this.location.getHost() + ":" + this.location.getPort() + " -> " + this.channel + "]";
	}

	private final Location location;
	private final ChannelHandler handler;
	private final Bootstrap bootstrap;
	private volatile Channel channel;
	private volatile boolean closed;
}
