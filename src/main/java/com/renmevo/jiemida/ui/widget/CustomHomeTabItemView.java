/*
 * A home-screen tab item with an icon, a name and a count badge from one layout; it works like the
 * button item but shows the count in full.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;

public class CustomHomeTabItemView extends LinearLayout {

    private ImageView homeItemImg;
    private TextView homeItemNum;
    private TextView homeItemName;

    public CustomHomeTabItemView(Context context,AttributeSet attrs) {
        super(context,attrs);
        View.inflate(context,R.layout.layout_home_item,this);
        homeItemImg = (ImageView)findViewById(R.id.logistics_img);
        homeItemNum = (TextView)findViewById(R.id.logistics_num);
        homeItemName = (TextView)findViewById(R.id.logistics_name);
    }

    public void setBackGroudAndText(int draw,int name){
        homeItemImg.setBackgroundResource(draw);
        homeItemName.setText(name);
    }

    /**
     * Any positive count is shown in full, so 150 shows "150". Zero or less hides the badge,
     * though its text is still updated to that number.
     */
    public void setNum(int num){
        if(num>0){
            homeItemNum.setText(String.valueOf(num));
            homeItemNum.setVisibility(View.VISIBLE);
        }else {
            homeItemNum.setText(String.valueOf(num));
            homeItemNum.setVisibility(View.GONE);
        }
    }
}
