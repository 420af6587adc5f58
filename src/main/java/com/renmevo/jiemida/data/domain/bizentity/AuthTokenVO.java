/*
 * Carries one saved login credential: the login uid, the token or password hash, an expiry and a
 * numeric login type.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 本地保存的登录凭证 (JMiPreferences)
 * login_type: 0 QQ, 1 微信, 2 微博, 3 手机, -1 没有保存 (游客)
 */
public class AuthTokenVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	// 登录用的uid, 如 "TEL:..."、"WX:..."、"WB:..."
	private String id;
	// 第三方的access token 或 密码的md5
	private String access_token;
	/**
	 * A boxed Long, so it is null whenever no expiry was stored.
	 */
	private Long expires_in;
	private int login_type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public Long getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(Long expires_in) {
		this.expires_in = expires_in;
	}

	public int getLogin_type() {
		return login_type;
	}

	/**
	 * Takes an Integer and unboxes it into the int field, so passing null throws a
	 * NullPointerException.
	 */
	public void setLogin_type(Integer login_type) {
		this.login_type = login_type;
	}
}
