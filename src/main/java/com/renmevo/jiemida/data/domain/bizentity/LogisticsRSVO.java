/*
 * Pairs the buyer's and the seller's address for a logistics order, each an AddressVO with a plain
 * getter and setter.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 物流收发货地址
 *
 */
public class LogisticsRSVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private AddressVO buyerAddress;
	private AddressVO sellerAddress;

	public AddressVO getBuyerAddress() {
		return buyerAddress;
	}

	public void setBuyerAddress(AddressVO buyerAddress) {
		this.buyerAddress = buyerAddress;
	}

	public AddressVO getSellerAddress() {
		return sellerAddress;
	}

	public void setSellerAddress(AddressVO sellerAddress) {
		this.sellerAddress = sellerAddress;
	}

}
