/*
 * Holds the keys of parameters attached to statistics events, such as user, banner, product and
 * channel IDs, viewer and target, a sub tab name, self and target user IDs, a phone number, old
 * and new app versions, third-party account IDs, a URL and a page number.
 */
package com.renmevo.jiemida.common.constant;

/**
 * @see 统计事件参数KEY
 */
public class MTAEventParam {

    /** 点击的用户id **/
    public static final String USER                                   = "user";               // 点击用户
    public static final String BANNER_ID                              = "banner_id";
    public static final String PRODUCT_ID                             = "product_id";
    public static final String CHANNEL                                = "channel";
    public static final String VIEWER                                 = "viewer";
    /**
     * The value is the string "targe" as written, and that string is what is sent as the key.
     */
    public static final String TARGE                                  = "targe";
    /** 子Tab的名称 **/
    public static final String SUBTAB_NAME                            = "subtab_name";
    /**
     * Two separate keys let one event carry both the acting user's ID and the target user's ID.
     */
    public static final String USER_ID_SELF                           = "user_id_self";
    public static final String USER_ID_TARGET                         = "user_id_target";
    /** 手机号事件 **/
    public static final String USER_PHONE_NUMBER                      = "user_phone_number";
    public static final String UPDATE_OLD_VERSION                     = "update_old_version";
    public static final String UPDATE_NEW_VERSION                     = "update_new_version";

    public static final String WEIBO_ID                               = "weibo_id";
    public static final String QQ_ID                                  = "qq_id";

    /** 跳转的url **/
    public static final String URL                                    = "url";

    public static final String PAGE_NUM = "page_num";
}
