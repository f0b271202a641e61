package run.kit.buffer;

/**
 * 数据接口
 */
public interface BaseData
{
	/**
	 * 缓冲区
	 * 
	 * @return 缓冲区
	 */
	public byte[] getBuffer() ;

	/**
	 * 偏移量
	 * 
	 * @return 偏移量
	 */
	public int getOffset() ;

	/**
	 * 数据长度
	 * 
	 * @return 数据长度
	 */
	public int getCount() ;
}
