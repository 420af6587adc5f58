/*
 * Builds a user-profile update. Each field is paired with a request parameter, and every
 * constructor or setter that sets a field also adds that field's key. The request therefore holds
 * only the keys that were set, and getUrl points every update to the one UPDATE_USER endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class UpdateUserReq extends BaseRequest{

	private static final long serialVersionUID = 1L;
	
	private String userId;
	
	private String name;
	
	private String region;
	
	private String phone;
	
	private String avatar;
	
	private String sign;
	
	private String shortCode;
	
	private String bankName;
	
	public String getShortCode() {
		return shortCode;
	}

	/**
	 * shortCode and bankName reach the request only through their setters, because no constructor
	 * adds them.
	 */
	public void setShortCode(String shortCode) {
		this.shortCode = shortCode;
		super.add("shortCode",this.shortCode);
	}

	/**
	 * This form starts with no parameters, so callers choose which profile fields to send through
	 * the setters.
	 */
	public UpdateUserReq() {

	}
	
	/**
	 * This form sends userId, name, region, phone, avatar and signature, and the sign argument
	 * becomes signature.
	 */
	public UpdateUserReq(String userId, String nickName, String addr,String phone,String avatar,String sign) {
		this.userId = userId;
		this.name = nickName;
		this.region = addr;
		this.phone = phone;
		this.avatar = avatar;
		super.add("userId",userId);
		super.add("name",this.name);
		super.add("region",this.region);
		super.add("phone",this.phone);
		super.add("avatar",this.avatar);
		super.add("signature",sign);
	}
	
	/**
	 * This form leaves region and phone unset, so only userId, name, avatar and signature are
	 * sent.
	 */
	public UpdateUserReq(String userId, String nickName,String avatar,String sign) {
		this.name = nickName;
		this.userId = userId;
		this.avatar = avatar;
		this.sign = sign; 
		super.add("userId",userId);
		super.add("name",this.name);
		super.add("avatar",this.avatar);
		super.add("signature",sign);
	}
	
	/**
	 * The nick name is stored in the name field and is sent under the key name.
	 */
	public String getNickName() {
		return name;
	}

	public void setNickName(String nickName) {
		this.name = nickName;
		super.add("name",this.name);
	}

	public String getAddr() {
		return region;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
		super.add("bankName",bankName);
	}

	/**
	 * The address is stored in region and is sent under the key region.
	 */
	public void setAddr(String addr) {
		this.region = addr;
		super.add("region",this.region);
	}
	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
		super.add("phone",this.phone);
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
		super.add("avatar",this.avatar);
	}

	public String getSign() {
		return sign;
	}

	/**
	 * The sign value is sent under the key signature, not sign.
	 */
	public void setSign(String sign) {
		this.sign = sign;
		super.add("signature",this.sign);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.UPDATE_USER;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
		super.add("userId",this.userId);
	}
	
	
}
