package com.renmevo.jiemida.utils.base;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * 汉字转拼音, backed by pinyin4j. Pinyin is upper case without tone, with "V" for "ü"; a
 * character with several readings gets the first one pinyin4j lists.
 */
public class HanziToPinyin4 {

    private static HanziToPinyin4 sInstance;

    private final HanyuPinyinOutputFormat mFormat;

    private HanziToPinyin4() {
        mFormat = new HanyuPinyinOutputFormat();
        mFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized HanziToPinyin4 getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin4();
        }
        return sInstance;
    }

    /**
     * Splits the input into tokens. Each Chinese character is its own PINYIN token; runs of Latin
     * characters and runs of other characters each form one token; spaces only separate tokens
     * and are dropped. For example "Hi 中国" gives LATIN "Hi", PINYIN "中"/"ZHONG", PINYIN
     * "国"/"GUO". Null or "" gives an empty list.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder sb = new StringBuilder();
        int tokenType = Token.LATIN;
        final int inputLength = input.length();
        for (int i = 0; i < inputLength; i++) {
            final char character = input.charAt(i);
            if (character == ' ') {
                if (sb.length() > 0) {
                    addToken(sb, tokens, tokenType);
                }
            } else {
                Token t = getToken(character);
                if (t.type == Token.PINYIN) {
                    if (sb.length() > 0) {
                        addToken(sb, tokens, tokenType);
                    }
                    tokens.add(t);
                } else {
                    if (tokenType != t.type && sb.length() > 0) {
                        addToken(sb, tokens, tokenType);
                    }
                    sb.append(t.target);
                }
                tokenType = t.type;
            }
        }
        if (sb.length() > 0) {
            addToken(sb, tokens, tokenType);
        }
        return tokens;
    }

    private void addToken(StringBuilder sb, ArrayList<Token> tokens, int tokenType) {
        String str = sb.toString();
        tokens.add(new Token(tokenType, str, str));
        sb.setLength(0);
    }

    /**
     * Token for one character: LATIN below 256, PINYIN when pinyin4j knows a reading, UNKNOWN
     * otherwise (target then equals source).
     */
    public Token getToken(char character) {
        Token token = new Token();
        final String letter = Character.toString(character);
        token.source = letter;
        if (character < 256) {
            token.type = Token.LATIN;
            token.target = letter;
            return token;
        }
        String[] pinyins = null;
        try {
            pinyins = PinyinHelper.toHanyuPinyinStringArray(character, mFormat);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            LogUtil.e("HanziToPinyin4", "bad pinyin format", e);
        }
        if (pinyins == null || pinyins.length == 0 || StringUtil.isBlank(pinyins[0])) {
            token.type = Token.UNKNOWN;
            token.target = letter;
        } else {
            token.type = Token.PINYIN;
            token.target = pinyins[0];
        }
        return token;
    }
}
