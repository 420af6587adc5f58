package com.renmevo.jiemida.data.http.bizinterface;

import java.io.Serializable;

/**
 * 接口回包的统一格式: {"errorCode":200,"error":"","moreInfo":"","data":...}
 * 每个接口的 Resp 继承它并给出 data 的类型, 由 BaseHttpHandler 用 Gson 解析.
 */
public class BaseResponse<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 业务成功的 errorCode */
	public static final int SUCCESS_CODE = 200;

	/** 200 表示成功 */
	private int errorCode;

	private String error;

	/** 失败时给用户看的说明 */
	private String moreInfo;

	private T data;

	public boolean isSuccess() {
		return errorCode == SUCCESS_CODE;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getError() {
		return error;
	}

	public String getMoreInfo() {
		return moreInfo;
	}

	public T getData() {
		return data;
	}
}
