/*
 * Builds the seller authentication form sent to AUTH_SELLER. The two constructors send different
 * field sets: one carries country code, reverse image and Alipay account, and the other carries
 * credentials type and purchase address. The optional setters then add contact and location
 * fields. Each setter adds a parameter only when its input passes its own check, so skipped or
 * blank values are simply not sent.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.StringUtil;

public class AuthSellerReq extends BaseRequest {
    private static final long serialVersionUID = 1L;
    /**
     * Non-null only after setWechatAccount was given a non-blank value; it mirrors the parameter
     * sent.
     */
    private String wechatAccount;

    /**
     * The int authType passed to either constructor is sent as its decimal string.
     */
    public static final int TYPE_ALIPAY = 0;
    public static final int TYPE_FOREIGNER = 1;

    public AuthSellerReq(String userId, int authType, String realName, String countryCode,
                         String phone, String frontImg, String reverseImg, String handImg,
                         String alipayAccount) {
        add("userId", userId);
        add("authType", String.valueOf(authType));
        add("realName", realName);
        add("countryCode", countryCode);
        add("phone", phone);
        add("frontImg", frontImg);
        add("reverseImg", reverseImg);
        add("handImg", handImg);
        add("alipayAccount", alipayAccount);
    }

    public AuthSellerReq(String userId, int authType, int credentialsType,String realName,
                         String phone, String purchaseAddr, String frontImg, String handImg) {
        add("userId", userId);
        add("authType", String.valueOf(authType));
        add("credentialsType", String.valueOf(credentialsType));
        add("realName", realName);
        add("phone", phone);
        add("frontImg", frontImg);
        add("handImg", handImg);
        add("purchaseAddr", purchaseAddr);
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        // A blank value leaves both the field and the parameters untouched, so an earlier value
        // survives.
        if (StringUtil.isNotBlank(wechatAccount)) {
            this.wechatAccount = wechatAccount;
            add("wechatAccount", wechatAccount);
        }
    }

    public void setFacebookAccount(String facebookAccount) {
        if (StringUtil.isNotBlank(facebookAccount)) {
            add("facebookAccount", facebookAccount);
        }
    }

    /**
     * Maps array positions to nation, state and city; for example {"A", "B"} adds nation=A and
     * state=B.
     */
    public void setLocation(String[] locations) {
        // A null or empty array adds nothing, and so does one of four or more entries, since no
        // branch covers it.
        if (locations == null || locations.length <= 0) {
            return;
        }
        int locationSize = locations.length;
        if (locationSize == 1) {
            add("nation", locations[0]);
        } else if (locationSize == 2) {
            add("nation", locations[0]);
            add("state", locations[1]);
        } else if (locationSize == 3) {
            add("nation", locations[0]);
            add("state", locations[1]);
            add("city", locations[2]);
        }
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.AUTH_SELLER;
    }
}
