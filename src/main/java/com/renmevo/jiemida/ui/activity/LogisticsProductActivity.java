/*
 * Lets the user add a new product to a logistics order or edit an existing one, taking the mode,
 * position and ProductVO from the launching intent in onCreate. The name field is capped by a
 * length filter, and a text watcher corrects the price as it is typed. The category field cannot
 * be typed into: tapping it opens a two-level category popup, which is fetched over HTTP on the
 * first tap and reused after that. The right nav button checks the fields, copies them into
 * mProductVO and sends an add or update request. onResponse tells the three requests apart by the
 * int passed as user data, and on success hands the ProductVO, flag and position back to the
 * caller with RESULT_OK.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.ProductCategoryVO;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.GetProductCategoryHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetProductCategoryReq;
import com.renmevo.jiemida.data.http.bizinterface.GetProductCategoryResq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsNewProductHandler;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsNewProductReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsNewProductResp;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsUpdateOldProductHandler;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsUpdateOldProductReq;
import com.renmevo.jiemida.data.http.bizinterface.SendLogisticsUpdateOldProductResp;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.ui.widget.ProductCategoryPopupView;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

/**
 * 物流下单-新增商品页面
 */
public class LogisticsProductActivity extends BaseActivity {

    // 请求的 上下文id（ 有些请求，需要在onResponse 返回时进行区分）
    public static final int LOGISTICS_ADD_NEW_PRODUCT     = 1;
    public static final int LOGISTICS_UPDATE_OLD_PRODUCT  = 2;
    public static final int LOGISTICS_GET_PRODUCT_CATEGORY = 3;

    /**
     * True when adding and false when editing. It is read from the intent with a default of true,
     * but stays false when the intent carries no extras at all.
     */
    private boolean mNewProductFlag;

    /**
     * Shows the chosen pair as first + CATEGORY_SPLiT + second, for example "A - B" for the
     * categories A and B.
     */
    private EditText mCategroyEditText;
    private EditText mNameEditText;
    private EditText mPriceEditText;

    // 商品名称限制最大长度30个字
    private static final int NAME_MAX_LENGTH = 30;

    // 商品价格限制最大
    private static final int PRICE_MAX = 1000000;

    /**
     * First and second category levels, either loaded from the edited product or chosen in the
     * popup; uploadProduct sends nothing until both are non-blank.
     */
    private String mFirstCategory;

    private String mSecondCategory;

    /**
     * Position handed in for an edited product and returned unchanged in the result; it stays 0
     * when adding.
     */
    private int mProductPosition;
    /**
     * Product being edited, or a fresh one when adding. uploadProduct writes the form values into
     * it, and the add response sets its id before it is returned.
     */
    private ProductVO mProductVO;

    /**
     * Built once from the first successful category response and reused for later taps; onDestroy
     * drops it.
     */
    private ProductCategoryPopupView mCategoryPopupView;


    // 分类格式;
    public static final String CATEGORY_SPLiT = " - ";

    /**
     * Looked up in initDatas; hideInputMethod needs it before the popup is shown.
     */
    private InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The mode and product must be read here: initTop picks the title from mNewProductFlag,
        // and initDatas fills the form from mProductVO.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {

            mNewProductFlag = bundle.getBoolean("new_product_flag", true);
            if(!mNewProductFlag) {

                //表示编辑商品
                mProductPosition = bundle.getInt("product_position", 0);
                // getSerializable returns null when the key is missing, and initDatas then leaves
                // the form empty.
                mProductVO = (ProductVO) bundle.getSerializable("product_vo");
            }
            else {
                mProductVO = new ProductVO();
            }
        }
        super.onCreate(savedInstanceState);
    }

    protected void initTop() {
        super.initTop();
        enableTop(true);
        enableBack(true);
        // The title follows the mode that onCreate read.
        enableNormalTitle(true, mNewProductFlag ? R.string.logistics_add_new_product : R.string.logistics_edit_old_product);
        enableRightNav(true, getString(R.string.common_ok));
        setOnNavRightListener(new OnNavRightListener() {
            @Override
            public void onNavRight() {
                // 上传商品的具体逻辑
                LogUtil.i(tag, "Begin upload product info");
                uploadProduct();
            }
        });
    }

    protected void initLayouts() {
        super.initLayouts();
        setContentView(R.layout.logistics_product_layout);
    }

    protected void initViews() {

        super.initViews();
        mCategroyEditText  = (EditText) findViewById(R.id.product_categroy);
        mNameEditText = (EditText) findViewById(R.id.product_name);
        mPriceEditText = (EditText) findViewById(R.id.product_price);

        // With no key listener the keyboard cannot type into the category field, so its text only
        // changes through the popup's choice listener or initDatas.
        mCategroyEditText.setKeyListener(null);
        mCategroyEditText.setOnClickListener(this);

        // Caps the name at NAME_MAX_LENGTH characters and toasts product_name_too_long when an
        // edit would go past the cap.
        setProductNameFilter(mNameEditText, NAME_MAX_LENGTH, getString(R.string.product_name_too_long));

        // The watcher cuts the price to two decimals and keeps it at or below PRICE_MAX.
        mPriceEditText.addTextChangedListener(priceEditTextWatcher());
    }

    protected void initDatas() {

        super.initDatas();

        // Only an edit with a product fills the form. Keeping both stored category levels lets the
        // user confirm without reopening the popup.
        if(!mNewProductFlag && mProductVO != null) {

            mFirstCategory = mProductVO.getFirstCategory();
            mSecondCategory = mProductVO.getSecondCategory();

            // The field shows the pair only when both levels are set; a pair with one level
            // missing still blocks upload.
            if(StringUtil.isNotBlank(mFirstCategory) && StringUtil.isNotBlank(mSecondCategory)) {

                mCategroyEditText.setText(mFirstCategory + CATEGORY_SPLiT + mSecondCategory);
            }

            mNameEditText.setText(mProductVO.getName());
            mPriceEditText.setText(mProductVO.getPrice());
        }
        mInputMethodManager = ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE );
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.product_categroy:
                // The first tap sends the category request, and its response builds and shows the
                // popup. Later taps show the existing popup without another request.
                if(mCategoryPopupView == null) {
                    // 获取商品分类
                    getProductCategroyHttpRequest();
                }
                else {
                    // 显示商品分类
                    showCategoryPopupView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示 商品分类view
     */
    private void showCategoryPopupView() {

        // Hides the keyboard, then waits 300 ms before showing the popup. The null check covers
        // the popup being dropped in onDestroy before the delayed task runs.
        hideInputMethod();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCategoryPopupView != null) {
                    // Anchored to the layout's bottom view with Gravity.BOTTOM and no offset.
                    mCategoryPopupView.showAtLocation((View) findViewById(R.id.product_layout_bottom_view), Gravity.BOTTOM, 0, 0);
                }
            }
        }, 300);

    }

    /**
     * 隐藏输入法键盘
     */
    private void hideInputMethod() {
        try {
            // getCurrentFocus returns null when no view has focus, and the call then throws; the
            // catch only logs and leaves the keyboard as it is.
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e) {
            LogUtil.e(CATEGORY_SPLiT, "Close inputmethod");
        }
    }

    /**
     * Returns the length of content, or 0 for an empty string.
     */
    private int getCharacterNum(String content) {
        if (!content.equals("") && null != content) {
            return content.length();

        } else {
            return 0;
        }
    }

    /**
     * Installs a LengthFilter subclass whose filter method does its own check and toasts
     * errorInfo. setFilters replaces any filters the view already had.
     */
    private void setProductNameFilter(EditText editText, int maxLength, final String errorInfo) {
        final int mMaxNum = maxLength;
        // 设置过滤方法
        InputFilter[] filters = {new InputFilter.LengthFilter(mMaxNum) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String disText = source.toString();
                String destText = dest.toString();
                // 判断是否超过最大值,如果没有则返回source,reset则为""
                int destLen = getCharacterNum(destText) - (dend - dstart);
                int sourceLen = getCharacterNum(disText);
                // dest is the whole current text; the part being replaced does not count toward
                // the resulting length.
                if (destLen + sourceLen > mMaxNum) {
                    // An insertion that would be too long is dropped whole, not cut to fit.
                    // Pasting 5 characters into a 28-character name gives 28 + 5 = 33 > 30, so
                    // nothing is inserted.
                    JMiUtil.toast(LogisticsProductActivity.this, errorInfo);
                    source = "";
                }

                // Returning source unchanged accepts the edit as typed.
                return source;
            }
        }

        };
        editText.setFilters(filters);

    }

    /**
     * 限制 输入价格
     */
    private TextWatcher priceEditTextWatcher() {

        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // mNewValue holds the text after any fix below, so the range check parses the
                // corrected value.
                CharSequence mNewValue = s;
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the point. For "12.345": length 6, point at
                    // 2, 6 - 1 - 2 = 3 > 2, so the text is cut to subSequence(0, 5) = "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        mNewValue = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText fires this watcher again with the shortened text, which then
                        // passes this check.
                        mPriceEditText.setText(mNewValue);
                        mPriceEditText.setSelection(mNewValue.length());
                        JMiUtil.toast(LogisticsProductActivity.this, R.string.price_tips);
                    }
                }
                // A lone "." becomes "0." with the cursor after it, at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    mNewValue = "0" + s;
                    mPriceEditText.setText(mNewValue);
                    mPriceEditText.setSelection(2);
                }


                try {
                    // Empty or unparsable text throws NumberFormatException, which is caught and
                    // leaves the text as typed; "0." parses to 0.
                    double price = Double.parseDouble(mNewValue.toString());
                    if(price > PRICE_MAX) {

                        LogUtil.i(tag, "text: " + mNewValue + " start: " + start + " before: " + before + " count " + count);
                        StringBuffer priceString = new StringBuffer(mNewValue);
                        // start is where the edit began, so this removes the count characters just
                        // inserted. Typing "9" after "999999" gives 9999999 > 1000000 and goes back to
                        // "999999".
                        priceString = priceString.delete(start, start + count);
                        LogUtil.i(tag, "priceString: " + priceString);

                        // setText fires the watcher again with the shortened text, which is back
                        // within range; the cursor then moves to the end.
                        mPriceEditText.setText(priceString);
                        JMiUtil.toast(LogisticsProductActivity.this, R.string.price_too_long);
                        mPriceEditText.setSelection(priceString.length());
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }


    /**
     * 新增商品
     */
    private void productNewHttpRequest(String name, String price) {

        // Sends the name, the price and both category levels; the handler reports back to
        // onResponse tagged LOGISTICS_ADD_NEW_PRODUCT.
        SendLogisticsNewProductReq getLogisticsHistoryProductReq=new SendLogisticsNewProductReq(name, price, mFirstCategory, mSecondCategory);
        HttpLoader .getDefault(this).sendLogisticsNewProduct(getLogisticsHistoryProductReq,new SendLogisticsNewProductHandler(this, LOGISTICS_ADD_NEW_PRODUCT));
    }

    /**
     * 更新商品信息
     */
    private void productEditHttpRequest(String name, String price, String orderId) {

        // uploadProduct passes the id of mProductVO as orderId. The reply comes back tagged
        // LOGISTICS_UPDATE_OLD_PRODUCT.
        SendLogisticsUpdateOldProductReq getLogisticsHistoryProductReq=new SendLogisticsUpdateOldProductReq(name, price, orderId,mFirstCategory,mSecondCategory);
        HttpLoader .getDefault(this).sendLogisticsUpdateOldProduct(getLogisticsHistoryProductReq,new SendLogisticsUpdateOldProductHandler(this, LOGISTICS_UPDATE_OLD_PRODUCT));
    }

    /**
     * 获取商品类型
     */
    private void getProductCategroyHttpRequest() {
        // The request takes no arguments; its reply is handled under
        // LOGISTICS_GET_PRODUCT_CATEGORY.
        GetProductCategoryReq getProductCategoryReq = new GetProductCategoryReq();
        HttpLoader .getDefault(this).getProductCategoryReq(getProductCategoryReq,new GetProductCategoryHandler(this, LOGISTICS_GET_PRODUCT_CATEGORY));
    }



    private void setResultBack() {

        // Returns the mode, the updated ProductVO and its position under the same keys the
        // activity was started with, then closes the page.
        Intent logisticsCreate = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("new_product_flag", mNewProductFlag);
        bundle.putSerializable("product_vo", mProductVO);
        bundle.putInt("product_position", mProductPosition);
        logisticsCreate.putExtras(bundle);
        setResult(RESULT_OK, logisticsCreate);
        finish();
    }


    @Override
    public void onResponse(int code, Object jsonObject, Object userData) {
        // Each handler in this class is built with one of the int request constants, so the cast
        // matches them.
        int type = (Integer) userData;
        if(type == LOGISTICS_ADD_NEW_PRODUCT) {

            // Code 0 shows the wait dialog and 1 is success. Codes 2 and 3 toast the server's
            // moreInfo, or a default message when it is blank. Any other code is passed to the
            // base class.
            switch (code) {
                case 1:
                    DialogUtil.cancelWaitDialog();
                    // On success the returned data is the new product's id, stored in mProductVO
                    // before the result is sent back. A response of the wrong type is only logged,
                    // so the page stays open.
                    if(jsonObject != null && jsonObject instanceof SendLogisticsNewProductResp) {

                        String productId = ((SendLogisticsNewProductResp) jsonObject).getData();
                        mProductVO.setId(productId);

                        setResultBack();
                    }
                    else {
                        LogUtil.e(tag, "LOGISTICS_ADD_NEW_PRODUCT jsonObject is null ");
                    }
                    break;
                case 2:
                case 3:
                    // 按服务返回错误信息 进行返回
                    DialogUtil.cancelWaitDialog();
                    String errorString = getString(R.string.product_add_erroe);
                    if(jsonObject != null && jsonObject instanceof BaseResponse) {

                        String moreInfo = ((BaseResponse)jsonObject).getMoreInfo();
                        if(StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }

                    JMiUtil.toast(this, errorString);
                    break;
                case 0:
                    DialogUtil.showWaitDialog(this);
                    break;

                default:
                    DialogUtil.cancelWaitDialog();
                    super.onResponse(code, jsonObject, userData);
                    break;
            }

        }
        else if(type == LOGISTICS_UPDATE_OLD_PRODUCT) {

            // 更新已有商品
            switch (code) {
                case 1:
                    DialogUtil.cancelWaitDialog();
                    if(jsonObject != null && jsonObject instanceof SendLogisticsUpdateOldProductResp) {

                        // The update replies with a boolean. False toasts product_update_erroe and
                        // keeps the page open so the user can confirm again.
                        boolean successFlag = ((SendLogisticsUpdateOldProductResp) jsonObject).getData();
                        if(successFlag) {
                            //  更新页面地标签，返回列表界面
                            setResultBack();
                        }
                        else {
                            JMiUtil.toast(this, R.string.product_update_erroe);
                        }
                    }
                    else {
                        LogUtil.e( tag, "LOGISTICS_UPDATE_OLD_PRODUCT jsonObject is null ");
                    }
                    break;
                case 2:
                case 3:
                    // 按服务返回错误信息 进行返回
                    DialogUtil.cancelWaitDialog();
                    String errorString = getString(R.string.product_update_erroe);
                    if(jsonObject != null && jsonObject instanceof BaseResponse) {

                        String moreInfo = ((BaseResponse)jsonObject).getMoreInfo();
                        if(StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }

                    JMiUtil.toast(this, errorString);
                    break;
                case 0:
                    DialogUtil.showWaitDialog(this);
                    break;
                default:
                    DialogUtil.cancelWaitDialog();
                    super.onResponse(code, jsonObject, userData);
                    break;
            }
        }
        else if(type == LOGISTICS_GET_PRODUCT_CATEGORY) {

            // 获取商品分类
            switch (code) {
                case 1:
                    DialogUtil.cancelWaitDialog();
                    if(jsonObject != null && jsonObject instanceof GetProductCategoryResq) {

                        List<ProductCategoryVO> productCategoryVOs = ((GetProductCategoryResq) jsonObject).getData();

                        // The popup is built only from the first category list received. Its
                        // choice listener stores both levels and rewrites the field.
                        if(mCategoryPopupView == null) {

                            mCategoryPopupView = new ProductCategoryPopupView(this, productCategoryVOs);
                            mCategoryPopupView.setChooseListener(new ProductCategoryPopupView.ICategoryListener() {
                                @Override
                                public void nofifyCategotyChoosen(String firstCategory, String secondCategory) {

                                    mFirstCategory = firstCategory;
                                    mSecondCategory = secondCategory;
                                    mCategroyEditText.setText(mFirstCategory + CATEGORY_SPLiT + mSecondCategory);
                                }
                            });
                        }
                        // Shown after it is built, and also when a later response finds it already
                        // built.
                        showCategoryPopupView();
                    }
                    else {
                        LogUtil.e( tag, "LOGISTICS_UPDATE_OLD_PRODUCT jsonObject is null ");
                        JMiUtil.toast(this, R.string.get_product_categroy_fail);
                    }
                    break;

                case 2:
                case 3:
                    // 按服务返回错误信息 进行返回
                    DialogUtil.cancelWaitDialog();
                    String errorString = getString(R.string.get_product_categroy_fail);
                    if(jsonObject != null && jsonObject instanceof BaseResponse) {

                        String moreInfo = ((BaseResponse)jsonObject).getMoreInfo();
                        if(StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }

                    JMiUtil.toast(this, errorString);
                    break;

                case 0:
                    DialogUtil.showWaitDialog(this);
                    break;

                default:
                    DialogUtil.cancelWaitDialog();
                    super.onResponse(code, jsonObject, userData);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes an open category popup first; it leaves the page only when no popup is
        // showing.
        boolean flag = mCategoryPopupView != null && mCategoryPopupView.isShowing();
        if(mCategoryPopupView != null && flag) {

            mCategoryPopupView.dismiss();
        }
        else {

            super.onBackPressed();
        }
    }

    public void uploadProduct() {

        // Checks run in the order name, price, categories, and only the first failure is toasted.
        String nameString = mNameEditText.getText().toString();
        String priceString = mPriceEditText.getText().toString();
        // 商品名称 商品分类为空，提示重新输入
        if(StringUtil.isBlank(nameString)) {
            JMiUtil.toast(this, R.string.logistics_write_product_name_failure);
            return;
        }
        else if(StringUtil.isBlank(priceString) || Double.valueOf(priceString) <= 0) {
            JMiUtil.toast(this, R.string.logistics_write_product_price_failure);
            return;
        }
        else if(StringUtil.isBlank(mFirstCategory) || StringUtil.isBlank(mSecondCategory)) {
            JMiUtil.toast(this, R.string.please_choose_product_class);
            return;
        }

        // The form values go into mProductVO before the request, so the product returned on
        // success carries them.
        mProductVO.setName(nameString);
        mProductVO.setPrice(priceString);
        mProductVO.setFirstCategory(mFirstCategory);
        mProductVO.setSecondCategory(mSecondCategory);


        if(mNewProductFlag) {
            // 新增商品
            productNewHttpRequest(nameString, priceString);
        }
        else {
            // An edited product with a blank id is not sent; the user gets
            // logistics_write_product_failure instead.
            String orderIdString = "";
            if(mProductVO != null) {
                orderIdString = mProductVO.getId();
            }
            // 编辑已有商品
            if (StringUtil.isNotBlank(orderIdString)) {

                productEditHttpRequest(nameString, priceString, orderIdString);
            } else {

                // 更新已有商品, 但商品ID为空， 提示重新输入
                JMiUtil.toast(this, R.string.logistics_write_product_failure);
            }
        }
    }


    @Override
    protected void onDestroy() {

        // Calls the popup's cleanCache, then drops the popup and input manager references before
        // the base teardown.
        if (mCategoryPopupView != null) {
            mCategoryPopupView.cleanCache();
            mCategoryPopupView = null;
        }

        if(mInputMethodManager != null) {
            mInputMethodManager = null;
        }
        super.onDestroy();
    }
}
