/*
 * Carries the result of a call. flag marks success, status and msg give the code and its text, and
 * data holds the typed payload. body and header keep the raw HTTP answer as HttpAndHttpsUtils
 * fills them, and signs holds signature values. The accessors do no checks, so any field may be
 * null.
 */
package com.telvolia.fdk.common.dataModel;

import java.util.Map;

/**
 * 
 * 功能描述：统一响应对象<br>
 */
public class ResponsePojo<T> {
	/** 是否成功 */
	private boolean flag;
	/** 状态码 */
	private String status;
	/** 响应消息 */
	private String msg;
	/** 响应数据 */
	private T data;
	/** 原始响应报文 */
	private String body;
	/** 响应头 */
	private Map<String, String> header;
	/** 签名 */
	private Signs signs;

	public ResponsePojo() {
	}

	/**
	 * Leaves data, body, header and signs null. HttpAndHttpsUtils uses this form and sets body and
	 * header afterwards.
	 */
	public ResponsePojo(boolean flag, String status, String msg) {
		this.flag = flag;
		this.status = status;
		this.msg = msg;
	}

	/**
	 * Delegates to the three-argument constructor so the shared fields are set in one place.
	 */
	public ResponsePojo(boolean flag, String status, String msg, T data) {
		this(flag, status, msg);
		this.data = data;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Map<String, String> getHeader() {
		return header;
	}

	public void setHeader(Map<String, String> header) {
		this.header = header;
	}

	public Signs getSigns() {
		return signs;
	}

	public void setSigns(Signs signs) {
		this.signs = signs;
	}
}
