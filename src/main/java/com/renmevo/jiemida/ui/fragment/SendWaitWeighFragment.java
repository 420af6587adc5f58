/*
 * Shows one send-logistics order's details and drives its payments. onViewCreated sets what is
 * visible from the order status and the waitWeight flag, then requests the details. The details
 * response, tagged LOGISTICS_MESSAGE, caches the fees and the phone and calls fillInfo. The pay,
 * duty and duty-notice buttons each send a request whose handler carries its own constant, and
 * onResponse routes on that constant. Pay and duty successes hand the returned OrderVO to aliPay,
 * whose callback is posted back through mHandler. A chosen coupon comes back through
 * onActivityResult, which recomputes the total and stores the coupon id for the next pay request.
 */
package com.renmevo.jiemida.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.domain.bean.ELoigisticsOrderStatus;
import com.renmevo.jiemida.data.domain.bizentity.AddressVO;
import com.renmevo.jiemida.data.domain.bizentity.OrderVO;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;
import com.renmevo.jiemida.data.domain.bizentity.SendLogisticsMessageVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsDutyHandler;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsDutyReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsDutyResp;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsReceiveDutyHandler;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsReceiveDutyReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsReceiveDutyResp;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsSignHandler;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsSignReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsSignResp;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsMessageHandler;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsMessageResp;
import com.renmevo.jiemida.pay.IPayCB;
import com.renmevo.jiemida.pay.alipay.AlipayUtils;
import com.renmevo.jiemida.pay.alipay.common.Result;
import com.renmevo.jiemida.ui.activity.ChooseCouponActivity;
import com.renmevo.jiemida.ui.adapter.AddOrderMessageAdpater;
import com.renmevo.jiemida.ui.adapter.SimpleProductAdapter;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.ui.widget.LSTopBar;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

public class SendWaitWeighFragment extends BaseTabFragment implements LSTopBar.OnBackListener,HttpResponseListener {
	

	
	/**
	 * Request tags passed to each handler and returned as userData, so onResponse can tell which
	 * of the four requests a callback belongs to; the values only need to stay distinct.
	 */
	private static final int LOGISTICS_MESSAGE = 1;
	private static final int LOGISTICS_PRICE = 2;
	private static final int LOGISTICS_DUTY = 3;
	private static final int LOGISTICS_RECEIVE_DUTY = 4;
	
	/**
	 * Request code for ChooseCouponActivity; onActivityResult reacts only to this code.
	 */
	static final private int REQUEST_CHOOSE_COUPON_CODE = 112; // 点击代金券传值到 代金券页面
	
	/**
	 * Created in onViewCreated, so submit must not run before the view exists.
	 */
	protected Handler mHandler;
	private String mOrderId;
	/**
	 * Starts as an empty string so the many equals checks work when setOrderStatus was never
	 * called; an empty status matches no enum value and takes every else branch.
	 */
	private String mOrderStatus ="";

	/**
	 * True by default: the weigh title, the waiting message and the placeholder weight and price
	 * are shown, and the bottom buttons are hidden, whatever the order status is.
	 */
	private boolean waitWeight=true;

	
	//下面这几个是控件们
	private LinearLayout mMainLayout;
	private LinearLayout mMoreInfoLayout;
	private LinearLayout mDutyLayout;
	private RelativeLayout mBottomLayout;
	private LinearLayout mDutyDisplayLayout;
	private LinearLayout mCouponLayout;
	private View mDutyTopV;
	private View mCouponTopV;
 
	private Button mLogisticsFeeBtn;
	private Button mComplaintBtn;
	private TextView mLogisticsNumTV;
	private TextView mCourierCompanyTV;
	private TextView mExpressNoTV;
	private TextView mAddServicesCostTV;
	private TextView mDutyPriceTV;
	private TextView mLogisticsPriceTV;
	private TextView mTotalPriceTV;
	private TextView mCouponCostTV;
	private TextView mDutyDisplayTV;
	private ImageView mCouponRightIV;
	
	
	private TextView mReceiveNameTV;
	private TextView mReceiveAddressTV;
	private TextView mReceivePhoneTV;
	private TextView mProductWeightTV;
	private TextView mMessageTV;
	private TextView mWareHouseAddressTV;
	
	private TextView mProductName;
	private TextView mProductNumTextView;
	private ImageView mProductDownIv;
	private RelativeLayout productLl;
	private ListView productListView;
	private View productListLine;
	
	private TextView remark;
	private ListView messageListView;
	private View messageTv;
	private TextView mTvTextView;
	private ImageView moreMsgIv;
	//end控件
	
	
	private boolean mMoreInfoFlag = true;
	private boolean productListClose = true;
	private AddOrderMessageAdpater addOrderMessageAdpater;

