/*
 * Response to the headline call, whose payload is a single HeadlineVO object.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.HeadlineVO;

/**
 * 获取辟谣病毒头条返回
 */
public class GetHeadlineResp extends BaseResponse<HeadlineVO>
{
    private static final long serialVersionUID = 4497854477455983655L;
}
