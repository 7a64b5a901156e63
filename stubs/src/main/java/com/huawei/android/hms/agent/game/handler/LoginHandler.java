// Stand-in for the HMS SDK (sign-in and billing service, not served): only the members the game calls.
package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.entity.game.GameUserData;

public interface LoginHandler {
    void onResult(int retCode, GameUserData userData);

    // The player switched accounts
    void onChange();
}
