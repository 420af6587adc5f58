// Stand-in for the Testin provider of device and network descriptions (empty ones).
package com.testin.agent.base;

import com.testin.agent.entry.DeviceInfo2;
import com.testin.agent.entry.NetworkInfo2;

public class AgentInfoProvider {

    private static final AgentInfoProvider sInstance = new AgentInfoProvider();

    private AgentInfoProvider() {
    }

    public static AgentInfoProvider getInstance() {
        return sInstance;
    }

    public DeviceInfo2 getDeviceInfo() {
        return new DeviceInfo2();
    }

    public NetworkInfo2 getNetworkInfo() {
        return new NetworkInfo2();
    }
}
