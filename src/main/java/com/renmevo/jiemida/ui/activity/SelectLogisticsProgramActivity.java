/*
 * Lets the user pick a logistics program, first asking for a destination country when none is
 * passed in through the "country_vo" extra. A single ListView is reused: the country adapter fills
 * it after a country request, and the program adapter replaces it after a program request for the
 * chosen country. Both requests report back through onResponse, which tells them apart by the code
 * given to each handler and shows or cancels a wait dialog as the status changes. A tapped country
 * starts the program request, and a tapped program is returned to the caller as the result before
 * the activity closes.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsCountryVO;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsCountryHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsCountryReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsCountryResp;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramResp;
import com.renmevo.jiemida.ui.adapter.LogisticsCountryAdapter;
import com.renmevo.jiemida.ui.adapter.SendLogisticsProgramAdapter;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.io.Serializable;
import java.util.List;

public class SelectLogisticsProgramActivity extends BaseActivity implements SendLogisticsProgramAdapter.NotifyChange,
        LogisticsCountryAdapter.CountryNotifyChange {
    /**
     * Codes handed to each response handler; onResponse compares userData against them to tell
     * which request is answering.
     */
    private static final int HTTP_REQUEST_LOGISTICS_COUNTRY = 1;
    private static final int HTTP_REQUEST_LOGISTICS_PROGRAM = 2;
    /**
     * Country whose programs are listed; null until it comes in through the intent or is picked
     * from the country list.
     */
    private LogisticsCountryVO mCountryVO;

    private SendLogisticsProgramAdapter mLogisticsProgramAdapter;
    private LogisticsCountryAdapter mLogisticsCountryAdapter;
    private ListView mCountryProgramList;
    private RelativeLayout mCountryRl;
    private ImageView mCountryIv;
    private TextView mCountryNameTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so mCountryVO is already set for any setup the base class
        // runs inside that call; an extra of another type is ignored and leaves it null.
        Serializable object = getIntent().getSerializableExtra("country_vo");
        if (object != null && object instanceof LogisticsCountryVO) {
            mCountryVO = (LogisticsCountryVO) object;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayouts() {
        super.initLayouts();
        setContentView(R.layout.select_logistics_program_layout);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // This title is only a default: initDatas replaces it with the country or program title,
        // and a program response sets the program title again.
        enableNormalTitle(true, R.string.logistics_choose_title);
        enableBack(true);
        mCountryProgramList = (ListView) findViewById(R.id.country_program_list);
        mCountryRl = (RelativeLayout) findViewById(R.id.country_rl);
        mCountryIv = (ImageView) findViewById(R.id.country_img);
        mCountryNameTextView = (TextView) findViewById(R.id.country_name);

        mLogisticsProgramAdapter = new SendLogisticsProgramAdapter(SelectLogisticsProgramActivity.this, this);
        mLogisticsCountryAdapter = new LogisticsCountryAdapter(SelectLogisticsProgramActivity.this, this);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        // With no country the screen starts at the country list; with one, the header shows its
        // name and image and the programs load at once.
        if (mCountryVO == null) {
            enableNormalTitle(true, R.string.logistics_choose_country_title);
            getLogisticsCountryHttpRequest();
        } else {
            enableNormalTitle(true, R.string.logistics_choose_logistics_title);

            mCountryNameTextView.setText(mCountryVO.getCname());
            mImageLoader.displayImage(mCountryVO.getImgUrl(), mCountryIv);
            getLogisticsProgramHttpRequest(mCountryVO.getId());
        }
    }

    private void getLogisticsCountryHttpRequest() {
        GetLogisticsCountryReq getLogisticsCountryReq = new GetLogisticsCountryReq();
        HttpLoader.getDefault(this).getLogisticsCountry(getLogisticsCountryReq, new GetLogisticsCountryHandler(this, HTTP_REQUEST_LOGISTICS_COUNTRY));
    }

    private void getLogisticsProgramHttpRequest(String countryId) {
        GetLogisticsProgramReq getLogisticsProgramReq = new GetLogisticsProgramReq(countryId);
        HttpLoader.getDefault(this).getLogisticsProgram(getLogisticsProgramReq, new GetLogisticsProgramHandler(this, HTTP_REQUEST_LOGISTICS_PROGRAM));
    }

    @Override
    public void onResponse(int status, Object jsonObject, Object userData) {
        // userData must be a non-null Integer or the cast and unboxing throw; a code that matches
        // neither request skips both branches and only reaches super.onResponse.
        int what = (Integer)userData;
        if (what == HTTP_REQUEST_LOGISTICS_COUNTRY) {
            switch (status) {
                // Status 0 raises the wait dialog; every other status cancels it, in both
                // branches.
                case 0:
                    DialogUtil.showWaitDialog(this);
                    break;
                case 1:
                    DialogUtil.cancelWaitDialog();
                    if (jsonObject != null && jsonObject instanceof GetLogisticsCountryResp) {
                        List<LogisticsCountryVO> countryLists = ((GetLogisticsCountryResp) jsonObject).getData();
                        showCountryListView(countryLists);
                    } else {
                        // A response of the wrong type is only logged, and this return skips
                        // super.onResponse for this call.
                        LogUtil.e(tag, "LOGISTICS_COUNTRY response null");
                        return;
                    }
                    break;
                case 2:
                case 3:
                    DialogUtil.cancelWaitDialog();
                    // The generic failure text is replaced by the response's moreInfo when the
                    // response is a BaseResponse and StringUtil.isNotBlank accepts that text.
                    String errorString = getString(R.string.logistics_country_failure);
                    if (jsonObject != null && jsonObject instanceof BaseResponse) {
                        String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(this, errorString);
                    break;
                default:
                    DialogUtil.cancelWaitDialog();
                    break;
            }
        } else if (what == HTTP_REQUEST_LOGISTICS_PROGRAM) {
            switch (status) {
                case 0:
                    DialogUtil.showWaitDialog(this);
                    break;
                case 1:
                    DialogUtil.cancelWaitDialog();
                    if (jsonObject != null && jsonObject instanceof GetLogisticsProgramResp) {
                        List<LogisticsProgramVO> logisticsProgramVOs = ((GetLogisticsProgramResp) jsonObject).getData();
                        // Setting the program adapter replaces the country rows in the same list,
                        // and making the list visible undoes the hide done when a country was
                        // tapped.
                        enableNormalTitle(true, R.string.logistics_choose_logistics_title);
                        mCountryProgramList.setVisibility(View.VISIBLE);
                        mLogisticsProgramAdapter.updateList(logisticsProgramVOs);
                        mCountryProgramList.setAdapter(mLogisticsProgramAdapter);
                        mLogisticsProgramAdapter.notifyDataSetChanged();
                    } else {
                        LogUtil.e(tag, "LOGISTICS_PROGRAM response null");
                        return;
                    }
                    break;
                case 2:
                case 3:
                    DialogUtil.cancelWaitDialog();
                    String errorString = getString(R.string.logistics_failure);
                    if (jsonObject != null && jsonObject instanceof BaseResponse) {
                        String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(this, errorString);
                    break;
                default:
                    DialogUtil.cancelWaitDialog();
                    break;
            }
        }
        super.onResponse(status, jsonObject, userData);
    }


    /**
     * Show country listview
     *
     * @param countryLists
     */
    private void showCountryListView(List<LogisticsCountryVO> countryLists) {
        // The country header is hidden because no country is chosen yet, and the shared list now
        // holds the country rows.
        mCountryRl.setVisibility(View.GONE);
        mCountryProgramList.setVisibility(View.VISIBLE);
        mLogisticsCountryAdapter.updateList(countryLists);
        mCountryProgramList.setAdapter(mLogisticsCountryAdapter);
        mLogisticsCountryAdapter.notifyDataSetChanged();
    }


    @Override
    public void notifyChange(LogisticsProgramVO logisticsProgramVO) {
        if (logisticsProgramVO != null) {
            Intent logisticsProgramIntent = new Intent();
            logisticsProgramIntent.putExtra("logistics_program_vo", logisticsProgramVO);
            setResult(RESULT_OK, logisticsProgramIntent);
            finish();
        } else {
            LogUtil.e(tag, "Choose logistics program fail null");
        }
    }

    @Override
    public void notifyChange(List<LogisticsProgramVO> logisticsProgramVOs, String coutryName, String countryId, String url) {
        mCountryVO = new LogisticsCountryVO(countryId, coutryName, coutryName);
        mCountryRl.setVisibility(View.VISIBLE);
        mImageLoader.displayImage(url, mCountryIv);
        mCountryNameTextView.setText(coutryName);
        mCountryProgramList.setVisibility(View.GONE);
        getLogisticsProgramHttpRequest(countryId);
    }
}
