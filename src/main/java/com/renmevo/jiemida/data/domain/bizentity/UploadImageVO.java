/*
 * Mutable bean for one image: an id, the URL it has after upload, and two local paths, one for a
 * picked file and one for a camera shot. Each field has a plain getter and setter with no checks.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 上传的图片
 */
public class UploadImageVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String id;
	// 上传后的地址
	private String url;
	// 本地路径
	private String local;
	// 拍照的本地路径
	private String localCameraPath;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getLocalCameraPath() {
		return localCameraPath;
	}

	public void setLocalCameraPath(String localCameraPath) {
		this.localCameraPath = localCameraPath;
	}
}
