/*
 * ArrayAdapter with bulk append and replace helpers that add items with change notification
 * switched off, then send one notification for the whole batch.
 */
package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class BaseArrayAdapter<T> extends ArrayAdapter<T>{

    public BaseArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    public void addList(List<T> list) {
        if(list != null) {
            this.setNotifyOnChange(false);
            for (T t :list) {
                this.add(t);
            }
            this.setNotifyOnChange(true);
            notifyDataSetChanged();
        }

    }

    public void updateList(List<T> list) {
        // Clearing runs even when list is null, so a null list empties the adapter; clear notifies
        // by itself while notify-on-change is on.
        this.clear();
        if(list != null) {
            this.setNotifyOnChange(false);
            for (T t :list) {
                this.add(t);
            }
            this.setNotifyOnChange(true);
            notifyDataSetChanged();
        }
    }

}
