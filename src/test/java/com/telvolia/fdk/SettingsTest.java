/*
 * Runs SDK code under an altered fdk.properties in a child JVM, because Global reads that file
 * only once per JVM. fork writes fdk.properties, dto.json and dto_default.json into a temporary
 * jar, applying one text replacement, and puts that jar ahead of the normal classpath. It then
 * runs this class's main in the given mode and returns the child's combined output, which the
 * tests search for a RESULT line.
 */
package com.telvolia.fdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvolia.fdk.common.dataModel.SendDTO;
import com.telvolia.fdk.common.exception.FdkException;
import com.telvolia.fdk.common.http.utils.HttpClientImpl;
import com.telvolia.fdk.sdk.platform.RootApi;
import com.telvolia.fdk.sdk.sys.SystemService;
import com.telvolia.fdk.sdk.sys.util.ValidationAndPackageBody;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import platform.PlatformStub;

/**
 * 另一份fdk.properties下的行为，在子进程中运行
 */
public class SettingsTest {

	/**
	 * 子进程入口
	 */
	public static void main(String[] args) throws Exception {
		// Prints the RootApi.run, sendByKey and send results in that order on one line. The test
		// expects all three to show the same data.
		if ("security-off".equals(args[0])) {
			SendDTO<Map<String, Object>> dto = new SendDTO<>(Collections.singletonMap("amount", 0));
			dto.setUrl("apply");
			HttpClientImpl client = new HttpClientImpl();
			System.out.println("RESULT " + RootApi.run(dto).getData() + " " + client.sendByKey(dto).getData() + " "
					+ client.send(dto).getData());
		} else {
			// Other modes start SystemService directly and then build a repay body. A refusal at
			// startup is printed as the FdkException message instead.
			try {
				new SystemService().afterPropertiesSet();
				System.out.println("RESULT " + ValidationAndPackageBody.buildBody(new TreeMap<>(), "repay", "{\"loanNo\":\"L001\"}"));
			} catch (FdkException e) {
				System.out.println("RESULT " + e.getMessage());
			}
		}
	}

	private static String fork(String mode, String setting, String replacement) throws Exception {
		// 配置与dto.json打入jar，置于classpath最前
		Path jar = Files.createTempFile("fdk", ".jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			// The replacement is applied to all three files, so the search text must occur only
			// where it is meant to change. A missing resource makes the copy throw, so every file
			// must be on the test classpath.
			for (String name : new String[] { "fdk.properties", "dto.json", "dto_default.json" }) {
				out.putNextEntry(new JarEntry(name));
				String text = IOUtils.toString(SettingsTest.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8);
				out.write(text.replace(setting, replacement).getBytes(StandardCharsets.UTF_8));
			}
		}
		// With the jar first on the classpath, its copies shadow the originals for resource
		// lookups.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				jar + File.pathSeparator + System.getProperty("java.class.path"), SettingsTest.class.getName(), mode)
				.redirectErrorStream(true).start();
		// redirectErrorStream merges stderr into stdout. Reading to the end before waitFor keeps
		// the child from blocking on a full pipe.
		String output = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
		// A non-zero exit code fails the test, with the child's output as the message.
		assertEquals(output, 0, process.waitFor());
		return output;
	}

	@Test
	public void securityOffSendsUnsignedAndSkipsTheChecks() throws Exception {
		// The child sends real requests, so the stub must already be running in this JVM.
		PlatformStub.start();
		String output = fork("security-off", "security=true", "security=false");
		assertTrue(output, output.contains("RESULT {\"amount\":0} {\"amount\":0} {\"amount\":0}"));
	}

	@Test
	public void unsetRootUrlRefusesToStart() throws Exception {
		// Commenting the key out makes Global return "" for it, and startup is then refused with
		// the missing-address message.
		String output = fork("no-root-url", "wlb.root.url=", "#wlb.root.url=");
		assertTrue(output, output.contains("RESULT 请配置目标服务地址"));
	}

	@Test
	public void rootUrlWithoutCgbStartsWithAFailedProbe() throws Exception {
		// The changed root path makes the startup probe fail. Startup still continues, and body
		// building then works and returns the loanNo JSON.
		String output = fork("start", "localhost:18080/cgb", "localhost:18080/api");
		assertTrue(output, output.contains("目标服务存活检测失败"));
		assertTrue(output, output.contains("RESULT {\"loanNo\":\"L001\"}"));
	}
}
