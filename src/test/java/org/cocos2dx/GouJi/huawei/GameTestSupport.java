/*
 * Base for the Robolectric game tests: each test gets reset() first, then calls launch() or
 * startGame(), and reads `engine` for the callbacks the game reported. grantPermission() needs
 * launch() to have run, because it reads the permission request GameClient left pending. It
 * answers that request through the activity's own result method and then idles the main looper, so
 * queued work has run before the test goes on.
 */
package org.cocos2dx.GouJi.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.heepay.plugin.api.HeepayPlugin;
import com.huawei.android.hms.agent.HMSAgent;

import org.cocos2dx.engine.ShadowCocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

// Launches the app as Android would; statics outlive a test, so each one starts from none.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
    /**
     * Aliases the shadow's static list rather than copying it, so reset() empties it in place and
     * this reference stays valid for every test instance.
     */
    protected final List<String> engine = ShadowCocos2dxHelper.calls;
    protected ActivityController<GameClient> controller;
    protected GameClient client;

    @Before
    public void reset() {
        Cocos2dxActivity.mActivity = null;
        Cocos2dxActivity.mInited = false;
        Cocos2dxHandler.mSoLoaded = false;
        Cocos2dxHandler.sint_paytype = 0;
        // These values equal the fields' starting values (sAdault -1, sPayResult -1, sPaid false),
        // so a test that sets an adult, paid or failed-login case does not carry it into the next
        // test.
        HMSAgent.Game.sAdault = -1;
        HMSAgent.Game.sLoginResult = 0;
        HMSAgent.Game.sCertificationIntentResult = 0;
        HMSAgent.Pay.sPayResult = -1;
        HeepayPlugin.sPaid = false;
        engine.clear();
    }

    protected GameClient launch() {
        // setup() runs create, start and resume, so anything GameClient starts in those callbacks
        // is already queued when this returns.
        controller = Robolectric.buildActivity(GameClient.class).setup();
        client = controller.get();
        return client;
    }

    // Launches GameClient and grants READ_PHONE_STATE as the user would: the game starts.
    protected GameClient startGame() {
        launch();
        grantPermission();
        return client;
    }

    // The user grants what GameClient asked for; Android hands the result to the activity.
    protected void grantPermission() {
        // Null, and the next line throws, when GameClient has asked for nothing, so this only
        // works after launch().
        ShadowActivity.IntentForResult request = shadowOf(client).getNextStartedActivityForResult();
        // Robolectric records a permission request as a started activity that carries the asked
        // names under this extra, so the grant always matches what GameClient asked for.
        String[] permissions = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Granting on the application as well means later checkSelfPermission calls see the
        // permission, not just the callback below.
        shadowOf(client.getApplication()).grantPermissions(permissions);
        // Passes one grant result, whatever the number of names.
        client.onRequestPermissionsResult(request.requestCode, permissions, new int[] { PackageManager.PERMISSION_GRANTED });
        idle();
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper; tasks posted with a later delay stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
