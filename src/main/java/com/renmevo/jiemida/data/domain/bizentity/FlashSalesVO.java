/*
 * Describes one flash-sale product: owner, shop, trade number, SKU, image and text, the sale price
 * and sale product id, stock and postage. It holds plain fields with getters and setters, and
 * postage is the only derived value, defaulting to zero. It neither extends BaseVO nor implements
 * Serializable.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.renmevo.jiemida.utils.base.StringUtil;

import java.math.BigDecimal;

public class FlashSalesVO {

	private String ownerId;
	
	private String productId;
	
	private String tradeNo;
	
	private String shopId;
	
	private String imgUrl;
	
	private String skuId;
	
	private String description;
	
	/**
	 * flashSalesPrice and flashSalesProductId are the sale-specific values, kept apart from
	 * productId.
	 */
	private BigDecimal flashSalesPrice; //秒杀价
	
	private String flashSalesProductId; //秒杀productId
	
	private String productName; //商品名字
	
	/**
	 * hidden is a boxed Long, so it can be null as well as a number; unboxing a null into a long
	 * throws NullPointerException.
	 */
	private Long hidden;
	
	private boolean warehouse;
	
	private BigDecimal postage;
	/**
	 * amount is a plain int stock count with no derived checks, unlike the long amount in
	 * FeedCardVO.
	 */
	private int amount;
	

	public boolean isWarehouse() {
		return warehouse;
	}

	public void setWarehouse(boolean warehouse) {
		this.warehouse = warehouse;
	}

	public String getProductId() {
		return productId;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getFlashSalesPrice() {
		return flashSalesPrice;
	}

	public void setFlashSalesPrice(BigDecimal flashSalesPrice) {
		this.flashSalesPrice = flashSalesPrice;
	}

	public String getFlashSalesProductId() {
		return flashSalesProductId;
	}

	public void setFlashSalesProductId(String flashSalesProductId) {
		this.flashSalesProductId = flashSalesProductId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Long getHidden() {
		return hidden;
	}

	public void setHidden(Long hidden) {
		this.hidden = hidden;
	}

	/**
	 * Returns a fresh zero when postage is null or its text is blank, so callers always get a
	 * number they can add to the sale price.
	 */
	public BigDecimal getPostage() {
		return postage == null || StringUtil.isBlank(postage.toString()) ? new BigDecimal(0.0) : postage;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
