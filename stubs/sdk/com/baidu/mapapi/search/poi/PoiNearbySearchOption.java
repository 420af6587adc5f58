// Stand-in for the Baidu nearby POI search options.
package com.baidu.mapapi.search.poi;

public class PoiNearbySearchOption {
}
