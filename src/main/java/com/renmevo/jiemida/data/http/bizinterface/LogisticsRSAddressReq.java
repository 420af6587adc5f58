/*
 * Builds the parameters for changing the sender or receiver address of an order and supplies the
 * endpoint through getUrl. Each non-blank field is added along with the id that goes with it.
 * Seller fields carry userId as sellerId, and receiver fields carry orderId.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

/** 
 * the request entity for add or change sender or receiver address  <br/>
 */
public class LogisticsRSAddressReq extends BaseRequest {
    private static final long serialVersionUID = 1L;
    
    public LogisticsRSAddressReq(String userId, String sellerAddress
            , String orderId, String consignee, String phone, String addressArea
            , String address, String sellerPhone) {
        super();
        // Blank fields are left out, and an id is added only when some field in its group is
        // present. For example, if only phone is given, just orderId and phone are added; receiver
        // branches that fire add orderId again, once per field.
        if(StringUtil.isNotBlank(sellerAddress)) {
            /** 寄票用户、地址 **/
            this.add("sellerId", userId);
            this.add("sellerAddress", sellerAddress);
        }
        if(StringUtil.isNotBlank(consignee)) {
            /** 收票用户、地址 **/
            this.add("orderId", orderId);
            this.add("consignee", consignee);
        }
        if(StringUtil.isNotBlank(phone)) {
            this.add("orderId", orderId);
            this.add("phone", phone);
        }
        if(StringUtil.isNotBlank(addressArea)) {
            this.add("orderId", orderId);
            this.add("addressArea", addressArea);
        }
        if(StringUtil.isNotBlank(address)) {
            this.add("orderId", orderId);
            this.add("address", address);
        }
        if(StringUtil.isNotBlank(sellerPhone)) {
            this.add("sellerId", userId);
            this.add("sellerPhone", sellerPhone);
        }
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_RS_ADDRESS;
    }

}
