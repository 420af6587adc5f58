/*
 * Shows a static about screen: the base activity's top bar gets a back button and title, and the
 * layout's text views are filled with the fixed contact constants and the app version string.
 */
package com.renmevo.jiemida.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.SystemUtils;

public class AboutUsActivity extends BaseActivity {

	private final static String MAIL = "support@mail.example";
	private final static String QQ = "123456789";
	private TextView mTvMail;
	private TextView mTvQQ;
	private TextView mTvCurrentVersion;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initTop() {
		 enableTop(true);
		 enableBack(true);
		 enableNormalTitle(true,R.string.about_us);
	}
	@Override
	protected void initLayouts() {
		 setContentView(R.layout.activity_about);
	}
	@Override
	protected void initViews() {
		mTvMail=(TextView) findViewById(R.id.tv_mail);
		mTvQQ=(TextView) findViewById(R.id.tv_qq);
		mTvCurrentVersion=(TextView) findViewById(R.id.tv_current_version);
		mTvMail.setText(MAIL);
		mTvQQ.setText(QQ);
		// The version text is read through SystemUtils when the views are set up, not kept as a
		// constant here.
		mTvCurrentVersion.setText(SystemUtils.getAppVersion(this));
	}

}
