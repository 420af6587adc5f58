/*
 * Deprecated uploader that sends each image straight to Qiniu through the older IO.putFile call.
 * Before the base flow runs, uploadImages makes sure a token is present; when it is blank, it
 * fetches one from the app server and then re-enters itself. Each image reports a start state
 * first and then an end state from the put callback to onStateChanged, which chains to the next
 * image.
 */
package com.renmevo.jiemida.common.imageuploader;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.renmevo.jiemida.data.domain.bean.EFileBelong;
import com.renmevo.jiemida.data.domain.bizentity.UploadImageVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.GetUploadkeyHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetUploadkeyReq;
import com.renmevo.jiemida.data.http.bizinterface.GetUploadkeyResp;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.qiniu.auth.JSONObjectRet;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;

import org.json.JSONObject;

/**
 * 已废弃
 */
@Deprecated
public class QiniuImageUploader extends BaseImageUploader {

    /**
     * Parses the put response into a VO.
     */
    Gson gson = new Gson();
    /**
     * Non-blank from the start, so uploadImages goes straight to the base flow unless this is
     * cleared.
     */
    private String qiniuToken = "YOUR_QINIU_UPLOAD_TOKEN";

    public QiniuImageUploader(Activity activity, IUploadedImageListener onImageUploadedListener) {
        super(activity, onImageUploadedListener);
    }

    @Override
    protected void uploadImages() {
        // After a token arrives, uploadImages calls itself again and this time takes the base
        // branch.
        if (StringUtil.isBlank(qiniuToken)) {
            getQiNiuToken();
        } else {
            super.uploadImages();
        }
    }

    private void getQiNiuToken() {
        HttpLoader.getDefault(activity).getUploadToken(new GetUploadkeyReq(EFileBelong.PRODUCT), new GetUploadkeyHandler(new HttpResponseListener() {

            int state = 0;

            @Override
            public void onResponse(int resultCode, Object jsonObject, Object userData) {

                switch (resultCode) {
                    // Code 0 reports START with no path or VO, which shows the uploading hint.
                    case 0:
                        state |= IUploadImage.UPLOAD_START_STATE;
                        onStateChanged(state, null, null);
                        break;
                    case 1:
                        GetUploadkeyResp resp = (GetUploadkeyResp) jsonObject;
                        // Only error code 200 stores the token and resumes; other responses do
                        // nothing further.
                        if (resp != null && resp.getErrorCode() == 200) {
                            qiniuToken = (String) resp.getData();
                            uploadImages();
                        }
                        break;
                    // Code 3 ends with START cleared, giving 16, which the base class reports as a
                    // failure before moving along the queue. Result code 2 matches no case, so
                    // nothing is reported.
                    case 3:
                        state |= IUploadImage.UPLOAD_END_STATE;
                        state &= ~IUploadImage.UPLOAD_START_STATE;
                        onStateChanged(state, null, null);
                        break;

                }

            }
        }, null));

    }

    @Override
    protected void onUploadImage(final int currentUploadIndex, final UploadImageVO path) {
        this.currentUploadIndex = currentUploadIndex;
        // Shows the start hint before the put begins.
        this.onStateChanged(IUploadImage.UPLOAD_START_STATE, path.getLocal(), null);
        IO.putFile(activity, qiniuToken, null, Uri.parse("file://" + path.getLocal()), new PutExtra(), new JSONObjectRet() {
            // Callback fields, created fresh for each image.
            int state = 0;
            UploadImageVO vo = null;

            @Override
            public void onProcess(long current, long total) {
            }

            @Override
            public void onSuccess(JSONObject resp) {
                state |= IUploadImage.UPLOAD_END_STATE;
                state &= ~IUploadImage.UPLOAD_START_STATE;
                vo = gson.fromJson(resp.toString(), UploadImageVO.class);

                // The VO passed on is this one, with a fixed id and URL, rather than the parsed
                // response. Being non-null, it always gets the success bit, so success reports
                // state 17.
                vo = new UploadImageVO();
                vo.setId("dsadsadsa");
                vo.setUrl("http://h.hiphotos.baidu.com/image/w%3D230/sign=95b5a810552c11dfded1b82053266255/6159252dd42a2834c3f759f859b5c9ea14cebff4.jpg");

                if (vo != null) {
                    state |= IUploadImage.UPLOAD_SUCCESS_STATE;
                }
                onStateChanged(state, path.getLocal(), vo);
            }

            @Override
            public void onFailure(Exception ex) {
                // A failure leaves vo null and state 16, so the listener gets a failure with no
                // VO.
                state |= IUploadImage.UPLOAD_END_STATE;
                state &= ~IUploadImage.UPLOAD_START_STATE;
                onStateChanged(state, path.getLocal(), vo);
                ex.printStackTrace();
            }
        });
    }

}
