/*
 * Requests SMS or voice verification codes, checks a code, sets up an account and binds a phone
 * through HttpLoader, then turns each server reply into callbacks on one of two listeners. Every
 * request passes this object as the response listener, along with an integer request code that
 * comes back as userData in onResponse. onResponse uses that code to choose a branch and errCode
 * to choose success or failure. Code-sending results go to the OnVerifyCodeListener, and the three
 * checkPhoneAndCode variants report to the OnCheckVerifyCodeListener. Set the listeners before the
 * replies arrive, because a reply that finds its listener null is dropped.
 */
package com.renmevo.jiemida.manager;

import android.content.Context;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneCodeHandler;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneCodeResp;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneUseHandler;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneUseResp;
import com.renmevo.jiemida.data.http.bizinterface.GetPhoneCodeHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetPhoneCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.GetPhoneCodeResp;
import com.renmevo.jiemida.data.http.bizinterface.GetVoiceCodeHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetVoiceCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.GetVoiceCodeResp;
import com.renmevo.jiemida.data.http.bizinterface.SetAccountHandler;
import com.renmevo.jiemida.data.http.bizinterface.SetAccountReq;
import com.renmevo.jiemida.data.http.bizinterface.SetAccountResp;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;
import java.util.Properties;

/**
 * 功能: 验证码 类型: class 名称: VerificationCodeManager
 */
public class VerificationCodeManager implements HttpResponseListener {
    /**
     * Receives results of sendGetSmSCode and sendGetVoiceCode, which are handled in the final else
     * branch of onResponse.
     */
    private OnVerifyCodeListener mVerifyCodeListener;
    /**
     * Receives results of all three checkPhoneAndCode overloads, including the account list from
     * the set-account call.
     */
    private OnCheckVerifyCodeListener mCheckListener;
    private Context mContext;
    /**
     * Request codes handed to each handler and read back from userData in onResponse; they must
     * stay distinct, or replies are routed to the wrong branch.
     */
    private static final int REQ_SMS_CODE = 0;
    private static final int REQ_VOICE_CODE = 1;
    private static final int REQ_CHECK_PHONE_CODE = 2;
    private static final int BUNDLE_PHONE = 3;
    private static final int BUNDLE_ACCOUNT = 4;

    public interface OnVerifyCodeListener {
        /**
         * onGetCodeSuccess 功能:获取验证码成功，这里没有返回值
         */
        void onGetCodeSuccess();

        /**
         * onGetCodeFail 功能:获取验证码失败
         *
         * @param message 失败内容
         */
        void onGetCodeFail(String message);

    }


    public interface OnCheckVerifyCodeListener {
        /**
         * onCheckVerifyCodeSuccess 功能:手机号验证码与当前输入手机号匹配成功，这里没返回值
         */
        void onCheckVerifyCodeSuccess();

        /**
         * onCheckVerifyCodeFail 功能:手机号验证码与当前输入手机号匹配失败 类型: void
         * 参数备注方向及类型,格式如下: message 失败内容
         */
        void onCheckVerifyCodeFail(String message);

        /**
         * getAccountSuccess 绑定账号成功
         *
         * @param userInfoVOs 绑定账号之后获得的所有账号
         */
        void getAccountSuccess(List<UserInfoVO> userInfoVOs);
    }

    /**
     * The context is used for HttpLoader, string resources and the statistics event.
     */
    public VerificationCodeManager(Context ctx) {
        mContext = ctx;
    }

    /**
     * @param listener 获取验证码监听器
     */
    public void setOnVerifyCodeListener(OnVerifyCodeListener listener) {
        mVerifyCodeListener = listener;
    }

    /**
     * @param listener 验证码验证监听器
     */
    public void setOnCheckVerifyCodeListener(OnCheckVerifyCodeListener listener) {
        mCheckListener = listener;
    }

    /**
     * Method sendGetSmSCode 功能:向指定手机号发送短信验证码 参数备注方向及类型,格式如下: phone 手机号码
     */
    public void sendGetSmSCode(String phone, String city_code) {
        // The reply arrives later in onResponse with userData REQ_SMS_CODE; the statistics event
        // below is recorded right away, before the request's outcome is known.
        HttpLoader.getDefault(mContext).getPhoneCode(
                new GetPhoneCodeReq(city_code, phone), new GetPhoneCodeHandler(
                this, REQ_SMS_CODE));
        Properties prop = new Properties();
        // user_id_self is added only when a non-blank user id is cached, so logged-out requests
        // carry just the phone number.
        if (StringUtil.isNotBlank(Global.getUserId())) {
            prop.put("user_id_self", Global.getUserId());
        }
        prop.put("user_phone_number", phone);
        JMiStatUtil.trackCustomKVEvent(mContext, "verify_phone_request", prop);
    }

