/*
 * End-to-end tests that start PlatformStub and the example Spring Boot host once for the class.
 * They then call the host's /api and /notify endpoints over HTTP and call SDK classes directly.
 * The host runs on a random port, and its console output during startup is captured so the welcome
 * banner and the liveness probe can be asserted. Other tests check signing with the enterprise
 * key, refusal of unsigned or forged platform traffic, and that a decrypted answer altered after
 * signing no longer verifies.
 */
package com.telvolia.fdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.hutool.crypto.KeyUtil;

import com.alibaba.fastjson.JSON;
import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.crypto.BCDESedeUtils;
import com.telvolia.fdk.common.crypto.RSAUtils;
import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.dataModel.SendDTO;
import com.telvolia.fdk.common.http.communication.APIUtils;
import com.telvolia.fdk.common.http.communication.SignatureByKeyUtils;
import com.telvolia.fdk.common.http.communication.verify.VerifyResponseByCertAndKey;
import com.telvolia.fdk.common.http.utils.HttpAndHttpsUtils;
import com.telvolia.fdk.common.http.utils.HttpClientImpl;
import com.telvolia.fdk.common.mapper.JsonMapper;
import com.telvolia.fdk.common.utils.Base64Util;
import com.telvolia.fdk.example.ExampleApplication;
import com.telvolia.fdk.sdk.platform.RootApi;
import com.telvolia.fdk.sdk.sys.SystemService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

import platform.PlatformStub;

/**
 * 示例宿主接入SDK，经平台替身端到端调用
 */
public class PlatformTest {

	/**
	 * Static because JUnit creates a new instance per test, while the host, its startup output and
	 * its base URL are set once in start.
	 */
	private static ConfigurableApplicationContext host;
	private static String startupOutput;
	private static String base;
	private final RestTemplate rest = new RestTemplate();

