/*
 * Defines an unchecked exception whose msg field holds the configured productName value followed
 * by the caller's message, while the superclass message stays the bare text. The code defaults to
 * 500 unless a constructor or setCode supplies one.
 */
package com.telvolia.fdk.common.exception;

import com.telvolia.fdk.common.config.Global;

/**
 * 自定义异常类
* @ClassName: FdkException
*/
public class FdkException extends RuntimeException{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 异常信息（以产品名称为前缀）
	 */
	private String msg = Global.getConfig("productName");
	
	/**
	 * 异常码
	 */
	private int code = 500;
	
	public FdkException(String msg) {
		super(msg);
		// The field initializer has already run here, so msg holds the productName prefix and the
		// message is appended to it; e.g. prefix "P" and msg "bad" give "Pbad".
		this.msg = this.msg + msg;
	}
	
	public FdkException(String msg, Throwable e) {
		super(msg, e);
		this.msg = this.msg + msg;
	}
	
	public FdkException(String msg, int code) {
		super(msg);
		this.msg = this.msg + msg;
		this.code = code;
	}
	
	public FdkException(String msg, int code, Throwable e) {
		super(msg, e);
		this.msg = this.msg + msg;
		this.code = code;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public void setMsg(String msg) {
		// Reads productName again instead of using the current msg, so repeated calls replace the
		// prefix rather than stack it.
		this.msg = Global.getConfig("productName") + msg;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
