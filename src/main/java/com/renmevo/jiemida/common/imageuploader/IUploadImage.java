/*
 * Declares the uploader contract and the bit flags that implementations combine into a state value
 * for onStateChanged.
 */
package com.renmevo.jiemida.common.imageuploader;

import com.renmevo.jiemida.data.domain.bizentity.UploadImageVO;

import java.util.List;

/**
 * END and FAIL share 16, so a failure is an ended state without the success bit. 16 means failure,
 * 17 success, and 256 an upload under way; STATE_MASK is all three bits together.
 */
public interface IUploadImage {
    String tag = "UploadImageUpload";
        /** 0000 0000 0000 0001 */
    int UPLOAD_SUCCESS_STATE = 1;
        /** 0000 0000 0001 0000 */
    int UPLOAD_END_STATE = 16;
        /** 0000 0000 0001 0000 */
    int UPLOAD_FAIL_STATE = 16;
        /** 0000 0001 0000 0000 */
    int UPLOAD_START_STATE = 256;
        /** 0000 0001 0001 0001 */
    int STATE_MASK = 273;

    void startUpload();

    void stopUpload();

    void addDoUploadImg(UploadImageVO doUploadimg, boolean isStartUpload);

    /**
     * Implementations call this with the combined state bits; the path and VO may be null.
     */
    void onStateChanged(int state, String localCameraPath, UploadImageVO doUploadimg);

    void addDoUploadImgs(List<UploadImageVO> doUploadImgs, boolean isStartUpload);

    void setUploadedImageListener(IUploadedImageListener uploadedImageListener);

    IUploadedImageListener getIUploadedImageListener();


}
