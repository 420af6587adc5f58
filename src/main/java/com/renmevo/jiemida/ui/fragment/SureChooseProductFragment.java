/*
 * Shows the products chosen for one order, keeps a count and price total on screen, and submits
 * the list to the server. The order id and list are set through setOrderId and setProductVO before
 * the view is created, because initViews reads mOrderProductVOs directly. The adapter reports
 * edits back through productChange and numChange, which rewrite the summary text. The next button
 * checks every product and then sends a request whose replies arrive in onResponse under
 * LOGISTICS_SUBMIT_PRODUCTS. The add button, back, and a successful submit are passed to the
 * listener given to the constructor.
 */
package com.renmevo.jiemida.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsProductHandler;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsProductReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsProductResp;
import com.renmevo.jiemida.ui.adapter.LogisticsHistoryProductAdapter;
import com.renmevo.jiemida.ui.adapter.SendLogisticsProductAdapter;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.ui.widget.LSTopBar;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

/**
 * 确认选择的页面
 */

public class SureChooseProductFragment extends BaseTabFragment implements LSTopBar.OnBackListener,
		SendLogisticsProductAdapter.ProductChange,
		LogisticsHistoryProductAdapter.INotifyChangeListener,
		LogisticsHistoryProductAdapter.INumChangeListener {
	/**
	 * Created in initViews, so it stays null until the view exists; setProductVO checks for that.
	 */
	private SendLogisticsProductAdapter mLogisticsProductAdapter;
	/** 购物清单数据 */
	private List<ProductVO> mOrderProductVOs;
	// 订单编号
	private String mOrderId;
	/**
	 * Passed as userData with the submit request and compared in onResponse to pick out this
	 * request's replies.
	 */
	private static final int LOGISTICS_SUBMIT_PRODUCTS = 0x01;
	private TextView numPrice;

	/**
	 * The listener stored here is used by onBack, the add button and a successful submit.
	 */
	public SureChooseProductFragment(ISureProductFragmentListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The page is inflated into the base class's container, and the base root with its top bar
		// is returned. The base onCreateView must therefore run first, so that mContainLayout
		// exists.
		mFragmentView = inflater.inflate(R.layout.sure_activity_input_commodity_information, container, false);
		mContainLayout.addView(mFragmentView);
		return mRootFragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		// The top bar exists here because the base onCreateView created it.
		getmTopBar().enableNormalTitle(true, R.string.logistics_write_product_msg);
		getmTopBar().enableBack(true);
		getmTopBar().setOnBackListener(this);
	}

	public void setOrderId(String orderid) {
		this.mOrderId = orderid;
	}

	/**
	 * After the view exists, the list is also added to the live adapter and redrawn. Before that
	 * it is only stored for initViews. The summary text is not recomputed here.
	 */
	public void setProductVO(List<ProductVO> productlist) {
		mOrderProductVOs = productlist;
		if (mLogisticsProductAdapter != null) {
			mLogisticsProductAdapter.addOldProduct(productlist);
			mLogisticsProductAdapter.notifyDataSetChanged();
		}
	}

	protected void initViews() {
		numPrice = (TextView) mFragmentView.findViewById(R.id.num_price);
		mLogisticsProductAdapter = new SendLogisticsProductAdapter(getActivity(), this);
		mLogisticsProductAdapter.addOldProduct(mOrderProductVOs);
		ListView listview = (ListView) mFragmentView.findViewById(R.id.product_list);
		listview.setAdapter(mLogisticsProductAdapter);
		// Both buttons are routed to this fragment's onClick, which calls the base first.
		mFragmentView.findViewById(R.id.next_rl).setOnClickListener(this);
		mFragmentView.findViewById(R.id.add_rl).setOnClickListener(this);

		/**
		 * 初始化已选择的商品和价格
		 */
		double priceall = 0;
		// A blank amount is written back as "1" on the product itself, so the adapter sees the
		// same value. For example, prices "2.5" and "4" with amounts blank and "3" give 2.5×1 +
		// 4×3 = 14.5.
		for (ProductVO pvo : mOrderProductVOs) {
			if (StringUtil.isBlank(pvo.getAmount())) {
				pvo.setAmount("1");
			}
			priceall = priceall + Double.valueOf(pvo.getPrice()) * Integer.valueOf(pvo.getAmount());
		}
		// The count is the number of list entries, not the sum of amounts.
		numPrice.setText(Html.fromHtml(getString(R.string.logistics_product_num_price, mOrderProductVOs.size(),
			JMiUtil.getDoubleValue(priceall))));

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.next_rl:
			// Submits only when the adapter holds at least one product; otherwise it shows a
			// prompt.
			if (mLogisticsProductAdapter != null && mLogisticsProductAdapter.getProduct() != null
					&& mLogisticsProductAdapter.getProduct().size() > 0) {
				// 添加之前判断已有的产品是否名称和价格为空
				List<ProductVO> productlist = mLogisticsProductAdapter.getProduct();
				// Stops at the first bad product and shows only that failure. For each product it
				// checks the amount (blank or 0), then the price, then the name.
				for (int i = 0; i < productlist.size(); i++) {
					if (StringUtil.isBlank(productlist.get(i).getAmount())
							|| Integer.valueOf(productlist.get(i).getAmount()) == 0) {
						JMiUtil.toast(getActivity(), R.string.logistics_write_product_num_error_failure);
						return;
					}
					if (StringUtil.isBlank(productlist.get(i).getPrice())) {
						JMiUtil.toast(getActivity(), R.string.logistics_write_product_price_failure);
						return;
					}
					if (StringUtil.isBlank(productlist.get(i).getName())) {
						JMiUtil.toast(getActivity(), R.string.logistics_write_product_name_failure);
						return;
					}
				}
				// The request carries the adapter's current, possibly edited, list together with
				// the order id.
				SendLogisticsProductReq logisticsReq = new SendLogisticsProductReq(mOrderId,
						mLogisticsProductAdapter.getProduct());
				HttpLoader.getDefault(getActivity()).getSendLogisticsProduct(logisticsReq,
					new SendLogisticsProductHandler(this, LOGISTICS_SUBMIT_PRODUCTS));
			} else {
				JMiUtil.toast(getActivity(), R.string.logistics_write_product_msg);
			}
			break;

		case R.id.add_rl:
			// Hands the edited list to the listener so that more products can be added elsewhere.
			mListener.notifyBackFromSureProduct(mLogisticsProductAdapter.getProduct());
			break;
		default:
			break;

		}
	}

	@Override
	public void onResponse(int reqResult, Object jsonObject, Object userData) {
		// userData is cast to Integer, so every request answered here must carry an Integer tag.
		int type = (Integer) userData;
		if (type == LOGISTICS_SUBMIT_PRODUCTS) {// 提交清单
			// Codes as handled here: 0 opens the wait dialog, 1 is a reply, 2 and 3 are failures,
			// and any other code only closes the dialog.
			switch (reqResult) {
			case 0:
				showWaitDialog();
				break;
			case 1:
				cancelWaitDialog();
				boolean isSuccess = false;
				// The submit counts as a success only when the reply is a SendLogisticsProductResp
				// whose getData is true; any other object is treated as a failure.
				if (jsonObject != null && jsonObject instanceof SendLogisticsProductResp) {
					isSuccess = ((SendLogisticsProductResp) jsonObject).getData();
				}
				if (isSuccess) {
					mListener.notifyNextFromSureProduct();
				} else {
					JMiUtil.toast(mMainActivity, R.string.logistics_write_product_failure);
				}
				break;
			case 2:
			case 3: {
				cancelWaitDialog();
				// A non-blank moreInfo from the server replaces the default failure text.
				String failureInfo = getString(R.string.logistics_write_product_failure);
				if (jsonObject != null && (jsonObject instanceof BaseResponse)) {
					String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
					if (StringUtil.isNotBlank(moreInfo)) {
						failureInfo = moreInfo;
					}
				}
				JMiUtil.toast(getActivity(), failureInfo);
				break;
			}
			default:
				cancelWaitDialog();
				break;
			}
		}
		// The base class still sees every reply, so its network-unavailable toast for code 4 still
		// fires.
		super.onResponse(reqResult, jsonObject, userData);
	}

	public interface ISureProductFragmentListener {
		void notifyBackFromSureProduct(List<ProductVO> productVOs);

		void notifyNextFromSureProduct();
	}

	private ISureProductFragmentListener mListener;

	@Override
	public void onBack() {
		// Back from the top bar returns the current edited list, the same way the add button does.
		mListener.notifyBackFromSureProduct(mLogisticsProductAdapter.getProduct());
	}

	@Override
	public void productChange(int num, double price) {
		double valueDouble = JMiUtil.getDoubleValue(price);
		// The total is rounded through getDoubleValue before it is shown with the count.
		numPrice.setText(Html.fromHtml(getString(R.string.logistics_product_num_price, num, String.valueOf(valueDouble))));
	}

	@Override
	public void notifyChange() {
	}

	@Override
	public void numChange(int num) {
		// Replaces the summary with a count-only text, dropping the price shown by productChange.
		numPrice.setText(Html.fromHtml(getString(R.string.logistics_product_choose_num, num)));
	}

}
