/*
 * Holds one mail's recipient address, recipient display name, subject and body, fixed at
 * construction with no setters. It checks nothing itself; MailTest shows the sender refusing blank
 * or null parts.
 */
package com.telvolia.fdk.common.email.pojo;

/**
 * 
 * 功能描述：邮件对象<br>
 */
public class EmailPojo {
	/** 收件人邮箱 */
	private String target;
	/** 收件人名称 */
	private String targetName;
	/** 邮件标题 */
	private String subject;
	/** 邮件内容 */
	private String msg;

	public EmailPojo(String target, String targetName, String subject, String msg) {
		this.target = target;
		this.targetName = targetName;
		this.subject = subject;
		this.msg = msg;
	}

	public String getTarget() {
		return target;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getSubject() {
		return subject;
	}

	public String getMsg() {
		return msg;
	}
}
