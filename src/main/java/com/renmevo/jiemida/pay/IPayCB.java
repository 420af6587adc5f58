package com.renmevo.jiemida.pay;

/**
 * 提供给第三方平台的手机支付完成后得回调 
 * 
 * 
 */
public interface IPayCB {
    /**
     * 支付完成后被回调
     * @param msg
     */
    void callback(String msg);
}
