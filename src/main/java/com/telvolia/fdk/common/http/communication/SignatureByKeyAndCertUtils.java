/*
 * Prepares an outgoing HttpPost when Global.isSecurity() is on. It serializes the payload with
 * fastjson and lets ValidationAndPackageBody.buildBody check it against sendDTO's url, filling an
 * error map. It then sets trace-id and app-key headers and wraps the built body in a new SendDTO
 * whose signs are empty. Each outcome comes back as a ResponsePojo whose flag and code ("000000"
 * or "000001") the caller checks before sending.
 */
package com.telvolia.fdk.common.http.communication;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.dataModel.SendDTO;
import com.telvolia.fdk.common.dataModel.Signs;
import com.telvolia.fdk.common.utils.IdWorker;
import com.telvolia.fdk.common.utils.StringUtils;
import com.telvolia.fdk.sdk.sys.util.ApiConstants;
import com.telvolia.fdk.sdk.sys.util.ValidationAndPackageBody;

import java.util.TreeMap;

import org.apache.http.client.methods.HttpPost;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <http签名认证客户端SDK工具>
 */
public class SignatureByKeyAndCertUtils {
	
	private static final Logger logger = LogManager.getLogger(SignatureByKeyAndCertUtils.class);
    
    /**
     * 请求头封装（请求头信息，请求报文数据）
     */
    public static ResponsePojo<?> setRequstHeaderByKeyAndCert(HttpPost httpPost,SendDTO<?> sendDTO) {
    	// With security off, nothing is set on httpPost and no SendDTO is returned, so the caller
    	// gets success with no payload.
    	if(!Global.isSecurity()){
    		return new ResponsePojo<>(true, "000000", "签名关闭");
    	}
    	String data = JSON.toJSONString(sendDTO.getData());
    	if(StringUtils.isBlank(data)){
    		String warn = "请求报文不能为空！";
    		logger.warn(warn);
    		return new ResponsePojo<>(false, "000001", warn);
    	}

		TreeMap<String, String> errors = Maps.newTreeMap();
		//验证业务服务
		String body = ValidationAndPackageBody.buildBody(errors, sendDTO.getUrl(), data);

		// Validation errors are reported before a blank body; the errors go back in the pojo in
		// TreeMap key order.
		if(errors.size() != 0){
			logger.warn("入参验证失败:" + JSON.toJSONString(errors));
			return new ResponsePojo<>(false, "000001", "入参验证失败", errors);
		}else if (StringUtils.isBlank(body)){
			return new ResponsePojo<>(false, "000001", "获取匹配规则失败，请优先排查准入接口授权！");
		}
		// The returned SendDTO carries only the built body, and the caller's sendDTO is left
		// untouched, unlike SignatureByKeyUtils, which signs in place.
		SendDTO<Object> sendDTONoData = new SendDTO<>(body);
		// A fresh traceId is made on each call and shared by the header and signData.
		String traceId = IdWorker.getId();
		httpPost.setHeader(SecurityConstants.GYL_TRACE_ID, traceId);
    	httpPost.setHeader(SecurityConstants.GYL_APP_KEY, ApiConstants.WLB_APP_KEY);
    	// signData is only logged here; no signature in this method is derived from it.
    	String signData = APIUtils.joinSignData(traceId, body, ApiConstants.WLB_APP_KEY);
    	// 此处不生成签名，签名字段均为空
    	String financingSign = null;
    	String wlbSign = null;

    	Signs signs = new Signs();
    	signs.setGyl_F_SIGN(financingSign);
    	signs.setGyl_WLB_SIGN(wlbSign);
    	
    	sendDTONoData.setSigns(signs);
    	
    	logger.debug("============================================================================");
    	logger.debug("==>>核心企业请求报文头traceId:" + traceId);
    	logger.debug("==>>核心企业请求报文头appKey:" + ApiConstants.WLB_APP_KEY);
    	logger.debug("==>>核心企业请求报文头htSign:" + financingSign);
    	logger.debug("==>>核心企业请求报文头wlbSign:" + wlbSign);
    	logger.debug("==>>核心企业请求报文头signData:" + signData);
    	logger.debug("==>>核心企业请求报文body:" + body);
    	logger.debug("============================================================================");
    	
    	// The success result carries sendDTONoData as its payload for the caller to send.
    	return new ResponsePojo<>(true,  "000000", "done",sendDTONoData);
    }

}
