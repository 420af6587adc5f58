package com.renmevo.jiemida.orders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.fragment.OutLogisticsListFragment;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Finds the order tab's views as a user sees them. */
final class OrderScreens {

    private OrderScreens() {
    }

    /** Taps the main tab bar's "orders" tab and waits for the first page's rows. */
    static OutLogisticsListFragment openOrders(MainFragmentActivity main, int rows) {
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(1).performClick();
        AppHost.waitUntil(() -> page(main, 0) != null && count(page(main, 0)) == rows, 10000);
        return page(main, 0);
    }

    /** The list page of the status tab at this position (0 all, 1 weigh, 2 pay, 3 shipped, 4 done). */
    static OutLogisticsListFragment page(MainFragmentActivity main, int tab) {
        return (OutLogisticsListFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + tab);
    }

    /** Taps a status tab on the strip above the pages and waits for its rows. */
    static OutLogisticsListFragment tab(MainFragmentActivity main, int tab, int rows) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mHsv)).getChildAt(0)).getChildAt(tab).performClick();
        AppHost.waitUntil(() -> page(main, tab) != null && count(page(main, tab)) == rows, 10000);
        return page(main, tab);
    }

    /** Waits for this toast to be the latest. */
    static void toast(String text) {
        try {
            AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + " but the latest is " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The shown texts of a view and its children. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The count badge of a status tab, or null when it is hidden. */
    static String badge(MainFragmentActivity main, int tab) {
        View t = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mHsv)).getChildAt(0)).getChildAt(tab);
        View b = ((ViewGroup) t).getChildAt(1);
        return b.getVisibility() == View.VISIBLE ? ((TextView) b).getText().toString() : null;
    }

    static PullToRefreshListView pull(OutLogisticsListFragment page) {
        return (PullToRefreshListView) page.getView().findViewById(R.id.fragment_order_listview);
    }

    /** Orders on the page. */
    static int count(OutLogisticsListFragment page) {
        ListView list = pull(page).getRefreshableView();
        return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Scrolls the page to its order at this position and answers the row's view. */
    static View row(OutLogisticsListFragment page, int position) {
        ListView list = pull(page).getRefreshableView();
        int at = position + list.getHeaderViewsCount();
        list.setSelection(at);
        AppHost.waitUntil(() -> list.getFirstVisiblePosition() <= at && at <= list.getLastVisiblePosition(), 5000);
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }
}
