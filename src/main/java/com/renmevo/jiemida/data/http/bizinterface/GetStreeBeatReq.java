/*
 * Request for the STREE_BEAT endpoint carrying two row bounds, a size, a purchase flag, a type and
 * a timestamp. The constructor stores each value in a field and also passes it to add as a string.
 * getUrl supplies the endpoint, and the getters read the fields back.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetStreeBeatReq extends BaseRequest {

    private static final long serialVersionUID = 2214425792400916960L;

    private int startRow;

    private int endRow;

    private int sizes;

    private boolean canPurchase;

    private int type;

    private long oldTime;

    public int getStartRow() {
        return startRow;
    }

    /**
     * None of the setters calls add, so after construction a setter changes only the field, not
     * the parameters already added.
     */
    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getEndRow() {
        return endRow;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public int getSizes() {
        return sizes;
    }

    public void setSizes(int sizes) {
        this.sizes = sizes;
    }

    public boolean isCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getOldTime() {
        return oldTime;
    }

    public void setOldTime(long oldTime) {
        this.oldTime = oldTime;
    }

    /**
     * Each value is turned into text with + "" before add. For example, startRow 0 becomes "0" and
     * canPurchase true becomes "true". Parameters are added in a different order from the fields,
     * with type added last.
     */
    public GetStreeBeatReq(int startRow, int endRow, int sizes, boolean canPurchase, int type, long oldTime) {
        this.startRow = startRow;
        this.endRow = endRow;
        this.sizes = sizes;
        this.canPurchase = canPurchase;
        this.type = type;
        this.oldTime = oldTime;

        add("startRow", startRow + "");
        add("endRow", endRow + "");
        add("sizes", sizes + "");
        add("canPurchase", canPurchase + "");
        add("oldTime", oldTime + "");
        add("type", type + "");
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.STREE_BEAT;
    }

}
