/*
 * A click listener that depends on login state: when the global cache reports a guest user, the
 * click opens the login screen, and otherwise the clicked view goes to the subclass's excutor.
 */
package com.renmevo.jiemida.ui.listener;

import android.content.Context;
import android.view.View;

import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.cache.Global;

public abstract class GuestOnClickListener implements View.OnClickListener{

    private Context mContext;

    public GuestOnClickListener(Context context){
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        if(Global.isGuest_User()){
           showDialog();
        }else {
            excutor(v);
        }
    }

    private void showDialog(){
        IntentManager.goLoginActivity(mContext);
    }


    /**
     * Runs only for non-guest users and receives the clicked view.
     */
    public abstract void excutor(View v);
}
