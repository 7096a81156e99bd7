package com.telvolia.fdk.common.exception;

/**
 * 异常常量类
 * @className: EXConstants
 */
public final class EXConstants {
	
	/**
     * 参数格式异常
     */
    public static final String EX_BAD_PARAM = "参数格式异常";
    
    /**
     * 参数为空异常
     */
    public static final String EX_NULL_PARAM = "参数为空";
    
    /**
     * 参数验证异常
     */
    public static final String EX_FAIL_VALIDATION = "参数验证异常";
    
    /**
     * 无此用户
     */
    public static final String EX_NO_USER = "无此用户";
    
    /**
     * 无权访问此用户信息
     */
    public static final String EX_NO_PERMISSION = "无权访问此用户信息";
    
    /**
     * 商户编号不存在
     */
    public static final String EX_NO_CUSNO = "商户编号不存在";
    
    /**
     * 流水号不存在
     */
    public static final String EX_NO_SERIALNO = "流水号不存在";
	
	/**
     * SAX解析异常
     */
    public static final String EX_SAX = "SAX解析异常";
    
    /**
     * 获取验证规则异常代码
     */
    public static final String EX_RULE_CODE = "100001";
    
    /**
     * 获取验证规则异常
     */
    public static final String EX_RULE = "获取验证规则异常";
    
    /**
     * 暂时不支持验证此类型
     */
    public static final String EX_NOT_SUPPORT_TYPE = "暂时不支持验证此类型，请联系管理员！";
    
    /**
     * 传入参数不能为空
     */
    public static final String EX_NOT_NULL_PARAM = "传入参数不能为空";
    
    /**
     * 参数绑定异常
     */
    public static final String EX_BINDING = "参数绑定异常";
    
    /**
     * 报文认证失败，请检查报文
     */
    public static final String EX_SECURITY = "报文认证失败，请检查报文";
    
    /**
     * 报文头中TM为空
     */
    public static final String EX_NULL_TM = "报文头中TM为空";
    
    
    /**
     * 核心企业接入appkey不存在
     */
    public static final String EX_NULL_APP_KEY = "核心企业接入appkey不存在";
    
    /**
     * 报文头中签名为空
     */
    public static final String EX_NULL_CASIGN = "报文头中签名为空";
    
    /**
     * 签名认证失败
     */
    public static final String EX_FAIL_SIGN = "签名认证失败";
	
    

}
