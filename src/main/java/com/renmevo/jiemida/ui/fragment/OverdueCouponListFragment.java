/*
 * Shows cash coupons of one status in a pull-to-refresh list, fetched PAGE_SIZE at a time. The
 * status comes through the constructor and sets both the request filter and the empty-state text,
 * and page 0 is requested as soon as the view exists. Pull-down reloads page 0 and replaces the
 * list, while pull-up requests mCurrentPage and appends to it. onResponse ends the refresh
 * animation, chooses between the list and the empty view on page 0, and advances mCurrentPage only
 * when a page brought items.
 */
package com.renmevo.jiemida.ui.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.domain.bizentity.CashCouponVO;
import com.renmevo.jiemida.data.domain.bizentity.CashCouponsVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.GetCashCouponHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetCashCouponReq;
import com.renmevo.jiemida.data.http.bizinterface.GetCashCouponResp;
import com.renmevo.jiemida.ui.adapter.CouponListItemAdapter;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

public class OverdueCouponListFragment extends BaseTabFragment implements HttpResponseListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    protected View mFragmentView;
    private RelativeLayout mEmptyView;
    private PullToRefreshListView mListView;
    private CouponListItemAdapter mAdapter;
    /**
     * Passed unchanged to the request and the adapter; 2 and 3 pick the empty-state text, and
     * other values keep the layout's own text.
     */
    private int mType; //优惠券状态，已使用/已失效

    /**
     * Page to request next: set by each request and raised by one after a non-empty response, so
     * after page 0 returns items it is 1 and pull-up asks for page 1.
     */
    private int mCurrentPage; // 已经加载过数据的页数

    private static final int HTTP_GET_OVERDUE = 0x01; // 请求码


    private static final int PAGE_SIZE = 10; // 每页请求数据量

    /**
     * The status is set only through this constructor.
     */
    public OverdueCouponListFragment(int type) {
        mType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mFragmentView = inflater.inflate(R.layout.coupon_used_fragment, container, false);
        mContainLayout.addView(mFragmentView);
        return mRootFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        mAdapter = new CouponListItemAdapter(mMainActivity, mType);
        mListView.setAdapter(mAdapter);
        TextView emptyTextView = (TextView) mFragmentView.findViewById(R.id.overdue_coupon_empty_tips);
        if(mType==3){
            emptyTextView.setText(getString(R.string.no_overdue_coupon_tips));
        }else if(mType==2){
            emptyTextView.setText(getString(R.string.no_used_coupon_tips));
        }
        // The list stays hidden until the first response chooses between it and the empty view.
        mListView.setVisibility(View.GONE);
        httpRequestUsedCoupon(0);
    }

    private void initViews() {
        enableTop(false);
        mEmptyView = (RelativeLayout) mFragmentView.findViewById(R.id.overdue_coupon_empty_view);
        mListView = (PullToRefreshListView) mFragmentView.findViewById(R.id.overdue_coupon_listview);
        mListView.setOnRefreshListener(this);
    }

    /**
     * Stores the page before sending, so onResponse can tell page 0, which replaces the list, from
     * a later page, which appends.
     */
    private void httpRequestUsedCoupon(int page) {
        mCurrentPage = page;
        final GetCashCouponReq req = new GetCashCouponReq(mType,mCurrentPage, PAGE_SIZE);
        HttpLoader.getDefault(mMainActivity).getAllCoupon(req,
               new GetCashCouponHandler(this, HTTP_GET_OVERDUE));
    }

    /**
     * Ends the refresh animation from a main-thread task posted 200 ms later rather than at once.
     */
    private void stopListView() {
        if (mListView != null) {
            JMiApplication.getInstance().executeInMainThreadWithDelay(new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                }
            }, 200);
        }
    }

    @Override
    public void onResponse(int code, Object jsonObject, Object userData) {
        // userData that is not an Integer leaves type at -1 and the response is ignored.
        int type = -1;
        if(userData!=null&&userData instanceof Integer){
            type=(Integer) userData;
        }
        if (type == HTTP_GET_OVERDUE) {
            switch (code){
                case 0:
                    break;
                case 1 :{
                    stopListView();
                    if(jsonObject!=null&&jsonObject instanceof GetCashCouponResp){
                        GetCashCouponResp resp=(GetCashCouponResp)jsonObject;
                        CashCouponsVO couponVO=resp.getData();
                        if(couponVO!=null){
                            List<CashCouponVO> couponList=couponVO.getCouponList();
                            if(mCurrentPage==0){
                                // The empty view appears only for a non-null empty list; a null
                                // list on page 0 takes the else branch and shows the list view.
                                if(couponList!=null&&couponList.size()<=0){
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                }else{
                                    mEmptyView.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                }
                                if(mAdapter!=null){
                                    mAdapter.updateList(couponList);
                                }
                            }else{
                                if(mAdapter!=null){
                                    mAdapter.addList(couponList);
                                }
                            }
                            // An empty later page leaves mCurrentPage unchanged, so the next
                            // pull-up asks for the same page again.
                            if(couponList!=null&&couponList.size()>0){
                                mCurrentPage++;
                            }
                        }
                    }

                }
                    break;
                case 2:
                case 3:    {
                    stopListView();
                    // Generic failure text, replaced by the server message when that is not blank.
                    String errorString = getString(R.string.get_coupon_failure);
                    if (jsonObject != null&&jsonObject instanceof BaseResponse) {
                        final BaseResponse resp=(BaseResponse)jsonObject;
                        String moreInfo = resp.getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(getActivity(), errorString);
                }

                    break;
                default:
                    // Other codes still stop the refresh animation before the base class handles
                    // them.
                    stopListView();
                    super.onResponse(code, jsonObject, userData);
                    break;
            }

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stamps the pull-down header with the current date and time before reloading from page 0.
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        httpRequestUsedCoupon(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With nothing loaded, pull-up sends no request; it ends the refresh and shows the
        // no-more-data message.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            httpRequestUsedCoupon(mCurrentPage);
        } else {
            stopListView();
            JMiUtil.toast(mMainActivity, R.string.home_no_nore_feed);
        }
    }

}
