/*
 * Holds one product category: its id, its parent's id and its name, which have getters but no
 * setters, and a selected flag, which is the only field that can be written.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 商品分类 (pCategoryId 为 "0" 时是一级分类)
 */
public class ProductCategoryVO extends BaseVO {
	private static final long serialVersionUID = 1L;
	private String categoryId;
	// 父分类id
	private String pCategoryId;
	private String name;
	// 列表中是否选中 (本地状态)
	private boolean selected;

	public String getCategoryId() {
		return categoryId;
	}

	public String getpCategoryId() {
		return pCategoryId;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
