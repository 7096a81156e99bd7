/*
 * Signs text and checks signatures with SHA1withRSA through Hutool, producing and taking
 * signatures as Base64 strings. Each instance holds two Sign objects built once in a constructor:
 * one with only the private key, used for signing, and one with only the public key, used for
 * checking. verify can return true only when the two keys belong to the same pair. The keys come
 * either from certificate files through KeyUtils or directly as key strings.
 */
package com.telvolia.fdk.common.crypto;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.Sign;
import cn.hutool.crypto.asymmetric.SignAlgorithm;

import com.telvolia.fdk.common.exception.FdkException;
import com.telvolia.fdk.common.utils.Base64Util;

/**
 * 
 * 功能描述：证书验签工具类<br>
 */
public class SignUtils{
	public Sign sign;
	public Sign verify;

    /**
     * 
     * 功能描述：生成证书对象<br>
     * @param privateCertFilePath 私钥证书地址
     * @param publicCertFilePath 公钥证书地址
     * @param password
     */
    public SignUtils(String privateCertFilePath, String publicCertFilePath, String password) {
    	String privateKey = KeyUtils.getPrivateKey(privateCertFilePath, password);
    	String publicKey = KeyUtils.getPublicKey(publicCertFilePath);
    	
    	// The public-key slot is null here, so this object can sign but cannot verify; the
    	// verifying object on the next line is built the other way round.
    	this.sign = SecureUtil.sign(SignAlgorithm.SHA1withRSA, privateKey, null);

    	this.verify = SecureUtil.sign(SignAlgorithm.SHA1withRSA, null, publicKey);
    	
    }
    
    /**
     * 
     * 功能描述：密钥字符串生成密钥对象
     * @param privateKey
     * @param publicKey
     */
    public SignUtils(String privateKey, String publicKey) {
    	this.sign = SecureUtil.sign(SignAlgorithm.SHA1withRSA, privateKey, null);
    	this.verify = SecureUtil.sign(SignAlgorithm.SHA1withRSA, null, publicKey);
    }

    /**
     * 
     * 功能描述：证书签名<br>
     * @param src 原文
     * @return
     */
    public String sign(String src) {
    	String rtn = "";
        try {
            // The text becomes bytes in the platform default charset, so the verifying side must
            // encode the same way; a null src fails here and reaches the caller as FdkException.
            rtn = Base64Util.encodeByte(this.sign.sign(src.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            throw new FdkException("证书签名失败", e);
        }

        return rtn;
    }

    /**
     * 
     * 功能描述：验证签名
     * 
     * @param src 原文
     * @param sign 签名
     * @return
     */
    public boolean verify(String src, String sign) {
    	boolean rtn = false;
        try {
            // Any failure here, such as a malformed Base64 signature or null input, is printed and
            // reported as false, so callers cannot tell a bad signature from a bad argument.
            rtn = this.verify.verify(src.getBytes(), Base64Util.decodeString(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }
    
    public static void main(String[] args) {
    	String privateCertFilePath = "/wlb/ht/pfx/";
    	String publicCertFilePath = "/wlb/ht/cer/";
    	String privateKeyName = "JFJT.pfx";
    	String publicKeyName = "JFJT.cer";

    	String password = "<pfx-password>";
    
        // Demo round trip: signs a fixed string with the certificate pair and prints the signature
        // and the verify result.
        SignUtils signUtils = new SignUtils(privateCertFilePath+privateKeyName,publicCertFilePath+publicKeyName,password);
        String sign = "12345678";
        String signed = signUtils.sign(sign);
        System.out.println("签名==>："+signed);
        System.out.println("验签==>:"+signUtils.verify(sign, signed));
	}
}
