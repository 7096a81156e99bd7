/*
 * Sends requests with Apache HttpClient and flattens each answer into a ResponsePojo. Both public
 * entry points end in execute. execute opens a fresh default client per request and marks success
 * only for status 200. It takes msg from HttpStatusDictUtils.HTTP_MAP and copies the body as UTF-8
 * text and each header. The shared instance exists for sendHttpPostJson, which is an instance
 * method, while sendHttpGet is static.
 */
package com.telvolia.fdk.common.http.utils;

import com.telvolia.fdk.common.dataModel.ResponsePojo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * 
 * 功能描述：HTTP/HTTPS请求工具类<br>
 */
public class HttpAndHttpsUtils {

	private static final HttpAndHttpsUtils instance = new HttpAndHttpsUtils();

	public static HttpAndHttpsUtils getInstance() {
		return instance;
	}

	/**
	 * 
	 * 功能描述：POST发送JSON报文
	 * 
	 * @param httpPost 已设置请求头的请求
	 * @param json 报文
	 * @return 响应（body为响应报文，header为响应头）
	 * @throws IOException
	 */
	public ResponsePojo<?> sendHttpPostJson(HttpPost httpPost, String json) throws IOException {
		// The entity replaces any body already set on httpPost, while headers the caller set
		// earlier, such as signature headers, stay. APPLICATION_JSON sends the text as UTF-8.
		httpPost.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
		return execute(httpPost);
	}

	/**
	 * 
	 * 功能描述：GET请求
	 * 
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static ResponsePojo<?> sendHttpGet(String url) throws IOException {
		return execute(new HttpGet(url));
	}

	private static ResponsePojo<?> execute(HttpUriRequest request) throws IOException {
		// try-with-resources closes both the response and the client, so no connection is reused
		// between calls. Network failures reach the caller as IOException.
		try (CloseableHttpClient client = HttpClients.createDefault();
				CloseableHttpResponse response = client.execute(request)) {
			int code = response.getStatusLine().getStatusCode();
			// A 404 gives flag false, status "404" and the map's text for 404. Another 2xx such as
			// 201 also gives flag false. A code missing from the map leaves msg null.
			ResponsePojo<?> pojo = new ResponsePojo<>(code == HttpStatus.SC_OK, String.valueOf(code),
					HttpStatusDictUtils.HTTP_MAP.get(code));
			if (response.getEntity() != null) {
				pojo.setBody(EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8));
			}
			// 响应头名称不区分大小写
			Map<String, String> header = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			for (Header h : response.getAllHeaders()) {
				// If a header name repeats, in any letter case, the later value replaces the
				// earlier one, so only the last is kept.
				header.put(h.getName(), h.getValue());
			}
			pojo.setHeader(header);
			return pojo;
		}
	}
}
