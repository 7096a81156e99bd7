/*
 * Turns certificate files into Base64 key strings. getPrivateKey opens a password-protected
 * PKCS#12 store, and getPublicKey reads an X.509 certificate. Both methods wrap any failure, such
 * as a wrong path, a wrong password or a bad file, into an FdkException whose message names the
 * path.
 */
package com.telvolia.fdk.common.crypto;

import com.telvolia.fdk.common.exception.FdkException;
import com.telvolia.fdk.common.utils.Base64Util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

/**
 * 
 * 功能描述：从证书文件读取密钥<br>
 */
public class KeyUtils {

	/**
	 * 
	 * 功能描述：从PKCS#12（.pfx）证书读取私钥
	 * 
	 * @param pfxPath 私钥证书地址
	 * @param password 证书密码
	 * @return Base64私钥
	 */
	public static String getPrivateKey(String pfxPath, String password) {
		try (InputStream in = new FileInputStream(pfxPath)) {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			keyStore.load(in, password.toCharArray());
			// Only the first alias is used. An empty store makes nextElement throw
			// NoSuchElementException, which the catch below wraps like any other failure.
			String alias = keyStore.aliases().nextElement();
			// The store password is also used as the key password. A different key password fails
			// here and is wrapped into FdkException.
			return Base64Util.encodeByte(keyStore.getKey(alias, password.toCharArray()).getEncoded());
		} catch (Exception e) {
			throw new FdkException("私钥证书读取失败：" + pfxPath, e);
		}
	}

	/**
	 * 
	 * 功能描述：从X.509（.cer）证书读取公钥
	 * 
	 * @param cerPath 公钥证书地址
	 * @return Base64公钥
	 */
	public static String getPublicKey(String cerPath) {
		try (InputStream in = new FileInputStream(cerPath)) {
			return Base64Util.encodeByte(CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey().getEncoded());
		} catch (Exception e) {
			throw new FdkException("公钥证书读取失败：" + cerPath, e);
		}
	}
}
