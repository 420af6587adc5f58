/*
 * Builds the user-background update from an id and a background value. The background is kept in a
 * field and also sent as a parameter.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class UploadUserBackGroundReq extends BaseRequest {

    private static final long serialVersionUID = 4261232706962694302L;
    private String background;

    public UploadUserBackGroundReq(String id, String background) {
        this.background = background;
        super.add("id", id);
        super.add("background", background);
    }

    public String getBackground() {
        return background;
    }

    /**
     * The setter adds background again, so the field and the parameter stay matched.
     */
    public void setBackground(String background) {
        this.background = background;
        super.add("background", this.background);
    }

    /**
     * id is only added as a parameter and no field stores it, so there is no getter for it.
     */
    public void setId(String id) {
        super.add("id", id);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.UPLOAD_USER_BACKGROUND;
    }
}
