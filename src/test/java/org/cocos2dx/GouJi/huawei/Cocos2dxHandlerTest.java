/*
 * Checks each handler path end to end: a bridge call, then idle to run the queued message, then
 * the resulting dialog, intent or engine callback. For payments, the test plays the part Android
 * would, by building the pay activity from the started intent and delivering its result back to
 * the client.
 */
package org.cocos2dx.GouJi.huawei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.heepay.plugin.api.HeepayPlugin;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class Cocos2dxHandlerTest extends GameTestSupport {
    @Test
    public void downloadProgressMovesTheBar() {
        launch();
        // arg1 is the percentage; launch alone is enough because the progress code needs no
        // started game.
        client.mHandler.sendMessage(Message.obtain(client.mHandler, Cocos2dxHandler.HANDLER_SO_UPDATE_PROGRESS, 40, 0));
        idle();
        assertEquals(40, ((ProgressBar) client.findViewById(R.id.bp_download_progress)).getProgress());
    }

    @Test
    public void dialogAndMessageboxShowTitleAndMessage() {
        startGame();
        Cocos2dxHelper.showDialog("Title", "Message");
        idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Title", dialog.getTitle());
        assertEquals("Message", dialog.getMessage());
        Cocos2dxHelper.show_messagebox("Box", "Text", 1);
        idle();
        assertEquals("Text", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void editTextDialogHandsTheTextToTheEngine() {
        startGame();
        // inputFlag 1 keeps the text visible and maxLength 5 caps it, so typed player-one reaches
        // the engine as playe.
        Cocos2dxHelper.showEditTextDialog("Name", "abc", 0, 1, 0, 5);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("abc", input.getText().toString());
        input.setText("player-one");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("engine: nativeSetEditTextDialogResult(playe)"), engine);
    }

    @Test
    public void urlsOpenShowRunAndInstall() {
        startGame();
        ShadowActivity activity = shadowOf(client);
        Cocos2dxHelper.open_url("https://example.org/news");
        idle();
        Intent opened = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());

        Cocos2dxHelper.open_url("https://example.org/game.apk");
        // This is found without idle, so an apk URL is started directly with the package-archive
        // type rather than through the handler queue.
        assertEquals("application/vnd.android.package-archive", activity.getNextStartedActivity().getType());

        Cocos2dxHelper.show_url("https://example.org/help");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content view's first child is the FrameLayout built by showWebView, and the WebView
        // is its first child.
        WebView webview = (WebView) ((FrameLayout) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("https://example.org/help", shadowOf(webview).getLastLoadedUrl());

        Cocos2dxHelper.run_url("https://example.org/bind");
        idle();
        ShadowActivity.IntentForResult run = activity.getNextStartedActivityForResult();
        assertEquals(Cocos2dxActivity.RETURN_RUN_URL, run.requestCode);
        // RESULT_OK for the RETURN_RUN_URL request reaches the engine as 0.
        activity.receiveResult(run.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("engine: nativerunurlcallback(0)"), engine);
    }

    @Test
    public void paymentsGoToHeepayAndItsAnswerReachesTheEngine() {
        startGame();
        Cocos2dxHelper.pay_alipay("order-1", "p1", "Gold", "6", "u1", "{\"order\":\"order-1\"}");
        idle();
        // Alipay records 2 before the branch, and the Heepay route forwards only the param JSON.
        assertEquals(2, Cocos2dxHandler.sint_paytype);
        heepayAnswers("{\"order\":\"order-1\"}");

        // The first payment used the default and answered fail; this makes the WeChat one answer
        // success.
        HeepayPlugin.sPaid = true;
        Cocos2dxHelper.pay_weixinpay("order-2", "p1", "Gold", "6", "u1", "{\"order\":\"order-2\"}");
        idle();
        assertEquals(1, Cocos2dxHandler.sint_paytype);
        heepayAnswers("{\"order\":\"order-2\"}");
        assertEquals(Arrays.asList("engine: nativealipaycallback(fail)", "engine: nativeweixinpaycallback(success)"), engine);
    }

    // The pay screen that GameClient started answers, and Android hands its result back
    private void heepayAnswers(String json) {
        // Consumes the next activity started for a result, so each payment must be followed by
        // exactly one check.
        ShadowActivity.IntentForResult pay = shadowOf(client).getNextStartedActivityForResult();
        assertEquals(json, pay.intent.getStringExtra("json"));
        Activity screen = Robolectric.buildActivity(HeepayPlugin.PayActivity.class, pay.intent).create().get();
        // The screen's own result code and intent are passed through unchanged.
        shadowOf(client).receiveResult(pay.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void umengInitKeepsTheUserId() {
        startGame();
        // The user id lands both in bpdata preferences and on crash reports.
        Cocos2dxHelper.umeng_init("user-42", "mask");
        idle();
        assertEquals("user-42", client.getSharedPreferences("bpdata", Context.MODE_PRIVATE).getString("userid", ""));
        assertEquals("user-42", CrashReport.getUserId());
    }
}
