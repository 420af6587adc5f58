/*
 * Holds the app's version code and name plus the device model and IMSI. Only version is a public
 * field; the others use getters and setters. toString puts all four values on separate lines, and
 * any unset value prints as "null".
 */
package com.renmevo.jiemida.data.domain.bean;

/**
 * 设备和应用版本信息 (SystemUtils.initDeviceInfo 生成)
 */
public class DeviceInfo {
	/** 应用的 versionCode, 放进 User-Agent "V/version|versionName" */
	public String version;
	/** 应用的 versionName */
	private String versionName;
	/** 机型 */
	private String modle;
	private String imsi;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getModle() {
		return modle;
	}

	public void setModle(String modle) {
		this.modle = modle;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	@Override
	public String toString() {
		// 用于反馈邮件中的设备信息
		return "version:" + version + "\n versionName:" + versionName
				+ "\n modle:" + modle + "\n imsi:" + imsi + "\n";
	}
}
