/*
 * Hosts the cocos2d-x game view and, on a first launch, starts push, requests the phone-state
 * permission, connects the HMS agent and checks for updates. Channel plugin results (pay, auth,
 * share, image, permission) go to native callbacks on Cocos2dxHelper or to mHandler. If mActivity
 * is already set, a new instance passes its intent to that one and finishes.
 */
package org.cocos2dx.GouJi.huawei;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.umeng.message.PushAgent;

import org.cocos2dx.lib.Cocos2dxChannelActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class GameClient extends Cocos2dxChannelActivity{
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        if(mActivity != null)
        {
        	// An instance is already running: hand the intent over to it and close
        	super.onCreate(savedInstanceState);
        	
        	// The running instance handles the intent before adopting it as its own, the same
        	// order as in onNewIntent.
        	mActivity.mPlugins.handle_message(getIntent());
        	mActivity.setIntent(getIntent());
        	finish();
        }
        else
        {
	        super.onCreate(savedInstanceState);
	
	        setContentView(R.layout.bp_game_layout); // Set cocos2d-x view layout.
	
	        PushAgent.getInstance(this).onAppStart();
			String[] str_permissions = {
				"android.permission.READ_PHONE_STATE"
			};
			mPlugins.request_permissions(null,str_permissions);

			// Both handlers ignore their result codes.
			HMSAgent.connect(this, new ConnectHandler() {
				@Override
				public void onConnect(int rst) {
				}
			});

			HMSAgent.checkUpdate(this, new CheckUpdateHandler() {
				@Override
				public void onResult(int rst) {
				}
			});
        }		
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits: RGB565 with no alpha, a
        // 16-bit depth buffer and an 8-bit stencil.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPlugins.handle_message(intent);
        setIntent(intent);
    }
	
    @Override
    protected  void onResume() {
        super.onResume();
    }
	
    @Override
    protected void onPause() {
        super.onPause();
    }

	@Override
	public void on_permission_ret(int ret)
	{
		Message msg = new Message();
		// ret is not forwarded; only a message with what 27 reaches mHandler.
		msg.what = 27;
		mHandler.sendMessage(msg);
	}
    @Override
    public void on_pay_ret(int payway, int ret, String msg) {
        // payway 1 goes to the weixin callback; any other value, such as 2, goes to the alipay
        // one, and ret is dropped.
        if(payway == 1)
        {
            Cocos2dxHelper.nativeweixinpaycallback(msg);
        }
        else
        {
            Cocos2dxHelper.nativealipaycallback(msg);
        }
        
    }
    
    @Override
    public void on_auth_ret(int ret, String errinfo, String code) {
        // errinfo is not forwarded.
        Cocos2dxHelper.nativewechatlogincallback(ret, code);
    }
    
    @Override
    public void onPointerCaptureChanged(boolean hasCapture){
        
    }

    @Override
    public void on_share_ret(int ret, String msg) {
        Cocos2dxHelper.nativesharewechatcallback(ret, msg);
    }

    @Override
    public void on_create_image_ret(int ret, String path)
    {
        // An empty path reports status 1 with an empty string; "a.png" reports (0, "a.png").
        if(path.isEmpty())
            Cocos2dxHelper.nativecreatecustomimagecallback(1,"");
        else
            Cocos2dxHelper.nativecreatecustomimagecallback(0, path);
    }
}
