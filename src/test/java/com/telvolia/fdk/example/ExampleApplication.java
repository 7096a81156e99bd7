/*
 * Runs a Spring Boot host that scans com.telvolia.fdk so the SDK's components load, and exposes
 * three POST endpoints. One endpoint puts a JSON body and a path segment into a SendDTO and
 * returns what RootApi.run gives back. The other two pass the raw request body to one of two
 * static verify methods and return the boolean it produces.
 */
package com.telvolia.fdk.example;

import com.telvolia.fdk.common.dataModel.ResponsePojo;
import com.telvolia.fdk.common.dataModel.SendDTO;
import com.telvolia.fdk.sdk.platform.RootApi;
import com.telvolia.fdk.sdk.sys.util.verify.VerifyRequestByCertAndKey;
import com.telvolia.fdk.sdk.sys.util.verify.VerifyRequestByKey;

import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * 功能描述：示例宿主（核心企业的Spring Boot应用），扫描com.telvolia.fdk，接入SDK<br>
 */
@SpringBootApplication(scanBasePackages = "com.telvolia.fdk")
@RestController
public class ExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	/**
	 * 
	 * 功能描述：请求平台，请求体为业务数据
	 */
	@PostMapping("/api/{url}")
	public ResponsePojo<?> api(@PathVariable String url, @RequestBody Map<String, Object> data) {
		SendDTO<Map<String, Object>> dto = new SendDTO<>(data);
		// The {url} variable matches a single path segment only, so a request such as /api/a/b
		// never reaches this method.
		dto.setUrl(url);
		return RootApi.run(dto);
	}

	/**
	 * 
	 * 功能描述：平台请求核签（密钥）
	 */
	@PostMapping("/notify/key")
	public boolean notifyByKey(@RequestBody String body) {
		// The body is bound as an unparsed String, so the verifier gets the text as sent rather
		// than a re-serialised map.
		return VerifyRequestByKey.verify(body);
	}

	/**
	 * 
	 * 功能描述：平台请求核签（证书和密钥）
	 */
	@PostMapping("/notify/cert")
	public boolean notifyByCert(@RequestBody String body) {
		return VerifyRequestByCertAndKey.verify(body);
	}
}
