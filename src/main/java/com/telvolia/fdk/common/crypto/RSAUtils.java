package com.telvolia.fdk.common.crypto;

import cn.hutool.core.codec.Base64;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.SignAlgorithm;

import com.telvolia.fdk.common.utils.Base64Util;

/**
 * 
 * 功能描述：RSA签名工具类（SHA1withRSA）<br>
 */
public class RSAUtils {

	/**
	 * 
	 * 功能描述：私钥签名
	 * 
	 * @param data 原文
	 * @param privateKey Base64 PKCS#8私钥
	 * @return URL安全Base64签名
	 * @throws Exception
	 */
	public static String sign(byte[] data, String privateKey) throws Exception {
		// Given only the private key. The output is URL-safe Base64, which verify accepts because
		// Base64Util decodes that form too.
		return Base64.encodeUrlSafe(SecureUtil.sign(SignAlgorithm.SHA1withRSA, privateKey, null).sign(data));
	}

	/**
	 * 
	 * 功能描述：公钥核签
	 * 
	 * @param data 原文
	 * @param publicKey Base64 X.509公钥
	 * @param sign Base64签名
	 * @return
	 * @throws Exception
	 */
	public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
		// Given only the public key, so this instance verifies and cannot sign.
		return SecureUtil.sign(SignAlgorithm.SHA1withRSA, null, publicKey).verify(data, Base64Util.decodeString(sign));
	}
}
