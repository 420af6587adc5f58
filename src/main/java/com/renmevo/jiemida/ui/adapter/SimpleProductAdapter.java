/*
 * Shows a fixed list of products as rows with a name and an amount, using the list given to the
 * constructor. Rows are inflated once and then recycled, with the two TextViews kept in a Holder
 * in the view's tag.
 */
package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;

import java.util.List;

public class SimpleProductAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Must be non-null, because getCount calls size on it with no check.
	 */
	private List<ProductVO> productVOs;

	public SimpleProductAdapter(Context context, List<ProductVO> productVOs) {
		this.mContext = context;
		this.productVOs = productVOs;
	}

	@Override
	public int getCount() {
		return productVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing the parent with attachToRoot false applies the parent's layout params
			// without adding the view, which the ListView does itself.
			convertView = inflater.inflate(
					R.layout.logistics_product_item_message, parent, false);
			holder = new Holder();
			holder.productName = (TextView) convertView.findViewById(R.id.product_name);
			holder.productNum = (TextView) convertView.findViewById(R.id.product_num);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		ProductVO productVO = productVOs.get(position);
		holder.productName.setText(productVO.getName());
		// The amount is passed straight to setText, so its type decides which setText overload
		// runs.
		holder.productNum.setText(productVO.getAmount());
		return convertView;
	}

	/**
	 * Caches the two row TextViews so recycled rows skip findViewById.
	 */
	class Holder{
		TextView productName ,productNum;
	}
	
}
