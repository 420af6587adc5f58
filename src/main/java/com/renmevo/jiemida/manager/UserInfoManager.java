/*
 * Sends password-change, password-reset and profile requests through HttpLoader and reports their
 * results to whichever listeners are registered. Each request passes this object as the response
 * listener together with a request-type tag, and onResponse uses that tag to pick the branch and
 * the listener. A code of 1 carries a parsed reply whose data decides success, codes 2 and 3 are
 * reported as failures, and other codes are ignored. Listeners are optional, and a response with
 * no listener registered for it is dropped.
 */
package com.renmevo.jiemida.manager;

import android.content.Context;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.ChangePwdHandler;
import com.renmevo.jiemida.data.http.bizinterface.ChangePwdReq;
import com.renmevo.jiemida.data.http.bizinterface.ChangePwdResp;
import com.renmevo.jiemida.data.http.bizinterface.FindPwdHandler;
import com.renmevo.jiemida.data.http.bizinterface.FindPwdReq;
import com.renmevo.jiemida.data.http.bizinterface.FindPwdResp;
import com.renmevo.jiemida.data.http.bizinterface.PersonalInfoHandler;
import com.renmevo.jiemida.data.http.bizinterface.PersonalInfoReq;
import com.renmevo.jiemida.data.http.bizinterface.PersonalResp;

/**
 * 个人信息管理类
 */
public class UserInfoManager implements HttpResponseListener {

  /**
   * The three tags only need to be distinct; onResponse compares userData against them, and the
   * value 2 is not used here.
   */
  private static final int REQ_CHANGE_PWD = 0;

  private static final int REQ_FIND_PWD = 1;

  private static final int REQ_USERINFO = 3;

  /**
   * 修改密码监听
   */
  private OnChangePwdListener mChangeListener;

  /**
   * 找回密码监听
   */
  private OnFindPwdListener mFindListener;

  /**
   * 用户信息监听
   */
  private OnUserInfoListener mUserInfoListener;

  /**
   * Used to reach HttpLoader and to load the generic request-failure string.
   */
  private Context mContext;

  /**
   * 个人信息、用户信息管理类
   *
   * @param context
   */
  public UserInfoManager(Context context) {
    mContext = context;
  }

  /**
   * 修改密码接口监听
   *
   */
  public interface OnChangePwdListener {
    /**
     * 修改密码成功回调接口
     */
    void onChangePwdSuccess();

    /**
     * 修改密码失败回调接口
     *
     * @param errMsg
     */
    void onChangePwdFail(String errMsg);
  }

  public void setOnChangePwdListener(OnChangePwdListener listenner) {
    mChangeListener = listenner;
  }

  /**
   * 重置密码接口监听
   *
   */
  public interface OnFindPwdListener {
    void onFindPwdSuccess();

    void onFindPwdFail(String errMsg);
  }

  public void setOnFindPwdListener(OnFindPwdListener listenner) {
    mFindListener = listenner;
  }

  /**
   * 个人信息接口监听
   *
   */
  public interface OnUserInfoListener {
    void onGetUserInfoSuccess(UserInfoVO userInfo);

    void onGetUserInfoFail(String errMsg);
  }

  public void setOnUserInfoListener(OnUserInfoListener listenner) {
    mUserInfoListener = listenner;
  }

  /**
   * 修改密码接口
   */
  public void changePassword(String phoneNumber, String oldPwd, String newPwd) {
    ChangePwdReq req = new ChangePwdReq(phoneNumber, oldPwd, newPwd);
    // The result comes back through onResponse tagged REQ_CHANGE_PWD, with a ChangePwdResp on code
    // 1.
    HttpLoader.getDefault(mContext).changePwd(req, new ChangePwdHandler(this, REQ_CHANGE_PWD));
  }

  public void findPassword(String countryCode, String phoneNumber, String code,
      String newPwd) {
    FindPwdReq req = new FindPwdReq(countryCode, phoneNumber, code, newPwd);
    // The result comes back through onResponse tagged REQ_FIND_PWD, with a FindPwdResp on code 1.
    HttpLoader.getDefault(mContext).findPwd(req, new FindPwdHandler(this, REQ_FIND_PWD));
  }

