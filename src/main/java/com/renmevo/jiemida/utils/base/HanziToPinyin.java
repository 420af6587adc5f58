package com.renmevo.jiemida.utils.base;

import java.util.ArrayList;

/**
 * 汉字转拼音, the entry PinYinUtil uses below API 11. It gives the same tokens as HanziToPinyin4,
 * which does the work.
 */
public class HanziToPinyin {

    private static HanziToPinyin sInstance;

    private HanziToPinyin() {
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        return HanziToPinyin4.getInstance().get(input);
    }

    public Token getToken(char character) {
        return HanziToPinyin4.getInstance().getToken(character);
    }
}
