/*
 * Runs a step-by-step send-out flow whose steps are fragments shown one at a time in
 * center_layout: choose logistics program, edit products, confirm products, edit address, go to
 * transit warehouse, and wait for weighing. Each fragment calls back into this activity to move
 * forward or back. Each move hides the current fragment, adds or re-shows the target, updates
 * position and passes along mOrderId, which the logistics step supplies for a new order. With an
 * orderId in the intent the flow resumes at the warehouse or address step, and going back from
 * there closes the activity; without one it starts at the logistics step, and back walks through
 * the steps. onBackPressed and onActivityResult route by position and by request code to the
 * fragment concerned.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bean.ELoigisticsOrderStatus;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;
import com.renmevo.jiemida.ui.activity.base.BaseFragmentActivity;
import com.renmevo.jiemida.ui.fragment.SendEditAddressFragment;
import com.renmevo.jiemida.ui.fragment.SendEditProductFragment;
import com.renmevo.jiemida.ui.fragment.SendLogisticsProgramFragment;
import com.renmevo.jiemida.ui.fragment.SendToTransitWarehouseFragment;
import com.renmevo.jiemida.ui.fragment.SendWaitWeighFragment;
import com.renmevo.jiemida.ui.fragment.SureChooseProductFragment;

import java.io.Serializable;
import java.util.List;

public class SendOutLogisticsFragmentActivity extends BaseFragmentActivity implements SendLogisticsProgramFragment.ILogisticsFragmentListener, SendEditProductFragment.IEditProductFragmentListener, SureChooseProductFragment.ISureProductFragmentListener, SendEditAddressFragment.IEditAddressFragmentListener, SendToTransitWarehouseFragment.ISendFragmentListener, SendWaitWeighFragment.IWaitWeighFragmentListener {
    /**
     * Step codes in flow order, stored in position; 0 means no step is active.
     */
    public static final int POSITION_LOGISTICS = 1;
    public static final int POSITION_PRODUCT = 2;
    public static final int POSITION_PRODUCT_CONFIRM = 3;
    public static final int POSITION_ADDRESS = 4;
    public static final int POSITION_WAREHOUSE = 5;
    public static final int POSITION_WAITWEIGHT = 6;
    /**
     * Request code whose RESULT_OK data carries a "num" extra for the warehouse fragment.
     */
    public static final int REQUEST_SCAN_NUM = 101;
    private FragmentManager mFragmentManager;
    /**
     * Current step, set before each transaction commits and read by onBackPressed to choose the
     * step to go back to.
     */
    private int position = 0;
    /**
     * Null for a new order until the logistics fragment provides one; set from the intent when an
     * order resumes.
     */
    private String mOrderId;
    private SendLogisticsProgramFragment mSendlogisticsProgramFragment;
    private SendEditProductFragment mSendEditProductFragment;
    private SureChooseProductFragment mSureChooseProductFragment;
    private SendEditAddressFragment mSendEditAddressFragment;
    private SendToTransitWarehouseFragment mToTransitWarehouseFragment;
    private SendWaitWeighFragment mWaitWeighFragment;
    /**
     * True only when the flow started at the logistics step; then back from the address or
     * warehouse step returns to the earlier step instead of finishing.
     */
    private boolean newSendLogistics = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The step fragments are built from the intent below, so none is restored from saved state,
        // where it would come back without its order and host and lie under the new one.
        super.onCreate(null);
        setContentView(R.layout.activity_fragment_logistics);
        LogisticsProgramVO logisticsProgramVO = null;
        // When the intent is present, orderStatus is overwritten by its extra. If it matches
        // neither known status, no fragment is added and position stays 0.
        String orderStatus = "";
        if (getIntent() != null) {
            mOrderId = getIntent().getStringExtra("orderId");
            orderStatus=getIntent().getStringExtra("orderStatus");
            Serializable logisticsVOSerializable = getIntent().getSerializableExtra("logistics_program_vo");
            if (logisticsVOSerializable != null) {
                logisticsProgramVO = (LogisticsProgramVO) logisticsVOSerializable;
            }
        }
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // An existing order resumes at the warehouse step when its status matches
        // WAITING_FOR_DELIVERY, or at the address step with completion set when it matches
        // WAITING_FOR_IDINFO. newSendLogistics stays false, so back from either step finishes.
        if (mOrderId != null) {
            if(orderStatus.equals(ELoigisticsOrderStatus.WAITING_FOR_DELIVERY.toString())) {
                position = POSITION_WAREHOUSE;
                mToTransitWarehouseFragment = new SendToTransitWarehouseFragment(mOrderId, this);
                transaction.add(R.id.center_layout, mToTransitWarehouseFragment);
            }else if(orderStatus.equals(ELoigisticsOrderStatus.WAITING_FOR_IDINFO.toString())){
                position = POSITION_ADDRESS;
                mSendEditAddressFragment = new SendEditAddressFragment(mOrderId, this);
                mSendEditAddressFragment.setcompletion(true);
                transaction.add(R.id.center_layout, mSendEditAddressFragment);
            }
        } else {
            position = POSITION_LOGISTICS;
            mSendlogisticsProgramFragment = new SendLogisticsProgramFragment(this, logisticsProgramVO);
            newSendLogistics=true;
            transaction.add(R.id.center_layout, mSendlogisticsProgramFragment);
        }
        // commitAllowingStateLoss commits even after the activity state has been saved, at the
        // cost of the transaction not being kept in that saved state; every transaction here uses
        // it.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void notifyBackFromLogistics() {
        finish();
    }

    @Override
    public void notifyNextFromLogistics() {
        // Fragments are hidden rather than removed, so each keeps what was entered and shows it
        // unchanged when the user comes back.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(mSendlogisticsProgramFragment);
        if (mSendEditProductFragment == null) {
            mSendEditProductFragment = new SendEditProductFragment(this);
            transaction.add(R.id.center_layout, mSendEditProductFragment);
            // The order id is read from the logistics fragment on every forward move, so a changed
            // order reaches the product fragment whether that fragment is new or reused.
            mOrderId=mSendlogisticsProgramFragment.getorderId();
            mSendEditProductFragment.setOrderId(mOrderId);

        } else {
            mOrderId=mSendlogisticsProgramFragment.getorderId();
            mSendEditProductFragment.setOrderId(mOrderId);
            transaction.show(mSendEditProductFragment);
        }
        position = POSITION_PRODUCT;
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void notifyNextFromEditProduct(List<ProductVO> orderPVOs) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mSureChooseProductFragment == null) {
            mSureChooseProductFragment = new SureChooseProductFragment(this);
            transaction.add(R.id.center_layout, mSureChooseProductFragment);
            mSureChooseProductFragment.setOrderId(mOrderId);
        } else {
            mSureChooseProductFragment.setOrderId(mOrderId);
            transaction.show(mSureChooseProductFragment);
        }
        position = POSITION_PRODUCT_CONFIRM;
        transaction.hide(mSendEditProductFragment);
        transaction.commitAllowingStateLoss();
        // The products go straight to the fragment instance; commit only schedules the
        // transaction, so this call does not depend on the transaction having run yet.
        mSureChooseProductFragment.setProductVO(orderPVOs);
    }

    @Override
    public void notifyBackFromEditProduct() {
        // Back moves assume the earlier fragment exists, which holds in the new-order flow because
        // each step was created on the way forward.
        position = POSITION_LOGISTICS;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(mSendEditProductFragment);
        transaction.show(mSendlogisticsProgramFragment);
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void notifyBackFromSureProduct(List<ProductVO> orderPVO) {
        position = POSITION_PRODUCT;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(mSureChooseProductFragment);
        // The confirmed product list is handed back, so the edit step shows what the user had on
        // the confirm step.
        mSendEditProductFragment.setProduct(orderPVO);
        transaction.show(mSendEditProductFragment);
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void notifyNextFromSureProduct() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(mSureChooseProductFragment);
        if (mSendEditAddressFragment == null) {
            // A new address fragment gets the order id through its constructor, and a reused one
            // through setOrderId.
            mSendEditAddressFragment = new SendEditAddressFragment(mOrderId, this);
            transaction.add(R.id.center_layout, mSendEditAddressFragment);
        } else {
            mSendEditAddressFragment.setOrderId(mOrderId);
            transaction.show(mSendEditAddressFragment);
        }
        position = POSITION_ADDRESS;
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void notifyBackFromEditAddress() {
        // Only a flow that started at the logistics step has a confirm fragment to return to; a
        // resumed order closes instead.
        if(newSendLogistics){
            position = POSITION_PRODUCT_CONFIRM;
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.hide(mSendEditAddressFragment);
            transaction.show(mSureChooseProductFragment);
            transaction.commitAllowingStateLoss();
        }else{
            finish();
        }

    }

    @Override
    public void notifyNextFromEditAddress(boolean nowSend) {
        // When nowSend is false, the activity closes instead of moving to the warehouse step.
        if (nowSend) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.hide(mSendEditAddressFragment);
            if (mToTransitWarehouseFragment == null) {
                mToTransitWarehouseFragment = new SendToTransitWarehouseFragment(mOrderId, this);
                transaction.add(R.id.center_layout, mToTransitWarehouseFragment);
            } else {
                mToTransitWarehouseFragment.setOrderId(mOrderId);
                transaction.show(mToTransitWarehouseFragment);
                // A reused warehouse fragment gets refrash after its order id is set.
                mToTransitWarehouseFragment.refrash();
            }
            position = POSITION_WAREHOUSE;
            transaction.commitAllowingStateLoss();
        } else {
            finish();
        }

    }

    @Override
    public void notifyBackFromSendFragment() {
        if(newSendLogistics){
            position = POSITION_ADDRESS;
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.hide(mToTransitWarehouseFragment);
            transaction.show(mSendEditAddressFragment);
            transaction.commitAllowingStateLoss();
        }else{
            finish();
        }


    }

    @Override
    public void notifyNextFromSendFragment(boolean nowSend) {
        // When nowSend is true the flow moves to the wait-for-weighing step; when false the
        // activity finishes.
        if (nowSend) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.hide(mToTransitWarehouseFragment);
            if (mWaitWeighFragment == null) {
                mWaitWeighFragment = new SendWaitWeighFragment(mOrderId, this);
                transaction.add(R.id.center_layout, mWaitWeighFragment);
            } else {
                mWaitWeighFragment.setOrderId(mOrderId);
                transaction.show(mWaitWeighFragment);
            }
            position = POSITION_WAITWEIGHT;
            transaction.commitAllowingStateLoss();
        } else {
            finish();
        }

    }

    @Override
    public void notifyBackFromWaitWeighFragment() {
        // Leaving the last step reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // position moves to the previous step before the fragment's onBack runs. At
        // POSITION_LOGISTICS it becomes 0, so if the activity is still open, the next press
        // reaches the default branch, which sets RESULT_OK and does the normal back.
        switch (position) {
            case POSITION_LOGISTICS:
                position = 0;
                mSendlogisticsProgramFragment.onBack();
                break;
            case POSITION_PRODUCT:
                position = POSITION_LOGISTICS;
                mSendEditProductFragment.onBack();
                break;
            case POSITION_PRODUCT_CONFIRM:
                position = POSITION_PRODUCT;
                mSureChooseProductFragment.onBack();
                break;
            case POSITION_ADDRESS:
                if(newSendLogistics){
                    position = POSITION_PRODUCT_CONFIRM;
                    mSendEditAddressFragment.onBack();
                }else{
                    finish();
                }

                break;
            case POSITION_WAREHOUSE:
                if(newSendLogistics){
                    position = POSITION_ADDRESS;
                    mToTransitWarehouseFragment.onBack();
                }else{
                    finish();
                }
                break;
            case POSITION_WAITWEIGHT:
                finish();
                break;
            // Also reached when a resumed order matched neither status and no step was shown.
            default:
                setResult(RESULT_OK);
                super.onBackPressed();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; code 1 and REQUEST_SCAN_NUM read their extras from
        // data without a null check, so those results must carry data.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The "result" extra and the province, city and district extras go to the address
                // fragment's setReceiveArea.
                mSendEditAddressFragment.setReceiveArea(data.getStringExtra("result"), data.getStringExtra("province"),
                        data.getStringExtra("city"), data.getStringExtra("district"));
            } else if (requestCode == 26506) {
                if (data != null) {
                    mSendEditAddressFragment.setPhotoPositive(data.getData());
                }

            } else if (requestCode == 26505) {
                // If data is null, setPhoto still runs, with a null uri and image type 0.
                Uri uri = null;
                int i = 0;
                if (data != null) {
                    i = data.getIntExtra("ImageType", 0);
                    uri = (Uri)data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                }
                mSendEditAddressFragment.setPhoto(uri,i);

            } else if(requestCode == REQUEST_SCAN_NUM){
                mToTransitWarehouseFragment.setNum(data.getStringExtra("num"));
            }

        }

    }
}
