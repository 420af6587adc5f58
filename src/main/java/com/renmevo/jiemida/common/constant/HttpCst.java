/*
 * Holds shared HTTP constants: two timeouts of 10 * 1000 (10000), the GET and POST method names
 * and two request header names; the private constructor stops instantiation.
 */
package com.renmevo.jiemida.common.constant;

/**
 * @see Http相关常量
 */
public class HttpCst {

    public static final int CONNECTION_TIMEOUT = 10 * 1000;
    public static final int READ_TIMEOUT = 10 * 1000;

    /** Http请求方法 **/
    public static final String GET = "GET";

    public static final String POST = "POST";

    /** Http请求头 **/
    public static final String USER_AGENT = "User-Agent";
    public static final String ACCEPT_ENCODING = "Accept-Encoding";

    private HttpCst(){}
}
