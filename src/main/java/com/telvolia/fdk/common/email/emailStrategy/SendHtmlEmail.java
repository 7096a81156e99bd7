/*
 * An ISendEmail strategy that delegates to SendEmailUtil.sendMail: the four pojo fields are
 * checked, then the body goes out as HTML using the configured server and sender.
 */
package com.telvolia.fdk.common.email.emailStrategy;

import com.telvolia.fdk.common.email.ISendEmail;
import com.telvolia.fdk.common.email.pojo.EmailPojo;
import com.telvolia.fdk.common.email.utils.SendEmailUtil;
import com.telvolia.fdk.common.web.BaseController;

import org.apache.commons.mail.EmailException;

/**
 * 
 * 功能描述：实现邮件发送策略<br>
 * 
 */
public class SendHtmlEmail extends BaseController implements ISendEmail {

	/**
	 * 
	 * 功能描述：发送邮件
	 * 
	 * @param email
	 * @return
	 * @throws EmailException 
	 */
	@Override
	public boolean send(EmailPojo email) throws EmailException {
		return SendEmailUtil.sendMail(email);
	}
	
}
