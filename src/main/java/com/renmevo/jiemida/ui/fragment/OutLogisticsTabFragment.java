/*
 * Hosts a tab strip over a ViewPager of OutLogisticsListFragment pages, one per entry in the
 * out_logistics_tab_name string array, and keeps the strip's per-tab counts current. Setup runs
 * from a posted Runnable: it builds the pages, wires the adapter and strip, sends a count request
 * and jumps to the tab index given in the arguments. Selecting a page, or a notifyCountChange call
 * from a page, refreshes that data and asks for the counts again. Tapping the send button fetches
 * the logistics program, whose response either opens SelectLogisticsProgramActivity for a result
 * or goes straight to the send-out screen; onActivityResult completes the first path. Both HTTP
 * results arrive in onResponse and are told apart by the integer request code handed to each
 * handler.
 */
package com.renmevo.jiemida.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsCountryVO;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;
import com.renmevo.jiemida.data.domain.bizentity.LoigisticsOrderCountVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramDescHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramDescReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramDescResp;
import com.renmevo.jiemida.data.http.bizinterface.OrderLoigisticsCountHandler;
import com.renmevo.jiemida.data.http.bizinterface.OrderLoigisticsCountReq;
import com.renmevo.jiemida.data.http.bizinterface.OrderLoigisticsCountResp;
import com.renmevo.jiemida.pageIndicator.PagerSlidingTabStrip;
import com.renmevo.jiemida.ui.activity.SelectLogisticsProgramActivity;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays three listener roles: page changes forwarded by the strip, HTTP results for both requests,
 * and count changes reported by each child list page.
 */
