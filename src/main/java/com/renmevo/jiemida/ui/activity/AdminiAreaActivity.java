/*
 * Walks the user through a three-level pick of province, city and district from a bundled city
 * database. One ListView is used for all levels, and its contents depend on mListType. Item clicks
 * move one level deeper and fill a breadcrumb row for the chosen level. Tapping a breadcrumb row
 * or its close icon steps back, queries the list again and clears choices below it. The right nav
 * button ends the screen with RESULT_OK, returning the joined name plus separate province, city
 * and district extras. All queries share one lazily opened database, which onDestroy closes.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.localsetting.db.CityDBUtils;
import com.renmevo.jiemida.ui.adapter.AdminiAreaAdapter;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.io.IOException;
import java.util.Map;

public class AdminiAreaActivity extends BaseActivity implements BaseActivity.OnNavRightListener {

	private LinearLayout mLlProvinceRoot;
	private TextView mTxtProvinceName;
	private ImageView mImgPorivnceClosed;

	private LinearLayout mLlCityRoot;
	private TextView mTxtCityName;
	private ImageView mImgCityClosed;

	private LinearLayout mLlAreaRoot;
	private TextView mTxtAreaName;
	private ImageView mImgAreaClosed;

	private AdminiAreaAdapter mAdapter;

	private String[] mProvinceArray;
	private String mProvince;
	private String[] mCityArray;
	private String mCity;
	private String[] mAreaArray;
	private String mArea;
	/**
	 * The level the shared list shows. Item clicks and breadcrumb clicks both read and change it.
	 */
	private static final int LIST_TYPE_PROVICE = 0;
	private static final int LIST_TYPE_CITY = 1;
	private static final int LIST_TYPE_AREA = 2;
	private int mListType;
	/**
	 * Extra keys for the separate parts of the result; the joined name goes under "result".
	 */
	public static final String KEY_RESULT_PROVICE = "province";
	public static final String KEY_RESULT_CITY = "city";
	public static final String KEY_RESULT_DISTRICT = "district";

	private static final String DBNAME = "newcity.db";
	private SQLiteDatabase db;

	/**
	 * City names that onNavRight treats as placeholders: such a city is left out of the joined
	 * text, and the province is reported as the city.
	 */
	private static final String CITY_FILTER_NAME = "市辖区";
	private static final String DOWNTOWN_FILTER_NAME = "县";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the list starts at the province level before any base-class
		// setup runs.
		mListType = LIST_TYPE_PROVICE;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initTop() {
		enableTop(true);
		enableBack(true);
		enableNormalTitle(true, R.string.order_detail_location_tip);
		enableRightNav(true, R.string.common_save);
		setOnNavRightListener(this);
	}

	@Override
	protected void initLayouts() {
		setContentView(R.layout.activity_admini_area);
	}

	@Override
	protected void initViews() {
		mLlProvinceRoot = (LinearLayout) findViewById(R.id.admini_area_id_province_root);
		mTxtProvinceName = (TextView) findViewById(R.id.admini_area_id_province_name);
		mImgPorivnceClosed = (ImageView) findViewById(R.id.admini_area_id_province_closed);

		mLlCityRoot = (LinearLayout) findViewById(R.id.admini_area_id_city_root);
		mTxtCityName = (TextView) findViewById(R.id.admini_area_id_city_name);
		mImgCityClosed = (ImageView) findViewById(R.id.admini_area_id_city_closed);

		mLlAreaRoot = (LinearLayout) findViewById(R.id.admini_area_id_area_root);
		mTxtAreaName = (TextView) findViewById(R.id.admini_area_id_area_name);
		mImgAreaClosed = (ImageView) findViewById(R.id.admini_area_id_area_closed);

		ListView list = (ListView) findViewById(R.id.admini_area_id_list);

		// Loaded on the UI thread during view setup. If the database step throws IOException, this
		// array is null and the adapter receives null.
		mProvinceArray = getProviceMap();
		mAdapter = new AdminiAreaAdapter(this, mProvinceArray);
		list.setAdapter(mAdapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// position indexes the array last passed to mAdapter.refresh. Every transition
				// refreshes with the array that matches the new mListType, so the index always
				// fits the current level.
				if (mListType == LIST_TYPE_PROVICE) {
					mListType = LIST_TYPE_CITY;
					mProvince = mProvinceArray[position];
					mCityArray = getCityMap(mProvince);
					mAdapter.refresh(mCityArray);

					mLlProvinceRoot.setVisibility(View.VISIBLE);
					mLlCityRoot.setVisibility(View.GONE);
					mLlAreaRoot.setVisibility(View.GONE);
					mTxtProvinceName.setText(mProvince);
				} else if (mListType == LIST_TYPE_CITY) {
					mListType = LIST_TYPE_AREA;
					mCity = mCityArray[position];
					// Picking a new city drops any earlier district, so Save cannot pair it with
					// the wrong city.
					mArea = null;
					mAreaArray = getAreaMap(mProvince, mCity);
					mAdapter.refresh(mAreaArray);

					mLlProvinceRoot.setVisibility(View.VISIBLE);
					mLlCityRoot.setVisibility(View.VISIBLE);
					mLlAreaRoot.setVisibility(View.GONE);
					mTxtCityName.setText(mCity);
				} else if (mListType == LIST_TYPE_AREA) {
					// The district level is the deepest: a pick stays on the same list and only
					// fills the third breadcrumb, so another pick just replaces it.
					mArea = mAreaArray[position];
					mLlProvinceRoot.setVisibility(View.VISIBLE);
					mLlCityRoot.setVisibility(View.VISIBLE);
					mLlAreaRoot.setVisibility(View.VISIBLE);
					mTxtAreaName.setText(mArea);
				}
			}
		});

		mLlProvinceRoot.setOnClickListener(this);
		mImgPorivnceClosed.setOnClickListener(this);
		mLlCityRoot.setOnClickListener(this);
		mImgCityClosed.setOnClickListener(this);
		mLlAreaRoot.setOnClickListener(this);
		mImgAreaClosed.setOnClickListener(this);

	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initErrorView() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Returns to this province's city list but keeps mCity and mArea, so Save still reports
		// them until a new city is picked.
		case R.id.admini_area_id_province_root:
			mListType = LIST_TYPE_CITY;
			mCityArray = getCityMap(mProvince);
			mAdapter.refresh(mCityArray);

			mLlProvinceRoot.setVisibility(View.VISIBLE);
			mLlCityRoot.setVisibility(View.GONE);
			mLlAreaRoot.setVisibility(View.GONE);
			break;
		// Clears every choice and hides all breadcrumbs, so Save would then return empty strings.
		case R.id.admini_area_id_province_closed:
			mListType = LIST_TYPE_PROVICE;
			mProvinceArray = getProviceMap();
			mProvince = null;
			mCity = null;
			mArea = null;
			mAdapter.refresh(mProvinceArray);

			mLlProvinceRoot.setVisibility(View.GONE);
			mLlCityRoot.setVisibility(View.GONE);
			mLlAreaRoot.setVisibility(View.GONE);
			break;
		// Reloads the districts for the current province and city. mArea is kept.
		case R.id.admini_area_id_city_root:
			mListType = LIST_TYPE_AREA;
			mAreaArray = getAreaMap(mProvince, mCity);
			mAdapter.refresh(mAreaArray);

			mLlProvinceRoot.setVisibility(View.VISIBLE);
			mLlCityRoot.setVisibility(View.VISIBLE);
			mLlAreaRoot.setVisibility(View.GONE);
			break;
		case R.id.admini_area_id_city_closed:
			mListType = LIST_TYPE_CITY;
			mCityArray = getCityMap(mProvince);
			mCity = null;
			mArea = null;
			mAdapter.refresh(mCityArray);

			mLlProvinceRoot.setVisibility(View.VISIBLE);
			mLlCityRoot.setVisibility(View.GONE);
			mLlAreaRoot.setVisibility(View.GONE);
			break;
		// Stays on the district list and only clears the picked district.
		case R.id.admini_area_id_area_closed:
			mListType = LIST_TYPE_AREA;
			mAreaArray = getAreaMap(mProvince, mCity);
			mArea = null;
			mAdapter.refresh(mAreaArray);

			mLlProvinceRoot.setVisibility(View.VISIBLE);
			mLlCityRoot.setVisibility(View.VISIBLE);
			mLlAreaRoot.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onNavRight() {
		// Builds the joined name from province, then city, then district. For example, province A,
		// city A and district B give the result AB, with province A, city A and district B. With
		// no province, every value is empty.
		StringBuilder sb = new StringBuilder();

		String province = "", city = "", district = "";
		if (StringUtil.isNotBlank(mProvince)) {
			sb.append(mProvince);
			province = mProvince;
			if (StringUtil.isNotBlank(mCity)) {
				if (!mCity.equals(mProvince) && !mCity.equals(CITY_FILTER_NAME) && !mCity.equals(DOWNTOWN_FILTER_NAME)) {
					sb.append(mCity);
					city = mCity;
				}

				// Placeholder cities report the province as the city instead of an empty string.
				if (mCity.equals(mProvince) || mCity.equals(CITY_FILTER_NAME) || mCity.equals(DOWNTOWN_FILTER_NAME)) {
					city = mProvince;
				}

				// A district equal to the city name is left out as a duplicate.
				if (StringUtil.isNotBlank(mArea) && !mArea.equals(mCity)) {
					sb.append(mArea);
					district = mArea;
				}
			}
		}

		Intent i = new Intent();
		i.putExtra("result", sb.toString());
		i.putExtra(KEY_RESULT_PROVICE, province);
		i.putExtra(KEY_RESULT_CITY, city);
		i.putExtra(KEY_RESULT_DISTRICT, district);
		setResult(RESULT_OK, i);
		finish();
	}

	public String[] getProviceMap() {
		String[] array = null;

		try {
			// copyDB is called before every query, ahead of opening the database.
			CityDBUtils.copyDB(this, DBNAME);
			// The handle is opened once and reused by all three queries until onDestroy closes it.
			if (db == null) {
				db = openOrCreateDatabase(getFilesDir().getAbsolutePath() + "/" + DBNAME, MODE_PRIVATE, null);
			}
			Map<String, String> proviceMap = CityDBUtils.getProvince(db);

			// Only the map keys are kept; they are the names shown in the list and passed to later
			// queries. On IOException the method returns null.
			array = proviceMap.keySet().toArray(new String[proviceMap.size()]);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * endCode receives the province name picked in the list.
	 */
	public String[] getCityMap(String endCode) {
		String[] array = null;

		try {
			CityDBUtils.copyDB(this, DBNAME);
			if (db == null) {
				db = openOrCreateDatabase(getFilesDir().getAbsolutePath() + "/" + DBNAME, MODE_PRIVATE, null);
			}
			Map<String, String> cityMap = CityDBUtils.getCity(db, endCode);

			array = cityMap.keySet().toArray(new String[cityMap.size()]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * Called with the province and city names; the returned keys become the district list.
	 */
	public String[] getAreaMap(String endCode, String midCode) {
		String[] array = null;

		try {
			CityDBUtils.copyDB(this, DBNAME);
			if (db == null) {
				db = openOrCreateDatabase(getFilesDir().getAbsolutePath() + "/" + DBNAME, MODE_PRIVATE, null);
			}
			Map<String, String> areaMap = CityDBUtils.getArea(db, endCode, midCode);

			array = areaMap.keySet().toArray(new String[areaMap.size()]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return array;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// db stays null if copyDB threw before any open.
		if (db != null)
			db.close();
	}
}
