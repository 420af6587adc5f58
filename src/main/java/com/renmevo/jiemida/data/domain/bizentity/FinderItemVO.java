/*
 * Groups finder entries under one heading: an item id, a display name kept in cName and read
 * through getItemName, and a list of FinderDetailVO entries that is null until set.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

public class FinderItemVO extends BaseVO {
    private static final long serialVersionUID = 3293974881832435999L;
    private String itemId;
    private String cName;
    private List<FinderDetailVO> items;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return cName;
    }

    public void setItemName(String itemName) {
        this.cName = itemName;
    }

    public List<FinderDetailVO> getItemDetailList() {
        return items;
    }

    public void setItemDetailList(List<FinderDetailVO> itemDetailList) {
        this.items = itemDetailList;
    }
}
