package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 新用户验证码校验结果 (NewUserCheckCodeResp)
 * No field of it is read by the app.
 */
public class NewUserInfoVO extends BaseVO {
	private static final long serialVersionUID = 1L;
}
