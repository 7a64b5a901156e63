package org.cocos2dx.GouJi.huawei;

import com.huawei.android.hms.agent.HMSAgent;

import org.cocos2dx.lib.Cocos2dxApplication;

/**
 * Application entry that sets up the HMS agent before any activity starts.
 */
public class GameApplication extends Cocos2dxApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the HMS agent only in the main process
        if (isMainProcess()) {
            HMSAgent.init(this);
        }
    }

}
