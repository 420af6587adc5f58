package com.renmevo.jiemida;

public final class R {

    public static final class drawable {
        /**
         * 注册界面checkbox,空心
         */
        public static final int dx_checkbox_off=0x7f020130;
        /**
         * 注册界面checkbox，勾中
         */
        public static final int dx_checkbox_on=0x7f020131;
        /**
         * 注册界面checkbox,灰色，勾中
         */
        public static final int dx_checkbox_gray_on=0x7f02012f;
        public static final int earlybird_blowout=0x7f020132;
        public static final int earlybird_curves=0x7f020133;
        public static final int earlybird_map=0x7f020134;
        public static final int earlybird_overlay_map=0x7f020135;
        public static final int edge_burn=0x7f020136;
        /**
         * 右下角编辑按钮
         */
        public static final int edit_icon=0x7f020137;
        public static final int edittext_bg=0x7f020138;
        public static final int edittext_normal_focus=0x7f020139;
        public static final int edittext_normal_normal=0x7f02013a;
        public static final int edittext_normal_press=0x7f02013b;
        public static final int edittext_sendmsg_normal=0x7f02013c;
        public static final int ee_1=0x7f02013d;
        public static final int ee_10=0x7f02013e;
        public static final int ee_11=0x7f02013f;
        public static final int ee_12=0x7f020140;
        public static final int ee_13=0x7f020141;
        public static final int ee_14=0x7f020142;
        public static final int ee_15=0x7f020143;
        public static final int ee_16=0x7f020144;
        public static final int ee_17=0x7f020145;
        public static final int ee_18=0x7f020146;
        public static final int ee_19=0x7f020147;
        public static final int ee_2=0x7f020148;
        public static final int ee_20=0x7f020149;
        public static final int ee_21=0x7f02014a;
        public static final int ee_22=0x7f02014b;
        public static final int ee_23=0x7f02014c;
        public static final int ee_24=0x7f02014d;
        public static final int ee_25=0x7f02014e;
        public static final int ee_26=0x7f02014f;
        public static final int ee_27=0x7f020150;
        public static final int ee_28=0x7f020151;
        public static final int ee_29=0x7f020152;
        public static final int ee_3=0x7f020153;
        public static final int ee_30=0x7f020154;
        public static final int ee_31=0x7f020155;
        public static final int ee_32=0x7f020156;
        public static final int ee_33=0x7f020157;
        public static final int ee_34=0x7f020158;
        public static final int ee_35=0x7f020159;
        public static final int ee_4=0x7f02015a;
        public static final int ee_5=0x7f02015b;
        public static final int ee_6=0x7f02015c;
        public static final int ee_7=0x7f02015d;
        public static final int ee_8=0x7f02015e;
        public static final int ee_9=0x7f02015f;
        public static final int empty_address_list_icon=0x7f020160;
        public static final int empty_photo=0x7f020161;
        /**
         * 系统消息
         */
        public static final int entrance=0x7f020162;
        public static final int facebook_selected=0x7f020163;
        public static final int facebook_unselected=0x7f020164;
        public static final int fashion_lable=0x7f020165;
        /**
         * 收藏
         */
        public static final int favorite=0x7f020166;
        /**
         * 新的收藏
         */
        public static final int favoritenew=0x7f020167;
        /**
         * 收藏
         */
        public static final int favourite=0x7f020168;
        public static final int favourited=0x7f020169;
        public static final int feedback=0x7f02016a;
        public static final int filter=0x7f02016b;
        public static final int find_more=0x7f02016c;
        /**
         * 关注
         */
        public static final int follow=0x7f02016d;
        public static final int follow_update=0x7f02016e;
        public static final int frame=0x7f02016f;
        /**
         * 邮费
         */
        public static final int free_post=0x7f020170;
        public static final int garbage=0x7f020171;
        public static final int goods_baoming_selector=0x7f020172;
        public static final int goods_delete_selector=0x7f020173;
        /**
         * 商品、购买列表中的编辑
         */
        public static final int goods_edit_selector=0x7f020174;
        /**
         * 商品、购买列表右侧3个bar  分享
         */
        public static final int goods_share_selector=0x7f020175;
        public static final int goods_undercarriage_selector=0x7f020176;
        public static final int group_icon=0x7f020177;
        public static final int guarantee=0x7f020178;
        public static final int guidepage1=0x7f020179;
        public static final int guidepage1_1=0x7f02017a;
        public static final int guidepage2_1=0x7f02017b;
        public static final int guidepage3_1=0x7f02017c;
        public static final int guidepage4_1=0x7f02017d;
        public static final int hefe_gradient_map=0x7f02017e;
        public static final int hefe_map=0x7f02017f;
        public static final int hefe_metal=0x7f020180;
        public static final int hefe_soft_light=0x7f020181;
        /**
         * 历史记录的背景色
         */
        public static final int history_brand_bg=0x7f020182;
        public static final int history_category_bg=0x7f020183;
        public static final int history_market_bg=0x7f020184;
        public static final int home_address_p=0x7f020185;
        public static final int home_devider_shape=0x7f020186;
        public static final int home_discount=0x7f020187;
        public static final int home_first_see_p=0x7f020188;
        public static final int home_ico_button_n=0x7f020189;
        public static final int home_ico_button_p=0x7f02018a;
        public static final int home_ico_cm=0x7f02018b;
        public static final int home_ico_ddcx=0x7f02018c;
        public static final int home_ico_dfc=0x7f02018d;
        public static final int home_ico_djsh=0x7f02018e;
        public static final int home_ico_dmjfk=0x7f02018f;
        public static final int home_ico_draft=0x7f020190;
        public static final int home_ico_fyf=0x7f020191;
        public static final int home_ico_jmdtop=0x7f020192;
        public static final int home_ico_reddot=0x7f020193;
        public static final int home_ico_shpgl=0x7f020194;
        /**
         * 主页 基础的button背景
         */
        public static final int home_item_normal=0x7f020195;

