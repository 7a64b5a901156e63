/*
 * Runs once per process at startup. It reads the Umeng settings from assets/config.xml and
 * initialises Umeng analytics and push in every process. Only in the main process does it set up
 * Bugly crash reporting, tagged with a stored user id. mAppContext is assigned only in the main
 * process and stays null elsewhere. isMainProcess decides this by matching the current pid against
 * the running-process list.
 */
package org.cocos2dx.lib;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Cocos2dxApplication extends Application {
	public static Context mAppContext = null;
	public static String UMENG_APP_KEY = "";
	public static String UMENG_CHANNEL = "";
	public static String UMENG_MESSAGE_SECRET = "";

    @Override
    public void onCreate() {
        super.onCreate();
        try{
            DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
            DocumentBuilder doc_builder = dbfac.newDocumentBuilder();
            InputStream config_stream = getAssets().open("config.xml");
            Document doc = doc_builder.parse(config_stream);
            config_stream.close();
            // Only the three umeng_ names are used; other config entries are skipped. An element
            // missing an attribute throws, and the catch below ends the loop.
            NodeList EntList = doc.getElementsByTagName("config");
            for (int i = 0; i < EntList.getLength(); i++) {
                Node the_node_item = EntList.item(i);
                String str_name = the_node_item.getAttributes().getNamedItem("name").getNodeValue();
                String str_value = the_node_item.getAttributes().getNamedItem("value").getNodeValue();
                if(str_name.equals("umeng_appkey")) {
                    UMENG_APP_KEY = str_value;
                }
                else if(str_name.equals("umeng_channel")) {
                    UMENG_CHANNEL = str_value;
                }
                else if(str_name.equals("umeng_message_secret")) {
                	UMENG_MESSAGE_SECRET = str_value;
				}
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        //umeng
        UMConfigure.init(this, UMENG_APP_KEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
		PushAgent.getInstance(this).setNotificaitonOnForeground(false);
        PushAgent.getInstance(this).setNotificationPlaySound(0);
		// Both registration outcomes are ignored, so a failed push registration goes unreported.
		PushAgent.getInstance(this).register(new IUmengRegisterCallback() {

			@Override
			public void onSuccess(String deviceToken) {
			}

			@Override
			public void onFailure(String s, String s1) {
			}
		});
        //Bugly
        if(isMainProcess()) {
            String userid = "";
            try {
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("bpdata", Context.MODE_PRIVATE);
                // The user id comes from the "bpdata" preferences; an empty or unreadable value
                // leaves the crash-report user unset.
                userid = sharedPreferences.getString("userid","");
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            mAppContext = getApplicationContext();
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mAppContext);
            // The package name is used as the reporting channel.
            strategy.setAppChannel(mAppContext.getPackageName());  //设置渠道
            strategy.setUploadProcess(true);// 设置是否为上报进程
            CrashReport.initCrashReport(mAppContext,"YOUR_BUGLY_APP_ID",false,strategy);
            if(!userid.isEmpty()) {
                CrashReport.setUserId(userid);
            }
        }
    }

    /**
     * Finds the process whose pid matches this one and compares its name, ignoring case, with the
     * package name. With no pid match the name stays empty and the result is false. If the system
     * returns no process list, the method assumes the main process and returns true.
     */
    public boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationContext().getPackageName();
        if (processInfos != null) {
            String str_curr_process_name = "";
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == android.os.Process.myPid()) {
                    if(info.processName != null) {
                        str_curr_process_name = info.processName;
                        break;
                    }
                }
            }
            return str_curr_process_name.equalsIgnoreCase(mainProcessName);
        }
        return true;
    }
}
