package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 收货地址 (收件人、身份证信息)
 * id is the address-book id; addressId is the receiver address saved on an order.
 */
public class AddressVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	// 地址簿id
	private String id;
	// 订单收货地址id
	private String addressId;
	// 收件人姓名(与身份证一致)
	private String idName;
	private String phone;
	// 身份证号
	private String idNum;
	private String province;
	private String city;
	private String district;
	// 详细地址
	private String detailAddress;
	// 身份证正面照片url
	private String frontIdUri;
	// 身份证背面照片url
	private String backIdUri;

	public String getId() {
		return id;
	}

	public String getAddressId() {
		return addressId;
	}

	public String getIdName() {
		return idName;
	}

	public String getPhone() {
		return phone;
	}

	public String getIdNum() {
		return idNum;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public String getFrontIdUri() {
		return frontIdUri;
	}

	public String getBackIdUri() {
		return backIdUri;
	}
}
