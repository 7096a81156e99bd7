/*
 * Packs a string into BCD bytes, two characters per byte, with the first character in the high
 * nibble.
 */
package com.telvolia.fdk.common.utils;

/**
 * 
 * 功能描述：BCD码工具类<br>
 */
public class BCD {

	/**
	 * 
	 * 功能描述：字符串压缩为BCD码，每两个字符一个字节，奇数长度前补0
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] strToBcd(String str) {
		// An odd length gets a leading "0": "123" becomes "0123", which packs to 0x01 and 0x23.
		if (str.length() % 2 != 0) {
			str = "0" + str;
		}
		byte[] bcd = new byte[str.length() / 2];
		for (int i = 0; i < bcd.length; i++) {
			bcd[i] = (byte) ((nibble(str.charAt(2 * i)) << 4) | nibble(str.charAt(2 * i + 1)));
		}
		return bcd;
	}

	private static int nibble(char c) {
		int digit = Character.digit(c, 16);
		// Hex digits in either case map to 0 to 15. Any other character falls back to its low four
		// bits, so 'G' (0x47) becomes 7 and no input is refused.
		return digit >= 0 ? digit : c & 0x0F;
	}
}
