/*
 * Paged product picker for chat sharing, like the goods picker but for the user whose id arrives
 * as the "userId" intent extra, and with back enabled. Items are chosen through the adapter's
 * Share callback, not by tapping a row. share(position) returns the item as the "share_goods"
 * extra with RESULT_OK and closes the screen. Paging works through the XListView listener and
 * onResponse, which share mPage.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.GoodsItemVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.GetProductHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetProductReq;
import com.renmevo.jiemida.data.http.bizinterface.GetProductResp;
import com.renmevo.jiemida.ui.adapter.ShareProAdapter;
import com.renmevo.jiemida.utils.base.DateUtils;
import com.renmevo.jiemida.xlistview.PLA_AdapterView;
import com.renmevo.jiemida.xlistview.XListView;

import java.util.List;

public class ChatShareProActivity extends BaseActivity implements PLA_AdapterView.OnItemClickListener,ShareProAdapter.Share{
	
	private static final int REQUEST_GOODS = 0;
	private static final int PAGE_SIZE = 15;

	private XListView mListView;
	/**
	 * Next page to request. It advances only when a reply brings at least one item, so after an
	 * empty page the next load-more asks for the same page again.
	 */
	private int mPage = 0;
	private ShareProAdapter mAdapter;
	/**
	 * Set from the "userId" extra in initDatas before the first request. If the extra is missing,
	 * it stays null and null is sent as the user id.
	 */
	private String userId;
	
	@Override
	protected void initTop() {
		enableBack(true);
		enableNormalTitle(true, getString(R.string.attach_share_goods));
		enableRightNav(true, getString(R.string.common_close));
		setOnNavRightListener(new OnNavRightListener() {
			
			@Override
			public void onNavRight() {
				finish();
			}
		});
		super.initTop();
	}
	
	@Override
	protected void initLayouts() {
		super.initLayouts();
		setContentView(R.layout.activity_chat_share_goods);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		mListView = (XListView) findViewById(R.id.listview);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(mListViewListener);
		// The activity passes itself as the adapter's Share callback, which is how a chosen item
		// reaches share().
		mAdapter = new ShareProAdapter(this,this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}
	
	@Override
	protected void initDatas() {
		userId=getIntent().getStringExtra("userId");
		getGoodsData(mPage);
		super.initDatas();
	}
	
	/**
	 * 获取商品信息
	 */
	private void getGoodsData(int page) {
		GetProductReq goodsReq = new GetProductReq(userId,
				"daigou", page, PAGE_SIZE);
		HttpLoader.getDefault(this).getProductByUser(goodsReq,
				new GetProductHandler(this, REQUEST_GOODS));
	}
	
	
	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		
		int type = -1;
		// userData is cast without a type check, so it must be an Integer or null; null leaves
		// type at -1 and skips all handling.
		if (null != userData)
			type = (Integer) userData;

		if (type == REQUEST_GOODS) {
			switch (code) {
			case 0:
				// Code 0 only calls setFristStartLoad; codes other than 0 and 1 are ignored here.
				mListView.setFristStartLoad();
				break;
			case 1:
				mListView.stopRefresh();
				mListView.stopLoadMore();
				mListView.setRefreshTime(DateUtils.getShortNow());
				List<GoodsItemVO> goodsList = ((GetProductResp) jsonObject)
						.getData();
				if (null != goodsList && goodsList.size() > 0) {
					// Example: with mPage at 3, a pull-down resets it to 0, the reply replaces the
					// list, and mPage becomes 1.
					if (mPage == 0) {
						mAdapter.refresh(goodsList);
					} else {
						mAdapter.addDatas(goodsList);
					}
					mPage++;
				}
				break;
			default:
				break;
			}

		}
		// The base class sees every reply, including those handled above.
		super.onResponse(code, jsonObject, userData);
	}
	
	/**
	 * 加载列表监听
	 */
	XListView.IXListViewListener mListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			mPage = 0;
			getGoodsData(mPage);
		}

		@Override
		public void onLoadMore() {
			getGoodsData(mPage);
		}
	};

	/**
	 * Row taps do nothing; selection happens only through the adapter's share callback.
	 */
	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view,
			int position, long id) {
	}

	@Override
	public void share(int position) {
		// Unlike a row click in the goods picker, the position goes to getItem unchanged. A null
		// item leaves the screen open with no result.
		GoodsItemVO goodsVO = (GoodsItemVO) mAdapter.getItem(position);
		if(null!=goodsVO) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("share_goods", goodsVO);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
