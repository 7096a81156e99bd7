/*
 * Sends one HTML email per call through Apache Commons Email, using server, charset, sender and
 * login settings read from Global. sendMail first requires recipient address, recipient name,
 * subject and body to be non-blank, then builds and sends the message. Validation problems are
 * thrown as FdkException; send errors are logged and returned as false.
 */
package com.telvolia.fdk.common.email.utils;

import com.telvolia.fdk.common.config.Global;
import com.telvolia.fdk.common.email.pojo.EmailPojo;
import com.telvolia.fdk.common.exception.FdkException;
import com.telvolia.fdk.common.utils.StringUtils;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * 功能描述：发送邮件工具类
 * 
 */
public class SendEmailUtil {

	/**
	 * The settings below are static and read once when the class loads, so later configuration
	 * changes are not picked up.
	 */
	private static final Logger logger = LogManager.getLogger(SendEmailUtil.class);
	
	/** 发送邮件服务器hostName */
	private static String hostName = Global.getConfig("email.host.name");
	/** 邮件编码 */
	private static String charset = Global.getConfig("email.charset");
	/** 发件人邮箱 */
	private static String from = Global.getConfig("email.from");
	/** 发件人名称 */
	private static String fromName = Global.getConfig("email.from.name");
	/** 登录邮箱账号 */
	private static String authenticationName = Global.getConfig("email.auth.name");
	/** 登录邮箱密码 */
	private static String authenticationPassword = Global.getConfig("email.auth.password");
	
	/**
	 * 
	 * 功能描述：邮件发送
	 * 
	 * @param email
	 * @return
	 * @throws EmailException
	 */
	public static boolean sendMail(EmailPojo email) throws EmailException {
		// pojoValidate either returns true or throws, so a validation failure reaches the caller
		// as FdkException rather than false.
		boolean isValidate = pojoValidate(email);
		if (isValidate) {
			HtmlEmail hemail = new HtmlEmail();
			try {
				hemail.setHostName(hostName); // 设置邮件服务器名
				hemail.setCharset(charset); // 设置编码
				hemail.setFrom(from, fromName); // 设置发件人邮箱地址与名称
				hemail.setAuthentication(authenticationName, authenticationPassword);// 邮箱服务器的用户名及密码
				hemail.addTo(email.getTarget(),email.getTargetName());// 设置收件人
				hemail.setSubject(email.getSubject());// 设置email标题
				hemail.setMsg(email.getMsg());// 设置邮件内容
				hemail.send();// 发送email
				logger.debug("邮件发送成功:" + email.getTargetName() + "==>" + email.getMsg());
				return true;
			} catch (EmailException e) {
				logger.warn("邮件发送失败:" + email.getTargetName() + "==>" + email.getMsg(), e.getMessage(), e);
				e.printStackTrace();
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 
	 * 功能描述：验证邮件参数
	 * 
	 * @param email
	 * @return
	 * @throws FdkException
	 */
	private static boolean pojoValidate(EmailPojo email) throws FdkException {
		// A null email throws NullPointerException at the first getter.
		String error = "";
		/**targetmail(收件人),targetName(收件人名称),subject(邮件标题),msg(邮件内容)*/
		String target = email.getTarget();
		// Each blank check appends its own message, so all problems are reported together, e.g.
		// blank target and subject give "目标邮箱不能为空 邮件标题不能为空".
		if(StringUtils.isBlank(target)){
			error += "目标邮箱不能为空";
		}
		String targetName = email.getTargetName();
		if(StringUtils.isBlank(targetName)){
			error += " 目标邮箱显示名称不能为空";
		}
		String subject = email.getSubject();
		if(StringUtils.isBlank(subject)){
			error += " 邮件标题不能为空";
		}
		String msg = email.getMsg();
		if(StringUtils.isBlank(msg)){
			error += " 邮件内容不能为空";
		}
		if (StringUtils.isBlank(error)) {
			return true;
		} else {
			logger.warn(error);
			throw new FdkException(error);
		}
	}
	
	/**
	 * Demo: builds a small HTML body with a sample recipient and prints whether sending succeeded.
	 */
	public static void main(String[] args) throws EmailException {
		String msg = "<html><body>";
		msg += "尊敬的用户您好：<br>";
		msg += "今天是您的生日……神马神马！<br>";
		msg += "您的仰慕者<br>";
		msg += "注：系统消息，请勿回复！<br>";
		msg += "<html><body>";
		String target = "recipient@mail.example";
		String targetName = "您的合作伙伴";
		String subject = "系统信息";
		System.out.println(sendMail(new EmailPojo(target, targetName, subject, msg)));
	}
}