    /**
     * Method sendGetVoiceCode 功能:向指定手机号发送语音验证码 参数备注方向及类型,格式如下: phone 手机号码
     *
     */
    public void sendGetVoiceCode(String phone, String city_code) {
        // The voice request is built from the phone alone, and the event below uses the same name
        // as the SMS path, so both kinds count as one event type.
        HttpLoader.getDefault(mContext).getVoiceCode(new GetVoiceCodeReq(phone), new GetVoiceCodeHandler(this, REQ_VOICE_CODE));
        Properties prop = new Properties();
        if (StringUtil.isNotBlank(Global.getUserId())) {
            prop.put("user_id_self", Global.getUserId());
        }
        prop.put("user_phone_number", phone);
        JMiStatUtil.trackCustomKVEvent(mContext, "verify_phone_request", prop);
    }

    /**
     * Method checkPhoneAndCode 功能:验证码输入完成后，验证验证码是否输入正确 参数备注方向及类型,格式如下: phone
     * 手机号码 code 验证码<br/>
     *
     * @param phone
     * @param city_code
     * @param code
     */
    public void checkPhoneAndCode(String phone, String city_code, String code) {
        CheckPhoneCodeReq req = new CheckPhoneCodeReq(city_code, phone, code);
        // The reply comes back with REQ_CHECK_PHONE_CODE and is passed to handleCode.
        HttpLoader.getDefault(mContext).checkPhoneAndCode(req,
                new CheckPhoneCodeHandler(this, REQ_CHECK_PHONE_CODE));
    }

    /**
     * Method checkPhoneAndCode 功能:验证码输入完成后，设置账号 参数备注方向及类型,格式如下: phone
     * 手机号码 code 验证码 passWord 密码
     *
     * @param phone
     * @param city_code
     * @param code
     * @param passWord
     */
    public void checkPhoneAndCode(String phone, String city_code, String code, String passWord) {
        SetAccountReq req = new SetAccountReq(city_code, phone, code, passWord);
        // The reply comes back with BUNDLE_ACCOUNT, and onResponse may hand the listener the
        // account list.
        HttpLoader.getDefault(mContext).getSetAccount(req, new SetAccountHandler(this, BUNDLE_ACCOUNT));
    }

    /**
     * Method checkPhoneAndCode 功能:验证码输入完成后，绑定手机 参数备注方向及类型,格式如下: phone
     * 手机号码 code 验证码<br/>
     * isBinding 未使用，请求中始终以绑定方式发送
     * token 密码
     * userType 用户类型
     */
    public void checkPhoneAndCode(String phone, String city_code, String code, boolean isBinding, String token, int userType) {
        // The request is built with true for its fourth argument, whatever isBinding holds, and it
        // goes through CheckPhoneUseHandler with BUNDLE_PHONE, so the reply reaches the binding
        // branch.
        CheckPhoneCodeReq req = new CheckPhoneCodeReq(city_code, phone, code,
                true, token, userType);
        HttpLoader.getDefault(mContext).checkPhoneAndCode(req,
                new CheckPhoneUseHandler(this, BUNDLE_PHONE));
    }

