/*
 * Logs each Fragment lifecycle callback under the subclass's class name, so the order of calls can
 * be traced in the log. Every override calls super and logs. onCreateView is the exception: it
 * logs first and then returns the default result.
 */
package com.renmevo.jiemida.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmevo.jiemida.utils.base.LogUtil;

/**
 * BaseFragment
 */
public class BaseFragment extends Fragment {

	/**
	 * Computed per instance from the runtime class, so subclasses log under their own names.
	 * BaseTabFragment also uses it in onResponse.
	 */
	protected String tag = this.getClass().getSimpleName();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtil.i(tag, " onAttach()");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.i(tag, " onCreate()");
	}

	public BaseFragment() {
		LogUtil.i(tag, " contructor()");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.i(tag, " onCreateView()");
		// Returns the default Fragment result, so subclasses have to inflate and return their own
		// view.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtil.i(tag, " onViewCreated()");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.i(tag, " onActivityCreated()");
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtil.i(tag, " onStart()");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.i(tag, " onResume()");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.i(tag, " onPause()");
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtil.i(tag, " onStop()");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.i(tag, " onDestroyView()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.i(tag, " onDestroy()");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogUtil.i(tag, " onDetach()");
	}
}
