/*
 * Starts the registration-related HTTP calls through HttpLoader and turns their callbacks into
 * calls on two listeners. Each call passes a handler tagged with one of the REQ_ codes. onResponse
 * uses that code, which comes back as UserData, to choose a branch, and it uses flags to tell
 * start, success and failure apart. Both phone checks report to the check listener. Registration
 * reports to the register listener, the only one that receives a start event. A failure reason is
 * taken from a BaseResponse when one is given, otherwise from the common request-failure string.
 */
package com.renmevo.jiemida.manager;

import android.content.Context;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneRegHandler;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneRegReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneRegResp;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneUseHandler;
import com.renmevo.jiemida.data.http.bizinterface.CheckPhoneUseResp;
import com.renmevo.jiemida.data.http.bizinterface.RegisterHandler;
import com.renmevo.jiemida.data.http.bizinterface.RegisterReq;
import com.renmevo.jiemida.data.http.bizinterface.RegisterResp;
import com.renmevo.jiemida.utils.base.LogUtil;

/*
 * 注册模块入口
 */
public class RegisterManager implements HttpResponseListener {
    private Context mContext;
    private OnRegCheckListener mCheckListener;
    private OnRegisterListener mRegListener;
    /**
     * Request tags handed to the handlers and returned as UserData; onResponse depends on these
     * three values being distinct.
     */
    private static final int REQ_CHECK = 0;
    private static final int REQ_REG = 1;
    private static final int REQ_USE = 2;

    public RegisterManager(Context context) {
        // Kept for HttpLoader and for loading the fallback failure string.
        this.mContext = context;
    }

    public void setOnRegCheckListener(OnRegCheckListener listener) {
        this.mCheckListener = listener;
    }

    public void setOnRegisterListener(OnRegisterListener listener) {
        this.mRegListener = listener;
    }

    /**
     * 检测是否已注册
     */
    public void checkPhoneRegister(String phone) {
        // The reply comes back through onResponse under REQ_CHECK and ends in checkFlagCode.
        HttpLoader.getDefault(mContext).checkPhoneReg(new CheckPhoneRegReq(phone), new CheckPhoneRegHandler(this, REQ_CHECK));
    }

    /**
     * 检测手机号是否可用
     */
    public void checkPhoneCanUse(String phone) {
        CheckPhoneRegReq checkPhoneRegReq = new CheckPhoneRegReq(phone);
        // Uses the same endpoint as checkPhoneRegister, but sets the check flag and passes a
        // different handler, so the reply is read as a CheckPhoneUseResp under REQ_USE.
        checkPhoneRegReq.setCheck(true);
        HttpLoader.getDefault(mContext).checkPhoneReg(checkPhoneRegReq, new CheckPhoneUseHandler(this, REQ_USE));
    }

    public void register(UserInfoVO user) {
        RegisterReq req = new RegisterReq(user);
        // Callbacks arrive under REQ_REG, including the start event with flags 0.
        HttpLoader.getDefault(mContext).register(req, new RegisterHandler(this, REQ_REG));
    }

    public interface OnRegCheckListener {
        public void onRegCheckSuccess(boolean isReg, boolean isBundle);

        public void onRegCheckFail(String reason);
    }

    public interface OnRegisterListener {
        public void onRegisterStart();

        public void onRegisterSuccess();

        public void onRegisterFail(String reason);
    }

