/*
 * Reply for the category call, carrying a Catcuement payload.
 */
package com.renmevo.jiemida.data.http.bizinterface;

public class CatcuementResp extends BaseResponse<Catcuement> {
    private static final long serialVersionUID = 1L;
}
