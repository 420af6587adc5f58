/*
 * Receives progress callbacks from an image uploader, each with a ready-to-show hint text, plus
 * notices when the batch stops or finishes.
 */
package com.renmevo.jiemida.common.imageuploader;

import com.renmevo.jiemida.data.domain.bizentity.UploadImageVO;

public interface IUploadedImageListener {

    /**
     * 单张图片
     */
    void onOneImageUploadStart(String hint);

    /**
     * 多张图片的其中一张
     *
     * @param imageVO
     */
    void onImageUploadSuccess(UploadImageVO imageVO, String hint);

    /**
     * uploadingIndex is the 0-based queue position of the failed image.
     */
    void onImageUploadFailure(int uploadingIndex, UploadImageVO uploadingPath, String hint);

    void onImageUploadStop();

    void onAllImageUploadFinish();

}
