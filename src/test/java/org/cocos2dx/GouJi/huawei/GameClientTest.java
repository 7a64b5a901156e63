/*
 * Covers the game activity's lifecycle. Launch reads config, shows the download layout and asks
 * for phone state; the permission result then loads the library and builds the views. A second
 * launch or a new intent is routed into the running game, pause and resume reach the GL view and
 * float window, and destroy clears the static state. It also covers the battery percentage and the
 * GL thread.
 */
package org.cocos2dx.GouJi.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.android.hms.agent.HMSAgent;

import cn.bookse.BKPluginsSDK.BKPluginsSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GameClientTest extends GameTestSupport {
    @Test
    public void launchReadsConfigShowsLayoutAndAsksPhoneState() {
        launch();
        assertEquals("wechat-app-id", Cocos2dxActivity.WECHAT_APP_ID);
        assertEquals("channel-pay-key", Cocos2dxActivity.CHANNEL_PAY_KEY);
        assertNotNull(client.findViewById(R.id.bp_download_progress));
        // The permission request is itself an activity started for a result, which is how its
        // names are read.
        Intent request = shadowOf(client).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList("android.permission.READ_PHONE_STATE"), Arrays.asList(request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        // Until the permission result arrives the game is not initialized.
        assertFalse(Cocos2dxActivity.mInited);
    }

    @Test
    public void permissionResultStartsTheGameOnce() {
        startGame();
        assertTrue(Cocos2dxHandler.mSoLoaded);
        assertTrue(Cocos2dxActivity.mInited);
        ViewGroup content = client.findViewById(android.R.id.content);
        FrameLayout framelayout = (FrameLayout) content.getChildAt(0);
        // The edit text sits under the GL view inside one FrameLayout, at index 0 with the GL view
        // at 1.
        assertTrue(framelayout.getChildAt(0) instanceof Cocos2dxEditText);
        assertSame(client.mGLSurfaceView, framelayout.getChildAt(1));
        Cocos2dxGLSurfaceView view = client.mGLSurfaceView;
        // A repeated permission result must not rebuild the game: the same GL view object stays in
        // place.
        client.mPlugins.permission_result(BKPluginsSDK.REQUEST_PERMISSIONS, new String[0], new int[0]);
        idle();
        assertSame(view, client.mGLSurfaceView);
    }

    @Test
    public void secondLaunchAndNewIntentReachTheRunningGame() {
        launch();
        Intent reply = new Intent(client, GameClient.class).putExtra(BKPluginsSDK.EXTRA_WECHAT_RESP, BKPluginsSDK.WECHAT_RESP_SHARE).putExtra("errCode", 0);
        ActivityController<GameClient> second = Robolectric.buildActivity(GameClient.class, reply).create();
        // The second instance finishes at once and hands its WeChat reply intent to the running
        // client.
        assertTrue(second.get().isFinishing());
        assertSame(reply, client.getIntent());
        assertEquals(Arrays.asList("engine: nativesharewechatcallback(0, null)"), engine);

        Intent another = new Intent(reply).putExtra("errCode", 2);
        // newIntent also replaces the client's intent and forwards the errCode.
        controller.newIntent(another);
        assertSame(another, client.getIntent());
        assertEquals("engine: nativesharewechatcallback(2, null)", engine.get(1));
    }

    @Test
    public void lifecycleReachesGlViewAndFloatWindowAndDestroyCleansUp() {
        startGame();
        final List<String> gl = new ArrayList<String>();
        // Swapped in after start so the lifecycle calls can be recorded instead of reaching real
        // GL.
        client.mGLSurfaceView = new Cocos2dxGLSurfaceView(client) {
            @Override
            public void onPause() {
                gl.add("pause");
            }

            @Override
            public void onResume() {
                gl.add("resume");
            }
        };
        assertTrue(HMSAgent.Game.sFloatWindowShown);
        // The float window hides on pause and stop and shows again on start and resume.
        controller.pause().stop();
        assertFalse(HMSAgent.Game.sFloatWindowShown);
        controller.start().resume();
        assertTrue(HMSAgent.Game.sFloatWindowShown);
        assertEquals(Arrays.asList("pause", "resume"), gl);

        // Destroy clears the static activity and the init flag and unregisters every receiver, the
        // battery one included.
        controller.pause().stop().destroy();
        assertNull(Cocos2dxActivity.mActivity);
        assertFalse(Cocos2dxActivity.mInited);
        assertTrue(shadowOf(client.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void batteryIsKeptAsPercentage() {
        launch();
        // Level 30 on scale 200 becomes 15 through BatteryReceiver's truncating division.
        client.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200));
        idle();
        assertEquals(15, Cocos2dxActivity.mCurrBattery);
    }

    @Test
    public void runOnGLThreadRunsOnTheGlThread() throws InterruptedException {
        startGame();
        final CountDownLatch ran = new CountDownLatch(1);
        final Thread[] thread = new Thread[1];
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                thread[0] = Thread.currentThread();
                ran.countDown();
            }
        });
        // The await lets the run finish off the test thread, with a five-second limit.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(thread[0].getName().startsWith("GLThread"));
    }
}
