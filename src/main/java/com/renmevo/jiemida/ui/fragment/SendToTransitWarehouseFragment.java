/*
 * Drives the screen where a user ships an order's parcel to a transit warehouse: it loads the
 * warehouse address, recipient and products, takes a tracking number and carrier, and can cancel
 * the logistics order. Each server call goes through HttpLoader with a handler tagged by one of
 * four int constants, and every reply returns to onResponse, which tells them apart by comparing
 * that tag with the Integer passed as error. View clicks arrive in onClick and are routed by view
 * id. The outcome is reported to the hosting screen only through ISendFragmentListener, so
 * initViews must have run before any reply or click is handled.
 */
package com.renmevo.jiemida.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.domain.bizentity.AddressVO;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;
import com.renmevo.jiemida.data.domain.bizentity.SendLogisticsMessageVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.AfterSendLogisticsTransitMessageHandler;
import com.renmevo.jiemida.data.http.bizinterface.AfterSendLogisticsTransitMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.AfterSendLogisticsTransitMessageResp;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsOrderHandler;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsOrderReq;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsOrderResp;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitMessageHandler;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitMessageResp;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitWarehouseHandler;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitWarehouseReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsTransitWarehouseResp;
import com.renmevo.jiemida.ui.activity.SendOutLogisticsFragmentActivity;
import com.renmevo.jiemida.ui.adapter.SimpleProductAdapter;
import com.renmevo.jiemida.ui.dialog.ConfirmDialog;
import com.renmevo.jiemida.ui.dialog.LogisticsEditDialog;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.ui.widget.LSTopBar;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

/**
 * @Description: 发货至转运仓库
 */
public class SendToTransitWarehouseFragment extends BaseTabFragment implements LSTopBar.OnBackListener, LSTopBar.OnNavRightListener {

    /**
     * Request tags, one per call; each is passed to a handler's constructor, and onResponse
     * matches the Integer it receives in error against these values to choose a branch.
     */
    private static final int LOGISTICS_TRANSIT_WARE_HOUSE = 1;// 获取转运仓库信息
    private static final int LOGISTICS_TRANSIT_MESSAGE = 2;// 提交用户的物流信息
    private static final int AFTER_LOGISTICS_TRANSIT_MESSAGE = 3;// 已经发货至转运仓库点击查看我的物流信息
    private static final int DELETE_LOGISTICS_ORDER = 4;// 取消物流信息
    /**
     * Order key sent with every one of the four requests; setOrderId replaces it but does not
     * start a new load, so call refrash afterwards if the screen must change.
     */
    private String mOrderId;
    /**
     * Set in onAttach by a cast, so hosting this fragment in any other activity throws
     * ClassCastException there; it is used only to start the scan screen.
     */
    private SendOutLogisticsFragmentActivity mSendOutLogisticsFragmentActivity;
    /**
     * The send form and the after-send panel share one area: a successful load hides the form, and
     * the send_ll click swaps which of the two is visible.
     */
    private LinearLayout mSendContentLL, mAfterSendLL;
    private TextView mWareHouseAddressTV, mLogisticsComTV;
    private EditText mLogisticsNumET, mRemarkET;
    private ConfirmDialog mDialog;// 提交运单号成功提示弹出框
    /**
     * Carrier chosen from the list or typed into the edit dialog; while it is blank the send
     * button refuses to submit.
     */
    private String mShipName = "";// 物流公司名称
    /**
     * Rebuilt from the string array on each tap of the carrier label; the picker callback reads
     * items and the count from it.
     */
    private ArrayAdapter<CharSequence> mShipCompanyAdapter;
    private LogisticsEditDialog mLogisticsEditDialog;
    private LinearLayout mReceiveDetailLayout;// 收件人详情
    private ImageView mReceiveArrowImageView, mProductArrowImageView;// 箭头
    private TextView mProductName;// 商品
    private TextView mProductNumTextView;// 商品数量
    private RelativeLayout mProductLL;// 查看商品
    private ListView mProductListView;// 商品列表
    /**
     * True while the product list is folded; the product-row click flips it, and each successful
     * load sets it back to true.
     */
    private boolean productListClose = true;// 折叠商品清单
    /**
     * True while the recipient details are folded; only the receive_layout click changes it, and
     * no reload resets it.
     */
    private boolean receiveListClose = true;// 折叠收件人信息
    private View productListLine, addressListLine;// 分割线
    private TextView receiveName, receiveAddress, receivePhone, receiveIdNum;
    /**
     * Receives every outcome: true after the submit-success dialog is confirmed, false after a
     * successful cancel or after-send check, and a back notice from the top bar.
     */
    private ISendFragmentListener mListener;
    /**
     * Built lazily on the first right-nav tap and reused; each delete reply closes it, so a
     * missing dialog is checked for null first.
     */
    private ConfirmDialog mConfirmCancelDialog;// 取消物流信息
    /**
     * Last payload of the warehouse load; it is kept only while that load succeeds with data, and
     * the product adapter is built from its list.
     */
    private SendLogisticsMessageVO logisticsMessageVO;

