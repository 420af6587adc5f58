/*
 * Hosts the screens of a sent-item logistics order and picks one fragment by the order status from
 * the intent. When no status is given, it first fetches the order details over HTTP and picks the
 * fragment from the returned status. Statuses ending in WAITING_FOR_IDINFO, or equal to CANCLE,
 * get the id-card fragment; any other status gets the wait-weigh fragment. Both fragments call
 * back here to finish the activity. A failed details request toasts a message and closes the page.
 */
package com.renmevo.jiemida.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bean.ELoigisticsOrderStatus;
import com.renmevo.jiemida.data.domain.bizentity.SendLogisticsMessageVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsMessageHandler;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsMessageResp;
import com.renmevo.jiemida.ui.activity.base.BaseFragmentActivity;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.ui.fragment.SendIdCardFragment;
import com.renmevo.jiemida.ui.fragment.SendWaitWeighFragment;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

/**
 * 物品寄送，显示寄送的 不同状态页面
 */
public class OutLogisticsMessageFragmentActivity extends BaseFragmentActivity implements
		SendWaitWeighFragment.IWaitWeighFragmentListener, SendIdCardFragment.Finish, HttpResponseListener {

	// 获取订单信息
	private static final int HTTP_REQUEST_ORDER_DETAIL = 0x0b;

	/**
	 * Only the fragment that matches the status is created; the other stays null.
	 */
	private SendWaitWeighFragment mSendWaitWeighFragment;
	private SendIdCardFragment sendIdCardFragment;

	// 订单id
	private String mOrderId;

	private FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The step fragments are built from the intent below, so none is restored from saved state,
		// where it would come back without its order and host and lie under the new one.
		super.onCreate(null);
		setContentView(R.layout.activity_fragment_logistics);

		// Stays empty when there is no intent, which leads to the details request.
		String orderStatus = "";
		if (getIntent() != null) {

			mOrderId = getIntent().getStringExtra("orderId");
			orderStatus = getIntent().getStringExtra("orderStatus");

		}

		mFragmentManager = getSupportFragmentManager();
		fillTransactiionByStatus(orderStatus);
	}

	/**
	 * 根据不同的订单状态， 选择不同的展示页面
	 * 
	 * @param orderStatus
	 *            订单状态
	 */
	private void fillTransactiionByStatus(String orderStatus) {
		// 开启事务
		FragmentTransaction transaction = mFragmentManager.beginTransaction();

		// With a blank status the transaction commits with nothing added. The fragment is added
		// later, when onResponse calls this method again with the fetched status.
		if (StringUtil.isBlank(orderStatus)) {
			// 获取订单具体信息页面
			orderDetailsHttpRequest();
		} else if (orderStatus.endsWith(ELoigisticsOrderStatus.WAITING_FOR_IDINFO.toString())
				|| orderStatus.equals(ELoigisticsOrderStatus.CANCLE.toString())) {
			// 填写身份信息
			sendIdCardFragment = new SendIdCardFragment();
			// Gives the fragment the order id, this activity as its Finish callback, and the
			// status.
			sendIdCardFragment.setOrderId(mOrderId, this, orderStatus);
			transaction.add(R.id.center_layout, sendIdCardFragment);
		}
		else {

			// Built with the order id and this activity as its IWaitWeighFragmentListener, then
			// given the status before it is added.
			mSendWaitWeighFragment = new SendWaitWeighFragment(mOrderId, this);
			mSendWaitWeighFragment.setWaitWeight(false);
			mSendWaitWeighFragment.setOrderStatus(orderStatus);
			transaction.add(R.id.center_layout, mSendWaitWeighFragment);
		}
		// 允许丢失提交事务
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 获取订单详细消息
	 */
	private void orderDetailsHttpRequest() {
		// The reply comes back to onResponse tagged HTTP_REQUEST_ORDER_DETAIL.
		SendLogisticsMessageReq logisticsMessageReq = new SendLogisticsMessageReq(mOrderId);
		HttpLoader.getDefault(this).getSendLogisticsMessage(logisticsMessageReq,
				new SendLogisticsMessageHandler(this, HTTP_REQUEST_ORDER_DETAIL));
	}

	@Override
	public void notifyBackFromWaitWeighFragment() {
		// The wait-weigh fragment's back callback closes the whole activity.
		finish();
	}

	@Override
	public void finishActivity() {
		finish();
	}

	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		Integer type = (Integer) userData;// 用于区分回调的请求
		// The Integer is unboxed to compare it with the int constant.
		if (type == HTTP_REQUEST_ORDER_DETAIL) {
			// Code 0 shows the wait dialog; every other code cancels it. Codes 2, 3 and 4, and any
			// code not listed, toast a message and finish.
			switch (code) {
			case 0:
				DialogUtil.showWaitDialog(this);
				break;
			case 1:
				DialogUtil.cancelWaitDialog();
				if (jsonObject != null && jsonObject instanceof SendLogisticsMessageResp) {
					SendLogisticsMessageVO logisticsMessageVO = ((SendLogisticsMessageResp) jsonObject).getData();

					if (logisticsMessageVO != null) {
						String status = logisticsMessageVO.getStatus();
						if (StringUtil.isNotBlank(status)) {
							// Runs the status switch again with the fetched status, which adds the
							// matching fragment in a new transaction.
							fillTransactiionByStatus(status);
						} else {
							// A blank status from the server gives the page nothing to show, so it
							// toasts and closes.
							JMiUtil.toast(this, R.string.get_logistics_message_failure);
							finish();
						}
					} else {
						JMiUtil.toast(this, R.string.get_logistics_message_failure);
						finish();
					}
				}
				break;
			case 2:
			case 3:
				// 按服务返回错误信息 进行返回
				DialogUtil.cancelWaitDialog();
				String errorString = getString(R.string.get_logistics_message_failure);
				if (jsonObject != null && jsonObject instanceof BaseResponse) {

					String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
					if (StringUtil.isNotBlank(moreInfo)) {
						errorString = moreInfo;
					}
				}

				JMiUtil.toast(this, errorString);
				finish();
				break;
			// Code 4 is toasted as network unavailable before the page closes.
			case 4:
				DialogUtil.cancelWaitDialog();
				JMiUtil.toast(this, R.string.common_network_unavaiable);
				finish();
				break;
			default:
				DialogUtil.cancelWaitDialog();
				JMiUtil.toast(this, R.string.get_logistics_message_failure);
				finish();
				break;
			}
		}
	}
}
