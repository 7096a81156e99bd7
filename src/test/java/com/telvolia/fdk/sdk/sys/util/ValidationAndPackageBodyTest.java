/*
 * Tests ValidationAndPackageBody.buildBody by passing it a URL name and a JSON body, then checking
 * both the returned string and the error map it fills. build clears the shared TreeMap before each
 * call, so assertions see only the latest call's errors.
 */
package com.telvolia.fdk.sdk.sys.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.TreeMap;

import org.junit.Test;

public class ValidationAndPackageBodyTest {

	private final TreeMap<String, String> errors = new TreeMap<>();

	private String build(String url, String body) {
		errors.clear();
		return ValidationAndPackageBody.buildBody(errors, url, body);
	}

	@Test
	public void goodBodyIsPackagedWithDefaults() {
		String body = build("apply", "{\"name\":\"示例企业\",\"amount\":100,\"currency\":\"USD\",\"goods\":[{\"goodsName\":\"钢材\"}]}");
		// TreeMap's toString gives "{}" when empty, so this asserts that no rule failed.
		assertEquals("{}", errors.toString());
		JSONObject packaged = JSON.parseObject(body);
		assertEquals(100, packaged.get("amount"));
		// The input carried USD, so this passes only if buildBody writes CNY whatever currency
		// came in.
		assertEquals("CNY", packaged.get("currency"));
		assertEquals("钢材", packaged.getJSONArray("goods").getJSONObject(0).get("goodsName"));
	}

	@Test
	public void eachRuleReportsItsFailure() {
		build("apply", "{\"name\":\"A\",\"amount\":0,\"goods\":[{\"goodsName\":\"\"}]}");
		assertEquals("企业名称入参不能小于2", errors.get("name"));
		assertEquals("融资金额入参不能小于1", errors.get("amount"));
		assertEquals("货物名称入参不能为空", errors.get("goodsName"));

		// new char[31] holds 31 NUL chars and replace turns each into 'x', giving a name one
		// character over the 30 limit.
		build("apply", "{\"name\":\"" + new String(new char[31]).replace('\0', 'x') + "\",\"amount\":1000001}");
		assertEquals("企业名称入参不能大于30", errors.get("name"));
		assertEquals("融资金额入参不能大于1000000", errors.get("amount"));
		// The goodsName error is expected even though this body has no goods array at all.
		assertEquals("货物名称入参不能为空", errors.get("goodsName"));

		build("apply", "{\"name\":\"示例企业\",\"amount\":\"abc\"}");
		assertEquals("融资金额入参须为整数", errors.get("amount"));
	}

	@Test
	public void urlWithoutRulesGivesNoBody() {
		assertEquals("", build("unknown", "{\"name\":\"示例企业\"}"));
		assertTrue(errors.isEmpty());
	}
}
