/*
 * Models one feed card for a product listing: owner, shop, price, stock, images, activity and
 * social flags, mostly filled from JSON by Gson through @SerializedName keys that often differ
 * from the field names. A few getters derive their values rather than return a field: favoured and
 * collectioned are stored as 0/1 ints behind boolean accessors, stock decides canBuy and
 * isSoldOut, and postage falls back to zero. The nested WorthBuy holds a plain set of strings for
 * the buy block.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renmevo.jiemida.data.domain.bean.EGoodsTypeStatus;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class FeedCardVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	/**
	 * The JSON key id fills sku and ownerId fills uid; the Java names differ from the keys, so
	 * search by key when tracing a payload.
	 */
	@SerializedName("id")
	@Expose
	private String sku;
	@SerializedName("ownerId")
	@Expose
	private String uid;
	@SerializedName("shopId")
	@Expose
	private String shopId;
	@SerializedName("ownerAvatar")
	@Expose
	private String avatar;
	@SerializedName("ownerName")
	@Expose
	private String name;
	@SerializedName("isFriends")
	@Expose
	private boolean isFriends;
	@SerializedName("createdAt")
	@Expose
	private long createAt;
	@SerializedName("description")
	@Expose
	private String desc;
	@SerializedName("region")
	@Expose
	private String addr;
	@SerializedName("price")
	@Expose
	private BigDecimal price;
	@SerializedName("canPurchase")
	@Expose
	private boolean canPurchase;
	@SerializedName("commentCnt")
	@Expose
	private int commentNum;
	/**
	 * amount is the stock count that canBuy and isSoldOut test; 0 or below means sold out.
	 */
	@SerializedName("amount")
	@Expose
	private long amount;
	@SerializedName("skuId")
	@Expose
	private String skuId;
	@SerializedName("imgs")
	@Expose
	private List<ImgUrlVO> imgs;
	/**
	 * Defaults to false, so a payload without recommended leaves the card unmarked.
	 */
	@SerializedName("recommended")
	@Expose
	private boolean recommended = false;// 是否辣评
	/**
	 * Kept as an int, 1 for favoured, behind the boolean getter and setter below.
	 */
	@SerializedName("favoured")
	@Expose
	private int favoured;

	@SerializedName("imgUrl")
	@Expose
	private String imgUrl;

	@SerializedName("fromFriendId")
	@Expose
	private String fromFriendId;

	@SerializedName("fromFriendName")
	@Expose
	private String fromFriendName;

	@SerializedName("activity")
	@Expose
	private BussinessActivityVO activity;

	@SerializedName("nowtime")
	@Expose
	private long nowTime;

	private List<String> activityId;
	
	private List<String> activityStartDate;
	private List<String> activityEndDate;
	private List<String> activityType;
	
	@SerializedName("userAddress")
    @Expose
    private AddressVO defaultAddress;
	
	private boolean warehouse;

	/**
	 * buy holds the nested WorthBuy block and follows the same Gson rule as the other unannotated
	 * fields.
	 */
	private WorthBuy buy;

	@SerializedName("classifyName")
	@Expose
	private String categoryName; //商品分类
	
	private String brandName; //品牌
	
	private String marketName; //商场
	/**
	 * collectioned is a 0/1 flag and collects is a count; setCollectioned(boolean) moves the two
	 * together.
	 */
	private int collectioned;
	
	/**
	 * Reads the count that setCollectioned(boolean) adjusts; the field itself is declared just
	 * below.
	 */
	public int getCollects() {
		return collects;
	}

	private int collects;
	private int isFashion;
	private int favourCnt;
	/**
	 * New cards start with the normal goods type from EGoodsTypeStatus, so the field keeps that
	 * value when the payload has no product_type.
	 */
	private int product_type = EGoodsTypeStatus.GOODS_TYPE_NORMAL.getValue();
	private BigDecimal bargainPrice;
	private BigDecimal postage;
	private BigDecimal regularPrice;
	private int roles;
	
	/**
	 * Plain holder of six strings for the nested buy block.
	 */
	public static class WorthBuy{
		private String image;
		private String txt;
		private String online;
		private String url;
		private String title;
		private String name;
		
		
		public String getImage() {
			return image;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public String getTxt() {
			return txt;
		}
		public void setTxt(String txt) {
			this.txt = txt;
		}
		public String getOnline() {
			return online;
		}
		public void setOnline(String online) {
			this.online = online;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
	}
	
	public WorthBuy getBuy() {
		return buy;
	}

	public void setBuy(WorthBuy buy) {
		this.buy = buy;
	}

	public boolean isWarehouse() {
		return warehouse;
	}

	public void setWarehouse(boolean warehouse) {
		this.warehouse = warehouse;
	}

	public AddressVO getDefaultAddress(){
		return defaultAddress;
	}
	
	public void setDefaultAddress(AddressVO ob){
		this.defaultAddress = ob;
	}


	public long getNowTime() {
		return nowTime;
	}

	/**
	 * Returns the same activity object as getActivity further down; both read one field.
	 */
	public BussinessActivityVO getBussinessActivity() {
		return activity;
	}

	public void setActivity(BussinessActivityVO activity) {
		this.activity = activity;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getFromFriendId() {
		return fromFriendId;
	}

	public void setFromFriendId(String fromFriendId) {
		this.fromFriendId = fromFriendId;
	}

	public String getFromFriendName() {
		return fromFriendName;
	}

	public void setFromFriendName(String fromFriendName) {
		this.fromFriendName = fromFriendName;
	}

	/**
	 * True only when favoured is exactly 1; 0 or any other number reads as false.
	 */
	public boolean getFavoured() {
		return favoured == 1;
	}

	/**
	 * Writes only 1 or 0, so the int field holds just the values getFavoured understands.
	 */
	public void setFavoured(boolean favoured) {
		if (favoured) {
			this.favoured = 1;
		} else {
			this.favoured = 0;
		}
	}

	public int getFavourCnt() {
		return favourCnt;
	}

	public void setFavourCnt(int favourCnt) {
		this.favourCnt = favourCnt;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isFriends() {
		return isFriends;
	}

	public void setFriends(boolean isFriends) {
		this.isFriends = isFriends;
	}

	public long getCreateAt() {
		return createAt;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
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
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	/**
	 * canBuy and isSoldOut split on amount > 0, so exactly one is true for any stock: amount 3 can
	 * be bought, while amount 0 or -1 is sold out.
	 */
	public boolean canBuy() {
		return amount > 0;
	}

	public boolean isSoldOut() {
		return amount <= 0;
	}

	public boolean isRecommended() {
		return recommended;
	}

	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}

	public List<ImgUrlVO> getImgs() {
		return imgs;
	}

	public void setImgs(List<ImgUrlVO> imgs) {
		this.imgs = imgs;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	/**
	 * True only for a stored value of 1.
	 */
	public boolean isCollectioned() {
		return (collectioned == 1);
	}

	/**
	 * Sets the flag and moves collects by one along with it: collects 5 becomes 6 on true and 4 on
	 * false, and each call moves the count whatever the flag held before.
	 */
	public void setCollectioned(boolean isCollectioned) {
		if (isCollectioned){
			collectioned = 1;
			collects++;
		}else{
			collectioned = 0;
			collects--;
		}
	}


	public int getRoles() {
		return roles;
	}
	
	public void setRoles(int roles) {
		this.roles = roles;
	}

	public int getCollectioned() {
		return collectioned;
	}
	
	/**
	 * Unlike the boolean overload, this sets the raw flag and leaves collects untouched, so the
	 * count does not follow this call.
	 */
	public void setCollectioned(int collectioned) {
		this.collectioned = collectioned;
	}
	
	public List<String> getActivityStartDate() {
		return activityStartDate;
	}

	public List<String> getActivityEndDate() {
		return activityEndDate;
	}

	public void setActivityStartDate(List<String> activityStartDate) {
		this.activityStartDate = activityStartDate;
	}

	public List<String> getActivityType() {
		return activityType;
	}

	public void setActivityType(List<String> activityType) {
		this.activityType = activityType;
	}
	
	public BussinessActivityVO getActivity() {
		return activity;
	}
	public void setNowTime(long nowTime) {
		this.nowTime = nowTime;
	}

	public List<String> getActivityId() {
		return activityId;
	}

	public void setActivityId(List<String> activityId) {
		this.activityId = activityId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getMarketName() {
		return marketName;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public int getIsFashion() {
		return isFashion;
	}

	public void setIsFashion(int isFashion) {
		this.isFashion = isFashion;
	}

	/**
	 * 商品所属type
	 */
	public int getProduct_type() {
		return product_type;
	}

	public void setProduct_type(int product_type) {
		this.product_type = product_type;
	}

	public BigDecimal getBargainPrice() {
		return bargainPrice;
	}

	public void setBargainPrice(BigDecimal bargainPrice) {
		this.bargainPrice = bargainPrice;
	}

	/**
	 * Never returns null: a null postage, or one whose text StringUtil.isBlank reports blank,
	 * comes back as a fresh zero, so callers can add it to a price directly.
	 */
	public BigDecimal getPostage() {
		return postage == null || StringUtil.isBlank(postage.toString()) ? new BigDecimal(0.0) : postage;
	}

	public BigDecimal getRegularPrice() {
		return regularPrice;
	}
	
	

}
