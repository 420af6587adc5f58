/*
 * Holds the API names shown on the test list; getAPIs builds a new list holding only the login
 * entry on each call.
 */
package com.renmevo.jiemida.test;

import java.util.ArrayList;
import java.util.List;

public class APITestCst {

    public static final String API_LOGIN = "登录接口";

    public static List<String> getAPIs() {
        List<String> APIs = new ArrayList<String>();

        APIs.add(API_LOGIN);

        return APIs;
    }
}
