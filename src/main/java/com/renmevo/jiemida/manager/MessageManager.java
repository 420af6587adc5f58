/*
 * Keeps an in-memory, per-category list of messages for the current user, filled from the local
 * database and from message-history responses, and hands that list to one registered listener.
 * getMessageFromDB answers from the cache when it has entries. Otherwise MyAsyncTask reads the
 * database on a worker thread and, back on the main thread, either reports the list or passes the
 * category to sendMessageHistoryReq. refresh and loadMore set the shared MODE_TYPE, and onResponse
 * reads it to decide whether received messages go to the front or the back of the cached list;
 * each received message is also saved through MessageDao.
 */
package com.renmevo.jiemida.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.broadcast.JMiPushMessageUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bean.EPushMessageType;
import com.renmevo.jiemida.data.domain.bean.Message;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.MessageHistoryResp;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class MessageManager implements HttpResponseListener {

    private static final String TAG = "MessageManager";
    /**
     * Always the application context (see the constructor), used for the DAO and for the fallback
     * failure string.
     */
    private Context mContext;
    /**
     * Created on the first getInstance call and kept in this static field, so the listener and the
     * cache are shared by every caller.
     */
    private static MessageManager instance = null;
    /**
     * Holds one listener at a time: setting a new one replaces the old, and every callback is
     * skipped while it is null.
     */
    private OnMessageListener mListener;

    private static final String MODE_UP = "up";
    private static final String MODE_DOWN = "down";
    /**
     * Shared request mode. refresh sets it to "down" and loadMore sets it to "up"; onResponse and
     * MyAsyncTask.onPostExecute read whichever value was set last, starting at "up".
     */
    private String MODE_TYPE = MODE_UP;
    /**
     * Threshold used by MyAsyncTask: a database load of fewer than 15 messages for a category is
     * not reported to the listener there.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * Cached messages, keyed by category
     */
    private Map<Integer, List<Message>> categoryMap;

    private MessageDao mMsgDao;

    private MessageManager() {
        mContext = JMiApplication.getInstance().getApplicationContext();
        mMsgDao = new MessageDao(mContext);

        categoryMap = new HashMap<Integer, List<Message>>();
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void setOnMessageListener(OnMessageListener listener) {
        this.mListener = listener;
    }

    public interface OnMessageListener {
        public void onGetMessageSuccess(int category,List<Message> list);
        public void onGetMessageFail(String reason);
    }

    /**
     * Returns the cached messages of a category, loading them from the database if none are cached
     * @param category
     */
    public void getMessageFromDB(int category) {

        // Ensures the category has a list, so getMsgFromDB can append to it without a null check.
        if(!categoryMap.containsKey(category)) {
            categoryMap.put(category, new ArrayList<Message>());
        }

        List<Message> msgList = categoryMap.get(category);

        // A non-empty cache wins, so the database is read only while the category's list is still
        // empty.
        if(msgList != null && msgList.size() > 0) {
            if(mListener != null) {
                mListener.onGetMessageSuccess(category,msgList);
            }
        } else {
            // The result arrives later through onPostExecute; this path reports nothing directly.
            new MyAsyncTask().execute(category);
        }
    }

    public void refresh(int category) {

        MODE_TYPE = MODE_DOWN;

        // Creates the list that onResponse will insert into; without it, categoryMap.get would
        // return null there.
        if(!categoryMap.containsKey(category)) {
            categoryMap.put(category, new ArrayList<Message>());
        }

        sendMessageHistoryReq(category,MODE_TYPE);
    }

    public void loadMore(int category) {

        MODE_TYPE = MODE_UP;

        if(!categoryMap.containsKey(category)) {
            categoryMap.put(category, new ArrayList<Message>());
        }

        sendMessageHistoryReq(category,MODE_TYPE);

    }


    private void sendMessageHistoryReq(int category,String mode){
        StringBuilder sb = new StringBuilder();
        List<EPushMessageType> typeList = JMiPushMessageUtil.getMessageTypeByCategory(category);
        for(EPushMessageType type : typeList) {
            sb.append(type.getValue() + ",");
        }

        List<Message> msgList = categoryMap.get(category);

        if(msgList != null && msgList.size() > 0) {
            MODE_UP.equals(mode);
        }

    }

    /**
     * 获取未读消息
     */
    public long getUnShownMsgByCategory(int category) {
        // Counts through the DAO for the user id held in Global, so the result depends on who is
        // logged in at call time.
        return mMsgDao.getUnShownMsgByCategory(Global.getUserId(), category);
    }

    /**
     * 设置消息为已读
     * @param category
     */
    public void setMsgsHavaShown(int category) {
        mMsgDao.setMsgsHavaShown(Global.getUserId(), category);
    }

    @Override
    public void onResponse(int flags, Object jsonObject, Object UserData) {

        // flags follow the codes marked below. UserData must be the Integer category of the
        // request, and that category must already have an entry in categoryMap.
        switch (flags) {
            case 1: // success
                MessageHistoryResp resp = (MessageHistoryResp)jsonObject;
                List<Message> dataList = (List<Message>)resp.getData();
                if (dataList != null && dataList.size() > 0) {
                    LogUtil.d(TAG, "onResponse====MODE_TYPE=="+MODE_TYPE+"====dataList===="+dataList.size());
                    // Example: cache [a,b] and response [c,d]. Mode "up" gives [a,b,c,d] and mode
                    // "down" gives [c,d,a,b]. Any other mode leaves the cache unchanged, but the
                    // messages are still saved below.
                    if(MODE_UP.equals(MODE_TYPE)) {
                        categoryMap.get((Integer) UserData).addAll(dataList);
                    } else if(MODE_DOWN.equals(MODE_TYPE)) {
                        categoryMap.get((Integer) UserData).addAll(0,dataList);
                    }

                    for(Message msg : dataList) {
                        // Each message is stamped with the uid from Global's user info before it
                        // is written to the database.
                        msg.setUid(Global.getUserInfo().getUid());
                        mMsgDao.addMessage(msg);
                    }
                }
                // Reported even when the response carried no messages; the listener then receives
                // the unchanged cached list.
                if (mListener != null) {
                    mListener.onGetMessageSuccess((Integer) UserData,categoryMap.get((Integer)UserData));
                }

                break;
            case 2: // fail
            case 3: // exception
                if (mListener != null) {
                    // A server response supplies its own moreInfo text; anything else gets the
                    // generic request-failure string.
                    if (jsonObject instanceof BaseResponse) {
                        mListener.onGetMessageFail(((BaseResponse) jsonObject).getMoreInfo()+"");
                    } else {
                        mListener.onGetMessageFail(mContext.getString(R.string.common_request_fail));
                    }
                }
                break;
        }

    }

    /**
     * Runs on the AsyncTask worker thread and appends to the category's cached list rather than
     * replacing it; getMessageFromDB only starts this when that list is empty.
     */
    private void getMsgFromDB(int category) {

        List<Message> msgList = mMsgDao.getMessagesByCategory(category,Global.getUserId());
        categoryMap.get(category).addAll(msgList);

        LogUtil.d(TAG, "getMessageFromDB======start======");
        LogUtil.d(TAG, "getMessageFromDB=="+msgList.size());
        LogUtil.d(TAG, "categoryMap=="+categoryMap.get(category).size());
        LogUtil.d(TAG, "getMessageFromDB=======end==========");

    }

    /**
     * Loads a category's messages from the database off the main thread
     */
    class MyAsyncTask extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... params) {

            getMsgFromDB(params[0]);

            // Returns the category so that onPostExecute, on the main thread, knows which list to
            // check.
            return params[0];
        }

        @Override
        protected void onPostExecute(Integer catogory) {
            super.onPostExecute(catogory);
            List<Message> msgList = categoryMap.get(catogory);

            // Example: 20 stored messages reach the listener here. With 8, the listener is not
            // called, and the category goes to sendMessageHistoryReq with the current MODE_TYPE
            // instead.
            if(msgList != null && !msgList.isEmpty() && msgList.size() >= PAGE_SIZE) {

                if(mListener != null) {
                    mListener.onGetMessageSuccess(catogory, categoryMap.get(catogory));
                }

            } else {
                sendMessageHistoryReq(catogory,MODE_TYPE);
            }

        }

    }
}
