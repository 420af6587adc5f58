/*
 * Fetches the customer-service contact list from the server and reports the outcome through an
 * OnCustomServiceListener. getCustomServices sends the request with this object as the response
 * handler. onResponse turns state 1 into onGetCSSuccess and states 2 and 3 into onGetCSFail. When
 * no listener is set by the time the reply arrives, the result is dropped.
 */
package com.renmevo.jiemida.manager;

import android.content.Context;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.CustomServiceVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.CustomServiceHandler;
import com.renmevo.jiemida.data.http.bizinterface.CustomServiceReq;
import com.renmevo.jiemida.data.http.bizinterface.CustomServiceResp;

import java.util.List;

public class CustomServiceManager implements HttpResponseListener
{
	private Context mContext;
	private OnCustomServiceListener mListener;
	
	public CustomServiceManager(Context context)
	{
		mContext = context;
	}

	public void setOnCustomServiceListener(OnCustomServiceListener listener)
	{
		mListener = listener;
	}

	public void getCustomServices()
	{
		CustomServiceReq req = new CustomServiceReq();
		// Null user data is passed because this class sends only one kind of request, so
		// onResponse never needs a request code.
		HttpLoader.getDefault(mContext).getCustomService(req, new CustomServiceHandler(this, null));
	}
	
	@Override
	public void onResponse(int state, Object jsonObject, Object source)
	{
		switch (state)
		{
			case 1:// 返回数据 

				CustomServiceResp resp = (CustomServiceResp) jsonObject;
				// Forwarded as is, so the listener may receive null when the response carries no
				// data.
				List<CustomServiceVO> csList = resp.getData();
				if (null != mListener)
				{
					mListener.onGetCSSuccess(csList);
				}
				break;

			// Falls through into case 3, so a logic failure and state 3 are reported the same way.
			case 2: // 逻辑失败

			case 3:

				if (null != mListener)
				{
					if (jsonObject instanceof BaseResponse)
					{
						BaseResponse baseResp = (BaseResponse) jsonObject;
						// Appending "" always yields a non-null String, so a null moreInfo arrives
						// as the text "null".
						mListener.onGetCSFail(baseResp.getMoreInfo() + "");
					}
					else
					{
						// A reply that is not a BaseResponse has no server message, so a generic
						// failure string is sent instead.
						mListener.onGetCSFail(mContext.getString(R.string.common_request_fail));
					}
				}

				break;
		}
	}
	
	public interface OnCustomServiceListener
	{
		public void onGetCSSuccess(List<CustomServiceVO> csList);
		
		public void onGetCSFail(String string);
	}
}
