package com.telvolia.fdk.sdk.sys.util;

import com.telvolia.fdk.common.config.Global;

/**
 * Constants, and config values read once when the class is initialised. Changed config needs a
 * restart.
 */
public final class ApiConstants {
    /*判断调用方*/
    public static final String HT = "HTYH";
    /**
     * HT, PF, WLB and CE are caller-source markers, compared as exact strings.
     */
    public static final String PF = "PlatForm";//调用来源为平台
    public static final String WLB = "WLB";
    public static final String CE = "CoreEnterprise";//调用来源为核心企业

    /*程序正常处理完成 代码 000000*/
    public static final String SUCCESS_CODE_000000 = "000000";
    /*程序处理错误, 返回错误码 000001*/
    public static final String ERROR_CODE_000001 = "000001";
    //重复支付代码
    public static final String DUPLICATE_PAY_999999 = "999999";
    /*接口参数报文异常 code 000400*/
    public static final String EX_CODE_000400 = "000400";
    /*接口响应失败异常 code 000500*/
    public static final String EX_CODE_000500 = "000500";
    /*商户号查询不存在 code 000002*/
    public static final String NO_CUSNO_CODE = "000002";
    /*订单流水号查询不存在 code 000003*/
    public static final String NO_SERIALNO_CODE = "000003";
    /*请求核签失败 code 000004*/
    public static final String EX_SIGN_000004 = "000004";
    /*请求核签失败 message */
    public static final String EX_SIGN_000004_MSG_REQUEST = "{\"flag\":false,\"status\":\"000004\",\"msg\":\"请求报文核签失败，请求被拒\"}";

    /**
     * A "/" is always appended, so this is never blank: SystemService checks the setting itself.
     */
    public static final String WLB_ROOT_URL = Global.getConfig("wlb.root.url") + "/";

    public static final String SIGN_CERT = Global.getConfig("sign.cert");

    public static final String WLB_PRIVATE_KEY = Global.getConfig("wlb.private.key");


    public static final String WLB_APP_KEY = Global.getConfig("wlb.app.key");

}