  /**
   * 获取当前用户个人信息，参数未被使用
   */
  public void getUserInfo(String uid, boolean detail) {
    PersonalInfoReq req = new PersonalInfoReq();
    // The result comes back through onResponse tagged REQ_USERINFO, with a PersonalResp on code 1.
    HttpLoader.getDefault(mContext).getPersonalInfo(req, new PersonalInfoHandler(this, REQ_USERINFO));
  }

  @Override
  public void onResponse(int code, Object jsonObject, Object userData) {
    // A null tag leaves type at -1, which matches no branch, so that response is dropped.
    int type = -1;
    if (userData != null) {
      type = (Integer) userData;
    }

    if (type == REQ_CHANGE_PWD) {
      switch (code) {
        // For code 1 the Boolean data decides success, and on false the server's moreInfo is the
        // message. The return keeps the shared failure block below for codes 2 and 3 only, and
        // default returns so other codes report nothing.
        case 1:
          Boolean isSuccess = ((ChangePwdResp) jsonObject).getData();
          if (isSuccess) {
            if (mChangeListener != null) {
              mChangeListener.onChangePwdSuccess();
            }
          } else {
            if (mChangeListener != null) {
              mChangeListener.onChangePwdFail("" + ((BaseResponse) jsonObject).getMoreInfo());
            }
          }
          return;
        case 2:
        case 3:
          break;
        default:
          return;
      }

      if (mChangeListener != null) {
        if (jsonObject instanceof BaseResponse) {
          // A reply object yields its moreInfo, and the "" prefix turns a null moreInfo into the
          // text "null"; anything else, including null, gives the common request-failure string.
          mChangeListener.onChangePwdFail("" + ((BaseResponse) jsonObject).getMoreInfo());
        } else {
          mChangeListener.onChangePwdFail(mContext.getString(R.string.common_request_fail));
        }
      }

    } else if (type == REQ_FIND_PWD) {
      switch (code) {
        case 1:
          // Same rules as the password change, except that each case breaks instead of returning.
          Boolean isSuccess = ((FindPwdResp) jsonObject).getData();
          if (isSuccess) {
            if (mFindListener != null) {
              mFindListener.onFindPwdSuccess();
            }
          } else {
            if (mFindListener != null) {
              if (jsonObject != null && jsonObject instanceof BaseResponse) {
                mFindListener.onFindPwdFail("" + ((BaseResponse) jsonObject).getMoreInfo());
              } else {
                mFindListener.onFindPwdFail(mContext.getString(R.string.common_request_fail));
              }
            }
          }
          break;
        case 2:
        case 3:
          if (mFindListener != null) {
            if (jsonObject instanceof BaseResponse) {
              mFindListener.onFindPwdFail("" + ((BaseResponse) jsonObject).getMoreInfo());
            } else {
              mFindListener.onFindPwdFail(mContext.getString(R.string.common_request_fail));
            }
          }
          break;
        default:
          break;
      }
    } else if (type == REQ_USERINFO) {
      switch (code) {
        case 1:
          // Success needs non-null data; a null UserInfoVO is reported as a failure with the
          // reply's moreInfo.
          UserInfoVO userInfo = ((PersonalResp) jsonObject).getData();

          if (userInfo != null) {
            if (mUserInfoListener != null) {
              mUserInfoListener.onGetUserInfoSuccess(userInfo);
            }
          } else {
            if (mUserInfoListener != null) {
              mUserInfoListener.onGetUserInfoFail("" + ((BaseResponse) jsonObject).getMoreInfo());
            }
          }
          break;
        case 2:
        case 3:
          if (mUserInfoListener != null) {
            if (jsonObject instanceof BaseResponse) {
              mUserInfoListener.onGetUserInfoFail("" + ((BaseResponse) jsonObject).getMoreInfo());
            } else {
              mUserInfoListener.onGetUserInfoFail(mContext.getString(R.string.common_request_fail));
            }
          }
          break;
        default:
          break;
      }
    }
  }

}
