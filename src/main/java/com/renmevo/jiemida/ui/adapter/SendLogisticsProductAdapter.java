/*
 * A BaseAdapter for an editable product list, where each row shows name, price and an amount field
 * with minus, plus and delete controls. Amounts are stored as strings on the ProductVO rows. Every
 * change path (buttons, typing, delete, addOldProduct) ends in refreshPriceAndNumber, which
 * recomputes the total count and total price and pushes them through ProductChange. Typed edits
 * are tied to the row whose amount field was last touched: onTouch records that position in
 * whichPosition and attaches a TextChange watcher that acts only while its position matches.
 */
package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 货品信息的adapter
 */
public class SendLogisticsProductAdapter extends BaseAdapter implements View.OnTouchListener {
    public static final int LOGISTICSPROGRAMDESC = 1;

    public class ViewHolder {
        public EditText productAmountTv;
        public ImageView deleBtn;
        public ImageView numless;
        public ImageView numadd;
        public TextView productNameTv;
        public TextView productPriceTv;
    }

    public static final String tag = "SendLogisticsProductAdapter";
    private Context mContext;
    private LayoutInflater inflater;
    protected ImageLoader mImageLoader;
    private List<ProductVO> mProductOrderPVOs;
    /**
     * Position of the amount field most recently touched, or -1 before any touch. TextChange
     * watchers ignore edits for any other position.
     */
    private int whichPosition = -1;
    /**
     * Text of the field before the latest edit, shared by all watchers. afterTextChanged restores
     * it when a typed value exceeds 99.
     */
    private String preNum;
    private ProductChange mProductChange;
    /**
     * Totals recomputed from scratch by refreshPriceAndNumber and reported together through
     * ProductChange.
     */
    private int mProductNum;

    private double mProductPrice;

