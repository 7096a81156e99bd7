/*
 * Request envelope for the platform, holding the target url, the business data and the signatures.
 * The tests set url to a route such as "apply", and signing fills signs.
 */
package com.telvolia.fdk.common.dataModel;

/**
 * 
 * 功能描述：请求平台的报文对象<br>
 */
public class SendDTO<T> {
	/** 平台接口地址 */
	private String url;
	/** 业务数据 */
	private T data;
	/** 签名 */
	private Signs signs;

	public SendDTO() {
	}

	public SendDTO(T data) {
		this.data = data;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public Signs getSigns() {
		return signs;
	}

	public void setSigns(Signs signs) {
		this.signs = signs;
	}
}
