/*
 * Adds channel-specific behaviour to the base activity. An HMS float window is shown on resume and
 * hidden on pause, and the plugin check always answers false. Activity results first pass through
 * the base class. After that, a result code equal to RETURN_HEEPAY becomes a WeChat or Alipay
 * native callback, chosen by Cocos2dxHandler.sint_paytype. A RETURN_CHANNEL_REALNAME request
 * starts an HMS certification query, and its outcome is reported to native code.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.game.handler.GetCertificationInfoHandler;
import com.huawei.hms.support.api.game.PlayerCertificationInfo;

public abstract class Cocos2dxChannelActivity  extends  Cocos2dxActivity {
    /**
     * RETURN_CHANNEL_REALNAME is compared with the request code, while RETURN_HEEPAY is compared
     * with the result code.
     */
    public static final int RETURN_CHANNEL_REALNAME = 4201;
    public static final int RETURN_HEEPAY = 4128;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the instance owning mActivity toggles the float window, matching the check in
        // onPause.
        if(mActivity == this) {
            HMSAgent.Game.showFloatWindow(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mActivity == this) {
            HMSAgent.Game.hideFloatWindow(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean get_install_plugin() {
        // Always false here, replacing the base class's plugin version check.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so every request code here also goes through the base dispatch, and
        // codes the base does not match, including RETURN_CHANNEL_REALNAME, reach mPlugins.
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RETURN_HEEPAY) {
            if(Cocos2dxHandler.mSoLoaded) {
                String respCode = data.getExtras().getString("respCode");
                String respMessage = data.getExtras().getString("respMessage");
                if (!TextUtils.isEmpty(respCode) && !TextUtils.isEmpty(respMessage)) {
                    // A respCode of "1" means success. Any other non-empty code, or an empty code
                    // or message, is reported as "fail". A sint_paytype of 1 selects the WeChat
                    // callback, 2 selects Alipay, and any other value sends nothing.
                    if(respCode.equals("1")) {
                        if(Cocos2dxHandler.sint_paytype == 1 ) {
                            Cocos2dxHelper.nativeweixinpaycallback("success");
                        }
                        else if(Cocos2dxHandler.sint_paytype == 2) {
                            Cocos2dxHelper.nativealipaycallback("success");
                        }
                    }
                    else{
                        if(Cocos2dxHandler.sint_paytype == 1 ) {
                            Cocos2dxHelper.nativeweixinpaycallback("fail");
                        }
                        else if(Cocos2dxHandler.sint_paytype == 2) {
                            Cocos2dxHelper.nativealipaycallback("fail");
                        }
                    }
                }
                else{
                    if(Cocos2dxHandler.sint_paytype == 1 ) {
                        Cocos2dxHelper.nativeweixinpaycallback("fail");
                    }
                    else if(Cocos2dxHandler.sint_paytype == 2) {
                        Cocos2dxHelper.nativealipaycallback("fail");
                    }
                }
            }
        }

        if(requestCode == RETURN_CHANNEL_REALNAME) {
            HMSAgent.Game.getCertificationInfo(new GetCertificationInfoHandler() {
                @Override
                public void onResult(int resultCode, PlayerCertificationInfo certificationInfo) {
                    // Stays "0" unless the query returns resultCode 0 with status 0. In that case
                    // hasAdault -1 gives "0", 0 gives "1", and any other value gives "2".
                    String str_huawei_adault = "0";

                    if (resultCode == 0 && certificationInfo != null) {
                        int statusCode = certificationInfo.getStatus().getStatusCode();
                        if (statusCode == 0) {
                            // 查到实名认证的结果
                            if (certificationInfo.hasAdault() == -1) {
                                str_huawei_adault = "0";
                            } else if (certificationInfo.hasAdault() == 0) {
                                str_huawei_adault = "1";
                            } else {
                                str_huawei_adault = "2";
                            }
                        }
                    }
                    // Always reported with 0 as the first argument, including when the query
                    // failed.
                    Cocos2dxHelper.nativechannelinitcallback(0,str_huawei_adault);
                }
            });
        }
    }
}
