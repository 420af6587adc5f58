/*
 * Holds one order as shown to a user: a user's nickname and avatar, an image, trade status, buyer
 * and seller ids, a time, the item count and item list, a fee breakdown, red-packet data, a
 * delivery address, and a cross-border logistics number. Many accessors use names unlike their
 * fields: getTitle returns userNick, getuImgUrl userAvatar, getOrderImgUrl imgUrl, getPublicTime
 * updatedAt, getTotal totalFee and getOrderId id. getRedAmount passes the red-packet total through
 * a StringUtil blank check.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

/**
 * 相关订单信息
 */
public class OrderItemVO extends BaseVO {
	private static final long serialVersionUID = 1L;

	private double impost;//进口税
	/**
	 * Starts false, is read with isCheck and is written with setCheck.
	 */
	private boolean ischeck;//是否勾选 默认不勾选
	private String userNick;// 用户昵称
	private String userAvatar;// 用户头像
	private String imgUrl;// 资源图片
	private String status;// 交易状态
	private String buyerId;//买家id
	private String sellerId;//商家id
	private long updatedAt;// 发布时间

	/**
	 * getNums and getAmount both return this same value, and only setNums writes it.
	 */
	private int amount;// 商品数量
	private List<OrderPVO> orderItems;// 商品列表

	private String id;// 订单id
	private int jiemida;// 用户可用解密达
	private int redCount;// 红包个数
	/**
	 * getRedAmount is its only reader, and this class has no setter for it.
	 */
	private double redAmount;// 红包总额
	private double goodsFee;//商品总金额
	
	
	private AddressVO orderAddress;// 地址对象

	/**
	 * Kept apart from goodsFee, postage and impost; nothing in this class adds them up or compares
	 * them with totalFee.
	 */
	private double totalFee;// 总金额

	private double postage;//邮费
	
	//跨境物流单号
	private String reLogisticsOrderNo;
	
	
	
	public double getImpost() {
		return impost;
	}





	public void setImpost(double impost) {
		this.impost = impost;
	}





	public boolean isCheck() {
		return ischeck;
	}





	public void setCheck(boolean ischeck) {
		this.ischeck = ischeck;
	}





	public double getPostage() {
		return postage;
	}

	public double getGoodsFee() {
		return goodsFee;
	}

	public void setGoodsFee(double goodsFee) {
		this.goodsFee = goodsFee;
	}

	public void setPostage(double postage) {
		this.postage = postage;
	}

	public AddressVO getOrderAddress() {
		return orderAddress;
	}

	public void setOrderAddress(AddressVO orderAddress) {
		this.orderAddress = orderAddress;
	}

	public int getJiemida() {
		return jiemida;
	}

	public void setJiemida(int jiemida) {
		this.jiemida = jiemida;
	}

	public int getRedCount() {
		return redCount;
	}

	public void setRedCount(int redCount) {
		this.redCount = redCount;
	}

	/**
	 * 获取用户头像
	 * 
	 * @return
	 */
	public String getuImgUrl() {
		return userAvatar;
	}

	/**
	 * 设置 用户头像
	 * 
	 * @param uImgUrl
	 */
	public void setuImgUrl(String uImgUrl) {
		this.userAvatar = uImgUrl;
	}

	/**
	 * 用户昵称
	 * 
	 * @return
	 */
	public String getTitle() {
		return userNick;
	}

	/**
	 * 设置昵称
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.userNick = title;
	}

	/**
	 * 获取状态
	 * 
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
	 * 资源
	 * 
	 * @return
	 */
	public String getOrderImgUrl() {
		return imgUrl;
	}

	/**
	 * 设置资源图片
	 * 
	 * @param orderImgUrl
	 */
	public void setOrderImgUrl(String orderImgUrl) {
		this.imgUrl = orderImgUrl;
	}

	/**
	 * 订单时间
	 * 
	 * @return
	 */
	public long getPublicTime() {
		return updatedAt;
	}

	/**
	 * 发布时间
	 * 
	 * @param publicTime
	 */
	public void setPublicTime(long publicTime) {
		this.updatedAt = publicTime;
	}

	/**
	 * 获取数量 订单数量
	 * 
	 * @return
	 */
	public int getNums() {
		return amount;
	}

	/**
	 * 设置数量
	 * 
	 * @param nums
	 */
	public void setNums(int nums) {
		this.amount = nums;
	}

	/**
	 * 获取总金额
	 * 
	 * @return
	 */
	public double getTotal() {
		return totalFee;
	}

	/**
	 * 设置总金额
	 * 
	 * @param total
	 */
	public void setTotal(double total) {
		this.totalFee = total;
	}

	/**
	 * 获取订单ID
	 * 
	 * @return
	 */
	public String getOrderId() {
		return id;
	}

	/**
	 * 设置订单ID
	 * 
	 * @param orderId
	 */
	public void setOrderId(String orderId) {
		this.id = orderId;
	}

	/**
	 * Returns the stored list itself, so the caller shares it with this object.
	 */
	public List<OrderPVO> getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(List<OrderPVO> orderItems) {
		this.orderItems = orderItems;
	}

	public String getReLogisticsOrderNo() {
		return reLogisticsOrderNo;
	}

	public void setReLogisticsOrderNo(String reLogisticsOrderNo) {
		this.reLogisticsOrderNo = reLogisticsOrderNo;
	}

	public String getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public int getAmount() {
		return amount;
	}
	
	
	
	
	
	public double getRedAmount() {
		// redAmount + "" is the double's decimal text, such as "12.5" or "0.0". The value is
		// returned unless StringUtil calls that text blank, in which case the result is 0.
		if(StringUtil.isNotBlank(redAmount+"")) {
			return redAmount;
		}
		return 0;
	}

}