        public static final int home_layout_selector=0x7f020196;
        public static final int home_navigation_bg=0x7f020197;
        public static final int home_pop_01=0x7f020198;
        public static final int home_pop_02=0x7f020199;
        public static final int home_tariffs_count_p=0x7f02019a;
        public static final int home_title_more=0x7f02019b;
        public static final int home_to_pay=0x7f02019c;
        public static final int home_to_send=0x7f02019d;
        public static final int home_to_tariff=0x7f02019e;
        public static final int home_top_title=0x7f02019f;
        public static final int hudson_background=0x7f0201a0;
        public static final int hudson_map=0x7f0201a1;
        /**
         * 支付宝│  图标
         */
        public static final int ic_alipay=0x7f0201a2;
        public static final int ic_arrow_down=0x7f0201a3;
        public static final int ic_arrow_right=0x7f0201a4;
        /**
         * 淘气值的 深蓝色 边框
         */
        public static final int ic_circle_bg=0x7f0201a5;
        public static final int ic_com_sina_weibo_sdk_button_blue_focused=0x7f0201a6;
        public static final int ic_com_sina_weibo_sdk_button_blue_normal=0x7f0201a7;
        public static final int ic_com_sina_weibo_sdk_button_blue_pressed=0x7f0201a8;
        public static final int ic_com_sina_weibo_sdk_button_grey_focused=0x7f0201a9;
        public static final int ic_com_sina_weibo_sdk_button_grey_normal=0x7f0201aa;
        public static final int ic_com_sina_weibo_sdk_button_grey_pressed=0x7f0201ab;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused=0x7f0201ac;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal=0x7f0201ad;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed=0x7f0201ae;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused=0x7f0201af;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal=0x7f0201b0;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed=0x7f0201b1;
        public static final int ic_com_sina_weibo_sdk_login_with_text=0x7f0201b2;
        public static final int ic_com_sina_weibo_sdk_logo=0x7f0201b3;
        public static final int ic_comment=0x7f0201b4;
        /**
         * 这个是收藏
         */
        public static final int ic_favorite=0x7f0201b5;

