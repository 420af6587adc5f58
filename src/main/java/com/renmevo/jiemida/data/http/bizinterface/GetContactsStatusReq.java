/*
 * Contact-status request that adds no parameters; apart from the serial version, its only member
 * is getUrl, returning GET_CONTACTS_STATUS.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获取联系人状态请求
 * 
 */
public class GetContactsStatusReq extends BaseRequest
{
    private static final long serialVersionUID = 1L;

    
	/**
	 * 获取URL
	 * 
	 * @return
	 */
	public String getUrl()
	{
		return JMiCst.REQUEST_API.GET_CONTACTS_STATUS;
	}
	

}
