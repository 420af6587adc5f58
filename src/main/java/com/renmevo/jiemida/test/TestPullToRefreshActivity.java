/*
 * Screen that exercises the pull-to-refresh list. An in-memory list of strings backs the list,
 * with one row added at start and one more on each pull. Each pull also sets the header's
 * last-updated label. BaseActivity's init hooks supply the title, layout, views, data and
 * listener, and its mHandler runs the completion call.
 */
package com.renmevo.jiemida.test;

import android.text.format.DateUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.ui.activity.BaseActivity;

import java.util.LinkedList;

/**
 * Test screen for the pull-to-refresh list: every pull reloads the list, which puts the time of
 * that reload on top.
 */
public class TestPullToRefreshActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView mListView;
    private ArrayAdapter<String> mAdapter;
    /**
     * Backs the adapter directly; rows are added at the head, so the newest row comes first.
     */
    private LinkedList<String> mItems = new LinkedList<String>();

    @Override
    protected void initTop() {
        enableBack(true);
        enableNormalTitle(true, R.string.test_pull_to_refresh_title);
    }

    @Override
    protected void initLayouts() {
        setContentView(R.layout.activity_test_pull_to_refresh);
    }

    @Override
    protected void initViews() {
        mListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
    }

    @Override
    protected void initDatas() {
        // The adapter wraps mItems itself, so changes to the list show once notifyDataSetChanged
        // is called.
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mItems);
        mListView.setAdapter(mAdapter);
        // Adds the first row at start, so the list has a row before any pull.
        reload();
    }

    @Override
    protected void initListeners() {
        mListView.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        reload();
        // The header is closed on the next loop turn, after the list has taken the new row.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        });
    }

    private void reload() {
        // Date and time with abbreviated names, in the device's locale format.
        String time = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
        mItems.addFirst(getString(R.string.test_pull_to_refresh_item, time));
        mAdapter.notifyDataSetChanged();
        // The header's last-updated label shows the same time as the new row.
        mListView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
    }
}