        public static final int ic_launcher=0x7f0201b6;
        /**
         * 这个是喜欢
         */
        public static final int ic_like=0x7f0201b7;
        /**
         * 更多，喜欢列表中的向右方向
         */
        public static final int ic_likes_more=0x7f0201b8;
        public static final int ic_location=0x7f0201b9;
        public static final int ic_time=0x7f0201ba;
        public static final int ic_time_white=0x7f0201bb;
        /**
         * 商品详情页中 购物车添加
         */
        public static final int ico_buy_add=0x7f0201bc;
        public static final int ico_buy_add_pre=0x7f0201bd;
        /**
         * 商品详情页删除按钮
         */
        public static final int ico_buy_delete=0x7f0201be;
        public static final int ico_buy_delete_pre=0x7f0201bf;
        /**
         * 添加到购物车成功的提示消息
         */
        public static final int ico_buy_explan=0x7f0201c0;
        /**
         * 购物车减号
         */
        public static final int ico_buy_reduction=0x7f0201c1;
        public static final int ico_buy_reduction_pre=0x7f0201c2;
        public static final int ico_buy_refresh=0x7f0201c3;
        public static final int ico_buy_refresh_pre=0x7f0201c4;
        /**
         * 细杠
         */
        public static final int ico_cancle=0x7f0201c5;
        public static final int ico_chat_salelist=0x7f0201c6;
        /**
         * 购买确认页，单选框
         */
        public static final int ico_checked_red=0x7f0201c7;
        public static final int ico_circle_pyq=0x7f0201c8;
        public static final int ico_circle_pyq_pre=0x7f0201c9;
        public static final int ico_circle_weibo=0x7f0201ca;
        public static final int ico_circle_weibo_pre=0x7f0201cb;
        public static final int ico_circle_wx=0x7f0201cc;
        public static final int ico_circle_wx_pre=0x7f0201cd;
        public static final int ico_close=0x7f0201ce;
        public static final int ico_custom_service=0x7f0201cf;
        public static final int ico_custom_service_gray=0x7f0201d0;
        /**
         * 联系客服提示
         */
        public static final int ico_custom_service_tip=0x7f0201d1;
        /**
         * 详情页，商品参数
         */
        public static final int ico_detail_attribute=0x7f0201d2;
        /**
         * 只能下架
         */
        public static final int ico_detail_bby=0x7f0201d3;
        public static final int ico_detail_bsc=0x7f0201d4;
        public static final int ico_detail_by=0x7f0201d5;
        public static final int ico_detail_fbsc=0x7f0201d6;
        public static final int ico_detail_fh=0x7f0201d7;
        public static final int ico_detail_gn=0x7f0201d8;
        public static final int ico_detail_gw=0x7f0201d9;
        public static final int ico_follow=0x7f0201da;
        public static final int ico_follw_brand=0x7f0201db;
        public static final int ico_follw_buyer=0x7f0201dc;
        public static final int ico_follw_country=0x7f0201dd;
        public static final int ico_follw_friends=0x7f0201de;
        public static final int ico_follw_tag=0x7f0201df;
        /**
         * 关键字专属提醒开关，消失
         */
        public static final int ico_gjq_disappear=0x7f0201e0;
        /**
         * 关键字专属提醒开关，显示
         */
        public static final int ico_gjq_show=0x7f0201e1;
        public static final int ico_green_dot=0x7f0201e2;
        /**
         * |   加号
         */
        public static final int ico_jmd_add=0x7f0201e3;
        /**
         * 国际运费说明中向右的箭头
         */
        public static final int ico_jmd_arrow=0x7f0201e4;
        /**
         * 细叉，取消
         */
        public static final int ico_jmd_cancel=0x7f0201e5;
        /**
         * 发票信息不完整，复制
         */
        public static final int ico_jmd_copy=0x7f0201e6;
        /**
         * 删除
         */
        public static final int ico_jmd_delete=0x7f0201e7;
        /**
         * //收货人信息
         */
        public static final int ico_jmd_delivery=0x7f0201e8;
        /**
         * 订单中的个税
         */
        public static final int ico_jmd_duty=0x7f0201e9;
        /**
         * 编辑
         */
        public static final int ico_jmd_eidt=0x7f0201ea;
        /**
         * 问号
         */
        public static final int ico_jmd_guide=0x7f0201eb;
        /**
         * 上传身份证，添加身份证号码
         */
        public static final int ico_jmd_idno=0x7f0201ec;
        /**
         * 报关信息，输入框前面
         */
        public static final int ico_jmd_info=0x7f0201ed;
        public static final int ico_jmd_list_choose=0x7f0201ee;
        /**
         * 删除
         */
        public static final int ico_jmd_list_delete=0x7f0201ef;
        public static final int ico_jmd_list_unchoose=0x7f0201f0;
        public static final int ico_jmd_name_header=0x7f0201f1;
        /**
         * 订单状态图标
         */
        public static final int ico_jmd_pay=0x7f0201f2;
        /**
         *  电话
         */
        public static final int ico_jmd_phone=0x7f0201f3;
        public static final int ico_jmd_phonebook=0x7f0201f4;
        /**
         * 二维码扫描
         */
        public static final int ico_jmd_scan=0x7f0201f5;
        public static final int ico_jmd_shipped=0x7f0201f6;
        public static final int ico_jmd_shipped_pay=0x7f0201f7;
        public static final int ico_jmd_success=0x7f0201f8;
        /**
         * user
         */
        public static final int ico_jmd_user=0x7f0201f9;
        /**
         * user
         */
        public static final int ico_jmd_user2=0x7f0201fa;
        /**
         * 上传身份证
         */
        public static final int ico_jmd_user_front=0x7f0201fb;
        public static final int ico_jmd_userid01=0x7f0201fc;
        public static final int ico_jmd_userid02=0x7f0201fd;
        public static final int ico_jmd_userid_back=0x7f0201fe;
        /**
         * 收货人信息，姓名前图标
         */
        public static final int ico_jmd_username=0x7f0201ff;
        /**
         * 收货人信息，体重前图标
         */
        public static final int ico_jmd_weigh=0x7f020200;
        public static final int ico_logup_phone=0x7f020201;
        public static final int ico_logup_pwd=0x7f020202;
        /**
         * 我发布中，卖家中心侧边栏目  报名图标
         */
        public static final int ico_mygoods_baoming=0x7f020203;
        /**
         * 按下去
         */
        public static final int ico_mygoods_baoming_pre=0x7f020204;
        public static final int ico_mygoods_delete=0x7f020205;
        public static final int ico_mygoods_delete_pre=0x7f020206;
        /**
         * 编辑
         */
        public static final int ico_mygoods_edit=0x7f020207;
        /**
         * 按下去
         */
        public static final int ico_mygoods_edit_pre=0x7f020208;
        public static final int ico_mygoods_share=0x7f020209;
        public static final int ico_mygoods_share_pre=0x7f02020a;
        public static final int ico_mygoods_undercarriage=0x7f02020b;
        public static final int ico_mygoods_undercarriage_pre=0x7f02020c;
        public static final int ico_nav_messages_f=0x7f02020d;
        public static final int ico_nav_profile_f=0x7f02020e;
        public static final int ico_no_goods_tip=0x7f02020f;
        public static final int ico_profile_mobile=0x7f020210;
        public static final int ico_profile_mobile_dis=0x7f020211;
        public static final int ico_profile_qq=0x7f020212;
        public static final int ico_profile_qq_dis=0x7f020213;
        public static final int ico_profile_renzheng=0x7f020214;
        public static final int ico_profile_wechat=0x7f020215;
        public static final int ico_profile_wechat_dis=0x7f020216;
        public static final int ico_profile_weibo=0x7f020217;
        public static final int ico_profile_weibo_dis=0x7f020218;
        /**
         * 发布第一步，从车上扛货
         */
        public static final int ico_publish_car=0x7f020219;
        /**
         * 发布第一步，快递到台湾
         */
        public static final int ico_publish_express=0x7f02021a;
        /**
         * linearlayout前面的图标 发布第二步，邮费
         */
        public static final int ico_publish_postage=0x7f02021b;
        public static final int ico_search_white=0x7f02021c;
        /**
         * 购买后，开奖后，发货后
         */
        public static final int ico_send_after=0x7f02021d;
        /**
         * 立即捡米
         */
        public static final int ico_send_rightnow=0x7f02021e;
        public static final int ico_tag=0x7f02021f;
        public static final int ico_tag_arrow=0x7f020220;
        public static final int ico_tag_arrow_blue=0x7f020221;
        public static final int ico_tag_arrow_green=0x7f020222;
        public static final int ico_tag_arrow_yellow=0x7f020223;
        public static final int ico_tag_brand=0x7f020224;
        public static final int ico_tag_categories=0x7f020225;
        public static final int ico_tag_mall=0x7f020226;
        public static final int ico_tag_title_categories=0x7f020227;
        /**
         * 只能单独购买，如果有专属的，也有背景色
         */
        public static final int ico_title_solo=0x7f020228;
        public static final int ico_unchecked=0x7f020229;
        public static final int ico_withcrash_ok=0x7f02022a;
        public static final int ico_withcrash_waiting=0x7f02022b;
        /**
         * 在个人资料页，账户安全那里，图标
         */
        public static final int icon_account=0x7f02022c;
        public static final int icon_common_problem=0x7f02022d;
        public static final int icon_contact_customer=0x7f02022e;
        public static final int icon_focus=0x7f02022f;
        /**
         * 红色梯形小箭头
         */
        public static final int icon_location=0x7f020230;
        /**
         * 普通的向右的箭头
         */
        public static final int icon_next=0x7f020231;

