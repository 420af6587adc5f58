/*
 * Reply for the image upload, whose payload is a list of UploadImageVO, one item per returned
 * image entry.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.UploadImageVO;

import java.util.List;

public class UploadImageResp extends BaseResponse<List<UploadImageVO>> {
	private static final long serialVersionUID = 1L;
}
