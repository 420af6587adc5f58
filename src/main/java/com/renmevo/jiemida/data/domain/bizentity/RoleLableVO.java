/*
 * Read-only pair of a role number and an image URL; neither field has a setter.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 角色标签图片
 */
public class RoleLableVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private int role;
	private String imgUrl;

	public int getRole() {
		return role;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
