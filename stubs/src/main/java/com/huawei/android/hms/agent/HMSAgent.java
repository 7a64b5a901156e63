// Stand-in for the HMS SDK (sign-in and billing service, not served): only the members the game calls.
// Answers at once: connect and update succeed, login gives a stand-in player, certification the state
// in Game.sAdault, and pay is unpaid unless a test sets Pay.sPayResult to 0.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationInfoHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationIntentHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.PlayerCertificationInfo;
import com.huawei.hms.support.api.pay.PayResultInfo;

public final class HMSAgent {
    public static final String ACTION_CERTIFICATION = "com.huawei.hms.action.CERTIFICATION";
    public static Application sApplication;

    public static void init(Application app) {
        sApplication = app;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(0);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        handler.onResult(0);
    }

    public static final class Game {
        // -1 unverified, 0 minor, 1 adult
        public static int sAdault = -1;
        // 0 logs the stand-in player in, anything else fails
        public static int sLoginResult = 0;
        // 0 gives the certification screen, anything else fails with no result
        public static int sCertificationIntentResult = 0;
        // The last login's handler, told of an account change
        public static LoginHandler sLoginHandler;
        public static boolean sFloatWindowShown;

        public static void showFloatWindow(Activity activity) {
            sFloatWindowShown = true;
        }

        public static void hideFloatWindow(Activity activity) {
            sFloatWindowShown = false;
        }

        public static void getCertificationInfo(GetCertificationInfoHandler handler) {
            handler.onResult(0, new PlayerCertificationInfo(new Status(0), sAdault));
        }

        public static void getCertificationIntent(GetCertificationIntentHandler handler) {
            if (sCertificationIntentResult == 0) {
                handler.onResult(0, new CertificateIntentResult(new Intent(ACTION_CERTIFICATION)));
            } else {
                handler.onResult(sCertificationIntentResult, null);
            }
        }

        public static void login(LoginHandler handler, int forceLogin) {
            sLoginHandler = handler;
            if (sLoginResult == 0) {
                String ts = String.valueOf(System.currentTimeMillis());
                handler.onResult(0, new GameUserData("stand-in-player", 1, 1, ts, "stand-in-sign-" + ts));
            } else {
                handler.onResult(sLoginResult, null);
            }
        }
    }

    public static final class Pay {
        // Non-zero is unpaid
        public static int sPayResult = -1;
        public static PayReq sRequest;

        public static void pay(PayReq req, PayHandler handler) {
            sRequest = req;
            handler.onResult(sPayResult, new PayResultInfo());
        }
    }
}
