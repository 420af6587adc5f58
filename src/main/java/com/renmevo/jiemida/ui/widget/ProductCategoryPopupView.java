/*
 * Builds a full-screen popup for picking a two-level product category from one flat list.
 * splitData takes the entries whose parent id is "0" as the left-hand parents and groups the other
 * entries under each parent's category id for the right-hand list. Two CategoryAdapter instances
 * show these lists. Tapping a parent swaps the child adapter's list, and tapping a child reports
 * both chosen names to the listener from setChooseListener and closes the popup. A row's highlight
 * follows the selected flag stored on each ProductCategoryVO, so every selection change goes
 * through the adapter's setSelected or refresh, which keep that flag and the adapter's own
 * position in step.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.ProductCategoryVO;
import com.renmevo.jiemida.ui.adapter.AbstractAdapter;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductCategoryPopupView extends PopupWindow {
    private static final String PARENT_CATEGORY = "0";

    private ICategoryListener mCategoryListener;

    private List<ProductCategoryVO> mParentVOs;
    private Map<String, List<ProductCategoryVO>> mChildVOMap;
    private Resources mResource;

    /**
     * Caches a row's TextView in the row's tag, so a recycled row skips findViewById.
     */
    class Holder{
        TextView nameTextView;
    }

    /**
     * Holds one level's list and the position of its selected row; -1 means nothing is selected.
     */
    private class CategoryAdapter extends AbstractAdapter {
        /**
         * Starts as an empty list, so a null list passed to the constructor leaves the adapter
         * empty rather than null.
         */
        List<ProductCategoryVO> mCategoryLists = new ArrayList<ProductCategoryVO>();
        private Context mContext;

        private int mSelectedPos;

        public CategoryAdapter(Context context, List<ProductCategoryVO> list){
            mContext = context;
            mSelectedPos = -1;//default no selected
            if (list != null) {
                mCategoryLists = list;
            }
        }

        /**
         * Returns the name at the selected position, or "" when nothing is selected or the
         * position is outside the list.
         */
        public String getChoosenName() {
            String name = "";
            if (mCategoryLists != null && mSelectedPos >= 0 &&
                    mSelectedPos < mCategoryLists.size()) {
                ProductCategoryVO vo = mCategoryLists.get(mSelectedPos);
                name = vo.getName();
            }
            return name;
        }

        @Override
        public int getCount() {
            return  mCategoryLists == null ? 0 : mCategoryLists.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for -1 or any out-of-range position, which refresh and setSelected rely
            // on when nothing is selected.
            return mCategoryLists != null && position >  -1 && position < mCategoryLists.size() ?
                    mCategoryLists.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;

            if (null == convertView) {
                convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                                R.layout.category_layout_item,
                                parent,
                                false);

                holder = new Holder();
                holder.nameTextView = (TextView) convertView.findViewById(R.id.category_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // The colors come from the VO's own selected flag, not from mSelectedPos, so a VO
            // whose flag is stale would still be drawn highlighted.
            if (mCategoryLists != null) {
                ProductCategoryVO categoryVO = mCategoryLists.get(position);
                holder.nameTextView.setText(categoryVO.getName());
                if (categoryVO.isSelected()) {
                    holder.nameTextView.setBackgroundColor(mResource.getColor(R.color.home_title_bg));
                    holder.nameTextView.setTextColor(mResource.getColor(R.color.common_white));
                } else {
                    holder.nameTextView.setBackgroundColor(mResource.getColor(R.color.common_white));
                    holder.nameTextView.setTextColor(mResource.getColor(R.color.common_gray_dark));
                }
            }

            return convertView;
        }

        /**
         * Clears the old row's flag before the swap, because the VOs are shared with mChildVOMap
         * and a flag left set would stay highlighted when that parent's children are shown again.
         * For example, with child 2 of parent A chosen, switching to parent B unflags child 2 and
         * resets the position to -1. A null list clears the current list object itself, which can
         * be a list held in mChildVOMap.
         */
        public void refresh(List<ProductCategoryVO> list) {
            ProductCategoryVO oldVO = (ProductCategoryVO) getItem(mSelectedPos);
            if (oldVO != null) {
                oldVO.setSelected(false);
            }
            mSelectedPos = -1;
            if (list == null) {
                if (mCategoryLists != null) {
                    mCategoryLists.clear();
                }
            } else {
                mCategoryLists = list;
            }
            notifyDataSetChanged();
        }

        public void setSelected(int position) {
            // Tapping the row that is already selected, or passing a negative position, changes
            // nothing and skips the redraw. For example, with 0 selected, setSelected(2) unflags
            // row 0, flags row 2 and stores 2.
            if (mSelectedPos != position && position > -1) {
                if (mSelectedPos != -1) {
                    ProductCategoryVO oldVO = (ProductCategoryVO) getItem(mSelectedPos);
                    if (oldVO != null) {
                        oldVO.setSelected(false);
                    }
                }

                mSelectedPos = position;
                ProductCategoryVO newVO = (ProductCategoryVO) getItem(mSelectedPos);
                if (newVO != null) {
                    newVO.setSelected(true);
                }
                notifyDataSetChanged();
            }
        }

    }

    private ListView mParentListView;
    private ListView mChildListView;
    CategoryAdapter mParentAdapter;
    CategoryAdapter mChildAdapter;

    public ProductCategoryPopupView(Context context, List<ProductCategoryVO> list){
        super(context);
        mResource = context.getResources();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its root layout parameters are ignored and the
        // popup's own MATCH_PARENT size applies.
        View view = inflater.inflate(R.layout.category_layout, null);

        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        // The popup must take focus for the content view to receive the BACK key handled below,
        // and without focus BACK would not close it.
        setFocusable(true);

        view.setFocusable( true );
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        view.findViewById(R.id.title_textview_top_view).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mParentListView = (ListView)view.findViewById(R.id.parent_list);
        mChildListView = (ListView)view.findViewById(R.id.sub_list);
        splitData(list);

        // The adapter keeps a reference to mParentVOs itself, so emptying that list in cleanCache
        // empties the parent list this adapter shows.
        mParentAdapter = new CategoryAdapter(context, mParentVOs);
        mParentListView.setAdapter(mParentAdapter);

        mChildAdapter = new CategoryAdapter(context, null);
        mChildListView.setAdapter(mChildAdapter);

        mParentListView.setOnItemClickListener(mParentItemClickListener);
        mChildListView.setOnItemClickListener(mChildItemClickListener);

        // Selects the first parent and shows its children on open. With no entry whose parent id
        // is "0", both lists stay empty.
        mParentAdapter.setSelected(0);
        ProductCategoryVO curVO = (mParentVOs == null || mParentVOs.isEmpty()) ? null : mParentVOs.get(0);
        if (curVO != null) {
            String cateId = curVO.getCategoryId();
            if (mChildVOMap != null && mChildVOMap.containsKey(cateId)) {
                List<ProductCategoryVO> tempList = mChildVOMap.get(cateId);
                mChildAdapter.refresh(tempList);
            }
        }

    }

    /**
     * Every parent has a map entry, possibly an empty list, so tapping a parent with no children
     * empties the right-hand list instead of leaving the previous parent's children.
     */
    private AdapterView.OnItemClickListener mParentItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.e("yqc", "??? mParentItemClickListener");
            mParentAdapter.setSelected(position);
            ProductCategoryVO vo = (ProductCategoryVO) parent.getItemAtPosition(position);
            if (vo != null) {
                //get current child list
                String child = vo.getCategoryId();
                if (mChildVOMap != null && mChildVOMap.containsKey(child)) {
                    List<ProductCategoryVO> tempList = mChildVOMap.get(child);
                    mChildAdapter.refresh(tempList);
                }
            }
        }
    };

    /**
     * Marks the child first so that getChoosenName reads the new row, then reports the parent and
     * child names. setChooseListener must have been called before any child is tapped.
     */
    private AdapterView.OnItemClickListener mChildItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mChildAdapter.setSelected(position);
            String firstName = "";
            String secondName = "";
            if (mParentAdapter != null) {
                firstName = mParentAdapter.getChoosenName();
            }
            if (mChildAdapter != null) {
                secondName = mChildAdapter.getChoosenName();
            }
            mCategoryListener.nofifyCategotyChoosen(firstName, secondName);
            dismiss();
        }
    };

    /**
     * A null list leaves both mParentVOs and mChildVOMap null. The adapters then fall back to
     * empty lists and the constructor skips the first-parent step.
     */
    private void splitData(List<ProductCategoryVO> list){

        if (list == null) {
            return;
        }

        mParentVOs = getAllParents(list);
        mChildVOMap = getChildren(mParentVOs, list);
        LogUtil.i("yqc", "mParentVOs " + mParentVOs.size());

    }
    /**
     * Keeps the parents in input order and compares the parent id as the string "0".
     */
    private List<ProductCategoryVO> getAllParents(List<ProductCategoryVO> list) {
        List<ProductCategoryVO> temp = null;

        if (list == null) {
            return temp;
        }
        temp = new ArrayList<ProductCategoryVO>();
        for (ProductCategoryVO vo : list) {
            if (PARENT_CATEGORY.equals(vo.getpCategoryId())) {
                temp.add(vo);
            }
        }
        return temp;
    }

    /**
     * Builds only two levels. With A(id 1, parent 0), B(id 2, parent 1) and C(id 3, parent 2), the
     * parents are [A] and the map is {1: [B]}, so C is never reached. Each parent gets a key even
     * when it has no children, and the full list is scanned once per parent.
     */
    private Map<String, List<ProductCategoryVO>>  getChildren(List<ProductCategoryVO> parent, List<ProductCategoryVO> list) {
        Map<String, List<ProductCategoryVO>> temp = null;
        if (parent == null) {
            return temp;
        }
        temp = new HashMap<String, List<ProductCategoryVO>>();
        for (ProductCategoryVO vo : parent) {
            String pId = vo.getCategoryId();
            List<ProductCategoryVO> children = new ArrayList<ProductCategoryVO>();
            for (ProductCategoryVO childVO : list) {
                if (childVO.getpCategoryId().equals(pId)) {
                    children.add(childVO);
                }
            }
            temp.put(pId, children);
        }

        return temp;
    }

    public void setChooseListener(ICategoryListener categoryListener) {
        mCategoryListener = categoryListener;
    }

    public interface ICategoryListener {
        /**
         * firstCategory is the selected parent's name and secondCategory the selected child's
         * name, either being "" when that level has no selection.
         */
        public void nofifyCategotyChoosen(String firstCategory, String secondCategory);
    }

    /**
     * Empties and drops the parent list and the child map, so the popup is left with nothing to
     * show. The child adapter still holds whichever child list it last received.
     */
    public void cleanCache() {
        if (mChildVOMap != null) {
            mChildVOMap.clear();
            mChildVOMap = null;
        }

        if (mParentVOs != null) {
            mParentVOs.clear();
            mParentVOs = null;
        }
    }
}