    public SendLogisticsProductAdapter(Context context,
                                       ProductChange productChange) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        mImageLoader = ImageLoader.getInstance();
        // The list starts empty and is filled only through addOldProduct.
        mProductOrderPVOs = new ArrayList<ProductVO>();
        mProductChange = productChange;

    }

    @Override
    public int getCount() {
        return mProductOrderPVOs != null ? mProductOrderPVOs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mProductOrderPVOs != null && mProductOrderPVOs.size() > 0 ? mProductOrderPVOs
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.send_logistics_product_item,
                    parent, false);
            viewHolder.productPriceTv = (TextView) convertView
                    .findViewById(R.id.product_price);
            viewHolder.productAmountTv = (EditText) convertView
                    .findViewById(R.id.num);
            viewHolder.productNameTv = (TextView) convertView
                    .findViewById(R.id.product_name);
            viewHolder.deleBtn = (ImageView) convertView
                    .findViewById(R.id.product_delete);
            viewHolder.numless = (ImageView) convertView.findViewById(R.id.numless);
            viewHolder.numadd = (ImageView) convertView.findViewById(R.id.numadd);
            convertView.setTag(viewHolder);
            viewHolder.productNameTv.setTag(position);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.productNameTv.setTag(position);
        }
        ProductVO orderPVO = mProductOrderPVOs.get(position);
        if (StringUtil.isNotBlank(orderPVO.getName()))
            viewHolder.productNameTv.setText(String.valueOf(orderPVO.getName()));
        else
            viewHolder.productNameTv.setText("");
        // The previous watcher, stored under the key R.id.num, is removed before setText so that
        // binding new data into a recycled field does not run the old row's watcher.
        viewHolder.productAmountTv.removeTextChangedListener(
                (TextChange) viewHolder.productAmountTv.getTag(R.id.num));
        viewHolder.productAmountTv.setText(String.valueOf(orderPVO.getAmount()));
        // Attached after setText, so the bind itself never triggers the new watcher.
        attachTextChange(viewHolder.productAmountTv, position);
        viewHolder.productPriceTv.setText(Html.fromHtml(mContext.getString(
                R.string.logistics_product_price, orderPVO.getPrice())));
        viewHolder.deleBtn.setOnClickListener(
                new deleteOnclick(position));
        // Both arguments are the row position; the constructors keep only the second.
        viewHolder.numless.setOnClickListener(new textOnclick(position, position));
        viewHolder.numadd.setOnClickListener(new addOnclick(position, position));
        viewHolder.productAmountTv.setOnTouchListener(this);
        // The plain tag holds the Integer position that onTouch reads. The watcher lives under the
        // separate key R.id.num, so the two tags do not overwrite each other.
        viewHolder.productAmountTv.setTag(position);
        return convertView;
    }

    /**
     * 返回数据
     */
    public List<ProductVO> getProduct() {
        // Builds new ProductVO objects carrying id, name, price and amount, so setters called on
        // the returned objects do not change the adapter's rows.
        List<ProductVO> productVOs = new ArrayList<ProductVO>();
        for (int i = 0; i < mProductOrderPVOs.size(); i++) {
            ProductVO productVO = new ProductVO();
            productVO.setId(mProductOrderPVOs.get(i).getId());
            productVO.setName(mProductOrderPVOs.get(i).getName());
            productVO.setPrice(mProductOrderPVOs.get(i).getPrice());
            productVO.setAmount(mProductOrderPVOs.get(i).getAmount());
            productVOs.add(productVO);
        }
        return productVOs;
    }

    /**
     * Merges an incoming product list into the current rows by id. For example, with current rows
     * A (amount 3) and B, and incoming A and C: A keeps amount 3 but takes the new name and price,
     * C is appended with amount "1", and B is removed.
     */
    public void addOldProduct(List<ProductVO> list) {
        // A null or empty list returns early, so the current rows and totals stay as they are and
        // nothing is removed.
        if (list == null || list.size() == 0 || mProductOrderPVOs == null) {
            return;
        }
        // Starts as every current id. Each id matched by the incoming list is removed, leaving
        // only the ids whose rows must be deleted.
        List<String> idLists = new ArrayList<String>();
        for (ProductVO product : mProductOrderPVOs) {
            idLists.add(product.getId());
        }

        for (int i = 0; i < list.size(); i++) {
            boolean cantain = false;
            int position = 0;
            ProductVO productVO = list.get(i);
            for (int j = 0; j < mProductOrderPVOs.size(); j++) {
                if (productVO.getId()
                        .equals(mProductOrderPVOs.get(j).getId())) {
                    cantain = true;
                    position = j;
                    idLists.remove(productVO.getId());
                    break;
                }
            }
            if (cantain) {
                ProductVO oldProductVO = mProductOrderPVOs.get(position);
                oldProductVO.setName(productVO.getName());
                oldProductVO.setPrice(productVO.getPrice());
                // Sets the amount to its own value, so a matched product keeps its existing count.
                oldProductVO.setAmount(oldProductVO.getAmount());
            } else {
                // The incoming object itself is appended, and its amount is overwritten with "1".
                productVO.setAmount("1");
                mProductOrderPVOs.add(productVO);
            }
        }
        if (idLists.size() > 0) {
            LogUtil.i(tag, "Need to delete some item");
            for (int i = 0; i < idLists.size(); i++) {
                for (int j = 0; j < mProductOrderPVOs.size(); j++) {
                    if (mProductOrderPVOs.get(j).getId()
                            .equals(idLists.get(i))) {
                        mProductOrderPVOs.remove(j);
                    }
                }
            }
        }
        // Totals are recomputed before the redraw so the caller's summary matches the rows.
        refreshPriceAndNumber();
        notifyDataSetChanged();
    }

    public class textOnclick implements View.OnClickListener {

        private int productPosition;

        public textOnclick(int which, int productPosition) {
            this.productPosition = productPosition;
        }

        @Override
        public void onClick(View v) {
            // A blank amount cannot be decremented; the user is told to enter a number instead.
            if (StringUtil.isBlank(mProductOrderPVOs.get(productPosition).getAmount())) {
                JMiUtil.toast(mContext, R.string.logistics_write_product_num_failure);
            } else {
                int num = Integer.valueOf(mProductOrderPVOs.get(
                        productPosition).getAmount());
                // The minus button stops at 1. Typing can still set a row to 0 through
                // afterTextChanged.
                if (num <= 1) {
                    JMiUtil.toast(mContext, R.string.logistics_product_num);
                } else {
                    num = num - 1;
                    mProductOrderPVOs.get(productPosition).setAmount(String.valueOf(num));
                    refreshPriceAndNumber();
                    notifyDataSetChanged();
                }
            }
        }

    }

    public class addOnclick implements View.OnClickListener {

        private int productPosition;

        public addOnclick(int which, int productPosition) {
            this.productPosition = productPosition;
        }

        @Override
        public void onClick(View v) {
            int num = 0;
            // A blank amount counts as 0, so plus turns it into 1.
            if (!StringUtil.isBlank(mProductOrderPVOs.get(productPosition).getAmount()))
                num = Integer.valueOf(mProductOrderPVOs.get(productPosition).getAmount());
            // The plus button stops at 99, the same upper limit that afterTextChanged enforces on
            // typed values.
            if (num == 99) {
                JMiUtil.toast(mContext, R.string.logistics_product_num_error);
            } else {
                num = num + 1;
                mProductOrderPVOs.get(productPosition).setAmount(String.valueOf(num));
                refreshPriceAndNumber();
                notifyDataSetChanged();
            }
        }

    }

    public class deleteOnclick implements View.OnClickListener {

        private int which;

        public deleteOnclick(int which) {
            this.which = which;
        }

        @Override
        public void onClick(View v) {
            // Removes by the position captured at bind time. The redraw then rebinds every row
            // with its new position.
            mProductOrderPVOs.remove(which);
            refreshPriceAndNumber();
            notifyDataSetChanged();
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On every ACTION_UP the field's watcher is replaced by one for its current position.
        // A watcher acts only while its position equals whichPosition.
        if (v.getId() == R.id.num) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Reads the Integer position that getView stored as the field's plain tag.
                whichPosition = (Integer) v.getTag();
                attachTextChange((TextView) v, whichPosition);
            }

        }
        // Returning false lets the EditText still handle the touch itself, for focus and cursor
        // placement.
        return false;
    }

    /**
     * Keeps exactly one watcher per field by removing the one stored under R.id.num before storing
     * the new one there.
     */
    private void attachTextChange(TextView amountView, int position) {
        amountView.removeTextChangedListener((TextChange) amountView.getTag(R.id.num));
        TextChange textChange = new TextChange(position);
        amountView.addTextChangedListener(textChange);
        amountView.setTag(R.id.num, textChange);
    }

    public class TextChange implements TextWatcher {
        private int position;

        public TextChange(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            preNum = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits in rows other than the touched one are ignored. The replace, delete and clear
            // calls below edit the same Editable, which runs afterTextChanged again with the new
            // text.
            if (whichPosition == position) {
                String valueString = s.toString();
                if (StringUtil.isNotBlank(valueString)) {
                    Integer value = Integer.valueOf(valueString);
                    // For example, "05" parses to 5 and is stored as "05". Deleting the leading
                    // zero then re-enters this method, which stores "5".
                    if (value > 0) {
                        // For example, typing "120" after "12" shows a toast, stores "12" and puts
                        // "12" back in the field. That re-entry then stores "12" again.
                        if (value > 99) {
                            JMiUtil.toast(mContext, R.string.logistics_product_num_error);
                            mProductOrderPVOs.get(position).setAmount(
                                    StringUtil.isNotBlank(preNum) ? preNum : "0");
                            s.replace(0, s.length(), preNum);
                        } else {
                            mProductOrderPVOs.get(position).setAmount(valueString);
                            if (valueString.startsWith("0")) {
                                s.delete(0, 1);
                            }
                        }
                    } else {
                        // Zero is rejected: the row is stored as "0" and the field is emptied. The
                        // emptied field re-enters through the blank branch below, which also
                        // stores "0".
                        JMiUtil.toast(mContext, R.string.logistics_product_num);
                        mProductOrderPVOs.get(position).setAmount("0");
                        s.clear();

                    }
                } else {
                    JMiUtil.toast(mContext, R.string.logistics_product_num);
                    mProductOrderPVOs.get(position).setAmount("0");
                    s.clear();

                }

                // Only the totals are refreshed here. notifyDataSetChanged is not called, so the
                // list is not rebound while the user is typing.
                refreshPriceAndNumber();
            }


        }

    }

    /**
     * Sums amount and amount × price over all rows. For example, amounts "2" and "3" with prices
     * "1.5" and "4" give a count of 5 and a price of 2×1.5 + 3×4 = 15.0. Every amount must parse
     * as an integer and every price as a double, or Integer.valueOf or Double.valueOf throws.
     */
    private void refreshPriceAndNumber() {
        if (mProductOrderPVOs != null) {
            mProductNum = 0;
            mProductPrice = 0;

            ProductVO productVO;
            for (int i = 0; i < mProductOrderPVOs.size(); i++) {
                productVO = mProductOrderPVOs.get(i);
                mProductNum = mProductNum
                        + Integer.valueOf(productVO.getAmount());
                mProductPrice = mProductPrice
                        + Integer.valueOf(productVO.getAmount())
                        * Double.valueOf(productVO.getPrice());

            }

            // Reported even for an empty list, as a count of 0 and a price of 0.0.
            mProductChange.productChange(mProductNum, mProductPrice);
        }

    }

    /**
     * 修改物品接口
     */
    public interface ProductChange {
        public void productChange(int productNum, double productPrice);
    }
}
