/*
 * Signs an outgoing HttpPost when Global.isSecurity() is on. It serializes the payload with
 * JsonMapper, sets trace-id and app-key headers, and builds signData from traceId, payload JSON
 * and app key through APIUtils. It then RSA-signs that with ApiConstants.WLB_PRIVATE_KEY. The
 * signature goes into the caller's own sendDTO, which comes back inside a success ResponsePojo; a
 * blank payload or a signing failure returns code "000001".
 */
package com.telvolia.fdk.common.http.communication;

import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.crypto.RSAUtils;
import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.dataModel.SendDTO;
import com.telvolia.fdk.common.dataModel.Signs;
import com.telvolia.fdk.common.mapper.JsonMapper;
import com.telvolia.fdk.common.utils.IdWorker;
import com.telvolia.fdk.common.utils.StringUtils;
import com.telvolia.fdk.sdk.sys.util.ApiConstants;

import org.apache.http.client.methods.HttpPost;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <http签名认证客户端SDK工具>
 */
public class SignatureByKeyUtils {
	
	private static final Logger logger = LogManager.getLogger(SignatureByKeyUtils.class);
    
    /**
     * 请求头封装（请求头信息，私钥签名，请求报文数据）
     */
    public static ResponsePojo<?> setRequstHeaderByKey(HttpPost httpPost,SendDTO<?> sendDTO) {
    	// With security off, no headers or signs are set and success comes back with no payload.
    	if(!Global.isSecurity()){
    		return new ResponsePojo<>(true, "000000", "签名关闭");
    	}
    	String data = JsonMapper.toJsonString(sendDTO.getData());
    	if(StringUtils.isBlank(data)){
    		String warn = "请求报文不能为空！";
    		logger.warn(warn);
    		return new ResponsePojo<>(false, "000001", warn);
    	}
    			
		// The same traceId goes into the header and into signData, so the header and the signature
		// refer to one value.
		String traceId = IdWorker.getId();
		httpPost.setHeader(SecurityConstants.GYL_TRACE_ID, traceId);
    	httpPost.setHeader(SecurityConstants.GYL_APP_KEY, ApiConstants.WLB_APP_KEY);
    	String signData = APIUtils.joinSignData(traceId, data, ApiConstants.WLB_APP_KEY);
    	String sign = null;
    	try {
    		// getBytes() uses the platform default charset; trim() removes whitespace around the
    		// configured key before signing.
    		sign = RSAUtils.sign(signData.getBytes(), ApiConstants.WLB_PRIVATE_KEY.trim());
		} catch (Exception e) {
			logger.error("星辰平台通讯数字签名异常",e);
			e.printStackTrace();
			// The trace-id and app-key headers are already set on httpPost when this failure is
			// returned.
			return new ResponsePojo<>(false, "000001", "数字签名异常");
		}
    	Signs signs = new Signs();
    	signs.setGyl_WLB_SIGN(sign);
    	
    	// Writes into the caller's sendDTO rather than a copy, replacing any signs it already had.
    	sendDTO.setSigns(signs);
    	
    	logger.debug("============================================================================");
    	logger.debug("==>>核心企业请求报文头appKey:" + ApiConstants.WLB_APP_KEY);
    	logger.debug("==>>核心企业请求报文头sign:" + sign);
    	logger.debug("==>>核心企业请求报文signData:" + signData);
    	logger.debug("==>>核心企业请求报文data:" + data);
    	logger.debug("============================================================================");
    	
    	return new ResponsePojo<>(true,  "000000", "done",sendDTO);
    }

}
