/*
 * Holds the string IDs of statistics events, grouped by screen: login and registration, home tab,
 * view events, release flow, feeds, user detail, product detail, the self page and its settings,
 * push, cache clearing, chat settings and app update. Each constant is only a string key; the
 * value, not the constant name, is the event name that gets reported. So renaming a constant
 * leaves the reported event unchanged, while editing its value starts a new event name. Values are
 * matched as exact strings, and several mix upper and lower case.
 */
package com.renmevo.jiemida.common.constant;

/**
 * @see 统计事件ID
 */
public class MTAEventID {

    /**
     * Stands apart from every group header below, as its own event for sharing a product the user
     * released.
     */
    public static final String SHARE_SELF                             = "share_self"; // 分享自己所发布的商品

    /** 登录注册界面事件 **/
    public static final String WEIBO_AUTH_REGISTER                    = "sina_weibo_auth";
    public static final String QQ_AUTH_REGISTER                       = "qq_auth";
    public static final String VERIFY_PHONE_REQUEST                   = "verify_phone_request";
    /**
     * The value ends in "checkOK" with upper case letters; the string is compared exactly, so that
     * case must be kept.
     */
    public static final String VERIFY_PHONE_CHECKOK                   = "verify_phone_checkOK";
    /**
     * The login page values share the prefix "loginpage_obseve_", which differs from the
     * "loginpage_observe_" prefix used further down, so the two sets do not share one string
     * prefix.
     */
    public static final String LOGINPAGE_OBSEVE_LOGIN_START           = "loginpage_obseve_login_start";
    public static final String LOGINPAGE_OBSEVE_LOGIN_SUCCESS         = "loginpage_obseve_login_success";

    /** 主界面事件 **/
    public static final String HOMETAB_TAB                            = "hometab_tab";                // 点击标签
    public static final String HOMETAB_SUBTAB                         = "hometab_subtab";             // 点击的子标签
    public static final String HOMETAB_FIND                           = "hometab_find";               // 搜索
    public static final String HOMETAB_BANNER                         = "hometab_banner";             // 广告滚动条
    public static final String HOMETAB_FLASH_MORE                     = "hometab_flash_more";         // 点击更多秒杀商品
    public static final String HOMETAB_FALSH_FLING                    = "hometab_falsh_fling";        // 秒杀界面的滑动事件
    public static final String HOMETAB_FLASH_PRODUCT                  = "hometab_flash_product";      // 点击秒杀商品
    /**
     * Data loading is recorded as its own event next to the click and scroll events of the home
     * tab.
     */
    public static final String HOMETAB_LOADDATA                       = "hometab_loaddata";           // 数据加载

    /**
     * These three view events sit under no group header, and their values repeat the constant
     * names in lower case.
     */
    public static final String VIEW_PRODUCT = "view_product";
    public static final String VIEW_USER_PAGE = "view_user_page";
    public static final String VIEW_QUICKBUY = "view_quickbuy";
    /** 发布界面事件 **/
    public static final String RELEASE_BEGIN                          = "release_begin_1";
    /**
     * All three release events end in "_1", so they are reported under names distinct from the
     * same names without that suffix.
     */
    public static final String RELEASE_MIDDLE                         = "release_middle_1";
    public static final String RELEASE_SUCCESS                        = "release_success_1";

    /** Feeds界面事件 **/
    public static final String FEEDS_OWNER                            = "feeds_owner";              // 点击feeds中用户头像
    public static final String FEEDS_GODETAIL                         = "feeds_godetail";           // 点击feeds中商品list进入详情页
    public static final String FEEDS_ATTENSION                        = "feeds_attension";          // 点击关注
    public static final String FEEDS_LIKE                             = "feeds_like";               // 点击点赞
    public static final String FEEDS_CHAT                             = "feeds_chat";               // 点击聊信
    public static final String FEEDS_BUY                              = "feeds_buy";                // 点击闪购
    public static final String FEEDS_FAVOUR                           = "feeds_favour";             // 点击喜欢
    public static final String FEEDS_GOLIKER                          = "feeds_goliker";            // 点击查看喜欢的人列表按钮

    /** 用户详情界面事件 **/
    public static final String USERVIEW_PRODUCT                       = "userview_product";     // 点击商品
    public static final String USERVIEW_PERSON                        = "userview_person";      // 点击个人信息

    /** 商品详情界面事件 **/
    public static final String DETAIL_CHAT                            = "detail_chat";          // 点击聊信
    public static final String DETAIL_ATTENSION                       = "detail_attension";     // 点击加关注
    public static final String DETAIL_LIKE                            = "detail_like";          // 点击点赞

