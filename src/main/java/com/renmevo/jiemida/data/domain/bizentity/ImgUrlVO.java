/*
 * Wraps a single image url string, exposed only through a getter.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 图片地址
 */
public class ImgUrlVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
