/*
 * Checks signing round trips: a signature verifies with its own text and public key and fails on
 * changed text or a different key pair. SignUtils is built once from Base64 key strings and once
 * from the PKCS#12 and certificate files under stubs/platform.
 */
package com.telvolia.fdk.common.crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.hutool.core.codec.Base64;
import cn.hutool.crypto.SecureUtil;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;

import org.junit.Test;

public class CryptoTest {

	private static final byte[] TEXT = "非对称加密测试".getBytes(StandardCharsets.UTF_8);

	private static String[] keys() {
		// Each call makes a fresh pair and returns Base64 of the PKCS#8 private key at index 0 and
		// of the X.509 public key at index 1.
		KeyPair pair = SecureUtil.generateKeyPair("RSA");
		return new String[] { Base64.encode(pair.getPrivate().getEncoded()), Base64.encode(pair.getPublic().getEncoded()) };
	}

	@Test
	public void rsaSignatureVerifiesOnlyWithItsTextAndKey() throws Exception {
		String[] keys = keys();
		String sign = RSAUtils.sign(TEXT, keys[0]);
		assertTrue(RSAUtils.verify(TEXT, keys[1], sign));
		assertFalse(RSAUtils.verify("改动的原文".getBytes(StandardCharsets.UTF_8), keys[1], sign));
		// Calling keys() again yields an unrelated pair, whose public key must reject the
		// signature.
		assertFalse(RSAUtils.verify(TEXT, keys()[1], sign));
	}

	@Test
	public void signUtilsFromKeyStrings() {
		String[] keys = keys();
		SignUtils signUtils = new SignUtils(keys[0], keys[1]);
		String sign = signUtils.sign("12345678");
		assertTrue(signUtils.verify("12345678", sign));
		assertFalse(signUtils.verify("12345679", sign));
	}

	@Test
	public void signUtilsFromPfxAndCer() {
		SignUtils signUtils = new SignUtils("stubs/platform/platform.p12", "stubs/platform/platform.cer", "platform");
		String sign = signUtils.sign("12345678");
		assertTrue(signUtils.verify("12345678", sign));
		assertFalse(signUtils.verify("12345679", sign));
	}
}
