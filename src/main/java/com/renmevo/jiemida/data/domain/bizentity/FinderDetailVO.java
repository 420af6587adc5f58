/*
 * Holds one finder entry as a user id, a name and an avatar, read through different accessor
 * names: getItemId reads userId, getDetailItemName reads name and getImageUrl reads avatar.
 */
package com.renmevo.jiemida.data.domain.bizentity;

public class FinderDetailVO implements java.io.Serializable {
    private String userId;
    private String name;
    private String avatar;
    public String getImageUrl() {
        return avatar;
    }

    public void setImageUrl(String imageUrl) {
        this.avatar = imageUrl;
    }

    public String getDetailItemName() {
        return name;
    }

    public void setDetailItemName(String detailItemName) {
        this.name = detailItemName;
    }

    public String getItemId() {
        return userId;
    }

    public void setItemId(String itemId) {
        this.userId = itemId;
    }

}
