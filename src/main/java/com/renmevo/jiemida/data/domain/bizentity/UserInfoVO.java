/*
 * Holds one user's profile, counters, device tokens and account data as a single object that
 * ORMLite maps to the "user" table. The column names are the public string constants at the end of
 * the class. Fields tagged with @DatabaseField are read and written by ORMLite, while the untagged
 * ones live only in memory and are set through their setters. Several getter and setter pairs
 * under different names share one field, so a write through one name shows up through the other.
 * The roles field is a bit set, and the guest and auth helpers read and write it.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 用户信息实体类
 */
@DatabaseTable(tableName = "user")
public class UserInfoVO extends BaseVO {

	/**
	 * Fixes the version id used by Java serialization for this class's serial form.
	 */
	private static final long serialVersionUID = 1L;

	/** User Type */
	private static final int USER_GUEST = 1 << 0;
	/**
	 * Role bits for the roles field are guest = 1, the second bit = 2 and auth = 4, so one int can
	 * hold any mix of them; setAsAuth_User sets all three, giving 7.
	 */
	private static final int USER_NO_AUTH = 1 << 1;
	private static final int USER_AUTH = 1 << 2;

	@Override
	public String toString() {
		// Builds a multi-line text of a handful of profile fields and counters, one "key:value"
		// pair per line; the other fields are not included.
		return "id:" + this.id + "\n name:" + this.name + "\n region:"
				+ this.region + "\n phone:" + this.phone + "\n signature:"
				+ this.signature + "\n followersCount:" + this.followersCount
				+ "\n friendsCount:" + this.friendsCount + "\n productCount:"
				+ this.productCount + "\n productCount:" + this.productCount
				+ "\n bankName:" + this.bankName + "\n streetSnapCount:"
				+ this.streetSnapCount + "\n purchaseCount:" + this.purchaseCount
				+ "\n";
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public int getThirdAccountType() {
		return thirdAccountType;
	}

	public void setThirdAccountType(int thirdAccountType) {
		this.thirdAccountType = thirdAccountType;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public int getPh() {
		return ph;
	}

	public void setPh(int ph) {
		this.ph = ph;
	}

	public int getWeibo() {
		return weibo;
	}

	public void setWeibo(int weibo) {
		this.weibo = weibo;
	}

	public int getWeixin() {
		return weixin;
	}

	public void setWeixin(int weixin) {
		this.weixin = weixin;
	}

	public int getQq() {
		return qq;
	}

	public void setQq(int qq) {
		this.qq = qq;
	}

	public int getIsFashion() {
		return isFashion;
	}

	/**
	 * Only the exact value 1 counts as true; 0, 2, -1 or any other stored value gives false, while
	 * getIsFashion returns the raw int.
	 */
	public boolean isFasion() {
		return this.isFashion == 1;
	}

	public void setIsFashion(int isFash) {
		this.isFashion = isFash;
	}

	public int getRedPackageCount() {
		// The int is turned into its decimal text and passed to StringUtil.isNotBlank; the stored
		// count is returned when that check passes and 0 otherwise. The same pattern is used by
		// the other count getters below.
		return StringUtil.isNotBlank(redPackageCount + "") ? redPackageCount : 0;
	}

	public void setRedPackageCount(int redPackageCount) {
		this.redPackageCount = redPackageCount;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public String getFlagImgUrl() {
		return flagImgUrl;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public boolean isSubmitAuth() {
		return submitAuth;
	}

	public void setSubmitAuth(boolean submitAuth) {
		this.submitAuth = submitAuth;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setFlagImgUrl(String flagImgUrl) {
		this.flagImgUrl = flagImgUrl;
	}

	public int getCartCount() {
		return StringUtil.isNotBlank(cartCount + "") ? cartCount : 0;
	}

	public void setCartCount(int cartCount) {
		this.cartCount = cartCount;
	}

	public String getThirdAccountId() {
		// Third-account id and userId are one field: setThirdAccountId and setUserId overwrite
		// each other, and both getters return the same value.
		return userId;
	}

	public void setThirdAccountId(String thirdAccountId) {
		this.userId = thirdAccountId;
	}

	public boolean isWhiteList() {
		return isWhiteList;
	}

	public void setWhiteList(boolean isWhiteList) {
		this.isWhiteList = isWhiteList;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * 用户ID
	 */
	@DatabaseField(columnName = _ID, id = true)
	private String id;

	/** 登录名 */
	@DatabaseField(columnName = LOGIN_NAME)
	private String loginname;

	private String password;

	/** 用户昵称 */
	@DatabaseField(columnName = NICK_NAME)
	private String name;

	/** 角色 */
	@DatabaseField(columnName = PERMISSIONS)
	private int roles;

	/** 地址 */
	@DatabaseField(columnName = ADDR)
	private String region;

	/** 归档. */
	@DatabaseField(columnName = ARCHIVE)
	private boolean archive;

	/** 设备类型 */
	@DatabaseField(columnName = DEVICE_TYPE)
	private int deviceType;

	/**
	 * Persisted in the _userId column and shared with the third-account id accessors, so both
	 * names refer to the same stored value.
	 */
	@DatabaseField(columnName = USER_ID)
	private String userId;

	@DatabaseField(columnName = NEW_PRODUCT_TIME)
	private long newProductTime;

	/** 头像 */
	@DatabaseField(columnName = HEAD_URL)
	private String avatar;

	@DatabaseField(columnName = SEX)
	private int sex;

	@DatabaseField(columnName = USER_NAME)
	private String username;

	@DatabaseField(columnName = JMD_APP_TYPE)
	private int jmdAppType;

	@DatabaseField(columnName = PRO_APP)
	private boolean proAPP;

	@DatabaseField(columnName = UNREAD_MSG_NUM)
	private int unreadMsgNum;

	/** 设备 token */
	@DatabaseField(columnName = DEVICE_TOKEN)
	private String deviceToken;

	/** 设备 pro token */
	@DatabaseField(columnName = DEVICE_PRO_TOKEN)
	private String deviceProToken;

	/** 店铺 ID */
	@DatabaseField(columnName = SHOP_ID)
	private String shopId;

	@DatabaseField(columnName = WL_PHONE)
	private String wlPhone;

	@DatabaseField(columnName = HEADER)
	private String header;

	@DatabaseField(columnName = IS_WHITE_LIST)
	private boolean isWhiteList;

	@DatabaseField(columnName = IS_DEFAULT)
	private boolean isDefault;

	@DatabaseField(columnName = THIRD_ACCOUNT_TYPE)
	private int thirdAccountType;

	@DatabaseField(columnName = ORDER_COUNT)
	private int orderCount;

	/**
	 * buyCount and sellCount are not mapped to columns, so they start at 0 on any object loaded
	 * from the table.
	 */
	private int buyCount;

	private int sellCount;

	// 背景图片
	@DatabaseField(columnName = BACKGROUND)
	private String background;

	// 手机
	@DatabaseField(columnName = PHONE)
	private String phone;

	@DatabaseField(columnName = SIGN)
	private String signature;

	/**
	 * Friend flag kept only in memory; setIsFriends and setFriends both write it and getIsFriends
	 * reads it.
	 */
	private boolean isFriends;

	@DatabaseField(columnName = QQ)
	private int qq;

	@DatabaseField(columnName = WEI_BO)
	private int weibo;

	@DatabaseField(columnName = WEI_XIN)
	private int weixin;

	@DatabaseField(columnName = IS_FASHION)
	private int isFashion;

	@DatabaseField(columnName = PH)
	private int ph;

	@DatabaseField(columnName = FOLLOWERS_COUNT)
	private int followersCount;

	@DatabaseField(columnName = FRIENDS_COUNT)
	private int friendsCount;

	@DatabaseField(columnName = PRODUCTS_COUNT)
	private int productCount;

	/**
	 * Read and written through getBankName and setBankName, but ORMLite stores it under the
	 * REAL_NAME column constant.
	 */
	@DatabaseField(columnName = REAL_NAME)
	private String bankName;

	// 余额
	@DatabaseField(columnName = BALANCE)
	private BigDecimal balance;

	// 街拍数量
	private int streetSnapCount;

	/**
	 * The following counters, sales and the streetSnaps list are in-memory only, so ORMLite
	 * neither saves them nor fills them on load.
	 */
	private int purchaseCount;

	private long sales;

	private List<GoodsItemVO> streetSnaps;

	@DatabaseField(columnName = HX_PASSWORD)
	private String huanxPassword;

	@DatabaseField(columnName = DATA1)
	private String data1;

	@DatabaseField(columnName = DATA2)
	private String data2;

	@DatabaseField(columnName = DATA3)
	private String data3;

	@DatabaseField(columnName = DATA4)
	private String data4;

	@DatabaseField(columnName = DATA5)
	private String data5;

	@DatabaseField(columnName = DATA6)
	private String data6;

	@DatabaseField(columnName = DATA7)
	private String data7;

	@DatabaseField(columnName = DATA8)
	private int data8;

	@DatabaseField(columnName = DATA9)
	private int data9;

	@DatabaseField(columnName = DATA10)
	private boolean data10;

	@DatabaseField(columnName = DATA11)
	private long data11;

	@DatabaseField(columnName = SEND_LOG)
	private int sendLog;

	/**
	 * Starts at -1 on a newly built object, so a status that was never set is distinct from 0;
	 * ORMLite replaces it with the column value when it loads a row.
	 */
	@DatabaseField(columnName = BUYER_AUTH_STATUS)
	/** 买家认证状态 */
	private int buyerAuthStatus = -1;

	/** 是否正在直播 */
	private boolean isLiveShow;

	/** 国家代码 */
	@DatabaseField(columnName = COUNTRY_CODE)
	private String countryCode;

	/** 国旗图片地址 */
	@DatabaseField(columnName = FLAG_IMG_URL)
	private String flagImgUrl;

	@DatabaseField(columnName = CREATED_AT)
	private long createdAt;

	@DatabaseField(columnName = UPDATED_AT)
	private long updatedAt;

	/** 是否已提交认证 */
	private boolean submitAuth;
	private int cartCount;

	private int logisticsCount;

	private String alipayAccount;

	private int redPackageCount;

	public String getUid() {
		// Unlike getId, never returns null: a missing id comes back as "", so callers can
		// concatenate or compare it without a null check.
		return id == null ? "" : id;
	}

	public void setUid(String uid) {
		// Writes the same primary-key field as setId.
		this.id = uid;
	}

	public String getData5() {
		return this.data5;
	}

	public void setData5(String data5) {
		this.data5 = data5;
	}

	public String getData6() {
		return this.data6;
	}

	public void setData6(String data6) {
		this.data6 = data6;
	}

	public String getData7() {
		return this.data7;
	}

	public void setData7(String data7) {
		this.data7 = data7;
	}

	public int getSendLog() {
		return sendLog;
	}

	public void setSendLog(int sendLog) {
		this.sendLog = sendLog;
	}

	public int getBuyerAuthStatus() {
		return buyerAuthStatus;
	}

	public void setBuyerAuthStatus(int buyerAuthStatus) {
		this.buyerAuthStatus = buyerAuthStatus;
	}

	public boolean isLiveShow() {
		return isLiveShow;
	}

	public void setLiveShow(boolean isLiveShow) {
		this.isLiveShow = isLiveShow;
	}

	public String getData1() {
		return data1;
	}

	public void setData1(String data1) {
		this.data1 = data1;
	}

	public String getData2() {
		return data2;
	}

	public void setData2(String data2) {
		this.data2 = data2;
	}

	public String getData3() {
		return data3;
	}

	public void setData3(String data3) {
		this.data3 = data3;
	}

	public String getData4() {
		return data4;
	}

	public void setData4(String data4) {
		this.data4 = data4;
	}

	public String getHuanxPassword() {
		return huanxPassword;
	}

	public void setHuanxPassword(String huanxPassword) {
		this.huanxPassword = huanxPassword;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getSales() {
		// Same isBlank test on the number's decimal text as the other count getters; it returns 0
		// when the test reports blank and the stored sales value otherwise.
		return StringUtil.isBlank(sales + "") ? 0 : sales;
	}

	public void setSales(long sales) {
		this.sales = sales;
	}

	public int getLogisticsCount() {
		return logisticsCount;
	}

	public void setLogisticsCount(int logisticsCount) {
		this.logisticsCount = logisticsCount;
	}

	public List<GoodsItemVO> getStreetSnaps() {
		return streetSnaps;
	}

	public void setStreetSnaps(List<GoodsItemVO> streetSnaps) {
		this.streetSnaps = streetSnaps;
	}

	public int getPurchaseCount() {
		return purchaseCount;
	}

	public void setPurchaseCount(int purchaseCount) {
		this.purchaseCount = purchaseCount;
	}

	public int getStreetSnapCount() {
		return streetSnapCount;
	}

	public void setStreetSnapCount(int streetSnapCount) {
		this.streetSnapCount = streetSnapCount;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public int getSellCount() {
		return StringUtil.isNotBlank(sellCount + "") ? sellCount : 0;
	}

	public void setSellCount(int sellCount) {
		this.sellCount = sellCount;
	}

	public int getBuyCount() {
		return StringUtil.isNotBlank(buyCount + "") ? buyCount : 0;
	}

	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	/**
	 * 返回是否为好友
	 */
	public boolean getIsFriends() {
		// Reads the in-memory friend flag, which is false unless setIsFriends or setFriends has
		// been called.
		return this.isFriends;
	}

	/**
	 * 设置是否为好友
	 */
	public void setIsFriends(boolean isFriends) {
		this.isFriends = isFriends;
	}

	/** 设置背景图片 */
	public void setBackground(String background) {
		this.background = background;
	}

	/** 获取背景图片 */
	public String getBackground() {
		return this.background;
	}

	/** 设置角色为游客用户 */
	public void setAsGuest_User() {
		// Replaces the whole roles value with the guest bit alone (1), which clears any auth bits
		// set before.
		this.roles = USER_GUEST;
	}

	/** 判断是否是游客身份 */
	public boolean isGuest_User() {
		// Uses an exact match, not a bit test. Roles 1 gives true, but 7 from setAsAuth_User or 3
		// gives false even though the guest bit is set.
		return roles == USER_GUEST;
	}

	/** 设置角色为认证用户 */
	public void setAsAuth_User() {
		// Sets guest, second and auth bits together, so roles becomes 1 | 2 | 4 = 7, and both
		// isAUTH_User and canReleaseDAIGOU then return true.
		this.roles = (USER_GUEST | USER_NO_AUTH | USER_AUTH);
	}

	/** 判断是否是认证用户 */
	public boolean isAUTH_User() {
		// Checks only the auth bit (4). For example, roles 7 gives 7 & 4 = 4 > 0, so true, while
		// roles 3 gives 0, so false.
		return ((roles & USER_AUTH) > 0);
	}

	/** 判断是否可发布代购 */
	public boolean canReleaseDAIGOU() {
		// Checks only the second bit (2). Roles 3 or 7 gives true, and roles 1 or 4 gives false;
		// setRoles can produce values the named helpers never set.
		return ((roles & USER_NO_AUTH) > 0);
	}

	/**
	 * Returns the same raw roles bits as getRoles.
	 */
	public int getRoleValue() {
		return roles;
	}

	/**
	 * 粉丝数量
	 */
	public int getFollowersCount() {
		// Falls back to 0 under the same StringUtil check used by the other count getters.
		return StringUtil.isNotBlank(followersCount + "") ? followersCount : 0;
	}

	public void setFollowersCount(int followers_count) {
		this.followersCount = followers_count;
	}

	/**
	 * 已关注的数量
	 */
	public int getFriendsCount() {
		return friendsCount;
	}

	public void setFriendsCount(int friends_count) {
		this.friendsCount = friends_count;
	}

	/**
	 * 我的商品数量
	 */
	public int getProductsCount() {
		// Same field as getProductCount, but it passes through the StringUtil check first, while
		// getProductCount returns the field as is.
		return StringUtil.isNotBlank(productCount + "") ? productCount : 0;
	}

	public void setProductsCount(int products_count) {
		this.productCount = products_count;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSign() {
		// Sign and signature name one field; getSign and getSignature return the same value.
		return signature;
	}

	public void setSign(String sign) {
		this.signature = sign;
	}

	public String getAddr() {
		// Address and region are one field; setAddr and setRegion overwrite each other.
		return region;
	}

	public void setAddr(String address) {
		this.region = address;
	}

	public String getHeadUrl() {
		// Returns a fixed default image address when avatar is blank, so callers always get an
		// image source; getAvatar returns the raw value, which may be null or empty.
		return StringUtil.isBlank(avatar) ? "http://cdn.example/default_head.png?imageView2/2/w/80"
				: avatar;
	}

	public void setHeadUrl(String head_url) {
		this.avatar = head_url;
	}

	public String getNickName() {
		// Nickname and name share one field stored in the _nickName column; getName returns the
		// same value.
		return name;
	}

	public void setNickName(String name) {
		this.name = name;
	}

	public int getUnreadMsgNum() {
		return unreadMsgNum;
	}

	public void setUnreadMsgNum(int unreadMsgNum) {
		this.unreadMsgNum = unreadMsgNum;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public String getDeviceProToken() {
		return deviceProToken;
	}

	public void setDeviceProToken(String deviceProToken) {
		this.deviceProToken = deviceProToken;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getWlPhone() {
		return wlPhone;
	}

	public void setWlPhone(String wlPhone) {
		this.wlPhone = wlPhone;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String head) {
		this.header = head;
	}

	public int getProductCount() {
		// Raw access to the productCount field, shared with getProductsCount and setProductsCount.
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public int getJmdAppType() {
		return jmdAppType;
	}

	public void setJmdAppType(int jmdAppType) {
		this.jmdAppType = jmdAppType;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public boolean isProAPP() {
		return proAPP;
	}

	public void setProAPP(boolean isProAPP) {
		this.proAPP = isProAPP;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public long getNewProductTime() {
		return newProductTime;
	}

	public void setNewProductTime(long newProductTime) {
		this.newProductTime = newProductTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public boolean isArchive() {
		return archive;
	}

	public void setArchive(boolean archive) {
		this.archive = archive;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public int getRoles() {
		// Raw bit value stored in the _permissions column; setRoles writes any int directly,
		// without going through the guest or auth helpers.
		return roles;
	}

	public void setRoles(int roles) {
		this.roles = roles;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getId() {
		// May return null, unlike getUid; this is the ORMLite primary key.
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setFriends(boolean isFriends) {
		// Writes the same friend flag as setIsFriends.
		this.isFriends = isFriends;
	}

	public int getData8() {
		return data8;
	}

	public void setData8(int data8) {
		this.data8 = data8;
	}

	public int getData9() {
		return data9;
	}

	public void setData9(int data9) {
		this.data9 = data9;
	}

	public boolean isData10() {
		return data10;
	}

	public void setData10(boolean data10) {
		this.data10 = data10;
	}

	public long getData11() {
		return data11;
	}

	public void setData11(long data11) {
		this.data11 = data11;
	}

	// ----------------Fields---------------- //
	public static final String USER_ID = "_userId";
	public static final String PHONE = "_phone";
	public static final String LOGIN_NAME = "_loginname";
	public static final String SEX = "_sex";
	public static final String CREATED_AT = "_createdAt";
	public static final String PRO_APP = "_proAPP";
	public static final String HEAD_URL = "_headUrl";
	public static final String UPDATED_AT = "_updatedAt";
	public static final String USER_NAME = "_username";
	public static final String SIGN = "_sign";
	public static final String UNREAD_MSG_NUM = "_unreadMsgNum";
	public static final String DEVICE_TOKEN = "_deviceToken";
	public static final String JMD_APP_TYPE = "_jmdAppType";
	public static final String DATA0 = "_data0";
	public static final String DATA1 = "_data1";
	public static final String DATA2 = "_data2";
	public static final String DATA3 = "_data3";
	public static final String DATA4 = "_data4";
	public static final String DEVICE_PRO_TOKEN = "_deviceProToken";
	/**
	 * Column name of the primary key, which the id field marks with id = true.
	 */
	public static final String _ID = "_id";

	public static final String SHOP_ID = "_shopId";
	public static final String NICK_NAME = "_nickName";
	public static final String WL_PHONE = "_wlPhone";
	public static final String ADDR = "_addr";
	public static final String HX_PASSWORD = "_huanxPassword";
	public static final String FOLLOWERS_COUNT = "_followersCount";
	public static final String FRIENDS_COUNT = "_friendsCount";
	public static final String FAVOURITES_COUNT = "_favouritesCount";
	public static final String PRODUCTS_COUNT = "_productsCount";
	/**
	 * Column that holds the value read and written as bankName.
	 */
	public static final String REAL_NAME = "_realname";
	public static final String BALANCE = "_balance";
	public static final String ARCHIVE = "_archive";
	public static final String DEVICE_TYPE = "_deviceType";
	public static final String NEW_PRODUCT_TIME = "_newProductTime";
	public static final String HEADER = "_header";
	/**
	 * Column that holds the roles bit set.
	 */
	public static final String PERMISSIONS = "_permissions";
	public static final String IS_WHITE_LIST = "_isWhiteList";
	public static final String BACKGROUND = "_background";
	public static final String FLAG_IMG_URL = "_flagImgUrl";
	public static final String COUNTRY_CODE = "_countryCode";
	public static final String QQ = "_qq";
	public static final String WEI_BO = "_weibo";
	public static final String WEI_XIN = "_weixin";
	public static final String IS_DEFAULT = "_isDefault";
	public static final String THIRD_ACCOUNT_TYPE = "_thirdAccountType";
	public static final String ORDER_COUNT = "_orderCount";
	public static final String PH = "_ph";
	public static final String IS_FASHION = "_isFashion";
	public static final String SEND_LOG = "_sendLog";
	/**
	 * Column behind buyerAuthStatus; a row written from a new object stores -1 here unless the
	 * status was set first.
	 */
	public static final String BUYER_AUTH_STATUS = "_buyerAuthStatus";
	public static final String DATA5 = "_data5";
	public static final String DATA6 = "_data6";
	public static final String DATA7 = "_data7";
	public static final String DATA8 = "_data8";
	public static final String DATA9 = "_data9";
	public static final String DATA10 = "_data10";
	public static final String DATA11 = "_data11";

}
