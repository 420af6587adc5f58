/*
 * Turns a raw payment result string into a result code and a user-facing message. getResult strips
 * braces, uses getContent to cut out the resultStatus and memo segments, and then picks the
 * message. For 9000 it uses the memo, or the default success text if the memo is blank. For other
 * codes it uses the static table or a generic error text. Fields start at failure defaults, so an
 * exception during parsing still returns a code and message. Each call also overwrites resultCode,
 * resultStatus and memo.
 */
package com.renmevo.jiemida.pay.alipay.common;

import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class Result {
	// 支付结果状态码
	private static final Map<String, String> sResultStatus = new HashMap<String, String>();

	/**
	 * Failure defaults returned as-is when parsing throws before any assignment.
	 */
	String resultStatus = "订单支付失败";
	String resultCode = "4000";
	String memo = null;
	String result = null;
	boolean isSignOk = false;

	private String mResult;

	static {
		sResultStatus.put("9000", "订单支付成功");
		sResultStatus.put("4000", "订单支付失败");
		sResultStatus.put("4001", "支付参数错误");
		sResultStatus.put("4003", "您绑定的支付宝账户被冻结或不允许支付");
		sResultStatus.put("4004", "您已解除支付宝绑定");
		sResultStatus.put("4005", "您的支付宝绑定失败或没有绑定");
		sResultStatus.put("4006", "订单支付失败");
		sResultStatus.put("4010", "重新绑定支付宝账户");
		sResultStatus.put("6000", "支付服务正在进行升级操作");
		sResultStatus.put("6001", "取消付款");
		sResultStatus.put("6002", "网络连接出错");
		sResultStatus.put("7001", "网页支付失败");
		sResultStatus.put("8000", "正在处理中");
	}

	public Result(String result) {
		this.mResult = result;
	}

	public String[] getResult() {
		String[] results = { resultCode, resultStatus };
		try {
			// Braces are removed so segments come out bare, e.g. "resultStatus={9000};memo={}"
			// becomes "resultStatus=9000;memo=".
			String src = mResult.replace("{", "");
			src = src.replace("}", "");

			// 获取结果
			String code = getContent(src, "resultStatus=", ";memo");
			// The memo runs from "memo=" to ";result", so "memo=;result=x" yields an empty memo
			// and success falls back to the default text.
			memo = getContent(src, "memo=", ";result");
			if (!StringUtil.isBlank(code)) {
				resultCode = code;
				if (code.equals("9000")) {// 订单支付成功
					if (!StringUtil.isBlank(memo)) {
						resultStatus = memo;
					} else {
						resultStatus = "订单支付成功";
					}
				} else {
					// Codes other than 9000 are looked up in the static table; note that 4000 and
					// 4006 give the same text.
					String s = sResultStatus.get(code);
					if (!StringUtil.isBlank(s)) {
						resultStatus = s;
					} else {
						resultStatus = "其他错误";
					}
				}
			} else {
				resultStatus = "支付失败，获取支付宝信息失败";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		results[0] = resultCode;
		results[1] = resultStatus;
		return results;
	}

	/**
	 * @param content 待解析的字符串
	 * @param begin 开始标记
	 * @param end 结束标记
	 * @return 介于begin和end之间的文本，不包含begin和end
	 */
	private String getContent(String content, String begin, String end) {
		int beginIndex = 0;
		try {
			beginIndex = content.indexOf(begin);
			// The start index skips past the begin marker. For example, "resultStatus=9000;memo="
			// with begin "resultStatus=" and end ";memo" gives start 13 and end 17, so the result
			// is "9000".
			int start = beginIndex + begin.length();
			int end1 = 0;
			// A null end marker takes everything from start to the end of the string.
			if (end != null) {
				end1 = content.indexOf(end);
				content = content.substring(start, end1);
			} else {
				content = content.substring(start,content.length());
			}
		} catch (Exception e) {
			// On an exception the substring never replaces content, so the whole input string is
			// returned unchanged.
			e.printStackTrace();
		}
		return content;
	}
}
