/*
 * Lets the user pick a country or region from a list fetched from the server, and returns the
 * choice to the screen named in the EXTRA_CALSS extra. The list request is sent from initViews. On
 * success, sortDatas tags each entry with an A–Z or "#" letter taken from its pinyin, sorts by
 * that letter, and records where each letter group starts in alphaIndexer and sections. Touching
 * the side letter bar scrolls to that start and flashes the letter in an overlay window; a delayed
 * Runnable hides the overlay and onDestroy removes it. A tapped row is sent back with setResult.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.CountryRegionHandler;
import com.renmevo.jiemida.data.http.bizinterface.CountryRegionReq;
import com.renmevo.jiemida.data.http.bizinterface.CountryRegionResp;
import com.renmevo.jiemida.data.http.bizinterface.CountryRegionVO;
import com.renmevo.jiemida.ui.adapter.CountryInfomationAdapter;
import com.renmevo.jiemida.ui.widget.MyLetterListView;
import com.renmevo.jiemida.utils.base.CharacterParser;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 
 * @Description 选择国家、地区的Activity
 * @FileName ChooseCountryActivity.java
 * 
 */
public class ChooseCountryActivity extends BaseActivity implements HttpResponseListener, BaseActivity.OnBackListener {
	
	/** 目标Activity 的Class **/
	public static final String EXTRA_CALSS = "extra_class";
	
	/** 国家地区中文名 **/
	public static final String EXTRA_CNAME = "extra_cname";
	
	/** 国家电信码 **/
	public static final String EXTRA_TEL_CODE = "extra_tel_code";
	
	/** 国家简写 **/
	public static final String EXTRA_SHORT_CODE = "extra_short_code";
	
	private ListView mListView;
	private MyLetterListView mLetterListView;
	private CountryInfomationAdapter mAdapter; //adapter
	private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
	private Handler handler;
	private OverlayThread overlayThread; // 隐藏首字母对话框
	private PinyinComparator pinyinComparator; // 根据拼音来排列ListView里面的数据类
	private CharacterParser characterParser; // 汉字转换成拼音的类
	private TextView overlay; // 对话框首字母textview
	/**
	 * Indexed by list position, not by letter: only the first position of each letter group holds
	 * that letter, and every other slot stays null.
	 */
	private String[] sections; // 存放存在的汉语拼音首字母
	/**
	 * Target class read from the EXTRA_CALSS extra in initDatas; the row click builds its result
	 * Intent with it.
	 */
	private Class<?> fromCalss; //从该Class

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("test", "ChooseCountryActivity");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initLayouts() {
		super.initLayouts();
		setContentView(R.layout.activity_choose_country);
	}
	
