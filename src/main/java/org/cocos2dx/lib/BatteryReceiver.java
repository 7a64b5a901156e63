/*
 * Turns each battery broadcast into a whole-number percentage and stores it in the activity's
 * shared static field.
 */
package org.cocos2dx.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Integer division drops the fraction, so level 30 on scale 200 gives 15.
		Cocos2dxActivity.mCurrBattery = level * 100 / scale;
	}
}
