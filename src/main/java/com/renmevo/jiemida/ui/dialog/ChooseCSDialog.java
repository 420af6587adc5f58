/*
 * Lets the user pick a customer service entry from a list shown in a bottom-styled dialog. The
 * constructor inflates the layout, finds the list, creates a CustomServiceManager, registers this
 * dialog as its listener, and then requests the services. On success the list gets a new
 * CustomServiceAdapter; on failure the error text is shown as a toast.
 */
package com.renmevo.jiemida.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.CustomServiceVO;
import com.renmevo.jiemida.manager.CustomServiceManager;
import com.renmevo.jiemida.ui.adapter.CustomServiceAdapter;
import com.renmevo.jiemida.utils.base.JMiUtil;

import java.util.List;

public class ChooseCSDialog extends Dialog implements CustomServiceManager.OnCustomServiceListener {
	private Context mContext;
	private ListView mListView;
	private CustomServiceManager mManager;

	public ChooseCSDialog(Context context) {
		super(context, R.style.MyDialogStyleBottom);
		mContext = context;
		initLayout();
		initView();
		initListener();
		// Runs last so the listener registered in initListener is already in place when results
		// come back.
		initData();
	}

	private void initLayout() {
		setContentView(R.layout.layout_choose_custom_service);
		
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.list_choose_cs);
	}
	
	private void initListener() {
		mManager  = new CustomServiceManager(mContext);
		mManager.setOnCustomServiceListener(this);
	}
	
	private void initData() {
		mManager.getCustomServices();
	}
	
	@Override
	public void onGetCSSuccess(List<CustomServiceVO> csList) {
		// Each success builds a new adapter, replacing any list shown before.
		CustomServiceAdapter adapter = new CustomServiceAdapter(mContext, csList);
		mListView.setAdapter(adapter);
	}
	
	@Override
	public void onGetCSFail(String error) {
		JMiUtil.toast(mContext, error);
	}
	
	/**
	 * Dialog only delivers touches here that no view under them handled, so such a touch closes
	 * the dialog.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return true;
	}
}
