/*
 * Keeps a bit array over a BaseBuffer byte region, whose length in bytes comes from
 * IOUtils.bytesCount(bitsCount). Bits are numbered from the most significant bit of each byte, so
 * index 0 is mask 0x80 of the first byte. setBit and isBitSet address single bits. setBits checks
 * a range and hands it to setTrueBits or setFalseBits, which mask the partial first and last bytes
 * and fill whole bytes between them. countSetBits scans every byte but counts only the valid bits
 * of a partial last byte.
 */
package run.kit.buffer;

import run.kit.common.UniException;
import run.kit.utils.IOUtils;

/**
 * 位图
 */
public class Bitfield extends BaseBuffer
{
	/**
	 * Number of addressable bits; a zero-bit field leaves it 0, so every index check fails.
	 */
	private int			bitsCount			;								// 位的长度


	/**
	 * 构造方法
	 */
	protected Bitfield()
	{
		super() ;
	}


	/**
	 * 构造方法
	 * 
	 * @param bitsCount 位的长度
	 * @throws UniException 异常
	 */
	public Bitfield( int bitsCount )
		throws UniException
	{
		this( bitsCount, false ) ;
	}


	/**
	 * 构造方法
	 * 
	 * @param bitsCount 位的长度
	 * @param defValue  默认值
	 * @throws UniException 异常
	 */
	public Bitfield( int bitsCount, boolean defValue )
		throws UniException
	{
		super( IOUtils.bytesCount(bitsCount) ) ;

		if ( bitsCount == 0 ) return ;

		this.bitsCount  = bitsCount ;

		// With defValue false the bits keep the values of the newly allocated array.
		if ( defValue   &&
		     bitsCount  > 0 )
			this.setTrueBits( 0, bitsCount ) ;
	}


	/**
	 * 构造方法
	 * 
	 * @param buffer   引用的数据
	 * @param offset   偏移量
	 * @param bitsCount 位的数量
	 * @throws UniException 异常
	 */
	public Bitfield( byte[] buffer, int offset, int bitsCount )
		throws UniException
	{
		// The field works on the caller's array, so bit writes show up in it directly.
		super( buffer, offset, IOUtils.bytesCount(bitsCount) ) ;

		if ( bitsCount == 0 ) return ;

		this.bitsCount = bitsCount ;
	}


	////////////////////////////////////////////////////////////////////////////////


	/**
	 * 位的长度
	 * 
	 * @return 位的长度
	 */
	public int getBitsCount()
	{
		return this.bitsCount ;
	}


	/**
	 * 设置比特位
	 * 
	 * @param bitIndex 需要设置的索引
	 * @param bitValue 需要设置的值
	 * @throws UniException 异常
	 */
	public void setBit( int bitIndex, boolean bitValue )
		throws UniException
	{
		if ( bitIndex < 0 )
		{
			throw new UniException( "args.index.range" ) ;
		}

		if ( bitIndex >= bitsCount )
		{
			throw new UniException( "args.index.range" ) ;
		}

		byte[] buffer   = this.buffer ;
		int    offset   = this.offset + ( bitIndex / 8 ) ;	// 操作的位于的字节
		// Example: bitIndex 10 is in byte 1 with mask 1 << (7 - 2) = 0x20.
		byte   bitMask  = (byte)( 1 << ( 7 - ( bitIndex % 8 ) ) ) ;
		byte   oldValue = buffer[ offset ]   ;
		
		buffer[offset] = bitValue?(byte)(oldValue|bitMask) : (byte)((~bitMask)&oldValue) ;
	}


	/**
	 * 测试某个比特位的值
	 * 
	 * @param bitIndex 比特位的索引
	 * @return 测试结果
	 * @throws UniException 异常
	 */
	public boolean isBitSet( int bitIndex )
		throws UniException
	{
		if ( bitIndex < 0 )
		{
			throw new UniException( "args.index.range" ) ;
		}

		if ( bitIndex >= bitsCount )
		{
			throw new UniException( "args.index.range" ) ;
		}

		byte[] buffer   = this.buffer ;
		int    offset   = this.offset + ( bitIndex / 8 ) ;
		byte   bitMask  = (byte)( 1 << ( 7 - ( bitIndex % 8 ) ) ) ;

		return ( buffer[offset] & bitMask ) == bitMask ;
	}


	/**
	 * 设置多个位的值
	 * 
	 * @param startBitIndex 开始位的索引
	 * @param bitsCount     位的数量
	 * @param bitValue      位的值
	 *
	 * @throws UniException 异常
	 */
	public void setBits( int startBitIndex, int bitsCount, boolean bitValue )
		throws UniException
	{
		if ( startBitIndex < 0 )
		{
			throw new UniException( "args.bitsIndex.range" ) ;
		}
		if ( bitsCount < 0 )
		{
			throw new UniException( "args.bitsCount.range" ) ;
		}
		// Start plus count may equal bitsCount; a zero count then returns without touching the
		// buffer.
		if ( ( startBitIndex + bitsCount ) > this.bitsCount )
		{
			throw new UniException( "args.bitsCount.range" ) ;
		}

		if ( bitsCount == 0 ) return ;

		if ( bitValue )
		{
			this.setTrueBits( startBitIndex, bitsCount ) ;
		}
		else
		{
			this.setFalseBits( startBitIndex, bitsCount ) ;
		}
	}