    @Override
    public void onResponse(int flags, Object jsonObject, Object UserData) {
        // A null UserData leaves -1, which matches no branch, so that callback is ignored.
        int type = -1;
        if (UserData != null) {
            type = (Integer) UserData;
        }
        // Under REQ_CHECK and REQ_USE, a flags value of 0 or any other unlisted value falls
        // through the switch and does nothing.
        if (type == REQ_CHECK) {
            switch (flags) {
                case 1: // success
                    int flagCode = -1;

                    // A null or differently typed response also leaves flagCode at -1, and
                    // checkFlagCode still reports that as a success.
                    if (jsonObject != null && jsonObject instanceof CheckPhoneRegResp) {
                        CheckPhoneRegResp checkPhoneRegResp = (CheckPhoneRegResp) jsonObject;
                        // Null data leaves flagCode at -1.
                        if (checkPhoneRegResp.getData() != null) {
                            flagCode = (Integer) checkPhoneRegResp.getData();
                        }
                        LogUtil.i("reg", "code is " + flagCode);
                    }

                    checkFlagCode(flagCode);

                    break;
                case 2: // fail
                case 3: // exception
                    if (mCheckListener != null) {
                        if (jsonObject instanceof BaseResponse) {
                            // Appending "" turns the moreInfo value into a String, so a null value
                            // becomes the text "null".
                            mCheckListener.onRegCheckFail(((BaseResponse) jsonObject).getMoreInfo() + "");
                        } else {
                            mCheckListener.onRegCheckFail(mContext.getString(R.string.common_request_fail));
                        }
                    }
                    break;
            }
        } else if (type == REQ_REG) {
            switch (flags) {
                case 0: // start
                    if (mRegListener != null) {
                        mRegListener.onRegisterStart();
                    }
                    break;
                case 1: // success
                    RegisterResp registerResp = (RegisterResp) jsonObject;
                    // A null response gives a null isSuccess and takes the failure branch below.
                    Boolean isSuccess = registerResp != null ? registerResp.getData() : null;
                    // A missing or false data value counts as a failure, even though the request
                    // itself succeeded.
                    if (Boolean.TRUE.equals(isSuccess)) {
                        if (mRegListener != null) {
                            mRegListener.onRegisterSuccess();
                        }
                    } else {
                        if (mRegListener != null) {
                            // The request succeeded, but the response may still carry a server
                            // message through BaseResponse.
                            if (jsonObject != null && jsonObject instanceof BaseResponse) {
                                mRegListener.onRegisterFail(((BaseResponse) jsonObject).getMoreInfo() + "");
                            } else {
                                mRegListener.onRegisterFail(mContext.getString(R.string.common_request_fail));
                            }
                        }
                    }

                    break;
                case 2: // fail
                case 3: // exception
                    if (mRegListener != null) {
                        if (jsonObject != null && jsonObject instanceof BaseResponse) {
                            mRegListener.onRegisterFail(((BaseResponse) jsonObject).getMoreInfo() + "");
                        } else {
                            mRegListener.onRegisterFail(mContext.getString(R.string.common_request_fail));
                        }
                    }
                    break;
            }
        } else if (type == REQ_USE) {
            switch (flags) {
                case 1: // success
                    if (mCheckListener != null) {
                        // On this path isReg is always false. isBundle is the inverse of the
                        // response data, so data true gives isBundle false (null counts as false).
                        mCheckListener.onRegCheckSuccess(false, !Boolean.TRUE.equals(((CheckPhoneUseResp) jsonObject).getData()));
                    }
                    break;
                case 2: // fail
                case 3: // exception
                    if (mCheckListener != null) {
                        if (jsonObject != null && jsonObject instanceof BaseResponse) {
                            mCheckListener.onRegCheckFail(((BaseResponse) jsonObject).getMoreInfo() + "");
                        } else {
                            mCheckListener.onRegCheckFail(mContext.getString(R.string.common_request_fail));
                        }
                    }
                    break;
            }
        }
    }

    /*
     * 根据码值进行判断并输出
     */
    private void checkFlagCode(int flagCode) {
        // Both flags start false, so any code other than 1, 2 or 3, including the -1 default,
        // reports (false, false).
        boolean isReg = false;
        boolean isBundle = false;
        // Code 1 gives (isReg false, isBundle false), code 2 gives (true, true) and code 3 gives
        // (false, true). For example, data 3 ends in onRegCheckSuccess(false, true).
        switch (flagCode) {
            case 1:
                isReg = false;
                isBundle = false;
                break;
            case 2:
                isReg = true;
                isBundle = true;
                break;
            case 3:
                isReg = false;
                isBundle = true;
                break;
        }
        // The check listener is called once for every REQ_CHECK success, whatever the code was.
        if (mCheckListener != null) {
            mCheckListener.onRegCheckSuccess(isReg, isBundle);
        }

    }


}
