package com.telvolia.fdk.common.http.communication;

/**
 * 请求头常量
 * @className: SecurityConstants
 */
public final class SecurityConstants {

    /**
     * 报文唯一标识
     */
    public final static String GYL_TRACE_ID = "GYL-TRACE-ID";

    /**
     * 核心企业身份标识
     */
    public final static String GYL_APP_KEY = "GYL-APP-KEY";

    /**
     *  平台公钥
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrbuXrp7D+o6Us8sfgFeWBNEbAxn4JpXyBQ3ZO3mgVrofxcASw9x5Z9rO9MJrIihW6B202HeWtR2F/g7WuK8r/JWCbYWp875xoSpAdxINhdUb9/RAJ0nimRzmouzPCC82x59+kTBE52w7n23nYt85sIzwAQDrKeCX/Sbf04o6osQIDAQAB";

}
