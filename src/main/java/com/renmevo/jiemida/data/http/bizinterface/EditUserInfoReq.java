package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 更新用户信息
 */
public class EditUserInfoReq extends BaseRequest
{

    private static final long  serialVersionUID = 1L;

    private String             avatar;

    private String             sign;

    private String             name;

    private String             userId;

    private String             region;

    private String             phone;
    
    private String             bankName;
    
    private String             shortCode;
    

    public EditUserInfoReq() {
    }
    
    public EditUserInfoReq(String userId, String nickName, String addr, String phone, String avatar, String sign)
    {
        this.userId = userId;
        this.name = nickName;
        this.region = addr;
        this.phone = phone;
        this.avatar = avatar;
        add("userId", userId);
        add("name", nickName);
        add("region", addr);
        add("phone", phone);
        add("avatar", avatar);
        add("signature", sign);
    }
    
    public EditUserInfoReq(String userId, String nickName, String avatar, String sign)
    {
        this.name = nickName;
        this.userId = userId;
        this.avatar = avatar;
        this.sign = sign;
        add("userId", userId);
        add("name", nickName);
        add("avatar", avatar);
        add("signature", sign);
    }
    
    public EditUserInfoReq(String sign){
    	add("signature", sign);
    }
    
    /**
     * @return Returns the shortCode.
     */
    public String getShortCode() {
        return shortCode;
    }
    
    /**
     * @param shortCode The shortCode to set.
     */
    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
        add("shortCode", shortCode);
    }
    
    

    /**
     * @return Returns the name.
     */
    public String getNickName()
    {
        return name;
    }

    /**
     * @param nickName The name to set.
     */
    public void setNickName(String nickName)
    {
        this.name = nickName;
        add("name", nickName);
    }

    /**
     * @return Returns the region.
     */
    public String getAddr()
    {
        return region;
    }

    /**
     * @return Returns the bankName.
     */
    public String getBankName() {
		return bankName;
	}

	/**
	 * @param bankName The bankName to set.
	 */
	public void setBankName(String bankName) {
		this.bankName = bankName;
		add("bankName", this.bankName);
	}

	/**
     * @param addr The region to set.
     */
    public void setAddr(String addr)
    {
        this.region = addr;
        add("region", addr);
    }

    /**
     * @return Returns the phone.
     */
    public String getPhone()
    {
        return phone;
    }

    /**
     * @param phone The phone to set.
     */
    public void setPhone(String phone)
    {
        this.phone = phone;
        add("phone", phone);
    }

    /**
     * @return Returns the avatar.
     */
    public String getAvatar()
    {
        return avatar;
    }

    /**
     * @param avatar The avatar to set.
     */
    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
        add("avatar", avatar);
    }
    
    public String getSign()
	{
		return sign;
	}

	public void setSign(String sign)
	{
		this.sign = sign;
		add("signature", sign);
	}

	@Override
    public String getUrl()
    {
        return JMiCst.REQUEST_API.EDIT_UPDATE_USER;
    }


    /**
     * @return Returns the userId.
     */
    public String getUserId()
    {
        return userId;
    }

    /**
     * @param userId The userId to set.
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
        add("userId", userId);
    }

}
