/*
 * Response wrapper typed to carry a list of UserInfoVO, as SearchSellerHandler expects.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;

import java.util.List;

public class SearchSellerResp extends BaseResponse<List<UserInfoVO>> {

    private static final long serialVersionUID = 1L;

}
