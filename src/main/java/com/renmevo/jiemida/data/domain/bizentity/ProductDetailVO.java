/*
 * Carries one product's detail as plain fields with getters and setters: identity, text, images,
 * prices, activity lists, owner info, counters, flags and shipping settings. Two Gson annotations
 * map JSON keys onto differently named fields, so the JSON shape differs from the field names in
 * those places. A few getters normalise values instead of returning them as stored: description
 * and region fall back to an empty string, postage falls back to zero, and the int favourite and
 * collection flags are exposed as booleans. setCollectioned is the only method that changes two
 * fields at once, keeping collects in step with the collection flag.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renmevo.jiemida.data.domain.bean.EGoodsTypeStatus;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class ProductDetailVO extends BaseVO{

	private static final long serialVersionUID = 1L;

	private String skuId;

	private String shopId;

	private String id;

	private int amount;

	/**
	 * The JSON key is "name", not "description", so renaming this field leaves the mapping intact,
	 * while changing the annotation breaks it.
	 */
	@Expose
	@SerializedName("name")
	private String description;

	/**
	 * 货品图片
	 */
	private List<ImgUrlVO> imgs;

	// 产品标识
	private String flagImgUrl;

	private AddressVO defaultAddress;
	
	/**
	 * 服务端字段名为commentCnt，本地命名为commentNum
	 */
	@Expose
	@SerializedName("commentCnt")
	private int commentNum;

	/**
	 * 货品产地
	 */
	private String region;

	/**
	 * This class never assigns fromCountry; it has a getter only.
	 */
	public String getFromCountry() {
		return fromCountry;
	}

	private String fromCountry;

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	private int orderCount;

	/**
	 * 所属品牌
	 */
	private String brandName;
	/**
	 * 分类名
	 */
	private String classifyName;
	/**
	 * 市场名
	 */
	private String marketName;
	/**
	 * 活动开始时间
	 */
	private List<String> activityStartDate;
	/**
	 * 活动结束时间
	 */
	private List<String> activityEndDate;
	/**
	 * 货主发货区域
	 */
	private String ownerRegion;

	/**
	 * 区域代码
	 */
	private String regionCode;
	
	/**
	 * regionCode is likewise read-only here, with no setter in this class.
	 */
	public String getRegionCode() {
		return regionCode;
	}

	/**
	 * price, bargainPrice and regularPrice are returned exactly as stored, so any of them may be
	 * null; only postage gets a zero fallback in its getter.
	 */
	private BigDecimal price;

	/**
	 * 活动类型
	 */
	private List<String> activityType;
	/**
	 * 活动ID
	 */
	private List<String> activityId;
	/**
	 * 特价
	 */
	private BigDecimal bargainPrice;
	/**
	 * 原价
	 */
	private BigDecimal regularPrice;
	
	private String shareTitle;

	public BigDecimal getRegularPrice() {
		return regularPrice;
	}

	public void setRegularPrice(BigDecimal regularPrice) {
		this.regularPrice = regularPrice;
	}
	/**
	 * 是否时尚，秒杀
	 */

	private int isFashion;

	public int getIsFashion() {
		return isFashion;
	}

	public void setIsFashion(int isFashion) {
		this.isFashion = isFashion;
	}

	public String getFlagImgUrl() {
		return flagImgUrl;
	}

	public AddressVO getDefaultAddress() {
		return defaultAddress;
	}

	public void setDefaultAddress(AddressVO defaultAddress) {
		this.defaultAddress = defaultAddress;
	}

	public void setFlagImgUrl(String flagImgUrl) {
		this.flagImgUrl = flagImgUrl;
	}

	/**
	 * 是否收藏过了，1表示已收藏
	 */
	private int favoured;

	/**
	 * Only a stored 1 reads as true; 0, 2 or any other number reads as false. setFavoured writes
	 * only 1 or 0.
	 */
	public boolean getFavoured() {
		return favoured == 1;
	}

	public void setFavoured(boolean favoured) {
		if (favoured == true) {
			this.favoured = 1;
		} else {
			this.favoured = 0;
		}
	}

	/**
	 * 发布人id
	 */
	private String ownerId;

	private String ownerName;

	/**
	 * 发布人头像
	 */
	private String ownerAvatar;

	// 是否是好友
	private boolean friends;

	/**
	 * 货品创建时间
	 */
	private long createdAt;

	private long updatedAt;

	// 0表示未上架，1表示已上架，2表示已删除
	private String status;

	private boolean recommended;

	/**
	 * 是否可以申请代销,动态变化,false：不能，true：可以
	 */
	private boolean canPurchase;

	/**
	 * 货品的收藏数
	 */
	private int collects; // 收藏数

	/**
	 * setCollectioned stores this as 1 or 0, and isCollectioned reads it as a boolean that is true
	 * only for 1.
	 */
	private int collectioned; // 收藏了

	/**
	 * collects has no setter; inside this class it changes only through setCollectioned, one step
	 * per call.
	 */
	public int getCollects() {
		return collects;
	}

	/**
	 * 当前时间
	 */
	private long nowTime;

	
	/**
	 * roles and nowTime are stored and returned unchanged, with no range check.
	 */
	private int roles;
	
	
	
	public int getRoles() {
		return roles;
	}

	public void setRoles(int roles) {
		this.roles = roles;
	}

	public long getNowTime() {
		return nowTime;
	}

	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}

	/**
	 * 谈单 ，批发 ，秒杀
	 */
	private int product_type=EGoodsTypeStatus.GOODS_TYPE_NORMAL.getValue();

	/**
	 * Replaces the GOODS_TYPE_NORMAL value that product_type holds from the moment the object is
	 * created.
	 */
	public void setProduct_type(int product_type) {
		this.product_type = product_type;
	}

	public int getProduct_type() {
		return product_type;
	}

	public boolean isKill(){
		return true;
    }

	public boolean isDiscount(){
		return true;
    }

	public String getKillId(){
		return "";
    }
	public String getDiscountId(){
		return "";
    }

	public long getKillStartTime() {
		return 0;
	}

	public long getDiscoutTime() {
		return 0;
	}
	
	/**
	 * Of these shipping settings, only postage has a getter that substitutes a value; the rest are
	 * returned as stored.
	 */
	private boolean warehouse;
	private int shipmentsAt;
	private int shipmentsWay;
	private BigDecimal postage;
	private boolean pinkage;
	public void setWarehouse(boolean warehouse) {
		this.warehouse = warehouse;
	}
	public void setShipmentsAt(int shipmentsAt) {
		this.shipmentsAt = shipmentsAt;
	}
	public void setShipmentsWay(int shipmentsWay) {
		this.shipmentsWay = shipmentsWay;
	}
	public void setPostage(BigDecimal postage) {
		this.postage = postage;
	}
	public void setPinkage(boolean pinkage) {
		this.pinkage = pinkage;
	}
	public boolean isWarehouse() {
		return warehouse;
	}
	public int getShipmentsAt() {
		return shipmentsAt;
	}
	public int getShipmentsWay() {
		return shipmentsWay;
	}
	/**
	 * A null postage yields a BigDecimal of zero, so arithmetic on the result never meets null.
	 * For example, a product with postage unset returns 0, while one set to 12.50 returns that
	 * same instance.
	 */
	public BigDecimal getPostage() {
		return postage == null || StringUtil.isBlank(postage + "")?new BigDecimal(0.0f):postage;
	}
	public boolean isPinkage() {
		return pinkage;
	}
	
	
	
	
	
	private List<String> attr;
	
	public List<String> getAttr() {
		return attr;
	}
	public void setAttr(List<String> attr) {
		this.attr = attr;
	}
	public String getOwnerRegion() {
		return ownerRegion;
	}
	public void setOwnerRegion(String ownerRegion) {
		this.ownerRegion = ownerRegion;
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public boolean isFriends() {
		return friends;
	}

	public void setFriends(boolean friends) {
		this.friends = friends;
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

	/**
	 * A description that StringUtil.isNotBlank rejects comes back as "", so views can show it
	 * without a null check. The raw value set through setDescription is kept unchanged in the
	 * field.
	 */
	public String getDescription() {
		return StringUtil.isNotBlank(description) ? description : "";
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * region uses the same fallback, so a blank region reads as "".
	 */
	public String getRegion() {
		return StringUtil.isNotBlank(region) ? region : "";
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public boolean isCanPurchase() {
		return canPurchase;
	}

	public void setCanPurchase(boolean canPurchase) {
		this.canPurchase = canPurchase;
	}

	public int getCommentNum() {
		return StringUtil.isNotBlank("" + commentNum) ? commentNum : 0;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isRecommended() {
		return recommended;
	}

	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}

	public String getOwnerAvatar() {
		return ownerAvatar;
	}

	public void setOwnerAvatar(String ownerAvatar) {
		this.ownerAvatar = ownerAvatar;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it also change this
	 * object; the same holds for the other list getters.
	 */
	public List<ImgUrlVO> getImgs() {
		return imgs;
	}

	public void setImgs(List<ImgUrlVO> imgs) {
		this.imgs = imgs;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	/**
	 * productUrl has no fallback, so it reads as null until set.
	 */
	private String productUrl;

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public int getFavourCnt() {
		return favourCnt;
	}

	public void setFavourCnt(int favourCnt) {
		this.favourCnt = favourCnt;
	}

	/**
	 * favourCnt is a separate counter from collects, and setCollectioned does not touch it.
	 */
	private int favourCnt;

	public boolean isCollectioned() {
		return collectioned == 1;
	}
	/**
	 * Each call also moves collects by one without checking the current flag. Two calls with true
	 * raise collects by 2, and setCollectioned(false) on a product with collects 0 leaves it at
	 * -1.
	 */
	public void setCollectioned(boolean isCollectioned) {
		if (isCollectioned == true) {
			this.collectioned = 1;
			this.collects++;
		} else {
			this.collectioned = 0;
			this.collects--;
		}
	}

	public String getMarketName() {
		return marketName;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public String getClassifyName() {
		return classifyName;
	}

	public void setClassifyName(String classifyName) {
		this.classifyName = classifyName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public BigDecimal getBargainPrice() {
		return bargainPrice;
	}

	public void setBargainPrice(BigDecimal bargainPrice) {
		this.bargainPrice = bargainPrice;
	}

	/**
	 * activityId, activityType, activityStartDate and activityEndDate are separate lists; nothing
	 * in this class ties their lengths or orders together.
	 */
	public List<String> getActivityId() {
		return activityId;
	}

	public void setActivityId(List<String> activityId) {
		this.activityId = activityId;
	}

	public List<String> getActivityType() {
		return activityType;
	}

	public void setActivityType(List<String> activityType) {
		this.activityType = activityType;
	}

	public List<String> getActivityStartDate() {
		return activityStartDate;
	}

	public void setActivityStartDate(List<String> activityStartDate) {
		this.activityStartDate = activityStartDate;
	}

	public List<String> getActivityEndDate() {
		return activityEndDate;
	}

	public void setActivityEndDate(List<String> activityEndDate) {
		this.activityEndDate = activityEndDate;
	}
	/**
	 * This is a plain accessor pair, so a shareTitle that was never set reads as null.
	 */
	public String getShareTitle() {
		return shareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
}
