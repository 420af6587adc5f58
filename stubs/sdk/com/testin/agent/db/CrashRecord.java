// Stand-in for the Testin crash record: accepts the values, keeps none.
package com.testin.agent.db;

public class CrashRecord {

    public void setStatus(String status) {
    }

    public void setTimestamp(String timestamp) {
    }

    public void setType(String type) {
    }

    public void setSdkVersion(String sdkVersion) {
    }

    public void setDeviceInfo(String deviceInfo) {
    }

    public void setRuntimeInfo(String runtimeInfo) {
    }

    public void setMessage(String message) {
    }

    public void setNetworkInfo(String networkInfo) {
    }

    public void setAppInfo(String appInfo) {
    }

    public void setStackTrace(String stackTrace) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setStoredData(String storedData) {
    }

    public void setPolicy(String policy) {
    }

    public void setCount(int count) {
    }
}
