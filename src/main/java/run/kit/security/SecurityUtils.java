package run.kit.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import run.kit.common.UniException;
import run.kit.url.URLUtils;
import run.kit.utils.IOUtils;
import run.kit.utils.Progress;
import run.kit.utils.StringUtils;

public class SecurityUtils {
	public static PasswordLevel getPasswordLevel(String password) {
		if (null == password) {
			return new PasswordLevel();
		}

		int length = password.length();
		if (length == 0) {
			return new PasswordLevel();
		}

		int countNumber = 0;
		int countLetter = 0;
		int countOther = 0;
		for (int i = 0; i < length; i++) {
			char character = password.charAt(i);
			if (Character.isDigit(character)) {
				countNumber++;
			} else if (Character.isLetter(character)) {
				countLetter++;
			} else {
				countOther++;
			}
		}

		return new PasswordLevel(password, countNumber, countLetter, countOther);
	}

	/**
	 * 验证字符串是否是合法的MD5哈希值。
	 * 
	 * @param str
	 *            字符串
	 * @return 是否合法
	 */
	public static boolean validMD5(String str) {
		if (null == str) {
			return false;
		}

		// 长度不符
		if (32 != str.length()) {
			return false;
		}

		return str.matches("^([0-9a-fA-F]+)$");
	}

	/**
	 * 验证字符串是否是合法的SHA1哈希值。
	 * 
	 * @param str
	 *            字符串
	 * @return 是否合法
	 */
	public static boolean validSHA1(String str) {
		if (null == str) {
			return false;
		}

		// 长度不符
		if (40 != str.length()) {
			return false;
		}

		return str.matches("^([0-9a-fA-F]+)$");
	}

	/**
	 * 获取字节数组的MD5哈希字符串(32字节，小写字母)。
	 * 
	 * @param buff
	 *            字节数组
	 * @return MD5哈希字符串
	 */
	public static String getMD5(byte[] buff) throws UniException {
		byte[] bs = getMD5Bytes(buff);
		if (null == bs) {
			return "";
		}
		return StringUtils.toHexString(bs, false);
	}

	/**
	 * 获取字节数组的MD5哈希字符串(32字节)。
	 * 
	 * @param buff
	 *            字节数组
	 * @param lower
	 *            字符串是否小写字母
	 * @return MD5哈希字符串
	 */
	public static String getMD5(byte[] buff, boolean lower) throws UniException {
		byte[] bs = getMD5Bytes(buff);
		if (null == bs) {
			return "";
		}
		return StringUtils.toHexString(bs, lower);
	}

	/**
	 * 获取字符串的MD5哈希字符串(32字节，小写字母)。
	 * 
	 * @param str
	 *            字符串
	 * @return MD5哈希字符串
	 */
	public static String getMD5(String str) throws UniException {
		return getMD5(str, null, false);
	}

	/**
	 * 获取字符串的MD5哈希字符串(32字节，小写字母)。
	 * 
	 * @param str
	 *            字符串
	 * @param charset
	 *            字符集
	 * @return MD5哈希字符串
	 */
	public static String getMD5(String str, String charset) throws UniException {
		return getMD5(str, charset, false);
	}

	/**
	 * 获取字符串的MD5哈希字符串(32字节)。
	 * 
	 * @param str
	 *            字符串
	 * @param lower
	 *            字符串是否小写字母
	 * @return MD5哈希字符串
	 */
	public static String getMD5(String str, boolean lower) throws UniException {
		return getMD5(str, null, lower);
	}

	/**
	 * 获取字符串的MD5哈希字符串(32字节)。
	 * 
	 * @param str
	 *            字符串
	 * @param charset
	 *            字符集
	 * @param lower
	 *            字符串是否小写字母
	 * @return MD5哈希字符串
	 */
	public static String getMD5(String str, String charset, boolean lower)
			throws UniException {
		if (StringUtils.isNullOrEmpty(charset)) {
			charset = "UTF-8";
		}
		try {
			return getMD5(str.getBytes(charset), lower);
		} catch (UnsupportedEncodingException e) {
			throw new UniException(e);
		}
	}

