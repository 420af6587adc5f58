/*
 * Handler for saving a bank card, with one response class for each operation. The OperateType
 * passed to the constructor is kept and decides which class getResponseClazz returns.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

public class ModifyOrAddBankCardHandler extends BaseHttpHandler {

    public static enum OperateType {
        MODIFY, ADD
    };

    private OperateType type;

    public ModifyOrAddBankCardHandler(OperateType type, HttpResponseListener mRl, Object userData) {
        super(mRl, userData);
        this.type = type;
    }

    @Override
    public Class<?> getResponseClazz() {
        // Only MODIFY selects ModifyBankCardResp; ADD, or a null type, selects AddBankCardResp.
        return type==OperateType.MODIFY?ModifyBankCardResp.class:AddBankCardResp.class;
    }

}