	/**
	 * Filled from the order address in the details response, empty when that address is absent; it
	 * is both shown as the receiver phone and sent with the duty notice.
	 */
	private String mOrderPhoneString; //目前读的是地址的电话
	private IWaitWeighFragmentListener mListener;
	private OrderVO mOrderVO;
	private static final String PAY_TYPE_ALI = "ALIPAY"; // 支付宝
	/**
	 * Stays null until a coupon with a positive amount is chosen; it is sent as is with the pay
	 * request.
	 */
	private String mCouponID;
	/**
	 * Cached from the details response so onActivityResult can recompute the total without another
	 * request; both are 0 until that response arrives.
	 */
	private double mLogisticsfee;
	private double mJmVASFee;


	/**
	 * Implemented by the host; the back button on the top bar calls it instead of closing anything
	 * itself.
	 */
	public interface IWaitWeighFragmentListener {
		public void notifyBackFromWaitWeighFragment();
	}
	
    /**
     * The listener must be non-null, because onBack calls it without a check.
     */
    public SendWaitWeighFragment(String orderID,IWaitWeighFragmentListener listener) {
    	
		mOrderId = orderID;
		mListener = listener;
	}
    
    /**
     * The setters only take effect if called before onViewCreated, since initViews and
     * orderDetailsHttpRequest read these fields there.
     */
    public void setOrderId(String orderID){
    	mOrderId=orderID;
    }
    public void setWaitWeight(boolean bl){
    	waitWeight=bl;
    }
    
    public void setOrderStatus(String s){
    	mOrderStatus=s;
    }

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated into the base class's container, and the base class's root view
		// is returned instead of the inflated layout.
		super.onCreateView(inflater, container, savedInstanceState);
		mFragmentView = inflater.inflate(R.layout.send_activity_wait_weigh,
				container, false);
		mContainLayout.addView(mFragmentView);

		return mRootFragmentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// findViews must run first, because initViews and everything after it use the fields it
		// fills.
		findViews();
		initViews();
		mHandler = new Handler();
		
