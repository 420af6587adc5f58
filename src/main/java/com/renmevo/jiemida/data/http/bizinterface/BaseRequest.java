/*
 * Base for every request here: the class is itself the form parameter set and is Serializable.
 * Subclasses fill it with add and name their endpoint through getUrl.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public abstract class BaseRequest extends RequestParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the simple name of the concrete subclass, such as "ChangePwdReq".
     */
    protected final String TAG = getClass().getSimpleName();

    protected Gson gson = new Gson();

    /**
     * 得到url地址
     *
     * @return url地址
     */
    public abstract String getUrl();

}
