/*
 * A home-screen button made of an icon, a name and a count badge, inflated from one layout.
 * Callers set the icon and name by resource id and update the badge with a count.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;

public class CustomHomeButtonItemView extends LinearLayout {

    private ImageView homeBtnImg;
    private TextView homeBtnNum;
    private TextView homeBtnName;

    public CustomHomeButtonItemView(Context context,AttributeSet attrs) {
        super(context,attrs);
        View.inflate(context,R.layout.layout_home_btn,this);
        homeBtnImg = (ImageView)findViewById(R.id.home_btn_img);
        homeBtnNum = (TextView)findViewById(R.id.home_btn_num);
        homeBtnName = (TextView)findViewById(R.id.home_btn_name);
    }

    /**
     * Both arguments are resource ids: a drawable used as the icon's background and a string used
     * as the name.
     */
    public void setBackGroudAndText(int draw,int name){
        homeBtnImg.setBackgroundResource(draw);
        homeBtnName.setText(name);
    }

    public void setNum(int num){
        // Zero or a negative count hides the badge without clearing its text. Counts above 99 show
        // "99+", so 150 displays "99+" and 42 displays "42".
        if(num<=0){
            homeBtnNum.setVisibility(View.GONE);
        }else {
            String numString;
            if (num > 99) {
                numString = String.valueOf("99+");
            } else{
                numString = String.valueOf(num);
            }
            homeBtnNum.setText(numString);
            homeBtnNum.setVisibility(View.VISIBLE);
        }
    }
}
