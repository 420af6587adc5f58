/*
 * Reply for the bundle-user call, whose payload is an Integer.
 */
package com.renmevo.jiemida.data.http.bizinterface;

public class BundleUserResp extends BaseResponse<Integer> {
    private static final long serialVersionUID = 1L;
}
