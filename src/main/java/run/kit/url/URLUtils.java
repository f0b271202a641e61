/*
 * URL-encodes and decodes text and converts between parameter maps and query strings.
 * getQueryString builds "k=v&k2=v2" with every key and value encoded, and HttpUtils uses it for
 * request parameters. One parseQueryString form splits on "&" and decodes values; the other
 * matches a key pattern without decoding. The convert methods flatten multi-value parameter maps
 * into single strings. Charset arguments default to UTF-8 when null or empty.
 */
package run.kit.url;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import run.kit.common.UniException;
import run.kit.utils.ArrayUtils;
import run.kit.utils.StringUtils;

public class URLUtils {

	/**
	 * A key starts with a letter, digit, underscore or dot and may then also hold hyphens; the
	 * value is everything after the first "=", possibly empty. "a-b=1=2" gives key "a-b" and value
	 * "1=2", while "-a=1" does not match.
	 */
	private static final Pattern KVP_PATTERN = Pattern.compile(
	    "([_.a-zA-Z0-9][-_.a-zA-Z0-9]*)[=](.*)"
	); //: Key-Value Pair Pattern

	public static String encodeURL(String text) throws UniException {
		return encodeURL(text, null);
	}
	
	/**
	 * URLEncoder uses form encoding, so a space becomes "+" rather than "%20"; null or empty text
	 * gives "".
	 */
	public static String encodeURL(String text, String charset) throws UniException {
		if (StringUtils.isNullOrEmpty(text)) {
			return "";
		}
		if (StringUtils.isNullOrEmpty(charset)) charset = "UTF-8";
		try {
			return URLEncoder.encode(text, charset);
		} catch (UnsupportedEncodingException e) {
			throw new UniException(e);
		}
	}
	
	public static String decodeURL(String text) throws UniException {
		return decodeURL(text, null);
	}
	
	/**
	 * Decoding turns "+" back into a space; a malformed "%" sequence makes URLDecoder throw
	 * IllegalArgumentException, which is not caught here.
	 */
	public static String decodeURL(String text, String charset) throws UniException {
		if (StringUtils.isNullOrEmpty(text)) {
			return "";
		}
		if (StringUtils.isNullOrEmpty(charset)) charset = "UTF-8";
		try {
			return URLDecoder.decode(text, charset);
		} catch (UnsupportedEncodingException e) {
			throw new UniException(e);
		}
	}

	/**
	 * Values are not URL-decoded, pairs whose key fails KVP_PATTERN are dropped, and a later
	 * duplicate key overwrites an earlier one.
	 */
	public static Map<String, String> parseQueryString(String queryString) {
		if (StringUtils.isNullOrEmpty(queryString)) return new HashMap<String, String>();
		return parseKeyValuePair(queryString, "\\&");
	}
	
	public static String getQueryString(Map<String, String> params) throws UniException {
		return getQueryString(params, null, null, false);
	}

	public static String getQueryString(Map<String, String> params, String charset) throws UniException {
		return getQueryString(params, charset, null, false);
	}

	public static String getQueryString(Map<String, String> params, StringBuilder buff, boolean sign) throws UniException {
		return getQueryString(params, null, buff, sign);
	}

	/**
	 * With sign false any text already in buff is cleared first; with sign true it is kept and new
	 * pairs follow it after "&". Example: {a="x y", b=null} gives "a=x+y&b=", in the map's
	 * iteration order. A null or empty key throws UniException.
	 */
	public static String getQueryString(Map<String, String> params, String charset, StringBuilder buff, boolean sign) throws UniException {
		if (StringUtils.isNullOrEmpty(charset)) charset = "UTF-8";
		
		if (buff == null) {
			buff = new StringBuilder();
		} else if (!sign && buff.length() > 0) {
			buff.setLength(0);
		}
		if (params != null && !params.isEmpty()) {
			String key, value;
			for (Iterator<String> it = params.keySet().iterator(); it.hasNext();) {
				key = it.next();
				if (StringUtils.isNullOrEmpty(key)) {
					throw new UniException("args.params.fields.key.empty");
				}
				value = params.get(key);
				if (value == null) {
					value = "";
				}
	
				if (buff.length() > 0) {
					buff.append('&');
				}
				buff.append(URLUtils.encodeURL(key, charset));
				buff.append("=");
				buff.append(URLUtils.encodeURL(value, charset));
            }
			return buff.toString();
		} else {
			return "";
		}
	}

