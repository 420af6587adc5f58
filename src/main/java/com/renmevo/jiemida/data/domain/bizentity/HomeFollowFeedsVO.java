/*
 * Holds one page of the follow feed: a recommended-follow entry, the feed cards to show, and
 * counters for new cards, followed friends, followed goods, hot sales and street shots. All
 * members are plain accessors except getSales, which passes the sales count through a StringUtil
 * blank check.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

/**
 * 动态分页
 */
public class HomeFollowFeedsVO extends BaseVO {
    private static final long serialVersionUID = 1L;
    private HomeFollowVO friend;//推荐关注
    private List<FeedCardVO> feeds;//要展示的卡片列表
    private int newFeeds;//最新更新卡片数量
    private int relats;//关注好友数
    private int products;//关注商品数
    /**
     * This is a boxed Long, so it is null when unset, unlike the primitive counters, which default
     * to 0.
     */
    private Long nowTime;
    private long sales;//正在热卖
    private int streetPats;//扫街
    
    
    
    public int getStreetPats() {
		return streetPats;
	}
	public void setStreetPats(int streetPats) {
		this.streetPats = streetPats;
	}
	public HomeFollowVO getFriend() {
        return friend;
    }
    public void setFriend(HomeFollowVO friend) {
        this.friend = friend;
    }
    public List<FeedCardVO> getFeeds() {
        return feeds;
    }
    public void setFeeds(List<FeedCardVO> feeds) {
        this.feeds = feeds;
    }
    public int getNewFeeds() {
        return newFeeds;
    }
    public void setNewFeeds(int newFeeds) {
        this.newFeeds = newFeeds;
    }
	public int getRelats() {
		return relats;
	}
	public void setRelats(int relats) {
		this.relats = relats;
	}
	public int getProducts() {
		return products;
	}
	public void setProducts(int products) {
		this.products = products;
	}
	
	public Long getNowTime() {
        return nowTime;
    }
    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }
	/**
	 * 正在热卖
	 * @return
	 */
	public long getSales() {
		// sales + "" is the long's decimal text, such as "12". The result is 0 only if StringUtil
		// calls that text blank.
		if(StringUtil.isBlank(sales + "")) {
    		return 0;
    	}else {
    		return sales;	
    	}
	}
	/**
	 * 正在热卖
	 */
	public void setSales(long sales) {
		this.sales = sales;
	}
	
	
}
