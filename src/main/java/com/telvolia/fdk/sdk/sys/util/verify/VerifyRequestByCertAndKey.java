/*
 * Checks an incoming request against two signatures before accepting it. The trace id and app key
 * come from the current request's headers, and both signatures come from the signs object in the
 * body parsed as a SendDTO. APIUtils.joinSignData joins the trace id, body and app key into one
 * string. That string must pass a PKCS#7 check of the first signature and an RSA check of the
 * second against a fixed public key. Only when both pass is the app key copied to the response
 * header and true returned; any blank value, failed check or exception logs and returns false.
 */
package com.telvolia.fdk.sdk.sys.util.verify;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.telvolia.fdk.common.crypto.RSAP7SignatureUtils;
import com.telvolia.fdk.common.crypto.RSAUtils;
import com.telvolia.fdk.common.dataModel.SendDTO;
import com.telvolia.fdk.common.http.communication.APIUtils;
import com.telvolia.fdk.common.http.communication.SecurityConstants;
import com.telvolia.fdk.common.http.utils.ServletUtils;
import com.telvolia.fdk.common.utils.StringUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @desc: 请求时校验摘要信息，使用证书和秘钥方式
 */
public class VerifyRequestByCertAndKey {
	private static final Logger logger = LogManager.getLogger(VerifyRequestByCertAndKey.class);

	/**
	 * 请求来时核签
	 *
	 * @param body 接收到的请求报文，
	 * @return 请求核签成功：true；请求核签失败：false；
	 */
	public static boolean verify(Object body) {
		// 解析body 用来验签
		SendDTO<?> sendDTO = JSON.parseObject(String.valueOf(body), SendDTO.class);
		// Request and response are taken from ServletUtils rather than passed in, so callers hand
		// over only the raw body.
		HttpServletRequest request = ServletUtils.getRequest();
		HttpServletResponse response = ServletUtils.getResponse();
		String tm = request.getHeader(SecurityConstants.GYL_TRACE_ID);
		String appKey = request.getHeader(SecurityConstants.GYL_APP_KEY);
		// A body with no signs object, or a null body, counts as missing signatures.
		String fSign = sendDTO == null || sendDTO.getSigns() == null ? null : sendDTO.getSigns().getGyl_F_SIGN();
		String wlbSign = sendDTO == null || sendDTO.getSigns() == null ? null : sendDTO.getSigns().getGyl_WLB_SIGN();
		//=====签名参数核签
		List<String> errorMsg = Lists.newArrayList();
		// All four presence checks run before returning, so one warning lists every missing item;
		// a request lacking both the trace id and the app key logs two messages together.
		if (StringUtils.isBlank(tm)) {
			errorMsg.add("报文头中TM为空");
		}
		if (StringUtils.isBlank(appKey)) {
			errorMsg.add("核心企业接入appkey不存在");
		}
		if (StringUtils.isBlank(fSign)) {
			errorMsg.add("华通银行签名为空");
		}
		if (StringUtils.isBlank(wlbSign)) {
			errorMsg.add("微利宝签名为空");
		}
		if (errorMsg.size() > 0) {
			logger.warn("签名认证失败：{}", errorMsg);
			return false;
		}

		if (errorMsg.size() > 0) {
			logger.warn("============================================================================");
			logger.warn("==>> [请求报文核签失败]traceId:" + tm);
			logger.warn("==>> [请求报文核签失败]appKey:" + appKey);
			logger.warn("==>> [请求报文核签失败]fSign:" + fSign);
			logger.warn("==>> [请求报文核签失败]wlbSign:" + wlbSign);
			logger.warn("==>> [请求报文核签失败]body:" + body);
			logger.warn("============================================================================");
			return false;
		}
		//======拼接签名报文
		String signData = APIUtils.joinSignData(tm, body, appKey);
		/*  以证书方式进行验签  ****/
		try {
			// The certificate check runs first; if it returns false or throws, the method returns
			// and the fixed-key check is never reached.
			if (!RSAP7SignatureUtils.verify(fSign, signData)) {
				logger.warn("===================================================================");
				logger.warn("==>> 证书[请求报文核签失败]tm:" + tm);
				logger.warn("==>> 证书[请求报文核签失败]appKey:" + appKey);
				logger.warn("==>> 证书[请求报文核签失败]fSign:" + fSign);
				logger.warn("==>> 证书[请求报文核签失败]wlbSign:" + wlbSign);
				logger.warn("==>> 证书[请求报文核签失败]signData:" + signData);
				logger.warn("==>> 证书[请求报文核签失败]body:" + body);
				logger.warn("===================================================================");
				return false;
			}
		} catch (Exception e) {
			logger.error("证书请求报文核签失败：", e);
			e.printStackTrace();
			return false;
		}

		// Reached only after the certificate check passes; the same joined string is checked
		// against the second signature, converted to bytes with the platform default charset.
		try {
			// 以固定写在代码中的公钥进行验签
			if (!RSAUtils.verify(signData.getBytes(),
					SecurityConstants.PUBLIC_KEY,
					wlbSign)) {
				logger.warn("============================================================================");
				logger.warn("==>> [请求报文核签失败]traceId:" + tm);
				logger.warn("==>> [请求报文核签失败]appKey:" + appKey);
				logger.warn("==>> [请求报文核签失败]fSign:" + fSign);
				logger.warn("==>> [请求报文核签失败]wlbSign:" + wlbSign);
				logger.warn("==>> [请求报文核签失败]signData:" + signData);
				logger.warn("==>> [请求报文核签失败]body:" + body);
				logger.warn("============================================================================");
				return false;
			}
		} catch (Exception e) {
			logger.error("请求报文核签异常", e);
			return false;
		}
		// The app key is written to the response header only on this path, after both signatures
		// have verified.
		logger.debug("============================================================================");
		logger.debug("==>> [请求报文核签成功]appKey:" + appKey);
		logger.debug("==>> [请求报文核签成功]body:" + body);
		logger.debug("============================================================================");
		//将核心企业标识码填入到响应头
		response.setHeader(SecurityConstants.GYL_APP_KEY, appKey);
		return true;
	}

}
