/*
 * Shows one outbound logistics program (country, store, address, service, price and optional
 * value-added services) and submits the chosen program to the server. When the view is created, it
 * either fills the screen from the program passed to the constructor or requests a default
 * program. If that default reply lists countries, it opens the program picker instead. Picker
 * results and the default reply both go through afterChooseLogisticsProgram, which sets
 * mLogisticsId, mCountryVO and the services adapter. Confirm sends the program id with
 * comma-joined service ids, and a reply with a non-empty order id stores it and tells the listener
 * to move to the next step.
 */
package com.renmevo.jiemida.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsCountryVO;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsServiceVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramDescHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramDescReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramDescResp;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsIdHandler;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsIdReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsIdResp;
import com.renmevo.jiemida.ui.activity.SelectLogisticsProgramActivity;
import com.renmevo.jiemida.ui.adapter.OutLogisticsAddServicesAdpater;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.ui.widget.CustomGridView;
import com.renmevo.jiemida.ui.widget.LSTopBar;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own HTTP listener, top-bar back listener and services-adapter price callback, so
 * replies, back presses and price updates all come back here.
 */
public class SendLogisticsProgramFragment extends BaseTabFragment implements HttpResponseListener,
        LSTopBar.OnBackListener, OutLogisticsAddServicesAdpater.PriceChange {

    /**
     * Request code for SelectLogisticsProgramActivity, checked again in onActivityResult.
     */
    private static final int REQUEST_SELECT_LOGISTICS = 0x1;

    private TextView mDescTextView;

    private TextView mCountryName;

    private TextView mProgramName;

    private TextView mAddressTv, mServiceTv, mPriceTv;;

    private Context mContext;

    private CustomGridView mServiceGridView;

    /**
     * Told to go back in onBack and to go forward after a confirmed or already-sent program.
     */
    private ILogisticsFragmentListener mLogisticsListener;

    /**
     * Passed to SendLogisticsIdHandler as userData and read back in onResponse to route the reply.
     */
    private static final int LOGISTICS_ID = 3;

    /**
     * userData tag for the default-program request, used the same way as LOGISTICS_ID.
     */
    private static final int LOGISTICS_PROGRAM_DEFAULT = 2;

    /**
     * A null value here makes onViewCreated request a default program from the server.
     */
    private LogisticsProgramVO mLogisticsProgramVO;

    /**
     * Rebuilt by every afterChooseLogisticsProgram call; it is non-null whenever mLogisticsId is
     * set, so the confirm branch can use it.
     */
    private OutLogisticsAddServicesAdpater mAddServicesAdpater;

    /**
     * Built from the chosen program's country fields; the program picker button refuses to open
     * until it has an id.
     */
    private LogisticsCountryVO mCountryVO;

    private TextView logisticsChoosePrice;

    private String mLogisticsId;

    private String mOrderId;

    private ImageView mCountryIv;

    private TextView mLogitsticsPrice;

    private View mLogisticsServiceLine;

    protected ImageLoader mImageLoader;

    public interface ILogisticsFragmentListener {

        public void notifyBackFromLogistics();

        public void notifyNextFromLogistics();
    }

    /**
     * Static, so it is shared by every instance and outlives this fragment; it is set true on a
     * sent program and no shown code sets it back to false.
     */
    private static boolean success = false;

    /**
     * Id of the last program the server accepted; compared with mLogisticsId so a repeat confirm
     * does not resend.
     */
    private String previouslogisticsId = "";

    public SendLogisticsProgramFragment(ILogisticsFragmentListener listener,
            LogisticsProgramVO logisticsProgramVO) {
        mLogisticsListener = listener;
        mLogisticsProgramVO = logisticsProgramVO;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for HttpLoader and for building the picker Intent.
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mFragmentView = inflater.inflate(R.layout.send_logistics_program_layout,
                container, false);
        // The inflated layout goes inside the base class's container, and the base root view is
        // what gets returned.
        mContainLayout.addView(mFragmentView);
        LogUtil.i(tag, "onCreateView,maxMemory:" + Runtime.getRuntime().maxMemory());

        return mRootFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be looked up before any program data can be written into them below.
        getViewById();
        initViews();

        // A program from the constructor is shown directly; otherwise the server is asked for a
        // default one.
        if (mLogisticsProgramVO == null) {
            sendDefaultRequest();
        } else { // 请求响应，直接处理
            afterChooseLogisticsProgram(mLogisticsProgramVO);
        }
    }

    private void getViewById() {
        mDescTextView = (TextView) mFragmentView.findViewById(R.id.desc);
        mCountryName = (TextView) mFragmentView.findViewById(R.id.country_name);
        mProgramName = (TextView) mFragmentView.findViewById(R.id.logistics_program_name);
        mAddressTv = (TextView) mFragmentView.findViewById(R.id.address);
        mServiceTv = (TextView) mFragmentView.findViewById(R.id.service);
        mPriceTv = (TextView) mFragmentView.findViewById(R.id.price);
        mServiceGridView = (CustomGridView) mFragmentView
                .findViewById(R.id.send_logistics_service_list);
        mCountryIv = (ImageView) mFragmentView.findViewById(R.id.country_img);
        mLogitsticsPrice = (TextView) mFragmentView.findViewById(R.id.service_price);
        logisticsChoosePrice = (TextView) mFragmentView.findViewById(R.id.service_list_title);
        mLogisticsServiceLine = (View) mFragmentView.findViewById(R.id.logistics_service_line);
    }

    protected void initViews() {
        // 1,初始化标题栏
        getmTopBar().enableNormalTitle(true, R.string.logistics_choose_title);
        getmTopBar().enableBack(true);
        getmTopBar().setOnBackListener(this);

        // Shared loader used to show the country flag image.
        mImageLoader = ImageLoader.getInstance();

        // All four clicks are handled in onClick.
        mFragmentView.findViewById(R.id.copy).setOnClickListener(this);
        mFragmentView.findViewById(R.id.country_choose).setOnClickListener(this);
        mFragmentView.findViewById(R.id.logistics_program_choose).setOnClickListener(this);
        mFragmentView.findViewById(R.id.common_confirm_btn).setOnClickListener(this);
    }

    private void sendDefaultRequest() {
        GetLogisticsProgramDescReq getLogisticsProgramDescReq = new GetLogisticsProgramDescReq();
        // The handler carries LOGISTICS_PROGRAM_DEFAULT so onResponse can tell this reply from the
        // send reply.
        HttpLoader.getDefault(mContext).getLogisticsProgramDesc(getLogisticsProgramDescReq,
                new GetLogisticsProgramDescHandler(this, LOGISTICS_PROGRAM_DEFAULT));
    }

    /**
     * Sends the current program id, the joined service ids and the adapter's current price total.
     */
    private void sendLogisticsRequest(String vasString) {
        SendLogisticsIdReq logisticsIdReq = new SendLogisticsIdReq(mLogisticsId, vasString,
                mAddServicesAdpater.getPrice());
        HttpLoader.getDefault(getActivity()).outLogisticsId(logisticsIdReq,
                new SendLogisticsIdHandler(this, LOGISTICS_ID));
    }

    public String getlogisticsId() {
        return mLogisticsId;
    }

    public String getorderId() {
        return mOrderId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_confirm_btn:
                // A blank id means no program has been chosen yet, so only a prompt is shown.
                if (StringUtil.isNotBlank(mLogisticsId)) {
                    // The same id was already sent with success, so the flow moves on without a
                    // second request.
                    if (mLogisticsId.equals(previouslogisticsId) && success
                            && mLogisticsListener != null) {
                        mLogisticsListener.notifyNextFromLogistics();
                    } else {
                        List<String> addServicesIds = mAddServicesAdpater.getIdStrings();
                        // Joins ids with commas and no trailing comma, e.g. ["3","7"] gives "3,7"
                        // and an empty list gives "".
                        String vasString = "";
                        for (int i = 0; i < addServicesIds.size(); i++) {
                            if (i < addServicesIds.size() - 1) {
                                vasString = vasString + addServicesIds.get(i) + ",";
                            } else {
                                vasString = vasString + addServicesIds.get(i);
                            }
                        }
                        LogUtil.i(tag, "vas : " + vasString);
                        sendLogisticsRequest(vasString);
                    }
                } else {
                    JMiUtil.toast(getActivity(), R.string.logistics_program_choose);
                }
                break;
            case R.id.country_choose:
                // No country extra is passed, so the picker starts from country selection.
                goSelectLogisticsProgramActivity(null);
                break;
            case R.id.copy:
                // Copies the shown store address as plain text; the same string resource is used
                // as the clip label and the toast.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        getActivity().getResources().getText(R.string.logistics_copy_address_su),
                        mAddressTv.getText());
                clipboard.setPrimaryClip(clip);
                JMiUtil.toast(getActivity(), R.string.logistics_copy_address_su);
                break;
            case R.id.logistics_program_choose:
                // The return also skips super.onClick below, unlike the other cases.
                if (mCountryVO == null || StringUtil.isEmpty(mCountryVO.getId())) {
                    JMiUtil.toast(getActivity(), R.string.logistics_choose_country_first);
                    return;
                } else {
                    goSelectLogisticsProgramActivity(mCountryVO);
                }
                break;
            default:
                break;
        }

        super.onClick(v);
    }

    @Override
    public void onResponse(int code, Object jsonObject, Object userData) {
        // userData is the Integer tag given to the handler when the request was sent.
        int type = ((Integer) userData).intValue();
        if (type == LOGISTICS_PROGRAM_DEFAULT) {
            switch (code) {
                // Code 0 shows the wait dialog; every other code in this switch cancels it first.
                case 0:
                    DialogUtil.showWaitDialog(mMainActivity);
                    break;
                case 1:// 成功
                    DialogUtil.cancelWaitDialog();
                    if (jsonObject != null && jsonObject instanceof GetLogisticsProgramDescResp) {
                        LogisticsProgramVO logisticsProgramVO = ((GetLogisticsProgramDescResp) jsonObject)
                                .getData();
                        List<LogisticsCountryVO> countryLists = logisticsProgramVO.getCountrys();
                        // A non-empty country list sends the user to the picker; otherwise the
                        // default program is shown as is.
                        if (countryLists != null && countryLists.size() > 0) {
                            goSelectLogisticsProgramActivity(null);
                        } else {
                            afterChooseLogisticsProgram(logisticsProgramVO);
                        }
                    } else {
                        LogUtil.e(tag, "LOGISTICS_PROGRAM_DEFAULT response null");
                        JMiUtil.toast(getActivity(), R.string.logistics_failure);
                    }
                    break;
                case 2:// 失败消息
                case 3:// 服务器错误
                    DialogUtil.cancelWaitDialog();
                    String errorString = getString(R.string.logistics_failure);
                    // A non-blank server message replaces the generic failure text.
                    if (jsonObject != null && jsonObject instanceof BaseResponse) {
                        String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(getActivity(), errorString);
                    break;
                default:
                    DialogUtil.cancelWaitDialog();
                    super.onResponse(code, jsonObject, userData);
            }
        } else if (type == LOGISTICS_ID) {
            switch (code) {
                case 0:
                    DialogUtil.showWaitDialog(getActivity());
                    break;
                case 1:// 成功
                    DialogUtil.cancelWaitDialog();
                    if (jsonObject != null && jsonObject instanceof SendLogisticsIdResp) {
                        String orderString = ((SendLogisticsIdResp) jsonObject).getData();
                        // Only a non-empty order id counts as success; an empty one leaves state
                        // unchanged and does not move on.
                        if (!StringUtil.isEmpty(orderString)) {
                            success = true;
                            // Recording the sent id lets the next confirm with the same program
                            // skip the request.
                            previouslogisticsId = mLogisticsId;
                            mOrderId = orderString;
                            if (mLogisticsListener != null) {
                                mLogisticsListener.notifyNextFromLogistics();
                            }
                        }
                    } else {
                        LogUtil.e(tag, "LOGISTICS_ID response null");
                    }
                    break;
                case 2:// 失败消息
                case 3:// 服务器错误
                    DialogUtil.cancelWaitDialog();
                    String errorString = getString(R.string.logistics_program_choose_failure);
                    if (jsonObject != null && jsonObject instanceof BaseResponse) {
                        String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(getActivity(), errorString);
                    break;
                default:
                    DialogUtil.cancelWaitDialog();
                    super.onResponse(code, jsonObject, userData);
            }
        }

    }

    @Override
    public void onBack() {
        // Back from the top bar is handed to the listener rather than handled here.
        mLogisticsListener.notifyBackFromLogistics();
    }

    /**
     * A null program changes nothing; otherwise every field below is overwritten, replacing any
     * earlier choice.
     */
    private void afterChooseLogisticsProgram(LogisticsProgramVO logisticsProgramVO) {
        if (logisticsProgramVO != null) {
            mLogisticsId = logisticsProgramVO.getId();

            // Country data is copied out of the program so the program picker can be reopened for
            // the same country.
            mCountryVO = new LogisticsCountryVO(logisticsProgramVO.getCountryId(),
                    logisticsProgramVO.getCountry(), logisticsProgramVO.getFlagImg());
            mCountryName.setText(mCountryVO.getCname());
            mImageLoader.displayImage(mCountryVO.getImgUrl(), mCountryIv);

            List<LogisticsServiceVO> vases = logisticsProgramVO.getVases();
            // The service title, divider and grid are hidden when the program has no value-added
            // services.
            if (vases != null && vases.size() >= 1) {
                logisticsChoosePrice.setVisibility(View.VISIBLE);
                mLogisticsServiceLine.setVisibility(View.VISIBLE);
                mServiceGridView.setVisibility(View.VISIBLE);
                logisticsChoosePrice.setText(R.string.add_increment_service);
            } else {
                logisticsChoosePrice.setVisibility(View.GONE);
                mLogisticsServiceLine.setVisibility(View.GONE);
                mServiceGridView.setVisibility(View.GONE);
            }
            // An empty list stands in for null vases so the adapter, and its price and ids used on
            // confirm, always exist.
            mAddServicesAdpater = new OutLogisticsAddServicesAdpater(getActivity(), 0,
                    vases != null ? vases : new ArrayList<LogisticsServiceVO>(), this);
            mServiceGridView.setAdapter(mAddServicesAdpater);
            mAddServicesAdpater.notifyDataSetChanged();

            mProgramName.setText(logisticsProgramVO.getStoreName());
            mDescTextView.setText(logisticsProgramVO.getDescription());
            mAddressTv.setText(logisticsProgramVO.getStoreAddress());
            mServiceTv.setText(logisticsProgramVO.getService());
            mPriceTv.setText(logisticsProgramVO.getExternalPriceInfo());
            // The price string resource is formatted with the external price info and rendered as
            // HTML.
            mLogitsticsPrice.setText(Html.fromHtml(getString(R.string.logistics_program_price,
                    logisticsProgramVO.getExternalPriceInfo())));
        }
    }

    @Override
    public void pricechange(double price) {
        // Called by the adapter when the service selection changes; the value is first passed
        // through JMiUtil.getDoubleValue.
        double doubleValue = JMiUtil.getDoubleValue(price);
        // A total of zero or less shows the plain add-service label instead of a price.
        if (doubleValue > 0) {
            logisticsChoosePrice.setText(Html.fromHtml(getString(
                    R.string.logistics_service_choose_price, doubleValue)));
        } else {
            logisticsChoosePrice.setText(R.string.add_increment_service);
        }
    }

    private void goSelectLogisticsProgramActivity(LogisticsCountryVO countryVO) {
        Intent intent = new Intent(mContext, SelectLogisticsProgramActivity.class);
        if (countryVO != null) {
            // The country goes under the "country_vo" extra only when one is known; null opens the
            // picker without it.
            intent.putExtra("country_vo", countryVO);
        }
        startActivityForResult(intent, REQUEST_SELECT_LOGISTICS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results are handled here; other request codes go straight to the super call.
        if (REQUEST_SELECT_LOGISTICS == requestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (data != null) {
                        Serializable serializableExtra = data
                                .getSerializableExtra("logistics_program_vo");
                        // A missing or wrong-typed "logistics_program_vo" extra is ignored,
                        // keeping the current program.
                        if (serializableExtra != null
                                && serializableExtra instanceof LogisticsProgramVO) {
                            afterChooseLogisticsProgram((LogisticsProgramVO) serializableExtra);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        // Always forwarded so the base class sees every result, including handled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
