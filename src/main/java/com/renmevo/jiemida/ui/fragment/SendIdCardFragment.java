/*
 * Shows a parcel order that is waiting for the recipient's ID details. When the view is created it
 * requests transit-warehouse and order data over HTTP and fills the page from the reply. The host
 * must call setOrderId before the view is created, because onViewCreated and initViews call equals
 * on the order status and the request sends the order id. Replies arrive in onResponse, matched by
 * a request tag: code 0 shows a wait dialog, code 1 reveals the layout and passes the data to
 * fillInfo, and codes 2 and 3 show an error toast. The host's Finish callback closes the screen on
 * back and after the ID completion screen is opened.
 */
package com.renmevo.jiemida.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.domain.bean.ELoigisticsOrderStatus;
import com.renmevo.jiemida.data.domain.bizentity.AddressVO;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;
import com.renmevo.jiemida.data.domain.bizentity.SendLogisticsMessageVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitWarehouseHandler;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitWarehouseReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitWarehouseResp;
import com.renmevo.jiemida.ui.adapter.SimpleProductAdapter;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.ui.widget.LSTopBar;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

/***
 * 快递邮寄中,等待收件人填写填身份证信息
 */
public class SendIdCardFragment extends BaseTabFragment implements LSTopBar.OnBackListener {

	/**
	 * Tag given to the request handler and compared in onResponse, so only replies to the
	 * warehouse request are handled here.
	 */
	private static final int LOGISTICS_TRANSIT_WARE_HOUSE = 1;

	/** layout **/
	private LinearLayout mMainLayout;

	/** 中转仓库地址 **/
	private TextView mWareHouseAddresstv;
	/** 商品列表 **/
	private RelativeLayout mProductLl;
	/**
	 * Hidden or shown together with mProductListLine each time the product row is tapped.
	 */
	private ListView mProductListView;
	private View mProductListLine;
	/** 点击产品查看所有商品 **/
	private TextView mProductName;
	private TextView mProductNumTextView;
	private ImageView mProductDownIv;
	/** 收件人姓名 **/
	private TextView receiveName;
	/** 收货地址 **/
	private TextView receiveAddress;
	/** 收件人手机号码 **/
	private TextView receivePhone;
	/** 收件人身份证号码 **/
	private TextView receiveNum;
	/** 收件地址省市区 **/
	private TextView receiveArea;
	/** 正面图片 **/
	private ImageView mIDFrontIv;
	/** 反面图片 **/
	private ImageView mIDBackIv;
	/** 完善身份信息 **/
	private TextView mCompletionIdcard;
	/** 订单id **/
	private String mOrderId;
	/**
	 * True while the product list is collapsed. Each tap on the product row flips it after
	 * choosing the arrow and visibility.
	 */
	private boolean productListClose = true;

	/**
	 * Supplied by the host through setOrderId. Called on back and after the ID completion screen
	 * is launched.
	 */
	private Finish finish;

	/** 订单状态 **/
	private String mOrderStatus;


	/**
	 * The inflated layout goes into the base class's mContainLayout. The method returns
	 * mRootFragmentView, not the inflated view, so the base frame with its top bar wraps this
	 * content.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mFragmentView = inflater.inflate(R.layout.send_idcard_layout, container, false);
		mContainLayout.addView(mFragmentView);
		LogUtil.i(tag, "onCreateView,maxMemory:" + Runtime.getRuntime().maxMemory());
		return mRootFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews();
		// The title depends on the status string. The status is compared with the toString of the
		// CANCLE constant, so any other status gets the transit-warehouse title.
		if (mOrderStatus.equals(ELoigisticsOrderStatus.CANCLE.toString())) {
			getmTopBar().enableNormalTitle(true, R.string.logistics_order_cancle);
		}else {
			getmTopBar().enableNormalTitle(true, R.string.to_transit_warehouse);
		}

		// 设置返回键
		getmTopBar().enableBack(true);
		getmTopBar().setOnBackListener(this);
	}

	/**
	 * Must run before the view is created, since the status is read in onViewCreated and
	 * initViews, and the id is sent with the request.
	 */
	public void setOrderId(String orderId, Finish finish, String orderStatus) {
		mOrderId = orderId;
		this.finish = finish;
		this.mOrderStatus = orderStatus;
	}