        /**
         * 话题
         */
        public static final int ima_huati=0x7f020232;

        /**
         * 提现结果页面，右上角标志的背景
         */
        public static final int ima_withdraw_arrow=0x7f020233;
        /**
         * 提现结果页面，右上角标志
         */
        public static final int ima_withdraw_arrowright=0x7f020234;

        /**
         * 默认图片，手机拍的 关于我们有
         */
        public static final int img_default=0x7f020235;

        public static final int indicator_arrow=0x7f020236;
        public static final int indicator_bg_bottom=0x7f020237;
        /**
         * 最上面的灰色背景 那个依次icon大小的背景
         */
        public static final int indicator_bg_top=0x7f020238;
        public static final int inkwell_map=0x7f020239;
        /**
         * 主页输入框部分背景
         */
        public static final int input_bar_bg_active=0x7f02023a;
        /**
         * 登录界面，输入框背景；微聊中输入框背景
         */
        public static final int input_bar_bg_normal=0x7f02023b;
        public static final int jiemi_qrcode=0x7f02023c;
        public static final int jmd=0x7f02023d;

        public static final int kelvin_map=0x7f02023e;
        /**
         * 提示，请连接灯泡
         */
        public static final int lamp_auto=0x7f02023f;
        public static final int lamp_open=0x7f020240;
        /**
         * 提示，请连接灯泡
         */
        public static final int lamp_shutdown=0x7f020241;
        public static final int lib_story_body_bg=0x7f020242;
        public static final int lib_story_product_list_divider=0x7f020243;
        /**
         * 喜欢，启动页的
         */
        public static final int like=0x7f020244;
        /**
         * 我的个人页右上角，小喜心的提醒
         */
        public static final int like_msg=0x7f020245;
        /**
         * 一个图钉
         */
        public static final int like_round=0x7f020246;
        public static final int list_scrollbar_handle=0x7f020247;
        public static final int location=0x7f020248;
        public static final int location_selected=0x7f020249;
        public static final int location_unselected=0x7f02024a;
        public static final int login_bg=0x7f02024b;
        public static final int login_error_icon=0x7f02024c;

