/*
 * Turns a list of contacts into a single JSON string parameter for the contact-upload endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.google.gson.Gson;
import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.domain.bizentity.ContactVO;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadContactsReq extends BaseRequest{
	private static final long serialVersionUID = 1L;
	private static final String tag = UploadContactsReq.class.getSimpleName();
	
	public UploadContactsReq(List<ContactVO> phoneList) {
		
		// Each contact becomes a map with name and phone keys. A null phoneList throws
		// NullPointerException at the loop, and an empty one produces "[]".
		List<Map<String, String>> list = new ArrayList<>();
		for(ContactVO vo : phoneList) {
			Map<String, String> map = new HashMap<>();
			map.put("name", vo.getName());
			map.put("phone", vo.getPhone());
			list.add(map);
		}
		
		Gson gson = new Gson();
		// The whole list goes out as one string under phoneList, shaped like
		// [{"name":"A","phone":"1"}]. HashMap does not fix the order of the keys.
		String json = gson.toJson(list);
		// The full JSON, with every name and phone, is written to the debug log.
		LogUtil.d(tag, json);
		super.add("phoneList", json);
	}
	
	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.UPLOAD_CONTACTS;
	}
}
