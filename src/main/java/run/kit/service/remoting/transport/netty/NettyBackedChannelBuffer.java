package run.kit.service.remoting.transport.netty;

import io.netty.buffer.ByteBuf;

import run.kit.service.remoting.buffer.ChannelBuffer;

/**
 * A {@link ChannelBuffer} over a Netty {@link ByteBuf}; the indexes are those of the ByteBuf.
 */
public class NettyBackedChannelBuffer implements ChannelBuffer {

	/**
	 * @param buffer the Netty buffer, not copied
	 */
	public NettyBackedChannelBuffer(ByteBuf buffer)
	{
		this.buffer = buffer;
	}

	@Override
	public int readableBytes()
	{
		return this.buffer.readableBytes();
	}

	@Override
	public int readerIndex()
	{
		return this.buffer.readerIndex();
	}

	@Override
	public void readerIndex(int readerIndex)
	{
		this.buffer.readerIndex(readerIndex);
	}

	@Override
	public void readBytes(byte[] dst)
	{
		this.buffer.readBytes(dst);
	}

	@Override
	public void writeBytes(byte[] src)
	{
		this.buffer.writeBytes(src);
	}

	@Override
	public void writeBytes(byte[] src, int index, int length)
	{
		this.buffer.writeBytes(src, index, length);
	}

	private final ByteBuf buffer;
}
