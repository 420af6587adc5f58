/*
 * Uploads queued images to Qiniu cloud storage for one bucket, on top of the shared queue in
 * BaseImageUploader. Each batch first asks the app server for an upload token. A fresh token is
 * saved in preferences, and when the request fails the last saved token is reused; then the list
 * is handed to the base queue. The base class calls onUploadImage once per image, in order. That
 * method reads the file into memory, puts the bytes with the token, turns the returned key into an
 * id and URL, and reports through onStateChanged, which advances to the next image.
 */
package com.renmevo.jiemida.common.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.renmevo.jiemida.common.imageuploader.BaseImageUploader;
import com.renmevo.jiemida.common.imageuploader.IUploadImage;
import com.renmevo.jiemida.common.imageuploader.IUploadedImageListener;
import com.renmevo.jiemida.data.domain.bizentity.UploadImageVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.GetQiniuTokenHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetQiniuTokenReq;
import com.renmevo.jiemida.data.http.bizinterface.GetQiniuTokenResp;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QiniuUploadHelper extends BaseImageUploader {
    private static final String TAG = QiniuUploadHelper.class.getSimpleName();
    /**
     * Preference key under which the latest token is cached for the fallback path.
     */
    private static final String PRODUCT_IMG_TOKEN = "product_img_token";

    private String bucketName;
    private UploadManager uploadManager;
    /**
     * Token used by every put until the next batch replaces it.
     */
    private String mToken;
    /**
     * state and indexPath are shared between onUploadImage and its completion callback. Each new
     * image resets them, and the next image only starts from onStateChanged at the end of the
     * previous callback.
     */
    private int state;
    private String indexPath;

    public QiniuUploadHelper(Activity activity, IUploadedImageListener onImageUploadedListener, String bucketName) {
        super(activity, onImageUploadedListener);
        this.bucketName = bucketName;
        uploadManager=new UploadManager();
    }

    @Override
    public void addDoUploadImgs(List<UploadImageVO> doUploadImgs, boolean upload) {

        // addDoUploadImg in the base class also calls this method, so adding a single image
        // triggers a token request too. Images are queued only once a result code arrives.
        HttpLoader.getDefault(activity).getQiniuToken(new GetQiniuTokenReq(bucketName), new GetQiniuTokenHandler(new HttpResponseListener() {
            @Override
            public void onResponse(int resultCode, Object jsonObject, Object userData) {
                switch (resultCode) {
                    // Result 1 uses the new token and caches it for later failed requests.
                    case 1:
                        String token = ((GetQiniuTokenResp) jsonObject).getData();
                        JMiPreferences.saveData(activity, PRODUCT_IMG_TOKEN, token);
                        mToken = token;
                        doUploadImage(doUploadImgs, upload);
                        break;
                    // Results 2 and 3 fall back to the cached token, or "" if none was saved. Any
                    // other code queues nothing.
                    case 2:
                    case 3:
                        mToken = (String) JMiPreferences.getData(activity, PRODUCT_IMG_TOKEN, "");
                        doUploadImage(doUploadImgs, upload);
                        break;
                }
            }
        }, null));
    }

    @Override
    protected void onUploadImage(final int currentUploadIndex, final UploadImageVO path) {
        indexPath = path.getLocal();
        this.currentUploadIndex = currentUploadIndex;
        // Cleared for each image so the bit operations below start from zero.
        state = 0;

        final UploadImageVO vo = new UploadImageVO();

        // 读取图片到ByteArrayOutputStream
        File file=new File(indexPath);
        // A missing file is reported as a failure at once, which lets the base class move on to
        // the next image.
        if (!file.exists()) {
            state = IUploadImage.UPLOAD_FAIL_STATE;
            onStateChanged(state, indexPath, vo);
            return;
        }
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(file);
            // Loads the whole file into memory in 1 KB reads, because the put takes a byte array.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024]; //用来存放数据
            int len;
            while ((len = fis.read(buffer)) != -1)
                baos.write(buffer, 0, len);

            fis.close();
            baos.close();

            // START (256) is set before the put so the report right after it shows the start hint.
            state |= IUploadImage.UPLOAD_START_STATE;
            // No key is passed, so the stored key is taken from the response instead.
            uploadManager.put(baos.toByteArray(), null, mToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        LogUtil.d(TAG, "图片上传七牛成功...");
                        if (response != null) {
                            if (!response.isNull("key")) {
                                try {
                                    String qiniuKey = response.getString("key");
                                    if (!TextUtils.isEmpty(qiniuKey)) {
                                        // FAIL and END share the value 16, so this marks the
                                        // upload as ended. With START cleared and SUCCESS added,
                                        // state becomes 17, which the base class treats as a
                                        // success.
                                        state |= IUploadImage.UPLOAD_FAIL_STATE;
                                        state &= ~ IUploadImage.UPLOAD_START_STATE;
                                        state |= IUploadImage.UPLOAD_SUCCESS_STATE;
                                        vo.setId("qn|"+ bucketName+ "|" + response.getString("key"));
                                        vo.setUrl("http://" + bucketName + ".qiniudn.com/" + response.getString("key"));
                                        vo.setLocal(path.getLocal());
                                        vo.setLocalCameraPath(path.getLocalCameraPath());
                                    } else {
                                        // An empty key, a missing key, a JSON error or a failed
                                        // response each set state to exactly 16, which the base
                                        // class reports as a failure before moving on.
                                        state = IUploadImage.UPLOAD_FAIL_STATE;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    state = IUploadImage.UPLOAD_FAIL_STATE;
                                }
                            } else {
                                state = IUploadImage.UPLOAD_FAIL_STATE;
                            }
                        }
                    } else {
                        LogUtil.d(TAG, "图片上传七牛失败...");
                        state = IUploadImage.UPLOAD_FAIL_STATE;
                    }
                    onStateChanged(state, indexPath, vo);
                }
            }, null);
            // Reports the state held when put returns; with START set, this shows the uploading
            // hint.
            onStateChanged(state, indexPath, vo);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
            // A read error is reported as a failure so the queue still advances.
            state = IUploadImage.UPLOAD_FAIL_STATE;
            onStateChanged(state, indexPath, vo);
        }
    }

    /**
     * Calls the base implementation directly, so the list is appended and the upload started
     * without requesting another token.
     */
    private void doUploadImage(List<UploadImageVO> doUploadImgs, boolean upload) {
        super.addDoUploadImgs(doUploadImgs, upload);
    }

}
