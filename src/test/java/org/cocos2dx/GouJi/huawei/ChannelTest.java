/*
 * Drives the channel bridge through Cocos2dxHelper and checks the native callbacks logged in
 * engine. HMSAgent static fields steer each answer from the channel. Each test calls startGame
 * first, and idle after each bridge call before asserting. The tests cover init's adult check and
 * real-name certification, login and re-login on change, RSA-signed pay requests, and the logout
 * confirmation dialog.
 */
package org.cocos2dx.GouJi.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.entity.pay.PayReq;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxChannelActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;

public class ChannelTest extends GameTestSupport {
    @Test
    public void channelInitAnswersAdultMinorOrShowsCertification() {
        startGame();
        // sAdault 1 answers data 2 and sAdault 0 answers 1, as the combined assertion shows.
        HMSAgent.Game.sAdault = 1;
        Cocos2dxHelper.channel_init();
        idle();
        HMSAgent.Game.sAdault = 0;
        Cocos2dxHelper.channel_init();
        idle();
        assertEquals(Arrays.asList("engine: nativechannelinitcallback(0, 2)", "engine: nativechannelinitcallback(0, 1)"), engine);

        // With -1 init starts certification for a result instead of answering, so the engine log
        // stays at two entries.
        HMSAgent.Game.sAdault = -1;
        Cocos2dxHelper.channel_init();
        idle();
        ShadowActivity.IntentForResult certification = shadowOf(client).getNextStartedActivityForResult();
        assertEquals(Cocos2dxChannelActivity.RETURN_CHANNEL_REALNAME, certification.requestCode);
        assertEquals(2, engine.size());
        // The value is read when the result arrives, so switching to 1 before delivery yields data
        // 2.
        HMSAgent.Game.sAdault = 1;
        shadowOf(client).receiveResult(certification.intent, Activity.RESULT_OK, null);
        assertEquals("engine: nativechannelinitcallback(0, 2)", engine.get(2));

        HMSAgent.Game.sAdault = -1;
        // With the certification intent result set to 1, the same -1 state ends with data 0.
        HMSAgent.Game.sCertificationIntentResult = 1;
        Cocos2dxHelper.channel_init();
        idle();
        assertEquals("engine: nativechannelinitcallback(0, 0)", engine.get(3));
    }

    @Test
    public void channelLoginGivesThePlayerAndLogsInAgainOnChange() {
        startGame();
        HMSAgent.Game.sAdault = 0;
        Cocos2dxHelper.channel_login();
        idle();
        String login = engine.get(0);
        // ts changes per call, so only the text around it is matched; adault 1 for sAdault 0
        // follows the same mapping as init.
        assertTrue(login, login.startsWith("engine: nativechannellogincallback(0, {\"appid\":\"channel-app-id\",\"cpid\":\"channel-pay-id\",\"level\":\"1\",\"uid\":\"stand-in-player\",\"ts\":\""));
        assertTrue(login, login.endsWith("\",\"adault\":\"1\"})"));

        HMSAgent.Game.sLoginResult = 1;
        // Fires the registered change handler directly, with the next login set to fail.
        HMSAgent.Game.sLoginHandler.onChange();
        idle();
        assertEquals("engine: nativechannellogincallback(1, fail)", engine.get(1));
    }

    @Test
    public void channelPayIsSignedAndAnswersUnpaidOrPaid() throws Exception {
        // A fresh key pair per run: the private half in Base64 becomes the pay key, and the public
        // half verifies the signature.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        startGame();
        Cocos2dxActivity.CHANNEL_PAY_KEY = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
        Cocos2dxHelper.channel_pay("order-7", "p1", "Gold", "6", "u1", "");
        idle();
        PayReq req = HMSAgent.Pay.sRequest;
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(keys.getPublic());
        // The fields are sorted by name and joined as key=value with &, and price 6 becomes amount
        // 6.00. merchantName is read back from the request because the test does not fix it.
        signature.update(("amount=6.00&applicationID=channel-app-id&country=CN&currency=CNY&extReserved=huawei&merchantId=channel-pay-id"
            + "&merchantName=" + req.merchantName + "&productDesc=Gold&productName=Gold&requestId=order-7&sdkChannel=1&serviceCatalog=X6&urlVer=1").getBytes(StandardCharsets.UTF_8));
        assertTrue(signature.verify(Base64.getDecoder().decode(req.sign)));

        // The first pay kept the default result and logged fail; 0 makes the second log success.
        HMSAgent.Pay.sPayResult = 0;
        Cocos2dxHelper.channel_pay("order-8", "p1", "Gold", "6", "u1", "");
        idle();
        assertEquals(Arrays.asList("engine: nativechannelpaycallback(fail)", "engine: nativechannelpaycallback(success)"), engine);
    }

    @Test
    public void channelLogoutAsksAndOnlyOkLogsOut() {
        startGame();
        Cocos2dxHelper.channel_logout();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking the cancel-side button closes the dialog without any engine callback.
        button(dialog.getWindow().getDecorView(), "取消").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(engine.isEmpty());

        Cocos2dxHelper.channel_logout();
        idle();
        dialog = ShadowDialog.getLatestDialog();
        // Only the confirming button logs out, producing the single success callback.
        button(dialog.getWindow().getDecorView(), "确定").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("engine: nativechannellogoutcallback(0, success)"), engine);
    }

    /**
     * Searches the view tree depth first and returns the first Button whose text equals text
     * exactly, or null if none does.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = button(((ViewGroup) view).getChildAt(i), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
