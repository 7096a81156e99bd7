/*
 * Sends requests as JSON POSTs to ApiConstants.WLB_ROOT_URL plus the entity's URL and turns each
 * reply into a ResponsePojo. When security is on, the signed variants first let a signature helper
 * set request headers and supply the payload, and a helper result whose flag is false is returned
 * at once. Response bodies have their double quotes stripped, are decrypted with BCDESedeUtils,
 * are checked by the matching verifier, and are then parsed. Validation failures come back as
 * results with flag false and status 000001, while exceptions from sending or decrypting propagate
 * to the caller.
 */
package com.telvolia.fdk.common.http.utils;

import com.alibaba.fastjson.JSON;
import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.crypto.BCDESedeUtils;
import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.dataModel.SendDTO;
import com.telvolia.fdk.common.http.HttpClient;
import com.telvolia.fdk.common.http.communication.SignatureByKeyAndCertUtils;
import com.telvolia.fdk.common.http.communication.SignatureByKeyUtils;
import com.telvolia.fdk.common.http.communication.verify.VerifyResponseByCertAndKey;
import com.telvolia.fdk.common.http.communication.verify.VerifyResponseByKey;
import com.telvolia.fdk.common.mapper.JsonMapper;
import com.telvolia.fdk.common.utils.StringUtils;
import com.telvolia.fdk.sdk.sys.util.ApiConstants;

import java.util.HashMap;

import org.apache.http.client.methods.HttpPost;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class HttpClientImpl implements HttpClient {

	private static final Logger logger = LogManager.getLogger(HttpClientImpl.class);

	/**
	 * Posts only entity.getData(), with no signing and no response verification; a blank decrypted
	 * body gives a failure result.
	 */
	@Override
	public ResponsePojo<?> send(SendDTO<?> entity) throws Exception {
		// 无签名
		HttpPost httpPost = new HttpPost(ApiConstants.WLB_ROOT_URL + entity.getUrl());
		ResponsePojo<?> responsePojo = HttpAndHttpsUtils.getInstance().sendHttpPostJson(httpPost, JSON.toJSONString(entity.getData()));
		// Every double quote is removed before decrypting, so a body that arrives as a quoted JSON
		// string is decrypted from its bare content.
		String respResult = StringUtils.isNotBlank(responsePojo.getBody()) ? BCDESedeUtils.desedeDecryptStr(responsePojo.getBody().replace("\"","")) : "";
		if (StringUtils.isBlank(respResult)){
			return new ResponsePojo<>(false, "000001", "返回报文为空");
		}
		return JSON.parseObject(respResult, ResponsePojo.class);
	}

	/**
	 * Signs the request with the key helper when security is on, then verifies the response with
	 * VerifyResponseByKey before parsing it.
	 */
	@Override
	public ResponsePojo<?> sendByKey(SendDTO<?> entity) throws Exception {
		String url = ApiConstants.WLB_ROOT_URL + entity.getUrl();
		HttpPost httpPost = new HttpPost(url);
		ResponsePojo<?> responsePojo = null;
		/**
		 * 核签工具方法，成功后获得所需的参数，返回格式为ResponsePojo
		 */
		if (Global.isSecurity()) {
			// The helper sets the signing headers on httpPost and returns the payload to send; its
			// flag reports whether signing succeeded.
			responsePojo = SignatureByKeyUtils.setRequstHeaderByKey(httpPost, entity);
			if (!responsePojo.isFlag()) {
				return responsePojo;
			}
		}

		//发送请求
		String jsonStr = JsonMapper.toJsonString(responsePojo == null ? entity : responsePojo.getData());

		// The payload is the whole entity when security is off, and the data returned by the
		// helper when security is on.
		responsePojo = HttpAndHttpsUtils.getInstance().sendHttpPostJson(httpPost, jsonStr);
		String respResult = StringUtils.isNotBlank(responsePojo.getBody()) ? BCDESedeUtils.desedeDecryptStr(responsePojo.getBody().replace("\"","")) : "";
		// Verification runs before the blank check. With security on, an empty decrypted body
		// therefore fails here as 核签失败; with security off it reaches the blank check instead.
		if (!VerifyResponseByKey.verify(responsePojo.getHeader(), respResult)) {
			String msg = "核签失败";
			logger.warn(msg);
			return new ResponsePojo<>(false, "000001", msg);
		}
		if (StringUtils.isBlank(respResult)){
			return new ResponsePojo<>(false, "000001", "返回报文为空");
		}
		return JSON.parseObject(respResult, ResponsePojo.class);
	}

	@Override
	public ResponsePojo<?> sendByCert(SendDTO<?> entity) throws Exception {
		return new ResponsePojo<>(false,"000001","待实现");
	}

	/**
	 * Signs the request with the key-and-certificate helper, then decrypts and verifies the reply
	 * with VerifyResponseByCertAndKey.
	 */
	@Override
	public ResponsePojo<?> sendByKeyAndCert(SendDTO<?> entity) throws Exception {
		ResponsePojo<?> responsePojo = null;
		String url = ApiConstants.WLB_ROOT_URL + entity.getUrl();
		HttpPost httpPost = new HttpPost(url);
		if (Global.isSecurity()) {
			responsePojo = SignatureByKeyAndCertUtils.setRequstHeaderByKeyAndCert(httpPost,entity);
			if (!responsePojo.isFlag()) {
				return responsePojo;
			}
		}
		//发送请求
		String jsonStr = JSON.toJSONString(responsePojo == null ? entity : responsePojo.getData());
		responsePojo = HttpAndHttpsUtils.getInstance().sendHttpPostJson(httpPost, jsonStr);
		// A failure reported by the HTTP helper is returned unchanged, before any decryption is
		// attempted.
		if (!responsePojo.isFlag()) {
			return responsePojo;
		}
		String respResult = "";
		if(StringUtils.isNotBlank(responsePojo.getBody())){
			respResult = BCDESedeUtils.desedeDecryptStr(responsePojo.getBody().replace("\"",""));
		}
		// Here the blank check comes before verification, so an empty reply reports 返回报文为空 rather
		// than a signature failure.
		if (StringUtils.isBlank(respResult)){
			return new ResponsePojo<>(false, "000001", "返回报文为空");
		}
		if (!VerifyResponseByCertAndKey.verify(responsePojo.getHeader(), respResult)) {
			String msg = "核签失败";
			logger.warn(msg);
			return new ResponsePojo<>(false, "000001", msg);
		}
		responsePojo = JSON.parseObject(respResult, ResponsePojo.class);
		//进行拆包
		responsePojo.setSigns(null);
		Object obj = responsePojo.getData();
		// Data that arrives as a JSON string is parsed into a HashMap and wrapped in a new result
		// with the same flag, status and message. Data in any other form is returned as parsed.
		if (obj instanceof String) {
			HashMap<String, Object> map = JSON.parseObject(String.valueOf(obj), HashMap.class);
			return new ResponsePojo<>(responsePojo.isFlag(), responsePojo.getStatus(), responsePojo.getMsg(), map);
		} else {
			logger.debug("返回报文：" + respResult);
			return responsePojo;
		}
	}
}