	/**
	 * 初始化布局
	 */
	protected void initViews() {
		mMainLayout = (LinearLayout) mFragmentView.findViewById(R.id.idcard_main_layout);

		mWareHouseAddresstv = (TextView) mFragmentView.findViewById(R.id.tv_warehouse_address);
		mProductLl = (RelativeLayout) mFragmentView.findViewById(R.id.product_rl);
		mProductListView = (ListView) mFragmentView.findViewById(R.id.product_list);
		mProductListLine = (View) mFragmentView.findViewById(R.id.product_list_line);
		mProductName = (TextView) mFragmentView.findViewById(R.id.product_name);
		receiveName = (TextView) mFragmentView.findViewById(R.id.receive_address_name_et);
		receiveAddress = (TextView) mFragmentView.findViewById(R.id.receive_address);
		mProductNumTextView = (TextView) mFragmentView.findViewById(R.id.product_number_text);
		receivePhone = (TextView) mFragmentView.findViewById(R.id.receive_address_phone_et);
		receiveNum = (TextView) mFragmentView.findViewById(R.id.receive_address_cdnum_et);
		receiveArea = (TextView) mFragmentView.findViewById(R.id.address_area_et);

		mCompletionIdcard = (TextView) mFragmentView.findViewById(R.id.completion_idcard);
		mProductDownIv = (ImageView) mFragmentView.findViewById(R.id.down_iv);
		mIDFrontIv = (ImageView) mFragmentView.findViewById(R.id.front);
		mIDBackIv = (ImageView) mFragmentView.findViewById(R.id.back);
		// Cancelled orders get no button for completing ID details.
		if (mOrderStatus.equals(ELoigisticsOrderStatus.CANCLE.toString())) {
			mCompletionIdcard.setVisibility(View.GONE);
		}
		// The fragment itself is the listener, so both clicks arrive in onClick below.
		mCompletionIdcard.setOnClickListener(this);
		mFragmentView.findViewById(R.id.copy).setOnClickListener(this);
		// Kept invisible until a successful reply makes it visible in onResponse. INVISIBLE keeps
		// the layout's space, so the page does not jump when it appears.
		mMainLayout.setVisibility(View.INVISIBLE);

		// 请求中转仓库数据
		httpRequestGetLogisticsTransitWarehouse();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.completion_idcard:
			// Opens the send-out screen for this order with the WAITING_FOR_IDINFO status, then
			// closes the current screen through the host callback.
			IntentManager.goSendOutLogisticsFragmentActivity(getActivity(), mOrderId, ELoigisticsOrderStatus.WAITING_FOR_IDINFO.toString(), null);
			finish.finishActivity();
			break;
		case R.id.copy:
			ClipboardManager clipboard = (ClipboardManager) getActivity().
			getSystemService(Context.CLIPBOARD_SERVICE); 
			// Copies whatever text the warehouse address view currently shows, using the success
			// string as the clip label.
			ClipData clip = ClipData.newPlainText(getActivity().getResources().getText(R.string.logistics_copy_address_su), mWareHouseAddresstv.getText());
			clipboard.setPrimaryClip(clip);
			JMiUtil.toast(getActivity(), R.string.logistics_copy_address_su);
			break;
		default:
			break;
		}
		// Runs after this fragment's own cases, so the base class still sees every click,
		// including the two handled here.
		super.onClick(v);
	}

	/**
	 * 请求中转仓库数据
	 */
	private void httpRequestGetLogisticsTransitWarehouse() {
		SendLogisticsTransitWarehouseReq logisticsTransitWarehouseReq = new SendLogisticsTransitWarehouseReq(mOrderId);
		HttpLoader.getDefault(getActivity()).getSendLogisticsTransitWarehouse(logisticsTransitWarehouseReq,
				new SendLogisticsTransitWarehouseHandler(this, LOGISTICS_TRANSIT_WARE_HOUSE));
	}

	/**
	 * 填写物流信息
	 * @param logisticsMessageVO
	 */
	private void fillInfo(SendLogisticsMessageVO logisticsMessageVO) {
		// With no data, a failure toast is shown and every view keeps its layout defaults.
		if (logisticsMessageVO == null) {
			// 提示获取物流地址失败
			JMiUtil.toast(getActivity(), R.string.get_logistics_address_failure);
			return;
		}
		// 中转仓库地址
		mWareHouseAddresstv.setText(logisticsMessageVO.getStoreAddress());
		// Each field is set only when its value is not blank. Its text colour is then changed, so
		// a blank value leaves both the default text and the default colour in place.
		AddressVO orderAddress = logisticsMessageVO.getOrderAddress();
		if (orderAddress != null) {
			// 用户姓名
			String idName = orderAddress.getIdName();
			if (StringUtil.isNotBlank(idName)) {
				receiveName.setText(idName);
				receiveName.setTextColor(getResources().getColor(R.color.common_gray_dark));
			}
			// 收货地址
			String detailAddress = orderAddress.getDetailAddress();
			if (StringUtil.isNotBlank(detailAddress)) {
				receiveAddress.setText(detailAddress);
				receiveAddress.setTextColor(getResources().getColor(R.color.common_gray_dark));
			}
			// 收货人手机号
			String phone = orderAddress.getPhone();
			if (StringUtil.isNotBlank(phone)) {
				receivePhone.setText(phone);
				receivePhone.setTextColor(getResources().getColor(R.color.common_gray_dark));
			}
			// 身份证
			String idNum = orderAddress.getIdNum();
			if (StringUtil.isNotBlank(idNum)) {
				receiveNum.setText(idNum);
				receiveNum.setTextColor(getResources().getColor(R.color.common_gray_dark));
			}
			// 省市县
			String district = orderAddress.getDistrict();
			if (StringUtil.isNotBlank(district)) {
				// Only the district is checked. Province and city are joined as they are, with
				// single spaces, for example "P C D".
				receiveArea.setText(orderAddress.getProvince() + " " + orderAddress.getCity()
					+ " " + district);
				receiveArea.setTextColor(getResources().getColor(R.color.common_gray_dark));
			}

			// 正面照
			String frontIdUri = orderAddress.getFrontIdUri();
			if (StringUtil.isNotBlank(frontIdUri)) {
				// Only the background is swapped for a fixed icon. The image at the URI is not
				// loaded here.
				mIDFrontIv.setBackgroundResource(R.drawable.ico_jmd_user_front);
			}
			// 反面照
			String backIdUri = orderAddress.getBackIdUri();
			if (StringUtil.isNotBlank(backIdUri)) {
				mIDBackIv.setBackgroundResource(R.drawable.ico_jmd_userid_back);
			}
		}
		// 产品列表
		List<ProductVO> productList = logisticsMessageVO.getProducts();
		// Null and empty lists both take the else branch.
		if (productList != null && productList.size() >= 1) {
			mProductName.setVisibility(View.VISIBLE);
			mProductDownIv.setVisibility(View.VISIBLE);
			mProductNumTextView.setVisibility(View.VISIBLE);
			String productNameString = productList.get(0).getName();
			mProductName.setText(productNameString);
			// The arrow starts as direction_up because the list starts collapsed. Bounds are set
			// to the drawable's minimum size.
			Drawable leftDrawable = getActivity().getResources().getDrawable(
				R.drawable.direction_up);
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
				leftDrawable.getMinimumHeight());
			mProductDownIv.setImageDrawable(leftDrawable);
			// With three products, the format string gets 3. Because 3 is more than 1, the etc
			// string is placed in front. With one product, the count text is shown without the
			// prefix.
			String numProductTextString = String.format(
				getActivity().getResources().getString(R.string.num_product_text),
				(Integer) productList.size());
			if (productList.size() > 1) {// 如果商品多余一种则在前面加上“等”
				numProductTextString = getString(R.string.etc_string) + numProductTextString;
			}
			mProductNumTextView.setText(numProductTextString);
			SimpleProductAdapter firstAdapter = new SimpleProductAdapter(
				mMainActivity, productList);
			mProductListView.setAdapter(firstAdapter);
			// The listener is set on every successful fill. Tapping the row flips the list and its
			// divider between VISIBLE and GONE and swaps the arrow to match.
			mProductLl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Drawable leftDrawable;
					if (productListClose) {
						leftDrawable = getActivity().getResources().getDrawable(
							R.drawable.direction_down);
						mProductListLine.setVisibility(View.VISIBLE);
						mProductListView.setVisibility(View.VISIBLE);
	
					} else {
						leftDrawable = getActivity().getResources().getDrawable(
							R.drawable.direction_up);
						mProductListLine.setVisibility(View.GONE);
						mProductListView.setVisibility(View.GONE);
					}
					productListClose = !productListClose;
					leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
						leftDrawable.getMinimumHeight());
					mProductDownIv.setImageDrawable(leftDrawable);
				}
			});
		} else {
			// Clears the name and hides the count and arrow. The arrow is INVISIBLE rather than
			// GONE, so its space is kept.
			mProductName.setText("");
			mProductNumTextView.setVisibility(View.GONE);
			mProductDownIv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 网络请求回调处理
	 */
	@Override
	public void onResponse(int retCode, Object jsonObject, Object userData) {
		// The tag comes back as userData. Comparing it with the int constant unboxes it.
		Integer dataType = (Integer) userData;

		if (dataType == LOGISTICS_TRANSIT_WARE_HOUSE) {
			// 获取中转仓库信息的回调
			switch (retCode) {
			// Code 0 marks the start of the request, so the wait dialog is shown until a later
			// code cancels it.
			case 0:
				showWaitDialog();
				break;
			case 1:
				cancelWaitDialog();
					mMainLayout.setVisibility(View.VISIBLE);
					// The instanceof check also rejects null, so a reply of any other type falls
					// through to the failure toast.
					if (jsonObject != null && jsonObject instanceof SendLogisticsTransitWarehouseResp) {
						SendLogisticsTransitWarehouseResp warehouseResp = (SendLogisticsTransitWarehouseResp) jsonObject;
						SendLogisticsMessageVO logisticsMessageVO = warehouseResp.getData();
						fillInfo(logisticsMessageVO);
					} else {
						// 提示获取物流地址失败
						JMiUtil.toast(getActivity(),R.string.get_logistics_address_failure);
						// This early return skips super.onResponse for a bad success reply, while
						// every other path reaches it.
						return;
					}
				break;
			case 2:
			case 3:
				cancelWaitDialog();
				// The generic failure text is used unless the reply is a BaseResponse with a
				// non-blank moreInfo, which then replaces it.
				String errorString = getString(R.string.order_detail_get_detial_failure);// 订单失败详情
				if (jsonObject != null && jsonObject instanceof BaseResponse) {
					BaseResponse baseResponse = (BaseResponse) jsonObject;
					String moreInfoString = baseResponse.getMoreInfo();
					if (StringUtil.isNotBlank(moreInfoString)) {
						errorString = moreInfoString;
					}
				}
				JMiUtil.toast(getActivity(), errorString);
				break;
			default:
				// Any other code only closes the dialog.
				cancelWaitDialog();
				break;
			}
		}

		// Runs for every request tag, so the base class can handle replies this fragment ignores.
		super.onResponse(retCode, jsonObject, userData);

	}

	/**
	 * Back closes the host screen through the callback instead of popping this fragment.
	 */
	@Override
	public void onBack() {
		finish.finishActivity();
	}

	/**
	 * Implemented by the host screen, so this fragment can close it.
	 */
	public interface Finish{
		void finishActivity();
	}
}
