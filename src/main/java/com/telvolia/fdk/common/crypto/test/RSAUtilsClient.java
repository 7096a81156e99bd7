/*
 * Exercises RSAUtils signing with an RSA key pair made when the class loads, and prints the keys,
 * the signature and the verify result instead of asserting them.
 */
package com.telvolia.fdk.common.crypto.test;

import cn.hutool.core.codec.Base64;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.AsymmetricAlgorithm;

import com.telvolia.fdk.common.crypto.RSAUtils;

import java.security.KeyPair;

import org.junit.Test;

public class RSAUtilsClient {

	private static String DATA = "非对称加密测试";
	private static final KeyPair RSA = SecureUtil.generateKeyPair(AsymmetricAlgorithm.RSA.getValue());
	/**
	 * Static fields initialize in textual order, so both encoded keys exist before the static
	 * block prints them; every run gets a new pair.
	 */
	static String privateKey = Base64.encode(RSA.getPrivate().getEncoded());
	static String publicKey = Base64.encode(RSA.getPublic().getEncoded());
	
	
	static {
		
		System.out.println("私钥："+privateKey);
		System.out.println("公钥："+publicKey);
		
	}

	@Test
	public void rsaTest() throws Exception {

	}

	@Test
	public void signatureByRSA() throws Exception {
		System.out.println("===================================签名==================================");
		System.out.println("原文字：" + DATA);
		System.out.println("====> 私钥签名,公钥核签");
		String sign = RSAUtils.sign(DATA.getBytes(), privateKey);
		System.out.println("私钥签名URL安全BASE64后：\r\n" + sign);
		
		System.out.println("公钥核签：" + RSAUtils.verify(DATA.getBytes(), publicKey, sign));
	}

}
