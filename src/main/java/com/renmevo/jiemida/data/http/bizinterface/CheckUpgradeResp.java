/*
 * Response of the version-upgrade check, whose payload is a CheckUpgradeVO.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.CheckUpgradeVO;

/**
 * 版本更新接口Response
 * 
 */
public class CheckUpgradeResp extends BaseResponse<CheckUpgradeVO> {

	private static final long serialVersionUID = 1L;

}
