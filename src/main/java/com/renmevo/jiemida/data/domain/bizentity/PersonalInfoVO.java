/*
 * Holds a user's personal-center data: id, avatar URL, nickname, signature, four counts, and a
 * list of the user's goods. The counts for follows, fans, goods and favourites are stored as
 * strings rather than numbers. Every member is a plain getter or setter with no checks.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

/**
 * 个人中心
 */
public class PersonalInfoVO extends BaseVO {

    /**
     * With a fixed serialVersionUID, Java serialization does not compute a new one when the class
     * shape changes.
     */
    private static final long serialVersionUID = 4065366471469996843L;
    private String perId; // 个人id
    private String perImageUrl;// 用户头像
    private String perName;// 用户昵称
    private String perDescription;// 个人签名

    // 关注数、粉丝数、商品数、收藏数
    private String perAttentionNum;// 关注数
    private String perFansNum;// 粉丝数
    private String perGoodsNum;// 商品
    private String perFavouritesNum;// 收藏

    /**
     * Each entry is a GoodsItemVO, so its type code and amount follow that class's rules.
     */
    private List<GoodsItemVO> goods;// 商品列表

    public String getPerId() {
        return perId;
    }

    public void setPerId(String perId) {
        this.perId = perId;
    }

    public String getPerImageUrl() {
        return perImageUrl;
    }

    public void setPerImageUrl(String perImageUrl) {
        this.perImageUrl = perImageUrl;
    }

    public String getPerName() {
        return perName;
    }

    public void setPerName(String perName) {
        this.perName = perName;
    }

    public String getPerDescription() {
        return perDescription;
    }

    public void setPerDescription(String perDescription) {
        this.perDescription = perDescription;
    }

    public String getPerAttentionNum() {
        return perAttentionNum;
    }

    public void setPerAttentionNum(String perAttentionNum) {
        this.perAttentionNum = perAttentionNum;
    }

    public String getPerFansNum() {
        return perFansNum;
    }

    public void setPerFansNum(String perFansNum) {
        this.perFansNum = perFansNum;
    }

    public String getPerGoodsNum() {
        return perGoodsNum;
    }

    public void setPerGoodsNum(String perGoodsNum) {
        this.perGoodsNum = perGoodsNum;
    }

    public String getPerFavouritesNum() {
        return perFavouritesNum;
    }

    public void setPerFavouritesNum(String perFavouritesNum) {
        this.perFavouritesNum = perFavouritesNum;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller affect this object.
     */
    public List<GoodsItemVO> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsItemVO> goods) {
        this.goods = goods;
    }

}
