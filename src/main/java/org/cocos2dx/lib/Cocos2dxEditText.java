/*
 * A plain EditText subclass whose only constructor passes the context through.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.EditText;

public class Cocos2dxEditText extends EditText {
	public Cocos2dxEditText(final Context context) {
		super(context);
	}
}
