/*
 * Returns snowflake IDs from hutool's shared generator, as a decimal string or as a long.
 * UtilsTest checks that 2000 mixed calls yield no duplicate.
 */
package com.telvolia.fdk.common.utils;

import cn.hutool.core.util.IdUtil;

/**
 * 
 * 功能描述：雪花算法主键生成<br>
 */
public class IdWorker {

	/**
	 * 
	 * 功能描述：字符型主键
	 * 
	 * @return
	 */
	public static String getId() {
		return IdUtil.getSnowflakeNextIdStr();
	}

	/**
	 * 
	 * 功能描述：整型主键
	 * 
	 * @return
	 */
	public static long getLongId() {
		return IdUtil.getSnowflakeNextId();
	}
}