	@BeforeClass
	public static void start() throws Exception {
		// The stub must be listening before the host starts, because the host probes the platform
		// during startup and that probe output is asserted later.
		PlatformStub.start();
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// System.out is swapped only while the host starts. finally restores it even if startup
		// throws, so later output reaches the console again.
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			// Port 0 lets the server pick a free port, which is read back from local.server.port
			// below.
			host = SpringApplication.run(ExampleApplication.class, "--server.port=0");
		} finally {
			System.setOut(out);
		}
		startupOutput = captured.toString("UTF-8");
		base = "http://localhost:" + host.getEnvironment().getProperty("local.server.port");
	}

	@AfterClass
	public static void stop() {
		host.close();
	}

	@Test
	public void hostStartsTheSdkAndProbesThePlatform() {
		assertNotNull(host.getBean(SystemService.class));
		assertNotNull(host.getBean(HttpClientImpl.class));
		assertTrue(startupOutput.contains("欢迎使用 " + Global.getConfig("productName")));
		// Passing the output as the assertion message shows the whole captured text when the probe
		// line is missing.
		assertTrue(startupOutput, startupOutput.contains("目标服务存活检测[http://localhost:18080/sys]:\n\tplatform stand-in is up"));
	}

	private Map<?, ?> api(String url, String body) {
		HttpHeaders headers = new HttpHeaders();
		headers.set("Content-Type", "application/json");
		// Posts the body as JSON to /api/<url> and parses the answer into a generic map. Small
		// whole numbers therefore arrive as Integer and nested objects as maps.
		return rest.postForObject(base + "/api/" + url, new HttpEntity<>(body, headers), Map.class);
	}

	@Test
	public void rootApiCallsThePlatform() {
		Map<?, ?> answer = api("apply", "{\"name\":\"示例企业\",\"amount\":5000,\"goods\":[{\"goodsName\":\"钢材\"}]}");
		assertEquals(true, answer.get("flag"));
		assertEquals("000000", answer.get("status"));
		Map<?, ?> data = (Map<?, ?>) answer.get("data");
		assertEquals("CNY", data.get("currency"));
		// The int 5000 matches because the map parser yields Integer for whole numbers that fit.
		assertEquals(5000, data.get("amount"));
	}

	@Test
	public void rootApiErrorAnswers() {
		// A null argument is refused inside RootApi itself, before any HTTP, with the same message
		// the host gives for an empty JSON object.
		assertEquals("参数为空", RootApi.run(null).getMsg());
		assertEquals("参数为空", api("apply", "{}").get("msg"));
		Map<?, ?> refused = api("apply", "{\"name\":\"示例企业\",\"amount\":0,\"goods\":[{\"goodsName\":\"钢材\"}]}");
		// amount 0 fails validation. data is a map from field to message and is compared through
		// its toString.
		assertEquals("入参验证失败", refused.get("msg"));
		assertEquals("{amount=融资金额入参不能小于1}", String.valueOf(refused.get("data")));
		// An unknown route matches no rule and is refused with a message pointing at access
		// authorisation.
		assertEquals("获取匹配规则失败，请优先排查准入接口授权！", api("unknown", "{\"a\":1}").get("msg"));
		Map<?, ?> notFound = api("repay", "{\"loanNo\":\"L001\"}");
		// repay reaches the platform, which answers 404. The result is flag false, status "404"
		// and msg taken from the status dictionary.
		assertEquals("false 404 404 Not Found[没有找到]", notFound.get("flag") + " " + notFound.get("status") + " " + notFound.get("msg"));
	}

	@Test
	public void unsignedSendAnswersTheDecryptedData() throws Exception {
		SendDTO<Map<String, Object>> dto = new SendDTO<>(Collections.singletonMap("amount", 7));
		dto.setUrl("apply");
		// send posts without a signature. The answer's data comes back equal to the sent map,
		// which fastjson serialises for the comparison.
		ResponsePojo<?> answer = new HttpClientImpl().send(dto);
		assertTrue(answer.isFlag());
		assertEquals("{\"amount\":7}", JSON.toJSONString(answer.getData()));
	}

	@Test
	public void sendByKeySignsWithTheEnterpriseKeyAndRefusesAnAnswerNotFromThePlatform() throws Exception {
		SendDTO<Map<String, Object>> dto = new SendDTO<>(Collections.singletonMap("amount", 7));
		dto.setUrl("apply");
		HttpPost post = new HttpPost("http://localhost/");
		// Adds GYL-TRACE-ID and GYL-APP-KEY headers to post and puts the signature into dto. This
		// post is never sent; only its headers are read.
		SignatureByKeyUtils.setRequstHeaderByKey(post, dto);
		String privateKey = Global.getConfig("wlb.private.key");
		// Derives the public key from the configured private key, so the check needs no
		// certificate file.
		String publicKey = Base64Util.encodeByte(KeyUtil.getRSAPublicKey(KeyUtil.generateRSAPrivateKey(Base64Util.decodeString(privateKey))).getEncoded());
		// Rebuilds the signed text from trace id, JSON data and app key in that order. Any other
		// order or JSON form would not verify.
		String signData = APIUtils.joinSignData(post.getFirstHeader("GYL-TRACE-ID").getValue(), JsonMapper.toJsonString(dto.getData()),
				post.getFirstHeader("GYL-APP-KEY").getValue());
		assertTrue(RSAUtils.verify(signData.getBytes(), publicKey, dto.getSigns().getGyl_WLB_SIGN()));

		// The stub's answer does not pass the check sendByKey applies, so the client returns the
		// verification-failure message instead of data.
		assertEquals("核签失败", new HttpClientImpl().sendByKey(dto).getMsg());
	}

	/**
	 * Posts text/plain to /notify/<route>. With headers true it adds a fixed trace id and app key,
	 * so only the signatures decide the outcome.
	 */
	private ResponseEntity<Boolean> notify(String route, String body, boolean headers) {
		HttpHeaders h = new HttpHeaders();
		h.set("Content-Type", "text/plain");
		if (headers) {
			h.set("GYL-TRACE-ID", "1");
			h.set("GYL-APP-KEY", "app-1");
		}
		return rest.postForEntity(base + "/notify/" + route, new HttpEntity<>(body, h), Boolean.class);
	}

	@Test
	public void platformRequestsWithMissingPartsOrBadSignaturesAreRefused() {
		// Both signature fields are present, but their values are not valid signatures over "x".
		// The same body is reused on both routes.
		String signed = "{\"data\":\"x\",\"signs\":{\"gyl_F_SIGN\":\"MIAGCSqGSIb3DQEHAqCAMIACAQE=\",\"gyl_WLB_SIGN\":\"AAAA\"}}";
		// Each route must refuse three cases: signatures without headers, headers without
		// signatures, and both present but failing verification.
		for (String route : new String[] { "key", "cert" }) {
			assertFalse(notify(route, signed, false).getBody());
			assertFalse(notify(route, "{\"data\":\"x\"}", true).getBody());
			assertFalse(notify(route, signed, true).getBody());
		}
		// The key route echoes GYL-APP-KEY in its response headers even when it refuses the
		// request.
		assertEquals("app-1", notify("key", signed, true).getHeaders().getFirst("GYL-APP-KEY"));
	}

	@Test
	public void answerChangedAfterSigningIsRefused() throws Exception {
		// Goes straight to the stub, bypassing the SDK client, to get the raw encrypted body and
		// the signature headers.
		ResponsePojo<?> raw = HttpAndHttpsUtils.getInstance().sendHttpPostJson(new HttpPost(Global.getConfig("wlb.root.url") + "/apply"), "{\"amount\":7}");
		// The body arrives as a JSON string literal, so its quotes are stripped before decryption.
		String answer = BCDESedeUtils.desedeDecryptStr(raw.getBody().replace("\"", ""));
		assertTrue(VerifyResponseByCertAndKey.verify(raw.getHeader(), answer));
		// Changing 7 to 8 in the decrypted text must break verification against the unchanged
		// headers.
		assertFalse(VerifyResponseByCertAndKey.verify(raw.getHeader(), answer.replace("\"amount\":7", "\"amount\":8")));
	}
}
