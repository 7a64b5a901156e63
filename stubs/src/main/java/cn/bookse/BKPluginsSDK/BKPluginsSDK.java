// Stand-in for the plugins SDK (the maker's, not served): a small working replacement.
// Permissions, clipboard, SMS, install, screen image and audio recording are done by Android.
// WeChat (sign-in and billing, no client here) is a plain stand-in: each call answers as WeChat's
// reply would, an Intent handed to handle_message.
package cn.bookse.BKPluginsSDK;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class BKPluginsSDK {
    public static final int REQUEST_PERMISSIONS = 4301;
    public static final String EXTRA_WECHAT_RESP = "wechat_resp";
    public static final String WECHAT_RESP_AUTH = "auth";
    public static final String WECHAT_RESP_SHARE = "share";

    private Activity mActivity;
    private BKPluginsInterface mListener;
    private MediaRecorder mRecorder;
    private File mRecordFile;

    public void init(Activity activity, BKPluginsInterface listener) {
        mActivity = activity;
        mListener = listener;
    }

    // No WeChat client here to register with
    public void init_wechat(String appid, String mchid, String appkey) {
    }

    public int get_plugins_version() {
        return 1;
    }

    // WeChat's replies reach the game as intents
    public void handle_message(Intent intent) {
        String resp = intent.getStringExtra(EXTRA_WECHAT_RESP);
        int errCode = intent.getIntExtra("errCode", -1);
        if (WECHAT_RESP_AUTH.equals(resp)) {
            mListener.on_auth_ret(errCode, intent.getStringExtra("errStr"), intent.getStringExtra("code"));
        } else if (WECHAT_RESP_SHARE.equals(resp)) {
            mListener.on_share_ret(errCode, intent.getStringExtra("errStr"));
        }
    }

    public void request_permissions(String str_tip, String[] permissions) {
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            mListener.on_permission_ret(0);
        } else {
            mActivity.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    public void permission_result(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            int ret = 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ret = 1;
                }
            }
            mListener.on_permission_ret(ret);
        }
    }

    // No request of the SDK's own returns here
    public void activity_result(int requestCode, int resultCode, Intent data) {
    }

    public void resume() {
    }

    public void install(String url) {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/vnd.android.package-archive"));
    }

    public void send_sms(String phone, String text) {
        mActivity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)).putExtra("sms_body", text));
    }

    // The current screen as a PNG of the asked size in the cache dir
    public void create_image(int type, int width, int height) {
        try {
            View view = mActivity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                canvas.scale((float) width / view.getWidth(), (float) height / view.getHeight());
            }
            view.draw(canvas);
            File file = new File(mActivity.getCacheDir(), "custom_image.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            mListener.on_create_image_ret(0, file.getAbsolutePath());
        } catch (Exception e) {
            mListener.on_create_image_ret(1, "");
        }
    }

    public int start_audio_record() {
        try {
            mRecordFile = new File(mActivity.getCacheDir(), "audio_record.amr");
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mRecordFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            return 0;
        } catch (Exception e) {
            mRecorder = null;
            return 1;
        }
    }

    // The recorded file's path, or "" when nothing was recorded
    public String finish_audio_record(int channel) {
        if (mRecorder == null) {
            return "";
        }
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
        return mRecordFile.getAbsolutePath();
    }

    public void set_clipboard_data(String text) {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public String get_clipboard_data() {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
            return "";
        }
        return clipboard.getPrimaryClip().getItemAt(0).coerceToText(mActivity).toString();
    }

    public void wechat_login() {
        handle_message(wechatResp(WECHAT_RESP_AUTH).putExtra("code", UUID.randomUUID().toString()));
    }

    public void share_wechat(String title, String message, String icon, String url, int type) {
        handle_message(wechatResp(WECHAT_RESP_SHARE));
    }

    public void share_wechat_image(String icon, int type) {
        handle_message(wechatResp(WECHAT_RESP_SHARE));
    }

    public void share_wechat_program(String title, String message, String url, String image, String username, String path) {
        handle_message(wechatResp(WECHAT_RESP_SHARE));
    }

    public void launch_wechat_program(String username, String path) {
        handle_message(wechatResp(WECHAT_RESP_SHARE));
    }

    private Intent wechatResp(String resp) {
        return new Intent().putExtra(EXTRA_WECHAT_RESP, resp).putExtra("errCode", 0).putExtra("errStr", "");
    }
}