        /**
         * 登录页
         */
        public static final int login_logo_icon=0x7f02024d;
        public static final int login_qq=0x7f02024e;
        public static final int login_sinaweibo=0x7f02024f;
        public static final int login_sinaweibo_bg=0x7f020250;
        public static final int login_title=0x7f020251;
        public static final int login_weibo=0x7f020252;
        public static final int login_weixin=0x7f020253;
        public static final int logo=0x7f020254;
        public static final int logo_jmd=0x7f020255;
        public static final int logo_new=0x7f020256;

        /**
         * 登录页
         */
        public static final int logo_text_icon=0x7f020257;
        public static final int logo_uidemo=0x7f020258;

        public static final int lomo_map=0x7f020259;
        public static final int lookup_amatorka=0x7f02025a;

        /**
         * 中奖的消息
         */
        public static final int lottery_divider=0x7f02025b;

        public static final int main_tab_discovery=0x7f02025c;
        public static final int main_tab_home=0x7f02025d;
        public static final int main_tab_home_hover=0x7f02025e;
        public static final int main_tab_home_normal=0x7f02025f;
        public static final int main_tab_message=0x7f020260;
        public static final int main_tab_nav_background=0x7f020261;

        /**
         * 首页的tab颜色选择器
         */
        public static final int main_tab_nav_normal=0x7f0203ad;
        public static final int main_tab_nav_pressed=0x7f0203ae;

