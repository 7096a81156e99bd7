/*
 * Generates identifiers and serial numbers from the clock, the fixed digits 206 and random values.
 * The M, F, C and D prefixed ids all draw on genUnixTime, whose shared static counter keeps them
 * strictly increasing across every prefix within one JVM. The other methods format the current
 * time through DateUtils and add 206, plus a random number or caller text. Apart from getRandom
 * and main, the methods are static synchronized, so they take turns on the class lock.
 */
package com.telvolia.fdk.common.utils;

import com.telvolia.fdk.common.crypto.DigestUtils;

import java.security.SecureRandom;
import java.util.Random;
import java.util.Scanner;

/**
 * SerialNumberUtils
 * 编号、流水号生成工具
 */
public class SerialNumberUtils {
	/**
	 * 上次生成时间
	 */
	private static long baseUnixTime = 0;
	/**
	 * 其hashCode作为随机数上限
	 */
	private static final String NOSTALGIA_NAME = "供应链金融事业部";
	/**
	 * 编号中固定插入的数字
	 */
	private static final int NOSTALGIA_DAY = 206;
	/**
	 * 流水数字格式
	 */
	private static final String SERIAL_PARAM = "yyyyMMddHHmmssSSS";

	
	//生成会员编号
	public static synchronized String createMerId() {
		return "M" + genUnixTime();
	}
	
	//生成资金方编号
	public static synchronized String createFinanceId() {
		return "F" + genUnixTime();
	}
	
	//生成商户编号
	public static synchronized String createCuId() {
		return "C" + genUnixTime();
	}
	
	//生成订单编号
	public static synchronized String createOrderId() {
		return "D" + genUnixTime();
	}
	
	/**
	 * 功能描述[生成流水货单号] 
	 * @return
	 */
	public static synchronized String createCode() {
		return NOSTALGIA_DAY + DateUtils.getDate(SERIAL_PARAM);
	}
	
	/**
	 * 功能描述[生成流水货单号,自己加一个类型]
	 * @return
	 */
	public static synchronized String createTypeCode(String type) {
		// With type "X" the result is "X206" followed by the 17-digit timestamp; a blank type
		// leaves "206" plus the timestamp.
		String today =   NOSTALGIA_DAY + DateUtils.getDate(SERIAL_PARAM);
		return  StringUtils.isNotBlank(type)? type+today :today;
	}
	
	/**
	 * 功能描述[生成10位Unix秒级时间戳]
	 * @return
	 */
	public static synchronized  String unix10(){
		return  Long.toString(System.currentTimeMillis()/1000);
	}
	
	/**
	 * 产生Unix时间戳，不会出现重复值
	 * @return
	 */
	public static synchronized long genUnixTime() {
		// Example: last value 1000 and the clock still in second 1000 gives 1001, a second call in
		// that second gives 1002, and once the clock reads 1003 it returns 1003; bursts can push
		// ids ahead of real time.
		long unix = System.currentTimeMillis() / 1000;
		if (unix <= baseUnixTime) {
			baseUnixTime += 1;
		} else {
			baseUnixTime = unix;
		}
		return baseUnixTime;
	}
	
	/**
	 * Picks size characters independently from map, repeats allowed; size 0 gives an empty string,
	 * and an empty map makes nextInt throw.
	 */
	public static String getRandom(String map, int size) {
		Random r = new Random();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < size; i++) {
			buffer.append(map.charAt(r.nextInt(map.length())));
		}
		return buffer.toString();
	}
	/**
	 * 功能描述[生成流水号]
	 * 规则：yyyyMMddHHmmssSSS + NOSTALGIA_DAY + 随机数
	 * @return
	 */
	public static synchronized String getSerialNumber() {
		String today = DateUtils.getDate(SERIAL_PARAM);
		Random random = new Random();
		// The random part has no fixed width, so serial numbers vary in length.
		int randomNumber = random.nextInt(NOSTALGIA_NAME.hashCode());
		return today + NOSTALGIA_DAY +randomNumber;
	}

	//生成流水号：yyyyMMddHHmmssSSS + 随机数 + NOSTALGIA_DAY + 服务编号
	public static synchronized  String getHFSerialNumber(String code) {
		if(StringUtils.isBlank(code)) {
			throw new RuntimeException("请输入恒丰银行市场通服务编号！");
		}
		String today = DateUtils.getDate(SERIAL_PARAM);
		Random random = new Random();
		int randomNumber = random.nextInt(NOSTALGIA_NAME.hashCode());
		return today + randomNumber+NOSTALGIA_DAY+code;
	}

	public static synchronized String getAppKey(String name) {
		// Taking a C-prefixed id also advances the counter shared with the other prefixed ids.
		String cuId = createCuId();
		try {
			String s = Base64Util.encodeByte(BCD.strToBcd(name));
			// 加入安全随机数，appKey不能由商户名称与编号推出
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			// Mixing in 16 fresh random bytes makes repeated calls for one name give different
			// keys; any failure is printed and an empty string is returned.
			return DigestUtils.digest(s + cuId + Base64Util.encodeByte(salt));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static void main(String[] args) throws InterruptedException {

		System.out.println("会员编号:" + createMerId());
		System.out.println("资金方编号:" + createFinanceId());
		System.out.println("商户编号:" + createCuId());
		System.out.println("流水号:" + getSerialNumber());
		System.out.println("订单号:" + createCode());
		System.out.println("字符型主键:" + IdWorker.getId());
		System.out.println("整型主键:" + IdWorker.getLongId());

		System.err.println("请输入一个商户名称：");
		System.out.println("用户请求appKey:"+getAppKey(new Scanner(System.in).next()));
	}
}
