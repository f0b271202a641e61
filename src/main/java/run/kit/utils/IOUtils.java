/*
 * Static helpers for counting bits in a byte, reading and writing streams and files, copying,
 * moving and deleting files and directories, copying one stream into another with optional digest
 * and progress, and building zip archives. Three static buffer sizes are shared by all callers and
 * read each time a method allocates its transfer buffer, so a setter call changes every later copy
 * in the process. Failures surface as UniException, either with a key-like message for argument
 * checks or wrapping the underlying exception. The zip path runs compressFile, which builds the
 * output chain, then addDirToZip recursing over the tree and addFileToZip writing each entry.
 */
package run.kit.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.security.DigestInputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import run.kit.buffer.BaseData;
import run.kit.common.UniException;

public class IOUtils {
	/**
	 * Lower bounds enforced by the setters, followed by the starting values for the three shared
	 * buffer sizes.
	 */
	public static final int MIN_BYTE_BUFFER_SIZE = 1024;
	public static final int DEF_BYTE_BUFFER_SIZE = 8192;
	public static final int MIN_CHAR_BUFFER_SIZE = 1024;
	public static final int DEF_CHAR_BUFFER_SIZE = 8192;
	public static final int MIN_FILE_BUFFER_SIZE = 8192;
	public static final int DEF_FILE_BUFFER_SIZE = 65536;
	
	/**
	 * Mutable, process-wide sizes; every later call that allocates a byte, char or file buffer
	 * reads the current value, so changing one affects all callers in all threads.
	 */
	private static int byteBufferSize = DEF_BYTE_BUFFER_SIZE;
	private static int charBufferSize = DEF_CHAR_BUFFER_SIZE;
	private static int fileBufferSize = DEF_FILE_BUFFER_SIZE;

	/**
	 * Ignores null and discards anything close throws, Errors included, so it can run in finally
	 * blocks without replacing the first failure.
	 */
	public static void closeQuietly(final Closeable closeable) {
		if (null == closeable) {
			return;
		}
		
		try {
			closeable.close();
		} catch (final Throwable tx) {
		}
	}

	/**
	 * Clamps only from below: 100 becomes 1024, while a value such as 1,000,000 is kept and later
	 * used directly as an array length.
	 */
	public static void setByteBufferSize(final int byteBufSize) {
		byteBufferSize = (byteBufSize < MIN_BYTE_BUFFER_SIZE) ? MIN_BYTE_BUFFER_SIZE : byteBufSize;
	}

	public static int getByteBufferSize() {
		return byteBufferSize;
	}

	/**
	 * Same clamp for the char buffer used by the Reader-based reads; values under 1024 become
	 * 1024.
	 */
	public static void setCharBufferSize(final int charBufSize) {
		charBufferSize = (charBufSize < MIN_CHAR_BUFFER_SIZE) ? MIN_CHAR_BUFFER_SIZE : charBufSize;
	}

	public static int getCharBufferSize() {
		return charBufferSize;
	}

	/**
	 * Same clamp for the buffer used by file copy and zip entry writes, with a floor of 8192.
	 */
	public static void setFileBufferSize(final int fileBufSize) {
		fileBufferSize = (fileBufSize < MIN_FILE_BUFFER_SIZE) ? MIN_FILE_BUFFER_SIZE : fileBufSize;
	}

	public static int getFileBufferSize() {
		return fileBufferSize;
	}

