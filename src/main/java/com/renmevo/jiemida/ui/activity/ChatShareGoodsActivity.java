/*
 * Lets the user pick a product to share in chat from a paged list. The list is requested with the
 * current user's id, and the chosen item goes back to the calling screen as the "share_goods"
 * extra with RESULT_OK. initDatas requests page 0, and the XListView listener asks for a fresh
 * page 0 or for the next page. onResponse replaces the list on page 0 and appends to it otherwise.
 * mPage is shared by the listener and onResponse.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.GoodsItemVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.GetProductHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetProductReq;
import com.renmevo.jiemida.data.http.bizinterface.GetProductResp;
import com.renmevo.jiemida.ui.adapter.ShareGoodsAdapter;
import com.renmevo.jiemida.utils.base.DateUtils;
import com.renmevo.jiemida.xlistview.PLA_AdapterView;
import com.renmevo.jiemida.xlistview.XListView;

import java.util.List;

public class ChatShareGoodsActivity extends BaseActivity implements PLA_AdapterView.OnItemClickListener{
	
	private static final int REQUEST_GOODS = 0;
	private static final int PAGE_SIZE = 15;

	private XListView mListView;
	/**
	 * Next page to request. It advances only when a reply brings at least one item, so after an
	 * empty page the next load-more asks for the same page again.
	 */
	private int mPage = 0;
	private ShareGoodsAdapter mAdapter;
	
	@Override
	protected void initTop() {
		// Back is turned off, so the right-side close button is the only title action that leaves
		// the screen.
		enableBack(false);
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
		mAdapter = new ShareGoodsAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}
	
	@Override
	protected void initDatas() {
		getGoodsData(mPage);
		super.initDatas();
	}
	
	/**
	 * 获取商品信息
	 */
	private void getGoodsData(int page) {
		GetProductReq goodsReq = new GetProductReq(Global.getUserInfo().getUid(),
				"daigou", page, PAGE_SIZE);
		HttpLoader.getDefault(this).getProductByUser(goodsReq,
				new GetProductHandler(this, REQUEST_GOODS));
	}
	
	
	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		
		// userData is cast without a type check, so it must be an Integer or null; null leaves
		// type at -1 and skips all handling.
		int type = -1;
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
					// Example: after two load-mores mPage is 2. A pull-down sets it to 0, the
					// reply replaces the list, and mPage becomes 1.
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

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view,
			int position, long id) {
		// The adapter index is one less than the clicked row position. Only a non-null item is
		// returned, after which the screen closes.
		GoodsItemVO goodsVO = (GoodsItemVO) mAdapter.getItem(position-1);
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
