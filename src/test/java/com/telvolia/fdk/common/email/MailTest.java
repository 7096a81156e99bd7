/*
 * Sends mail through EmailStrategyUtils with two sending strategies against an in-memory GreenMail
 * SMTP server. A fresh server starts before each test and stops after it, with a user whose login
 * and password come from email.auth.name and email.auth.password. One test checks that an HTML
 * message arrives with recipient, subject and markup intact. The other checks that blank parts are
 * refused in one combined message and that nothing is sent.
 */
package com.telvolia.fdk.common.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.email.emailStrategy.SendBeetlEmail;
import com.telvolia.fdk.common.email.emailStrategy.SendHtmlEmail;
import com.telvolia.fdk.common.email.pojo.EmailPojo;
import com.telvolia.fdk.common.exception.FdkException;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MailTest {

	private GreenMail smtp;

	@Before
	public void startSmtp() {
		smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// email.auth.name serves as both the mail address and the login.
		smtp.setUser(Global.getConfig("email.auth.name"), Global.getConfig("email.auth.name"), Global.getConfig("email.auth.password"));
		smtp.start();
	}

	@After
	public void stopSmtp() {
		smtp.stop();
	}

	@Test
	public void htmlMailArrivesAtTheServer() throws Exception {
		assertTrue(new EmailStrategyUtils(new SendHtmlEmail()).send(new EmailPojo("buyer@mail.test", "采购方", "系统信息", "<b>额度已批复</b>")));
		MimeMessage[] received = smtp.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("buyer@mail.test", received[0].getAllRecipients()[0].toString().replaceAll(".*<|>", ""));
		assertEquals("系统信息", received[0].getSubject());
		assertTrue(GreenMailUtil.getBody(received[0]).contains("<b>"));
	}

	@Test
	public void blankPartsAreRefusedAndNothingIsSent() throws Exception {
		try {
			new EmailStrategyUtils(new SendBeetlEmail()).send(new EmailPojo(" ", "", null, ""));
			fail();
		} catch (FdkException e) {
			// All four errors appear in one space-separated message, so each field is checked
			// before the exception is thrown. A single space, "" and null all count as blank.
			assertEquals("目标邮箱不能为空 目标邮箱显示名称不能为空 邮件标题不能为空 邮件内容不能为空", e.getMessage());
		}
		assertEquals(0, smtp.getReceivedMessages().length);
	}
}
