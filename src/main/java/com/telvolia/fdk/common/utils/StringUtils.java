package com.telvolia.fdk.common.utils;

/**
 * 
 * 功能描述：字符串工具类<br>
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
