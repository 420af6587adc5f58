package com.renmevo.jiemida.data.domain.bean;

/**
 * Shipping carriers, each paired with a display string in mName, grouped as domestic and
 * international, with OTHER as the catch-all.
 */
public enum EShip {
	// 国内物流
	YTO("\u5706\u901a\u5feb\u9012"),// 圆通快递
	YUNDA("\u97f5\u8fbe\u5feb\u9012"),// 韵达快递
	STO("\u7533\u901a\u5feb\u9012"),// 申通快递
	ZTO("\u4e2d\u901a\u5feb\u9012"),// 中通快递
	BESTEX("\u767e\u4e16\u6c47\u901a"),// 百世汇通
	EMS("\u4e2d\u56fd\u90ae\u653fEMS"),// 中国邮政EMS
	TT("\u5929\u5929\u5feb\u9012"),// 天天快递
	YOUSU("\u4f18\u901f\u5feb\u9012"),// 优速快递
	QUANFENG("\u5168\u5cf0\u5feb\u9012"),// 全峰快递
	ZJS("\u5b85\u6025\u9001"),// 宅急送
	SUER("\u901f\u5c14\u5feb\u9012"),// 速尔快递
	GUOTONG("\u56fd\u901a\u5feb\u9012"),// 国通快递

	// 国际物流
	USPS("USPS"),
	ONTRAC("ONTRAC"),
	BPOST("BPOST"),
	POSTNL("POSTNL"),
	Deutsche("Deutsche Post"),
	Royal("Royal Mail"),
	Japan("Japan Post"),
	Korea("Korea Post"),
	SF_Express("\u987a\u4e30\u5feb\u9012"),
	NZPOST("NZPOST"),
	AUSPOST("AUSPOST"),
	UPS("UPS"),
	DHL("DHL"),
	FEDEX("FEDEX"),
	TNT("TNT"),
	OTHER("\u5176\u4ed6\u7269\u6d41\u516c\u53f8");
	
	private String mName;

	private EShip(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Matches on the display string, not the constant name; a null or unmatched string returns
	 * OTHER.
	 */
	public static EShip getEnumByName(String str) {
		for (EShip car : EShip.values()) {
			if (car.getName().equals(str)) {
				return car;
			}
		}
		return OTHER;
	}

	/**
	 * Matches the constant name from toString, for example "OTHER", and returns its display
	 * string. Unmatched input, null included, gives OTHER's display string.
	 */
	public static String getNameByEnum(String str) {
		for (EShip car : EShip.values()) {
			if (car.toString().equals(str)) {
				return car.getName();
			}
		}
		return OTHER.getName();
	}
}