	/**
	 * 获取输入流的MD5哈希字符串(32字节，小写字母)。
	 * 
	 * @param is
	 *            输入流
	 * @return MD5哈希字符串
	 */
	public static String getMD5(InputStream is) throws UniException {
		return StringUtils.toHexString(getMD5Bytes(is, null), false);
	}

	/**
	 * 获取输入流的MD5哈希字符串(32字节)。
	 * 
	 * @param is
	 *            输入流
	 * @param lower
	 *            字符串是否小写字母
	 * @return MD5哈希字符串
	 */
	public static String getMD5(InputStream is, boolean lower)
			throws UniException {
		return StringUtils.toHexString(getMD5Bytes(is, null), lower);
	}

	/**
	 * 获取输入流的MD5哈希字符串(32字节，小写字母)。
	 * 
	 * @param is
	 *            输入流
	 * @param progress
	 *            进度条
	 * @return MD5哈希字符串
	 */
	public static String getMD5(InputStream is, Progress progress)
			throws UniException {
		return StringUtils.toHexString(getMD5Bytes(is, progress), false);
	}

	/**
	 * 获取输入流的MD5哈希字符串(32字节)。
	 * 
	 * @param is
	 *            输入流
	 * @param progress
	 *            进度条
	 * @param lower
	 *            字符串是否小写字母
	 * @return MD5哈希字符串
	 */
	public static String getMD5(InputStream is, Progress progress, boolean lower)
			throws UniException {
		return StringUtils.toHexString(getMD5Bytes(is, progress), lower);
	}

	/**
	 * 获取字符串的MD5哈希字节数组。
	 * 
	 * @param str
	 *            字符串
	 * @return MD5哈希字节数组
	 */
	public static byte[] getMD5Bytes(String str) throws UniException {
		return getMD5Bytes(str, null);
	}

	/**
	 * 获取字符串的MD5哈希字节数组。
	 * 
	 * @param str
	 *            字符串
	 * @param charset
	 *            字符集
	 * @return MD5哈希字节数组
	 */
	public static byte[] getMD5Bytes(String str, String charset)
			throws UniException {
		if (StringUtils.isNullOrEmpty(charset)) {
			charset = "UTF-8";
		}
		try {
			return getMD5Bytes(str.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			throw new UniException(e);
		}
	}

	/**
	 * 获取字节数组的MD5哈希字节数组。
	 * 
	 * @param buff
	 *            字节数组
	 * @return MD5哈希字节数组
	 */
	public static byte[] getMD5Bytes(byte[] buff) throws UniException {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(buff);
			return md.digest();
		} catch (Exception e) {
			throw new UniException(e);
		}
	}

