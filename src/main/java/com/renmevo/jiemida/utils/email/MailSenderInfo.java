/*
 * Holds what is needed to send one mail: SMTP server and port, login, whether to authenticate,
 * sender and recipient addresses, subject and text. getProperties reads the server fields when it
 * is called and turns them into javax.mail session properties, so set those fields first.
 */
package com.renmevo.jiemida.utils.email;

import java.util.Properties;

/**
 * 发送邮件需要的信息: SMTP server, account, addresses and the mail's subject and text.
 */
public class MailSenderInfo {
	// 发送邮件的服务器的IP和端口
	private String mailServerHost;
	/**
	 * Default SMTP port, kept as text because it goes straight into the Properties.
	 */
	private String mailServerPort = "25";
	// 邮件发送者的地址
	private String fromAddress;
	// 邮件接收者的地址
	private String toAddress;
	// 登陆邮件发送服务器的用户名和密码
	private String userName;
	private String password;
	// 是否需要身份验证
	private boolean validate = false;
	// 邮件主题
	private String subject;
	// 邮件的文本内容
	private String content;

	/**
	 * The javax.mail session properties: SMTP host, port and whether to authenticate.
	 */
	public Properties getProperties() {
		Properties p = new Properties();
		// Properties is a Hashtable and rejects null values, so an unset host, or a port set to
		// null, makes this throw NullPointerException.
		p.put("mail.smtp.host", this.mailServerHost);
		p.put("mail.smtp.port", this.mailServerPort);
		// Unless setValidate(true) was called, authentication is off and is given as the text
		// "false".
		p.put("mail.smtp.auth", validate ? "true" : "false");
		return p;
	}

	public void setMailServerHost(String mailServerHost) {
		this.mailServerHost = mailServerHost;
	}

	public void setMailServerPort(String mailServerPort) {
		this.mailServerPort = mailServerPort;
	}

	public boolean isValidate() {
		return validate;
	}

	public void setValidate(boolean validate) {
		this.validate = validate;
	}

	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToAddress() {
		return toAddress;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
