/*
 * Checks the platform signature on a decrypted response with a configured public key, building the
 * signed text the same way as the certificate check. The body is parsed before the security flag
 * is read, and with security off it returns true. The trace id and app key come from the headers
 * and the signature from the parsed signs; a blank value, or a blank body, fails the check. The
 * remaining fields, serialized with sorted map keys and joined with trace id and app key, are
 * verified by RSAUtils against SecurityConstants.PUBLIC_KEY.
 */
package com.telvolia.fdk.common.http.communication.verify;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.common.collect.Lists;
import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.crypto.RSAUtils;
import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.http.communication.APIUtils;
import com.telvolia.fdk.common.http.communication.SecurityConstants;
import com.telvolia.fdk.common.utils.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 响应验签的工具类
 */
public class VerifyResponseByKey {

    private static final Logger logger = LogManager.getLogger(VerifyResponseByCertAndKey.class);

    /**
     * Returns false rather than throwing when a value is missing, the signature does not match, or
     * verification raises an exception.
     */
    public static boolean verify(Map<String, String> header, String body) {
        // Parsing happens before the security flag is read, so the body is parsed even when
        // checking is off.
        ResponsePojo<?> dto = JSON.parseObject(body, ResponsePojo.class, Feature.OrderedField);
        if (!Global.isSecurity()) {
            logger.debug("==>> 验签关闭");
            return true;
        }
        String traceId = header.get(SecurityConstants.GYL_TRACE_ID);
        String appKey = header.get(SecurityConstants.GYL_APP_KEY);
        // 空报文解析结果为null，此时按签名为空处理
        String sign = dto == null || dto.getSigns() == null ? null : dto.getSigns().getGyl_WLB_SIGN();

        List<String> msg = Lists.newArrayList();

        if (StringUtils.isBlank(traceId)) {
            msg.add("报文头中TM为空");
        }
        if (StringUtils.isBlank(appKey)) {
            msg.add("核心企业接入appkey不存在");
        }
        if (StringUtils.isBlank(sign)) {
            msg.add("示例平台签名为空");
        }
        // Every missing value is collected first, so one warning covers all of them before
        // returning false.
        if (msg.size() > 0) {
            logger.warn("签名认证失败", msg);
            return false;
        }

        if (StringUtils.isBlank(body)) {
            logger.warn("==>> [响应报文核签失败]body为空:");
            return false;
        }

        // 签名原文不含签名本身：与证书核签相同，去掉signs、body、header后按键排序
        dto.setBody(null);
        dto.setHeader(null);
        dto.setSigns(null);
        // The arguments are trace id, sorted JSON, then app key, the same order the certificate
        // check uses, so both build the signed text the same way.
        String signData = APIUtils.joinSignData(traceId, JSON.toJSONString(dto, SerializerFeature.MapSortField), appKey);
        try {
            // The signed text is encoded as UTF-8 bytes, and surrounding whitespace is trimmed
            // from the configured public key before use.
            if (!RSAUtils.verify(signData.getBytes(StandardCharsets.UTF_8),
                    SecurityConstants.PUBLIC_KEY.trim(), sign)) {
                logger.warn("===================================================================");
                logger.warn("==>> 公私钥[响应报文核签失败]traceId:" + traceId);
                logger.warn("==>> 公私钥[响应报文核签失败]appKey:" + appKey);
                logger.warn("==>> 公私钥[响应报文核签失败]sign:" + sign);
                logger.warn("==>> 公私钥[响应报文核签失败]signData:" + signData);
                logger.warn("==>> 公私钥[响应报文核签失败]body:" + body);
                logger.warn("===================================================================");
                return false;
            }
        } catch (Exception e) {
            logger.error("响应报文公私钥核签异常", e);
            e.printStackTrace();
            return false;
        }

        logger.debug("============================================================================");
        logger.debug("==>> [响应报文核签成功]appKey:" + appKey);
        // The value logged here is the joined signed text, not the raw response body.
        logger.debug("==>> [响应报文核签成功]body:" + signData);
        logger.debug("============================================================================");
        return true;
    }
}
