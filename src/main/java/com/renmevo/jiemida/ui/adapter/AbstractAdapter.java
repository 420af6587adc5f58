/*
 * Base adapter that records the subclass's simple class name as a tag and fetches the shared
 * ImageLoader when constructed.
 */
package com.renmevo.jiemida.ui.adapter;

import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class AbstractAdapter extends BaseAdapter {

    protected final String tag = getClass().getSimpleName();

    //这个对象无论哪里new的，都是单利的
    protected ImageLoader mImageLoader;

    protected AbstractAdapter() {
        init();
    }

    private void init() {
        mImageLoader = ImageLoader.getInstance();
    }
}
