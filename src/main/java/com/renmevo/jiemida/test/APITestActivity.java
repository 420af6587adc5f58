/*
 * Test screen that lists API names from APITestCst through APITestAdapter and offers three button
 * handlers. Tapping a list row opens the result screen for that API. Button 1 opens the
 * pull-to-refresh test screen and button 3 only shows a toast. Button 2 picks a location provider,
 * reads its last known fix, and writes the latitude and longitude into a text view, or shows a
 * toast when none is available.
 */
package com.renmevo.jiemida.test;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.ui.activity.BaseActivity;
import com.renmevo.jiemida.utils.base.JMiUtil;

import java.util.List;

public class APITestActivity extends BaseActivity {

    @Override
    protected void initTop() {
        enableBack(true);
        enableNormalTitle(true, R.string.apitest_title);
    }

    @Override
    protected void initLayouts() {
        setContentView(R.layout.activity_apitest);
    }

    @Override
    protected void initViews() {
        ListView list = (ListView) findViewById(R.id.apitest_id_list);
        // APITestCst.getAPIs returns a fresh list, so the adapter owns its own copy.
        APITestAdapter adapter = new APITestAdapter(this, APITestCst.getAPIs());
        list.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initErrorView() {

    }

    public void onClickButton1(View view) {
        JMiUtil.toast(this, "button1");

        startActivity(new Intent(this, TestPullToRefreshActivity.class));
    }

    public void onClickButton3(View v) {
        JMiUtil.toast(this, "button3");
    }

    public void onClickButton2(View v) {
        TextView textView = (TextView) findViewById(R.id.activity_test_tv1);

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Logs every provider name, enabled or not, for inspection.
        List<String> lp = lm.getAllProviders();
        for (String str : lp) {
            Log.i("8023", "可用位置服务：" + str);         //输出所有可用的位置服务名称
        }
        // The criteria ask for a free provider with medium accuracy. Because getBestProvider is
        // called with enabledOnly set to true, it returns null when no enabled provider fits.
        Criteria criteria = new Criteria();
        criteria.setCostAllowed(false);
        criteria.setAccuracy(Criteria.ACCURACY_MEDIUM);
        String providerName = lm.getBestProvider(criteria, true);         //选择符合条件的最佳位置服务

        Log.i("8023", "------位置服务：" + providerName);         //输出当前使用的位置服务
        double lag = 0;
        double ver = 0;
        Location location = null;
        if (providerName != null) {
            // Only a cached fix is read and no updates are requested, so the result is null unless
            // the provider has located the device before.
            location = lm.getLastKnownLocation(providerName);
            Log.i("8023", "-------" + location);
        }
        if (location != null) {
            lag = location.getLatitude();
            ver = location.getLongitude();

            textView.setText("定位方式： " + providerName + "  维度：" + lag + "  经度：" + ver);
        } else {
            // Reached when there is no provider or no cached fix; the toast asks the user to check
            // the network and turn on location.
            Toast.makeText(this, "1.请检查网络连接 \n2.请打开我的位置", Toast.LENGTH_SHORT).show();
        }
    }


}
