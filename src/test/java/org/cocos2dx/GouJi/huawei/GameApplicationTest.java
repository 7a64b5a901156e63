/*
 * Checks that the application's startup wires the push, crash-report and HMS libraries, and that
 * the typeface cache returns one instance per path.
 */
package org.cocos2dx.GouJi.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;

import com.huawei.android.hms.agent.HMSAgent;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;

import org.cocos2dx.lib.Cocos2dxApplication;
import org.cocos2dx.lib.Cocos2dxTypefaces;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameApplicationTest extends GameTestSupport {
    @Test
    public void appStartReachesUmengBuglyAndHms() {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        // commit is synchronous, so the stored id is present when onCreate reads it into the crash
        // report.
        app.getSharedPreferences("bpdata", Context.MODE_PRIVATE).edit().putString("userid", "user-7").commit();
        app.onCreate();
        assertEquals("umeng-app-key", Cocos2dxApplication.UMENG_APP_KEY);
        // The enclosing-class check shows the push register callback is declared inside
        // Cocos2dxApplication.
        assertEquals(Cocos2dxApplication.class, PushAgent.getInstance(app).getRegisterCallback().getClass().getEnclosingClass());
        assertEquals("user-7", CrashReport.getUserId());
        assertSame(app, HMSAgent.sApplication);
    }

    @Test
    public void typefacesAreCached() {
        Typeface fromFile = Cocos2dxTypefaces.get("/system/fonts/Roboto-Regular.ttf");
        // The same object for the same path proves the second lookup was served from the cache.
        assertSame(fromFile, Cocos2dxTypefaces.get("/system/fonts/Roboto-Regular.ttf"));
    }
}
