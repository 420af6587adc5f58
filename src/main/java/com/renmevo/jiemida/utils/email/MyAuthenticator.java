package com.renmevo.jiemida.utils.email;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 邮件身份验证: gives the SMTP session the account's user name and password.
 */
public class MyAuthenticator extends Authenticator {
	private final String userName;
	private final String password;

	public MyAuthenticator(String username, String password) {
		this.userName = username;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(userName, password);
	}
}
