/*
 * Read-only upgrade description with no setters. An installed version code below version means a
 * newer build exists. url, fileSize and md5 describe the apk to fetch.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 版本升级信息
 */
public class CheckUpgradeVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	// 最新版本号 (versionCode)
	private int version;
	// 低于此版本必须升级
	private int breakVersion;
	// apk下载地址
	private String url;
	// apk大小
	private int fileSize;
	// apk的md5
	private String md5;
	// 版本名称
	private String name;
	// 升级说明
	private String msg;

	public int getVersion() {
		return version;
	}

	public int getBreakVersion() {
		return breakVersion;
	}

	public String getUrl() {
		return url;
	}

	public int getFileSize() {
		return fileSize;
	}

	public String getMd5() {
		return md5;
	}

	public String getName() {
		return name;
	}

	public String getMsg() {
		return msg;
	}
}
