/*
 * Turns any Throwable into a generic failed response with code 500 and a fixed server-error
 * message, after logging it and printing its stack trace; the error detail never reaches the
 * response.
 */
package com.telvolia.fdk.common.web;

import com.telvolia.fdk.common.dataModel.ResponsePojo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BaseException {

    private Logger logger= LogManager.getLogger(BaseException.class);
    /**
     * 记录异常并返回服务器异常的响应
     * @return
     */
    public ResponsePojo<?> handleException(Throwable e) {

        logger.error("异常："+e);
        ResponsePojo<?> pojo = new ResponsePojo<>(false,"500","服务器异常");
        e.printStackTrace();
        return pojo;
    }
}
