/*
 * Shows two user accounts side by side and lets the user send a bind request for them. initLayouts
 * reads both UserInfoVO objects and the phone, country code and password from the intent.
 * initDatas fills one column of widgets from each object. The bind button asks for confirmation,
 * then sends a BindAccountReq through HttpLoader. onResponse reacts to the result: it shows or
 * hides the wait dialog, shows an error toast, or on a true result marks the cached user with
 * setPh(1) and closes the screen.
 */
package com.renmevo.jiemida.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.BindAccountHandler;
import com.renmevo.jiemida.data.http.bizinterface.BindAccountReq;
import com.renmevo.jiemida.data.http.bizinterface.BindAccountResp;
import com.renmevo.jiemida.ui.dialog.ConfirmDialog;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

public class SetAccountActivity extends BaseActivity {
    /**
     * Given to BindAccountHandler and matched as a case in onResponse. Its value 1 sits between
     * the literal modes 0, 2 and 3 handled there, so changing it can collide with one of them.
     */
    private static final int GET_ACCOUNT_BIND = 1;
    /**
     * Unsuffixed widgets show the first account (userInfoVO), and the ones ending in "s" show the
     * second (userInfoVOs).
     */
    private ImageView userImg, userImgs;
    private TextView userName, userMoney, userProduct, userJiepai, userOrder;
    private TextView userNames, userMoneys, userProducts, userJiepais, userOrders;
    private TextView accountUse, accountUses;
    private Button bundleBtn, cancleBtn;
    /**
     * initDatas dereferences both without a null check, so the "userInfoVO" and "userInfoVOs"
     * extras must both be present.
     */
    private UserInfoVO userInfoVO, userInfoVOs;
    /**
     * These three intent strings go unchanged into the BindAccountReq built in the confirm
     * listener.
     */
    private String phone;
    private String countryCode;
    private String password;

    /**
     * Kept in a field so the dialog's own button listeners can cancel the same instance; each
     * press of the bind button builds a new one.
     */
    private ConfirmDialog confirmDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initTop() {
        enableTop(true);
        enableBack(true);
        enableNormalTitle(true, R.string.set_account_bind);
        setOnBackListener(new OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

    }

    @Override
    protected void initLayouts() {
        setContentView(R.layout.activity_set_account);
        // getSerializableExtra returns null when the key is absent.
        userInfoVO = (UserInfoVO) getIntent().getSerializableExtra("userInfoVO");
        userInfoVOs = (UserInfoVO) getIntent().getSerializableExtra("userInfoVOs");
        phone = getIntent().getStringExtra("phone");
        countryCode = getIntent().getStringExtra("countryCode");
        password = getIntent().getStringExtra("password");
    }

    @Override
    protected void initViews() {
        userName = (TextView) findViewById(R.id.use_name);
        userMoney = (TextView) findViewById(R.id.use_money);
        userProduct = (TextView) findViewById(R.id.product_num);
        userJiepai = (TextView) findViewById(R.id.jiepai_num);
        userOrder = (TextView) findViewById(R.id.order_num);

        userNames = (TextView) findViewById(R.id.use_name_two);
        userMoneys = (TextView) findViewById(R.id.use_money_two);
        userProducts = (TextView) findViewById(R.id.product_num_two);
        userJiepais = (TextView) findViewById(R.id.jiepai_num_two);
        userOrders = (TextView) findViewById(R.id.order_num_two);

        userImg = (ImageView) findViewById(R.id.personal_icon);
        userImgs = (ImageView) findViewById(R.id.personal_icon_two);
        bundleBtn = (Button) findViewById(R.id.bundle);
        accountUse = (TextView) findViewById(R.id.account_use);
        accountUses = (TextView) findViewById(R.id.account_use_two);
        cancleBtn = (Button) findViewById(R.id.cancle);
        bundleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are the confirm listener, the cancel listener and the message from
                // R.string.account_bundle.
                confirmDialog = new ConfirmDialog(SetAccountActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the request is sent. The reply comes back
                        // later through onResponse.
                        confirmDialog.cancel();
                        BindAccountReq req = new BindAccountReq(countryCode, password, phone);
                        // The handler is tagged GET_ACCOUNT_BIND, the same value onResponse uses
                        // for its bind-result case.
                        HttpLoader.getDefault(SetAccountActivity.this).setAccount(req, new BindAccountHandler(SetAccountActivity.this, GET_ACCOUNT_BIND));
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.cancel();

                    }
                }, getResources().getString(R.string.account_bundle));
                confirmDialog.show();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Html.fromHtml lets markup inside the string resource render in the TextView.
        userName.setText(Html.fromHtml(getString(R.string.user_name_account, userInfoVO.getNickName())));
        // A null balance is shown as 0d, so the format always gets a number.
        if (userInfoVO.getBalance() != null)
            userMoney.setText(Html.fromHtml(getString(R.string.user_money, userInfoVO.getBalance())));
        else
            userMoney.setText(Html.fromHtml(getString(R.string.user_money, 0d)));
        userProduct.setText(String.valueOf(userInfoVO.getProductsCount()));
        userJiepai.setText(String.valueOf(userInfoVO.getStreetSnapCount()));
        userOrder.setText(String.valueOf(userInfoVO.getOrderCount()));
        // With a blank head URL, no image load is started and the ImageView keeps whatever the
        // layout gives it.
        if (StringUtil.isNotBlank(userInfoVO.getHeadUrl())) {
            mImageLoader.displayImage(userInfoVO.getHeadUrl(), userImg, Global.mDefaultOptions);
        }

