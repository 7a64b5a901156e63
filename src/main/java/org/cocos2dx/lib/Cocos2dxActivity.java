/*
 * Hosts the game's GL surface and bridges native-side requests to the Android UI and the plugin
 * SDK. The first instance created becomes the static mActivity, reads name/value pairs from
 * assets/config.xml into static fields, then builds the message handler, the plugin SDK and a
 * battery receiver. Most bridge methods pack their arguments into a Message, usually a HashMap of
 * string fields, and post it to mHandler; a few call mPlugins directly and return its result.
 * init() creates mGLSurfaceView, so it must run before runOnGLThread. Activity and permission
 * results come back here and go either to native callbacks or to mPlugins.
 */
package org.cocos2dx.lib;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bookse.BKPluginsSDK.BKPluginsInterface;
import cn.bookse.BKPluginsSDK.BKPluginsSDK;
import cn.bookse.ui.BPActivity;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class Cocos2dxActivity extends BPActivity implements Cocos2dxHelper.Cocos2dxHelperListener, BKPluginsInterface {
    /**
     * Only created and registered by the instance that claims mActivity; other instances leave it
     * null, which onDestroy checks.
     */
    public BatteryReceiver mBatteryReceiver = null;

    /**
     * Request codes matched in onActivityResult; each of these three only fires a native callback,
     * and any other request code goes to mPlugins.
     */
    public static final int RETURN_WECHAT_H5 = 12501;
    public static final int RETURN_ALIPAY_H5 = 12502;
	public static final int RETURN_RUN_URL = 12401;
	/**
	 * Filled from config.xml in onCreate; a name absent from the file keeps its previous value.
	 */
	public static String BOOKSE_APP_ID = "";
	public static String BOOKSE_CHANNEL_ID = "";
	public static String BOOKSE_KEYWORD = "";
	public static String BOOKSE_VERSION = "";
	public static String WECHAT_APP_ID = "";
	public static String WECHAT_MCH_ID = "";
	public static String WECHAT_APP_KEY = "";
	public static String CHANNEL_APP_ID = "";
	public static String CHANNEL_APP_KEY = "";
	public static String CHANNEL_PAY_ID = "";
	public static String CHANNEL_PAY_KEY = "";
	/**
	 * The one instance that owns the config, handler and plugins; only that same instance clears
	 * it in onDestroy, which lets a new instance take over.
	 */
	public static Cocos2dxActivity mActivity = null;
	public Cocos2dxGLSurfaceView mGLSurfaceView = null;
	public Cocos2dxChannelHandler mHandler = null;
	public BKPluginsSDK mPlugins = null;
	/**
	 * Reset to 100 whenever an instance takes over mActivity.
	 */
	public static int mCurrBattery = 100;
    /**
     * Set at the end of init() and cleared together with mActivity in onDestroy.
     */
    public static boolean mInited = false;

    @SuppressLint("NewApi")
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance loads the config and sets up the plugins
        if(mActivity == null) {
			// Claimed before parsing, so later instances skip this whole block even if parsing
			// throws.
			mActivity = this;
			mCurrBattery = 100;
			try{
				DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();  
				DocumentBuilder doc_builder = dbfac.newDocumentBuilder(); 
				InputStream config_stream = getAssets().open("config.xml");
				Document doc = doc_builder.parse(config_stream);
				config_stream.close();
				// Each config element is read as a name/value pair, and unknown names are ignored.
				// An element lacking either attribute makes getNamedItem return null; the
				// resulting exception ends the loop, so later entries are not read.
				NodeList EntList = doc.getElementsByTagName("config");
				for (int i = 0; i < EntList.getLength(); i++) { 
					 Node the_node_item = EntList.item(i); 
					 String str_name = the_node_item.getAttributes().getNamedItem("name").getNodeValue();
					 String str_value = the_node_item.getAttributes().getNamedItem("value").getNodeValue();
					 if(str_name.equals("gameid")) {
						BOOKSE_APP_ID = str_value;
					}
					else if(str_name.equals("keyword")) {
						BOOKSE_KEYWORD = str_value;
					}
					else if(str_name.equals("version")) {
						BOOKSE_VERSION = str_value;
					}
					else if(str_name.equals("channelid")) {
						BOOKSE_CHANNEL_ID = str_value;
					}
					else if(str_name.equals("wechat_appid")) {
						WECHAT_APP_ID = str_value;
					}
					else if(str_name.equals("wechat_appkey")) {
						WECHAT_APP_KEY = str_value;
					}
					else if(str_name.equals("wechat_mchid")) {
						WECHAT_MCH_ID = str_value;
					}
					else if(str_name.equals("channel_app_id")) {
						CHANNEL_APP_ID = str_value;
					}
					else if(str_name.equals("channel_app_key")) {
						CHANNEL_APP_KEY = str_value;
					}
					else if(str_name.equals("channel_pay_id")) {
						CHANNEL_PAY_ID = str_value;
					}
					else if(str_name.equals("channel_pay_key")) {
						CHANNEL_PAY_KEY = str_value;
					}
				}
			}
			catch(Exception e) {
				// Parse failures are only logged; setup below still runs with whatever values were
				// read.
				e.printStackTrace();
			}
			mHandler = new Cocos2dxChannelHandler();
			mPlugins = new BKPluginsSDK();
			// init_wechat uses the WeChat fields read above, so it has to follow the parse.
			mPlugins.init(this,this);
			mPlugins.init_wechat(WECHAT_APP_ID,WECHAT_MCH_ID,WECHAT_APP_KEY);
            mBatteryReceiver = new BatteryReceiver();
			// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
			// at once, not only on later changes.
			registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    @Override
    public void onBackPressed() {
    	 super.onBackPressed();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // The helper's resume and pause hooks follow visibility through onStart and onStop, not
        // onResume and onPause.
        Cocos2dxHelper.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Cocos2dxHelper.onPause();
    }
    
    @Override 
    protected void onResume() {
    	super.onResume();
		// mPlugins is null on any instance that did not claim mActivity.
		if(mPlugins != null) {
			mPlugins.resume();
		}
	}

	@Override 
    protected void onPause() {
    	super.onPause();
	}

	@Override 
	protected void onDestroy() {
	    if(mBatteryReceiver != null) {
            unregisterReceiver(mBatteryReceiver);
        }

        // An instance that does not own mActivity must leave the shared statics alone, or it would
        // detach the owner.
        if(mActivity == this) {
            mActivity =  null;
            mInited = false;
        }
		super.onDestroy();
	}
    
    @Override
    public void showDialog(String pTitle, String pMessage) {
		// The msg.what codes and the map keys form the contract with Cocos2dxChannelHandler;
		// changing one side alone breaks the request.
		HashMap<String,String> param_detail = new HashMap<String,String>();
		param_detail.put("title",pTitle);
		param_detail.put("message",pMessage);
    	Message msg = new Message();
    	msg.what = 1;
        msg.obj = param_detail;
    	mHandler.sendMessage(msg);
    }

    @Override
    public void showEditTextDialog(String pTitle, String pContent, int pInputMode, int pInputFlag, int pReturnType, int pMaxLength) {
        Message msg = new Message();
        msg.what = 2;
        // EditBoxMessage carries all six input settings as a single object.
        msg.obj = new Cocos2dxHandler.EditBoxMessage(pTitle, pContent, pInputMode, pInputFlag, pReturnType, pMaxLength);
        mHandler.sendMessage(msg);
    }

    @Override
    public void runOnGLThread(final Runnable pRunnable) {
    	// Requires init() to have run; before that, mGLSurfaceView is null.
    	mGLSurfaceView.queueEvent(pRunnable);
    }

	//show messagebox
	@Override
	public void show_messagebox(String str_title, String str_message,int int_type) {
		HashMap<String,String> param_detail = new HashMap<String,String>();
		param_detail.put("title",str_title);
		param_detail.put("message",str_message);
		param_detail.put("type",String.valueOf(int_type));
    	Message msg = new Message();
    	msg.what = 3;
        msg.obj = param_detail;
    	mHandler.sendMessage(msg);
	}

	//open url
	@Override
	public void open_url(String str_url) {
		// The check is case-sensitive. A URL ending in .apk goes straight to the plugin installer,
		// while one ending in .APK is posted to the handler like any other URL.
		if(str_url.endsWith(".apk")) {
			mPlugins.install(str_url);
		}
		else{
			Message msg = new Message();
			msg.what = 4;
			msg.obj = str_url;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void run_url(String str_url) {
        Message msg = new Message();
        msg.what = 9;
        msg.obj = str_url;
        mHandler.sendMessage(msg);
	}

	//show url
	@Override
	public void show_url(String str_url) {
		// Uses the same .apk split as open_url, but other URLs get a different message code.
		if(str_url.endsWith(".apk")) {
			mPlugins.install(str_url);
		}
		else {
			Message msg = new Message();
			msg.what = 5;
			msg.obj = str_url;
			mHandler.sendMessage(msg);
		}
	}

    //create custom image
    @Override
    public void create_custom_image(int int_width, int int_height) {
        // The first argument to create_image is fixed at 0 here.
        mPlugins.create_image(0,int_width,int_height);
    }

    @Override
    public void send_sms(String str_phone, String str_text) {
        mPlugins.send_sms(str_phone,str_text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)  {
        // Native callbacks fire only once the native library is loaded; otherwise the result is
        // dropped. resultCode is not consulted for these three codes.
        if(requestCode == RETURN_RUN_URL) {
			if(Cocos2dxHandler.mSoLoaded) {
				Cocos2dxHelper.nativerunurlcallback(0);
			}
		}
		else if(requestCode == RETURN_ALIPAY_H5) {
        	if(Cocos2dxHandler.mSoLoaded) {
				Cocos2dxHelper.nativealipaycallback("success");
			}
		}
		else if(requestCode == RETURN_WECHAT_H5) {
        	if(Cocos2dxHandler.mSoLoaded) {
				Cocos2dxHelper.nativeweixinpaycallback("success");
			}
		}
		else{
			// Any other request code, including those used by subclasses, is passed to the plugin
			// SDK.
			mPlugins.activity_result(requestCode,resultCode,data);
		}
    }

    @SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		mPlugins.permission_result(requestCode,permissions,grantResults);
	}

	//alipay pay
	@Override
	public void pay_alipay(String str_order_id, String str_product_id, String str_product_name, String str_price, String str_user_id, String str_param) {
		// Uses the same six-field map as pay_weixinpay and channel_pay; only the message code
		// differs.
		HashMap<String,String> param_detail = new HashMap<String,String>();
		param_detail.put("orderid",str_order_id);
		param_detail.put("product_id",str_product_id);
		param_detail.put("product_name",str_product_name);
		param_detail.put("price",str_price);
		param_detail.put("userid",str_user_id);
		param_detail.put("param",str_param);
    	Message msg = new Message();
    	msg.what = 24;
        msg.obj = param_detail;
    	mHandler.sendMessage(msg);
    }

	//weixin pay
	@Override
	public void pay_weixinpay(String str_order_id, String str_product_id, String str_product_name, String str_price, String str_user_id, String str_param) {
		HashMap<String,String> param_detail = new HashMap<String,String>();
		param_detail.put("orderid",str_order_id);
		param_detail.put("product_id",str_product_id);
		param_detail.put("product_name",str_product_name);
		param_detail.put("price",str_price);
		param_detail.put("userid",str_user_id);
		param_detail.put("param",str_param);
    	Message msg = new Message();
    	msg.what = 25;
        msg.obj = param_detail;
    	mHandler.sendMessage(msg);
    }

	@Override
	public int start_audio_record() {
		// A direct synchronous call, unlike the posted requests; the plugin's value is returned to
		// the caller as is.
		return mPlugins.start_audio_record();
	}

	@Override
	public String finish_audio_record(int int_channel) {
		return mPlugins.finish_audio_record(int_channel);
	}

	//umeng init
	@Override
	public void umeng_init(String str_user_id,String str_mask) {
		HashMap<String,String> param_detail = new HashMap<String,String>();
		param_detail.put("userid",str_user_id);
		param_detail.put("mask",str_mask);
    	Message msg = new Message();
    	msg.what = 26;
        msg.obj = param_detail;
    	mHandler.sendMessage(msg);
	}

	@Override
    public boolean get_install_plugin() {
        // True when the plugin version is 1 or higher; a version of 0, for example, gives false.
        return mPlugins.get_plugins_version() >= 1;
    }

    @Override
    public boolean wechat_login() {
        Message msg = new Message();
        msg.what = 14;
        mHandler.sendMessage(msg);
        // Returns true once the message is queued; the login outcome is not reported here.
        return true;
    }

    @Override
    public boolean share_wechat(String str_title, String str_message,String str_icon,String str_url,int int_type) {
        HashMap<String,String> param_detail = new HashMap<String,String>();
        param_detail.put("title",str_title);
        param_detail.put("message",str_message);
        param_detail.put("icon",str_icon);
        param_detail.put("url",str_url);
        // Any nonzero type maps to "1"; for example, 2 becomes "1".
        if(int_type == 0) {
            param_detail.put("type","0");
        }
        else{
            param_detail.put("type","1");
        }
        Message msg = new Message();
        msg.what = 12;
        msg.obj = param_detail;
        mHandler.sendMessage(msg);
        return true;
    }

    @Override
    public boolean launch_wechat_program(String str_username, String str_path) {
        HashMap<String,String> param_detail = new HashMap<String,String>();
        param_detail.put("username",str_username);
        param_detail.put("path",str_path);
        Message msg = new Message();
        msg.what = 11;
        msg.obj = param_detail;
        mHandler.sendMessage(msg);
        return true;
    }

    @Override
    public boolean set_copy_string(String str_detail) {
        // Returns true without checking the plugin call.
        mPlugins.set_clipboard_data(str_detail);
        return true;
    }

    @Override
    public String get_copy_string() {
        return mPlugins.get_clipboard_data();
    }

    @Override
    public boolean share_wechat_image(String str_icon,int int_type) {
        Message msg = new Message();
        msg.what = 13;
        msg.obj = str_icon;
        // The share type travels in arg1 rather than in a map.
        msg.arg1 = int_type;
        mHandler.sendMessage(msg);
        return true;
    }

    @Override
    public boolean share_wechat_program(String str_title, String str_message, String str_url, String str_image, String str_username, String str_path) {
        HashMap<String,String> param_detail = new HashMap<String,String>();
        param_detail.put("title",str_title);
        param_detail.put("message",str_message);
        param_detail.put("url",str_url);
        param_detail.put("image",str_image);
        param_detail.put("username",str_username);
        param_detail.put("path",str_path);
        Message msg = new Message();
        msg.what = 19;
        msg.obj = param_detail;
        mHandler.sendMessage(msg);
        return true;
    }

	//channel pay
	@Override
	public void channel_pay(String str_order_id, String str_product_id, String str_product_name, String str_price, String str_user_id, String str_param) {
		HashMap<String,String> param_detail = new HashMap<String,String>();
		param_detail.put("orderid",str_order_id);
		param_detail.put("product_id",str_product_id);
		param_detail.put("product_name",str_product_name);
		param_detail.put("price",str_price);
		param_detail.put("userid",str_user_id);
		param_detail.put("param",str_param);
		Message msg = new Message();
		msg.what = 15;
		msg.obj = param_detail;
		mHandler.sendMessage(msg);
	}

	//channel init
	@Override
	public void channel_init() {
		Message msg = new Message();
		msg.what = 16;
		// These three channel requests carry no payload, only the message code.
		msg.obj = null;
		mHandler.sendMessage(msg);
	}

	//channel login
	@Override
	public void channel_login() {
		Message msg = new Message();
		msg.what = 17;
		msg.obj = null;
		mHandler.sendMessage(msg);
	}

	//channel logout
	@Override
	public void channel_logout() {
		Message msg = new Message();
		msg.what = 18;
		msg.obj = null;
		mHandler.sendMessage(msg);
	}

    /**
     * Builds the content view: a full-screen FrameLayout holding the edit text and the GL surface
     * view, which is added after it and so draws on top. onCreate here does not call this method,
     * so it has to be called separately before any GL or view use.
     */
    public void init() {
		// Init frame layout            
		ViewGroup.LayoutParams framelayout_params =
			new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
									   ViewGroup.LayoutParams.MATCH_PARENT);
		FrameLayout framelayout = new FrameLayout(this);
		framelayout.setLayoutParams(framelayout_params);

		// Init edit text layout            
		ViewGroup.LayoutParams edittext_layout_params =
			new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
									   ViewGroup.LayoutParams.WRAP_CONTENT);
		Cocos2dxEditText edittext = new Cocos2dxEditText(this);
		edittext.setLayoutParams(edittext_layout_params);

		// Add to frame layout            
		framelayout.addView(edittext);

		// Cocos2dxGLSurfaceView        
		mGLSurfaceView = this.onCreateView();

		// GL surface view attached to the frame layout
		framelayout.addView(this.mGLSurfaceView);

		// Emulators get an explicit RGBA8888 config with a 16-bit depth buffer
		if(isAndroidEmulator()) {
			// The config chooser is set before the renderer is attached below.
			mGLSurfaceView.setEGLConfigChooser(8 , 8, 8, 8, 16, 0);
		}
		mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
		mGLSurfaceView.setCocos2dxEditText(edittext);
		setContentView(framelayout);

		// Helper initialisation runs only after the view and renderer exist.
		Cocos2dxHelper.init(this);

        mInited = true;
	}
	
	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	private static final boolean isAndroidEmulator() {
		boolean bret = false;

		String product = Build.PRODUCT;
		if(product != null){
			// A PRODUCT such as "sdk_gphone_x86" contains "sdk_" and counts as an emulator; a null
			// PRODUCT counts as a device.
			if((product.equals("sdk"))||(product.contains("_sdk"))||(product.contains("sdk_"))){
				bret = true;
			}
		}

		return bret;
	}
}
