/*
 * Reply for the share-text call, whose payload is a list of ShareVO items.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.ShareVO;

import java.util.List;

public class ShareResp  extends BaseResponse<List<ShareVO>> {
	private static final long serialVersionUID = 1L;
}