	/**
	 * 获取字节数组中部分数据的MD5哈希字节数组。
	 * 
	 * @param buff
	 *            字节数组
	 * @param offset
	 *            偏移量
	 * @param count
	 *            字节数
	 * @return MD5哈希字节数组
	 */
	public static byte[] getMD5Bytes(byte[] buff, int offset, int count)
			throws UniException {
		if (null == buff) {
			throw new UniException("args.buffer.null");
		}

		if (offset < 0) {
			throw new UniException("args.offset.range");
		}

		if (count < 0) {
			throw new UniException("args.count.range");
		}

		int length = buff.length;
		if (offset + count > length) {
			throw new UniException("args.count.range");
		}

		if (length == 0) {
			return getMD5Bytes(buff);
		}

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(buff, offset, count);
			return md.digest();
		} catch (Exception e) {
			throw new UniException(e);
		}
	}

	/**
	 * 获取输入流的MD5哈希字节数组。
	 * 
	 * @param is
	 *            输入流
	 * @return MD5哈希字节数组
	 */
	public static byte[] getMD5Bytes(InputStream is) throws UniException {
		return getMD5Bytes(is, null);
	}

	/**
	 * 获取输入流的MD5哈希字节数组。
	 * 
	 * @param is
	 *            输入流
	 * @param progress
	 *            进度条
	 * @return MD5哈希字节数组
	 */
	public static byte[] getMD5Bytes(InputStream is, Progress progress)
			throws UniException {
		if (null == is) {
			throw new UniException("args.is.null");
		}

		DigestInputStream dis = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			dis = new DigestInputStream(is, md);
			int c;
			byte[] buff = new byte[IOUtils.getByteBufferSize()];
			while (-1 != (c = dis.read(buff))) {
				if (null != progress) {
					progress.incProgress(c);
				}
			}
			return md.digest();
		} catch (Exception e) {
			throw new UniException(e);
		} finally {
			IOUtils.closeQuietly(dis);
		}
	}

	/**
	 * 获取文件的MD5哈希字符串(32字节，小写字母)。
	 * 
	 * @param file
	 *            文件
	 * @return MD5哈希字符串
	 */
	public static String getMD5(File file) throws UniException {
		return StringUtils.toHexString(getMD5Bytes(file, null), false);
	}

	/**
	 * 获取文件的MD5哈希字符串(32字节)。
	 * 
	 * @param file
	 *            文件
	 * @param lower
	 *            字符串是否小写字母
	 * @return MD5哈希字符串
	 */
	public static String getMD5(File file, boolean lower) throws UniException {
		return StringUtils.toHexString(getMD5Bytes(file, null), lower);
	}

	/**
	 * 获取文件的MD5哈希字符串(32字节，小写字母)。
	 * 
	 * @param file
	 *            文件
	 * @param progress
	 *            进度条
	 * @return MD5哈希字符串
	 */
	public static String getMD5(File file, Progress progress)
			throws UniException {
		return StringUtils.toHexString(getMD5Bytes(file, progress), false);
	}

	/**
	 * 获取文件的MD5哈希字符串(32字节)。
	 * 
	 * @param file
	 *            文件
	 * @param progress
	 *            进度条
	 * @param lower
	 *            字符串是否小写字母
	 * @return MD5哈希字符串
	 */
	public static String getMD5(File file, Progress progress, boolean lower)
			throws UniException {
		return StringUtils.toHexString(getMD5Bytes(file, progress), lower);
	}

	/**
	 * 获取指定文件的MD5哈希字节数组。
	 * 
	 * @param file
	 *            文件
	 * @param progress
	 *            进度条
	 * @return MD5哈希字节数组
	 */
	public static byte[] getMD5Bytes(File file, Progress progress)
			throws UniException {
		if (null == file || !file.exists() || !file.isFile()) {
			throw new UniException("args.file.invalid");
		}

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			return getMD5Bytes(fis, progress);
		} catch (UniException e) {
			throw e;
		} catch (Exception e) {
			throw new UniException(e);
		} finally {
			IOUtils.closeQuietly(fis);
		}
	}

	/**
	 * 获取字节数组的SHA-1哈希字符串(40字节，小写字母)。
	 * 
	 * @param buff
	 *            字节数组
	 * @return SHA-1哈希字符串
	 */
	public static String getSHA1(byte[] buff) throws UniException {
		byte[] bs = getSHA1Bytes(buff);
		if (null == bs) {
			return "";
		}
		return StringUtils.toHexString(bs, false);
	}

	/**
	 * 获取字节数组的SHA-1哈希字符串(40字节)。
	 * 
	 * @param buff
	 *            字节数组
	 * @param lower
	 *            字符串是否小写字母
	 * @return SHA-1哈希字符串
	 */
	public static String getSHA1(byte[] buff, boolean lower)
			throws UniException {
		byte[] bs = getSHA1Bytes(buff);
		if (null == bs) {
			return "";
		}
		return StringUtils.toHexString(bs, lower);
	}

	/**
	 * 获取字符串的SHA-1哈希字符串(40字节，小写字母)。
	 * 
	 * @param str
	 *            字符串
	 * @return SHA-1哈希字符串
	 */
	public static String getSHA1(String str) throws UniException {
		return getSHA1(str, null, false);
	}

	/**
	 * 获取字符串的SHA-1哈希字符串(40字节，小写字母)。
	 * 
	 * @param str
	 *            字符串
	 * @param charset
	 *            字符集
	 * @return SHA-1哈希字符串
	 */
	public static String getSHA1(String str, String charset)
			throws UniException {
		return getSHA1(str, charset, false);
	}

	/**
	 * 获取字符串的SHA-1哈希字符串(40字节)。
	 * 
	 * @param str
	 *            字符串
	 * @param lower
	 *            字符串是否小写字母
	 * @return SHA-1哈希字符串
	 */
	public static String getSHA1(String str, boolean lower)
			throws UniException {
		return getSHA1(str, null, lower);
	}

	/**
	 * 获取字符串的SHA-1哈希字符串(40字节)。
	 * 
	 * @param str
	 *            字符串
	 * @param charset
	 *            字符集
	 * @param lower
	 *            字符串是否小写字母
	 * @return SHA-1哈希字符串
	 */
	public static String getSHA1(String str, String charset, boolean lower)
			throws UniException {
		if (StringUtils.isNullOrEmpty(charset)) {
			charset = "UTF-8";
		}
		try {
			return getSHA1(str.getBytes(charset), lower);
		} catch (UnsupportedEncodingException e) {
			throw new UniException(e);
		}
	}

	/**
	 * 获取输入流的SHA-1哈希字符串(40字节，小写字母)。
	 * 
	 * @param is
	 *            输入流
	 * @return SHA-1哈希字符串
	 */
	public static String getSHA1(InputStream is) throws UniException {
		return StringUtils.toHexString(getSHA1Bytes(is, null), false);
	}

	/**
	 * 获取输入流的SHA-1哈希字符串(40字节)。
	 * 
	 * @param is
	 *            输入流
	 * @param lower
	 *            字符串是否小写字母
	 * @return SHA-1哈希字符串
	 */
	public static String getSHA1(InputStream is, boolean lower)
			throws UniException {
		return StringUtils.toHexString(getSHA1Bytes(is, null), lower);
	}

	/**
	 * 获取输入流的SHA-1哈希字符串(40字节，小写字母)。
	 * 
	 * @param is
	 *            输入流
	 * @param progress
	 *            进度条
	 * @return SHA-1哈希字符串
	 */
	public static String getSHA1(InputStream is, Progress progress)
			throws UniException {
		return StringUtils.toHexString(getSHA1Bytes(is, progress), false);
	}

	/**
	 * 获取输入流的SHA-1哈希字符串(40字节)。
	 * 
	 * @param is
	 *            输入流
	 * @param progress
	 *            进度条
	 * @param lower
	 *            字符串是否小写字母
	 * @return SHA-1哈希字符串
	 */
	public static String getSHA1(InputStream is, Progress progress,
			boolean lower) throws UniException {
		return StringUtils.toHexString(getSHA1Bytes(is, progress), lower);
	}

	/**
	 * 获取字符串的SHA-1哈希字节数组。
	 * 
	 * @param str
	 *            字符串
	 * @return SHA-1哈希字节数组
	 */
	public static byte[] getSHA1Bytes(String str) throws UniException {
		return getSHA1Bytes(str, null);
	}

	/**
	 * 获取字符串的SHA-1哈希字节数组。
	 * 
	 * @param str
	 *            字符串
	 * @param charset
	 *            字符集
	 * @return SHA-1哈希字节数组
	 */
	public static byte[] getSHA1Bytes(String str, String charset)
			throws UniException {
		if (StringUtils.isNullOrEmpty(charset)) {
			charset = "UTF-8";
		}
		try {
			return getSHA1Bytes(str.getBytes(charset));
		} catch (UnsupportedEncodingException e) {
			throw new UniException(e);
		}
	}

	/**
	 * 获取字节数组的SHA-1哈希字节数组。
	 * 
	 * @param buff
	 *            字节数组
	 * @return SHA-1哈希字节数组
	 */
	public static byte[] getSHA1Bytes(byte[] buff) throws UniException {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			md.update(buff);
			return md.digest();
		} catch (Exception e) {
			throw new UniException(e);
		}
	}

	/**
	 * 获取字节数组中部分数据的SHA-1哈希字节数组。
	 * 
	 * @param buff
	 *            字节数组
	 * @param offset
	 *            偏移量
	 * @param count
	 *            字节数
	 * @return SHA-1哈希字节数组
	 */
	public static byte[] getSHA1Bytes(byte[] buff, int offset, int count)
			throws UniException {
		if (null == buff) {
			throw new UniException("args.buffer.null");
		}

		if (offset < 0) {
			throw new UniException("args.offset.range");
		}

		if (count < 0) {
			throw new UniException("args.count.range");
		}

		int length = buff.length;
		if (offset + count > length) {
			throw new UniException("args.count.range");
		}

		if (length == 0) {
			return getSHA1Bytes(buff);
		}

		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			md.update(buff, offset, count);
			return md.digest();
		} catch (Exception e) {
			throw new UniException(e);
		}
	}

	/**
	 * 获取输入流的SHA-1哈希字节数组。
	 * 
	 * @param is
	 *            输入流
	 * @return SHA-1哈希字节数组
	 */
	public static byte[] getSHA1Bytes(InputStream is) throws UniException {
		return getSHA1Bytes(is, null);
	}

	/**
	 * 获取输入流的SHA-1哈希字节数组。
	 * 
	 * @param is
	 *            输入流
	 * @param progress
	 *            进度条
	 * @return SHA-1哈希字节数组
	 */
	public static byte[] getSHA1Bytes(InputStream is, Progress progress)
			throws UniException {
		if (null == is) {
			throw new UniException("args.is.null");
		}

		DigestInputStream dis = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			dis = new DigestInputStream(is, md);
			int c;
			byte[] buff = new byte[IOUtils.getByteBufferSize()];
			while (-1 != (c = dis.read(buff))) {
				if (null != progress) {
					progress.incProgress(c);
				}
			}
			return md.digest();
		} catch (Exception e) {
			throw new UniException(e);
		} finally {
			IOUtils.closeQuietly(dis);
		}
	}

	/**
	 * 获取文件的SHA1哈希字符串(40字节，小写字母)。
	 * 
	 * @param file
	 *            文件
	 * @return SHA1哈希字符串
	 */
	public static String getSHA1(File file) throws UniException {
		return StringUtils.toHexString(getSHA1Bytes(file, null), false);
	}

	/**
	 * 获取文件的SHA1哈希字符串(40字节)。
	 * 
	 * @param file
	 *            文件
	 * @param lower
	 *            字符串是否小写字母
	 * @return SHA1哈希字符串
	 */
	public static String getSHA1(File file, boolean lower) throws UniException {
		return StringUtils.toHexString(getSHA1Bytes(file, null), lower);
	}

	/**
	 * 获取文件的SHA1哈希字符串(40字节，小写字母)。
	 * 
	 * @param file
	 *            文件
	 * @param progress
	 *            进度条
	 * @return SHA1哈希字符串
	 */
	public static String getSHA1(File file, Progress progress)
			throws UniException {
		return StringUtils.toHexString(getSHA1Bytes(file, progress), false);
	}

	/**
	 * 获取文件的SHA1哈希字符串(40字节)。
	 * 
	 * @param file
	 *            文件
	 * @param progress
	 *            进度条
	 * @param lower
	 *            字符串是否小写字母
	 * @return SHA1哈希字符串
	 */
	public static String getSHA1(File file, Progress progress, boolean lower)
			throws UniException {
		return StringUtils.toHexString(getSHA1Bytes(file, progress), lower);
	}

	/**
	 * 获取指定文件的SHA1哈希字节数组。
	 * 
	 * @param file
	 *            文件
	 * @param progress
	 *            进度条
	 * @return SHA1哈希字节数组
	 */
	public static byte[] getSHA1Bytes(File file, Progress progress)
			throws UniException {
		if (null == file || !file.exists() || !file.isFile()) {
			throw new UniException("args.file.invalid");
		}

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			return getSHA1Bytes(fis, progress);
		} catch (UniException e) {
			throw e;
		} catch (Exception e) {
			throw new UniException(e);
		} finally {
			IOUtils.closeQuietly(fis);
		}
	}

	/**
	 * 获取签名的源字符串。
	 * 
	 * @param map
	 *            参数集合
	 * @param secret
	 *            密钥
	 * @return 签名的源字符串
	 */
	public static String getSignSource(Map<String, String> map, String secret) {
		return getSignSource(map, secret, null);
	}

	/**
	 * 获取签名的源字符串。
	 * 
	 * @param map
	 *            参数集合
	 * @param secret
	 *            密钥
	 * @param sb
	 *            缓冲区
	 * @return 签名的源字符串
	 */
	public static String getSignSource(Map<String, String> map, String secret,
			StringBuilder sb) {
		if (null == sb) {
			sb = new StringBuilder();
		} else if (sb.length() > 0) {
			sb.setLength(0);
		}

		// 排序Key
		Set<String> keySet = map.keySet();
		int l = keySet.size();
		String[] keys = new String[l];
		keySet.toArray(keys);
		Arrays.sort(keys);

		// 格式化请求参数
		for (int i = 0; i < l; i++) {
			String key = keys[i];
			if (key.equals("sign")) {
				continue;
			}
			String val = map.get(key);
			if (null == val) {
				val = "";
			}
			sb.append(key);
			sb.append("=");
			sb.append(val);
			sb.append('&');
		}

		// 附带密钥
		sb.append("secret");
		sb.append('=');
		sb.append(secret);

		return sb.toString();
	}

	/**
	 * 获取参数的签名(MD5)。
	 * 
	 * @param map
	 *            参数集合
	 * @param secret
	 *            密钥
	 * @return 签名
	 */
	public static String getMD5Sign(Map<String, String> map, String secret)
			throws UniException {
		if (null == map) {
			return "";
		}

		map.put("sign_type", "md5");
		map.put("sign", getMD5(getSignSource(map, secret, null)));

		return URLUtils.getQueryString(map, null, null, false);
	}

	/**
	 * 验证参数的签名(MD5)是正确。
	 * 
	 * @param map
	 *            参数集合
	 * @param secret
	 *            密钥
	 * @return 是否正确
	 */
	public static boolean verifyMD5Sign(Map<String, String> map, String secret)
			throws UniException {
		try {
			// 指定的签名方式
			String signType = map.get("sign_type");
			if (!"md5".equals(signType)) {
				return false;
			}

			// 签名是否合法
			String sign = map.get("sign");
			if (!SecurityUtils.validMD5(sign)) {
				return false;
			}

			// 获取合法签名
			String signSource = SecurityUtils.getSignSource(map, secret);
			String validSign = SecurityUtils.getMD5(signSource);

			// 判断签名是否有效
			if (!MessageDigest.isEqual(sign.getBytes(StandardCharsets.UTF_8),
					validSign.getBytes(StandardCharsets.UTF_8))) {
				return false;
			}

			return true;
		} catch (UniException e) {
			throw e;
		} catch (Exception e) {
			throw new UniException(e);
		}
	}

	/**
	 * 获取参数的签名(SHA1)。
	 * 
	 * @param map
	 *            参数集合
	 * @param secret
	 *            密钥
	 * @return 签名
	 */
	public static String getSHA1Sign(Map<String, String> map, String secret)
			throws UniException {
		if (null == map) {
			return "";
		}

		map.put("sign_type", "sha1");
		map.put("sign", getSHA1(getSignSource(map, secret, null)));

		return URLUtils.getQueryString(map, null, null, false);
	}

	/**
	 * 验证参数的签名(SHA1)是正确。
	 * 
	 * @param map
	 *            参数集合
	 * @param secret
	 *            密钥
	 * @return 是否正确
	 */
	public static boolean verifySHA1Sign(Map<String, String> map, String secret)
			throws UniException {
		try {
			// 指定的签名方式
			String signType = map.get("sign_type");
			if (!"sha1".equals(signType)) {
				return false;
			}

			// 签名是否合法
			String sign = map.get("sign");
			if (!SecurityUtils.validSHA1(sign)) {
				return false;
			}

			// 获取合法签名
			String signSource = SecurityUtils.getSignSource(map, secret);
			String validSign = SecurityUtils.getSHA1(signSource);

			// 判断签名是否有效
			if (!MessageDigest.isEqual(sign.getBytes(StandardCharsets.UTF_8),
					validSign.getBytes(StandardCharsets.UTF_8))) {
				return false;
			}

			return true;
		} catch (UniException e) {
			throw e;
		} catch (Exception e) {
			throw new UniException(e);
		}
	}
}
