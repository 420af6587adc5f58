/*
 * Holds the category payload: a list of CategoryInforVO and a version number. The accessors named
 * for CategoryInforVOs read and write the productClassifyList field directly. Callers receive and
 * replace that same list object rather than a copy.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.domain.bizentity.BaseVO;
import com.renmevo.jiemida.data.domain.bizentity.CategoryInforVO;

import java.util.List;

public class Catcuement extends BaseVO{
    
    private static final long serialVersionUID = 1L;
    
	/**
	 * Has no access modifier, so code in the same package can reach it without the accessors.
	 */
	List<CategoryInforVO> productClassifyList;
    /**
     * Stays 0 until setVersion is called.
     */
    private int version;

    public List<CategoryInforVO> getCategoryInforVOs() {
        return productClassifyList;
    }

    public void setCategoryInforVOs(List<CategoryInforVO> categoryInforVOs) {
        this.productClassifyList = categoryInforVOs;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
