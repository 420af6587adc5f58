/*
 * Shows a confirmation dialog with a message, an optional title and up to two buttons whose clicks
 * go straight to the listeners the caller passes. The constructors only store their arguments, and
 * the views are built in onCreate, so setContentGravity and setTitle take effect only if called
 * before the dialog is first shown. The message comes from the plain desc string if it is
 * non-blank, otherwise from a string resource formatted with params and read as HTML. A null
 * listener hides its button and restyles the other so it fills the row alone.
 */
package com.renmevo.jiemida.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.StringUtil;

public class ConfirmDialog extends Dialog {
	private TextView mDescTextView, mTvTitle;
	private String desc;
	private Context mContext;
	private View.OnClickListener mOkBtnListener, mCancelBtnListener;
	private String mOk, mCancel;
	private Button mOkBtn, mCancelBtn;
	private int resID;
	private Object[] params;
	/**
	 * Zero means the layout's own gravity is kept.
	 */
	private int mGravity;
	private String mTitle;
	private boolean mDescLeftFlag;
	/**
	 * Set only by the eight-argument constructor, which also picks the bottom style; it selects
	 * the alternate layout and changes how a missing cancel listener is handled.
	 */
	private boolean botoom = false;

	public ConfirmDialog(Context context, View.OnClickListener okBtnListener,
			View.OnClickListener cancelBtnListener, int resId, Object[] params) {
		super(context, R.style.MyDialogStyle);
		mContext = context;
		mOkBtnListener = okBtnListener;
		mCancelBtnListener = cancelBtnListener;
		resID = resId;
		this.params = params;
	}

	public ConfirmDialog(Context context, View.OnClickListener okBtnListener,
			View.OnClickListener cancelBtnListener, String desc) {
		super(context, R.style.MyDialogStyle);
		mContext = context;
		mOkBtnListener = okBtnListener;
		mCancelBtnListener = cancelBtnListener;
		this.desc = desc;
	}

	public ConfirmDialog(Context context, View.OnClickListener okBtnListener,
			View.OnClickListener cancelBtnListener, String title, String desc,
			String ok, String cancle,boolean botoom) {
		super(context, R.style.MyDialogStyleBottom);
		mContext = context;
		mOkBtnListener = okBtnListener;
		mCancelBtnListener = cancelBtnListener;
		mOk = ok;
		mCancel = cancle;
		mTitle = title;
		this.desc = desc;
		this.botoom = botoom;
	}

	public ConfirmDialog(Context context, String ok,
			View.OnClickListener okBtnListener, String cancel,
			View.OnClickListener cancelBtnListener, int resId, Object[] params) {
		super(context, R.style.MyDialogStyle);
		mContext = context;
		mOkBtnListener = okBtnListener;
		mCancelBtnListener = cancelBtnListener;
		resID = resId;
		this.params = params;
		mOk = ok;
		mCancel = cancel;
	}

	public ConfirmDialog(Context context, String ok,
			View.OnClickListener okBtnListener, String cancel,
			View.OnClickListener cancelBtnListener, String desc) {
		super(context, R.style.MyDialogStyle);
		mContext = context;
		mOk = ok;
		mOkBtnListener = okBtnListener;
		mCancel = cancel;
		mCancelBtnListener = cancelBtnListener;
		this.desc = desc;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initActions();
	}

	private void initViews() {
		if (botoom) {
			setContentView(R.layout.layout_explon_dialog);
		}else{
			setContentView(R.layout.layout_common_dialog);
		}
		mDescTextView = (TextView) findViewById(R.id.common_content_tv);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		if (mGravity != 0) {
			mDescTextView.setGravity(mGravity);
		}
		// A non-blank desc wins over resID; for example, a resource with a %1$s placeholder and
		// params {"3"} is formatted to a string with "3" in that place before HTML parsing.
		if (!StringUtil.isBlank(desc)) {
			mDescTextView.setText(desc);
		} else {
			if (params != null && params.length > 0) {
				mDescTextView.setText(Html.fromHtml(mContext
						.getString(resID, params)));
			} else if (resID != 0) {
				// With no desc, no params and resID 0, the layout's default text stays.
				mDescTextView.setText(Html.fromHtml(mContext.getString(resID)));
			}
		}

		if (!StringUtil.isBlank(mTitle)) {
			mTvTitle.setText(mTitle);
		}

		mOkBtn = (Button) findViewById(R.id.common_confirm_btn);
		mCancelBtn = (Button) findViewById(R.id.common_cancel_btn);

		if (!StringUtil.isBlank(mCancel)) {
			mCancelBtn.setText(mCancel);
		}
		if (!StringUtil.isBlank(mOk)) {
			mOkBtn.setText(mOk);
		}
	}

	public void setContentGravity(int gravity) {
		mGravity = gravity;
	}

	/**
	 * Takes a String, so it is an overload beside Dialog's setTitle methods and only fills the
	 * custom title view in initViews.
	 */
	public void setTitle(String title) {
		mTitle = title;
	}

	private void initActions() {
		// Buttons do not dismiss the dialog themselves, so each listener must call dismiss if it
		// should close.
		if (mOkBtnListener != null) {
			mOkBtn.setOnClickListener(mOkBtnListener);
		} else {
			mOkBtn.setVisibility(View.GONE);
			mCancelBtn
					.setBackgroundResource(R.drawable.selector_dialog_only_ok);
			// The remaining button gets vertical padding equal to the common_margin_mini
			// dimension.
			mCancelBtn
					.setPadding(0, getPadding(), 0, getPadding());
		}
		if (mCancelBtnListener != null) {
			mCancelBtn.setOnClickListener(mCancelBtnListener);
		} else {
			mCancelBtn.setVisibility(View.GONE);
			// In the bottom layout a lone OK button keeps its own background and padding.
			if (!botoom) {
				mOkBtn.setBackgroundResource(R.drawable.selector_dialog_only_ok);
				mOkBtn.setPadding(0, getPadding(), 0, getPadding());
			}
		}
	}

	private int getPadding() {
		return mContext.getResources().getDimensionPixelSize(
				R.dimen.common_margin_mini);
	}
}