        /**
         * 首页tab 右下角提醒的小点点
         */
        public static final int main_tab_point=0x7f020262;
        public static final int main_tab_txt_normal=0x7f0203af;
        public static final int main_tab_txt_pressed=0x7f0203b0;
        public static final int main_tab_txt_selector=0x7f020263;

        /**
         * 首页的头像
         */
        public static final int main_tab_user=0x7f020264;
        /**
         * lib_story html 里面引用的背景色
         */
        public static final int mask_b=0x7f020265;
        /**
         * lib_story html 里面引用的背景色
         */
        public static final int mask_g=0x7f020266;
        public static final int menu_icon_collection=0x7f020267;
        /**
         * 删除
         */
        public static final int menu_icon_delete=0x7f020268;
        public static final int menu_icon_edit=0x7f020269;
        public static final int menu_icon_sale=0x7f02026a;
        /**
         * 下架
         */
        public static final int menu_icon_undercarriage=0x7f02026b;
        /**
         * 未读小圆点
         */
        public static final int message_num_1=0x7f02026c;
        public static final int message_num_2=0x7f02026d;
        public static final int message_num_3=0x7f02026e;
        public static final int message_num_4=0x7f02026f;
        public static final int message_num_5=0x7f020270;
        public static final int message_num_6=0x7f020271;
        public static final int message_num_7=0x7f020272;
        public static final int message_num_8=0x7f020273;
        public static final int message_num_9=0x7f020274;
        public static final int miliao_01=0x7f020275;
        public static final int miliao_02=0x7f020276;
        public static final int miliao_03=0x7f020277;

        public static final int mini_avatar_shadow=0x7f020278;
        /**
         * 设为黑名单
         */
        public static final int mm_listitem_disable=0x7f020279;
        public static final int mm_listitem_grey=0x7f02027a;
        public static final int mm_listitem_grey_normal=0x7f02027b;
        /**
         * 清空数据
         */
        public static final int mm_listitem_pressed=0x7f02027c;

        public static final int mm_listitem_simple=0x7f02027d;

        /**
         * 这个是聊天中插图
         */
        public static final int mm_title_act_btn_normal=0x7f02027e;
        public static final int mm_title_act_btn_pressed=0x7f02027f;
        public static final int mm_title_remove=0x7f020280;

        public static final int mobilelocked=0x7f020281;
        public static final int more=0x7f020282;

        /**
         * 钻石，在发布页，商品规格之后
         */
        public static final int more_pre=0x7f020283;

        /**
         * 主页，右下角小于100的提醒
         */
        public static final int msg_num_shpae=0x7f020284;

        /**
         * 配货中的钱图标
         */
        public static final int msg_order_fill_info=0x7f020285;
        /**
         * 购买中的购物车图标
         */
        public static final int msg_order_pay=0x7f020286;
        /**
         * 配货中的缺货图标
         */
        public static final int msg_order_pay_duty=0x7f020287;
        /**
         * 已经发货的飞机飞翔图标
         */
        public static final int msg_order_success=0x7f020288;
        public static final int msg_state_fail_resend=0x7f020289;
        public static final int msg_state_fail_resend_pressed=0x7f02028a;
        public static final int msg_state_failed_resend=0x7f02028b;
        public static final int msg_tab_cursor=0x7f02028c;
        public static final int nashville_map=0x7f02028d;
        public static final int nblowout=0x7f02028e;

        public static final int network_data_loading_failure=0x7f02028f;

        /**
         * 新朋友在扫描右上角的提醒
         */
        public static final int new_friends_msg=0x7f020290;
        public static final int news_item_bg=0x7f020291;
        /**
         * 扫一扫，正对发票断头的三角
         */
        public static final int next=0x7f020292;

        public static final int nmap=0x7f020293;
        public static final int nobg_count=0x7f020294;
        public static final int number_base=0x7f020295;

        public static final int odersearch_ico_scan=0x7f020296;
        /**
         * 正在选购，水晶球
         */
        public static final int on_sale=0x7f020297;
        public static final int open_icon=0x7f020298;
        public static final int order=0x7f020299;
        /**
         * 申请收货地址，背景色
         */
        public static final int order_address_mail=0x7f02029a;
        public static final int order_chat=0x7f02029b;
        /**
         * 购买确认，最下面的图标，表示控制台
         */
        public static final int order_confirm_check=0x7f02029c;
        public static final int order_list_empty=0x7f02029d;
        public static final int orders=0x7f02029e;

