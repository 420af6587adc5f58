/*
 * Response of the server-config call, whose payload is a ConfigVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.ConfigVO;

/**
 * 获取服务器配置接口Response
 * 
 */
public class ConfigResp extends BaseResponse<ConfigVO> {

	private static final long serialVersionUID = 1L;

}
