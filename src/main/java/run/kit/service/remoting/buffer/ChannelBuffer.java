package run.kit.service.remoting.buffer;

/**
 * A byte buffer with a reader index and a writer index, as the codec reads frames from it and
 * writes frames into it.
 */
public interface ChannelBuffer {

	/**
	 * The number of bytes between the reader index and the writer index.
	 */
	int readableBytes();

	int readerIndex();

	/**
	 * Moves the reader index, e.g. back to where a partial frame started.
	 */
	void readerIndex(int readerIndex);

	/**
	 * Reads dst.length bytes at the reader index and advances it.
	 */
	void readBytes(byte[] dst);

	/**
	 * Writes the bytes at the writer index and advances it.
	 */
	void writeBytes(byte[] src);

	void writeBytes(byte[] src, int index, int length);
}
