/*
 * A popup menu half the screen wide. Its items stay hidden until addPopupMenu reveals each one by
 * view id and gives it a click listener. A touch released above the item area dismisses the popup.
 */
package com.renmevo.jiemida.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renmevo.jiemida.R;

public class HomeSelectPopupWindow extends PopupWindow {
    private View mMenuView;
    public HomeSelectPopupWindow(Activity context,View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.home_pop, null);
        // h holds the display's width in pixels, and the popup uses half of it; for example, 1080
        // gives 540.
        int h = context.getWindowManager().getDefaultDisplay().getWidth();
        //设置视图
        this.setContentView(mMenuView);
        //设置弹出窗口的宽
        this.setWidth(h/2);
        //设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置允许弹出窗口获取焦点
        this.setFocusable(true);
        //设置弹出窗口的动画效果
        this.setAnimationStyle(R.style.home_pop_style);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗口的背景，可以选择透明色或支半透明。。。
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            // dismiss when the touch is released above the menu layout
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top of pop_layout2 within the inflated root; the touch y uses the same
                // coordinates because the listener is on the root. Example: with the layout's top
                // at 120, a release at y=40 dismisses and a release at 200 does not.
                int height = mMenuView.findViewById(R.id.pop_layout2).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returns true for every event, so the root consumes all touches that reach it.
                return true;
            }
        });

    }

    public void addPopupMenu(int btnId,View.OnClickListener listener){
        LinearLayout ll_select = null;
        if(ll_select==null){
            // The cast requires that the id names a LinearLayout inside home_pop.
            ll_select = (LinearLayout) mMenuView.findViewById(btnId);
            ll_select.setOnClickListener(listener);
        }
        // The item is shown only after its listener is attached, so every visible item reacts to
        // clicks.
        ll_select.setVisibility(View.VISIBLE);
    }
}