    @Override
    public void onResponse(int errCode, Object jsonObject, Object userData) {
        // With null userData the code stays -1 and falls to the final else branch. There, for
        // errCode 1, isSuccess stays false and onGetCodeFail is called.
        int requestCode = -1;
        if (userData != null) {
            // Assumes the handler returns as userData the Integer it was given at construction.
            requestCode = ((Integer) userData).intValue();
        }
        if (requestCode == REQ_CHECK_PHONE_CODE) {
            // errCode 1 means a success reply and 2 or 3 a failure reply; any other value matches
            // no case, so no listener is called.
            switch (errCode) {
                case 1:
                    // The Boolean from getData is unboxed here, and its value decides success or
                    // failure in handleCode.
                    boolean flagCode = ((CheckPhoneCodeResp) jsonObject)
                            .getData().booleanValue();
                    handleCode(flagCode, jsonObject);
                    break;
                case 2:
                case 3:
                    if (mCheckListener != null) {
                        if (jsonObject != null
                                && jsonObject instanceof BaseResponse) {
                            // Appending "" turns a null moreInfo into the text "null" rather than
                            // the generic failure string.
                            mCheckListener.onCheckVerifyCodeFail(((BaseResponse) jsonObject)
                                    .getMoreInfo()
                                    + "");
                        } else {
                            mCheckListener.onCheckVerifyCodeFail(mContext
                                    .getString(R.string.common_request_fail));
                        }
                    }
                    break;
            }
        } else if (requestCode == BUNDLE_PHONE) {
//            绑定手机
            switch (errCode) {
                case 1:
                    // true means the phone is bound and ends the flow with success; false reports
                    // only the generic failure string, not the server's moreInfo.
                    boolean flagCode = ((CheckPhoneUseResp) jsonObject)
                            .getData();
                    if (flagCode) {
//                        任务完成
                        if (mCheckListener != null) {
                            mCheckListener.onCheckVerifyCodeSuccess();
                        }
                    } else if (mCheckListener != null) {
                        mCheckListener.onCheckVerifyCodeFail(mContext.getString(R.string.common_request_fail));
                    }
                    break;
                case 2:
                case 3:
                    if (mCheckListener != null) {
                        if (jsonObject instanceof BaseResponse) {
                            mCheckListener.onCheckVerifyCodeFail(((BaseResponse) jsonObject)
                                    .getMoreInfo()
                                    + "");
                        } else {
                            mCheckListener.onCheckVerifyCodeFail(mContext
                                    .getString(R.string.common_request_fail));
                        }
                    }
                    break;
            }
        } else if (requestCode == BUNDLE_ACCOUNT) {
            switch (errCode) {
                case 1:
                    // A non-null list is passed to getAccountSuccess. An empty list first fires
                    // onCheckVerifyCodeSuccess as well, so the listener gets two callbacks. Null
                    // data fires only onCheckVerifyCodeSuccess.
                    if (((SetAccountResp) jsonObject).getData() != null) {
                        List<UserInfoVO> userInfoVOs = ((SetAccountResp) jsonObject).getData();
                        if (userInfoVOs.size() == 0) {
                            if (mCheckListener != null) {
                                mCheckListener.onCheckVerifyCodeSuccess();
                            }
                        }
                        if (mCheckListener != null) {
                            mCheckListener.getAccountSuccess(userInfoVOs);
                        }
                    } else {
                        //  任务完成
                        if (mCheckListener != null) {
                            mCheckListener.onCheckVerifyCodeSuccess();
                        }
                    }
                    break;
                case 2:
                case 3:
                    if (mCheckListener != null) {
                        if (jsonObject != null && jsonObject instanceof BaseResponse) {
                            mCheckListener.onCheckVerifyCodeFail(((BaseResponse)
                                    jsonObject).getMoreInfo() + "");
                        } else {
                            mCheckListener.onCheckVerifyCodeFail(
                                    mContext
                                            .getString(R.string.common_request_fail));
                        }
                    }
                    break;
            }
        } else {
            switch (errCode) {
                case 1:
                    // Stays false for any request code other than SMS or voice, so an unknown code
                    // with errCode 1 is reported as a failure.
                    Boolean isSuccess = false;
                    if (requestCode == REQ_SMS_CODE) {
                        isSuccess = ((GetPhoneCodeResp) jsonObject).getData();
                    } else if (requestCode == REQ_VOICE_CODE) {
                        isSuccess = ((GetVoiceCodeResp) jsonObject).getData();
                    }
                    if (isSuccess) {
                        if (mVerifyCodeListener != null) {
                            mVerifyCodeListener.onGetCodeSuccess();
                        }
                    } else {
                        if (mVerifyCodeListener != null) {
                            // A reply that says the code was not sent still carries the server's
                            // moreInfo when it is a BaseResponse, and that text is preferred over
                            // the generic string.
                            if (jsonObject instanceof BaseResponse) {
                                mVerifyCodeListener.onGetCodeFail(((BaseResponse)
                                        jsonObject)
                                        .getMoreInfo() + "");
                            } else {
                                mVerifyCodeListener
                                        .onGetCodeFail(
                                                mContext
                                                        .getString(R.string.common_request_fail));
                            }
                        }
                    }
                    break;
                case 2:
                case 3:
                    if (mVerifyCodeListener != null) {
                        if (jsonObject instanceof BaseResponse) {
                            mVerifyCodeListener.onGetCodeFail(((BaseResponse) jsonObject)
                                    .getMoreInfo()
                                    + "");
                        } else {
                            mVerifyCodeListener
                                    .onGetCodeFail(
                                            mContext
                                                    .getString(R.string.common_request_fail));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * On failure the message starts as check_sms_fail and is replaced only by non-blank moreInfo;
     * for example, moreInfo "" or "  " leaves check_sms_fail, while "expired" is shown as is.
     */
    private void handleCode(boolean flag, Object jsonObject) {

        if (flag) {
            if (mCheckListener != null) {
                mCheckListener.onCheckVerifyCodeSuccess();
            }
        } else {
            String msg = mContext.getString(R.string.check_sms_fail);
            if (mCheckListener != null && jsonObject != null
                    && jsonObject instanceof BaseResponse) {
                String errorInfoString = ((BaseResponse) jsonObject)
                        .getMoreInfo();
                if (StringUtil.isNotBlank(errorInfoString)) {
                    msg = errorInfoString;
                }
            }
            if (mCheckListener != null) {
                mCheckListener.onCheckVerifyCodeFail(msg);
            }
        }
    }
}
