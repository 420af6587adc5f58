// Stand-in for the Sina Weibo SDK access token: keeps what it is given; valid while the token is set and not expired.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private String uid;
    private String token;
    /** Expiry time in milliseconds since the epoch; 0 when unknown. */
    private long expiresTime;

    public Oauth2AccessToken() {
    }

    /**
     * Reads "uid", "access_token" and "expires_in" (seconds from now) from the bundle. A null or
     * empty bundle gives an empty, invalid token.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null) {
            accessToken.setUid(values.getString("uid"));
            accessToken.setToken(values.getString("access_token"));
            Object expiresIn = values.get("expires_in");
            long seconds = 0;
            if (expiresIn instanceof Number) {
                seconds = ((Number) expiresIn).longValue();
            } else if (expiresIn != null) {
                try {
                    seconds = Long.parseLong(expiresIn.toString().trim());
                } catch (NumberFormatException e) {
                    seconds = 0;
                }
            }
            if (seconds > 0) {
                accessToken.setExpiresTime(System.currentTimeMillis() + seconds * 1000);
            }
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
