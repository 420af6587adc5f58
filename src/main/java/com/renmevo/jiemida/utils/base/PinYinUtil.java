package com.renmevo.jiemida.utils.base;

import android.os.Build;

import java.util.ArrayList;

public class PinYinUtil {
	public static String getPingYin(char input) {
		Token token = getToken(input);

		return token.target;
	}

	/**
	 * Types 1 and 2 give pinyin and type 3 keeps the source text. Every token is followed by a
	 * space, so the result ends with one. A null token list returns the input unchanged.
	 */
	public static String getPingYin(String inputString) {
		ArrayList<Token> tokens = getTokens(inputString);
		if (tokens == null) {
			return inputString;
		}
		StringBuilder sb = new StringBuilder();
		for (Token token : tokens) {
			switch (token.type) {
			case 1:
			case 2:
				sb.append(token.target);
				break;
			case 3:
				sb.append(token.source);
				break;
			}
			sb.append(" ");
		}
		return sb.toString();
	}

	/**
	 * Return a sort key made of the source and the pinyin of the input text
	 * 
	 * @param inputString
	 * @return
	 */
	public static String getSortKey(String inputString) {
		ArrayList<Token> tokens = getTokens(inputString);
		if (tokens == null || tokens.size() == 0) {
			return inputString;
		}
		StringBuilder sb = new StringBuilder();
		for (Token token : tokens) {

			// When source equals target ignoring case, the characters are interleaved, e.g. "ab"
			// gives "a a b b". Other tokens give "source target".
			if (token.source.equalsIgnoreCase(token.target)) {
				for (int a = 0; a < token.source.length(); a++) {
					sb.append(token.source.charAt(a)).append(" ");
					sb.append(token.target.charAt(a)).append(" ");
				}
			} else {
				sb.append(token.source).append(" ");
				sb.append(token.target).append(" ");
			}
		}

		// Drops the space added after the last token.
		return sb.substring(0, sb.length() - 1).toString();

	}

	/**
	 * Splits the input into tokens, using HanziToPinyin4 on API 11 and above.
	 * 
	 * @param input
	 *            汉字或汉字含有其他字符，
	 * @return
	 */
	private static ArrayList<Token> getTokens(String input) {
		// API 11 and above use HanziToPinyin4, and older devices use HanziToPinyin.
		if (Build.VERSION.SDK_INT >= 11) {
			return HanziToPinyin4.getInstance().get(input);
		} else {
			return HanziToPinyin.getInstance().get(input);
		}
	}

	/**
	 * Converts a single character to a token.
	 * 
	 * @param input
	 * @return
	 */
	private static Token getToken(char input) {
		if (Build.VERSION.SDK_INT >= 11) {
			return HanziToPinyin4.getInstance().getToken(input);
		} else {
			return HanziToPinyin.getInstance().getToken(input);
		}
	}

}
