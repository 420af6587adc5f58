package com.renmevo.jiemida.utils.base;

/**
 * 汉字转换成拼音, e.g. "中国" gives "zhongguo".
 */
public class CharacterParser {

    private static CharacterParser sInstance;

    public CharacterParser() {
    }

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /**
     * Each Chinese character becomes its lower-case pinyin without tone; every other character is
     * kept as it is. Null gives "".
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        if (chs == null) {
            return "";
        }
        HanziToPinyin4 converter = HanziToPinyin4.getInstance();
        for (int i = 0; i < chs.length(); i++) {
            Token token = converter.getToken(chs.charAt(i));
            if (token.type == Token.PINYIN) {
                buffer.append(token.target.toLowerCase());
            } else {
                buffer.append(token.source);
            }
        }
        return buffer.toString();
    }
}
