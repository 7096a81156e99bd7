/*
 * Formats the current time with a pattern the caller gives. A new SimpleDateFormat is built per
 * call, so no formatter is shared between threads. An invalid pattern throws
 * IllegalArgumentException.
 */
package com.telvolia.fdk.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * 功能描述：日期工具类<br>
 */
public class DateUtils {

	/**
	 * 
	 * 功能描述：按格式获取当前时间
	 * 
	 * @param pattern 日期格式，如yyyyMMddHHmmssSSS
	 * @return
	 */
	public static String getDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
