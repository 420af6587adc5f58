/*
 * Holds one product image in four string fields: a key, a URL and two local paths. Equality rests
 * on the local camera path alone, so two instances match when they point to the same captured
 * file, whatever their key or URL.
 */
package com.renmevo.jiemida.data.domain.bizentity;

public class ProductImageVO extends BaseVO {

	private static final long serialVersionUID = 1L;

	/**
	 * 图片key
	 */
	private String img;

	/**
	 * 图片url
	 */
	private String imgUrl;
	
	/**
	 * 七牛本地路径
	 */
	private String localQiniuPath;

	/**
	 * 本地图片路径
	 */
	private String localCameraPath;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLocalCameraPath() {
		return localCameraPath;
	}

	public void setLocalCameraPath(String localPath) {
		this.localCameraPath = localPath;
	}

	/**
	 * Both camera paths must be non-null to compare. If either is null the result is false, even
	 * when o is this same object.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o instanceof ProductImageVO) {
			ProductImageVO entity = (ProductImageVO) o;
			if (entity.getLocalCameraPath() != null && this.getLocalCameraPath() != null) {
				return entity.getLocalCameraPath().equals(this.getLocalCameraPath());
			} else
				return false;
		} else {
			return false;
		}
	}

	public String getLocalQiniuPath() {
		return localQiniuPath;
	}

	public void setLocalQiniuPath(String localQiniuPath) {
		this.localQiniuPath = localQiniuPath;
	}

}
