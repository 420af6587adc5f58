/*
 * Holds one goods entry as a serializable value object: its identity, image and pixel size, price,
 * seller details, location and activity data. Most members are plain getters and setters, and
 * several use names unlike their fields, such as getGoodId for id and getDesc for name.
 * getGoodsType turns the activityType list into a single type code, and getAmount returns the
 * stored count behind a StringUtil blank check.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.google.gson.annotations.SerializedName;
import com.renmevo.jiemida.data.domain.bean.EGoodsTypeStatus;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

/**
 * 商品item
 */
public class GoodsItemVO extends BaseVO {
    private static final long serialVersionUID = 3355926765021105032L;
    private String id;//商品ID
    private String img;//商品图片
    private double price;//商品价格
    private String name;//商品描述
    private String flagimg;//活动标签 
    private int width;//图片宽度
    private int height;//图片高度
    
    private String status;//交易状态
    private String userName;//卖家昵称
    private String userAvatar;//卖家头像
    private boolean isFavour; // 自带返回收藏状态
    private boolean isSelected = false;
    private String region;//地区
    
	private boolean canPurchase;//商品是否可以下单 true or false
	/**
	 * Entries are compared with the decimal text of EGoodsTypeStatus values. No accessor exposes
	 * this list; getGoodsType is the only reader.
	 */
	private List<String> activityType;//活动类型，取值见EGoodsTypeStatus
	private long amount;//活动商品数量
	/**
	 * Gson reads and writes this field under the JSON key regularPrice rather than originalPrice.
	 * The class has a getter for it but no setter.
	 */
	@SerializedName("regularPrice")
	private double originalPrice;
	public boolean isCanPurchase() {
		return canPurchase;
	}

	
	public String getGoodId() {
		return id;
	}

	public void setGoodId(String goodId) {
		this.id = goodId;
	}

	public String getGoodImageUrl() {
		return img;
	}

	public void setGoodImageUrl(String goodImageUrl) {
		this.img = goodImageUrl;
	}

	public double getGoodPrice() {
		return price;
	}

	public void setGoodPrice(double goodPrice) {
		this.price = goodPrice;
	}

	/**
	 * 获取状态
	 * @return
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 设置状态
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 描述
	 * @return
	 */
	public String getDesc() {
		return name;
	}

	/**
	 * 描述
	 */
	public void setDesc(String desc) {
		this.name = desc;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}


	public double getOriginalPrice() {
		return originalPrice;
	}

	/**
	 * 商品类型：闪购优先，其次跨品牌，否则普通
	 * @return EGoodsTypeStatus的值
	 */
	public int getGoodsType() {
		// A null or empty list skips this block and ends at the normal type at the bottom.
		if((activityType != null && !activityType.isEmpty())) {
			// The list holds strings, so the int value is appended to "" to compare as text. Flash
			// is tested first, so a list holding both the flash and the section99 codes yields
			// flash.
			if(activityType.contains(EGoodsTypeStatus.GOODS_TYPE_FLASH.getValue()+"")) {
				return EGoodsTypeStatus.GOODS_TYPE_FLASH.getValue();
			}else {
				if(activityType.contains(EGoodsTypeStatus.GOODS_TYPE_SECTION99.getValue()+"")) {
					return EGoodsTypeStatus.GOODS_TYPE_SECTION99.getValue();
				}else {
					// A non-empty list that holds neither code, such as one with only other codes,
					// also yields normal.
					return EGoodsTypeStatus.GOODS_TYPE_NORMAL.getValue();
				}
			}
			
		}
		
		return EGoodsTypeStatus.GOODS_TYPE_NORMAL.getValue();
	}


	
	
	public long getAmount() {
		// amount + "" is the long's decimal text, so 0 becomes "0". The stored value is returned
		// unless StringUtil calls that text blank, in which case the result is 0.
		if(StringUtil.isNotBlank(amount + "")) {
			return amount;
		}
		return 0;
	}


	public void setAmount(long amount) {
		this.amount = amount;
	}


	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}


	public String getUserAvatar() {
		return userAvatar;
	}


	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}


	public String getFlagimg() {
		return flagimg;
	}


	public void setFlagimg(String flagimg) {
		this.flagimg = flagimg;
	}


	public int getWidth() {
		return width;
	}


	public void setWidth(int width) {
		this.width = width;
	}


	public int getHeight() {
		return height;
	}


	public void setHeight(int height) {
		this.height = height;
	}


	public boolean isFavour() {
		return isFavour;
	}


	public void setFavour(boolean isFavour) {
		this.isFavour = isFavour;
	}


	public String getRegion() {
		return region;
	}


	public void setRegion(String region) {
		this.region = region;
	}

}
