// Stand-in for the Heepay pay SDK (billing, not served): its pay screen answers unpaid.
package com.heepay.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HeepayPlugin {
    // The result code that the pay screen answers with
    public static final int RESULT_PAY = 4128;
    public static final int REQUEST_PAY = 4127;
    // Only a test's own call sets it: the pay screen then answers paid
    public static boolean sPaid = false;

    public static void pay(Activity activity, String json) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("json", json), REQUEST_PAY);
    }

    public static class PayActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent data = new Intent();
            data.putExtra("respCode", sPaid ? "1" : "-1");
            data.putExtra("respMessage", sPaid ? "paid" : "unpaid");
            setResult(RESULT_PAY, data);
            finish();
        }
    }
}
