/*
 * Unit tests for the utility layer. They cover serial number and ID formats and uniqueness, the
 * increasing unix-time counter and app key generation. They also cover JSON round trips, the
 * system report, error answers and the settings Global loads from the test fdk.properties.
 */
package com.telvolia.fdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.crypto.DigestUtils;
import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.dataModel.SendDTO;
import com.telvolia.fdk.common.exception.FdkException;
import com.telvolia.fdk.common.mapper.JsonMapper;
import com.telvolia.fdk.common.web.BaseException;
import com.telvolia.fdk.sdk.moniter.SystemDetecting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void serialNumbersHaveTheirFormatsAndAreUnique() throws Exception {
		// Seventeen digits is the length of a yyyyMMddHHmmssSSS timestamp.
		String date = "\\d{17}";
		assertTrue(SerialNumberUtils.createMerId().matches("M\\d{10}"));
		assertTrue(SerialNumberUtils.createFinanceId().matches("F\\d{10}"));
		assertTrue(SerialNumberUtils.createCuId().matches("C\\d{10}"));
		assertTrue(SerialNumberUtils.createOrderId().matches("D\\d{10}"));
		// createCode is 206 followed by 17 digits, and createTypeCode puts its prefix first, for
		// example T206 followed by 17 digits.
		assertTrue(SerialNumberUtils.createCode().matches("206" + date));
		assertTrue(SerialNumberUtils.createTypeCode("T").matches("T206" + date));
		assertTrue(SerialNumberUtils.unix10().matches("\\d{10}"));
		assertTrue(SerialNumberUtils.getSerialNumber().matches(date + "206\\d+"));
		assertTrue(SerialNumberUtils.getHFSerialNumber("S01").matches(date + "\\d+206S01"));
		// 64 lowercase hex characters is the length of a SHA-256 hex digest.
		assertTrue(SerialNumberUtils.getAppKey("示例商户").matches("[0-9a-f]{64}"));
		assertTrue(SerialNumberUtils.getRandom("ab", 10).matches("[ab]{10}"));

		Set<String> ids = new HashSet<>();
		// Each of the 1000 rounds adds one string ID and one long ID. A set of 2000 entries shows
		// no value repeated within or across the two methods.
		for (int i = 0; i < 1000; i++) {
			ids.add(IdWorker.getId());
			ids.add(String.valueOf(IdWorker.getLongId()));
		}
		assertEquals(2000, ids.size());
	}

	@Test
	public void unixTimeRunsAheadWithinOneSecond() {
		// Consecutive calls return consecutive values, so the value can run ahead of the clock
		// rather than repeat within one second.
		long first = SerialNumberUtils.genUnixTime();
		assertEquals(first + 1, SerialNumberUtils.genUnixTime());
		assertEquals(first + 2, SerialNumberUtils.genUnixTime());
	}

	@Test
	public void appKeyIsNotRebuiltFromTheNameAndMerchantId() {
		// Any counter value that getAppKey draws lies strictly between before and after. For
		// example, before 100 and after 102 tries only 101.
		long before = SerialNumberUtils.genUnixTime();
		String appKey = SerialNumberUtils.getAppKey("示例商户");
		long after = SerialNumberUtils.genUnixTime();
		// Builds the candidate as Base64 of the BCD-packed name, then "C", then the counter value.
		// That candidate is hashed with SHA-256 and must not equal the key.
		String name = Base64Util.encodeByte(BCD.strToBcd("示例商户"));
		for (long id = before + 1; id < after; id++) {
			assertNotEquals(DigestUtils.digest(name + "C" + id), appKey);
		}
	}

	@Test
	public void blankServiceCodeIsRefused() {
		try {
			// A blank code, here a single space, must raise a RuntimeException with exactly this
			// message.
			SerialNumberUtils.getHFSerialNumber(" ");
			fail();
		} catch (RuntimeException e) {
			assertEquals("请输入恒丰银行市场通服务编号！", e.getMessage());
		}
	}

	@Test
	public void serialNumberMainPrintsTheAppKeyOfTheName() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// main reads one line from System.in and prints the member number and the app key.
			// Both streams are swapped here and restored in finally.
			System.setIn(new ByteArrayInputStream("示例商户\n".getBytes(StandardCharsets.UTF_8)));
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			SerialNumberUtils.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		// (?s) lets .* cross the line break between the two printed values.
		assertTrue(text, text.matches("(?s)会员编号:M\\d{10}.*用户请求appKey:[0-9a-f]{64}\\s*"));
	}

	@Test
	public void jsonRoundTrips() throws Exception {
		SendDTO<Map<String, Object>> dto = new SendDTO<>(new HashMap<>());
		dto.setUrl("apply");
		dto.getData().put("amount", 100);
		String json = JsonUtil.objToJson(dto);
		// JsonUtil and JsonMapper must produce identical JSON for the same object.
		assertEquals(json, JsonMapper.toJsonString(dto));
		// Reading back into the raw SendDTO class leaves data as a map whose amount is the Integer
		// 100.
		assertEquals(100, ((Map<?, ?>) JsonUtil.jsonToObj(json, SendDTO.class).getData()).get("amount"));
	}

	@Test
	public void jsonToObjSetsStringSettersOnly() throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("url", "apply");
		map.put("data", "skipped: setData takes an Object");
		map.put("unknown", "x");
		// url is set, but data stays null because setData's erased parameter type is Object, not
		// String. The unknown key is ignored rather than causing a failure.
		SendDTO<?> dto = JsonUtil.jsonToObj_(map, SendDTO.class);
		assertEquals("apply", dto.getUrl());
		assertNull(dto.getData());
	}

	@Test
	public void systemReport() throws Exception {
		String report = SystemDetecting.run();
		InetAddress addr = InetAddress.getLocalHost();
		for (String part : new String[] { Global.getConfig("productName"), System.getProperty("os.name"),
				addr.getHostAddress(), addr.getHostName() }) {
			// The report must contain the product name, the OS name, and the local host's address
			// and name.
			assertTrue(part, report.contains(part));
		}
	}

	@Test
	public void errorAnswers() {
		// A generic exception maps to flag false, status 500 and the server-error message.
		ResponsePojo<?> pojo = new BaseException().handleException(new IllegalStateException("x"));
		assertEquals("false 500 服务器异常", pojo.isFlag() + " " + pojo.getStatus() + " " + pojo.getMsg());
		FdkException e = new FdkException("出错了");
		// getMsg puts a fixed bracketed label before the given text, and the code defaults to 500.
		assertEquals("【星辰供应链金融SDK】出错了", e.getMsg());
		assertEquals(500, e.getCode());
	}

	@Test
	public void settings() {
		// SettingsTest replaces the exact texts "security=true", "wlb.root.url=" and
		// "localhost:18080/cgb", so the test fdk.properties must keep them as asserted here. An
		// absent key reads as "".
		assertEquals("true", Global.getConfig("security"));
		assertTrue(Global.isSecurity());
		assertEquals("", Global.getConfig("absent.key"));
		assertEquals("http://localhost:18080/cgb", Global.getConfig("wlb.root.url"));
	}
}
