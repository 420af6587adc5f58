// Stand-in for the QQ open SDK error value.
package com.tencent.tauth;

public class UiError {

    public String errorDetail;
}
