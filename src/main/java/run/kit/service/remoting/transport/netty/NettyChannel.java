package run.kit.service.remoting.transport.netty;

import io.netty.channel.ChannelFuture;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.ChannelHandler;

/**
 * 网络通道
 * <p>
 * The kit channel of one Netty channel. One instance is kept per Netty channel while it is
 * active, so the encoder, the decoder and the handlers all see the same attributes.
 */
final class NettyChannel implements Channel, ChannelHandler {

	/**
	 * Netty channel → kit channel, for the active channels.
	 */
	private static final ConcurrentMap<io.netty.channel.Channel, NettyChannel> CHANNEL_MAP = new ConcurrentHashMap<>();

	/**
	 * 构造函数初始化数据
	 *
	 * @param channel Netty 通道
	 * @param loc     地址对象
	 * @param handler 回调处理
	 */
	private NettyChannel(io.netty.channel.Channel channel, Location loc, ChannelHandler handler)
	{
		this.channel = channel;
		this.location = loc;
		this.handler = handler;
		this.attributes = new ConcurrentHashMap<>();
	}

	/**
	 * The kit channel of a Netty channel, created on first use. It is kept only while the Netty
	 * channel is active.
	 *
	 * @param ch      Netty 通道, null gives null
	 * @param loc     地址对象
	 * @param handler 回调处理
	 */
	static NettyChannel getOrAddChannel(io.netty.channel.Channel ch, Location loc, ChannelHandler handler)
	{
		if (ch == null) {
			return null;
		}
		NettyChannel ret = CHANNEL_MAP.get(ch);
		if (ret == null) {
			NettyChannel nc = new NettyChannel(ch, loc, handler);
			if (ch.isActive()) {
				ret = CHANNEL_MAP.putIfAbsent(ch, nc);
			}
			if (ret == null) {
				ret = nc;
			}
		}
		return ret;
	}

	/**
	 * Drops the kit channel of a Netty channel and marks it closed.
	 */
	static void removeChannel(io.netty.channel.Channel ch)
	{
		if (ch == null) {
			return;
		}
		NettyChannel nc = CHANNEL_MAP.remove(ch);
		if (nc != null) {
			nc.closed = true;
		}
	}

	/**
	 * Drops the kit channel of a Netty channel that is no longer active.
	 */
	static void removeChannelIfDisconnected(io.netty.channel.Channel ch)
	{
		if (ch != null && !ch.isActive()) {
			removeChannel(ch);
		}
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
		return (InetSocketAddress) this.channel.localAddress();
	}

	@Override
	public InetSocketAddress getRemoteAddress()
	{
		return (InetSocketAddress) this.channel.remoteAddress();
	}

	@Override
	public boolean isConnected()
	{
		return !this.closed && this.channel.isActive();
	}

	/**
	 * Sends without waiting, unless the location's "sent" parameter is true.
	 */
	@Override
	public void send(Object message) throws UniException
	{
		send(message, LocationUtils.isSent(this.location));
	}

	/**
	 * Writes the message to the Netty channel. With sent true it waits for the write, up to the
	 * location's timeout, and throws if the write failed or did not finish in time.
	 */
	@Override
	public void send(Object message, boolean sent) throws UniException
	{
		if (this.closed) {
			throw new UniException("channel.closed: " + getRemoteAddress());
		}
		ChannelFuture future = this.channel.writeAndFlush(message);
		if (sent) {
			int timeout = LocationUtils.getTimeout(this.location);
			boolean done = future.awaitUninterruptibly(timeout, TimeUnit.MILLISECONDS);
			Throwable cause = future.cause();
			if (cause != null) {
				throw new UniException("send.failed: " + getRemoteAddress(), cause);
			}
			if (!done) {
				throw new UniException("send.timeout: " + getRemoteAddress());
			}
		} else {
			future.addListener(f -> {
				if (!f.isSuccess()) {
					Logger.warning("NettyChannel.send failed: " + getRemoteAddress(), f.cause());
				}
			});
		}
	}

	@Override
	public void close()
	{
		this.closed = true;
		removeChannelIfDisconnected(this.channel);
		this.attributes.clear();
		try {
			this.channel.close();
		} catch (Throwable e) {
			Logger.warning(e);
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
		// The exchange layer stops sending requests; the channel itself keeps working until close.
	}

	@Override
	public boolean isClosed()
	{
		return this.closed;
	}

	@Override
	public boolean hasAttribute(String key)
	{
		return key != null && this.attributes.containsKey(key);
	}

	@Override
	public Object getAttribute(String key)
	{
		return key == null ? null : this.attributes.get(key);
	}

	/**
	 * A null value removes the attribute.
	 */
	@Override
	public void setAttribute(String key, Object value)
	{
		if (key == null) {
			return;
		}
		if (value == null) {
			this.attributes.remove(key);
		} else {
			this.attributes.put(key, value);
		}
	}

	@Override
	public void removeAttribute(String key)
	{
		if (key != null) {
			this.attributes.remove(key);
		}
	}

	@Override
	public void connected(Channel channel) throws UniException
	{
		this.handler.connected(channel);
	}

	@Override
	public void disconnected(Channel channel) throws UniException
	{
		this.handler.disconnected(channel);
	}

	@Override
	public void sent(Channel channel, Object message) throws UniException
	{
		this.handler.sent(channel, message);
	}

	@Override
	public void received(Channel channel, Object message) throws UniException
	{
		this.handler.received(channel, message);
	}

	@Override
	public void caught(Channel channel, Throwable exception) throws UniException
	{
		this.handler.caught(channel, exception);
	}

	@Override
	public String toString()
	{
		return "NettyChannel [channel=" + this.channel + "]";
	}

	private final io.netty.channel.Channel channel;
	private final Location location;
	private final ChannelHandler handler;
	private final Map<String, Object> attributes;
	private volatile boolean closed;
}
