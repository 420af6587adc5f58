/*
 * Carries home-page counts as a map from string key to integer count, exposed through a plain
 * getter and setter.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.Map;

/**
 * 首页统计信息
 */
public class HomeCountVO extends BaseVO {
    private static final long serialVersionUID = 1L;
    Map<String, Integer> homeCount;
    
    public Map<String, Integer> getHomeCount() {
        return homeCount;
    }
    public void setHomeCount(Map<String, Integer> homeCount) {
        this.homeCount = homeCount;
    }
    
}
