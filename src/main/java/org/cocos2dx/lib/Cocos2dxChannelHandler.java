/*
 * Answers the native game layer's payment, init, login, logout and progress requests. Each method
 * takes a Message and replies through a Cocos2dxHelper callback with a status string or code. The
 * WeChat and Alipay native routes report failure at once, while the Heepay routes pass the
 * message's JSON string to HeepayPlugin. Channel payment, init and login run through HMSAgent, so
 * their results arrive later in handler callbacks rather than as return values. Login stores the
 * player's signed fields in static strings, then queries certification status before it sends them
 * all as one JSON string.
 */
package org.cocos2dx.lib;

import android.os.Message;
import android.widget.ProgressBar;

import cn.bookse.ui.Dialog.BPMessageDialog;
import cn.bookse.ui.Dialog.OnBtnClickListener;

import com.heepay.plugin.api.HeepayPlugin;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.game.handler.GetCertificationInfoHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationIntentHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.PlayerCertificationInfo;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.util.HashMap;

public class Cocos2dxChannelHandler extends Cocos2dxHandler{
	
	/**
	 * These static fields are filled by channel_login after an authenticated login and are joined
	 * into its JSON reply. They stay empty until then and are shared by every instance.
	 */
	public static String sstr_huawei_appid = "";
	public static String sstr_huawei_cpid = "";
	public static String sstr_huawei_level = "";
	public static String sstr_huawei_playerid = "";
	public static String sstr_huawei_ts = "";
	public static String sstr_huawei_authsign = "";
	/**
	 * This field holds "0", "1" or "2" from the certification query, and that query resets it to
	 * "0" every time it runs.
	 */
	public static String sstr_huawei_adault = "";
	
	/*===========================================================================================
	以下为渠道商的方法可1对1继承
	=============================================================================================*/
	
	@Override
	public int method_ali_pay()
	{
		return 6;
	}
	
	@Override
	public int method_wechat_pay()
	{
		return 14;
	}
	
	@Override
	public void weixin_pay_native(Message msg)
	{
		// Reports "fail" straight away without reading msg.
		Cocos2dxHelper.nativeweixinpaycallback("fail");
	}
	
	@Override
	public void weixin_pay_heepay(Message msg)
	{
		// msg.obj must be the order's JSON string, and any other type makes this cast throw
		// ClassCastException.
		String str_jsondata = (String) msg.obj;
		// 去调用汇元处理代码
		HeepayPlugin.pay(Cocos2dxActivity.mActivity, str_jsondata);
	}
	
	@Override
	public void ali_pay_native(Message msg)
	{
		// 支付宝
		Cocos2dxHelper.nativealipaycallback("fail");
	}
	
	@Override
	public void ali_pay_heepay(Message msg)
	{
		String str_jsondata = (String) msg.obj;
		HeepayPlugin.pay(Cocos2dxActivity.mActivity, str_jsondata);
	}
	
	@Override
	public void channel_pay(Message msg)
	{
		// 华为渠道支付
		HashMap<String, String> hashmap_payparams = (HashMap<String, String>) msg.obj;
		// msg.obj must be a HashMap with the keys orderid, product_name and price. A missing key
		// yields null, and a missing price then becomes the amount "null.00".
		String str_orderid = hashmap_payparams.get("orderid");				//游戏服务器传进来的唯一订单号
		String str_productname = hashmap_payparams.get("product_name");		//游戏服务器传进来的产品名称
		String str_price = hashmap_payparams.get("price");					//游戏服务器传进来的产品单价，不带小数点
		// The price comes as whole yuan with no decimal point, so "6" becomes "6.00".
		String str_price_yuan = str_price + ".00";
		
		PayReq req = new PayReq();
		req.productName = str_productname;		// 商品名称
		req.productDesc = str_productname;		// 商品描述
		req.merchantId = Cocos2dxActivity.CHANNEL_PAY_ID;		// 支付产品ID
		req.applicationID = Cocos2dxActivity.CHANNEL_APP_ID;		// 应用ID
		req.amount = str_price_yuan;  			// 支付金额	单位元
		req.requestId = str_orderid;			// 商户侧请求流水号
		req.country = "CN";						// "CN"
		req.currency = "CNY";					// "CNY"
		req.sdkChannel = 1;
		req.urlVer = "1";
		req.merchantName = "示例游戏工作室";
		req.serviceCatalog = "X6";		    	// "X6"代表虚拟商品
		req.extReserved = "huawei";  			// 商户自定义信息
		
		// The signature is computed from the request as filled in above, so a field set after this
		// line would not be covered by it.
		req.sign = PaySignUtil.calculateSignString(req, Cocos2dxActivity.CHANNEL_PAY_KEY);

		// The result arrives asynchronously. Only retCode 0 reports "success", and every other
		// code reports "fail".
		HMSAgent.Pay.pay(req, new PayHandler()
		{
			@Override
			public void onResult(int retCode, PayResultInfo payInfo) {
				if (retCode == 0) {
					Cocos2dxHelper.nativechannelpaycallback("success");
				}
				else
				{
					Cocos2dxHelper.nativechannelpaycallback("fail");
				}
			}
		});
	}

