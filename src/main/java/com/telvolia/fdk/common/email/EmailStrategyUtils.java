/*
 * Holds one ISendEmail strategy, which the setter can replace, and forwards send to it unchanged,
 * so the result and any EmailException come from that strategy; a null strategy throws
 * NullPointerException on send.
 */
package com.telvolia.fdk.common.email;

import com.telvolia.fdk.common.email.pojo.EmailPojo;

import org.apache.commons.mail.EmailException;

/**
 * 
 * 功能描述：使用策略模式进行邮件发送
 * 
 */
public class EmailStrategyUtils {
	private ISendEmail sendEmail;

	public EmailStrategyUtils(ISendEmail sendEmail) {
		super();
		this.sendEmail = sendEmail;
	}

	public ISendEmail getSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(ISendEmail sendEmail) {
		this.sendEmail = sendEmail;
	}

	/**
	 * 
	 * 功能描述：发送邮件
	 * 
	 * @param email 邮件
	 * @return
	 * @throws EmailException
	 */
	public boolean send(EmailPojo email) throws EmailException {
		return this.sendEmail.send(email);
	}
}