        public static final int overlay_map=0x7f02029f;
        /**
         * 个人资料页，我发布的那里那个箭头
         */
        public static final int pen=0x7f0202a0;

        public static final int personal_share=0x7f0202a1;
        public static final int personalpage_chat=0x7f0202a2;
        public static final int personalpage_follow=0x7f0202a3;
        public static final int personalpage_followed=0x7f0202a4;

        public static final int photo_bg=0x7f0202a5;
        public static final int photo_num_shpae=0x7f0202a6;
        public static final int picture_selected=0x7f0202a7;
        public static final int picture_take_photo=0x7f0202a8;
        public static final int picture_unselected=0x7f0202a9;
        public static final int points_big=0x7f0202aa;

        /**
         * 正在选购，方块
         */
        public static final int points_normal=0x7f0202ab;
        public static final int points_small=0x7f0202ac;
        public static final int popup_bg=0x7f0202ad;
        /**
         * 商品展示页 商品的价格
         */
        public static final int price=0x7f0202ae;
        public static final int price_buy=0x7f0202af;

        /**
         * 气泡 背景
         */
        public static final int price_lable=0x7f0202b0;
        public static final int price_tag01=0x7f0202b1;
        public static final int price_tag02=0x7f0202b2;

        /**
         * 列表中，麦麦小图标
         */
        public static final int price_tag03=0x7f0202b3;
        public static final int price_tag04=0x7f0202b4;
        public static final int price_tag05=0x7f0202b5;
        public static final int price_tag06=0x7f0202b6;
        public static final int pro_pricetrend=0x7f0202b7;

        public static final int pro_storage=0x7f0202b8;
        public static final int problem=0x7f0202b9;
        public static final int product_sold_out=0x7f0202ba;

        public static final int profile_bg_head=0x7f0202bb;

        /**
         * 个人资料的上半部分背景
         */
        public static final int profile_bg_heads=0x7f0202bc;

        /**
         * 个人中心 关于海蜜
         */
        public static final int profile_ico_about_jiemida=0x7f0202bd;
        /**
         * 个人中心 账户余额
         */
        public static final int profile_ico_account=0x7f0202be;
        /**
         * 个人中心 购买入口图标
         */
        public static final int profile_ico_buy=0x7f0202bf;
        /**
         * 个人中心 提现
         */
        public static final int profile_ico_cash=0x7f0202c0;
        public static final int profile_ico_common_question=0x7f0202c1;
        /**
         * 个人中心 联系客服
         */
        public static final int profile_ico_customer_service=0x7f0202c2;
        /**
         * 个人中心 意见反馈
         */
        public static final int profile_ico_feedback=0x7f0202c3;
        /**
         * 个人中心 已认领发货
         */
        public static final int profile_ico_free_send=0x7f0202c4;
        /**
         * 个人中心 海蜜余额
         */
        public static final int profile_ico_mc=0x7f0202c5;
        /**
         * 个人中心 设置
         */
        public static final int profile_ico_setting=0x7f0202c6;

        /**
         * 没收藏的 按钮
         */
        public static final int qb_favorite=0x7f0202c7;
        /**
         * 收藏过的按钮
         */
        public static final int qb_unfavorite=0x7f0202c8;
        public static final int qrcode=0x7f0202c9;

        public static final int qrcode_scan_line=0x7f0202ca;
        public static final int qrnamecard=0x7f0202cb;
        public static final int quick_buy_focus =0x7f0202cc;
        public static final int quick_buy_unfocus =0x7f0202cd;
        public static final int qzone_selected=0x7f0202ce;
        public static final int qzone_unselected=0x7f0202cf;

        public static final int rb_check_selector=0x7f0202d0;
        /**
         * 个人中心 最近浏览
         */
        public static final int rece_his=0x7f0202d1;

        public static final int receive_address_item=0x7f0202d2;
        public static final int receive_address_item_bg=0x7f0202d3;

        /**
         * 录音 时候的 中间那个 帧动画图片
         */
        public static final int record_animate_01=0x7f0202d4;
        public static final int record_animate_02=0x7f0202d5;
        public static final int record_animate_03=0x7f0202d6;

    }
}
