// Stand-in for the Baidu POI search listener type (no search service here, so no result is ever reported).
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
}
