/*
 * Shows a details page with a back button and title, putting the share_link_url string from the
 * intent extras into the desc_tv text view of the description layout.
 */
package com.renmevo.jiemida.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renmevo.jiemida.R;

public class LogisticsProgramDescActivity extends BaseActivity {

    @Override
    protected void initTop() {
        enableBack(true);
        enableNormalTitle(true,R.string.logistics_details);
        super.initTop();
    }
    @Override
    protected void initLayouts() {
        setContentView(R.layout.logistics_desc_details);
        super.initLayouts();
    }
    
    @Override
    protected void initDatas() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // getString gives null for a missing key, and setText then shows nothing.
            String desc=bundle.getString("share_link_url");
            TextView descTv=(TextView)findViewById(R.id.desc_tv);
            descTv.setText(desc);
        }
        super.initDatas();
    }
}
