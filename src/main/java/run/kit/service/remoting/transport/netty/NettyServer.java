/*
 * Runs a TCP server on Netty for the remoting layer, configured from a Location. doOpen creates a
 * one-thread boss group and a worker group sized by the location's IO thread count, installs a
 * NettyServerInitializer for accepted sockets, binds, and then keeps the listening channel and the
 * handler's address-keyed channel map. doClose tears these down in order: listening channel,
 * connected channels, then the thread groups. getChannels and getChannel read that shared map, so
 * they return empty or null until doOpen has reached its end.
 */
package run.kit.service.remoting.transport.netty;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;

import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.net.NetUtils;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.remoting.ChannelHandler;
import run.kit.service.remoting.Codec;
import run.kit.service.remoting.transport.AbstractServer;
import run.kit.utils.ArrayUtils;

/**
 * 网络服务器
 * <p>
 * 基于 Netty 实现的服务器接口
 *
 * @see AbstractServer
 */
public class NettyServer extends AbstractServer {

	/**
	 * 线程池名字 - Master
	 */
	private static final String TFN_BOSS = "NettyServerBoss";
	/**
	 * 线程池名字 - Worker
	 */
	private static final String TFN_WORK = "NettyServerWorker";

	/**
	 * 构造函数初始化数据
	 *
	 * @param loc     地址对象
	 * @param handler 回调处理
	 * @throws UniException 异常
	 */
	public NettyServer(Location loc, ChannelHandler handler) throws UniException
	{
		super(loc, handler);
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 获取编解码
	 */
	@Override
	protected Codec getCodec()
	{
		return super.getCodec();
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 执行打开操作
	 *
	 * @throws UniException 异常
	 */
	@Override
	protected void doOpen() throws UniException
	{
		Location loc = getLocation();

		//获取工作线程数量
		int threads = LocationUtils.getIoThreads(loc);
		//获取 accept backlog
		int accepts = LocationUtils.getAccepts(loc);

		//初始化线程池
		EventLoopGroup boss = NettyEventLoopFactory.eventLoopGroup(1, TFN_BOSS);
		// The boss group accepts connections on one thread, and the worker group runs the I/O of
		// accepted sockets.
		EventLoopGroup worker = NettyEventLoopFactory.eventLoopGroup(threads, TFN_WORK);

		//配置服务器
		ServerBootstrap bootstrap = new ServerBootstrap();
		bootstrap.group(boss, worker).channel(NettyEventLoopFactory.serverSocketChannelClass());
		// A backlog of zero or less leaves SO_BACKLOG unset, so Netty's default applies.
		if (accepts > 0) {
			bootstrap.option(ChannelOption.SO_BACKLOG, accepts);
		}
		// TCP_NODELAY sends small frames on accepted sockets without Nagle delay, and those
		// sockets allocate from Netty's pooled buffers.
		bootstrap.option(ChannelOption.SO_REUSEADDR, true)
				.childOption(ChannelOption.TCP_NODELAY, true)
				.childOption(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT);

		//配置网络数据处理
		NettyServerInitializer initializer = new NettyServerInitializer(this);
		// One initializer serves every accepted socket, and its single NettyServerHandler holds
		// the channel map read below.
		bootstrap.childHandler(initializer);

		this.bootstrap = bootstrap;
		this.bossGroup = boss;
		this.workerGroup = worker;
		this.initializer = initializer;

		//绑定地址
		ChannelFuture future = bootstrap.bind(getBindAddress());
		// Blocks until the bind completes, ignoring interrupts; a bind failure is thrown from
		// here, leaving channel and channels unset while the groups are already stored for
		// doClose.
		future.syncUninterruptibly();
		this.channel = future.channel();
		// Keeps a reference to the handler's live map, so entries the handler adds and removes are
		// seen here.
		this.channels = initializer.getServerHandler().getChannels();
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 执行关闭操作
	 *
	 * @throws UniException 异常
	 */
	@Override
	protected void doClose() throws UniException
	{
		Channel channel;

		//停止主服务通道
		channel = this.channel;
		if (channel != null) {
			try {
				channel.close();
			} catch (Throwable e) {
				Logger.warning(e);
			}
		}

		//停止所有的从通道
		try {
			// A failure to close one channel is logged and skipped, so the rest and the
			// thread-group shutdown still run.
			Collection<run.kit.service.remoting.Channel> list = getChannels();
			if (ArrayUtils.isNotEmpty(list)) {
				for (run.kit.service.remoting.Channel item : list) {
					try {
						item.close();
					} catch (Throwable e) {
						Logger.warning(e);
					}
				}
			}
		} catch (Throwable e) {
			Logger.warning(e);
		}

		//关闭线程池
		try {
			EventLoopGroup boss = this.bossGroup;
			if (boss != null) {
				// Each field is cleared before shutdownGracefully, so a second doClose skips
				// groups already shut down.
				this.bossGroup = null;
				boss.shutdownGracefully();
			}

			EventLoopGroup worker = this.workerGroup;
			if (worker != null) {
				this.workerGroup = null;
				worker.shutdownGracefully();
			}
		} catch (Throwable e) {
			Logger.warning(e);
		}
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 判断 IP + PORT 是否被绑定
	 */
	@Override
	public boolean isBound()
	{
		Channel channel = this.channel;
		return channel != null && channel.isActive();
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 获取所有的通道
	 */
	@Override
	public Collection<run.kit.service.remoting.Channel> getChannels()
	{
		// Returns a fresh set of connected channels; any disconnected channel met on the way is
		// removed from the shared map under its remote address string, the key form the handler
		// uses.
		Collection<run.kit.service.remoting.Channel> chs = new HashSet<>();

		Map<String, run.kit.service.remoting.Channel> map = this.channels;
		if (map == null) {
			return chs;
		}

		for (run.kit.service.remoting.Channel ch : map.values()) {
			if (ch.isConnected()) {
				chs.add(ch);
			} else {
				map.remove(NetUtils.toAddressString(ch.getRemoteAddress()));
			}
		}

		return chs;
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 根据地址寻找通道
	 *
	 * @param addr IP + PORT
	 */
	@Override
	public run.kit.service.remoting.Channel getChannel(InetSocketAddress addr)
	{
		if (addr == null) {
			return null;
		}

		Map<String, run.kit.service.remoting.Channel> map = this.channels;
		if (map == null) {
			return null;
		}

		// Same key form as channelActive stores, NetUtils.toAddressString of the address.
		return map.get(NetUtils.toAddressString(addr));
	}

	/**
	 * 函数覆盖
	 * <p>
	 * 是否允许空闲操作
	 */
	@Override
	public boolean canHandleIdle()
	{
		return true;
	}

	private ServerBootstrap bootstrap;
	private EventLoopGroup bossGroup;
	private EventLoopGroup workerGroup;
	private NettyServerInitializer initializer;

	private volatile Channel channel;
	private Map<String, run.kit.service.remoting.Channel> channels;
}
