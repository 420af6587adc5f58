/*
 * Runs a form for a shipment recipient's name, phone, ID number, area, detailed address and two ID
 * photos, then sends it to the server for the order in mOrderId. The form can be filled from the
 * address already saved for the order (when the completion flag is set), from a history address
 * picked in a dialog, from an area picker, and from photos passed to setPhoto or setPhotoPositive.
 * Each HTTP call goes through HttpLoader with a handler tagged by a request constant, and
 * onResponse dispatches on that tag and on a result code: 0 shows a wait dialog, 1 handles the
 * response object, and 2 or 3 show an error. mProvince, mCity, mDistrict and mReceiveHisId are
 * shared by these fill paths and read when a request is built. Results reach the host through
 * IEditAddressFragmentListener.
 */
package com.renmevo.jiemida.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.AddressVO;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsRSVO;
import com.renmevo.jiemida.data.domain.bizentity.UploadImageVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.AfterSendLogisticsTransitMessageHandler;
import com.renmevo.jiemida.data.http.bizinterface.AfterSendLogisticsTransitMessageReq;
import com.renmevo.jiemida.data.http.bizinterface.AfterSendLogisticsTransitMessageResp;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsHistoryReceiveAddressHandler;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsHistoryReceiveAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsHistoryReceiveAddressResp;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsReceiveAddressHandler;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsReceiveAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsReceiveAddressResp;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsRSAddressHandler;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsRSAddressReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsRSAddressResp;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.dialog.ConfirmDialog;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.ui.dialog.LogisticsHistoryReceiveDialog;
import com.renmevo.jiemida.ui.fragment.base.BaseTabFragment;
import com.renmevo.jiemida.ui.widget.LSTopBar;
import com.renmevo.jiemida.ui.widget.UploadLogisticsImageView;
import com.renmevo.jiemida.utils.base.BitmapUtils;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StorageUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Besides its own clicks, it handles the top bar's back action and the address picked in the
 * history dialog.
 */
