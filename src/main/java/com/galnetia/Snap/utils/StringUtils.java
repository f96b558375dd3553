/*
 * Helpers for text: ordering "yyyy-MM-dd" date strings, converting bytes to hex or UTF-8 text,
 * comparing a host name with a string resource, and measuring text width with a Paint.
 */
package com.galnetia.Snap.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {
	private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Selection sort: each pass walks the list keeping the earliest date in temp, then moves it to
	 * result and removes it from lists, so the caller's list ends up empty. lists.remove drops
	 * only the first equal string, so duplicates come out one per pass.
	 */
	public static ArrayList<String> sortDate(List<String> lists) {
		ArrayList<String> result = new ArrayList<String>();
		String temp = "";
		while (lists.size() > 0) {
			for (int i = 0; i < lists.size(); i++) {
				if (i == 0) {
					temp = lists.get(i);
				}

				if (lists.size() > i + 1) {
					temp = getMin(temp, lists.get(i + 1));
				} else {
					result.add(temp);
					lists.remove(temp);
					temp = "";
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Empty or unparseable strings count as time 0, so they sort first; on a tie str1 is returned.
	 */
	private static String getMin(String str1, String str2) {
		long oldData = 0;
		try {
			if (!TextUtils.isEmpty(str1)) {
				oldData = format.parse(str1).getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long newData = 0;
		try {
			if (!TextUtils.isEmpty(str2)) {
				newData = format.parse(str2).getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (oldData > newData) {
			return str2;
		} else {
			return str1;
		}

	}

	/**
	 * Returns false only when hostName equals the HostName string resource.
	 */
	public static boolean checkHostName(String hostName) {
		if (UIUtils.getString(R.string.HostName).equals(hostName)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 'B' gives 11 and '7' gives 7; any non-hex char throws.
	 */
	public static int hexCharToInt(char charValue) {
		if (charValue >= '0' && charValue <= '9') {
			return (charValue - '0');
		}
		if (charValue >= 'A' && charValue <= 'F') {
			return (charValue - 'A' + 10);
		}
		if (charValue >= 'a' && charValue <= 'f') {
			return (charValue - 'a' + 10);
		}
		throw new RuntimeException("invalid hex char '" + charValue + "'");
	}

	public static String bytesToAscii(byte[] bytes, int offset, int dataLen) {
		// Returns null unless the range from offset to offset+dataLen lies wholly inside a
		// non-empty array.
		if ((null == bytes) || (bytes.length == 0) || (offset < 0) || (dataLen <= 0) || (offset >= bytes.length) || ((bytes.length - offset) < dataLen)) {
			return null;
		}
		String result = null;
		byte[] tmp = new byte[dataLen];
		System.arraycopy(bytes, offset, tmp, 0, dataLen);
		try {
			result = new String(tmp, "utf-8");
		} catch (UnsupportedEncodingException e) { // return null
		}
		return result;
	}

	public static String bytesToAscii(byte[] bytes, int dataLen) {
		return bytesToAscii(bytes, 0, dataLen);
	}

	public static String bytesToAscii(byte[] bytes) {
		return bytesToAscii(bytes, 0, bytes.length);
	}

	public static String bytesToHexString(byte[] bytes, int offset, int dataLen) {
		if (bytes == null) {
			return "null!";
		}
		String HEX = "0123456789abcdef";
		StringBuilder sb = new StringBuilder(dataLen * 2);
		for (int i = 0; i < dataLen; i++) {
			// Two lowercase digits per byte, high nibble first: 0xA5 gives "a5"; a null array
			// yields the text "null!".
			sb.append(HEX.charAt((bytes[offset + i] >> 4) & 0x0f)).append(HEX.charAt(bytes[offset + i] & 0x0f));
		}
		return sb.toString();
	}

	/**
	 * Sums the per-character widths, each rounded up.
	 */
	public static int getTextWidth(Paint paint, String chars) {
		if (chars == null || chars.length() <= 0) {
			return 0;
		}

		int len = chars.length();
		float[] widths = new float[len];
		paint.getTextWidths(chars, widths);
		int charCount = len;
		int width = 0;
		// Each width is rounded up before adding, so widths 2.2 and 3.1 give 3+4=7, not 5.
		for (int index = 0; index < charCount; index++) {
			width += (int) Math.ceil(widths[index]);
		}
		return width;
	}

}
