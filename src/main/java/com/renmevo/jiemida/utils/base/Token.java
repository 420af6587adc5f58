package com.renmevo.jiemida.utils.base;

/**
 * One piece of a text split by HanziToPinyin / HanziToPinyin4.
 */
public class Token {
    /**
     * Characters below 256 (Latin-1); target equals source.
     */
    public static final int LATIN = 1;
    /**
     * One Chinese character; target is its pinyin in upper case without tone, e.g. "ZHONG".
     */
    public static final int PINYIN = 2;
    /**
     * Any other character; target equals source.
     */
    public static final int UNKNOWN = 3;

    public int type;
    /**
     * The original text of the token.
     */
    public String source;
    /**
     * The pinyin for PINYIN tokens, otherwise the source text.
     */
    public String target;

    public Token() {
    }

    public Token(int type, String source, String target) {
        this.type = type;
        this.source = source;
        this.target = target;
    }
}