		if(waitWeight){
			 getmTopBar().enableNormalTitle(true, R.string.wait_weight);
		}else{
			 getmTopBar().enableNormalTitle(true, R.string.logistics_order_message); 
		}
		getmTopBar().enableBack(true);
		getmTopBar().setOnBackListener(this);
		// Kept invisible until a details response with status 1 arrives, so empty fields are not
		// shown while loading or after a failure.
		mMainLayout.setVisibility(View.INVISIBLE);
		orderDetailsHttpRequest();
	}
	
	/**
	 * Every lookup goes through mFragmentView, so this depends on onCreateView having inflated it.
	 */
	private void findViews(){
		mMainLayout = (LinearLayout)mFragmentView.findViewById(R.id.order_details_layout);
		mMoreInfoLayout = (LinearLayout)mFragmentView.findViewById(R.id.more_info_layout);
		mDutyLayout = (LinearLayout)mFragmentView.findViewById(R.id.duty_ll);
		mBottomLayout = (RelativeLayout)mFragmentView.findViewById(R.id.btn_rl);
		mDutyDisplayLayout = (LinearLayout)mFragmentView.findViewById(R.id.duty_display_ll);
		mCouponLayout = (LinearLayout)mFragmentView.findViewById(R.id.coupon_ll);
		mDutyTopV = mFragmentView.findViewById(R.id.duty_top_line);
		mCouponTopV= mFragmentView.findViewById(R.id.coupon_top_line);
		
		mLogisticsFeeBtn = (Button)mFragmentView.findViewById(R.id.logistics_fee);
		mComplaintBtn = (Button)mFragmentView.findViewById(R.id.complaint);
		mLogisticsNumTV = (TextView)mFragmentView.findViewById(R.id.tv_logistics_num);
		mCourierCompanyTV = (TextView)mFragmentView.findViewById(R.id.tv_courier_company);
		mExpressNoTV = (TextView)mFragmentView.findViewById(R.id.tv_express_no);
		mAddServicesCostTV = (TextView)mFragmentView.findViewById(R.id.tv_add_services_cost);
		mDutyPriceTV = (TextView)mFragmentView.findViewById(R.id.duty_price);
		mLogisticsPriceTV = (TextView)mFragmentView.findViewById(R.id.logistics_price);
		mTotalPriceTV= (TextView)mFragmentView.findViewById(R.id.tv_total);
		mCouponCostTV =(TextView)mFragmentView.findViewById(R.id.tv_coupon_cost);
		mDutyDisplayTV = (TextView)mFragmentView.findViewById(R.id.tv_duty_cost);
		mReceiveNameTV = (TextView)mFragmentView.findViewById(R.id.receive_name);
		mReceiveAddressTV = (TextView)mFragmentView.findViewById(R.id.receive_address);
		mReceivePhoneTV = (TextView)mFragmentView.findViewById(R.id.receive_phone);
		mProductWeightTV = (TextView)mFragmentView.findViewById(R.id.weight);
		mMessageTV = (TextView)mFragmentView.findViewById(R.id.message);
		mWareHouseAddressTV = (TextView)mFragmentView.findViewById(R.id.tv_warehouse_address);
		
		mProductName = (TextView)mFragmentView.findViewById(R.id.product_name);
		mProductNumTextView=(TextView)mFragmentView.findViewById(R.id.product_number_text);
		mProductDownIv=(ImageView)mFragmentView.findViewById(R.id.product_iv);
		mCouponRightIV=(ImageView)mFragmentView.findViewById(R.id.coupon_right_iv);
		productLl =(RelativeLayout)mFragmentView.findViewById(R.id.product_rl); 
		productListView = (ListView)mFragmentView.findViewById(R.id.product_list);
		productListLine = (View)mFragmentView.findViewById(R.id.product_list_line);
		
		remark =(TextView)mFragmentView.findViewById(R.id.remark); 
		messageListView = (ListView) mFragmentView.findViewById(R.id.message_list);
		messageTv = (TextView)mFragmentView.findViewById(R.id.message_t);
		mTvTextView = (TextView)mFragmentView.findViewById(R.id.tv_text);
		moreMsgIv = (ImageView)mFragmentView.findViewById(R.id.more_message_img);
		
	}	
	
	/**
	 * Works only from mOrderStatus and waitWeight; values shown here are later replaced by
	 * fillInfo once the details arrive.
	 */
	protected void initViews() {
		if(mOrderStatus.equals(ELoigisticsOrderStatus.DUTY.toString()) ||mOrderStatus.equals(ELoigisticsOrderStatus.SHIPPED.toString())  ||mOrderStatus.equals(ELoigisticsOrderStatus.SUCCESS.toString())){
			// mMoreInfoFlag true means the extra-info panel is hidden; the more_message_ll click
			// reads the flag to decide which way to toggle.
			mMoreInfoFlag = true;
			mMoreInfoLayout.setVisibility(View.GONE);
		}else{
			mMoreInfoFlag = false;
			mMoreInfoLayout.setVisibility(View.VISIBLE);
		}
		
		if(mOrderStatus.equals(ELoigisticsOrderStatus.DUTY.toString())){
			mDutyLayout.setVisibility(View.VISIBLE);
		}else{
			mDutyLayout.setVisibility(View.GONE);
		}
		
		// waitWeight alone is enough to force the waiting layout, so an order in any status still
		// shows as waiting for weigh while the flag is true.
		if(mOrderStatus.equals(ELoigisticsOrderStatus.WAITING_FOR_WEIGH.toString())||waitWeight){
			mMessageTV.setVisibility(View.VISIBLE);
			mBottomLayout.setVisibility(View.GONE);
		}else{
			mMessageTV.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.VISIBLE);
		}
		
		// Payment is offered only for WAITING_FOR_PAY; every other status gets the complaint
		// button in its place.
		if(mOrderStatus.equals(ELoigisticsOrderStatus.WAITING_FOR_PAY.toString())){
			mLogisticsFeeBtn.setVisibility(View.VISIBLE);
			mComplaintBtn.setVisibility(View.GONE);
		}else{
			mLogisticsFeeBtn.setVisibility(View.GONE);
			mComplaintBtn.setVisibility(View.VISIBLE);
		}
		
		if(mOrderStatus.equals(ELoigisticsOrderStatus.SUCCESS.toString())){
			mDutyDisplayLayout.setVisibility(View.VISIBLE);
			mDutyTopV.setVisibility(View.VISIBLE);
		}else{
			mDutyDisplayLayout.setVisibility(View.GONE);
			mDutyTopV.setVisibility(View.GONE);
		}
		
		// Only in WAITING_FOR_PAY is the coupon row clickable and marked with the arrow. In
		// SHIPPED, DUTY and SUCCESS it is shown read-only, and fillInfo fills it with the coupon
		// that was used.
		if(mOrderStatus.equals(ELoigisticsOrderStatus.WAITING_FOR_PAY.toString())){
			mCouponLayout.setVisibility(View.VISIBLE);
			mCouponTopV.setVisibility(View.VISIBLE);
			mCouponRightIV.setVisibility(View.VISIBLE);
			mCouponCostTV.setText(getString(R.string.please_choose_cash_coupon));
			mCouponLayout.setOnClickListener(this);
		}else if(mOrderStatus.equals(ELoigisticsOrderStatus.SHIPPED.toString()) || mOrderStatus.equals(ELoigisticsOrderStatus.DUTY.toString())  || mOrderStatus.equals(ELoigisticsOrderStatus.SUCCESS.toString())){
			mCouponLayout.setVisibility(View.VISIBLE);
			mCouponTopV.setVisibility(View.VISIBLE);
			mCouponRightIV.setVisibility(View.GONE);
		}else{
			mCouponLayout.setVisibility(View.GONE);
			mCouponTopV.setVisibility(View.GONE);
		}
		// In DUTY the total line shows the duty alone, matching the DUTY branch of the total in
		// fillInfo.
		if(mOrderStatus.equals(ELoigisticsOrderStatus.DUTY.toString())){
			mTvTextView.setText(R.string.order_detail_actural_pay);
		}else{
			mTvTextView.setText(R.string.total);
		}
		// The fragment itself is the click listener, so every button lands in onClick and is told
		// apart by view id.
		mLogisticsFeeBtn.setOnClickListener(this);
		mComplaintBtn.setOnClickListener(this);
		mFragmentView.findViewById(R.id.copy).setOnClickListener(this);
		
		mFragmentView.findViewById(R.id.more_message_ll).setOnClickListener(this);
		mFragmentView.findViewById(R.id.duty_btn).setOnClickListener(this);
		mFragmentView.findViewById(R.id.receive_duty_btn).setOnClickListener(this);
	}
	
	

	/***********************************************************/
	/*************************** http **************************/
	/***********************************************************/
	private void orderDetailsHttpRequest(){
		// Its response comes back through onResponse with LOGISTICS_MESSAGE and drives the whole
		// screen.
		SendLogisticsMessageReq logisticsMessageReq=new SendLogisticsMessageReq(mOrderId);
		HttpLoader.getDefault(getActivity()).getSendLogisticsMessage(logisticsMessageReq, new SendLogisticsMessageHandler(this, LOGISTICS_MESSAGE));
	}
	
	private void orderPriceHttpRequest(){
		// Always asks for Alipay and sends the chosen coupon id, or null when none was chosen; a
		// success leads straight to aliPay.
		LogisticsSignReq req = new LogisticsSignReq(mOrderId, PAY_TYPE_ALI , mCouponID);
		HttpLoader.getDefault(getActivity()).SignLogistics(req, new LogisticsSignHandler(this, LOGISTICS_PRICE));
	}
	
	private void dutyPayHttpRequest(){
		// Pays the duty through Alipay; its success also ends in aliPay, using the OrderVO
		// returned for the duty.
		LogisticsDutyReq req = new LogisticsDutyReq(mOrderId, PAY_TYPE_ALI);
		HttpLoader.getDefault(getActivity()).dutyLogistics(req, new LogisticsDutyHandler(this, LOGISTICS_DUTY));
	}
	
	private void dutyNofifyHttpRequest(){
		// Sends nothing when the phone is empty, which is the case before the details response or
		// when the order has no address; the button click then has no visible effect.
		if(!StringUtil.isEmpty(mOrderPhoneString)){
			LogisticsReceiveDutyReq req = new LogisticsReceiveDutyReq(mOrderId, mOrderPhoneString);
			HttpLoader.getDefault(getActivity()).receivedutyLogistics(req, new LogisticsReceiveDutyHandler(this, LOGISTICS_RECEIVE_DUTY));
		}
	}
	/***********************************************************/
	/*************************** util **************************/
	/***********************************************************/
	private void fillInfo(final SendLogisticsMessageVO logisticsMessageVO){
		// A null value only logs, and every field keeps what initViews or the layout set.
		if(logisticsMessageVO==null){
			LogUtil.e(tag, "[fillinfo] errorlogisticsMessageVO is null");
		}else{
			mWareHouseAddressTV.setText(logisticsMessageVO.getStoreAddress());
			mLogisticsNumTV.setText(logisticsMessageVO.getHawbno());
			mCourierCompanyTV.setText(logisticsMessageVO.getSendCompany());
			mExpressNoTV.setText(logisticsMessageVO.getPreExpress());
			
			mReceiveNameTV.setText(logisticsMessageVO.getIdName());	
			mReceiveAddressTV.setText(logisticsMessageVO.getAddress());
			// Reads the field cached by onResponse, so onResponse must set mOrderPhoneString
			// before calling this.
			mReceivePhoneTV.setText(mOrderPhoneString);
			mAddServicesCostTV.setText(getString(R.string.logistics_fee,logisticsMessageVO.getJmVASFee()));
			//add logistics information
            if(mOrderStatus.equals(ELoigisticsOrderStatus.SHIPPED.toString()) || mOrderStatus.equals(ELoigisticsOrderStatus.SUCCESS.toString())){
            	// The tracking list appears only for SHIPPED or SUCCESS orders with at least one
            	// entry; otherwise the list views keep their layout visibility.
            	if(logisticsMessageVO.getLogisticsInfos() != null && logisticsMessageVO.getLogisticsInfos().size()>0){
            		messageTv.setVisibility(View.VISIBLE);
            		messageListView.setVisibility(View.VISIBLE);
            		addOrderMessageAdpater = new AddOrderMessageAdpater(getActivity(), 0,logisticsMessageVO.getLogisticsInfos());
            		messageListView.setAdapter(addOrderMessageAdpater);
            	}
            }    	          	

            //add duty information
            if(logisticsMessageVO.getDuty() > 0){
            	String dutyString = getActivity().getString(R.string.logistics_fee,logisticsMessageVO.getDuty());
            	mDutyPriceTV.setText(Html.fromHtml(dutyString));
            	mDutyDisplayTV.setText(dutyString);
            	
            }

            //add remark information
            if(StringUtil.isNotBlank(logisticsMessageVO.getRemark())){
            	remark.setText(logisticsMessageVO.getRemark());
            }else{
            	remark.setText(getString(R.string.null_string));
            }
            
            //add product list information
            List<ProductVO> plist = logisticsMessageVO.getProducts();
			// With products, the first product's name is shown with a count; with two or more, the
			// etc string is put in front of it.
			if(plist != null && plist.size() > 0){
				mProductName.setVisibility(View.VISIBLE);
				mProductDownIv.setVisibility(View.VISIBLE);
				mProductNumTextView.setVisibility(View.VISIBLE);
				productListLine.setVisibility(View.GONE);
				productListView.setVisibility(View.GONE);

				String productName = plist.get(0).getName();
				mProductName.setText(productName);
				Drawable dra= getActivity().getResources().getDrawable(R.drawable.direction_up); 
				dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());   
				mProductDownIv.setImageDrawable(dra);
				
				String numString = String.format(getActivity().getResources().getString(R.string.num_product_text), plist.size());
				if(plist.size()>1){
					numString = getString(R.string.etc_string)+numString;
				}
				mProductNumTextView.setText(numString);
				productListView.setAdapter(new SimpleProductAdapter(mMainActivity, plist));
				// Toggles the full product list. productListClose starts true, so the first tap
				// shows the list with the down arrow, and the next tap hides it and restores the
				// up arrow.
				productLl.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Drawable dra=null;
						if(productListClose){
							dra= getActivity().getResources().getDrawable(R.drawable.direction_down);	
							productListLine.setVisibility(View.VISIBLE);
							productListView.setVisibility(View.VISIBLE);
						}else{
							dra = getActivity().getResources().getDrawable(R.drawable.direction_up);
							productListLine.setVisibility(View.GONE);
							productListView.setVisibility(View.GONE);
						}
						productListClose = !productListClose;
						dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());   
						mProductDownIv.setImageDrawable(dra);
					}
				});
			}else{
				mProductDownIv.setVisibility(View.INVISIBLE);
				mProductName.setText("");
				mProductNumTextView.setVisibility(View.INVISIBLE);
			}
			
			//add weight information
			if(mOrderStatus.equals(ELoigisticsOrderStatus.WAITING_FOR_WEIGH.toString())||waitWeight){
				mProductWeightTV.setText(getString(R.string.wait_weight));
				mLogisticsPriceTV.setText(getString(R.string.comput_after_wait_weight));
				mMessageTV.setVisibility(View.VISIBLE);
			}
			else{
				mProductWeightTV.setText(Html.fromHtml(getActivity().getString(R.string.logistics_weigh,logisticsMessageVO.getFinalWeight())));
				mLogisticsPriceTV.setText(Html.fromHtml(getActivity().getString(R.string.logistics_fee,logisticsMessageVO.getJmLogisticsfee())));			

				mMessageTV.setVisibility(View.GONE);
			}
			
			//add total information   mCouponCostTV
			double total=0.0;
			// Only WAITING_FOR_PAY leaves the coupon out, since the coupon is picked later in
			// onActivityResult. For example, VAS 5 and logistics 20 give 25.
			if(mOrderStatus.equals(ELoigisticsOrderStatus.WAITING_FOR_PAY.toString())){
				total=logisticsMessageVO.getJmVASFee() + logisticsMessageVO.getJmLogisticsfee();
			}
			else if(mOrderStatus.equals(ELoigisticsOrderStatus.SHIPPED.toString())){
				double couponCost=logisticsMessageVO.getCashCouponMoney();
				total=logisticsMessageVO.getJmLogisticsfee() - couponCost;
				if(total < 0){
					total = 0;
				}
				total=total+logisticsMessageVO.getJmVASFee();
			}
			else if(mOrderStatus.equals(ELoigisticsOrderStatus.DUTY.toString())){
				total=logisticsMessageVO.getDuty();
			}
			else{
				double couponCost=logisticsMessageVO.getCashCouponMoney();
				total=logisticsMessageVO.getJmLogisticsfee() - couponCost;
				if(total < 0){
					total = 0;
				}
				total = total + logisticsMessageVO.getJmVASFee()+logisticsMessageVO.getDuty();

			}
			// The shown total never drops below 0.01, even when the fees are all zero.
			if(total < 0.01){
				total = 0.01;
			}
			mTotalPriceTV.setText(String.valueOf(Html
					.fromHtml(getActivity().getString(R.string.logistics_fee,
							JMiUtil.getDoubleValue(total) ))));		
			
			// Outside WAITING_FOR_PAY the coupon line shows the amount actually applied, capped at
			// the logistics fee. For example, coupon 30 and logistics 20 show 20, and a coupon of
			// 0 shows the no-coupon text.
			if(!mOrderStatus.equals(ELoigisticsOrderStatus.WAITING_FOR_PAY.toString())){
				double couponCost=logisticsMessageVO.getCashCouponMoney();
				if(couponCost > 0){
					if(couponCost > logisticsMessageVO.getJmLogisticsfee()){
						couponCost = logisticsMessageVO.getJmLogisticsfee();
					}
					mCouponCostTV.setText(Html
							.fromHtml(getActivity().getString(
									R.string.used_coupon_fee,
									JMiUtil.getDoubleValue(couponCost))));
				}else{
					mCouponCostTV.setText(getString(R.string.not_use_coupon));
				}
	    	}
		}
	}

	
	/***********************************************************/
	/*********************** override method *******************/
	/***********************************************************/
	@Override
	public void onClick(View v) {
		// Each case handles one view id; the coupon_ll case can only come up in WAITING_FOR_PAY,
		// because initViews registers that listener in no other status.
		switch (v.getId()) {
		case R.id.logistics_fee:
			orderPriceHttpRequest();
			break;
		// Copies the warehouse address as currently shown, which is the response value once
		// fillInfo has run.
		case R.id.copy:
			ClipboardManager clipboard = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(getActivity().getResources()
					.getText(R.string.logistics_copy_address_su),
					mWareHouseAddressTV.getText());
			clipboard.setPrimaryClip(clip);

			JMiUtil.toast(getActivity(), R.string.logistics_copy_address_su);
			break;
        case R.id.duty_btn:
           dutyPayHttpRequest();
		   break;
        case R.id.receive_duty_btn:
           dutyNofifyHttpRequest();
		   break;
        case R.id.more_message_ll:
        	// The flag is true while the panel is hidden, so the tap shows it with the down arrow;
        	// the flag is then flipped for the next tap.
        	if(mMoreInfoFlag){
        		moreMsgIv.setBackgroundResource(R.drawable.direction_down);
        		mMoreInfoLayout.setVisibility(View.VISIBLE);	
        	}else{
        		moreMsgIv.setBackgroundResource(R.drawable.direction_up);
        		mMoreInfoLayout.setVisibility(View.GONE);
        	}
        	mMoreInfoFlag = !mMoreInfoFlag;
			break;
        case R.id.coupon_ll:
        	  Intent intent = new Intent(getActivity(), ChooseCouponActivity.class);
        	  startActivityForResult(intent, REQUEST_CHOOSE_COUPON_CODE);
		    break;
        case R.id.complaint:
			IntentManager.goLogisticsExceptionActivity(getActivity(), mOrderId);
			break;
		default:
			break;
		}
		// Every click is also passed to the base class after the switch, including the ids handled
		// here.
		super.onClick(v);
	}


	@Override
	public void onBack() {
		mListener.notifyBackFromWaitWeighFragment();
	}

	@Override
	public void onResponse(int status, Object responseObject, Object userData) {
		// Each handler was built with one of the LOGISTICS_ constants, so userData is always one
		// of those four values, and the type tests below choose the branch.
		Integer type=(Integer)userData;
		if(type==LOGISTICS_MESSAGE){
			switch (status) {
			// For the requests below, status 0 shows the wait dialog, every other status cancels
			// it, and 1 is handled as success.
			case 0:
				DialogUtil.showWaitDialog(getActivity());
				break;
			case 1:
				DialogUtil.cancelWaitDialog();	
				mMainLayout.setVisibility(View.VISIBLE);
				
				if(responseObject != null && (responseObject instanceof SendLogisticsMessageResp)){
					SendLogisticsMessageResp resp = (SendLogisticsMessageResp) responseObject;
					SendLogisticsMessageVO logisticsMessageVO = resp.getData();	
					if(logisticsMessageVO != null){				
	                    // The fees and the phone are cached before fillInfo, because fillInfo
	                    // shows the phone and onActivityResult later needs the fees.
	                    mLogisticsfee = logisticsMessageVO.getJmLogisticsfee();
	                    mJmVASFee = logisticsMessageVO.getJmVASFee();
	                    
	                    AddressVO vo = logisticsMessageVO.getOrderAddress();
	                    if(vo == null){
	                    	mOrderPhoneString = "";
	                    }else{
	                    	mOrderPhoneString = vo.getPhone();
	                    }
						fillInfo(logisticsMessageVO);
					}
				}
				break;
			// Statuses 2 and 3 show the server's moreInfo text when there is one, else a fixed
			// failure message.
			case 2:
			case 3:
				DialogUtil.cancelWaitDialog();
				String errorString = getString(R.string.get_logistics_message_failure);		
		         if( responseObject != null && ( responseObject instanceof BaseResponse)){

		        	 BaseResponse resp = (BaseResponse) responseObject;
	            	 String moreInfo = resp.getMoreInfo();	            	 
	            	 if(StringUtil.isNotBlank(moreInfo)){
	            		 errorString = moreInfo;
	            	 }
	            	 
		         }	            
	             JMiUtil.toast(getActivity(),errorString);	
				break;
			default:
				DialogUtil.cancelWaitDialog();
				// Other statuses of the details request go to the base class; the price and duty
				// branches show a fixed failure toast instead.
				super.onResponse(status, responseObject, userData);
				break;
			}
		}
		else if(type==LOGISTICS_PRICE){
			switch (status) {
			case 0:
				DialogUtil.showWaitDialog(getActivity());
				break;
			case 1:
				DialogUtil.cancelWaitDialog();
				if(responseObject != null && responseObject instanceof LogisticsSignResp){
					LogisticsSignResp resp = (LogisticsSignResp) responseObject;
					OrderVO orderVo = resp.getData();
					if(orderVo != null){
						mOrderVO = orderVo;
						// mOrderVO must be set before aliPay, which reads the field instead of
						// taking a parameter.
						aliPay();
					}
				}
				break;
			case 2:
			case 3:
				DialogUtil.cancelWaitDialog();
				String errorString = getString(R.string.pay_fail);		
		         if( responseObject != null && ( responseObject instanceof BaseResponse)){

		        	 BaseResponse resp = (BaseResponse) responseObject;
	            	 String moreInfo = resp.getMoreInfo();	            	 
	            	 if(StringUtil.isNotBlank(moreInfo)){
	            		 errorString = moreInfo;
	            	 }
	            	 
		         }	            
	             JMiUtil.toast(getActivity(),errorString);	
				break;
			default:
				DialogUtil.cancelWaitDialog();
				JMiUtil.toast(getActivity(),R.string.pay_fail);
				
				break;
			}
		}
		else if(type==LOGISTICS_DUTY){
			switch (status) {
			case 0:
				DialogUtil.showWaitDialog(getActivity());
				break;
			case 1:
				DialogUtil.cancelWaitDialog();
				if(responseObject != null && responseObject instanceof LogisticsDutyResp){
					LogisticsDutyResp resp = (LogisticsDutyResp) responseObject;
					OrderVO orderVo = resp.getData();
					if(orderVo != null){
						mOrderVO = orderVo;
						// The duty payment uses the same Alipay path as the logistics fee, with
						// the duty's OrderVO replacing any earlier one.
						aliPay();
					}
				}
				break;
			case 2:
			case 3:
				DialogUtil.cancelWaitDialog();
				String errorString = getString(R.string.pay_duty_fail);		
		         if( responseObject != null && ( responseObject instanceof BaseResponse)){

		        	 BaseResponse resp = (BaseResponse) responseObject;
	            	 String moreInfo = resp.getMoreInfo();	            	 
	            	 if(StringUtil.isNotBlank(moreInfo)){
	            		 errorString = moreInfo;
	            	 }
	            	 
		         }	            
	             JMiUtil.toast(getActivity(),errorString);	
				break;
			default:
				DialogUtil.cancelWaitDialog();
				JMiUtil.toast(getActivity(),R.string.pay_duty_fail);
				
				break;
			}
		}
		
		else if(type==LOGISTICS_RECEIVE_DUTY){
			// No wait dialog is shown for the duty notice, so status 0 does nothing; status 4 gets
			// its own network message.
			switch (status) {
			case 0:
				break;
			case 1:
				boolean status2=false;
				if(responseObject != null && responseObject instanceof LogisticsReceiveDutyResp){
					LogisticsReceiveDutyResp resp = (LogisticsReceiveDutyResp) responseObject;
					// Success needs a data value equal to TRUE, so a null or false value shows the
					// failure toast.
					status2= Boolean.TRUE.equals(resp.getData());
				}
				if(status2 == true){
					JMiUtil.toast(getActivity(), R.string.logistics_duty_receive_success);
				}else{
					JMiUtil.toast(getActivity(), R.string.logistics_duty_receive_fail);
				}
				break;
			case 2:
			case 3:
				String errorString = getString(R.string.logistics_duty_receive_fail);		
		         if( responseObject != null && ( responseObject instanceof BaseResponse)){

		        	 BaseResponse resp = (BaseResponse) responseObject;
	            	 String moreInfo = resp.getMoreInfo();	            	 
	            	 if(StringUtil.isNotBlank(moreInfo)){
	            		 errorString = moreInfo;
	            	 }
	            	 
		         }	            
	             JMiUtil.toast(getActivity(),errorString);	
				break;
			case 4:
				JMiUtil.toast(getActivity(), R.string.common_network_unavaiable);
				break;
			default:
				JMiUtil.toast(getActivity(), R.string.logistics_duty_receive_fail);
				break;
			}
		}
	}
	
	private void aliPay() {

		// The callback may arrive on whichever thread the pay code uses, so its work is posted
		// through mHandler; it needs onViewCreated to have run.
		AlipayUtils.processPay(getActivity(), mOrderVO, new IPayCB() {

			@Override
			public void callback(final String rs) {
				submit(new Runnable() {

					@Override
					public void run() {
						Log.d("AlipayUtils", "------> pay.callback.input=" + rs);
						Result result = new Result(rs);
						String[] results = result.getResult();
						// Result splits the raw callback string, and this code relies on element 0
						// holding the status code and element 1 a message shown to the user.
						String code = results[0];//  为9000表示成功
						String tip = results[1];

						Log.d("AlipayUtils","------> pay.callback.result= code[" + code + "],tip[" + tip + "]");

						
						if (code.equals("9000")) {// 支付宝sdk的定义
							
							JMiUtil.toast(getActivity(), tip);
							FragmentActivity activity = getActivity();
							// Success shows the tip and closes the host activity; the null check
							// covers the fragment being detached by the time the post runs.
							if(activity != null){
								activity.finish();
							}
						} else {
							JMiUtil.toast(getActivity(), tip);
						}
					}
				});
			}
		});

	}
	
	/**
	 * Runs the task on mHandler's thread with no delay.
	 */
	protected void submit(Runnable r) {
		submit(r, 0);
	}

	protected void submit(Runnable r, long delay) {
		// A delay of 0 or less is posted at once; a positive delay is in milliseconds.
		if (delay > 0) {
			mHandler.postDelayed(r, delay);
		} else {
			mHandler.post(r);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case REQUEST_CHOOSE_COUPON_CODE:
			// A cancelled result or missing data changes nothing, and a coupon amount of 0 or
			// less, including a missing extra, also leaves mCouponID and the totals as they were.
			if(resultCode == Activity.RESULT_OK && data != null){
				String couponID = data.getStringExtra("coupon_id");
				double couponMoney = data.getDoubleExtra("coupon_money", 0);
				LogUtil.i(tag, "Choose coupon id : "+couponID+ " coupon money "+couponMoney);
				if(couponMoney >0){
				   mCouponID = couponID;
				   double price = mJmVASFee + mLogisticsfee;
				   // Here the coupon is capped at the logistics fee alone, as in fillInfo. VAS 5,
				   // logistics 20 and coupon 30 cap the coupon to 20 and leave a total of 5.
				   if(couponMoney > mLogisticsfee){
					   couponMoney = mLogisticsfee;
				   }				   
			       // The label shows the capped coupon, so it matches the amount actually
			       // subtracted below.
			       mCouponCostTV.setText(getActivity().getString(R.string.used_coupon_fee, (double)couponMoney));
			       double total = JMiUtil.getDoubleValue(price - couponMoney);
			       // The same 0.01 floor as fillInfo. For example, VAS 0 and logistics 20 with a
			       // coupon of 30 give 0, which is shown as 0.01.
			       if(total < 0.01){
			    	   total = 0.01;
			    	}
			       mTotalPriceTV.setText(String.valueOf(Html
					.fromHtml(getActivity().getString(R.string.logistics_fee,
					total))));
				}
			}
			break;
		}
		// Every result, including other request codes, is also passed to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}


}