	/**
	 * Rounds bits up to whole bytes: 9 bits gives div 1 and mod 1, so 2; 16 bits gives exactly 2.
	 * Negative input is rejected rather than counted.
	 */
	public static int bytesCount(final int bitsCount) throws UniException {
		if (0 > bitsCount) {
			throw new UniException("args.bitsCount.range");
		} else if (0 == bitsCount) {
			return 0;
		}

		final int div = bitsCount / Byte.SIZE;
		final int mod = bitsCount % Byte.SIZE;
		return (0 < mod) ? (div + 1) : div;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// compute 1/0 bits in byte
	public static int bitsCount(final byte value,
			final boolean isTrueBits) {
		// Dispatches on isTrueBits to the full eight-bit counters below.
		return (isTrueBits) ? trueBitsCount(value) : falseBitsCount(value);
	}

	/**
	 * Counts from the most significant end by default.
	 */
	public static int bitsCount(final byte value, final int count,
			final boolean isTrueBits) {
		return bitsCount(value, count, isTrueBits, true);
	}

	/**
	 * The window and bit order are handled by trueBitsCount or falseBitsCount; counts outside 1 to
	 * 8 yield 0 in both.
	 */
	public static int bitsCount(final byte value, final int count,
			final boolean isTrueBits, final boolean isStartFromMSB) {
		return (isTrueBits) ? trueBitsCount(value, count, isStartFromMSB)
				: falseBitsCount(value, count, isStartFromMSB);
	}

	public static int trueBitsCount(final byte value, final int count) {
		return trueBitsCount(value, count, true);
	}

	/**
	 * Counts set bits among the first count bits, taken from the most significant end when
	 * isStartFromMSB is true and from the least significant end otherwise; count outside 1..8
	 * returns 0 and count 8 uses the whole byte. Example: 0xB4 is 10110100, and count 3 from the
	 * MSB masks with 0xE0 to leave 10100000, giving 2.
	 */
	public static int trueBitsCount(final byte value, final int count,
			final boolean isStartFromMSB) {
		if (1 > count || Byte.SIZE < count) {
			return 0;
		} else if (Byte.SIZE == count) {
			return trueBitsCount(value);
		}

		int trueCount = 0;
		// The byte is sign-extended when widened for the AND, but every mask is a positive int
		// below 0x100, so a negative byte contributes only its low eight bits and Integer.bitCount
		// sees just the chosen window. In this branch the case comments' bit0 is the most
		// significant bit.
		if (isStartFromMSB) {
			switch (count) {
			case 1: // count bit0
				final int bit0Value = ((value & 0x80));
				trueCount = Integer.bitCount(bit0Value);
				break;
			case 2: // count bit0~bit1
				final int bit1Value = ((value & 0xC0));
				trueCount = Integer.bitCount(bit1Value);
				break;
			case 3: // count bit0~bit2
				final int bit2Value = ((value & 0xE0));
				trueCount = Integer.bitCount(bit2Value);
				break;
			case 4: // count bit0~bit3
				final int bit3Value = ((value & 0xF0));
				trueCount = Integer.bitCount(bit3Value);
				break;
			case 5: // count bit0~bit4
				final int bit4Value = ((value & 0xF8));
				trueCount = Integer.bitCount(bit4Value);
				break;
			case 6: // count bit0~bit5
				final int bit5Value = ((value & 0xFC));
				trueCount = Integer.bitCount(bit5Value);
				break;
			case 7: // count bit0~bit6
				final int bit6Value = ((value & 0xFE));
				trueCount = Integer.bitCount(bit6Value);
				break;
			default:
				break;
			}
		} else {
			// Here the masks take the low bits, so bit0 in the case comments is the least
			// significant bit; for 0xB4 with count 3 the mask 0x07 leaves 100, giving 1.
			switch (count) {
			case 1: // count bit0
				final int bit0Value = ((value & 0x01));
				trueCount = Integer.bitCount(bit0Value);
				break;
			case 2: // count bit0~bit1
				final int bit1Value = ((value & 0x03));
				trueCount = Integer.bitCount(bit1Value);
				break;
			case 3: // count bit0~bit2
				final int bit2Value = ((value & 0x07));
				trueCount = Integer.bitCount(bit2Value);
				break;
			case 4: // count bit0~bit3
				final int bit3Value = ((value & 0x0F));
				trueCount = Integer.bitCount(bit3Value);
				break;
			case 5: // count bit0~bit4
				final int bit4Value = ((value & 0x1F));
				trueCount = Integer.bitCount(bit4Value);
				break;
			case 6: // count bit0~bit5
				final int bit5Value = ((value & 0x3F));
				trueCount = Integer.bitCount(bit5Value);
				break;
			case 7: // count bit0~bit6
				final int bit6Value = ((value & 0x7F));
				trueCount = Integer.bitCount(bit6Value);
				break;
			default:
				break;
			}
		}

		return trueCount;
	}

	public static int falseBitsCount(final byte value, final int count) {
		return falseBitsCount(value, count, true);
	}

	/**
	 * Counts clear bits in the same window as trueBitsCount by subtracting the set-bit count from
	 * the window width: for 0xB4 with count 3, 3 - 2 = 1 from the MSB end and 3 - 1 = 2 from the
	 * LSB end. Out-of-range counts return 0, not the window width.
	 */
	public static int falseBitsCount(final byte value, final int count,
			final boolean isStartFromMSB) {
		if (1 > count || Byte.SIZE < count) {
			return 0;
		} else if (Byte.SIZE == count) {
			return falseBitsCount(value);
		}

		int falseCount = 0;
		if (isStartFromMSB) {
			switch (count) {
			case 1: // count bit0
				final int bit0Value = ((value & 0x80));
				falseCount = count - Integer.bitCount(bit0Value);
				break;
			case 2: // count bit0~bit1
				final int bit1Value = ((value & 0xC0));
				falseCount = count - Integer.bitCount(bit1Value);
				break;
			case 3: // count bit0~bit2
				final int bit2Value = ((value & 0xE0));
				falseCount = count - Integer.bitCount(bit2Value);
				break;
			case 4: // count bit0~bit3
				final int bit3Value = ((value & 0xF0));
				falseCount = count - Integer.bitCount(bit3Value);
				break;
			case 5: // count bit0~bit4
				final int bit4Value = ((value & 0xF8));
				falseCount = count - Integer.bitCount(bit4Value);
				break;
			case 6: // count bit0~bit5
				final int bit5Value = ((value & 0xFC));
				falseCount = count - Integer.bitCount(bit5Value);
				break;
			case 7: // count bit0~bit6
				final int bit6Value = ((value & 0xFE));
				falseCount = count - Integer.bitCount(bit6Value);
				break;
			default:
				break;
			}
		} else {
			switch (count) {
			case 1: // count bit0
				final int bit0Value = ((value & 0x01));
				falseCount = count - Integer.bitCount(bit0Value);
				break;
			case 2: // count bit0~bit1
				final int bit1Value = ((value & 0x03));
				falseCount = count - Integer.bitCount(bit1Value);
				break;
			case 3: // count bit0~bit2
				final int bit2Value = ((value & 0x07));
				falseCount = count - Integer.bitCount(bit2Value);
				break;
			case 4: // count bit0~bit3
				final int bit3Value = ((value & 0x0F));
				falseCount = count - Integer.bitCount(bit3Value);
				break;
			case 5: // count bit0~bit4
				final int bit4Value = ((value & 0x1F));
				falseCount = count - Integer.bitCount(bit4Value);
				break;
			case 6: // count bit0~bit5
				final int bit5Value = ((value & 0x3F));
				falseCount = count - Integer.bitCount(bit5Value);
				break;
			case 7: // count bit0~bit6
				final int bit6Value = ((value & 0x7F));
				falseCount = count - Integer.bitCount(bit6Value);
				break;
			default:
				break;
			}
		}

		return falseCount;
	}

	/**
	 * Tests each of the eight bits in turn and counts the non-zero mask results, so 0xB4 gives 4
	 * and -1 gives 8.
	 */
	public static int trueBitsCount(final byte value) {
		int count = 0;

		final int bit7 = ((value & 0x80));
		count = ((0 == bit7) ? count : count + 1);
		final int bit6 = ((value & 0x40));
		count = ((0 == bit6) ? count : count + 1);
		final int bit5 = ((value & 0x20));
		count = ((0 == bit5) ? count : count + 1);
		final int bit4 = ((value & 0x10));
		count = ((0 == bit4) ? count : count + 1);
		final int bit3 = ((value & 0x08));
		count = ((0 == bit3) ? count : count + 1);
		final int bit2 = ((value & 0x04));
		count = ((0 == bit2) ? count : count + 1);
		final int bit1 = ((value & 0x02));
		count = ((0 == bit1) ? count : count + 1);
		final int bit0 = ((value & 0x01));
		count = ((0 == bit0) ? count : count + 1);

		return count;
	}

	/**
	 * Mirror of the full-byte set-bit count and always 8 minus it, so 0xB4 gives 4 and 0 gives 8.
	 */
	public static int falseBitsCount(final byte value) {
		int count = 0;

		final int bit7 = ((value & 0x80));
		count = ((0 == bit7) ? count + 1 : count);
		final int bit6 = ((value & 0x40));
		count = ((0 == bit6) ? count + 1 : count);
		final int bit5 = ((value & 0x20));
		count = ((0 == bit5) ? count + 1 : count);
		final int bit4 = ((value & 0x10));
		count = ((0 == bit4) ? count + 1 : count);
		final int bit3 = ((value & 0x08));
		count = ((0 == bit3) ? count + 1 : count);
		final int bit2 = ((value & 0x04));
		count = ((0 == bit2) ? count + 1 : count);
		final int bit1 = ((value & 0x02));
		count = ((0 == bit1) ? count + 1 : count);
		final int bit0 = ((value & 0x01));
		count = ((0 == bit0) ? count + 1 : count);

		return count;
	}
	
	/**
	 * Skips what available() reports can be read without blocking and returns the count skip
	 * reports; when nothing is available it returns that value, normally 0, without calling skip.
	 * Bytes that arrive later are left in the stream.
	 */
	public static long skipUnusedStream(final InputStream is) throws UniException {
		if (null == is) {
			throw new UniException("args.is.null");
		}
		
		try {
			final long availableCount = is.available();
			
			return (0L < availableCount) ? is.skip(availableCount) : availableCount; 
		} catch (final IOException ex) {
			throw new UniException(ex);
		}
	}

	/**
	 * Decodes the whole stream with the given encoding, UTF-8 when null or empty, into a fresh
	 * builder.
	 */
	public static String readString(final InputStream in,
			final String encoding) throws UniException {
		return readString(in, encoding, null, false);
	}

	/**
	 * An unknown encoding name makes the InputStreamReader constructor fail, which is wrapped in
	 * UniException; a UniException from the Reader overload is rethrown as is, so it is not
	 * wrapped twice. Neither the reader nor in is closed here, so the caller still owns the
	 * stream.
	 */
	public static String readString(final InputStream in, String encoding,
			StringBuilder sb, final boolean isAppend) throws UniException {
		if (null == in) {
			throw new UniException("args.is.null");
		} else if (StringUtils.isNullOrEmpty(encoding)) {
			encoding = "UTF-8";
		}

		try {
			final InputStreamReader reader = new InputStreamReader(in, encoding);
			return readString(reader, sb, isAppend);
		} catch (final UniException ex) {
			throw ex;
		} catch (final Exception ex) {
			throw new UniException(ex);
		}
	}

	public static String readString(final Reader reader) throws UniException {
		return readString(reader, null, false);
	}

	/**
	 * Reads to end of input in chunks of the current char buffer size. A null sb gets a new
	 * builder; for a passed builder, isAppend false clears it first and true keeps its text ahead
	 * of the new content, and that same builder is filled either way. The reader is left open.
	 */
	public static String readString(final Reader reader, StringBuilder sb,
			final boolean isAppend) throws UniException {
		if (null == reader) {
			throw new UniException("args.reader.null");
		} else {
			if (null == sb) {
				sb = new StringBuilder();
			} else if (!isAppend && 0 < sb.length()) {
				sb.setLength(0); // clear
			}
		}

		try {

			int len = 0;
			final char[] buffer = new char[charBufferSize];
			while (-1 != (len = reader.read(buffer))) {
				sb.append(buffer, 0, len);
			}

			return sb.toString();
		} catch (final Exception ex) {
			throw new UniException(ex);
		} 
	}

	// ///////////////////////////////////////////////////////////////////////////
	// file io
	public static final String getExtensionName(final File file)
			throws UniException {
		// Returns the text after the last dot of the name: "a.tar.gz" gives "gz", "name." gives
		// "", a name without a dot gives "", and ".profile" gives "profile".
		if (null == file) {
			throw new UniException("args.file.null");
		}

		final String fileName = file.getName();
		final int pos = fileName.lastIndexOf('.');
		return (-1 == pos) ? "" : fileName
				.substring(pos + 1);
	}

	/**
	 * 复制文件
	 * 
	 * @param src
	 *            源文件
	 * @param dest
	 *            目标文件
	 */
	public static void copyFile(final File src, final File dest)
			throws UniException {
		// Requires an existing regular source and a destination that is absent or a regular file;
		// the destination is created or truncated, fully rewritten, then given the source's
		// modification time.
		if (src == null) {
			throw new UniException("args.src.null");
		} else if (!src.exists()) {
			throw new UniException("args.src.notExists");
		} else if (!src.isFile()) {
			throw new UniException("args.src.invalid");
		} else if (dest == null) {
			throw new UniException("args.dest.null");
		} else if (dest.exists() && !dest.isFile()) {
			throw new UniException("args.dest.invalid");
		}

		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);

			int len = 0;
			final byte[] buffer = new byte[fileBufferSize];
			while (-1 != (len = in.read(buffer))) {
				out.write(buffer, 0, len);
			}

			// Both streams are closed before the timestamp is copied, so every byte is written
			// first, and nulling them keeps the finally block from closing them again.
			out.flush();
			closeQuietly(out);
			out = null;
			closeQuietly(in);
			in = null;

			dest.setLastModified(src.lastModified());
		} catch (final Exception ex) {
			throw new UniException(ex);
		} finally {
			closeQuietly(out);
			closeQuietly(in);
		}
	}

	/**
	 * 将目录全部文件复制到指定目录下
	 * 
	 * @param from
	 *            源
	 * @param to
	 *            目录
	 * @param replaces
	 *            更名：
	 */
	public static void copyDirectiory(final File from, final File to,
			final String[] replaces) throws UniException {
		// Copies the tree under from into to, creating to and its parents when missing and
		// recursing into every subdirectory except those named ".svn". Existing target files are
		// overwritten through copyFile.
		if (null == from) {
			throw new UniException("args.src.null");
		} else if (!from.exists()) {
			throw new UniException("args.src.notExists");
		} else if (!from.isDirectory()) {
			throw new UniException("args.src.invalid");
		} else if (null == to) {
			throw new UniException("args.dest.null");
		} else if (to.exists()) {
			if (!to.isDirectory()) {
				throw new UniException("args.dest.invalid");
			}
		} else if (!to.mkdirs()) {
			throw new UniException("mkdirs dest failed");
		}

		try {
			final File[] fileArr = from.listFiles(); // 获取源文件夹当前下的文件或目录
			final int length = (null == fileArr) ? 0 : fileArr.length;
			File childFileFrom = null;
			String fileName = null;
			for (int i = 0; i < length; ++i) {
				childFileFrom = fileArr[i];
				fileName = childFileFrom.getName();

				// start: 对目录则递归拷贝
				if (childFileFrom.isDirectory()) {
					// svn 管理的目录不需要复制
					if (!fileName.equals(".svn")) {
						copyDirectiory(childFileFrom, new File(to, fileName),
								replaces);
					}

					continue;
				}

				// replaces holds suffix and text pairs: for each pair whose suffix ends the
				// original name, its text is appended to the name, so {".tmpl", ".bak"} turns
				// "a.tmpl" into "a.tmpl.bak", and several matching pairs append in array order. An
				// odd-length array fails on the missing partner and surfaces as UniException.
				if (null != replaces) {
					String nameTemp = fileName, suffixTemp, rpTemp;
					for (int pos = 0, len = replaces.length; pos < len; pos += 2) {
						suffixTemp = replaces[pos];
						rpTemp = replaces[pos + 1];
						if (fileName.endsWith(suffixTemp)) {
							nameTemp += rpTemp;
						}
					}

					fileName = nameTemp;
				}

				copyFile(childFileFrom, new File(to, fileName));
			}
		} catch (final Exception ex) {
			throw new UniException(ex);
		}
	}

	/**
	 * 移动文件
	 * 
	 * @param src
	 *            源文件
	 * @param dest
	 *            目标文件
	 */
	public static void moveFile(final File src, final File dest)
			throws UniException {
		// The source may be a file or a directory. Whatever exists at dest is deleted recursively
		// first, then the source is renamed onto it, so a failed rename leaves dest's earlier
		// content already removed.
		if (src == null) {
			throw new UniException("args.src.null");
		} else if (!src.exists()) {
			throw new UniException("args.src.invalid");
		} else if (dest == null) {
			throw new UniException("args.dest.null");
		}

		if (!delAllFiles(dest)) {
			throw new UniException("Failed to remove args.dest");
		} else if (!src.renameTo(dest)) {
			throw new UniException("Failed to rename args.dest");
		}
	}

	/**
	 * 删除目录目标下的所有子文件和子文件夹
	 * 
	 * @param dir
	 *            文件或者文件夹
	 * @throws UniException
	 */
	public static boolean delAllFiles(final File dir) throws UniException {
		// Deletes dir itself along with everything under it, and also accepts a plain file; a
		// missing path counts as success. Returns false at the first entry that cannot be deleted,
		// with the entries already removed gone and the rest still in place.
		if (null == dir) {
			throw new UniException("args.file.null");
		} else if (!dir.exists()) {
			return true;
		}

		try {
			// Children must be removed before the directory, since deleting a non-empty directory
			// fails.
			if (dir.isDirectory()) {
				final File[] fileArr = dir.listFiles(); // 获取目录下的文件列表
				final int length = (null == fileArr) ? 0 : fileArr.length;
				File fileTemp = null;
				for (int i = 0; i < length; ++i) {
					fileTemp = fileArr[i];
					if (null == fileTemp) {
						continue;
					}

					if (fileTemp.isDirectory()) {
						if (!delAllFiles(fileTemp)) {
							return false;
						}
					} else if (!fileTemp.delete()) {
						return false;
					}
				}
			}

			return dir.delete();
		} catch (final UniException ex) {
			throw ex;
		} catch (final Exception ex) {
			throw new UniException(ex);
		}
	}

	/**
	 * Delegates using the BaseData's array, offset and count as the destination window.
	 */
	public static int readBytes(final File file, final int fileOffset,
			final BaseData dstBuffer) throws UniException {
		if (null == dstBuffer) {
			throw new UniException("args.buffer.null");
		}

		return readBytes(file, fileOffset, dstBuffer.getBuffer(),
				dstBuffer.getOffset(), dstBuffer.getCount());
	}

	/**
	 * Reads up to readLen bytes starting fileOffset bytes into the file and stores them from
	 * startingPos in dstBuffer. Returns how many were read, which is less than readLen when the
	 * file ends first and 0 when fileOffset is at or past the end.
	 */
	public static int readBytes(final File file, final int fileOffset,
			final byte[] dstBuffer, int startingPos, int readLen)
			throws UniException {
		if (null == file) {
			throw new UniException("args.file.null");
		} else if (!file.exists()) {
			throw new UniException("args.file.notExists");
		} else if (!file.isFile()) {
			throw new UniException("args.file.invalid");
		} else if (0 > fileOffset) {
			throw new UniException("args.position.range");
		} else if (null == dstBuffer) {
			throw new UniException("args.buffer.null");
		} else if (0 > startingPos) {
			throw new UniException("args.offset.range");
		}

		final int canReadLen = dstBuffer.length;
		if (0 > readLen || (startingPos + readLen) > canReadLen) {
			throw new UniException("args.count.range");
		} else if (0 == readLen) {
			// A zero length has to return here: reading zero bytes returns 0 rather than -1, so
			// the loop below would never end.
			return 0;
		}

		int count = 0;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);

			in.skip(fileOffset);

			int len;
			// read may return fewer bytes than asked, so the window advances by len each pass
			// until it is full or the file ends; asking for 10 and getting reads of 6 then 4
			// leaves readLen 0 and count 10.
			while (-1 != (len = in.read(dstBuffer, startingPos, readLen))) {
				startingPos += len;
				readLen -= len;
				count += len;

				if (0 == readLen) {
					break;
				}
			}
		} catch (final FileNotFoundException ffx) {
			throw new UniException("args.file.notExists", ffx);
		} catch (final IOException iox) {
			throw new UniException("args.file.invalid", iox);
		} finally {
			closeQuietly(in);
		}

		return count;
	}

	/**
	 * Reads the whole file as one string in the given encoding, UTF-8 when null or empty.
	 */
	public static String readTextFile(final File file, final String encoding)
			throws UniException {
		return readTextFile(file, encoding, null, false).toString();
	}

	/**
	 * Checks that the file exists as a regular file, then applies the same builder rules as
	 * readString: a null sb gets a new builder and isAppend false clears a passed one. Returns the
	 * builder that was filled.
	 */
	public static StringBuilder readTextFile(final File file,
			String encoding, StringBuilder sb, final boolean isAppend)
			throws UniException {
		if (null == file) {
			throw new UniException("args.file.null");
		} else if (!file.exists()) {
			throw new UniException("args.file.notExists");
		} else if (!file.isFile()) {
			throw new UniException("args.file.invalid");
		} else if (StringUtils.isNullOrEmpty(encoding)) {
			encoding = "UTF-8";
		}

		if (null == sb) {
			sb = new StringBuilder();
		} else if (!isAppend && 0 < sb.length()) {
			sb.setLength(0); // clear
		}

		InputStreamReader reader = null;
		try {
			final FileInputStream in = new FileInputStream(file);
			// If the reader cannot be built, as with an unknown encoding, the finally block only
			// sees a null reader, so the raw stream is closed here; otherwise closing the reader
			// also closes it.
			try {
				reader = new InputStreamReader(in, encoding);
			} catch (final Exception ex) {
				closeQuietly(in);
				throw ex;
			}

			int len = 0;
			final char[] buffer = new char[charBufferSize];
			while (-1 != (len = reader.read(buffer))) {
				sb.append(buffer, 0, len);
			}
		} catch (final Exception ex) {
			throw new UniException(ex);
		} finally {
			closeQuietly(reader);
		}

		return sb;
	}

	public static List<String> readTextFileLines(File file, String encoding)
			throws UniException {
		return readTextFileLines(file, encoding, null, false);
	}

	/**
	 * Splits the file into lines with BufferedReader, so each entry has its line terminator
	 * removed and an empty file adds nothing. lines follows the same null, append and clear rules
	 * as the builder variants, and the passed list is returned.
	 */
	public static List<String> readTextFileLines(final File file,
			String encoding, List<String> lines, final boolean isAppend)
			throws UniException {
		if (null == file) {
			throw new UniException("args.file.null");
		} else if (!file.exists()) {
			throw new UniException("args.file.notExists");
		} else if (!file.isFile()) {
			throw new UniException("args.file.invalid");
		} else if (StringUtils.isNullOrEmpty(encoding)) {
			encoding = "UTF-8";
		}

		if (null == lines) {
			lines = new ArrayList<String>();
		} else if (!isAppend && !lines.isEmpty()) {
			lines.clear();
		}

		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			final InputStreamReader inr = new InputStreamReader(in, encoding);
			final BufferedReader reader = new BufferedReader(inr);

			String line = null;
			while (null != (line = reader.readLine())) {
				lines.add(line);
			}

			// On success closing the reader chain also closes in; the finally call still closes in
			// when reading fails before this point.
			reader.close();
		} catch (final Exception ex) {
			throw new UniException(ex);
		} finally {
			closeQuietly(in);
		}

		return lines;
	}

	/**
	 * Writes text in the given encoding, UTF-8 by default, replacing or appending per isAppend,
	 * with null text treated as empty. The file must be absent or a regular file.
	 */
	public static void writeTextFile(File file, final String text,
			String encoding, final boolean isAppend) throws UniException {
		if (null == file) {
			throw new UniException("args.file.null");
		} else if (file.exists() && !file.isFile()) {
			throw new UniException("args.file.invalid");
		}

		if (StringUtils.isNullOrEmpty(encoding)) {
			encoding = "UTF-8";
		}

		final String writeText = (null == text) ? "" : text;

		OutputStreamWriter writer = null;
		try {
			// Replacing with empty text deletes and recreates the file, so no writer is opened and
			// the result is an empty file; appending empty text still opens the file, which
			// creates it when absent.
			if (!isAppend && writeText.isEmpty()) {
				file.delete();
				file.createNewFile();

				return;
			}

			final FileOutputStream out = new FileOutputStream(file, isAppend);
			try {
				// An unknown encoding fails here while writer is still null, so the raw stream
				// must be closed on this path; afterwards closing writer closes it.
				writer = new OutputStreamWriter(out, encoding);
			} catch (final Exception ex) {
				closeQuietly(out);
				throw ex;
			}

			writer.write(writeText);
			writer.flush();
		} catch (final Exception ex) {
			throw new UniException(ex);
		} finally {
			closeQuietly(writer);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	public static void writeToStream(final InputStream in,
			final OutputStream out) throws UniException {
		// Plain copy with no progress reporting and no digest.
		writeToStream(in, out, null, null);
	}

	public static void writeToStream(final InputStream in,
			final OutputStream out, final Progress progress)
			throws UniException {
		writeToStream(in, out, progress, null);
	}

	/**
	 * Copies is into os until is ends, reporting each chunk's size to progress when given. With a
	 * non-empty shaAlgorithmName, reads pass through a DigestInputStream, so the digest covers
	 * exactly the copied bytes and is returned via StringUtils.toHexString; otherwise "" is
	 * returned. An unknown algorithm fails before any byte is copied. os is neither flushed nor
	 * closed.
	 */
	public static String writeToStream(final InputStream is,
			final OutputStream os, final Progress progress,
			final String shaAlgorithmName) throws UniException {
		if (null == is) {
			throw new UniException("args.is.null");
		} else if (null == os) {
			throw new UniException("args.os.null");
		}

		MessageDigest sha = null;
		DigestInputStream dis = null;
		try {
			InputStream toInputStream = null;
			// a digest is computed only when an algorithm name is given
			if (StringUtils.isNotEmpty(shaAlgorithmName)) {
				sha = MessageDigest.getInstance(shaAlgorithmName);
				dis = new DigestInputStream(is, sha);
				toInputStream = dis;
			} else {
				sha = null;
				dis = null;
				toInputStream = is;
			}

			int len = 0;
			final byte[] buffer = new byte[byteBufferSize];
			while (-1 != (len = toInputStream.read(buffer))) {
				os.write(buffer, 0, len);

				if (null != progress) {
					progress.incProgress(len);
				}
			}

			return ((null != sha) ? StringUtils.toHexString(sha.digest()) : "");
		} catch (final Exception ex) {
			throw new UniException(ex);
		} finally {
			// Closing dis closes is as well, so requesting a digest hands closing of the input to
			// this method; without one, is stays open.
			closeQuietly(dis);
		}
	}

	/**
	 * Copies until the input ends, since -1 means no byte limit.
	 */
	public static void writeTo(final InputStream in, final OutputStream out,
			final Progress progress) throws UniException {
		writeTo(in, out, -1, progress);
	}

	/**
	 * Copies at most maxWriteByteCount bytes from in to out; a negative limit means until end of
	 * input and 0 returns at once. Neither stream is closed.
	 */
	public static void writeTo(final InputStream in, final OutputStream out,
			int maxWriteByteCount, final Progress progress)
			throws UniException {
		if (null == in) {
			throw new UniException("args.input.null");
		} else if (null == out) {
			throw new UniException("args.output.null");
		} else if (0 == maxWriteByteCount) {
			return;
		}

		try {
			int len = 0, writeCount = byteBufferSize;
			final byte[] buffer = new byte[byteBufferSize];
			while (0 != maxWriteByteCount) {
				// The request size only shrinks toward the remaining limit: with an 8192 buffer
				// and a limit of 10000, the first read asks for 8192; if all arrive, 1808 remain,
				// the next read asks for 1808, and the loop then stops at 0.
				if (maxWriteByteCount > 0 && writeCount > maxWriteByteCount) {
					writeCount = maxWriteByteCount;
				}

				if (-1 == (len = in.read(buffer, 0, writeCount))) {
					break;
				}

				out.write(buffer, 0, len);

				// A negative limit is never decremented, so then the loop ends only at end of
				// input.
				if (maxWriteByteCount > 0) {
					maxWriteByteCount -= len;
				}

				if (null != progress) {
					progress.incProgress(len);
				}
			}
		} catch (final Exception ex) {
			throw new UniException(ex);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	public static void compressFile(final File dir, final File zipFile)
			throws UniException {
		// Zips without a name prefix or digest.
		compressFile(dir, zipFile, null, null);
	}

	public static void compressFile(final File dir, final File zipFile,
			final String prefixName) throws UniException {
		compressFile(dir, zipFile, prefixName, null);
	}

	/**
	 * Writes dir, a single file or a directory, into a new or truncated zipFile. With a digest
	 * algorithm the compressed bytes pass through a DigestOutputStream on the way to the file and
	 * the returned text is that digest; otherwise "". The top directory gets no entry of its own:
	 * its contents are named relative to it, under prefixName when given.
	 */
	public static String compressFile(final File dir, final File zipFile,
			final String prefixName, final String shaAlgorithmName)
			throws UniException {
		if (null == dir) {
			throw new UniException("args.dir.null");
		} else if (!dir.exists()) {
			throw new UniException("args.dir.notExists");
		} else if (null == zipFile) {
			throw new UniException("arg.zipFile.null");
		} else if (zipFile.exists() && !zipFile.isFile()) {
			throw new UniException("arg.zipFile.invalid");
		}

		MessageDigest sha = null;
		ZipOutputStream zos = null;
		try {
			OutputStream toOutputStream = new FileOutputStream(zipFile);
			if (StringUtils.isNullOrEmpty(shaAlgorithmName)) {
				sha = null;
			} else {
				sha = MessageDigest.getInstance(shaAlgorithmName);
				toOutputStream = new DigestOutputStream(toOutputStream, sha);
			}

			zos = new ZipOutputStream(toOutputStream);

			// For a single file the prefix is joined to the name with no separator, so prefix "p/"
			// gives "p/a.txt" while prefix "p" gives "pa.txt".
			if (dir.isFile()) {
				final String dirName = dir.getName();
				if (StringUtils.isNullOrEmpty(prefixName)) {
					addFileToZip(zos, dir, dirName);
				} else {
					addFileToZip(zos, dir, prefixName + dirName);
				}
			} else {
				addDirToZip(zos, dir, prefixName);
			}
		} catch (final Exception ex) {
			throw new UniException(ex);
		} finally {
			// Closing the zip stream writes the archive's trailing data and closes the digest and
			// file streams beneath it.
			closeQuietly(zos);
		}

		// the digest is taken after closing, so it covers the complete zip file
		return ((null != sha) ? StringUtils.toHexString(sha.digest())
				: "");
	}

	/**
	 * Adds each child of dir, recursing into subdirectories with the child's path as the new
	 * prefix; non-directories, unreadable listings and empty directories add nothing, so empty
	 * folders never appear. With no prefix, a tree holding sub/a.txt and b.txt yields "sub/a.txt"
	 * and "b.txt"; with prefix "p", "p/sub/a.txt" and "p/b.txt".
	 */
	private static void addDirToZip(final ZipOutputStream zos, final File dir,
			final String prefixName) throws UniException {
		if (!dir.isDirectory()) {
			return;
		}

		final File[] fileList = dir.listFiles();
		if (null == fileList) {
			return;
		}

		final int len = fileList.length;
		if (0 == len) {
			return;
		}

		File fileTemp = null;
		if (StringUtils.isNullOrEmpty(prefixName)) {
			for (int i = 0; i < len; ++i) {
				fileTemp = fileList[i];
				if (null == fileTemp) {
					continue;
				}

				final String fileName = fileTemp.getName();
				if (fileTemp.isDirectory()) {
					addDirToZip(zos, fileTemp, fileName);
				} else {
					addFileToZip(zos, fileTemp, fileName);
				}
			}
		} else {
			String fileName = null;
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < len; ++i) {
				fileTemp = fileList[i];
				if (null == fileTemp) {
					continue;
				}

				fileName = fileTemp.getName();

				// The builder is reused for every child, so it is cleared before each entry name
				// is built.
				sb.setLength(0);
				sb.append(prefixName).append('/').append(fileName); // ZipEntry
																	// must use
																	// '/'

				fileName = sb.toString();
				if (fileTemp.isDirectory()) {
					addDirToZip(zos, fileTemp, fileName);
				} else {
					addFileToZip(zos, fileTemp, fileName);
				}
			}
		}
	}

	/**
	 * prefixName is used as the whole entry name; anything that is not a regular file is skipped
	 * without an entry.
	 */
	private static void addFileToZip(final ZipOutputStream zos, final File file,
			final String prefixName) throws UniException {
		if (!file.isFile()) {
			return;
		}

		FileInputStream fis = null;
		try {
			final ZipEntry zipEntry = new ZipEntry(prefixName);
			// putNextEntry also closes the previous entry, so no closeEntry call is needed between
			// files; the last entry is finished when compressFile closes the zip stream.
			zos.putNextEntry(zipEntry);

			fis = new FileInputStream(file);
			int count = 0;
			final byte[] buffer = new byte[IOUtils.fileBufferSize];
			while (-1 != (count = fis.read(buffer))) {
				zos.write(buffer, 0, count);
			}
		} catch (final Exception ex) {
			throw new UniException(ex);
		} finally {
			// Only the file stream is closed; the zip stream stays open for the next entry.
			closeQuietly(fis);
		}
	}
}
