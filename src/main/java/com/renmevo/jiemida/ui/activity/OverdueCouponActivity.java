/*
 * Shows two swipeable coupon lists, one for used coupons and one for overdue ones, in a ViewPager
 * with two tab labels and a cursor image. initViews builds both list pages and the adapter, and
 * initListeners wires up the back button and the tabs. onClick maps each tab tap to a page index.
 * A TabPageChangeListener is given both labels and the cursor and receives every page change.
 */
package com.renmevo.jiemida.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.ui.fragment.OverdueCouponListFragment;
import com.renmevo.jiemida.ui.listener.TabPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已使用和已过期的优惠券
 */
public class OverdueCouponActivity extends BaseActivity {
    /**
     * The adapter reports this as its page count, and it matches the two fragments added in
     * initViews.
     */
    private static final int TAB_NUM = 2;
    /**
     * These are page indices: the used list is added to the list first, so it sits at 0, and the
     * overdue list sits at 1.
     */
    private static final int TAB_USED = 0;
    private static final int TAB_OVERDUE = 1;

    private List<OverdueCouponListFragment> mOverdueCouponFragments;
    private TextView mTabUsedTextView;
    private TextView mTabOverdueTextView;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two list pages are built in initViews, so none is restored from saved state, where it
        // would come back without its type and lie under the new one.
        super.onCreate(null);
    }

    @Override
    protected void initTop() {
        enableTop(false);
    }

    @Override
    protected void initLayouts() {
        setContentView(R.layout.overdue_coupon_layout);
    }

    @Override
    protected void initViews() {
        mViewPager = (ViewPager)findViewById(R.id.overdue_coupon_viewpager);
        mTabUsedTextView = (TextView)findViewById(R.id.used_tv);
        mTabOverdueTextView = (TextView)findViewById(R.id.overdue_tv);
        ImageView cursor = (ImageView)findViewById(R.id.overdue_cursor);
        mOverdueCouponFragments = new ArrayList<OverdueCouponListFragment>();
        // Each list page gets its own int argument, 2 here and 3 for the overdue page. The order
        // of the add calls below decides which page index each fragment ends up at.
        OverdueCouponListFragment usedFragment = new OverdueCouponListFragment(2);
        mOverdueCouponFragments.add(usedFragment);
        OverdueCouponListFragment overdueFragment = new OverdueCouponListFragment(3);
        mOverdueCouponFragments.add(overdueFragment);
        mViewPager.setAdapter(new CouponFragmentPagerAdapter(getSupportFragmentManager()));
        TabPageChangeListener tabPageChangeListener = new TabPageChangeListener(this, mTabUsedTextView, mTabOverdueTextView,
                cursor);
        // Page swipes are reported to the tab listener, which holds both labels and the cursor
        // image.
        mViewPager.setOnPageChangeListener(tabPageChangeListener);
    }

    @Override
    protected void initListeners() {
        this.findViewById(R.id.overdue_back_img).setOnClickListener(this);
        mTabUsedTextView.setOnClickListener(this);
        mTabOverdueTextView.setOnClickListener(this);
        // Simulates a tap on the used tab, so onClick runs once at startup and selects page 0.
        mTabUsedTextView.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overdue_back_img:
                this.finish();
                break;
            case R.id.used_tv:
                mViewPager.setCurrentItem(TAB_USED);
                break;
            case R.id.overdue_tv:
                mViewPager.setCurrentItem(TAB_OVERDUE);
                break;
            default:
                break;
        }
    }

    private class CouponFragmentPagerAdapter extends FragmentPagerAdapter {

        public CouponFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Returns null for any position outside the list. With getCount fixed at 2 and two
            // pages added, positions 0 and 1 both resolve to a fragment.
            if ((mOverdueCouponFragments == null) || pos < 0 || pos >= mOverdueCouponFragments.size()) {
                return null;
            }
            return mOverdueCouponFragments.get(pos);
        }

        @Override
        public int getCount() {
            return TAB_NUM;
        }

    }
}
