/*
 * Lists cash coupons for one status tab chosen at construction: the type picks a colour scheme
 * and, for the used and expired types, a stamp icon. Each row shows the amount with two decimals
 * and a validity range built from two millisecond timestamps. The adapter owns its list, which
 * updateList replaces and addList extends, each followed by a redraw; the Holder stored in the row
 * tag caches the views and applies the colour schemes using the adapter's Resources.
 */
package com.renmevo.jiemida.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.CashCouponVO;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponListItemAdapter extends AbstractAdapter {

    private LayoutInflater mInflater;
    /**
     * Starts empty and is only changed in place, so getCount and getItem never see null here.
     */
    private List<CashCouponVO> mCouponList = new ArrayList<CashCouponVO>();
    //1 - 可用
    //2 - 已用
    //3 - 过期
    private int mType;
    private Resources mResources;
    private SimpleDateFormat mSimpleDateFormat;
    private DecimalFormat mDecimalFormat;

    public CouponListItemAdapter(Activity activity, int type) {
        super();
        mInflater = LayoutInflater.from(activity);
        mType = type;
        mResources = activity.getResources();
        // The pattern yields year, month and day joined by dots, in the default time zone.
        mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // Fixed two decimals: 5 becomes "5.00" and 0.5 becomes "0.50".
        mDecimalFormat = new DecimalFormat("0.00");
    }

    @Override
    public int getCount() {
        return mCouponList == null ? 0 : mCouponList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCouponList == null || position < 0 || position >= mCouponList.size() ? null : mCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_adapter_coupon_list_item, parent, false);
            holder = new Holder();
            holder.priceTextView = (TextView) convertView.findViewById(R.id.coupon_price);
            holder.dateTextView = (TextView) convertView.findViewById(R.id.coupon_date);
            holder.priceIconTextView = (TextView) convertView.findViewById(R.id.coupon_price_icon);
            holder.dateTitleTextView = (TextView) convertView.findViewById(R.id.coupon_date_title);
            holder.iconImageView = (ImageView) convertView.findViewById(R.id.coupon_status_icon);
            holder.rightBarLayout = (LinearLayout) convertView.findViewById(R.id.coupon_right_bar);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Reads the backing list directly, so position must lie in 0..getCount()-1, as the list
        // view supplies it.
        CashCouponVO cashCouponVO = mCouponList.get(position);

        holder.priceTextView.setText(mDecimalFormat.format(cashCouponVO.getCouponMoney()));

        // The available-from and available-to values are treated as epoch milliseconds by
        // java.util.Date.
        String beginDateString = mSimpleDateFormat.format(new Date(cashCouponVO.getAvailableFrom()));
        String endDateString = mSimpleDateFormat.format(new Date(cashCouponVO.getAvailableTo()));
        holder.dateTextView.setText(beginDateString + "—" + endDateString);

        // Cases 1 to 3 each reset icon visibility and every colour, so a recycled row is fully
        // repainted; any other type leaves the recycled row's previous look.
        switch (mType) {
            case 1:
                holder.iconImageView.setVisibility(View.GONE);
                holder.setColorRed();
                break;

            case 2:
                holder.iconImageView.setVisibility(View.VISIBLE);
                holder.iconImageView.setImageResource(R.drawable.coupon_status_used);
                holder.setColorGrey();
                break;

            case 3:
                holder.iconImageView.setVisibility(View.VISIBLE);
                holder.iconImageView.setImageResource(R.drawable.coupon_status_overdue);
                holder.setColorGrey();
                break;

            default:
                break;
        }

        return convertView;
    }

    class Holder {
        TextView priceTextView;
        TextView dateTextView;
        TextView priceIconTextView;
        TextView dateTitleTextView;
        ImageView iconImageView;
        LinearLayout rightBarLayout;

        /**
         * Available scheme: price and price icon in the red colour, dates in date grey, date title
         * in dark grey, and the red right-bar background; the null checks let a layout omit any of
         * these views.
         */
        private void setColorRed() {
            int redColor = mResources.getColor(R.color.home_title_bg);
            int dateGreyColor = mResources.getColor(R.color.date_grey);
            int darkGreyColor = mResources.getColor(R.color.common_gray_dark);

            if (priceTextView != null) priceTextView.setTextColor(redColor);
            if (dateTextView != null) dateTextView.setTextColor(dateGreyColor);
            if (priceIconTextView != null) priceIconTextView.setTextColor(redColor);
            if (dateTitleTextView != null) dateTitleTextView.setTextColor(darkGreyColor);
            if (rightBarLayout != null) rightBarLayout.setBackgroundResource(R.drawable.coupon_right_red_bg);
        }

        /**
         * One grey for all four texts plus the grey right-bar background, shared by the used and
         * expired types.
         */
        private void setColorGrey() {
            int greyColor = mResources.getColor(R.color.coupon_grey);

            if (priceTextView != null) priceTextView.setTextColor(greyColor);
            if (dateTextView != null) dateTextView.setTextColor(greyColor);
            if (priceIconTextView != null) priceIconTextView.setTextColor(greyColor);
            if (dateTitleTextView != null) dateTitleTextView.setTextColor(greyColor);
            if (rightBarLayout != null) rightBarLayout.setBackgroundResource(R.drawable.coupon_right_grey_bg);
        }
    }

    /**
     * A null list empties the adapter; items are copied into the owned list, so later changes to
     * the caller's list are not shown until the next update.
     */
    public void updateList(List<CashCouponVO> list) {
        if (list == null) {
            list = new ArrayList<CashCouponVO>();
        }

        mCouponList.clear();
        mCouponList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored with no redraw.
     */
    public void addList(List<CashCouponVO> list) {
        if (list != null && list.size() > 0) {
            mCouponList.addAll(list);
            notifyDataSetChanged();
        }
    }

}
