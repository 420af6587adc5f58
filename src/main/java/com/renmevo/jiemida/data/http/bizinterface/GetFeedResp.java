/*
 * Response to the home feed call, whose payload is one NewFeedCardVO object.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.NewFeedCardVO;

/**
 * 获得首页数据列表返回
 *
 */
public class GetFeedResp extends BaseResponse<NewFeedCardVO>
{
	private static final long serialVersionUID = 1L;
}