        //第二个用户
        userNames.setText(Html.fromHtml(getString(R.string.user_name_account, userInfoVOs.getNickName())));
        if (userInfoVOs.getBalance() != null)
            userMoneys.setText(Html.fromHtml(getString(R.string.user_money, userInfoVOs.getBalance())));
        else
            userMoneys.setText(Html.fromHtml(getString(R.string.user_money, 0d)));
        userProducts.setText(String.valueOf(userInfoVOs.getProductsCount()));
        userJiepais.setText(String.valueOf(userInfoVOs.getStreetSnapCount()));
        userOrders.setText(String.valueOf(userInfoVOs.getOrderCount()));
        if (StringUtil.isNotBlank(userInfoVOs.getHeadUrl())) {
            mImageLoader.displayImage(userInfoVOs.getHeadUrl(), userImgs, Global.mDefaultOptions);
        }

        // Only types 0, 1 and 2 set a label. Any other value leaves the text as inflated.
        switch (userInfoVO.getThirdAccountType()) {
            case 0:
                accountUse.setText(R.string.default_account_set_weibo);
                break;
            case 1:
                accountUse.setText(R.string.default_account_set_weixin);
                break;
            case 2:
                accountUse.setText(R.string.default_account_set_qq);
                break;
        }
        // The second account also decides the bind button's label, again only for types 0 to 2.
        switch (userInfoVOs.getThirdAccountType()) {
            case 0:
                accountUses.setText(R.string.current_account_weibo);
                bundleBtn.setText(R.string.bundle_weibo);
                break;
            case 1:
                accountUses.setText(R.string.current_account_weixin);
                bundleBtn.setText(R.string.bundle_weixin);
                break;
            case 2:
                accountUses.setText(R.string.current_account_qq);
                bundleBtn.setText(R.string.bundle_qq);
                break;
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initErrorView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponse(int requestMode, Object jsonObject, Object userData) {

        // Mode 0 only opens the wait dialog, and modes 2 and 3 close it and show a toast.
        switch (requestMode) {
            case 0:
                showWaitDialog();
                break;
            case GET_ACCOUNT_BIND: {
                // The cast and the unboxing of getData assume the reply for this mode is a
                // BindAccountResp with non-null data.
                boolean result = ((BindAccountResp) jsonObject).getData();
                if (result) {
                    // Updates the shared cached user before the screen closes.
                    Global.getUserInfo().setPh(1);
                    finish();
                }
                // The wait dialog is dismissed whether the result is true or false. On false the
                // screen stays open with no message.
                cancelWaitDialog();
            }
            break;
            case 2:
                cancelWaitDialog();
                // A payload that is not a BaseResponse produces an empty toast.
                JMiUtil.toast(SetAccountActivity.this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : "");
                break;
            case 3:
                cancelWaitDialog();
                JMiUtil.toast(SetAccountActivity.this, R.string.account_bind_failure);
                break;

            default:
                break;
        }
        // The base class still sees every mode after the local handling.
        super.onResponse(requestMode, jsonObject, userData);
    }


}
