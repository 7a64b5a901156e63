/*
 * Checks Cocos2dxHelper's plugin entry points after a started game, each through its visible
 * effect: a file in the cache dir, a started intent, the clipboard, or the exact strings the
 * engine shadow logged.
 */
package org.cocos2dx.GouJi.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;

import java.io.File;
import java.util.Arrays;

/**
 * Inherits reset(), so the engine log starts empty and index 0 below is this test's first
 * callback.
 */
public class PluginsTest extends GameTestSupport {
    @Test
    public void customImagePathReachesTheEngineAndABadSizeFails() {
        startGame();
        // On success the reported path must be the absolute path of custom_image.png in the cache
        // dir, which the next lines rebuild and check is non-empty.
        Cocos2dxHelper.create_custom_image(64, 32);
        String path = new File(client.getCacheDir(), "custom_image.png").getAbsolutePath();
        assertTrue(new File(path).length() > 0);
        // A zero width must not throw: the expected second entry is code 1 with an empty path.
        Cocos2dxHelper.create_custom_image(0, 32);
        // The whole log is compared, so any other engine call during the test, startGame included,
        // fails it.
        assertEquals(Arrays.asList("engine: nativecreatecustomimagecallback(0, " + path + ")", "engine: nativecreatecustomimagecallback(1, )"), engine);
    }

    @Test
    public void smsOpensTheMessageApp() {
        startGame();
        Cocos2dxHelper.send_sms("10086", "hello");
        // The assertions pin the action, the smsto: URI built from the number, and the body extra.
        Intent sms = shadowOf(client).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("hello", sms.getStringExtra("sms_body"));
    }

    @Test
    public void audioRecordingReturnsItsFile() {
        startGame();
        // 0 means recording started; finishing must then return the audio_record.amr path in the
        // cache dir.
        assertEquals(0, Cocos2dxHelper.start_audio_record());
        assertEquals(new File(client.getCacheDir(), "audio_record.amr").getAbsolutePath(), Cocos2dxHelper.finish_audio_record(1));
    }

    @Test
    public void thisChannelHasNoInstallPlugin() {
        startGame();
        assertFalse(Cocos2dxHelper.get_install_plugin());
    }

    @Test
    public void wechatLoginAndShareReachTheEngine() {
        startGame();
        Cocos2dxHelper.wechat_login();
        Cocos2dxHelper.share_wechat("Title", "Message", "icon.png", "https://example.org", 1);
        // Runs any posted work from both calls before reading the log, so entry 0 is the login and
        // entry 1 the share.
        idle();
        // The code differs per run, so it is matched by shape: 36 hex digits and hyphens, as a
        // random UUID prints. Passing the entry as the message shows it when the match fails.
        assertTrue(engine.get(0), engine.get(0).matches("engine: nativewechatlogincallback\\(0, [0-9a-f-]{36}\\)"));
        assertEquals("engine: nativesharewechatcallback(0, )", engine.get(1));
    }

    @Test
    public void clipboardRoundTrip() {
        startGame();
        assertTrue(Cocos2dxHelper.set_copy_string("room 1234"));
        assertEquals("room 1234", Cocos2dxHelper.get_copy_string());
    }
}
