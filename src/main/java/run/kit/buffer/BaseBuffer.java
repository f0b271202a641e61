package run.kit.buffer;

import run.kit.common.UniException;
import run.kit.utils.ArrayUtils;

/**
 * 基础缓冲区
 */
public class BaseBuffer implements BaseData
{
	protected byte[] buffer ;
	protected int  offset ;
	protected int  count  ;

	/**
	 * 构造方法
	 */
	protected BaseBuffer()
	{
		buffer = null ;
		offset = 0    ;
		count  = 0    ;
	}


	/**
	 * 构造方法
	 * 
	 * @param count 数据长度
	 * @throws UniException 异常
	 */
	public BaseBuffer( int count )
		throws UniException
	{
		alloc( count ) ;
	}



	/**
	 * 构造方法
	 * 
	 * @param buffer 缓冲区引用
	 * @param offset 偏移量
	 * @param count  数据长度
	 * @throws UniException 异常
	 */
	public BaseBuffer( byte[] buffer, int offset, int count )
		throws UniException
	{
		if ( buffer == null )
		{
			throw new UniException( "args.buffer.null" ) ;
		}

		if ( offset < 0 )
		{
			throw new UniException( "args.offset.range" ) ;
		}

		if ( count < 0 )
		{
			throw new UniException( "args.count.range" ) ;
		}

		if ( ( offset + count ) > buffer.length )
		{
			throw new UniException( "args.buffer.range" ) ;
		}

		this.buffer = buffer ;
		this.offset = offset  ;
		this.count  = count  ;
	}


	/**
	 * 缓冲区
	 * 
	 * @return 缓冲区
	 */
	@Override
	public byte[] getBuffer()
	{
		return this.buffer ;
	}


	/**
	 * 偏移量
	 * 
	 * @return 偏移量
	 */
	@Override
	public int getOffset()
	{
		return this.offset ;
	}


	/**
	 * 数据长度
	 * 
	 * @return 数据长度
	 */
	@Override
	public int getCount()
	{
		return this.count ;
	}



	/**
	 * 清理全部数据
	 */
	public void clear()
		throws UniException
	{
		byte[] buffer = this.buffer ;

		if ( buffer == null ) return ;

		int count = this.count ;
		if ( count == 0 ) return ;

		ArrayUtils.clear( buffer, this.offset, count ) ;
	}


	/**
	 * 清理
	 * 
	 * @param offset 操作位置
	 * @param count  操作长度
	 * 
	 * @throws UniException 异常
	 */
    public void clear( int offset, int count )
		throws UniException
	{
		int dataCount = this.count ;

		if ( offset < 0 || offset >= dataCount )
		{
			throw new UniException( "args.offset.range" ) ;
		}

		if ( count < 0 || ( offset + count ) > dataCount )
		{
			throw new UniException( "args.count.range" ) ;
		}

		if ( count == 0 ) return ;

		ArrayUtils.clear( this.buffer, this.offset + offset, count ) ;
	}


	/**
	 * 验证与申请缓冲区
	 * 
	 * @param count 缓冲区长度
	 * 
	 * @throws UniException 异常
	 */
	protected void alloc( int count )
		throws UniException
	{
		if ( count < 0 )
		{
			throw new UniException( "args.count.range" ) ;
		}

		this.buffer = new byte[ count ] ;
		this.offset = 0 ;
		this.count  = count ;
	}
}
