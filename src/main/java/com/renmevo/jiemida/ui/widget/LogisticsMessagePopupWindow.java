/*
 * Full-width popup built from logistics_message_pop, with the home_pop_style animation and a
 * transparent ColorDrawable background. addPopupMenu wires a button by id and shows it, and
 * settext fills R.id.text.
 */
package com.renmevo.jiemida.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevo.jiemida.R;

public class LogisticsMessagePopupWindow extends PopupWindow  {

    private View mMenuView;

    @SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public LogisticsMessagePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
	  super(context);
	  LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  mMenuView = inflater.inflate(R.layout.logistics_message_pop, null);
	  int h = context.getWindowManager().getDefaultDisplay().getHeight();
	  // The width is the display width read from the Activity's window manager, and the height
	  // fills the parent.
	  int w = context.getWindowManager().getDefaultDisplay().getWidth();
	  this.setContentView(mMenuView);
	  this.setWidth(w);
	  this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
	  this.setAnimationStyle(R.style.home_pop_style);
	  ColorDrawable dw = new ColorDrawable(0x00000000);
	  this.setBackgroundDrawable(dw);
    }
    /**
    * 添加按钮，在页面Activity中写,方法和id同步
    */
    public void addPopupMenu(int ids_out, View.OnClickListener listener) {
    	Button ll_select = null;
    	if(ll_select==null){    		
    		// ids_out must be the id of a Button inside logistics_message_pop, since the lookup
    		// searches only that content view.
    		ll_select = (Button)mMenuView.findViewById(ids_out);
    		ll_select.setOnClickListener(listener);
    	}
		ll_select.setVisibility(View.VISIBLE);
    }
    public void settext(int ids_in){
    	TextView ll_select = null;
    	if(ll_select==null){    		
    		ll_select = (TextView)mMenuView.findViewById(R.id.text);
    		// ids_in is taken as a string resource id, because TextView.setText(int) looks up the
    		// resource rather than showing the number.
    		ll_select.setText(ids_in);
    	}
    }
}
