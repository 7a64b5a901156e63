// Stand-in for the HMS SDK (sign-in and billing service, not served): only the members the game calls.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