	public static HashMap<String, String> parseQueryString(HashMap<String, String> map, String query) throws UniException {
		return parseQueryString(map, query, null);
	}

	/**
	 * Splits on "&", decodes values but keeps names raw, and fills the given map in place, or a
	 * new one when it is null. Example: "a=1&b&=c" gives a→"1", b→"" and ""→"c"; a repeated name
	 * keeps its last value.
	 */
	public static HashMap<String, String> parseQueryString(HashMap<String, String> map, String query, String charset) throws UniException {
		if (map == null) map = new HashMap<String, String>();
		if (query == null) return map;
		if (query.length() == 0) return map;
		if (StringUtils.isNullOrEmpty(charset)) charset = "UTF-8";

		String    name = null;
		String    value = null;
		int       index = 0;
		int       length = 0;
		boolean   noValue = false;
		
		for (String p : query.split("&")) {
			if (p == null) continue;
			length = p.length();
			if (length == 0) continue;
			
			index = p.indexOf('=');
			noValue = false;
			if (index == 0) { // =value                           -- no name
				value = "";
				noValue = true;
				if (length > 1) {
					value = p.substring(1);
					value = URLUtils.decodeURL(value, charset);
				}
			} else if (index > 0) { // name=value
				int valueBegin = index + 1;
				name = p.substring(0, index);
				if (length > valueBegin) {
					value = p.substring(valueBegin);
					value = URLUtils.decodeURL(value, charset);
				} else {
					value = "";
				}
			} else { // name                                    -- no value
				name = p;
				value = "";
			}

			// noValue marks the "=value" case, whose entry goes under the empty key instead of a
			// name.
			map.put((noValue ? "" : name), value);
		}
		
		return map;
	}

	public static Map<String, String> convert(Map<String, String[]> parameterMap) {
		return convert(null, parameterMap, false);
	}

	public static Map<String, String> convert(Map<String, String[]> parameterMap, boolean firstElemIfArray) {
		return convert(null, parameterMap, firstElemIfArray);
	}

	public static Map<String, String> convert(Map<String, String> jsonMap, Map<String, String[]> parameterMap) {
		return convert(jsonMap, parameterMap, false);
	}

	/**
	 * With firstElemIfArray each field takes its first value, or "" when its array is null or
	 * empty; otherwise ArrayUtils.concat joins the values with ',' and one StringBuilder is shared
	 * by all fields. Results are put into jsonMap and overwrite any keys it already holds.
	 */
	public static Map<String, String> convert(Map<String, String> jsonMap, Map<String, String[]> parameterMap, boolean firstElemIfArray) {
		if (jsonMap == null) jsonMap = new HashMap<String, String>();
		if (parameterMap == null || parameterMap.isEmpty()) return jsonMap;

		String fieldName = null;
		String[] values = null;
		Iterator<String> it = parameterMap.keySet().iterator();
		if (firstElemIfArray) {
			while (it.hasNext()) {
				fieldName = it.next();
				values = parameterMap.get(fieldName);
				jsonMap.put(fieldName, 
						(values != null && values.length > 0)
						? values[0] : "");
			}
		} else {
			StringBuilder buff = new StringBuilder();
			while (it.hasNext()) {
				fieldName = it.next();
				jsonMap.put(fieldName,
						    ArrayUtils.concat(buff, parameterMap.get(fieldName), ',', false));
			}
		}
		return jsonMap;
	}

	/**
	 * Splits pairs by the given regex, presizes the map to the field count and keeps only fields
	 * that match KVP_PATTERN as a whole.
	 */
	private static Map<String, String> parseKeyValuePair(String pairs, String regex) {
		String[] fields = pairs.split(regex);
		Map<String, String> parameters = new HashMap<String, String>(fields.length);

		for(int i = 0; i < fields.length; i++) {
			Matcher match = KVP_PATTERN.matcher(fields[i]);
			if(match.matches()) {
				parameters.put(match.group(1), match.group(2));
			}
		}
		return parameters;
	}

}
