// Stand-in for the Baidu POI search: no search service is reachable, so searches are refused (false) and nothing is reported.
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return false;
    }

    public void destroy() {
    }
}