    /** 设置界面事件 **/
    public static final String SELFPAGE_SETTING_QUITLOGIN             = "selfpage_setting_quitLogin";   // 退出登录
    /**
     * Quit-login and logout have different values, so they are counted as two separate events.
     */
    public static final String SELFPAGE_SETTING_LOGOUT                = "selfpage_setting_logout";      // 注销
    public static final String SELFPAGE_SETTING_QA                    = "selfpage_setting_qa";          // 常见问题
    public static final String SELFPAGE_SETTING_NOTIFY                = "selfpage_setting_notify";      // 服务协议
    public static final String SELFPAGE_SETTING_FEEDBACK              = "selfpage_setting_feedback";    // 意见反馈
    /**
     * The value keeps the upper case "P" and "F" of "PasswordForget"; changing the case would
     * report a different event.
     */
    public static final String SELFPAGE_SETTING_PASSWORDFORGET        = "selfpage_setting_PasswordForget";  // 忘记密码
    /**
     * The self-page click events from here on have no inline comments; each value is the constant
     * name in lower case.
     */
    public static final String SELFPAGE_CLICK_CERTIFIY                = "selfpage_click_certifiy";
    public static final String SELFPAGE_CLICK_ACCOUNTBOUND            = "selfpage_click_accountbound";
    public static final String SELFPAGE_CLICK_CART                    = "selfpage_click_cart";

    public static final String SELFPAGE_CLICK_STREAT                  = "selfpage_click_streat";

    /** 首次创建事件 **/
    public static final String SELFPAGE_CLICK_CREATE_APPEAR                    = "selfpage_click_create_appear";
    /**
     * Spelled "observe", unlike the "obseve" values of the login page events above.
     */
    public static final String LOGINPAGE_OBSERVE_CREATE_APPEAR         = "loginpage_observe_create_appear";

    /** 各个点击事件 **/
    public static final String SELFPAGE_CLICK_HEAD                    = "selfpage_click_head";          // 点击头像
    public static final String SELFPAGE_CLICK_SELLING                 = "selfpage_click_selling";       // 点击在售商品
    public static final String SELFPAGE_CLICK_BUYING                  = "selfpage_click_buying";        // 点击已采购
    public static final String SELFPAGE_CLICK_SERVICE                 = "selfpage_click_service";       // 点击服务商家
    public static final String SELFPAGE_CLICK_MYGOODS                 = "selfpage_click_mygoods";       // 点击我的好货
    public static final String SELFPAGE_CLICK_SETTING                 = "selfpage_click_setting";       // 点击设置
    public static final String SELFPAGE_CLICK_ADDRESS                 = "selfpage_click_address";       // 点击地址管理
    public static final String SELFPAGE_CLICK_REDPACKET               = "selfpage_click_redpacket";     // 点击我的红包
    public static final String SELFPAGE_CLICK_FAVOR                   = "selfpage_click_favor";         // 点击喜欢
    public static final String SELFPAGE_CLICK_ATTENTION               = "selfpage_click_attention";     // 点击关注
    public static final String SELFPAGE_CLICK_FANS                    = "selfpage_click_fans";          // 点击粉丝
    public static final String SELFPAGE_CLICK_2DCODE                  = "selfpage_click_2dcode";        // 点击二维码
    /**
     * Last of the self-page click events; the groups that follow each hold one or two events.
     */
    public static final String SELFPAGE_CLICK_DRAWMONEY               = "selfpage_click_drawmoney";     // 账户返现
    /** 关于我们事件 **/
    public static final String SELFPAGE_ABOUT_US                      = "selfpage_about_us";
    /** 推送事件 **/
    public static final String PUSH_CLICK_NOTIFICATION                = "push_click_notification";
    /**
     * Kept separate from the notification click, so the two push events are counted apart.
     */
    public static final String PUSH_CLICK_MSGCENTER                   = "push_click_msgcenter";
    /** 清除缓存事件 **/
    public static final String SELFPAGE_CLEAR_CACHE                   = "selfpage_clear_cache";
    /** 聊信设置 **/
    public static final String SELFPAGE_CHAT_SETTING                  = "selfpage_chat_setting";
    /** 更新 **/
    public static final String UPDATE_DOWNLOAD_APK                    = "update_download_apk";
    /**
     * The update events are reported as three separate names for download, install and success.
     */
    public static final String UPDATE_INSTALL_APK                     = "update_install_apk";
    public static final String UPDATE_SUCCESS                         = "update_success";
}
