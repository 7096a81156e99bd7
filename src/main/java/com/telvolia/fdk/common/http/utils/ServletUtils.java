/*
 * Reaches the servlet request and response that Spring's RequestContextHolder has bound to the
 * current thread. On a thread with no bound request, getRequestAttributes returns null, and both
 * getters then throw NullPointerException.
 */
package com.telvolia.fdk.common.http.utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 
 * 功能描述：获取当前线程绑定的请求、响应<br>
 */
public class ServletUtils {

	public static HttpServletRequest getRequest() {
		return getAttributes().getRequest();
	}

	public static HttpServletResponse getResponse() {
		return getAttributes().getResponse();
	}

	private static ServletRequestAttributes getAttributes() {
		return (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
	}
}
