/*
 * Response type for message history, carrying a list of Message objects as its data.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bean.Message;

import java.util.List;

public class MessageHistoryResp extends
		BaseResponse<List<Message>> {
	private static final long serialVersionUID = 1L;

}
