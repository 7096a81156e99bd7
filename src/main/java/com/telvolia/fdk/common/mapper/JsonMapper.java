/*
 * Serialises objects to JSON through one shared Jackson ObjectMapper with default settings. A
 * configured ObjectMapper can be shared across threads.
 */
package com.telvolia.fdk.common.mapper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * 功能描述：Jackson对象转JSON<br>
 */
public class JsonMapper {

	private static final Logger logger = LogManager.getLogger(JsonMapper.class);

	private static final ObjectMapper mapper = new ObjectMapper();

	/**
	 * 
	 * 功能描述：对象转JSON字符串
	 * 
	 * @param object
	 * @return 转换失败时为null
	 */
	public static String toJsonString(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			// The failure is logged with the object's toString and returned as null instead of
			// thrown, so callers must check for null.
			logger.warn("对象转JSON失败：" + object, e);
			return null;
		}
	}
}
