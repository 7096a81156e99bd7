/*
 * Checks the signature on a decrypted response body when security is enabled, and returns true
 * when the caller may accept the response. The body is parsed with its field order kept. The trace
 * id and app key come from the HTTP headers, and the two signature values come from the parsed
 * signs object. Once the required values are present, signs, body and header are cleared, the
 * remaining fields are serialized with sorted map keys, and the result is joined with trace id and
 * app key into the text that the PKCS7 check verifies.
 */
package com.telvolia.fdk.common.http.communication.verify;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.crypto.RSAP7SignatureUtils;
import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.http.communication.APIUtils;
import com.telvolia.fdk.common.http.communication.SecurityConstants;
import com.telvolia.fdk.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 响应验签的工具类
 */
public class VerifyResponseByCertAndKey {

    private static final Logger logger = LogManager.getLogger(VerifyResponseByCertAndKey.class);

    /**
     * Never throws for a missing value, a failed check or an exception during verification; each
     * of these returns false. When Global.isSecurity() is false it returns true before the body is
     * parsed.
     */
    public static boolean verify(Map<String, String> header, String body) {
        if (!Global.isSecurity()) {
            logger.debug("==>> 验签关闭");
            return true;
        }
        // Feature.OrderedField keeps the JSON field order of the body while parsing.
        ResponsePojo<?> responsePojo = JSON.parseObject(body, ResponsePojo.class, Feature.OrderedField);
        String traceId = header.get(SecurityConstants.GYL_TRACE_ID);
        String appKey = header.get(SecurityConstants.GYL_APP_KEY);
        // 无signs的应答按签名为空处理
        String wlbSign = responsePojo.getSigns() == null ? null : responsePojo.getSigns().getGyl_WLB_SIGN();
        String fsign = responsePojo.getSigns() == null ? null : responsePojo.getSigns().getGyl_F_SIGN();

        List<String> msg = new ArrayList<>();

        if (StringUtils.isBlank(traceId)) {
            msg.add("报文头中TM为空");
        }
        if (StringUtils.isBlank(appKey)) {
            msg.add("核心企业接入appkey不存在");
        }
        // Only one of the two signatures has to be non-blank for this check to pass.
        if (StringUtils.isBlank(fsign) && StringUtils.isBlank(wlbSign)) {
            msg.add("示例机构签名为空");
        }
        if (msg.size() > 0) {
            logger.warn("签名认证失败", msg);
            return false;
        }

        // These three fields must be cleared before serializing so the signature and transport
        // parts stay out of the signed text.
        responsePojo.setBody(null);
        responsePojo.setHeader(null);
        responsePojo.setSigns(null);

        // MapSortField writes map entries in key order, so map contents serialize in a fixed order
        // regardless of how they were received.
        String sortBodyStr = JSON.toJSONString(responsePojo, SerializerFeature.MapSortField);

        String signData = APIUtils.joinSignData(traceId, sortBodyStr, appKey);
        try {
	        // Only fsign is passed to the check; wlbSign appears here only in the failure log.
	        if (!RSAP7SignatureUtils.verify(fsign, signData)) {
	            logger.warn("===================================================================");
	            logger.warn("==>> CFCA[响应报文核签失败]traceId:" + traceId);
	            logger.warn("==>> CFCA[响应报文核签失败]appKey:" + appKey);
	            logger.warn("==>> CFCA[响应报文核签失败]fSign:" + fsign);
	            logger.warn("==>> CFCA[响应报文核签失败]wlbSign:" + wlbSign);
	            logger.warn("==>> CFCA[响应报文核签失败]body:" + sortBodyStr);
	            logger.warn("==>> CFCA[响应报文核签失败]signData:" + signData);
	            logger.warn("===================================================================");
	            return false;
	        }
        } catch (Exception e) {
        	// Any exception thrown while verifying is logged and turned into a failed check
        	// instead of reaching the caller.
        	logger.error("响应报文证书核签异常：", e);
        	e.printStackTrace();
        	return false;
        }

        logger.debug("============================================================================");
        // The fields were cleared above, so the logged JSON lacks signs, body and header.
        logger.debug("==>> [响应报文核签成功]body:" + JSON.toJSONString(responsePojo, SerializerFeature.MapSortField));
        logger.debug("============================================================================");
        return true;
    }
}
