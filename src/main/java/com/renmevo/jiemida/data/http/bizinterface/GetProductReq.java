/*
 * Requests a page of products for a user. The constructor stores uid, canPurchase, page and size
 * in fields and also sends all four as parameters, with page and size turned into strings. The
 * setters update only the fields.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetProductReq extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String uid;
	private String canPurchase;
	private int page;
	private int size;

	public GetProductReq(String uid, String canPurchase, int page, int size) 
	{
		this.uid = uid;
		this.canPurchase = canPurchase;
		this.page=page;
		this.size=size;
		add("uid",uid);
		add("canPurchase", canPurchase);
		add("size", String.valueOf(size));
		add("page", String.valueOf(page));	
	}
	
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCanPurchase() {
		return canPurchase;
	}

	public void setCanPurchase(String canPurchase) {
		this.canPurchase = canPurchase;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public String getUrl() {
		// Reads the current fields, so calling setUid or setCanPurchase after construction changes
		// the path. For example, uid "7" and canPurchase "1" give GET_PRODUCT followed by "7/1".
		return JMiCst.REQUEST_API.GET_PRODUCT + uid + "/" + canPurchase;
	}
}
