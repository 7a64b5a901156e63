// Stand-in for the plugins SDK (the maker's, not served): a small working replacement.
package cn.bookse.ui;

import android.app.Activity;

public class BPActivity extends Activity {
}