	@Override
	protected void initTop() {
		super.initTop();
		
		enableBack(true);
		enableNormalTitle(true, R.string.choose_country);
		setOnBackListener(this);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
		mListView = (ListView)findViewById(R.id.country_list);
		mLetterListView = (MyLetterListView) findViewById(R.id.country_letter_listview);
		// The letter listener reads alphaIndexer, sections and overlay; nothing scrolls until
		// sortDatas has filled alphaIndexer.
		mLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		
		List<CountryRegionVO> mList = new ArrayList<CountryRegionVO>();
		
		alphaIndexer = new HashMap<String, Integer>();
		pinyinComparator = new PinyinComparator(); 
		handler = new Handler();
		overlayThread = new OverlayThread();
		
		// Adds the overlay TextView to the window manager now, so it exists before any letter
		// touch and onDestroy can remove it.
		initOverlay();
		
		characterParser = CharacterParser.getInstance();
		
		mAdapter = new CountryInfomationAdapter(this, R.layout.row_country_infomation, mList);
		mListView.setAdapter(mAdapter);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			/** ListView 的Item点击事件
			 * @param parent
			 * @param view
			 * @param position
			 * @param id 
			 * */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row returns its name, telephone code and short code under the EXTRA_*
				// keys with RESULT_OK, then this screen closes.
				CountryRegionVO item = (CountryRegionVO) parent.getItemAtPosition(position);
				Intent itt = new Intent(ChooseCountryActivity.this, fromCalss);
				itt.putExtra(EXTRA_CNAME, item.getCname());
				itt.putExtra(EXTRA_TEL_CODE, item.getTelCode());
				itt.putExtra(EXTRA_SHORT_CODE, item.getShortCode());
				ChooseCountryActivity.this.setResult(RESULT_OK, itt);
				ChooseCountryActivity.this.finish();
			}
		});
		
		//获取国家信息列表请求
		HttpLoader.getDefault(this).getCountryInfomation(new CountryRegionReq(), new CountryRegionHandler(new HttpResponseListener() {
			
			private List<CountryRegionVO> mCountryList;
			
			@Override
			public void onResponse(int code, Object jsonObject, Object userData) {
				// Code 0 shows the wait dialog and 1 fills the list from the response. Code 2
				// toasts the failure with moreInfo when the reply is a BaseResponse, else with an
				// empty extra, and codes 3 and 4 toast fixed messages. Codes 1 to 4 all close the
				// dialog; other codes are ignored.
				switch (code) {
				case 0:
					LogUtil.d(tag, "开始获取国家信息列表");
					showWaitDialog();
					break;
				case 1:
					mCountryList = (List<CountryRegionVO>) ((CountryRegionResp)jsonObject).getData();
					// addList receives the sorted list, so the row order matches the positions
					// stored in alphaIndexer.
					mAdapter.addList(sortDatas(mCountryList));
					cancelWaitDialog();
					break;
				case 2:
					JMiUtil.toast(ChooseCountryActivity.this, R.string.get_country_failure,
							jsonObject instanceof BaseResponse ? ((BaseResponse)jsonObject).getMoreInfo() : "");
					cancelWaitDialog();
					break;
				case 3:
					JMiUtil.toast(ChooseCountryActivity.this, R.string.get_country_failure);
					cancelWaitDialog();
					break;
				case 4:
					JMiUtil.toast(ChooseCountryActivity.this, getResources().getString(R.string.common_network_failure));
					cancelWaitDialog();
					break;
				default:
					break;
				}
			}
		}, null));
	}
	
	@Override
	protected void initDatas() {
		super.initDatas();
		
		// fromCalss keeps its null default when there is no Intent or no EXTRA_CALSS extra.
		if (getIntent() != null) {
			/**从该activity**/
			fromCalss = (Class<?>) getIntent().getSerializableExtra(EXTRA_CALSS);
		}
	}
	
	/**
	 * 排列数据
	 * @param list
	 * @return 
	 */
	private List<CountryRegionVO> sortDatas(List<CountryRegionVO> list) {
		// One slot per entry, so a letter can be stored at the position where its group starts.
		sections = new String[list.size()];
		List<CountryRegionVO> mSortList = new ArrayList<CountryRegionVO>();
		
		for (int i = 0; i < list.size(); i++) {
			//汉字转换成拼音
			String sortString = getAlpha(characterParser.getSelling(list.get(i).getCname())).substring(0, 1).toUpperCase();
			CountryRegionVO vo = list.get(i);
			
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				vo.setSortLetters(sortString.toUpperCase());
			} else {
				vo.setSortLetters("#");
			}
			mSortList.add(vo);
		}
		// 根据a-z进行排序源数据
		Collections.sort(mSortList, pinyinComparator);
		
		// Records the first index of each run of equal letters. For sorted letters A, A, B, # this
		// gives alphaIndexer {A=0, B=2, #=3} and sections [A, null, B, #].
		for (int i = 0; i < mSortList.size(); i++) {
			String currentStr = mSortList.get(i).getSortLetters();
			// 上个首字母拼音，如果不存在为" "
			String previewStr = (i - 1) >= 0 ? mSortList.get(i - 1).getSortLetters() : " ";
			if (!previewStr.equals(currentStr)) {
				String name = mSortList.get(i).getSortLetters();
				alphaIndexer.put(name, i);
				sections[i] = name;
			}
		}
		
		return mSortList;
	}
	
	/**
	 * Returns the upper-cased first character of the trimmed string when it is an ASCII letter,
	 * else "#"; null or blank input also gives "#". For example, " abc" gives "A" and "1x" gives
	 * "#".
	 */
	private String getAlpha(String str) {
		String sortStr = "#";
		if (str == null) {
			return sortStr;
		}
		
		if (str.trim().length() == 0) {
			return sortStr;
		}
		
		char c = str.trim().substring(0, 1).charAt(0);
		// 正则表达式，判断首字母是否是英文字母
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(c + "").matches()) {
			sortStr = (c + "").toUpperCase();
		} else {
			sortStr = "#";
		}
		
		return sortStr;
	}
	
	private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters with no entries in the list are ignored, so the list and the overlay stay as
			// they are.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				mListView.setSelection(position);
				// sections[position] holds the touched letter because position is the first index
				// of its group.
				overlay.setText(sections[position]);
				overlay.setVisibility(View.VISIBLE);
				// Cancelling the pending hide restarts the 1.5 s timer on each new letter, so the
				// overlay stays shown during a fast swipe.
				handler.removeCallbacks(overlayThread);
				
				// 延迟1.5秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1500);
			}
		}
	}
	
	/**
	 * A Runnable, not a thread: it is posted to the UI Handler and only hides the overlay.
	 */
	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}
	
	private void initOverlay() {
		LayoutInflater inflater = LayoutInflater.from(this);
		overlay = (TextView) inflater.inflate(R.layout.layout_choose_country_overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		// A separate wrap-content application window that takes neither focus nor touches, so it
		// floats over the list while touches pass through to the views below.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}
	
	@Override
	public void onBack() {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// The overlay was added straight to the WindowManager, so it must be removed here or the
		// window would outlive the Activity.
		windowManager.removeView(overlay);
	}
	
	/**
	 * Orders by sortLetters alone. Equal letters compare as 0, "@" goes before and "#" after every
	 * other letter, and the rest compare as strings; e.g. ("C","#") gives -1 and ("#","A") gives
	 * 1. sortDatas only produces A–Z and "#".
	 */
	public class PinyinComparator implements Comparator<CountryRegionVO> {

		@Override
		public int compare(CountryRegionVO o1, CountryRegionVO o2) {
			if (o1.getSortLetters().equals(o2.getSortLetters())) {
				return 0;
			} else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
				return -1;
			} else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
				return 1;
			} else {
				return o1.getSortLetters().compareTo(o2.getSortLetters());
			}
		}
	}
}
