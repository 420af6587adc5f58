package com.renmevo.jiemida.ui.activity;

import com.renmevo.jiemida.R;

/**
 * 常见问题：the common questions and their answers, as plain text from the layout.
 */
public class QuestonsActivity extends BaseActivity {

	@Override
	protected void initTop() {
		enableTop(true);
		enableBack(true);
		enableNormalTitle(true, R.string.user_question);
	}

	@Override
	protected void initLayouts() {
		setContentView(R.layout.activity_questions);
	}

}
