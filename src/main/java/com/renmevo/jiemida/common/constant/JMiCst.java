/*
 * Builds the full server address of each API endpoint as a string constant. API_URL comes from the
 * system property jiemida.api.url, with a built-in fallback, and API_PATH appends /api/ to it;
 * each field of REQUEST_API is API_PATH followed by a literal that spells the field's own name.
 * All values are computed once, when the classes are first initialized.
 */
package com.renmevo.jiemida.common.constant;

/**
 * @see 服务端接口地址
 */
public class JMiCst {

    /**
     * 接口服务器地址 (不带结尾的 "/"), 可用系统属性 jiemida.api.url 指定.
     * 给出明确的端口: HttpLoader 只在没有端口的 url 上使用默认端口.
     */
    public static final String API_URL = System.getProperty("jiemida.api.url", "http://127.0.0.1:8080");

    /** 接口路径的前缀 **/
    private static final String API_PATH = API_URL + "/api/";

    /**
     * 各接口的完整地址: API_URL + "/api/" + 常量名.
     */
    public static class REQUEST_API {

        /**
         * Because API_URL is read with System.getProperty, none of these is a compile-time
         * constant: each is built when REQUEST_API is initialized, and reading API_PATH first
         * initializes JMiCst. With the property set to base B, this value is B/api/ACCOUNT_BIND.
         */
        public static final String ACCOUNT_BIND = API_PATH + "ACCOUNT_BIND";
        /**
         * The suffix is a separate literal, not taken from the field name: renaming a field leaves
         * its path unchanged, while editing the literal changes which endpoint is requested.
         */
        public static final String AUTH_BUYER_CHECK_PHONE_CODE = API_PATH + "AUTH_BUYER_CHECK_PHONE_CODE";
        public static final String AUTH_PERSONALINFO = API_PATH + "AUTH_PERSONALINFO";
        public static final String AUTH_SEARCH_SELLER = API_PATH + "AUTH_SEARCH_SELLER";
        public static final String AUTH_SELLER = API_PATH + "AUTH_SELLER";
        public static final String AUTH_SELLER_INFO = API_PATH + "AUTH_SELLER_INFO";
        /**
         * BIND_ACCOUNT and ACCOUNT_BIND, like BUNDLE_PHONE and BUNDLED_PHONE below, are different
         * strings and so different paths; picking one or the other changes which endpoint is
         * called.
         */
        public static final String BIND_ACCOUNT = API_PATH + "BIND_ACCOUNT";
        public static final String BUNDLED_PHONE = API_PATH + "BUNDLED_PHONE";
        public static final String BUNDLE_PHONE = API_PATH + "BUNDLE_PHONE";
        public static final String BUNDLE_USER = API_PATH + "BUNDLE_USER";
        public static final String CATEGORY = API_PATH + "CATEGORY";
        public static final String CHANGE_PWD = API_PATH + "CHANGE_PWD";
        public static final String CHANNEL_COLLECT = API_PATH + "CHANNEL_COLLECT";
        public static final String CHECK_PHONE_AND_CODE = API_PATH + "CHECK_PHONE_AND_CODE";
        /**
         * CHECK_PHONE_IS_BUNDLE_NEW and CHECK_PHONE_IS_BUNDLE further down differ only in their
         * suffix, so each reaches its own path.
         */
        public static final String CHECK_PHONE_IS_BUNDLE_NEW = API_PATH + "CHECK_PHONE_IS_BUNDLE_NEW";
        public static final String CHECK_SMS_CODE = API_PATH + "CHECK_SMS_CODE";
        public static final String COUNTRY_INFOMATION = API_PATH + "COUNTRY_INFOMATION";
        public static final String CREATE_NEW_USER = API_PATH + "CREATE_NEW_USER";
        /**
         * Every value ends with the endpoint name and carries no query string and no trailing
         * slash.
         */
        public static final String DELETE_LOGISTICS_ORDER = API_PATH + "DELETE_LOGISTICS_ORDER";
        public static final String DELETE_LOGISTICS_PRODUCT = API_PATH + "DELETE_LOGISTICS_PRODUCT";
        public static final String DELETE_LOGISTICS_RECEIVE = API_PATH + "DELETE_LOGISTICS_RECEIVE";
        public static final String DELETE_MESSAGE = API_PATH + "DELETE_MESSAGE";
        public static final String DELETE_RECEIVE_ADDRESS = API_PATH + "DELETE_RECEIVE_ADDRESS";
        public static final String DRAW_MONEY = API_PATH + "DRAW_MONEY";
        public static final String EDIT_UPDATE_USER = API_PATH + "EDIT_UPDATE_USER";
        public static final String EXCHAGE_COUPON = API_PATH + "EXCHAGE_COUPON";
        public static final String FEEDBACK = API_PATH + "FEEDBACK";
        public static final String FEED_HOME = API_PATH + "FEED_HOME";
        public static final String FEED_SORT = API_PATH + "FEED_SORT";
        public static final String FIND_PWD = API_PATH + "FIND_PWD";
        /**
         * Not being compile-time constants, these are read at run time by the classes that use
         * them instead of being copied into them, and they cannot be used as case labels in a
         * switch.
         */
        public static final String GET_ABROAD_COUNTRY = API_PATH + "GET_ABROAD_COUNTRY";
        public static final String GET_ACCOUNT_INFO = API_PATH + "GET_ACCOUNT_INFO";
        public static final String GET_ALL_COUPON = API_PATH + "GET_ALL_COUPON";
        public static final String GET_CONTACTS_STATUS = API_PATH + "GET_CONTACTS_STATUS";
        public static final String GET_HEADLINE = API_PATH + "GET_HEADLINE";
        public static final String GET_HOME_FOLLOW_FEEDS = API_PATH + "GET_HOME_FOLLOW_FEEDS";
        public static final String GET_LOGISTICS_EXCEPTION = API_PATH + "GET_LOGISTICS_EXCEPTION";
        public static final String GET_MESSAGE_UNREAD_COUNT = API_PATH + "GET_MESSAGE_UNREAD_COUNT";
        public static final String GET_MIN_PRICE = API_PATH + "GET_MIN_PRICE";
        public static final String GET_ORDERID = API_PATH + "GET_ORDERID";
        public static final String GET_PRODUCT = API_PATH + "GET_PRODUCT";
        public static final String GET_PRODUCT_CATEGORY = API_PATH + "GET_PRODUCT_CATEGORY";
        public static final String GET_PUSH_MESSAGE = API_PATH + "GET_PUSH_MESSAGE";
        public static final String GET_SERVER_CONFIG = API_PATH + "GET_SERVER_CONFIG";
        public static final String GET_SERVER_TIME = API_PATH + "GET_SERVER_TIME";
        public static final String GET_SHARE_TEXT = API_PATH + "GET_SHARE_TEXT";
        public static final String GET_SMS_CODE = API_PATH + "GET_SMS_CODE";
        public static final String GET_UPLOAD_TOKEN = API_PATH + "GET_UPLOAD_TOKEN";
        public static final String GUEST_SEARCH_SELLER = API_PATH + "GUEST_SEARCH_SELLER";
        /**
         * The mixed case is kept in the path, since the literal is appended exactly as written.
         */
        public static final String Get_QINIU_TOKEN = API_PATH + "Get_QINIU_TOKEN";
        public static final String HOME_COUNT = API_PATH + "HOME_COUNT";
        public static final String HOME_TABS = API_PATH + "HOME_TABS";
        public static final String LODIDTICS_ORDER_COUNTS = API_PATH + "LODIDTICS_ORDER_COUNTS";
        /**
         * With no property set, this is the built-in fallback followed by /api/LOGIN.
         */
        public static final String LOGIN = API_PATH + "LOGIN";
        public static final String LOGISTICS_ADDRESS = API_PATH + "LOGISTICS_ADDRESS";
        public static final String LOGISTICS_ADD_NEW_PRODUCT = API_PATH + "LOGISTICS_ADD_NEW_PRODUCT";
        public static final String LOGISTICS_COUNTRY = API_PATH + "LOGISTICS_COUNTRY";
        public static final String LOGISTICS_DUTY = API_PATH + "LOGISTICS_DUTY";
        public static final String LOGISTICS_HISTORY_PRODUCT = API_PATH + "LOGISTICS_HISTORY_PRODUCT";
        public static final String LOGISTICS_HISTORY_RECEIVE_ADDRESS = API_PATH + "LOGISTICS_HISTORY_RECEIVE_ADDRESS";
        public static final String LOGISTICS_ID = API_PATH + "LOGISTICS_ID";
        public static final String LOGISTICS_MESSAGE = API_PATH + "LOGISTICS_MESSAGE";
        /**
         * Setting jiemida.api.url after JMiCst has been initialized does not change any of these
         * values, since the property is read only once.
         */
        public static final String LOGISTICS_ORDER_BUYER_LIST = API_PATH + "LOGISTICS_ORDER_BUYER_LIST";
        public static final String LOGISTICS_PRODUCT_ADDRESS = API_PATH + "LOGISTICS_PRODUCT_ADDRESS";
        public static final String LOGISTICS_RECEIVE_ADDRESS = API_PATH + "LOGISTICS_RECEIVE_ADDRESS";
        public static final String LOGISTICS_RECEIVE_DUTY = API_PATH + "LOGISTICS_RECEIVE_DUTY";
        public static final String LOGISTICS_RS_ADDRESS = API_PATH + "LOGISTICS_RS_ADDRESS";
        public static final String LOGISTICS_SIGN = API_PATH + "LOGISTICS_SIGN";
        public static final String LOGISTICS_SOLUTION = API_PATH + "LOGISTICS_SOLUTION";
        public static final String LOGISTICS_SOLUTION_COUNTRY = API_PATH + "LOGISTICS_SOLUTION_COUNTRY";
        public static final String LOGISTICS_SOLUTION_DEFAULT = API_PATH + "LOGISTICS_SOLUTION_DEFAULT";
        public static final String LOGISTICS_SOLUTION_DETAIL = API_PATH + "LOGISTICS_SOLUTION_DETAIL";
        public static final String LOGISTICS_TRANSIT_MESSAGE = API_PATH + "LOGISTICS_TRANSIT_MESSAGE";
        public static final String LOGISTICS_TRANSIT_WARE_HOUSE = API_PATH + "LOGISTICS_TRANSIT_WARE_HOUSE";
        public static final String LOGISTICS_UPDATE_OLD_PRODUCT = API_PATH + "LOGISTICS_UPDATE_OLD_PRODUCT";
        /**
         * A trailing slash in the property value would double the separator: base B/ gives
         * B//api/MESSAGE_HISTORY.
         */
        public static final String MESSAGE_HISTORY = API_PATH + "MESSAGE_HISTORY";
        public static final String MODIFY_ORDER = API_PATH + "MODIFY_ORDER";
        public static final String MODIFY_OR_SAVE_BANKCARD = API_PATH + "MODIFY_OR_SAVE_BANKCARD";
        public static final String NEW_USER_CHECK_CODE = API_PATH + "NEW_USER_CHECK_CODE";
        public static final String ONLINE_CS = API_PATH + "ONLINE_CS";
        public static final String QQ_TOKEN = API_PATH + "QQ_TOKEN";
        public static final String REGISTER_URL = API_PATH + "REGISTER_URL";
        public static final String REPORT = API_PATH + "REPORT";
        public static final String SEDN_PHONE_CODE = API_PATH + "SEDN_PHONE_CODE";
        public static final String SEDN_VOICE_CODE = API_PATH + "SEDN_VOICE_CODE";
        /**
         * The SEND_ fields share suffixes with fields above, such as SEND_LOGISTICS_ID and
         * LOGISTICS_ID, yet each is its own path.
         */
        public static final String SEND_AFTER_LOGISTICS_CDCARD = API_PATH + "SEND_AFTER_LOGISTICS_CDCARD";
        public static final String SEND_AFTER_LOGISTICS_TRANSIT_MESSAGE = API_PATH + "SEND_AFTER_LOGISTICS_TRANSIT_MESSAGE";
        public static final String SEND_IDCARD = API_PATH + "SEND_IDCARD";
        public static final String SEND_LOGISTICS_EXCEPTION = API_PATH + "SEND_LOGISTICS_EXCEPTION";
        public static final String SEND_LOGISTICS_ID = API_PATH + "SEND_LOGISTICS_ID";
        public static final String SEND_LOGISTICS_MESSAGE = API_PATH + "SEND_LOGISTICS_MESSAGE";
        public static final String SEND_LOGISTICS_RS_ADDRESS = API_PATH + "SEND_LOGISTICS_RS_ADDRESS";
        public static final String SEND_LOGISTICS_SOLUTION_DETAIL = API_PATH + "SEND_LOGISTICS_SOLUTION_DETAIL";
        public static final String SEND_LOGISTICS_TRANSIT_MESSAGE = API_PATH + "SEND_LOGISTICS_TRANSIT_MESSAGE";
        public static final String SEND_LOGISTICS_TRANSIT_WARE_HOUSE = API_PATH + "SEND_LOGISTICS_TRANSIT_WARE_HOUSE";
        public static final String SET_ACCOUNT_LOGIN = API_PATH + "SET_ACCOUNT_LOGIN";
        public static final String SET_MESSAGE_READED_NEW = API_PATH + "SET_MESSAGE_READED_NEW";
        public static final String SET_UP = API_PATH + "SET_UP";
        public static final String SPLASH_IMG = API_PATH + "SPLASH_IMG";
        public static final String STREE_BEAT = API_PATH + "STREE_BEAT";
        public static final String SUBMIT_ORDER_PRODUCTS = API_PATH + "SUBMIT_ORDER_PRODUCTS";
        public static final String UNRECEIVE_PHONE_CODE = API_PATH + "UNRECEIVE_PHONE_CODE";
        public static final String UPDATE_USER = API_PATH + "UPDATE_USER";
        public static final String UPLOAD_CONTACTS = API_PATH + "UPLOAD_CONTACTS";
        public static final String UPLOAD_IMAGE = API_PATH + "UPLOAD_IMAGE";
        public static final String UPLOAD_USER_BACKGROUND = API_PATH + "UPLOAD_USER_BACKGROUND";
        public static final String WEIBO_TOKEN = API_PATH + "WEIBO_TOKEN";
        public static final String WEIXIN_TOKEN = API_PATH + "WEIXIN_TOKEN";
        /**
         * Fields from here on follow the same pattern and all take their base from the same
         * API_PATH.
         */
        public static final String CHECK_PHONE_REG = API_PATH + "CHECK_PHONE_REG";
        public static final String CHECK_UPGRADE = API_PATH + "CHECK_UPGRADE";
        public static final String CHECK_PHONE_IS_BUNDLE = API_PATH + "CHECK_PHONE_IS_BUNDLE";
        public static final String DEFAULT_ADDRESS = API_PATH + "DEFAULT_ADDRESS";
        public static final String DEFAULT_ADDRESS_LIST = API_PATH + "DEFAULT_ADDRESS_LIST";
        public static final String SAVE_RECEIVE_ADDRESS = API_PATH + "SAVE_RECEIVE_ADDRESS";
        public static final String GET_ORDER_CAL_RATE = API_PATH + "GET_ORDER_CAL_RATE";
        public static final String GET_ORDER_SIGN = API_PATH + "GET_ORDER_SIGN";
        public static final String MOBILE_INVITE = API_PATH + "MOBILE_INVITE";
        public static final String MODIFY_CANNOT_BUY = API_PATH + "MODIFY_CANNOT_BUY";
        public static final String REFUND_SUBMIT = API_PATH + "REFUND_SUBMIT";
        /**
         * A new endpoint is a new field built the same way; taking its base from API_PATH, it
         * follows the property like the rest.
         */
        public static final String AUTH_SELLER_CHECK_MONEY = API_PATH + "AUTH_SELLER_CHECK_MONEY";

        /**
         * No instances: REQUEST_API only groups the strings.
         */
        private REQUEST_API() {}
    }

    /**
     * JMiCst is never instantiated; its only state is the static API_URL and API_PATH.
     */
    private JMiCst() {}
}
