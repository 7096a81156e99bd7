package com.telvolia.fdk.common.crypto;

import cn.hutool.crypto.digest.DigestUtil;

/**
 * 
 * 功能描述：摘要工具类<br>
 */
public class DigestUtils {

	/**
	 * 
	 * 功能描述：SHA-256摘要，十六进制输出
	 * 
	 * @param data 原文
	 * @return
	 */
	public static String digest(String data) {
		// Always 64 lowercase hex characters, whatever the input length.
		return DigestUtil.sha256Hex(data);
	}
}
