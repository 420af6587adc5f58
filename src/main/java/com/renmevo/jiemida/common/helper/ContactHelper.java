/*
 * Reads the device's phone-number rows from the contacts provider, sorted by sort key, and turns
 * each row into a ContactVO with the invite status. One shared instance holds the Context and the
 * list built by the latest getContactList call. Spaces are removed from each number before
 * JMiUtil.checkTelPhone decides which rows are kept.
 */
package com.renmevo.jiemida.common.helper;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.renmevo.jiemida.data.domain.bean.EFriendsStatus;
import com.renmevo.jiemida.data.domain.bizentity.ContactVO;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactHelper {
	private static final String tag = "ContactHelper";
	
	private static final String[] PHONE_PROJECTION = {
		ContactsContract.CommonDataKinds.Phone._ID,//联系人ID
		ContactsContract.CommonDataKinds.Phone.NUMBER,//联系人电话号码
		ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,//联系人名称
		ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,

	};
	
	private Context mContext;
	
	private static ContactHelper mCHelper = null;
	
	private List<ContactVO> mList;
	
	private ContactHelper(Context context) {
		
		this.mContext = context;
	}

	/**
	 * The Context passed on the first call is kept for every later call, and later arguments are
	 * ignored.
	 */
	public static ContactHelper getInstance(Context context) {
		if (mCHelper == null) {
			mCHelper = new ContactHelper(context);
		}
		
		return mCHelper;
	}

    public List<ContactVO> getContactList(){
    	// Only rows with a non-null NUMBER are returned, ordered by sort_key with locale-aware
    	// collation.
    	Cursor phoneCursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, ContactsContract.CommonDataKinds.Phone.NUMBER + " NOT NULL", null, " sort_key COLLATE LOCALIZED asc");// 游标
        
		try {
			// The list is created before the first cursor read. If the query returned null, the
			// resulting exception is caught below and an empty list is returned. A failure partway
			// through the loop returns the rows gathered so far.
			mList = new ArrayList<ContactVO>();
			while (phoneCursor.moveToNext()) {

				ContactVO con = new ContactVO(
						phoneCursor.getString(phoneCursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)),
							
						phoneCursor.getString(phoneCursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)),
							
						phoneCursor.getString(phoneCursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)),
							
				null,
						phoneCursor.getString(phoneCursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY)));
				
				// For example "1 23 4" becomes "1234".
				if(con.getPhone() != null){
					con.setPhone(con.getPhone().replaceAll(" ", ""));
				}
				LogUtil.i("Phone", "PHONE:"+con.getPhone());
				
				//默认都是邀请的
				con.setStatus(EFriendsStatus.INVITE.getValue());
				//过滤不合法手机号
				if(!JMiUtil.checkTelPhone(con.getPhone())){
					// A row is kept only when checkTelPhone returns false for its stripped number.
					mList.add(con);
				}
				
			}

			
		} catch (Throwable e) {
			LogUtil.e(tag, "getContactList happens error.", e);
			e.printStackTrace();
		}finally{
				if(phoneCursor != null && !phoneCursor.isClosed()){
					phoneCursor.close();
				}
		}

		return mList ;
    }

}
