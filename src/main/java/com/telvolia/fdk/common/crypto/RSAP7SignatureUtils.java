/*
 * Checks a detached PKCS#7/CMS signature over a string against the certificate file named by
 * ApiConstants.SIGN_CERT. verify pairs the Base64-decoded signature with the supplied text and
 * loads the certificate from disk on each call. It returns true only when at least one signer
 * exists and every signer verifies against that single certificate.
 */
package com.telvolia.fdk.common.crypto;

import com.telvolia.fdk.common.utils.Base64Util;
import com.telvolia.fdk.sdk.sys.util.ApiConstants;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;

import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationVerifier;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;

/**
 * 
 * 功能描述：PKCS#7（CMS）分离式签名核签，使用sign.cert配置的证书<br>
 */
public class RSAP7SignatureUtils {

	/**
	 * 
	 * 功能描述：核签
	 * 
	 * @param sign Base64 PKCS#7签名
	 * @param data 原文
	 * @return 存在签名者且全部核签通过为true
	 * @throws Exception
	 */
	public static boolean verify(String sign, String data) throws Exception {
		// The signed content is not carried inside the signature; it is supplied here as data's
		// UTF-8 bytes. Any change to data, even whitespace, makes the check fail.
		CMSSignedData signedData = new CMSSignedData(new CMSProcessableByteArray(data.getBytes(StandardCharsets.UTF_8)),
				Base64Util.decodeString(sign));
		X509Certificate cert;
		// A missing or unreadable certificate file throws out of verify instead of returning
		// false.
		try (InputStream in = new FileInputStream(ApiConstants.SIGN_CERT)) {
			cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
		SignerInformationVerifier verifier = new JcaSimpleSignerInfoVerifierBuilder().build(cert);
		Collection<SignerInformation> signers = signedData.getSignerInfos().getSigners();
		// With no signers the loop below would pass without checking anything, so an empty set is
		// refused here.
		if (signers.isEmpty()) {
			return false;
		}
		for (SignerInformation signer : signers) {
			// A single signer that fails rejects the whole signature.
			if (!signer.verify(verifier)) {
				return false;
			}
		}
		return true;
	}
}
