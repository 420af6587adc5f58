/*
 * Login request that sends uid under the key "u" and token under "p". The values can come either
 * from the two-argument constructor or from the setters.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

//登录请求
public class LoginReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String token;

    public LoginReq() {
    }

    /**
     * Both values go to add as given, so a null uid is passed as null here.
     */
    public LoginReq(String uid, String token) {
        this.uid = uid;
        this.token = token;

        add("u", uid);
        add("p", token);
    }

    public String getUid() {
        return uid;
    }

    /**
     * Here uid is added as uid + "", so a null uid becomes the text "null", unlike in the
     * constructor.
     */
    public void setUid(String uid) {
        this.uid = uid;
        add("u", uid + "");
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        add("p", token);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGIN;
    }

}