	@Override
	public void channel_init(Message msg)
	{
        // Maps the certification result to "0" when the query fails, the status code is non-zero
        // or the player is not certified. It maps to "1" for a minor and "2" for an adult.
        HMSAgent.Game.getCertificationInfo(new GetCertificationInfoHandler() {
            @Override
            public void onResult(int resultCode, PlayerCertificationInfo certificationInfo) {

            	String str_adault = "0";
            	
                // ResultCode为0且certificationInfo不为空，表示成功获取游戏认证信息   
                if (resultCode == 0 && certificationInfo != null) {

                    int status = certificationInfo.getStatus().getStatusCode();
                    if (status == 0) {
                       //成功代表完成了华为的防沉迷认证，应用同时还需要按照防沉迷规则接入应用自己的防沉迷系统
                        
                        if (certificationInfo.hasAdault() == -1) {
                       	 	str_adault = "0";	//防沉迷认证，未认证
                        } else if (certificationInfo.hasAdault() == 0) {
                       	 	str_adault = "1";	//防沉迷认证，未成年
                        } else {
                       	 	str_adault = "2";	//防沉迷认证，成年
                        }
                    }
                }
                
                // On "0", the real-name screen is opened with RETURN_CHANNEL_REALNAME as its
                // request code, and no init callback is sent from here. If the intent cannot be
                // obtained, init reports "0" directly.
                if (str_adault.equals("0")) {
                    HMSAgent.Game.getCertificationIntent(new GetCertificationIntentHandler() {
                        @Override
                        public void onResult(int resultCode, CertificateIntentResult result) {
                            if (resultCode == 0 && result != null) {
                                // 打开华为实名认证界面
                                Cocos2dxActivity.mActivity.startActivityForResult(result.getCertificationIntent(), Cocos2dxChannelActivity.RETURN_CHANNEL_REALNAME);
                            } else {
                                Cocos2dxHelper.nativechannelinitcallback(0, "0");
                            }
                        }
                    });
                } else {
					// Certified players skip that screen and get their minor or adult flag at
					// once, with code 0.
					Cocos2dxHelper.nativechannelinitcallback(0, str_adault);
                }
            }
        });

	}

