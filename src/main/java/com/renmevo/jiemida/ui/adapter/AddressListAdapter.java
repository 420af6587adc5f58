/*
 * Shows AddressVO entries, one row each with recipient name, phone and a single joined address
 * line. The list is held by reference and replaced wholesale through updateList, which triggers a
 * redraw; rows are recycled through a Holder stored in the view tag.
 */
package com.renmevo.jiemida.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.AddressVO;

import java.util.List;

public class AddressListAdapter extends AbstractAdapter{

    private Activity mActivity;
    private List<AddressVO> datas;
    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows.
        return (datas != null && datas.size() > 0) ? datas.size() : 0;
    }

    public AddressListAdapter(Activity activity, List<AddressVO> list) {
        mActivity = activity;
        datas = list;
    }

    @Override
    public AddressVO getItem(int pos) {
        // Returns null when the list is null or empty or pos is beyond the last index.
        return (datas != null && datas.size() > 0 && pos <= datas.size()-1) ? datas.get(pos) : null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without attaching it, since the list adds the row itself.
            convertView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_adapter_address_list_item, parent, false);

            holder = new Holder();
            holder.mItemName = (TextView)convertView.findViewById(R.id.address_buyer_name);
            holder.mItemPhone = (TextView)convertView.findViewById(R.id.address_buyer_phone);
            holder.mItemAddress  = (TextView)convertView.findViewById(R.id.address_buyer_address);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        AddressVO vo = datas.get(position);
        holder.mItemName.setText(vo.getIdName());
        holder.mItemPhone.setText(vo.getPhone());
        // The four parts are appended with no separator, so province, city, district and detail
        // run together as one string.
        holder.mItemAddress.setText(new StringBuilder().append(vo.getProvince()).append(vo.getCity())
                .append(vo.getDistrict()).append(vo.getDetailAddress()).toString());
        return convertView;
    }

    class Holder {
        TextView mItemName;     //收件人
        TextView mItemPhone;    //电话
        TextView mItemAddress;  //地址
    }

    public void updateList(List<AddressVO> list) {
        datas = list;
        notifyDataSetChanged();
    }

}
