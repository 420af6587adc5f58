/*
 * Response to the password-reset call, carrying a Boolean payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

/**
 * 找回密码返回
 *
 */
public class FindPwdResp extends BaseResponse<Boolean>
{
    private static final long serialVersionUID = 1L;
}
