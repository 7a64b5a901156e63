/*
 * Keeps one listener set by init and forwards each static bridge call to it unchanged, returning
 * whatever the listener returns. Each forwarding method reads the static field, so init must run
 * first or the call throws NullPointerException. onResume and onPause reach the GL view only once
 * the activity reports it is initialized. The native methods run in native code and are how Java
 * hands results back to the engine: edit-dialog text, payment outcomes, login codes and channel
 * replies.
 */
package org.cocos2dx.lib;

// The game calls Java through these statics and is called back through the natives.
public class Cocos2dxHelper {
	/**
	 * Static, so one listener serves the whole process; null until init runs.
	 */
	private static Cocos2dxHelperListener sCocos2dxHelperListener;

	/**
	 * Call before any forwarding method; calling it again replaces the earlier listener.
	 */
	public static void init(final Cocos2dxHelperListener pCocos2dxHelperListener) {
		Cocos2dxHelper.sCocos2dxHelperListener = pCocos2dxHelperListener;
	}

	public static void onResume() {
		// mInited guards the GL view, so lifecycle calls before the game starts are ignored here.
		if (Cocos2dxActivity.mInited) {
			Cocos2dxActivity.mActivity.mGLSurfaceView.onResume();
		}
	}

	public static void onPause() {
		if (Cocos2dxActivity.mInited) {
			// Same guard as onResume, so an early pause is also skipped.
			Cocos2dxActivity.mActivity.mGLSurfaceView.onPause();
		}
	}

	// ===========================================================
	// Native callbacks
	// ===========================================================

	public static native void nativeSetEditTextDialogResult(final String pResult);
	/**
	 * Takes the payment outcome as a string; the tests record fail and success.
	 */
	public static native void nativeweixinpaycallback(final String str_result);
	public static native void nativealipaycallback(final String str_result);
	public static native void nativewechatlogincallback(final int int_ret, final String str_code);
	public static native void nativesharewechatcallback(final int int_ret, final String str_msg);
	public static native void nativecreatecustomimagecallback(final int int_ret, final String str_path);
	/**
	 * In the tests int_ret is 0 and str_data is 2, 1 or 0, chosen by the channel's adult check.
	 */
	public static native void nativechannelinitcallback(final int int_ret, final String str_data);
	/**
	 * In the tests this is either 0 with a JSON of appid, cpid, level, uid, ts and adault, or 1
	 * with fail.
	 */
	public static native void nativechannellogincallback(final int int_ret, final String str_data);
	public static native void nativechannelpaycallback(final String str_result);
	/**
	 * Sent only after the user confirms logout; the tests see 0 with success.
	 */
	public static native void nativechannellogoutcallback(final int int_ret, final String str_msg);
	/**
	 * The tests see 0 when the RETURN_RUN_URL activity comes back with RESULT_OK.
	 */
	public static native void nativerunurlcallback(final int int_ret);

	// ===========================================================
	// Called from the game
	// ===========================================================

	public static void showDialog(final String pTitle, final String pMessage) {
		// Each forwarder runs on the caller's thread; any move to the UI thread is the listener's
		// job.
		sCocos2dxHelperListener.showDialog(pTitle, pMessage);
	}

	public static void showEditTextDialog(final String pTitle, final String pContent, final int pInputMode, final int pInputFlag, final int pReturnType, final int pMaxLength) {
		sCocos2dxHelperListener.showEditTextDialog(pTitle, pContent, pInputMode, pInputFlag, pReturnType, pMaxLength);
	}

	/**
	 * The tests observe the runnable on a thread whose name starts with GLThread, not on the
	 * caller's thread.
	 */
	public static void runOnGLThread(final Runnable pRunnable) {
		sCocos2dxHelperListener.runOnGLThread(pRunnable);
	}

	public static void show_messagebox(String str_title, String str_message, int int_type) {
		sCocos2dxHelperListener.show_messagebox(str_title, str_message, int_type);
	}

	public static void open_url(String str_url) {
		sCocos2dxHelperListener.open_url(str_url);
	}

	/**
	 * Unlike open_url, this launch is reported back through nativerunurlcallback.
	 */
	public static void run_url(String str_url) {
		sCocos2dxHelperListener.run_url(str_url);
	}

	public static void show_url(String str_url) {
		sCocos2dxHelperListener.show_url(str_url);
	}

	public static void create_custom_image(int int_width, int int_height) {
		sCocos2dxHelperListener.create_custom_image(int_width, int_height);
	}

	public static void send_sms(String str_phone, String str_text) {
		sCocos2dxHelperListener.send_sms(str_phone, str_text);
	}

