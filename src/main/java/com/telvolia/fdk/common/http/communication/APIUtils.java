/*
 * Produces sign data as the decimal String of the hashCode of traceId, body's string form and
 * appKey concatenated.
 */
package com.telvolia.fdk.common.http.communication;

/**
 * <API工具类>
 */
public class APIUtils {

    /**
     * Description: <将traceId、body与appKey拼接后取其hashCode作为待签名数据> <br>
     */
    public static String joinSignData(String traceId,Object body,String appKey){
        return String.valueOf((traceId + body + appKey).hashCode());
    }
}
