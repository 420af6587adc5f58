/*
 * Builds form parameters for an after-sale logistics call that can target one of two endpoints.
 * Both constructors leave cdCard false, so getUrl returns the transit-message endpoint. Calling
 * setCdCard switches the endpoint through its flag and adds the order id. It also adds each
 * supplied non-blank field, so the parameters sent depend on which arguments were blank.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

public class AfterSendLogisticsTransitMessageReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    /**
     * Chooses the endpoint in getUrl; only setCdCard changes it after construction.
     */
    private boolean cdCard;

    public AfterSendLogisticsTransitMessageReq() {
        cdCard = false;
    }

    public AfterSendLogisticsTransitMessageReq(String orderId) {
        cdCard = false;
        // A blank order id leaves the request with no parameters at all, rather than sending an
        // empty "id".
        if (!StringUtil.isNotBlank(orderId)){
            return;
        }
        add("id", orderId);
    }

    /**
     * The cdCard argument is stored even when false, so the same call can build the parameters and
     * still keep the transit-message URL.
     */
    public void setCdCard(boolean cdCard, String userId, String sellerAddress, String orderId, String consignee, String phone,
                          String addressArea, String address, String sellerTel, String frontIdUri, String backIdUri, String idNum, String province, String city, String district,String receiveHisId,String sellerName) {
        this.cdCard = cdCard;
        add("orderId", orderId);
        // Each seller field is added only when its own value is non-blank, and it brings the
        // seller id with it.
        if(StringUtil.isNotBlank(sellerAddress)){
            add("sellerId", userId);
            add("sellerAddress", sellerAddress);
        }
        if(StringUtil.isNotBlank(sellerName)){
            add("sellerId", userId);
            add("sellerName", sellerName);
        }
        if (StringUtil.isNotBlank(sellerTel)) {
            add("sellerId", userId);
            add("sellerPhone", sellerTel);
        }
        if (StringUtil.isNotBlank(consignee)) {
            add("orderId", orderId);
            add("idName", consignee);
        }

        if(StringUtil.isNotBlank(receiveHisId)){
            add("orderId", orderId);
            add("id", receiveHisId);
        }

        if (StringUtil.isNotBlank(phone)) {
            add("orderId", orderId);
            add("phone", phone);
        }

        // Province, city and district are added only together with a non-blank address area, and
        // are sent whatever their own values are.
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
        // For example, after setCdCard(true, ...) this returns SEND_AFTER_LOGISTICS_CDCARD; a
        // request built by either constructor alone returns SEND_AFTER_LOGISTICS_TRANSIT_MESSAGE.
        return cdCard ? JMiCst.REQUEST_API.SEND_AFTER_LOGISTICS_CDCARD : JMiCst.REQUEST_API.SEND_AFTER_LOGISTICS_TRANSIT_MESSAGE;
    }
}