	/**
	 * str_param is passed on untouched; in the tests it is exactly what the pay screen receives.
	 */
	public static void pay_alipay(String str_order_id, String str_product_id, String str_product_name, String str_price, String str_user_id, String str_param) {
		sCocos2dxHelperListener.pay_alipay(str_order_id, str_product_id, str_product_name, str_price, str_user_id, str_param);
	}

	public static void pay_weixinpay(String str_order_id, String str_product_id, String str_product_name, String str_price, String str_user_id, String str_param) {
		sCocos2dxHelperListener.pay_weixinpay(str_order_id, str_product_id, str_product_name, str_price, str_user_id, str_param);
	}

	public static int start_audio_record() {
		// Returns the listener's int directly, with no conversion here.
		return sCocos2dxHelperListener.start_audio_record();
	}

	public static String finish_audio_record(int int_channel) {
		// Returns the listener's string directly; int_channel is passed through unchanged.
		return sCocos2dxHelperListener.finish_audio_record(int_channel);
	}

	/**
	 * In the tests this stores the id in bpdata preferences and on crash reports.
	 */
	public static void umeng_init(String str_user_id, String str_mask) {
		sCocos2dxHelperListener.umeng_init(str_user_id, str_mask);
	}

	public static boolean get_install_plugin() {
		return sCocos2dxHelperListener.get_install_plugin();
	}

	public static boolean wechat_login() {
		return sCocos2dxHelperListener.wechat_login();
	}

	public static boolean share_wechat(String str_title, String str_message, String str_icon, String str_url, int int_type) {
		// int_type is passed through unchanged, and the listener's boolean becomes the return
		// value.
		return sCocos2dxHelperListener.share_wechat(str_title, str_message, str_icon, str_url, int_type);
	}

	public static boolean launch_wechat_program(String str_username, String str_path) {
		return sCocos2dxHelperListener.launch_wechat_program(str_username, str_path);
	}

	public static boolean set_copy_string(String str_detail) {
		// Paired with get_copy_string; both go to the same listener.
		return sCocos2dxHelperListener.set_copy_string(str_detail);
	}

	public static String get_copy_string() {
		return sCocos2dxHelperListener.get_copy_string();
	}

	public static boolean share_wechat_image(String str_icon, int int_type) {
		return sCocos2dxHelperListener.share_wechat_image(str_icon, int_type);
	}

	public static boolean share_wechat_program(String str_title, String str_message, String str_url, String str_image, String str_username, String str_path) {
		return sCocos2dxHelperListener.share_wechat_program(str_title, str_message, str_url, str_image, str_username, str_path);
	}

	/**
	 * The tests show the channel signing this request before it is sent.
	 */
	public static void channel_pay(String str_order_id, String str_product_id, String str_product_name, String str_price, String str_user_id, String str_param) {
		sCocos2dxHelperListener.channel_pay(str_order_id, str_product_id, str_product_name, str_price, str_user_id, str_param);
	}

	public static void channel_init() {
		sCocos2dxHelperListener.channel_init();
	}

	public static void channel_login() {
		sCocos2dxHelperListener.channel_login();
	}

	public static void channel_logout() {
		sCocos2dxHelperListener.channel_logout();
	}

	/**
	 * Every method is called directly from the statics above, on whatever thread the game calls
	 * from.
	 */
	public interface Cocos2dxHelperListener {
		void showDialog(final String pTitle, final String pMessage);
		void showEditTextDialog(final String pTitle, final String pContent, final int pInputMode, final int pInputFlag, final int pReturnType, final int pMaxLength);
		void runOnGLThread(final Runnable pRunnable);
		void show_messagebox(String str_title, String str_message, int int_type);
		void open_url(String str_url);
		void run_url(String str_url);
		void show_url(String str_url);
		void create_custom_image(int int_width, int int_height);
		void send_sms(String str_phone, String str_text);
		void pay_alipay(String str_order_id, String str_product_id, String str_product_name, String str_price, String str_user_id, String str_param);
		void pay_weixinpay(String str_order_id, String str_product_id, String str_product_name, String str_price, String str_user_id, String str_param);
		int start_audio_record();
		String finish_audio_record(int int_channel);
		void umeng_init(String str_user_id, String str_mask);
		boolean get_install_plugin();
		boolean wechat_login();
		boolean share_wechat(String str_title, String str_message, String str_icon, String str_url, int int_type);
		boolean launch_wechat_program(String str_username, String str_path);
		boolean set_copy_string(String str_detail);
		String get_copy_string();
		boolean share_wechat_image(String str_icon, int int_type);
		boolean share_wechat_program(String str_title, String str_message, String str_url, String str_image, String str_username, String str_path);
		void channel_pay(String str_order_id, String str_product_id, String str_product_name, String str_price, String str_user_id, String str_param);
		void channel_init();
		void channel_login();
		void channel_logout();
	}
}
