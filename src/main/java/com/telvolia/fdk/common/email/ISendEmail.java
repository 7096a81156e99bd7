package com.telvolia.fdk.common.email;

import com.telvolia.fdk.common.email.pojo.EmailPojo;

import org.apache.commons.mail.EmailException;

/**
 * 
 * 功能描述：邮件发送接口<br>
 * 
 */
public interface ISendEmail {

	/**
	 * 
	 * 功能描述：发送邮件
	 * 
	 * @param email
	 * @return
	 * @throws EmailException
	 */
	boolean send(EmailPojo email) throws EmailException;
}