public class SendEditAddressFragment extends BaseTabFragment implements LSTopBar.OnBackListener,
    LogisticsHistoryReceiveDialog.IChooseAddressListener {

    /**
     * listener interface，notify EditAddress done
     */
    public interface IEditAddressFragmentListener {
        /**
         * Receives true after the address save succeeds and false after the send_after_rl request
         * succeeds.
         */
        void notifyNextFromEditAddress(boolean next);
        /**
         * Called from onBack when the top bar's back is pressed.
         */
        void notifyBackFromEditAddress();
    }

    /**
     * Request tags passed to each handler and returned as the parameter of onResponse, which uses
     * them to tell which request answered.
     */
    private static final int LOGISTICS_HISTORY_RS_ADDRESS = 3;
    private static final int LOGISTICS_RS_ADDRESS = 2;
    private static final int AFTER_LOGISTICS_TRANSIT_MESSAGE = 4;
    private static final int LOGISTICS_RECEIVE_ADDRESS = 5;

    /** 相关常量 */
    public static final int REQUEST_CODE_AREA = 1;

    /** 接收人姓名，电话 */
    private EditText mReceiveNameET;
    private EditText mReceivePhoneET;

    /** 接收人区域，详细地址，身份证 */
    private TextView mReceiveAreaTV;
    private EditText mReceiveDetailAddressET;
    private EditText mReceiveIDNumET;

    /** 上传的照片 */
    private UploadLogisticsImageView mUasiPositive;
    private UploadLogisticsImageView mUasiOpposite;

    /** 发货后面信息 */
    private RelativeLayout mSendAfterLayout;

    /** 照片类型 */
    public static int mImageType = 0;

    /** 照片文件路径 */
    private String[] mImageFiles = new String[3];

    /**
     * Area codes set together by setReceiveArea, notifyChooseAddressVo or the prefill response;
     * checkContent requires all three to be non-blank, and both requests send them next to the
     * displayed area text.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;

    /**
     * A new dialog is built each time the history request returns a non-empty list.
     */
    private LogisticsHistoryReceiveDialog mLogisticsHistoryReceiveDialog;

    /**
     * Notice dialog created by showFirstWindow; the reference is dropped after the send_after_rl
     * request succeeds.
     */
    private ConfirmDialog mFirstConfirmDialog;
    /**
     * Read only in initViews, so setcompletion has to be called before the view is created for the
     * prefill request to be made.
     */
    private boolean mCompletionFlag = false;

    /**
     * Sent with the prefill, save and send_after_rl requests; a later setOrderId affects only
     * requests made after it.
     */
    private String mOrderId;

    /**
     * listener
     */
    private IEditAddressFragmentListener mListener;

    /**
     * mListener is called without a null check in onBack and in the success branches of
     * onResponse, so it must be non-null.
     */
    public SendEditAddressFragment(String orderId, IEditAddressFragmentListener listener) {
        mOrderId = orderId;
        this.mListener = listener;

    }

    public void setOrderId(final String orderId) {
        this.mOrderId = orderId;
    }

    /**
     * Data of the last successful prefill response; its buyer address feeds the form.
     */
    private LogisticsRSVO rsAddress;


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated form is not returned; it is added to mContainLayout, and the base's root
        // view is what the framework receives.
        mFragmentView = inflater.inflate(R.layout.activity_send_edit_sender_address, container,
                false);

        // Add fragment layout into this activity
        mContainLayout.addView(mFragmentView);

        return mRootFragmentView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before showFirstWindow, which posts to mSendAfterLayout and would fail if that
        // field were still null.
        initViews();

        // Title
        getmTopBar().enableNormalTitle(true, R.string.logistics_write_sender_msg);
        // Back
        getmTopBar().enableBack(true);
        getmTopBar().setOnBackListener(this);
        // Called on each view creation, but the dialog appears only while the stored preference is
        // still false.
        showFirstWindow();
    }

    /**
     * Writes straight into the EditTexts, so it works only after initViews has found them.
     */
    public void setName(String buyerName, String buyerPhone) {
        mReceiveNameET.setText(buyerName);
        mReceivePhoneET.setText(buyerPhone);
    }

    /**
     * 设置是否完善信息
     *
     * @param completion
     */
    public void setcompletion(boolean completion) {
        this.mCompletionFlag = completion;
    }

    /**
     * Looks up all form views in mFragmentView and registers this fragment as click listener for
     * the four clickable areas, whose ids onClick switches on.
     */
    protected void initViews() {

        // init views
        mReceiveNameET = (EditText) mFragmentView.findViewById(R.id.receive_address_name_et);
        mReceivePhoneET = (EditText) mFragmentView.findViewById(R.id.receive_address_phone_et);
        mReceiveIDNumET = (EditText) mFragmentView.findViewById(R.id.receive_address_cdnum_et);

        mReceiveAreaTV = (TextView) mFragmentView.findViewById(R.id.address_area_tv);
        mReceiveDetailAddressET = (EditText) mFragmentView.findViewById(R.id.receive_address);

        mUasiPositive = (UploadLogisticsImageView) mFragmentView.findViewById(R.id.uasi_positive);
        mUasiOpposite = (UploadLogisticsImageView) mFragmentView.findViewById(R.id.uasi_opposite);

        mSendAfterLayout = (RelativeLayout) mFragmentView.findViewById(R.id.send_after_rl);

        mSendAfterLayout.setOnClickListener(this);

        mFragmentView.findViewById(R.id.his_rec).setOnClickListener(this);

        mFragmentView.findViewById(R.id.next_rl).setOnClickListener(this);

        mFragmentView.findViewById(R.id.address_area_area).setOnClickListener(this);

        /* 说明信息补全，则获取之前填写的地址信息，并显示 */
        if (this.mCompletionFlag) {
            // The previous address for this order is loaded asynchronously; the reply is applied
            // in the LOGISTICS_RECEIVE_ADDRESS branch of onResponse.
            LogisticsReceiveAddressReq logisticsAddressReq = new LogisticsReceiveAddressReq(mOrderId);
            HttpLoader.getDefault(getActivity()).getLogisticsReceiveAddress(logisticsAddressReq,
                    new LogisticsReceiveAddressHandler(this, LOGISTICS_RECEIVE_ADDRESS));
        }
    }

    /**
     * 检查填写内容是否完整
     */
    private boolean checkContent(String uasiPositiveString, String uasiOppositeString) {
        // Checks fields in a fixed order and shows a toast only for the first missing one,
        // returning true only when all pass. For example, a filled name with a blank phone shows
        // the phone toast and returns false without checking the address, photos, ID number or
        // area.
        boolean checkResult = false;
        // name is blank.
        if (StringUtil.isBlank(mReceiveNameET.getText().toString())) {
            JMiUtil.toast(getActivity(), R.string.logistics_write_rec_name_failure);
        } else if (StringUtil.isBlank(mReceivePhoneET.getText().toString())) {
            // phone is blank.
            JMiUtil.toast(getActivity(), R.string.logistics_write_rec_phone_failure);
        } else if (StringUtil.isBlank(mReceiveDetailAddressET.getText().toString())) {
            // detail address is blank.
            JMiUtil.toast(getActivity(), R.string.logistics_write_rec_det_address_failure);
        } else if (StringUtil.isBlank(uasiPositiveString)) {
            // positive photo is blank.
            JMiUtil.toast(getActivity(), R.string.logistics_write_sender_photopositive);
        } else if (StringUtil.isBlank(uasiOppositeString)) {
            // opposite photo is blank.
            JMiUtil.toast(getActivity(), R.string.logistics_write_sender_photoopposite);
        } else if (StringUtil.isBlank(mReceiveIDNumET.getText().toString())) {
            // id card is blank.
            JMiUtil.toast(getActivity(), R.string.logistics_write_rec_idc_failure);
        } else if (StringUtil.isBlank(mProvince) || StringUtil.isBlank(mCity)
                || StringUtil.isBlank(mDistrict)) {
            // area is blank.
            JMiUtil.toast(getActivity(), R.string.logistics_write_rec_address_failure);
        } else {
            checkResult = true;
        }

        return checkResult;
    }

    /**
     * Arguments are positional; the area goes both as displayed text and as the three codes, and
     * mReceiveHisId is null unless a history address was picked or the prefill returned an address
     * id.
     */
    private void addAddressHttpRequest(String uasiPositiveString, String uasiOppositString) {
        SendLogisticsRSAddressReq sendLogisticsRSAddressReq = new SendLogisticsRSAddressReq(
                Global.getUserId(),
                "",
                mOrderId,
                mReceiveNameET.getText().toString(),
                mReceivePhoneET.getText().toString(),
                mReceiveAreaTV.getText().toString(),
                mReceiveDetailAddressET.getText().toString(),
                "",
                uasiPositiveString,
                uasiOppositString,
                mReceiveIDNumET.getText().toString(),
                mProvince,
                mCity,
                mDistrict,
                mReceiveHisId,
                "");

        // The outcome arrives in the LOGISTICS_RS_ADDRESS branch of onResponse.
        HttpLoader.getDefault(getActivity()).getSendLogisticsRSAddress(sendLogisticsRSAddressReq,
                new SendLogisticsRSAddressHandler(this, LOGISTICS_RS_ADDRESS));
    }

    /**
     * Returns without showing anything when mMainActivity is null, for example before the base has
     * set it.
     */
    private void showFirstWindow() {
        if(null == mMainActivity)
            return;

        if (!JMiPreferences.getlogistics_idc(mMainActivity)) {
            mFirstConfirmDialog = new ConfirmDialog(getActivity(), getString(R.string.my_ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFirstConfirmDialog.dismiss();
                            // Storing true keeps the dialog from being shown on later visits.
                            JMiPreferences.setlogistics_idc(mMainActivity, true);
                        }
                    }, "", null,
                    getString(R.string.logistics_after_send_msg));
            // Showing is posted to the view's message queue so it happens after view creation has
            // finished, not during onViewCreated.
            mSendAfterLayout.post(new Runnable() {
                @Override
                public void run() {
                    mFirstConfirmDialog.show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.address_area_area:
                // REQUEST_CODE_AREA identifies this request when the area screen returns its
                // result.
                IntentManager.goAdminiAreaActivity(getActivity(), REQUEST_CODE_AREA);
                break;
            case R.id.his_rec:
                LogisticsHistoryReceiveAddressReq logisticsAddressReq = new LogisticsHistoryReceiveAddressReq();
                // Only page 0 with size 10 is requested; no further pages are fetched here.
                logisticsAddressReq.setPage(0);
                logisticsAddressReq.setSize(10);
                HttpLoader.getDefault(getActivity()).getLogisticsHistoryReceiveAddress(
                        logisticsAddressReq,
                        new LogisticsHistoryReceiveAddressHandler(this, LOGISTICS_HISTORY_RS_ADDRESS));
                break;
            case R.id.next_rl:
                // Stays empty when no photo was uploaded or its URL is null, which checkContent
                // then rejects as blank.
                String uasiPositiveString = "";
                UploadImageVO uasiPositiveImageVOs = mUasiPositive.getUploadImageVO();
                if (null != uasiPositiveImageVOs && null != uasiPositiveImageVOs.getUrl()) {
                    uasiPositiveString = uasiPositiveImageVOs.getUrl();
                }
                String uasiOppositeString = "";
                UploadImageVO uasiOppositeImageVOs = mUasiOpposite.getUploadImageVO();
                if (null != uasiOppositeImageVOs && null != uasiOppositeImageVOs.getUrl()) {
                    uasiOppositeString = uasiOppositeImageVOs.getUrl();
                }
                // Nothing is sent when any field fails the check; the toast already told the user
                // which one.
                if (checkContent(uasiPositiveString, uasiOppositeString)) {
                    addAddressHttpRequest(uasiPositiveString, uasiOppositeString);
                }

                break;
            // Sends the current form without running checkContent, so blank fields go to the
            // server as they are; photo URLs follow the same empty-string fallback as next_rl.
            case R.id.send_after_rl:
                AfterSendLogisticsTransitMessageReq logisticsTransitMessageReq = new AfterSendLogisticsTransitMessageReq();

                String mUasiPositiveStrings = "";
                final UploadImageVO mUasiPositiveImageVOs =mUasiPositive.getUploadImageVO();
                if (null != mUasiPositiveImageVOs && null != mUasiPositiveImageVOs.getUrl()) {
                    mUasiPositiveStrings = mUasiPositiveImageVOs.getUrl();
                }
                String mUasiOppositeStrings = "";
                final UploadImageVO mUasiOppositeImageVOs =mUasiOpposite.getUploadImageVO();
                if (null != mUasiOppositeImageVOs && null != mUasiOppositeImageVOs.getUrl()) {
                    mUasiOppositeStrings = mUasiOppositeImageVOs.getUrl();
                }

                // Unlike addAddressHttpRequest, the unused text slots here receive null instead of
                // empty strings, and the first argument is true.
                logisticsTransitMessageReq.setCdCard(true, Global.getUserId(), null, mOrderId, mReceiveNameET.getText().toString(),
                        mReceivePhoneET.getText().toString(), mReceiveAreaTV.getText().toString(), mReceiveDetailAddressET.getText().toString(),
                        null, mUasiPositiveStrings, mUasiOppositeStrings, mReceiveIDNumET.getText().toString(), mProvince, mCity, mDistrict, mReceiveHisId,
                        null);

                // The outcome arrives in the AFTER_LOGISTICS_TRANSIT_MESSAGE branch, which reports
                // false to the listener on success.
                HttpLoader.getDefault(getActivity()).getSendAfterLogisticsTransitMessage(logisticsTransitMessageReq,
                        new AfterSendLogisticsTransitMessageHandler(this, AFTER_LOGISTICS_TRANSIT_MESSAGE));
                break;
            default:
                break;
        }
    }

    /**
     * 选择地址后返回结果
     *
     * @param area
     * @param provinceCode
     * @param cityCode
     * @param districtCode
     */
    public void setReceiveArea(String area, String provinceCode, String cityCode,
            String districtCode) {
        // A blank area ignores the whole call, so the text and the three codes keep their previous
        // values and stay in step.
        if (StringUtil.isNotBlank(area)) {
            mReceiveAreaTV.setText(area);
            mProvince = provinceCode;
            mCity = cityCode;
            mDistrict = districtCode;
        }
    }

    /**
     * Decodes the image at uri, passes it through BitmapUtils.smallBitmap with 600, saves it as a
     * JPEG named by the current time in milliseconds, and uploads it into the photo widget chosen
     * by the static mImageType. mImageType must be 1 or 2, since it indexes mImageFiles as
     * mImageType - 1.
     */
    public void setPhotoPositive(Uri uri) {
        ContentResolver resolver = getActivity().getContentResolver();
        Bitmap photo = null;

        Uri originalUri = uri;
        Bitmap orig_photo = null;
        try {
            // 取得图片
            orig_photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
            if (orig_photo != null) {
                photo = BitmapUtils.smallBitmap(orig_photo, 600);
            }
        } catch (NullPointerException ne) {
            return;
        } catch (IOException e) {
            LogUtil.e(tag, "read photo failed: " + e.getMessage());
        }

        if (photo != null) {
            LogUtil.d(" ======= ", "w = " + photo.getWidth() + " h=" + photo.getHeight());

            // 保存图片
            String photoName = System.currentTimeMillis() + ".jpg";
            // Slot mImageType - 1 holds the latest local file for that photo, replacing any
            // earlier path.
            mImageFiles[mImageType - 1] = StorageUtil.createFilePath(getActivity(), photoName);

            BitmapUtils.saveBitmap(photo, mImageFiles[mImageType - 1], Bitmap.CompressFormat.JPEG);

            if (StringUtil.isEmpty(mImageFiles[mImageType - 1]) == false) {
                // Uploads only when a path was produced and the file really exists on disk after
                // saving.
                if (new File(mImageFiles[mImageType - 1]).exists()) {
                    switch (mImageType) {
                        case 1:
                            mUasiPositive.uploadImageAndShow(mImageFiles[mImageType - 1]);
                            break;
                        case 2:
                            mUasiOpposite.uploadImageAndShow(mImageFiles[mImageType - 1]);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Same flow as setPhotoPositive with 1000 for smallBitmap, but when originalUri is null it
     * first takes the file path held by the current widget's image dialog, chosen by mImageType.
     */
    public void setPhoto(Uri originalUri, final int type) {
        Bitmap photo = null;
        if (null == originalUri) {
            String fileString = "";
            switch (mImageType) {
                case 1:
                    fileString = mUasiPositive.getImageDialog().getFilePath();
                    break;
                case 2:
                    fileString = mUasiOpposite.getImageDialog().getFilePath();
                    break;
                default:
                    break;
            }
            // If no path is found, originalUri stays null and goes to getBitmap unchanged; a
            // NullPointerException or IOException from there is logged and the method returns.
            if (!StringUtil.isEmpty(fileString)) {
                originalUri = Uri.fromFile(new File(fileString));
            }
        }

        Bitmap orig_photo = null;
        try {
            // 取得图片
            ContentResolver resolver = getActivity().getContentResolver();
            orig_photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
            if (orig_photo != null) {
                photo = BitmapUtils.smallBitmap(orig_photo, 1000);
            }
        } catch (NullPointerException ne) {
            if (ne != null) {
                LogUtil.e(tag, ne.getMessage());
            }
            return;
        } catch (IOException e) {
            if (e != null) {
                LogUtil.e(tag, e.getMessage());
            }
            return;
        }

        if (null == photo) {
            LogUtil.e(tag, "photo is null");
        } else {
            LogUtil.d(" ======= ", "w = " + photo.getWidth() + " h=" + photo.getHeight());

            // Rejects only types above the array length of 3. A type of 3 passes, writes slot 2
            // and saves the file, but the switch below has no case 3, so nothing is uploaded.
            if (mImageType > mImageFiles.length) {
                LogUtil.e(tag, "photo type is  illegal");
                return;
            }
            // 保存图片
            String photoName = System.currentTimeMillis() + ".jpg";
            mImageFiles[mImageType - 1] = StorageUtil.createFilePath(getActivity(), photoName);
            BitmapUtils.saveBitmap(photo, mImageFiles[mImageType - 1], Bitmap.CompressFormat.JPEG);

            // 根据不同类型图片，分别处理
            if (!StringUtil.isEmpty(mImageFiles[mImageType - 1])
                    && new File(mImageFiles[mImageType - 1]).exists()) {
                // Both widgets upload the saved local file and show it; the uploaded URL is later
                // read back through getUploadImageVO when a request is built.
                final String imageFile = mImageFiles[mImageType - 1];
                switch (mImageType) {
                    case 1:
                        mUasiPositive.uploadImageAndShow(imageFile);
                        break;
                    case 2:
                        mUasiOpposite.uploadImageAndShow(imageFile);
                        break;
                    default:
                        break;
                }
            } else {
                LogUtil.e(tag, "mImageFiles error");
            }
        }
    }

    //历史收件人
    private String mReceiveHisId;

    /**
     * Handles every request made here, dispatching first on the tag in parameter and then on
     * resultCode; a tag that matches no branch is ignored.
     */
    @Override
    public void onResponse(int resultCode, Object object, Object parameter) {
        // The tag comes back boxed and is unboxed for each comparison; a non-Integer parameter
        // would fail this cast.
        Integer code = (Integer) parameter;
        if (code == LOGISTICS_HISTORY_RS_ADDRESS) {
            switch (resultCode) {
                case 0:
                    // This branch uses the static DialogUtil wait dialog, while the
                    // AFTER_LOGISTICS_TRANSIT_MESSAGE branch uses the base class's showWaitDialog.
                    DialogUtil.showWaitDialog(getActivity());
                    break;
                case 1:
                    DialogUtil.cancelWaitDialog();
                    LogisticsHistoryReceiveAddressResp json;
                    // A null or wrongly typed reply is treated as failure, with a toast and a log
                    // entry.
                    if (object == null || (object instanceof LogisticsHistoryReceiveAddressResp) == false) {
                        JMiUtil.toast(getActivity(), R.string.logistics_his_failure);
                        LogUtil.e(tag, "LOGISTICS_HISTORY_RS_ADDRESS jsonObject null");
                        break;
                    }
                    json = (LogisticsHistoryReceiveAddressResp) object;
                    // Unchecked cast; getData is assumed to hold a list of AddressVO for this
                    // response type.
                    List<AddressVO> historyAddressList = (List<AddressVO>) json.getData();

                    // The dialog calls back notifyChooseAddressVo when the user picks an entry; an
                    // empty or null list shows a toast instead.
                    if (historyAddressList != null && historyAddressList.size() > 0) {
                        mLogisticsHistoryReceiveDialog = new LogisticsHistoryReceiveDialog(mMainActivity,
                                historyAddressList, this);
                        mLogisticsHistoryReceiveDialog.show();
                    } else {
                        JMiUtil.toast(getActivity(), R.string.logistics_history_no_receive);
                    }

                    break;
                // Failure codes show the server's moreInfo when it is not blank, otherwise the
                // generic message.
                case 2:
                case 3:
                    DialogUtil.cancelWaitDialog();
                    String errorString = getString(R.string.logistics_his_failure);
                    if (object != null && object instanceof BaseResponse) {
                        BaseResponse rsObj = (BaseResponse) object;
                        String moreInfo = rsObj.getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(getActivity(), errorString);
                    break;

                // Other result codes close the wait dialog and go to the base class's handler.
                default:
                    DialogUtil.cancelWaitDialog();
                    super.onResponse(resultCode, object, parameter);
                    break;
            }
        } else if (code == AFTER_LOGISTICS_TRANSIT_MESSAGE) {
            switch (resultCode) {
                case 0:
                    showWaitDialog();
                    break;
                case 1:
                    cancelWaitDialog();
                    // Stays false when the reply is missing or of another type, so that case shows
                    // the failure toast.
                    boolean result = false;
                    if ((object != null && (object instanceof AfterSendLogisticsTransitMessageResp))) {
                        AfterSendLogisticsTransitMessageResp json = (AfterSendLogisticsTransitMessageResp) object;
                        result = json.getData();
                    }
                    if (result) {
                        mListener.notifyNextFromEditAddress(false);
                        // Only the reference is dropped; the dialog's own dismiss happens in its
                        // OK handler.
                        if (mFirstConfirmDialog != null) {
                            mFirstConfirmDialog = null;
                        }
                    } else {
                        JMiUtil.toast(getActivity(), R.string.send_logistics_num_failure);
                    }

                    break;
                case 2:
                case 3:
                    cancelWaitDialog();
                    String errorString = getString(R.string.send_logistics_num_failure);
                    if (object != null && object instanceof BaseResponse) {
                        BaseResponse rsObj = (BaseResponse) object;
                        String moreInfo = rsObj.getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(getActivity(), errorString);
                    break;

                default:
                    cancelWaitDialog();
                    super.onResponse(resultCode, object, parameter);
                    break;
            }
        }  else if (code == LOGISTICS_RECEIVE_ADDRESS) {
            switch (resultCode) {
                case 0:
                    DialogUtil.showWaitDialog(getActivity());
                    break;
                case 1:
                    DialogUtil.cancelWaitDialog();
                    // Each field is overwritten only when the saved value is not blank, so a
                    // partial saved address keeps what the user had already typed.
                    if (object != null
                            && object instanceof LogisticsReceiveAddressResp) {
                        LogisticsReceiveAddressResp rsObj = (LogisticsReceiveAddressResp) object;
                        rsAddress = rsObj.getData();
                        if (rsAddress != null && rsAddress.getBuyerAddress() != null) {
                            if (StringUtil.isNotBlank(rsAddress.getBuyerAddress().getIdName())) {
                                mReceiveNameET.setText(rsAddress.getBuyerAddress().getIdName());
                            }
                            if (StringUtil.isNotBlank(rsAddress.getBuyerAddress().getPhone())) {
                                mReceivePhoneET.setText(rsAddress.getBuyerAddress().getPhone());
                            }
                            if (StringUtil.isNotBlank(rsAddress.getBuyerAddress().getIdNum())) {
                                mReceiveIDNumET.setText(rsAddress.getBuyerAddress().getIdNum());
                            }
                            // The area text and codes are set only when all three parts are
                            // present, so the codes never disagree with the displayed text. For
                            // example, province and city with a blank district leave the area
                            // untouched.
                            if (StringUtil.isNotBlank(rsAddress.getBuyerAddress().getProvince()) &&
                                    StringUtil.isNotBlank(rsAddress.getBuyerAddress().getCity()) &&
                                    StringUtil.isNotBlank(rsAddress.getBuyerAddress().getDistrict())) {
                                mReceiveAreaTV.setText(rsAddress.getBuyerAddress().getProvince() + " " + rsAddress.getBuyerAddress().getCity()
                                            + " " + rsAddress.getBuyerAddress().getDistrict());
                                mProvince = rsAddress.getBuyerAddress().getProvince();
                                mCity = rsAddress.getBuyerAddress().getCity();
                                mDistrict = rsAddress.getBuyerAddress().getDistrict();
                            }
                            if (StringUtil.isNotBlank(rsAddress.getBuyerAddress().getDetailAddress())) {
                                mReceiveDetailAddressET.setText(rsAddress.getBuyerAddress().getDetailAddress());
                            }
                            if (StringUtil.isNotBlank(rsAddress.getBuyerAddress().getFrontIdUri())) {
                                mUasiPositive.showImage(rsAddress.getBuyerAddress().getFrontIdUri());
                                // Setting the URL on the widget's VO lets next_rl send the
                                // existing photo without a new upload.
                                mUasiPositive.getUploadImageVO().setUrl(rsAddress.getBuyerAddress().getFrontIdUri());
                            }
                            if (StringUtil.isNotBlank(rsAddress.getBuyerAddress().getBackIdUri())) {
                                mUasiOpposite.showImage(rsAddress.getBuyerAddress().getBackIdUri());
                                mUasiOpposite.getUploadImageVO().setUrl(rsAddress.getBuyerAddress().getBackIdUri());
                            }
                            // Keeps the saved address id so later requests refer to it.
                            if (StringUtil.isNotBlank(rsAddress.getBuyerAddress().getAddressId())) {
                                mReceiveHisId = rsAddress.getBuyerAddress().getAddressId();
                            }
                        }
                    }
                    break;
                // Failure here only closes the wait dialog; the form stays empty or as typed,
                // without any toast.
                case 2:
                case 3:
                    DialogUtil.cancelWaitDialog();
                    break;
                default:
                    DialogUtil.cancelWaitDialog();
                    super.onResponse(resultCode, object, parameter);
                    break;
            }
        }else if (code == LOGISTICS_RS_ADDRESS) {
            switch (resultCode) {
                case 0:
                    DialogUtil.showWaitDialog(getActivity());
                    break;
                case 1:
                    DialogUtil.cancelWaitDialog();
                    // Stays false for a missing or mistyped reply, which shows the failure toast.
                    boolean upAddrResult = false;
                    if (object != null && object instanceof SendLogisticsRSAddressResp) {
                        SendLogisticsRSAddressResp rsObj = (SendLogisticsRSAddressResp) object;
                        upAddrResult = rsObj.getData();
                    }
                    if (upAddrResult) {
                        // Only a true result from the server moves the host on; false keeps the
                        // user on the form.
                        mListener.notifyNextFromEditAddress(true);
                    } else {
                        JMiUtil.toast(getActivity(), R.string.logistics_write_address_failure);
                    }
                    break;
                case 2:
                case 3:
                    DialogUtil.cancelWaitDialog();
                    String errorString = getString(R.string.logistics_write_address_failure);
                    if (object != null && object instanceof BaseResponse) {
                        BaseResponse rsObj = (BaseResponse) object;
                        String moreInfo = rsObj.getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(getActivity(), errorString);
                    break;

                default:
                    DialogUtil.cancelWaitDialog();
                    super.onResponse(resultCode, object, parameter);
                    break;
            }
        }
    }

    @Override
    public void onBack() {
        // The host decides what going back means; this fragment changes nothing itself.
        mListener.notifyBackFromEditAddress();
    }

    @Override
    public void notifyChooseAddressVo(AddressVO addressVO) {
        // Unlike the prefill, every field, photo URL and area code is overwritten with no blank
        // checks, and the area text joins province, city and district with single spaces, so "A",
        // "B" and "C" show as "A B C".
        if (addressVO != null) {
            mReceiveHisId = addressVO.getId();
            mReceiveNameET.setText(addressVO.getIdName());
            mReceivePhoneET.setText(addressVO.getPhone());
            mReceiveIDNumET.setText(addressVO.getIdNum());
            mReceiveAreaTV.setText(addressVO.getProvince() + " " + addressVO.getCity()
                    + " " + addressVO.getDistrict());
            mReceiveDetailAddressET.setText(addressVO.getDetailAddress());
            mUasiPositive.showImage(addressVO.getFrontIdUri());
            mUasiOpposite.showImage(addressVO.getBackIdUri());
            mUasiPositive.getUploadImageVO().setUrl(addressVO.getFrontIdUri());
            mUasiOpposite.getUploadImageVO().setUrl(addressVO.getBackIdUri());
            mProvince = addressVO.getProvince();
            mCity = addressVO.getCity();
            mDistrict = addressVO.getDistrict();
        }
    }
}
