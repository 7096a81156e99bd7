/*
 * Checks an incoming request with a single signature. The trace id and app key come from the
 * current request's headers, and the signature comes from the body's signs object, parsed as a
 * SendDTO. Once all three are non-blank, APIUtils.joinSignData joins them with the body, and the
 * result is verified with RSA against the fixed public key after trimming. Any blank value, failed
 * check or exception is logged and returns false.
 */
package com.telvolia.fdk.sdk.sys.util.verify;

import com.alibaba.fastjson.JSON;
import com.telvolia.fdk.common.crypto.RSAUtils;
import com.telvolia.fdk.common.dataModel.SendDTO;
import com.telvolia.fdk.common.http.communication.APIUtils;
import com.telvolia.fdk.common.http.communication.SecurityConstants;
import com.telvolia.fdk.common.http.utils.ServletUtils;
import com.telvolia.fdk.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @desc: 请求时核签，使用秘钥方式
 */
public class VerifyRequestByKey {
	/**
	 * The logger is created with VerifyRequestByCertAndKey's class, so these entries appear under
	 * that class's logging category.
	 */
	private static final Logger logger = LogManager.getLogger(VerifyRequestByCertAndKey.class);

	/**
	 * 请求时核签
	 * @param body 接收到的请求报文
	 * @return   请求核签成功：true；请求核签失败：false；
	 */
	public static boolean verify(Object body ) {
		// 解析body 用来验签
		SendDTO<?> sendDTO = JSON.parseObject(String.valueOf(body), SendDTO.class);
		HttpServletRequest request = ServletUtils.getRequest();
		HttpServletResponse response = ServletUtils.getResponse();
		//请求头参数
		String tm = request.getHeader(SecurityConstants.GYL_TRACE_ID);
		String appKey = request.getHeader(SecurityConstants.GYL_APP_KEY);
		// The app key is copied to the response before any check runs, so it is set even when
		// verification later fails, and it is null when the header is absent.
		response.setHeader(SecurityConstants.GYL_APP_KEY, appKey);
		// A body with no signs object counts as a missing signature.
		String sign = sendDTO == null || sendDTO.getSigns() == null ? null : sendDTO.getSigns().getGyl_WLB_SIGN();
		//=====签名参数核签
		List<String> errorMsg = new ArrayList<>();
		// All three presence checks run before returning, so a request missing both the trace id
		// and the signature logs both in one block.
		if (StringUtils.isBlank(tm)) {
			errorMsg.add("流水号不存在");
		}
		if (StringUtils.isBlank(appKey)) {
			errorMsg.add("核心企业接入appkey不存在");
		}
		if (StringUtils.isBlank(sign)) {
			errorMsg.add("微利宝签名为空");
		}
		if (errorMsg.size() > 0) {
			logger.warn("============================================================================");
			logger.warn("==>> [请求报文核签失败]traceId:" + tm);
			logger.warn("==>> [请求报文核签失败]appKey:" + appKey);
			logger.warn("==>> [请求报文核签失败]sign:" + sign);
			logger.warn("==>> [请求报文核签失败]body:" + body);
			logger.warn("============================================================================");
			return false;
		}
		//======拼接签名报文
		String signData = APIUtils.joinSignData(tm, body, appKey);
		// Only one signature is checked here; the public key is trimmed so surrounding whitespace
		// in the constant is not passed to RSAUtils.verify.
		try {
			if (!RSAUtils.verify(signData.getBytes(),
					SecurityConstants.PUBLIC_KEY.trim(), sign)) {
				logger.warn("============================================================================");
				logger.warn("==>> [请求报文验签失败]tm:" + tm);
				logger.warn("==>> [请求报文验签失败]appKey:" + appKey);
				logger.warn("==>> [响应报文核签失败]body:" + body);
				logger.warn("==>> [请求报文验签失败]sign:" + signData);
				logger.warn("============================================================================");
				return false;
			}
		} catch (Exception e) {
			logger.error("核签异常",e);
			return false;
		}
		logger.debug("============================================================================");
		logger.debug("==>> [请求报文验签成功]appKey:" + appKey);
		logger.debug("==>> [请求报文验签成功]body:" + body);
		logger.debug("============================================================================");
		return true;
	}

}
