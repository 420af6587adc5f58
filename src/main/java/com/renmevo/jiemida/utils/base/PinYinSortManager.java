/*
 * Sorts any objects into letter groups by the pinyin initial of one String property, and shows a
 * short-lived letter overlay for fast-scroll indexing. Values are read, and the group letter
 * written back, through public getX/setX methods found by reflection. Each item therefore needs a
 * String getter for the chosen property, plus getSortLetters and setSortLetters(String). sortDatas
 * fills sections and alphaIndexer, and handlerView reads sections, so sortDatas must run first.
 */
package com.renmevo.jiemida.utils.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.renmevo.jiemida.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class PinYinSortManager {
    private Context mContext;
    private TextView overlay;
    private OverlayThread overlayThread;
    private WindowManager windowManager;
    private Handler handler;
    private CharacterParser characterParser;
    /**
     * Parallel to the last sorted list: holds the group letter where each group starts and null at
     * every other index.
     */
    private String[] sections;
    /**
     * Maps each group letter to the index of its first item in the last sorted list, and is
     * cleared on every sortDatas call.
     */
    private HashMap<String, Integer> alphaIndexer;
    private LayoutParams overlayParams;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    public PinYinSortManager(Context context){
        this.mContext = context ;
        init();
    }

    private void init(){
        alphaIndexer = new HashMap<String, Integer>();
        // 实例化汉字转拼音类
        characterParser = new CharacterParser();
        // Created on the constructing thread, so the hide task runs on that thread's looper.
        handler = new Handler();
        overlayThread = new OverlayThread();
        initOverlay();
    }

    public void handlerView(int index){
        overlay.setText(sections[index]);
        // The hide task detaches the overlay, so it is attached again here if an earlier hide
        // already ran.
        if (overlay.getParent() == null) {
            windowManager.addView(overlay, overlayParams);
        }
        overlay.setVisibility(View.VISIBLE);
        // Dropping the pending hide first keeps the letter visible until 1.2 seconds after the
        // last of several quick calls.
        handler.removeCallbacks(overlayThread);
        // 延迟1.2秒后执行，让overlay为不可见
        handler.postDelayed(overlayThread, 1200);
    }

    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
            windowManager.removeView(overlay);
        }
    }

    private void initOverlay(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        overlay = (TextView) inflater.inflate(R.layout.layout_choose_country_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        overlayParams = lp;
        // Added at once but invisible, so a first handlerView only has to change the text and
        // visibility.
        windowManager.addView(overlay, lp);
    }

    /**
     * @param list
     * @param param 用哪个属性值进行拼音比较
     * @return
     */
    public List<Object> sortDatas(List<? extends Object> list,String param){
        sections = new String[list.size()];
        alphaIndexer.clear();
        List<Object> mSortList = new ArrayList<Object>();
        for (int i = 0; i < list.size(); i++) {
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(getter(list.get(i), param));
            // getAlpha only yields "#" or one upper-case letter, so substring(0, 1) always has a
            // character; e.g. pinyin "zhang" yields "Z".
            String sortString = getAlpha(pinyin).substring(0, 1).toUpperCase();
            Object o = list.get(i);

            // 正则表达式，判断首字母是否是英文字母 小写转大写
            if (sortString.toUpperCase().matches("[A-Z]")) {

                setter(o, "sortLetters", sortString.toUpperCase(),String.class);
            } else {

                setter(o, "sortLetters", "#",String.class);
            }

            mSortList.add(o);
        }

        // 根据a-z进行排序
        pinyinComparator = new PinyinComparator();
        // Collections.sort is stable, so items that share a letter keep their input order.
        Collections.sort(mSortList, pinyinComparator);

        // A section starts wherever the sort letter differs from the previous one, and sections
        // stays null elsewhere. Each letter maps to the first position of its group.
        for (int i = 0; i < mSortList.size(); i++) {
            String currentStr = getter(mSortList.get(i), "sortLetters");
            // A single space never equals a stored letter or "#", so index 0 starts a section.
            String previewStr = (i - 1) >= 0 ? getter(mSortList.get(i - 1), "sortLetters") : " ";
            if (!previewStr.equals(currentStr)) {
                String name = getter(mSortList.get(i), "sortLetters");
                // E.g. the sorted letters A, A, B, # give alphaIndexer {A=0, B=2, #=3} and
                // sections [A, null, B, #].
                alphaIndexer.put(name, i);
                sections[i] = name;
            }
        }
        return mSortList;
    }

    /**
     * Orders by sortLetters: equal letters give 0, "@" comes before all others, "#" comes after
     * all others, and the rest use String order, so A < B < Z < #.
     */
    public class PinyinComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            if (getter(o1, "sortLetters").equals(getter(o2, "sortLetters"))) {
                return 0;
            } else if (getter(o1, "sortLetters").equals("@")
                    || getter(o2, "sortLetters").equals("#")) {
                return -1;
            } else if (getter(o1, "sortLetters").equals("#")
                    || getter(o2, "sortLetters").equals("@")) {
                return 1;
            } else {
                return getter(o1, "sortLetters").compareTo(getter(o2, "sortLetters"));
            }
        }

    }


    /**
     * *
     *
     * @param obj   操作的对象
     * @param att   对象的属性
     * @param value 设置的值
     * @param type  参数的属性
     */
    public void setter(Object obj, String att, Object value, Class<?> type) {
        try {
            // Needs a public method named set plus the capitalized attribute, taking exactly type;
            // a missing method or a failed invoke is printed and the object is left unchanged.
            Method met = obj.getClass().getMethod("set" + initStr(att), type);
            met.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param obj  操作的对象
     * @param att 对象的属性
     * @return
     */
    public String getter(Object obj, String att) {
        try {
            // E.g. "sortLetters" calls getSortLetters(); a lookup, invoke or String-cast failure
            // is printed and gives an empty string.
            Method met = obj.getClass().getMethod("get" + initStr(att));
            String result = (String) met.invoke(obj);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 首字母大写
     *
     * @param s
     * @return
     */
    public String initStr(String s) {
        if (StringUtil.isBlank(s)) {
            return "";
        } else {
            return s.substring(0, 1).toUpperCase() + s.substring(1);
        }
    }


    private String getAlpha(String str) {
        String sortStr = "#";
        // Null or whitespace-only input falls into the "#" group.
        if (str == null) {
            return sortStr;
        }
        if (str.trim().length() == 0) {
            return sortStr;
        }
        char c = str.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        // Only a first character in A-Z or a-z becomes a group letter, in upper case; digits and
        // symbols stay "#".
        if (pattern.matcher(c + "").matches()) {
            sortStr = (c + "").toUpperCase();
        }
        return sortStr;
    }

    public HashMap<String, Integer> getAlphaIndexer() {
        // Returns the live map, which the next sortDatas call clears and refills.
        return alphaIndexer;
    }

    public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
        this.alphaIndexer = alphaIndexer;
    }


}
