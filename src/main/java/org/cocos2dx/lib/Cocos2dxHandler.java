/*
 * Runs on the main looper and turns message codes from the game bridge into UI work. That work
 * covers alerts, an input dialog whose text goes back to native code, URL intents, a full-screen
 * web view, WeChat plugin calls, and payment or channel steps that subclasses supply. msg.obj
 * holds a string-to-string HashMap of parameters, a URL String, or an EditBoxMessage, depending on
 * the code. Code 27 loads the game library and then starts the activity. The static flags make
 * sending it again do nothing more.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;

public abstract class Cocos2dxHandler extends Handler {
	// The native game library loaded once the permission request is done
	public static final String GAME_LIBRARY = "cocos2dcpp";
	// Message code of the download progress, the percentage in arg1
	public static final int HANDLER_SO_UPDATE_PROGRESS = 28;
	// Cocos2d-x's input flag that hides the typed text
	public static final int INPUT_FLAG_PASSWORD = 0;
	/**
	 * Static, so it persists across handler and activity instances; a repeated code 27 never loads
	 * the library twice.
	 */
	public static boolean mSoLoaded = false;
	// 1 WeChat, 2 Alipay
	public static int sint_paytype = 0;

	public Cocos2dxHandler() {
		// Binding to the main looper runs every handleMessage on the UI thread, whichever thread
		// sends the message, as dialogs and views require.
		super(Looper.getMainLooper());
	}

	public abstract int method_ali_pay();
	public abstract int method_wechat_pay();
	public abstract void weixin_pay_native(Message msg);
	public abstract void weixin_pay_heepay(Message msg);
	public abstract void ali_pay_native(Message msg);
	public abstract void ali_pay_heepay(Message msg);
	public abstract void channel_pay(Message msg);
	public abstract void channel_init(Message msg);
	public abstract void channel_login(Message msg);
	public abstract void channel_logout(Message msg);
	public abstract void so_update_progress(Message msg);

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		Cocos2dxActivity activity = Cocos2dxActivity.mActivity;
		// When obj is not a HashMap this is null, so the cases that read param_detail depend on
		// the sender passing a map.
		HashMap<String, String> param_detail = msg.obj instanceof HashMap ? (HashMap<String, String>) msg.obj : null;
		switch (msg.what) {
			// Codes 1 and 3 show the same alert; its OK button has no listener and only dismisses.
			case 1:
			case 3:
				new AlertDialog.Builder(activity)
					.setTitle(param_detail.get("title"))
					.setMessage(param_detail.get("message"))
					.setPositiveButton(android.R.string.ok, null)
					.show();
				break;
			case 2:
				showEditTextDialog(activity, (EditBoxMessage) msg.obj);
				break;
			case 4:
				// Fire-and-forget: any activity that handles ACTION_VIEW opens the URL and nothing
				// is reported back.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) msg.obj)));
				break;
			case 5:
				showWebView(activity, (String) msg.obj);
				break;
			case 9:
				// Unlike code 4, this starts for a result under RETURN_RUN_URL, so the activity's
				// result handling can tell this launch apart.
				activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse((String) msg.obj)), Cocos2dxActivity.RETURN_RUN_URL);
				break;
			case 11:
				activity.mPlugins.launch_wechat_program(param_detail.get("username"), param_detail.get("path"));
				break;
			case 12:
				// type must parse as an int; a missing or non-numeric value throws
				// NumberFormatException on the UI thread.
				activity.mPlugins.share_wechat(param_detail.get("title"), param_detail.get("message"), param_detail.get("icon"), param_detail.get("url"), Integer.parseInt(param_detail.get("type")));
				break;
			case 13:
				activity.mPlugins.share_wechat_image((String) msg.obj, msg.arg1);
				break;
			case 14:
				activity.mPlugins.wechat_login();
				break;
			case 15:
				channel_pay(msg);
				break;
			case 16:
				channel_init(msg);
				break;
			case 17:
				channel_login(msg);
				break;
			case 18:
				channel_logout(msg);
				break;
			case 19:
				activity.mPlugins.share_wechat_program(param_detail.get("title"), param_detail.get("message"), param_detail.get("url"), param_detail.get("image"), param_detail.get("username"), param_detail.get("path"));
				break;
			case 24:
				// The pay type is recorded before the branch, so it is set even when the Heepay
				// path is taken.
				sint_paytype = 2;
				// Only 2 from the subclass selects the native Alipay path; any other value sends
				// the order through Heepay.
				if (method_ali_pay() == 2) {
					ali_pay_native(msg);
				} else {
					// msg.obj is replaced by the map's param string, so the Heepay methods receive
					// just that string and not the map.
					msg.obj = param_detail.get("param");
					ali_pay_heepay(msg);
				}
				break;
			case 25:
				sint_paytype = 1;
				// For WeChat the native path is chosen by 1, not 2 as with Alipay.
				if (method_wechat_pay() == 1) {
					weixin_pay_native(msg);
				} else {
					msg.obj = param_detail.get("param");
					weixin_pay_heepay(msg);
				}
				break;
			case 26:
				String str_userid = param_detail.get("userid");
				// The user id goes to the private bpdata preferences, to crash reports and to the
				// push alias, with mask as setAlias' second argument; the alias callback ignores
				// its result.
				SharedPreferences sharedPreferences = activity.getSharedPreferences("bpdata", Context.MODE_PRIVATE);
				sharedPreferences.edit().putString("userid", str_userid).apply();
				CrashReport.setUserId(str_userid);
				PushAgent.getInstance(activity).setAlias(str_userid, param_detail.get("mask"), new UTrack.ICallBack() {
					@Override
					public void onMessage(boolean isSuccess, String message) {
					}
				});
				break;
			case 27:
				// The library is loaded before init runs, and the two flags let each step happen
				// at most once.
				if (!mSoLoaded) {
					System.loadLibrary(GAME_LIBRARY);
					mSoLoaded = true;
				}
				if (!Cocos2dxActivity.mInited) {
					activity.init();
				}
				break;
			case HANDLER_SO_UPDATE_PROGRESS:
				so_update_progress(msg);
				break;
		}
	}

	/**
	 * Builds a modal input prefilled with content. Only OK sends text to native code, and
	 * dismissing any other way sends nothing.
	 */
	private void showEditTextDialog(Context context, final EditBoxMessage editBoxMessage) {
		final EditText input = new EditText(context);
		input.setText(editBoxMessage.content);
		// A maxLength of 0 or less leaves the length unlimited.
		if (editBoxMessage.maxLength > 0) {
			input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(editBoxMessage.maxLength) });
		}
		// inputFlag 0 masks the typed text; any other value keeps it visible.
		if (editBoxMessage.inputFlag == INPUT_FLAG_PASSWORD) {
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		new AlertDialog.Builder(context)
			.setTitle(editBoxMessage.title)
			.setView(input)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The length filter has already trimmed the text: with maxLength 5, typed
					// "player-one" is sent as "playe".
					Cocos2dxHelper.nativeSetEditTextDialogResult(input.getText().toString());
				}
			})
			.show();
	}

	/**
	 * Shows the URL full screen with JavaScript enabled. Setting a WebViewClient keeps link
	 * navigation inside the view instead of handing it to a browser.
	 */
	private void showWebView(Context context, String str_url) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		WebView webview = new WebView(context);
		webview.setWebViewClient(new WebViewClient());
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(str_url);
		Button btn_close = new Button(context);
		btn_close.setText(android.R.string.cancel);
		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		FrameLayout framelayout = new FrameLayout(context);
		framelayout.addView(webview);
		// Added after the web view so it draws on top, pinned to the top-right corner.
		framelayout.addView(btn_close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		dialog.setContentView(framelayout);
		dialog.show();
	}

	/**
	 * Holds the edit-box parameters that travel as msg.obj for code 2.
	 */
	public static class EditBoxMessage {
		public String title;
		public String content;
		public int inputMode;
		public int inputFlag;
		public int returnType;
		public int maxLength;

		public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength) {
			this.title = title;
			this.content = content;
			this.inputMode = inputMode;
			this.inputFlag = inputFlag;
			this.returnType = returnType;
			this.maxLength = maxLength;
		}
	}
}
