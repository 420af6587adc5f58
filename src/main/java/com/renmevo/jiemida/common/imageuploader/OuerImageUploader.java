/*
 * Uploads each queued image to the app's own server as a product image, with an optional
 * watermark, using the queue and chaining of BaseImageUploader. For every image, onUploadImage
 * builds a request and registers a listener whose state field lives only for that image. The
 * listener maps each result code to state bits and passes them to onStateChanged, which shows
 * hints and starts the next image.
 */
package com.renmevo.jiemida.common.imageuploader;

import android.app.Activity;

import com.renmevo.jiemida.data.domain.bean.EFileBelong;
import com.renmevo.jiemida.data.domain.bizentity.UploadImageVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.UploadImageHandler;
import com.renmevo.jiemida.data.http.bizinterface.UploadImageReq;
import com.renmevo.jiemida.data.http.bizinterface.UploadImageResp;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.util.List;

public class OuerImageUploader extends BaseImageUploader {

    public OuerImageUploader(Activity activity, IUploadedImageListener onImageUploadedListener) {
        super(activity, onImageUploadedListener);
    }

    public OuerImageUploader(Activity activity, IUploadedImageListener onImageUploadedListener, boolean watermark) {
        super(activity, onImageUploadedListener, watermark);
    }

    @Override
    protected void onUploadImage(final int currentUploadIndex, final UploadImageVO path) {
        this.currentUploadIndex = currentUploadIndex;
        UploadImageReq uploadImageReq = new UploadImageReq();
        uploadImageReq.setBelong(EFileBelong.PRODUCT);
        uploadImageReq.setFile(path.getLocal());
        uploadImageReq.setWatermark(watermark);
        uploadImageReq.prepare();

        HttpLoader.getDefault(activity).uploadImages(uploadImageReq, new UploadImageHandler(new HttpResponseListener() {
            // Kept across the callbacks for this one image, so the start bit set by code 0 is
            // still present when code 1 arrives and is then cleared.
            int state = 0;

            @Override
            public void onResponse(int resultCode, Object jsonObject, Object userData) {

                UploadImageVO vo = null;
                switch (resultCode) {
                    case 0:
                        state |= IUploadImage.UPLOAD_START_STATE;
                        LogUtil.d(IUploadImage.tag, "state when start:" + state);
                        break;
                    // Code 1 first marks the upload as ended (16) with START cleared. Only error
                    // code 200 with at least one returned image adds SUCCESS, giving 17; otherwise
                    // state 16 reports a failure.
                    case 1:
                        state |= IUploadImage.UPLOAD_FAIL_STATE;
                        LogUtil.d(IUploadImage.tag, "state when success1:" + state);
                        state &= ~ IUploadImage.UPLOAD_START_STATE;
                        LogUtil.d(IUploadImage.tag, "state when success2:" + state);
                        UploadImageResp resp = (UploadImageResp) jsonObject;

                        if (resp != null) {
                            switch (resp.getErrorCode()) {
                                case 200:
                                    List<UploadImageVO> uploadImages = (List<UploadImageVO>) resp.getData();
                                    if (uploadImages != null && uploadImages.size() != 0) {
                                        // The first returned image is used and given the local
                                        // path so the caller can match it to the picked file.
                                        vo = uploadImages.get(0);
                                        vo.setLocal(path.getLocal());
                                        state |= IUploadImage.UPLOAD_SUCCESS_STATE;
                                        LogUtil.d(IUploadImage.tag, "state when success3:" + state);
                                    }
                                    break;
                            }
                        }

                        break;

                    case 2:
                    case 3:
                        // Codes 2 and 3 replace the state with 16, so any earlier start bit is
                        // dropped and a failure is reported.
                        state = IUploadImage.UPLOAD_FAIL_STATE;
                        break;

                }
                // Every code reaches here. Code 0 produces only the start hint, while 16 or 17
                // also advance the queue.
                onStateChanged(state, path.getLocal(), vo);
            }

        }, path));
    }

}
