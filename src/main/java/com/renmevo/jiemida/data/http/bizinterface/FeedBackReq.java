/*
 * Builds the feedback request: both constructors add uid and appName, while the two-argument
 * constructor and the setters also add contact and content, keeping the fields and the added
 * values in step.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.cache.Global;

/**
 * 用户反馈请求
 * 
 */
public class FeedBackReq extends BaseRequest
{
    private static final long   serialVersionUID = 1L;

    // 联系方式
    private String              contact;

    // 反馈内容
    private String              content;

    public FeedBackReq()
    {
        // With no user info in Global, uid is sent as an empty string, so getUid is only called
        // when getUserInfo returns an object.
        add("uid", Global.getUserInfo()==null?"":Global.getUserInfo().getUid());
        add("appName", "2");
    }
    
    /**
     * Adds contact and content before uid and appName; each setter below adds its key again with
     * the new value.
     */
    public FeedBackReq(String content, String contact)
    {
        this.content = content;
        this.contact = contact;
        add("contact", contact);
        add("content", content);
        add("uid", Global.getUserInfo()==null?"":Global.getUserInfo().getUid());
        add("appName", "2");
    }

    /**
     * @return Returns the contact.
     */
    public String getContact()
    {
        return contact;
    }

    /**
     * @param contact The contact to set.
     */
    public void setContact(String contact)
    {
        this.contact = contact;
        add("contact", contact);
    }

    /**
     * @return Returns the content.
     */
    public String getContent()
    {
        return content;
    }

    /**
     * @param content The content to set.
     */
    public void setContent(String content)
    {
        this.content = content;
        add("content", content);
    }

    @Override
    public String getUrl()
    {
        return JMiCst.REQUEST_API.FEEDBACK;
    }

}