	@Override
	public void channel_login(Message msg)
	{
		HMSAgent.Game.login(new LoginHandler()
		{

			@Override
			public void onResult(int retCode, GameUserData gameUserData)
			{

				// The reply uses code 1 with "fail" for failure and code 0 with the JSON string
				// for success.
				if (retCode == 0)
				{
					if (gameUserData == null)
					{
						// 登录失败
						Cocos2dxHelper.nativechannellogincallback(1, "fail");
					}
					else
					{
						// The player fields are stored and the certification query runs only when
						// getIsAuth returns 1.
						if (gameUserData.getIsAuth() == 1)
						{
							sstr_huawei_appid = Cocos2dxActivity.CHANNEL_APP_ID;
							sstr_huawei_cpid = Cocos2dxActivity.CHANNEL_PAY_ID;
							sstr_huawei_level = String.valueOf(gameUserData.getPlayerLevel());
					       	sstr_huawei_playerid = gameUserData.getPlayerId();
					       	sstr_huawei_ts = gameUserData.getTs();
					       	sstr_huawei_authsign = gameUserData.getGameAuthSign();

					       HMSAgent.Game.getCertificationInfo(new GetCertificationInfoHandler() {
					           @Override
					           public void onResult(int resultCode, PlayerCertificationInfo certificationInfo) {

					           	// The reset comes first, so a failed or non-zero query sends "0"
					           	// instead of a value left from an earlier login.
					           	sstr_huawei_adault = "0";
					           	
					               // ResultCode为0且certificationInfo不为空，表示成功获取游戏认证信息   
					               if (resultCode == 0 && certificationInfo != null) {

					                   int status = certificationInfo.getStatus().getStatusCode();
					                   if (status == 0) {
					                      //成功代表完成了华为的防沉迷认证，应用同时还需要按照防沉迷规则接入应用自己的防沉迷系统
					                       
					                       if (certificationInfo.hasAdault() == -1) {
					                      	 	sstr_huawei_adault = "0";	//防沉迷认证，未认证
					                       } else if (certificationInfo.hasAdault() == 0) {
					                      	 	sstr_huawei_adault = "1";	//防沉迷认证，未成年
					                       } else {
					                      	 	sstr_huawei_adault = "2";	//防沉迷认证，成年
					                       }
					                   }
					               }
									// The JSON carries the keys appid, cpid, level, uid, ts, sign
									// and adault, with the values inserted unescaped. For example,
									// a player level of 3 gives "level":"3".
									String str_data = String.format("{\"appid\":\"%s\",\"cpid\":\"%s\",\"level\":\"%s\",\"uid\":\"%s\",\"ts\":\"%s\",\"sign\":\"%s\",\"adault\":\"%s\"}", sstr_huawei_appid, sstr_huawei_cpid, sstr_huawei_level, sstr_huawei_playerid, sstr_huawei_ts, sstr_huawei_authsign, sstr_huawei_adault);
									Cocos2dxHelper.nativechannellogincallback(0, str_data);
					           }
					       });
						}
					}
					
				}
				else
				{
					// 登录失败
					Cocos2dxHelper.nativechannellogincallback(1, "fail");
				}
			}

			@Override
			public void onChange() 
			{
				// 切换后再重新登录
				Message upmsg = new Message();
				// Posts what 17 with no payload to this same handler, so it is handled later on
				// the handler's looper rather than inside the HMS callback.
				upmsg.what = 17;
				upmsg.obj = null;
				Cocos2dxChannelHandler.this.sendMessage(upmsg);
			}
		}, 1);
	}

	@Override
	public void channel_logout(Message msg)
	{
		final BPMessageDialog dialog = new BPMessageDialog(Cocos2dxActivity.mActivity);
		// Touching outside or pressing back cannot close the dialog, so only the two buttons end
		// it. The listeners are passed in the same order as the button texts.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.title("提示");
		dialog.content("是否确定要退出游戏?");
		dialog.style(1);
		dialog.btnNum(2);
		dialog.titleTextSize(23);
		dialog.widthScale(0.5f);
		dialog.heightScale(0.5f);
		dialog.btnText("确定","取消");
		dialog.show();
		dialog.setOnBtnClickListener(new OnBtnClickListener()
		{
			@Override
			public void onBtnClick()
			{
				dialog.dismiss();
				// Only the confirm choice reports logout success with code 0. Cancel just closes
				// the dialog and sends no callback.
				Cocos2dxHelper.nativechannellogoutcallback(0, "success");
			}

		}, new OnBtnClickListener()
		{
			@Override
			public void onBtnClick()
			{
				dialog.dismiss();
			}

		});
	}

	/*===========================================================================================
	【特殊】可以什么都不写
	=======================================【特殊代码段开始】====================================*/
	@Override
	public void so_update_progress(Message msg)
	{
		// 贝普更新用这个，其他渠道不要管
		if (Cocos2dxActivity.mActivity != null)
		{
			ProgressBar the_progressbar = Cocos2dxActivity.mActivity.findViewById(org.cocos2dx.GouJi.huawei.R.id.bp_download_progress);
			if (the_progressbar != null)
			{
				// msg.arg1 is the progress value. Nothing happens when the activity or the
				// progress view is missing.
				the_progressbar.setProgress(msg.arg1);
			}
		}
	}
	/*=======================================【特殊代码段结束】====================================*/
	
}
