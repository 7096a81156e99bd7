/*
 * Loads fdk.properties from the classpath once, when the class initialises its single private
 * instance, and serves that snapshot through static lookups. getConfig reads through the
 * instance's getProperty, turning an absent key into an empty string and trimming values it finds.
 * isSecurity builds on getConfig. Edits to the file after class loading are not seen.
 */
package com.telvolia.fdk.common.config;

import com.telvolia.fdk.common.utils.IConfigReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * 功能描述：全局配置，启动时从classpath读取一次fdk.properties<br>
 */
public class Global implements IConfigReader {

	private static final Logger logger = LogManager.getLogger(Global.class);

	private static final Global global = new Global();

	private final Properties properties = new Properties();

	private Global() {
		// A missing resource or an IOException is only logged, and the instance still exists with
		// empty Properties. After that, every getConfig returns "" rather than failing.
		try (InputStream in = Global.class.getClassLoader().getResourceAsStream("fdk.properties")) {
			if (in == null) {
				logger.warn("classpath中未找到fdk.properties");
			} else {
				// Wrapping the stream in a UTF-8 reader keeps non-ASCII values such as Chinese
				// text intact. Plain load(InputStream) would decode the bytes as ISO-8859-1.
				properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			logger.error("fdk.properties读取失败", e);
		}
	}

	@Override
	public Object getProperty(String key) {
		return properties.getProperty(key);
	}

	@Override
	public Map<String, String> getProperties() {
		Map<String, String> map = new HashMap<>();
		// stringPropertyNames only yields entries whose key and value are both Strings. The map is
		// a new copy, so callers can change it without touching the loaded properties.
		for (String key : properties.stringPropertyNames()) {
			map.put(key, properties.getProperty(key));
		}
		return map;
	}

	/**
	 * 
	 * 功能描述：获取配置值
	 * 
	 * @param key 配置键
	 * @return 配置值，未配置时为""
	 */
	public static String getConfig(String key) {
		Object value = global.getProperty(key);
		// Properties keeps trailing spaces, so "security=true " loads as "true " and is trimmed
		// here to "true". An absent key and a key set to blank both give "".
		return value == null ? "" : String.valueOf(value).trim();
	}

	/**
	 * 
	 * 功能描述：是否开启签名、核签（security=true）
	 * 
	 * @return
	 */
	public static boolean isSecurity() {
		// parseBoolean ignores case and returns false for anything but "true", including the "" of
		// an absent key.
		return Boolean.parseBoolean(getConfig("security"));
	}
}
