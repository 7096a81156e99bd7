/*
 * Decrypts Base64 DESede ciphertext into UTF-8 text, keyed by the desede.key setting read through
 * Global.
 */
package com.telvolia.fdk.common.crypto;

import cn.hutool.crypto.SecureUtil;

import com.telvolia.fdk.common.config.Global;

import java.nio.charset.StandardCharsets;

/**
 * 
 * 功能描述：3DES（DESede）解密平台响应报文，密钥为desede.key<br>
 */
public class BCDESedeUtils {

	/**
	 * 
	 * 功能描述：解密Base64密文
	 * 
	 * @param data Base64密文
	 * @return UTF-8明文
	 */
	public static String desedeDecryptStr(String data) {
		// The key is the UTF-8 bytes of the setting text, not a Base64 or hex decoding of it. It
		// is re-read for every call.
		return SecureUtil.desede(Global.getConfig("desede.key").getBytes(StandardCharsets.UTF_8))
				.decryptStr(data, StandardCharsets.UTF_8);
	}
}
