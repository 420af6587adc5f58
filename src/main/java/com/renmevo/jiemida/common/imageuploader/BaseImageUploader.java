/*
 * Keeps a queue of images and uploads them one at a time, leaving the transfer of each image to a
 * subclass's onUploadImage. startUpload sets the uploading flag and calls uploadImages, which
 * recompresses large files and starts the image at currentUploadIndex. Each subclass reports
 * progress to onStateChanged, which forwards start, success and failure hints to the listener. It
 * then starts the next image or, after the last one, resets the queue. stopUpload only sets a flag
 * that uploadImage checks, so the image in progress still completes and the chain pauses before
 * the next one.
 */
package com.renmevo.jiemida.common.imageuploader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.UploadImageVO;
import com.renmevo.jiemida.utils.base.BitmapUtils;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseImageUploader implements IUploadImage {
    private final String TAG = BaseImageUploader.class.getSimpleName();
    /**
     * The three flags form a small state machine: PREPARE before any batch or after one finishes,
     * UPLOADING while the chain runs, and STOP after stopUpload.
     */
    private final int PREPARE_FLAG = 1;
    private final int STOP_FLAG = 16;
    private final int UPLOADING_FLAG = 256;
    /**
     * Index of the image being uploaded. Subclasses set it too, and it survives a stop so
     * uploading can resume there.
     */
    protected int currentUploadIndex = 0;
    private int flag = PREPARE_FLAG;
    private List<UploadImageVO> doUploadImgs = new ArrayList<>();

    protected IUploadedImageListener onImageUploadedListener;
    protected final Activity activity;
    protected boolean watermark;

    public BaseImageUploader(Activity activity, IUploadedImageListener onImageUploadedListener) {
        this.activity = activity;
        this.onImageUploadedListener = onImageUploadedListener;
        // A listener is required because most state callbacks call it without checking for null.
        if (onImageUploadedListener == null) {
            throw new RuntimeException("OnImageUploadedListener 不能为空");
        }
    }

    public BaseImageUploader(Activity activity, IUploadedImageListener onImageUploadedListener, boolean watermark) {
        this(activity, onImageUploadedListener);
        this.watermark = watermark;
    }

    @Override
    public void setUploadedImageListener(IUploadedImageListener uploadedImageListener) {
        this.onImageUploadedListener = uploadedImageListener;
        if (onImageUploadedListener == null) {
            throw new RuntimeException("OnImageUploadedListener 不能为空");
        }
    }

    @Override
    public IUploadedImageListener getIUploadedImageListener() {
        return onImageUploadedListener;
    }

    @Override
    public void addDoUploadImgs(List<UploadImageVO> doUploadImgs, boolean upload) {
        // Images are appended to whatever is already queued; uploading starts only when upload is
        // true.
        this.doUploadImgs.addAll(doUploadImgs);
        if (upload) {
            startUpload();
        }
    }

    @Override
    public void addDoUploadImg(final UploadImageVO doUploadimg, boolean upload) {
        List<UploadImageVO> vos = new ArrayList<UploadImageVO>();
        vos.add(doUploadimg);
        addDoUploadImgs(vos, upload);
    }

    @Override
    public void startUpload() {
        switch (flag) {
            // From PREPARE the index is reset to 0 and control falls through to the next case.
            // From STOP the index is kept, so uploading resumes. A call while UPLOADING does
            // nothing.
            case PREPARE_FLAG:
                currentUploadIndex = 0;
            case STOP_FLAG:
                flag = UPLOADING_FLAG;
                uploadImages();
                break;
            default:
                break;
        }
    }

    protected void uploadImages() {
        LogUtil.i(TAG, ">>>>>> 上传的图片数量=" + doUploadImgs.size());

        List<UploadImageVO> temp = new ArrayList<UploadImageVO>();
        for (UploadImageVO vo : doUploadImgs) {
            File file = new File(vo.getLocal());
            // Files over 1 MB (1,048,576 bytes) are decoded and re-encoded as JPEG at quality 75
            // into a new file named after the current time. The VO's local path is then switched
            // to that file.
            if (file.length() > 1024 * 1024) {
                File newTempFile = new File(StorageUtil.createFilePath(activity, System.currentTimeMillis() + ".jpg"));
                Bitmap bitmap = BitmapFactory.decodeFile(vo.getLocal());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                try (FileOutputStream newTempStream = new FileOutputStream(newTempFile, false)) {
                    newTempStream.write(baos.toByteArray());
                    newTempStream.flush();
                    baos.close();
                    newTempStream.close();
                    vo.setLocal(newTempFile.getAbsolutePath());
                    temp.add(vo);
                } catch (Exception e) {
                    LogUtil.e(TAG, " compress exception=" + e.getLocalizedMessage());
                    temp.add(vo);
                }

                int[] imageInfo = BitmapUtils.getImageInfo(vo.getLocal());
                LogUtil.d(TAG, ">>>>>> 压缩后的图片宽=" + imageInfo[0]);
                LogUtil.d(TAG, ">>>>>> 压缩后的图片高＝" + imageInfo[1]);
                LogUtil.d(TAG, ">>>>>> 压缩后的图片大小=" + imageInfo[2]);
            } else {
                temp.add(vo);
            }
        }
        doUploadImgs = temp;
        // When the index is past the end, as with an empty queue, no image is started and the flag
        // stays UPLOADING.
        if (currentUploadIndex <= doUploadImgs.size() - 1) {
            uploadImage(currentUploadIndex, doUploadImgs.get(currentUploadIndex));
        }
    }

    protected abstract void onUploadImage(int currentUploadIndex, UploadImageVO uploadimg);

    protected void uploadImage(int currentUploadIndex, UploadImageVO uploadimg) {
        // The index is stored before the stop check. If a stop happens while image 2 uploads, the
        // call for image 3 records index 3 and is skipped; the next startUpload then resumes at
        // image 3 without resending image 2.
        this.currentUploadIndex = currentUploadIndex;
        if (!isStateStoped()) {
            onUploadImage(currentUploadIndex, uploadimg);
        }
    }

    @Override
    public void onStateChanged(int state, String localCameraPath, UploadImageVO doUploadimg) {
        // START is checked first, so any state with bit 256 only shows a start hint and does not
        // advance the queue.
        if ((state & UPLOAD_START_STATE) == UPLOAD_START_STATE) {
            String hint = "";
            if (doUploadImgs.size() == 1) {
                hint = activity.getString(R.string.common_uopload);
            } else {
                // The hint uses a 1-based position, so index 0 shows as 1.
                hint = activity.getString(R.string.common_dialog_uploading_order, currentUploadIndex + 1);
            }
            onImageUploadedListener.onOneImageUploadStart(hint);
        } else if ((state & UPLOAD_END_STATE) == UPLOAD_END_STATE) {
            // Success needs END plus SUCCESS, for example 17; failure needs the state to equal 16
            // exactly.
            if ((state & UPLOAD_SUCCESS_STATE) == UPLOAD_SUCCESS_STATE) {
                String hint = "";
                if (doUploadImgs.size() == 1) {
                    hint = activity.getString(R.string.common_image_upload);
                } else {
                    hint = activity.getString(R.string.common_image_uploading_success_order, currentUploadIndex + 1);
                }
                onImageUploadedListener.onImageUploadSuccess(doUploadimg, hint);
            } else if (state == UPLOAD_FAIL_STATE) {
                String hint = "";
                if (doUploadImgs.size() == 1) {
                    hint = activity.getString(R.string.common_image_upload_failure);
                } else {
                    hint = activity.getString(R.string.common_image_uploading_failure_order, currentUploadIndex + 1);
                }
                if (onImageUploadedListener != null) {
                    onImageUploadedListener.onImageUploadFailure(currentUploadIndex, doUploadimg, hint);
                }
            }
            // Both outcomes advance the queue, and after the last image the batch is finished.
            if (currentUploadIndex < doUploadImgs.size() - 1) {
                uploadImage(currentUploadIndex + 1, doUploadImgs.get(currentUploadIndex + 1));
            } else {
                onUploadFinished();
            }
        }
    }

    protected void onUploadFinished() {
        // Resets the flag so the next startUpload begins at index 0, and empties the queue for the
        // next batch.
        synchronized (doUploadImgs) {
            flag = PREPARE_FLAG;
            doUploadImgs.clear();
            onImageUploadedListener.onAllImageUploadFinish();
        }
    }

    @Override
    public void stopUpload() {
        onStopUpload();
    }

    protected void onStopUpload() {
        // Only sets the flag; an upload already in progress still reports its result.
        flag = STOP_FLAG;
        onImageUploadedListener.onImageUploadStop();
    }

    public boolean isStateStarting() {
        return flag == UPLOADING_FLAG ? true : false;
    }

    public boolean isStateStoped() {
        return (flag == STOP_FLAG ? true : false);
    }

    public boolean isStatePrepare() {
        return flag == PREPARE_FLAG;
    }
}
