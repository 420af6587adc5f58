/*
 * Response type whose payload is a list of PushMessageVO objects.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.PushMessageVO;

import java.util.List;

public class GetPushMessageResp extends BaseResponse<List<PushMessageVO>> {
	private static final long serialVersionUID = 4497854477455983655L;

}
