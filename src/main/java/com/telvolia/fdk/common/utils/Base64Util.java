package com.telvolia.fdk.common.utils;

import cn.hutool.core.codec.Base64;

/**
 * 
 * 功能描述：Base64编解码工具类<br>
 */
public class Base64Util {

	/**
	 * 
	 * 功能描述：字节数组编码为Base64
	 * 
	 * @param bytes
	 * @return
	 */
	public static String encodeByte(byte[] bytes) {
		return Base64.encode(bytes);
	}

	/**
	 * 
	 * 功能描述：Base64解码（兼容URL安全Base64）
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] decodeString(String str) {
		// Accepts standard and URL-safe Base64 alike, so the output of RSAUtils.sign decodes here.
		return Base64.decode(str);
	}
}
