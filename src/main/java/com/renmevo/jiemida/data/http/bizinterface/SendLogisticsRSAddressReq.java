/*
 * Builds a partial update for the SEND_LOGISTICS_RS_ADDRESS endpoint. orderId is always added
 * first; every other argument group is added only when its guarding value is not blank, so blank
 * arguments are left out of the request.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

public class SendLogisticsRSAddressReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    public SendLogisticsRSAddressReq(String userId, String sellerAddress, String orderId, String consignee,
                                     String phone, String addressArea, String address, String sellerPhone, String frontIdUri,
                                     String backIdUri, String idNum,
                                     String province, String city, String district,
                                     String receiveHisId, String sellerName) {

        add("orderId", orderId);
        // Each of the three seller fields that is not blank adds userId under "sellerId" again, so
        // the key is added once per such field.
        if (StringUtil.isNotBlank(sellerAddress)) {
            add("sellerId", userId);
            add("sellerAddress", sellerAddress);
        }

        if (StringUtil.isNotBlank(sellerName)) {
            add("sellerId", userId);
            add("sellerName", sellerName);
        }

        if (StringUtil.isNotBlank(sellerPhone)) {
            add("sellerId", userId);
            add("sellerPhone", sellerPhone);
        }

        // From here on each branch re-adds orderId with the value already added first. For
        // example, with only phone and idNum set, the request holds orderId, phone and idNum and
        // no seller keys.
        if (StringUtil.isNotBlank(receiveHisId)) {
            add("orderId", orderId);
            // receiveHisId is sent under the key "id".
            add("id", receiveHisId);
        }

        if (StringUtil.isNotBlank(consignee)) {
            add("orderId", orderId);
            // The consignee argument is sent under the key "idName".
            add("idName", consignee);
        }


        if (StringUtil.isNotBlank(phone)) {
            add("orderId", orderId);
            add("phone", phone);
        }

        // province, city and district are added only with a non-blank addressArea and are not
        // checked themselves, so they may go out blank.
        if (StringUtil.isNotBlank(addressArea)) {
            add("orderId", orderId);
            add("addressArea", addressArea);
            add("province", province);
            add("city", city);
            add("district", district);
        }

        if (StringUtil.isNotBlank(address)) {
            add("orderId", orderId);
            add("address", address);
        }

        if (StringUtil.isNotBlank(frontIdUri)) {
            add("orderId", orderId);
            add("frontIdUri", frontIdUri);
        }


        if (StringUtil.isNotBlank(backIdUri)) {
            add("orderId", orderId);
            add("backIdUri", backIdUri);
        }

        if (StringUtil.isNotBlank(idNum)) {
            add("orderId", orderId);
            add("idNum", idNum);
        }
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.SEND_LOGISTICS_RS_ADDRESS;
    }
}