public class OutLogisticsTabFragment extends BaseTabFragment implements
        ViewPager.OnPageChangeListener, HttpResponseListener, OutLogisticsListFragment.ICountChangeListener{

    /**
     * Tab strip bound to mViewPager; it shows the titles and the three counts taken from the count
     * response.
     */
    private PagerSlidingTabStrip mHscV;
    /** fragment arrayList */
    private List<OutLogisticsListFragment> mOrderListFragments;
    private ViewPager mViewPager;
    private TabFragmentPagerAdapter mAdapter;
    /**
     * Static, so the titles loaded in initView are shared by every instance; the adapter's page
     * count and titles are read from it, so it must be filled before setAdapter runs.
     */
    public static CharSequence[] mTabTitle;
    /**
     * Argument key for the tab to open first; when a bundle is present but lacks the key, getInt
     * yields 0 and the first tab is chosen.
     */
    public static final String BUNDLE_INDEX = "index";

    /**
     * Tab positions in title order, matching the index each OutLogisticsListFragment is built
     * with.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_WAITING_FOR = 1;//待填单
    public static final int TAB_WAITING_FOR_PAY = 2;//待付款
    public static final int TAB_SHIPPED = 3;// 运输中
    public static final int TAB_SUCCESS = 4;// 已签收

    /**
     * These codes travel as the handler's user data and return as userData in onResponse, which
     * routes each response by them.
     */
    private static final int REQUEST_ORDER_LIST_COUNT = 0x205;// 订单统计 请求码
    private static final int REQUEST_LOGISTICS_PROGRAM_DEFAULT = 0x206;//物流方案请求码
    /**
     * Matched against requestCode in onActivityResult to pick out the program selection result.
     */
    private static final int ACTIVITY_REQUEST_SELECT_COUNTRY = 1;//选择物流方案请求码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is placed inside mContainLayout and the base root view is returned, so this
        // content sits within the frame the base class builds.
        mFragmentView = inflater.inflate(R.layout.fragment_base_order, container, false);
        mContainLayout.addView(mFragmentView);
        LogUtil.i(tag , "onCreateView,maxMemory:" + Runtime.getRuntime().maxMemory());
        return mRootFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViewById();
        // support-v4 r7's ViewPager fills its pages in setAdapter, which must not run inside the
        // fragment transaction that is creating this view (recursive executePendingTransactions).
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    private void initView() {
        enableTop(false);
        mFragmentView.findViewById(R.id.send_logistics_tv).setOnClickListener(this);
        // set title name
        mTabTitle = getResources().getStringArray(R.array.out_logistics_tab_name);
        // set data
        mOrderListFragments = new ArrayList<OutLogisticsListFragment>();
        OutLogisticsListFragment listFragment = null;
        if (mTabTitle != null) {
            // One page per title, built with its index and this fragment as its count listener; a
            // null title array leaves the list empty and the adapter with zero pages.
            for (int i = 0; i < mTabTitle.length; i++) {
                listFragment = new OutLogisticsListFragment(i,this);
                mOrderListFragments.add(listFragment);
            }
        }
        // Uses the activity's fragment manager, so the adapter adds the pages to the activity
        // rather than to this fragment's child manager.
        mAdapter = new TabFragmentPagerAdapter(getActivity().getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mHscV.orderTitle(); // 设置title
        mHscV.setViewPager(mViewPager);
        // Page changes reach onPageSelected through this listener on the strip.
        mHscV.setOnPageChangeListener(this);
        getOrderCountsHttpRequest();
        // When the index differs from the current page, setCurrentItem fires onPageSelected, which
        // refreshes that page and sends a second count request.
        Bundle bundle=getArguments();
        if(bundle!=null){
            int index=bundle.getInt(BUNDLE_INDEX);
            setPage(index);
        }
    }

    /** findViewById */
    private void findViewById() {
        mViewPager = (ViewPager) mFragmentView.findViewById(R.id.mViewPager);
        mHscV = (PagerSlidingTabStrip) mFragmentView.findViewById(R.id.mHsv);
    }

    /**
     * 获取订单的各种状态的数量
     */
    private void getOrderCountsHttpRequest(){
        // The request carries no fields; the handler returns REQUEST_ORDER_LIST_COUNT as user
        // data, so the result lands in the count branch of onResponse.
        OrderLoigisticsCountReq req = new OrderLoigisticsCountReq();
        HttpLoader.getDefault(getActivity()).getOrderLoigistcsCounts(req,
                new OrderLoigisticsCountHandler(this, REQUEST_ORDER_LIST_COUNT));
    }

    /**
     * Does nothing while mViewPager is null; an index outside 0 to pages minus one is dropped, so
     * with n pages an index of n is ignored.
     */
    public void setPage(int index){
        if(mViewPager!=null){
            if(index>=0&&index<mOrderListFragments.size()){
                mViewPager.setCurrentItem(index);
            }
        }
    }
    /**
     * Tells the page at position to refresh itself and then re-requests counts so the tab numbers
     * follow the list; an invalid position, or a call before the page list exists, does nothing.
     */
    public void updateViewOfSubFragment(int position) {
        if (mOrderListFragments != null && position >= 0
                && position < mOrderListFragments.size()) {
            mOrderListFragments.get(position).updateViewForOuterControl();
            getOrderCountsHttpRequest();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send_logistics_tv: // 发出物流
                sendDefaultRequest();
                break;
        }
        // Ids not handled above are left to the base class, which also sees the send button click.
        super.onClick(v);
    }

    /**
     * 获得物流方案，判断是否需要选择使用方案
     * 如果有国家列表则进入选择页面，否则直接使用该方案
     */
    private void sendDefaultRequest(){
        // The handler tags the response with REQUEST_LOGISTICS_PROGRAM_DEFAULT; onResponse shows a
        // wait dialog when it starts and then decides where to go from the returned program.
        GetLogisticsProgramDescReq getLogisticsProgramDescReq=new GetLogisticsProgramDescReq();
        HttpLoader.getDefault(mMainActivity).getLogisticsProgramDesc(getLogisticsProgramDescReq,
                new GetLogisticsProgramDescHandler(this,REQUEST_LOGISTICS_PROGRAM_DEFAULT));
    }



    /**
     * Required by OnPageChangeListener; only page selection is acted on.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        updateViewOfSubFragment(arg0);
    }

    /**
     * 当前页面的ViewPager的PagerAdapter
     */
    private class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt page for position, so the same page object is handed to the
            // manager each time a page is first added.
            return mOrderListFragments == null ? null : mOrderListFragments
                    .get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitle != null && position >= 0
                    && position < mTabTitle.length ? mTabTitle[position] : "";
        }

        @Override
        public int getCount() {
            // Page count follows the title array, which has as many entries as mOrderListFragments
            // once initView has run.
            return mTabTitle == null ? 0 : mTabTitle.length;
        }

        /**
         * Left empty, so pages that leave the offscreen range are not detached by the adapter and
         * keep their state.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public void onResponse(int code, Object jsonObject, Object userData) {
        // userData that is not an Integer leaves type at -1, which matches neither branch, so such
        // a response is ignored.
        int type = -1;
        if(userData!=null&&userData instanceof Integer){
            type=(Integer)userData;
        }
        if (type == REQUEST_ORDER_LIST_COUNT) {
            LogUtil.i(tag, "on response of orderlist. type = REQUEST_ORDER_LIST_COUNT");
            switch (code) {
                case 0: // 请求开始
                    break;
                case 1: // 请求返回成功
                    if(jsonObject!=null&&jsonObject instanceof OrderLoigisticsCountResp){
                        OrderLoigisticsCountResp resp = (OrderLoigisticsCountResp)jsonObject;
                        LoigisticsOrderCountVO orderCountVo = resp.getData();
                        if (orderCountVo!= null) {
                            // Only three counts go to the strip, in the order weigh, pay, ship.
                            mHscV.setNum(orderCountVo.getWeighCount(),
                                    orderCountVo.getPayCount(), orderCountVo.getShipCount());
                        } else {
                            // A success that carries no data shows the server's message instead.
                            JMiUtil.toast(getActivity(), resp.getMoreInfo());
                        }
                    }else{
                        LogUtil.e(tag, "jsonObject is null");
                    }

                    break;
                // Codes 2 and 3 are handled alike; the server message is toasted only when it is
                // not blank, otherwise nothing is shown.
                case 2:
                case 3:
                    if (jsonObject != null&&jsonObject instanceof BaseResponse) {
                            String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
                            if (StringUtil.isNotBlank(moreInfo)) {
                                JMiUtil.toast(getActivity(), moreInfo);
                            }
                    }
                    break;
                default:
                    // Other codes are left to the base class.
                    super.onResponse(code, jsonObject, userData);
                    break;
            }
        }else if(type == REQUEST_LOGISTICS_PROGRAM_DEFAULT){
            switch (code) {
                case 0: // 请求开始
                    // The wait dialog opened here is closed in every other case of this switch, so
                    // each outcome of the request dismisses it.
                    DialogUtil.showWaitDialog(mMainActivity);
                    break;
                case 1: // 请求返回成功
                    DialogUtil.cancelWaitDialog();
                    if (jsonObject != null&&jsonObject instanceof GetLogisticsProgramDescResp) {
                        final LogisticsProgramVO logisticsProgramVO = ((GetLogisticsProgramDescResp) jsonObject).getData();
                        if (logisticsProgramVO == null) {
                            LogUtil.e(tag,"LOGISTICS_PROGRAM_DEFAULT response data null");
                            JMiUtil.toast(mMainActivity,R.string.logistics_failure);
                            // Leaves the switch, skipping the routing below.
                            break;
                        }
                        List<LogisticsCountryVO> countryLists = logisticsProgramVO.getCountrys();
                        // A non-empty country list sends the user to pick a program first;
                        // otherwise the returned program goes straight to the send-out screen with
                        // null for the other two arguments.
                        if(countryLists!=null&&countryLists.size()>0){//判读哪种发出物流
                            goSelectLogisticsProgramActivity();
                        }else{
                            IntentManager.goSendOutLogisticsFragmentActivity(mMainActivity,null,null, logisticsProgramVO);
                        }
                    }else{
                        LogUtil.e(tag,"LOGISTICS_PROGRAM_DEFAULT response null");
                        JMiUtil.toast(mMainActivity,R.string.logistics_failure);
                    }
                    break;
                case 2:
                case 3:
                    DialogUtil.cancelWaitDialog();
                    // Falls back to the generic failure text when the response has no non-blank
                    // message.
                    String errorString = getString(R.string.logistics_failure);
                    if (jsonObject != null&&jsonObject instanceof BaseResponse) {
                        String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(mMainActivity, errorString);
                    break;
                default:
                    DialogUtil.cancelWaitDialog();
                    super.onResponse(code, jsonObject, userData);
                    break;
            }
        }
    }

    private void goSelectLogisticsProgramActivity() {
        final Intent intent=new Intent(getActivity(), SelectLogisticsProgramActivity.class);
       // Started from the fragment, so the result returns to this fragment's onActivityResult
       // under ACTIVITY_REQUEST_SELECT_COUNTRY.
       startActivityForResult(intent,ACTIVITY_REQUEST_SELECT_COUNTRY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(ACTIVITY_REQUEST_SELECT_COUNTRY==requestCode){
            switch (resultCode){
                case Activity.RESULT_OK://选择物流方案后返回
                    if(data!=null){
                       // The picked program comes from the logistics_program_vo extra; a missing
                       // or wrong-typed value, or a result other than RESULT_OK, ends the flow
                       // with no message.
                       final Serializable logisticsProgramVOObj =data.getSerializableExtra("logistics_program_vo");
                        if(logisticsProgramVOObj!=null&&logisticsProgramVOObj instanceof LogisticsProgramVO){
                            IntentManager.goSendOutLogisticsFragmentActivity(mMainActivity, null, null, (LogisticsProgramVO) logisticsProgramVOObj);
                        }
                    }
                    break;
            }
        }
        // The base class receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void notifyCountChange() {
        // Called by a child page when its data changes; only the counts are requested again, and
        // the page is not refreshed from here.
        getOrderCountsHttpRequest();
    }
}
