/*
 * 平台替身（stand-in）：代替无法在此获得的供应链金融平台，仅供测试与本地试用。
 * 以JDK的com.sun.net.httpserver在wlb.root.url的端口上提供：
 *   GET  /sys         存活检测
 *   POST /cgb/apply   按收到的请求计算应答：PKCS#7签名（stubs/platform/platform.p12）与RSA签名，3DES加密后返回
 *   其他路径          404（如dto.json中的repay，替身不提供，用于查看HTTP错误应答）
 */
package platform;

import cn.hutool.crypto.SecureUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.crypto.RSAUtils;
import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.dataModel.Signs;
import com.telvolia.fdk.common.http.communication.APIUtils;
import com.telvolia.fdk.common.http.communication.SecurityConstants;
import com.telvolia.fdk.common.utils.Base64Util;
import com.telvolia.fdk.common.utils.IdWorker;
import com.telvolia.fdk.common.utils.StringUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public class PlatformStub {

	private static final String KEY_STORE = "stubs/platform/platform.p12";
	private static final char[] KEY_STORE_PASSWORD = "platform".toCharArray();

	/** 替身提供的平台接口 */
	private static final List<String> SERVED = Arrays.asList("apply");

	private static HttpServer server;
	private static PrivateKey privateKey;
	private static X509Certificate certificate;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("平台替身已启动：" + Global.getConfig("wlb.root.url"));
	}

	/**
	 * 功能描述：启动替身（同一JVM内只启动一次）
	 */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEY_STORE)) {
			keyStore.load(in, KEY_STORE_PASSWORD);
		}
		String alias = keyStore.aliases().nextElement();
		privateKey = (PrivateKey) keyStore.getKey(alias, KEY_STORE_PASSWORD);
		certificate = (X509Certificate) keyStore.getCertificate(alias);

		URL root = new URL(Global.getConfig("wlb.root.url"));
		String cgb = root.getPath();
		server = HttpServer.create(new InetSocketAddress("localhost", root.getPort()), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if ("GET".equals(exchange.getRequestMethod()) && "/sys".equals(path)) {
				reply(exchange, 200, "platform stand-in is up");
			} else if ("POST".equals(exchange.getRequestMethod()) && path.startsWith(cgb + "/")
					&& SERVED.contains(path.substring(cgb.length() + 1))) {
				try {
					answer(exchange);
				} catch (Exception e) {
					e.printStackTrace();
					reply(exchange, 500, e.toString());
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
			}
		});
		server.start();
	}

	private static void answer(HttpExchange exchange) throws Exception {
		String body = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
		String traceId = exchange.getRequestHeaders().getFirst(SecurityConstants.GYL_TRACE_ID);
		String appKey = exchange.getRequestHeaders().getFirst(SecurityConstants.GYL_APP_KEY);
		System.out.println("[平台替身] " + exchange.getRequestURI().getPath() + " traceId=" + traceId + " appKey="
				+ appKey + " body=" + body);
		traceId = StringUtils.isBlank(traceId) ? IdWorker.getId() : traceId;
		appKey = StringUtils.isBlank(appKey) ? Global.getConfig("wlb.app.key") : appKey;

		Object request = JSON.parse(body);
		Object data = request instanceof JSONObject && ((JSONObject) request).containsKey("data")
				? ((JSONObject) request).get("data") : request;
		ResponsePojo<Object> pojo = new ResponsePojo<>(true, "000000", "OK", data);
		String signData = APIUtils.joinSignData(traceId, JSON.toJSONString(pojo, SerializerFeature.MapSortField), appKey);
		Signs signs = new Signs();
		signs.setGyl_F_SIGN(signP7(signData));
		signs.setGyl_WLB_SIGN(RSAUtils.sign(signData.getBytes(StandardCharsets.UTF_8),
				Base64Util.encodeByte(privateKey.getEncoded())));
		pojo.setSigns(signs);

		String encrypted = SecureUtil.desede(Global.getConfig("desede.key").getBytes(StandardCharsets.UTF_8))
				.encryptBase64(JSON.toJSONString(pojo), StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set(SecurityConstants.GYL_TRACE_ID, traceId);
		exchange.getResponseHeaders().set(SecurityConstants.GYL_APP_KEY, appKey);
		reply(exchange, 200, JSON.toJSONString(encrypted));
	}

	/**
	 * 功能描述：分离式PKCS#7签名，Base64
	 */
	private static String signP7(String data) throws Exception {
		CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
		generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(privateKey), certificate));
		generator.addCertificate(new JcaX509CertificateHolder(certificate));
		return Base64Util.encodeByte(generator.generate(new CMSProcessableByteArray(data.getBytes(StandardCharsets.UTF_8)), false)
				.getEncoded());
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
