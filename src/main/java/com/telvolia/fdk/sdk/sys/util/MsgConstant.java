/*
 * Holds fixed Chinese reply texts: success notices, parameter and validation errors, missing
 * merchant or serial numbers, signature and key failures, and token authentication results. As
 * public static final String literals they are compile-time constants, so a class that uses one
 * keeps the old text until that class is recompiled too.
 */
package com.telvolia.fdk.sdk.sys.util;

/**
 * Final, with only static constant members, so it serves as a holder and cannot be subclassed.
 */
public final class MsgConstant {
    /* 正常状态响应消息 message*/
    public static final String OK = "OK";
    /* 支付正常响应消息 message*/
    public static final String PAY_OK = "支付成功";
    /* 个人开户正常消息 message*/
    public static final String ACCOUNT_PERSONAL_OK = "个人开户成功";
    /* 企业开户正常消息 message*/
    public static final String ACCOUNT_ENTERPRISE_OK = "企业开户成功";
    /* 请求参数格式异常 message */
    public static final String EX_BAD_PARAM = "参数格式异常";
    /* 参数非空异常 message */
    public static final String EX_NULL_PARAM = "参数为空";
    /* spring验证失败异常 message */
    public static final String EX_FAIL_VALIDATION = "服务器参数验证异常";
    /* 用户信息无此用户异常 message */
    public static final String EX_NO_USER = "无此用户";
    /* 无权访问此用户消息 message */
    public static final String EX_NO_PERMISSION = "无权访问此用户信息";
    /* 商户编号不存在异常 message */
    public static final String EX_NO_CUSNO = "商户编号不存在";
    /* 流水号不存在异常 message */
    public static final String EX_NO_SERIALNO = "流水号不存在";
    /* 服务调用异常 message */
    public static final String EX_ERROR_SERVER = "服务调用异常";
    /* 业务日期为空 message */
    public static final String EX_NULL_BIZDATE = "业务日期不能为空";
    /* 业务时间为空 message */
    public static final String EX_NULL_BIZTIME = "业务时间不能为空";
    /* 商户交易代码不能为空　message */
    public static final String EX_NULL_FUNCIONID = "交易代码不能为空";
    /* 商户平台交易流水号不能为空　message */
    public static final String EX_NULL_SERIALNO = "业务流: 商户平台交易流水号或商户订单号不能为空";
    /* 商户编号为空 message */
    public static final String EX_NULL_MERNO = "商户编号不能为空";
    /* 签名字段为空 message */
    public static final String EX_NULL_CASIGN = "签名字段不能为空";
    /* 接口签名验证失败异常 message */
    public static final String EX_FAIL_SIGN = "签名认证失败";
    /* 市通返回报文签名验证失败异常 message */
    public static final String EX_FAIL_SCT_REPONSE_SIGN = "市场通返回数据签名认证失败";
    /**
     * Also a failed signature check on the market service's reply, with wording different from the
     * constant above; a caller gets the text of whichever name it references.
     */
    public static final String EX_FAIL_SCT_RESPONSE_SIGN = "市场通响应报文签名认证失败";
    /* 服务端私钥获取失败异常 message */
    public static final String EX_NO_PRIVATE_KEY = "服务端私钥获取失败，无法认证";
    /**
     * Same cause as EX_NO_PRIVATE_KEY, but worded for failing to encrypt data rather than failing
     * to authenticate.
     */
    public static final String EX_FAIL_PRIVATE_KEY = "服务端私钥获取失败，无法对数据进行加密";
    /* 服务端公钥获取失败异常 message */
    public static final String EX_NO_PUBLIC_KEY = "服务端公钥获取失败，无法认证";
    /**
     * Public-key counterpart of EX_FAIL_PRIVATE_KEY, worded for failing to process data for
     * encryption.
     */
    public static final String EX_FAIL_PUBLIC_KEY = "服务端公钥获取失败，无法对数据进行加密处理";
    //非法token异常
    public static final String EX_AUTHENTICATION_ERROR = "商户编号有误，目标服务提供方无法获取认证";
    /**
     * The three token texts here cover a missing token, an expired one that asks the user to log
     * in again, and an error while checking a token.
     */
    public static final String EX_AUTHENTICATION_NULL_TOKEN = "令牌不能为空！目标服务提供方无法获取认证";
    public static final String EX_AUTHENTICATION_INVALID_TOKEN = "令牌失效！请重新登录";
    public static final String EX_AUTHENTICATION_EX_TOKEN = "令牌鉴定异常！";


    //token正确提示
    public static final String EX_AUTHENTICATION_OK = "认证成功，请妥善使用token";

}
