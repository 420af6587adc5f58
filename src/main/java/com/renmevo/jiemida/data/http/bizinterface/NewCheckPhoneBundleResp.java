package com.renmevo.jiemida.data.http.bizinterface;

/**
 * the response entity for check phone is bundled or not <br/>
 */
public class NewCheckPhoneBundleResp extends BaseResponse<Integer> {

	/**
	 * The payload is an Integer, not a Boolean like most replies here.
	 */
	private static final long serialVersionUID = 1L;

}