    /**
     * Takes the order key and the listener up front; both must be present before onViewCreated,
     * since the load starts there and every outcome goes to the listener.
     */
    public SendToTransitWarehouseFragment(String orderId, ISendFragmentListener listener) {
        super();
        mOrderId = orderId;
        mListener = listener;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    /**
     * Callback the host implements to move this flow forward or back.
     */
    public interface ISendFragmentListener {
        /**
         * Called with true when the user confirms the submit-success dialog and with false after a
         * successful cancel or after-send request.
         */
        void notifyNextFromSendFragment(boolean isOpen);

        void notifyBackFromSendFragment();
    }

    /**
     * Keeps the host as the concrete send-out activity for use by the scan action.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mSendOutLogisticsFragmentActivity = (SendOutLogisticsFragmentActivity) activity;
    }

    /**
     * The base call runs first; the layout is inflated with attachToRoot false, added into
     * mContainLayout by hand, and mRootFragmentView is returned instead of the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mFragmentView = inflater.inflate(R.layout.send_activity_to_transit_warehouse, container, false);
        mContainLayout.addView(mFragmentView);
        return mRootFragmentView;
    }

    /**
     * initViews must run before refrash, since the load reply writes into the views it looks up;
     * the top bar gets a back action and a cancel action on the right.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        getmTopBar().enableNormalTitle(true, R.string.to_transit_warehouse);
        getmTopBar().enableBack(true);
        getmTopBar().setOnBackListener(this);
        getmTopBar().enableRightNav(true, R.string.logistics_cancle);
        getmTopBar().setOnNavRightListener(this);
        refrash();
    }

    /**
     * Starts the warehouse load for mOrderId; the reply arrives in onResponse under
     * LOGISTICS_TRANSIT_WARE_HOUSE and fills the address, recipient and product views.
     */
    public void refrash() {
        SendLogisticsTransitWarehouseReq logisticsTransitWarehouseReq = new SendLogisticsTransitWarehouseReq(mOrderId);
        HttpLoader.getDefault(getActivity()).getSendLogisticsTransitWarehouse(logisticsTransitWarehouseReq, new SendLogisticsTransitWarehouseHandler(this, LOGISTICS_TRANSIT_WARE_HOUSE));
    }

    /**
     * Asks the server about the after-send state of the order; a true result moves the flow on
     * through the listener.
     */
    private void afterSendLogisticsHttpRequest() {
        AfterSendLogisticsTransitMessageReq logisticsTransitMessageReq1 = new AfterSendLogisticsTransitMessageReq(mOrderId);
        HttpLoader.getDefault(getActivity()).getSendAfterLogisticsTransitMessage(logisticsTransitMessageReq1, new AfterSendLogisticsTransitMessageHandler(this, AFTER_LOGISTICS_TRANSIT_MESSAGE));
    }

    /**
     * Sends the typed tracking number, the chosen carrier name and the remark; onClick only calls
     * this once the number and the carrier are both non-blank.
     */
    private void sendLogisticsHttpRequest() {
        SendLogisticsTransitMessageReq logisticsTransitMessageReq2 = new SendLogisticsTransitMessageReq(mOrderId, mLogisticsNumET.getText().toString(), mShipName, mRemarkET.getText().toString());
        HttpLoader.getDefault(getActivity()).getSendLogisticsTransitMessage(logisticsTransitMessageReq2, new SendLogisticsTransitMessageHandler(this, LOGISTICS_TRANSIT_MESSAGE));
    }

    /**
     * Cancels the logistics order; every reply, whether success, failure or unknown, closes the
     * confirm dialog.
     */
    private void deleteLogisticsHttpRequest() {
        DeleteLogisticsOrderReq logisticsTransitWarehouseReq = new DeleteLogisticsOrderReq(mOrderId);
        HttpLoader.getDefault(getActivity()).deleteLogisticsOrder(logisticsTransitWarehouseReq, new DeleteLogisticsOrderHandler(this, DELETE_LOGISTICS_ORDER));
    }

    /**
     * Looks up every view from mFragmentView and registers the fragment as the click listener, so
     * the ids set here are the ones onClick has to handle.
     */
    protected void initViews() {
        mSendContentLL = (LinearLayout) mFragmentView.findViewById(R.id.send_content_ll);
        mReceiveDetailLayout = (LinearLayout) mFragmentView.findViewById(R.id.address_details);
        mRemarkET = (EditText) mFragmentView.findViewById(R.id.remark);
        mLogisticsNumET = (EditText) mFragmentView.findViewById(R.id.logistics_num);
        mWareHouseAddressTV = (TextView) mFragmentView.findViewById(R.id.tv_warehouse_address);
        mLogisticsComTV = (TextView) mFragmentView.findViewById(R.id.logistics_com);
        mProductLL = (RelativeLayout) mFragmentView.findViewById(R.id.product_rll);
        mAfterSendLL = (LinearLayout) mFragmentView.findViewById(R.id.after_layout);
        mProductListView = (ListView) mFragmentView.findViewById(R.id.product_list);
        productListLine = mFragmentView.findViewById(R.id.product_list_line);
        addressListLine = mFragmentView.findViewById(R.id.address_details_line);
        mProductName = (TextView) mFragmentView.findViewById(R.id.product_name);
        mProductNumTextView = (TextView) mFragmentView.findViewById(R.id.product_number_text);
        receiveName = (TextView) mFragmentView.findViewById(R.id.receive_name);
        receiveAddress = (TextView) mFragmentView.findViewById(R.id.receive_address);
        receivePhone = (TextView) mFragmentView.findViewById(R.id.receive_phone);
        receiveIdNum = (TextView) mFragmentView.findViewById(R.id.receive_id_num);
        mProductArrowImageView = (ImageView) mFragmentView.findViewById(R.id.product_arrow);
        mReceiveArrowImageView = (ImageView) mFragmentView.findViewById(R.id.address_arrow);

        mFragmentView.findViewById(R.id.copy).setOnClickListener(this);
        mFragmentView.findViewById(R.id.scan).setOnClickListener(this);
        mFragmentView.findViewById(R.id.send).setOnClickListener(this);
        mFragmentView.findViewById(R.id.send_ll).setOnClickListener(this);
        // after_layout is registered twice, once by id here and once through mAfterSendLL below;
        // both point at the same listener.
        mFragmentView.findViewById(R.id.after_layout).setOnClickListener(this);
        mFragmentView.findViewById(R.id.receive_layout).setOnClickListener(this);

        mAfterSendLL.setOnClickListener(this);
        mLogisticsComTV.setOnClickListener(this);
        // 发货成功弹出窗口
        mDialog = new ConfirmDialog(getActivity(), getString(R.string.my_ok), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mListener.notifyNextFromSendFragment(true);
            }
        }, "", null, getString(R.string.weigh_submit_tip));

    }

    /**
     * Called for each request several times with a result stage; every branch shows the wait
     * dialog on 0, reads the data on 1, and on 2 or 3 prefers the server's moreInfo text over a
     * fixed string.
     */
    @Override
    public void onResponse(int result, Object object, Object error) {
        // A reply whose error is not an Integer tag is dropped here, and the base onResponse is
        // not called for it either.
        if (error != null && error instanceof Integer) {
            Integer typeValue = (Integer) error;
            // 获取转运仓库信息
            if (typeValue == LOGISTICS_TRANSIT_WARE_HOUSE) {
                switch (result) {
                    case 0:
                        showWaitDialog();
                        break;
                    case 1:
                        cancelWaitDialog();
                        // A missing or wrongly typed response, or a null payload, returns at once;
                        // that skips the base onResponse at the end of the method, while the wait
                        // dialog has already been closed.
                        if (object != null && object instanceof SendLogisticsTransitWarehouseResp) {
                            logisticsMessageVO = ((SendLogisticsTransitWarehouseResp) object).getData();
                            if (logisticsMessageVO != null) {
                                mWareHouseAddressTV.setText(logisticsMessageVO.getStoreAddress());
                                receiveName.setText(logisticsMessageVO.getIdName());
                                receiveAddress.setText(logisticsMessageVO.getAddress());
                                AddressVO orderAddress = logisticsMessageVO.getOrderAddress();
                                if (orderAddress != null) {
                                    receivePhone.setText(orderAddress.getPhone());
                                    receiveIdNum.setText(orderAddress.getIdNum());
                                }


                                // A successful load always opens on the after-send panel with the
                                // form hidden; the send_ll click brings the form back.
                                mSendContentLL.setVisibility(View.GONE);
                                mAfterSendLL.setVisibility(View.VISIBLE);

                                List<ProductVO> products = logisticsMessageVO.getProducts();
                                // With products, the row shows the first product's name and a
                                // count; with null or an empty list, the arrow and count are
                                // hidden and the row stops taking clicks.
                                if (products != null && products.size() > 0) {
                                    mProductArrowImageView.setVisibility(View.VISIBLE);
                                    mProductName.setVisibility(View.VISIBLE);
                                    mProductNumTextView.setVisibility(View.VISIBLE);
                                    // Each load starts with the list folded and the up arrow
                                    // shown, and the flag is reset to match.
                                    productListClose = true;
                                    productListLine.setVisibility(View.GONE);
                                    mProductListView.setVisibility(View.GONE);
                                    String firstName = products.get(0).getName();
                                    mProductName.setText(firstName);
                                    Drawable dw = getActivity().getResources().getDrawable(R.drawable.direction_up);
                                    dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                                    mProductArrowImageView.setImageDrawable(dw);
                                    // The count is formatted with the list size and gets the etc
                                    // prefix only above one item; for 3 products the text is the
                                    // etc string followed by the count string built with 3, while
                                    // 1 product gives the count string alone.
                                    String numString = String.format(getActivity().getResources().getString(R.string.num_product_text), products.size());
                                    if (products.size() > 1) {
                                        numString = getString(R.string.etc_string) + numString;
                                    }
                                    mProductNumTextView.setText(numString);

                                    // The adapter is built from the list held by
                                    // logisticsMessageVO, the same data as the products local.
                                    mProductListView.setAdapter(new SimpleProductAdapter(mMainActivity, logisticsMessageVO.getProducts()));
                                    mProductLL.setClickable(true);
                                    // A new listener replaces the previous one on each load; it
                                    // shows the list with a down arrow when folded and hides it
                                    // with an up arrow when open, then flips the flag.
                                    mProductLL.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Drawable dw;
                                            if (productListClose) {
                                                dw = getActivity().getResources().getDrawable(
                                                        R.drawable.direction_down);
                                                productListLine.setVisibility(View.VISIBLE);
                                                mProductListView.setVisibility(View.VISIBLE);
                                            } else {
                                                dw = getActivity().getResources().getDrawable(
                                                        R.drawable.direction_up);
                                                productListLine.setVisibility(View.GONE);
                                                mProductListView.setVisibility(View.GONE);
                                            }
                                            productListClose = !productListClose;
                                            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
                                            mProductArrowImageView.setImageDrawable(dw);
                                        }
                                    });
                                } else {
                                    // The arrow uses INVISIBLE instead of GONE, so the row keeps
                                    // its layout while nothing can be expanded.
                                    mProductArrowImageView.setVisibility(View.INVISIBLE);
                                    mProductName.setText("");
                                    mProductNumTextView.setVisibility(View.INVISIBLE);
                                    productListLine.setVisibility(View.GONE);
                                    mProductListView.setVisibility(View.GONE);
                                    mProductLL.setClickable(false);
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                        break;
                    // Stages 2 and 3 share one path: any non-blank moreInfo from a BaseResponse
                    // replaces the fixed failure text in the toast.
                    case 2:
                    case 3:
                        cancelWaitDialog();
                        String errorString = getString(R.string.get_logistics_address_failure);
                        if (object != null && object instanceof BaseResponse) {
                            String errorHint = ((BaseResponse) object).getMoreInfo();
                            if (StringUtil.isNotBlank(errorHint)) {
                                errorString = errorHint;
                            }
                        }
                        JMiUtil.toast(getActivity(), errorString);
                        break;
                    default:
                        cancelWaitDialog();
                        // Unlike the other requests, an unknown result here also shows a fixed
                        // failure text; the base handler runs after the switch.
                        JMiUtil.toast(getActivity(), R.string.get_logistics_address_failure);
                        break;
                }

            } else if (typeValue == LOGISTICS_TRANSIT_MESSAGE) {// 提交用户的物流信息
                switch (result) {
                    case 0:
                        showWaitDialog();
                        break;
                    case 1:
                        cancelWaitDialog();
                        // A missing or wrongly typed response counts as failure, so the failure
                        // toast appears instead of the success dialog.
                        boolean isSuc = false;
                        if (object != null && object instanceof SendLogisticsTransitMessageResp) {
                            isSuc = ((SendLogisticsTransitMessageResp) object).getData();
                        }
                        if (isSuc) {
                            // The listener is not told here; it only hears of this submit once the
                            // user presses OK in mDialog.
                            mDialog.show();
                        } else {
                            JMiUtil.toast(getActivity(), R.string.send_logistics_num_failure);
                        }
                        break;
                    case 2:
                    case 3:
                        cancelWaitDialog();
                        String errorString = getString(R.string.send_logistics_num_failure);
                        if (object != null && object instanceof BaseResponse) {
                            String errorHint = ((BaseResponse) object).getMoreInfo();
                            if (StringUtil.isNotBlank(errorHint)) {
                                errorString = errorHint;
                            }
                        }
                        JMiUtil.toast(getActivity(), errorString);
                        break;
                    default:
                        cancelWaitDialog();
                        break;
                }

            } else if (typeValue == DELETE_LOGISTICS_ORDER) {// 取消物流订单
                switch (result) {
                    case 0:
                        showWaitDialog();
                        break;
                    case 1:
                        cancelWaitDialog();
                        // The confirm dialog is closed before the result is read, so it never
                        // stays open after the server answers.
                        if (mConfirmCancelDialog != null) {
                            mConfirmCancelDialog.cancel();
                        }
                        boolean isSuc = false;
                        if (object != null && object instanceof DeleteLogisticsOrderResp) {
                            isSuc = ((DeleteLogisticsOrderResp) object).getData();
                        }
                        if (isSuc) {
                            // False is reported after a cancel, the same value used after the
                            // after-send check, so the host cannot tell the two apart by this
                            // flag.
                            mListener.notifyNextFromSendFragment(false);
                        } else {
                            JMiUtil.toast(getActivity(), R.string.send_logistics_cancle_failure);
                        }
                        break;
                    case 2:
                    case 3:
                        cancelWaitDialog();
                        if (mConfirmCancelDialog != null) {
                            mConfirmCancelDialog.cancel();
                        }
                        String errorString = getString(R.string.send_logistics_cancle_failure);
                        if (object != null && object instanceof BaseResponse) {
                            String errorHint = ((BaseResponse) object).getMoreInfo();
                            if (StringUtil.isNotBlank(errorHint)) {
                                errorString = errorHint;
                            }
                        }
                        JMiUtil.toast(getActivity(), errorString);
                        break;
                    default:
                        cancelWaitDialog();
                        if (mConfirmCancelDialog != null) {
                            mConfirmCancelDialog.cancel();
                        }
                        break;
                }
            } else if (typeValue == AFTER_LOGISTICS_TRANSIT_MESSAGE) {
                switch (result) {
                    case 0:
                        showWaitDialog();
                        break;
                    case 1:
                        cancelWaitDialog();
                        // Same rule as the submit branch: the flag stays false unless the response
                        // has the expected type, and false leads to the failure toast.
                        boolean issSucs = false;
                        if (object != null && object instanceof AfterSendLogisticsTransitMessageResp) {
                            issSucs = ((AfterSendLogisticsTransitMessageResp) object).getData();
                        }
                        if (issSucs) {
                            mListener.notifyNextFromSendFragment(false);
                        } else {
                            JMiUtil.toast(getActivity(), R.string.send_logistics_num_failure);
                        }
                        break;
                    case 2:
                    case 3:
                        cancelWaitDialog();
                        String errorString = getString(R.string.send_logistics_num_failure);
                        if (object != null && object instanceof BaseResponse) {
                            String errorHint = ((BaseResponse) object).getMoreInfo();
                            if (StringUtil.isNotBlank(errorHint)) {
                                errorString = errorHint;
                            }
                        }
                        JMiUtil.toast(getActivity(), errorString);
                        break;
                    default:
                        cancelWaitDialog();
                        break;
                }
            }
            // The base handler runs after every tagged branch except the early returns in the load
            // branch.
            super.onResponse(result, object, error);
        }

    }

    /**
     * Back from the top bar is passed straight to the listener; the fragment takes no action of
     * its own.
     */
    @Override
    public void onBack() {
        mListener.notifyBackFromSendFragment();
    }

    /**
     * The confirm dialog is built on the first tap and reused afterwards; confirming sends the
     * delete, and its other button only closes the dialog.
     */
    @Override
    public void onNavRight() {
        // 取消转运仓点击弹出框
        if (mConfirmCancelDialog == null) {
            mConfirmCancelDialog = new ConfirmDialog(mMainActivity, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog stays open until a delete reply arrives; onResponse closes it for
                    // every stage after 0.
                    deleteLogisticsHttpRequest();
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mConfirmCancelDialog.cancel();
                }
            }, getString(R.string.logistics_cancle_sure));
        }
        mConfirmCancelDialog.show();
    }

    @Override
    public void onClick(View v) {

        // The switch picks the action by view id and then always falls through to the base onClick
        // after it, including for ids it does not handle.
        switch (v.getId()) {
            case R.id.logistics_com:
                // The carrier list comes from a string array resource; its last entry opens a
                // free-text dialog instead of being used as a name.
                mShipCompanyAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.ship_company_global_us, R.layout.layout_simple_textview_spinner);
                AlertDialog.Builder chooseDialog = new AlertDialog.Builder(getActivity());
                chooseDialog.setTitle(getString(R.string.choose_company_title));
                chooseDialog.setAdapter(mShipCompanyAdapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (mShipCompanyAdapter != null) {
                            // For an array of 5 entries getCount returns 5, so which == 4, the
                            // last row, opens the edit dialog and indices 0 to 3 are used as names
                            // directly.
                            if (which == mShipCompanyAdapter.getCount() - 1) {// 弹出输入物流窗口
                                mLogisticsEditDialog = new LogisticsEditDialog(getActivity(), new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A non-empty typed value replaces both the stored name
                                        // and the label; an empty one keeps the earlier choice.
                                        String typedName = mLogisticsEditDialog.getName();
                                        if (StringUtil.isNotEmpty(typedName)) {
                                            mShipName = typedName;
                                            mLogisticsComTV.setText(mShipName);
                                        }
                                        mLogisticsEditDialog.cancel();
                                    }
                                }, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mLogisticsEditDialog.cancel();
                                    }
                                });
                                mLogisticsEditDialog.show();
                            } else {
                                // A picked entry's text becomes both the stored carrier name and
                                // the label.
                                mShipName = mShipCompanyAdapter.getItem(which).toString();
                                mLogisticsComTV.setText(mShipName);
                            }
                        }
                    }
                });
                chooseDialog.show();
                break;
            case R.id.send:
                // The tracking number is checked first, so with both fields blank only the number
                // prompt appears.
                if (StringUtil.isBlank(mLogisticsNumET.getText().toString())) {
                    JMiUtil.toast(getActivity(), R.string.logistics_com_num);
                } else if (StringUtil.isBlank(mShipName)) {
                    JMiUtil.toast(getActivity(), R.string.logistics_com);
                } else {
                    sendLogisticsHttpRequest();
                }
                break;
            // The recipient arrow is changed through its background resource, while the product
            // arrow uses setImageDrawable, so the two are drawn differently.
            case R.id.receive_layout:
                if (receiveListClose) {
                    mReceiveArrowImageView.setBackgroundResource(R.drawable.direction_down);
                    mReceiveDetailLayout.setVisibility(View.VISIBLE);
                    addressListLine.setVisibility(View.VISIBLE);
                } else {
                    mReceiveArrowImageView.setBackgroundResource(R.drawable.direction_up);
                    mReceiveDetailLayout.setVisibility(View.GONE);
                    addressListLine.setVisibility(View.GONE);
                }
                receiveListClose = !receiveListClose;
                break;
            case R.id.copy:
                // Copies whatever text the address view currently shows, which is the text set by
                // the last successful load.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getActivity().getResources().getText(R.string.logistics_copy_address_su), mWareHouseAddressTV.getText());
                clipboard.setPrimaryClip(clip);
                JMiUtil.toast(getActivity(), R.string.logistics_copy_address_su);
                break;
            case R.id.send_ll:
                // Swaps the form and the after-send panel; exactly one of the two is visible after
                // each tap.
                if (View.GONE == mSendContentLL.getVisibility()) {
                    mSendContentLL.setVisibility(View.VISIBLE);
                    mAfterSendLL.setVisibility(View.GONE);
                } else {
                    mSendContentLL.setVisibility(View.GONE);
                    mAfterSendLL.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.scan://扫描
                // Opens the QR code scan screen from the host activity; setNum is the way to write
                // a scanned number into the tracking field.
                IntentManager.goQrcodeScanActivity(mSendOutLogisticsFragmentActivity);
                break;
            case R.id.after_layout:// 已经发货至转运仓库点击查看我的物流信息
                // Tapping the after-send panel sends a request on every tap, with no check for a
                // request already in progress.
                afterSendLogisticsHttpRequest();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Replaces the tracking number text in full; initViews must have run first, since the field is
     * only set there.
     */
    public void setNum(String num) {
        mLogisticsNumET.setText(num);
    }
}
