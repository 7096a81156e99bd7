package com.telvolia.fdk.common.http;

import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.dataModel.SendDTO;

/**
 * <HTTP客户端SDK接口>
 * 1、数字签名
 * 2、数字验签
 * 3、统一Header请求头
 */
public interface HttpClient {

    /**
     * 不安全传输不签名
     */
	ResponsePojo<?> send(SendDTO<?> sendDTO) throws Exception;

    /**
     * http签名认证，返回验签结果
     */
	ResponsePojo<?> sendByKey(SendDTO<?> sendDTO) throws Exception;

    /**
     * 证书认证传输，返回验签结果
     * @deprecated
     */
	@Deprecated
	ResponsePojo<?> sendByCert(SendDTO<?> sendDTO) throws Exception;

    /**
     * http签名认证+证书双重认证传输，返回验签结果
     */
	ResponsePojo<?> sendByKeyAndCert(SendDTO<?> sendDTO) throws Exception;



}
