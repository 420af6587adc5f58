/*
 * Serves both as an ORMLite table row, with column names taken from the string constants, and as a
 * selectable list item whose identity comes from the name alone.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.j256.ormlite.field.DatabaseField;

public class CategoryInforVO extends BaseVO {
	public final static String NAME = "_name";
	public final static String ICON_URL = "_iconUrl";
	public final static String PARENT_ID = "_parentId";
	public final static String _ID = "_id";
	private static final long serialVersionUID = 1L;

	/**
	 * id = true makes the _id column the primary key of the table.
	 */
	@DatabaseField(columnName = _ID, id = true)
	private String id;
	@DatabaseField(columnName = NAME)
	private String name;
	@DatabaseField(columnName = ICON_URL)
	private String logoImg;
	@DatabaseField(columnName = PARENT_ID)
	private String parentId;

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogoImg() {
		return logoImg;
	}

	public void setLogoImg(String logoImg) {
		this.logoImg = logoImg;
	}

	public String getParent_id() {
		return parentId;
	}

	public void setParent_id(String parent_id) {
		this.parentId = parent_id;
	}

	public CategoryInforVO(String id, String name, String logoImg, String parent_id) {
		this.id = id;
		this.name = name;
		this.logoImg = logoImg;
		this.parentId = parent_id;
	}

	/**
	 * ORMLite builds rows through a no-argument constructor, so this one must stay.
	 */
	public CategoryInforVO() {

	}
	
	/**
	 * Equality looks only at name: two categories with ids 1 and 2 both named Shoes are equal, and
	 * two with null names are equal too.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		
		if (o instanceof CategoryInforVO){		
			String otherName = ((CategoryInforVO) o).getName();
			if (otherName == null ? this.getName() == null : otherName.equals(this.getName()))
				return true;
		}
		
		return false;
	}

	/**
	 * Hashes name alone to match equals, giving 0 for a null name.
	 */
	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