	/**
	 * 设置为 1
	 * 
	 * @param startBitIndex 开始位的索引
	 * @param bitsCount     位的数量
	 */
	private void setTrueBits( int startBitIndex, int bitsCount )
	{
		byte[] buffer      = this.buffer ;
		int    offset      = this.offset ;
		int    bitEndIndex = startBitIndex + bitsCount ;

		int    startBitOffset = startBitIndex / 8 ;
		int    startBitIndex2 = startBitIndex % 8 ;
		int    endBitOffset   = bitEndIndex  / 8 ;
		int    endBitIndex    = bitEndIndex  % 8 ;

		// Example: start 3, count 10 gives end 13, so startBitMask is 0xFF >>> 3 = 0x1F on byte 0
		// and endBitMask is 0xFF << 3 = 0xF8 on byte 1. That sets 5 + 5 = 10 bits.
		byte   startBitMask = startBitIndex2 > 0 ? ( byte )( 0xFF >>> startBitIndex2 ) : ( byte )( 0xFF ) ;
		byte   endBitMask   = endBitIndex    > 0 ? ( byte )( 0xFF << ( 8 - endBitIndex ) ) : ( byte )( 0xFF ) ;

		// 起始位置与结束位置相等, 表示在一个字节里面
		if ( startBitOffset == endBitOffset )
		{
			// Example: start 2, count 3 gives 0x3F & 0xF8 = 0x38, which is bits 2 to 4 of one
			// byte.
			buffer[offset + startBitOffset] |= ( startBitMask & endBitMask ) ;
		}

		// 起始位置与结束位置不相等, 先处理首尾两个字节的指定位, 再填充中间的字节
		else
		{
			int idx         = offset + startBitOffset ;
			byte oldValue   = buffer[idx] ;
			buffer[idx]     = ( byte )( oldValue | startBitMask ) ;

			// When the end falls on a byte boundary, the byte at endBitOffset lies past the range
			// and must not be written.
			if ( endBitIndex > 0 )
			{
				idx         = offset + endBitOffset ;
				oldValue    = buffer[idx] ;
				buffer[idx] = ( byte )( oldValue | endBitMask ) ;  
			}

			startBitOffset ++ ;

			while( startBitOffset < endBitOffset )
			{
				buffer[offset + startBitOffset ++] = ( byte )( 0xFF ) ;
			}
		}
	}


	/**
	 * 设置为 0
	 * 
	 * @param startBitIndex 开始位的索引
	 * @param bitsCount     位的数量
	 */
	private void setFalseBits( int startBitIndex, int bitsCount )
	{
		byte[] buffer      = this.buffer ;
		int    offset      = this.offset ;
		int    bitEndIndex = startBitIndex + bitsCount ;

		int    startBitOffset = startBitIndex / 8 ;
		int    startBitIndex2 = startBitIndex % 8 ;
		int    endBitOffset   = bitEndIndex  / 8 ;
		int    endBitIndex    = bitEndIndex  % 8 ;

		// These are keep masks. Example: start 3, count 10 keeps 0xE0 in byte 0 and 0xFF >>> 5 =
		// 0x07 in byte 1.
		byte   startBitMask = startBitIndex2 > 0 ? ( byte ) ( 0xFF << ( 8 - startBitIndex2 ) ) : ( byte ) ( 0x00 ) ;
		byte   endBitMask   = endBitIndex > 0 ? ( byte ) ( 0xFF >>> endBitIndex ) : ( byte ) ( 0x00 ) ;

		// 起始位置与结束位置相等, 表示在一个字节里面
		if ( startBitOffset == endBitOffset )
		{
			int idx = offset + startBitOffset ;
			// Example: start 2, count 3 keeps 0xC0 | 0x07 = 0xC7, which clears 0x38.
			buffer[idx] = (byte)( ( startBitMask | endBitMask ) & buffer[idx] ) ;
		}

		// 起始位置与结束位置不相等, 需要清除首尾两个字节的指定位
		else
		{
			int idx         = offset + startBitOffset ;
			byte oldValue   = buffer[idx] ;
			buffer[idx]     = (byte)( oldValue & startBitMask ) ;

			if ( endBitIndex > 0 )
			{
				idx         = offset + endBitOffset ;
				oldValue    = buffer[idx] ;
				buffer[idx] = (byte)((oldValue & endBitMask )) ;
			}

			startBitOffset++ ;

			while ( startBitOffset < endBitOffset )
			{
				buffer[ offset + startBitOffset ++ ] = 0 ;
			}
		}
	}


	/**
	 * 获取位值为1或0的位的总数
	 * 
	 * @param bitValue 位的值
	 * @return 位的总数
	 */
	public int countSetBits( boolean bitValue )
	{
		byte[] buffer  = this.buffer ;
		int    cBuffer = this.offset ;
		int    count   = this.count ;
		// 0 means the last byte is fully used, so every byte can be counted whole.
		int    cBits   = this.bitsCount % 8 ;   // 尾字节中有效的位数
		int    len     = cBuffer + count ;		//记录结束字节

		int    result  = 0 ;
		byte   bt      = 0 ;

		
		if ( cBits > 0 )		//若是尾字节有位
		{
			while( cBuffer < len )
			{
				bt = buffer[ cBuffer ++ ] ;
				// cBuffer has already been advanced, so a false test means the byte just read is
				// the last one. Only its cBits valid bits are counted, and the padding bits after
				// them are skipped.
				result += ( cBuffer < len ) ?
					              IOUtils.bitsCount( bt, bitValue ) :
					              IOUtils.bitsCount( bt, cBits, bitValue, true )  ;
			}
		}
		else
		{
			while( cBuffer < len )
			{
				result += IOUtils.bitsCount( buffer[ cBuffer ++ ], bitValue ) ; 
			}
		}

		return result ;
	}
}
