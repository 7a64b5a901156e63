/*
 * A GL surface view that asks for an OpenGL ES 2.0 context and takes a Cocos2dx renderer and edit
 * text from the activity.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private Cocos2dxEditText mCocos2dxEditText;

	public Cocos2dxGLSurfaceView(final Context context) {
		super(context);
		// GLSurfaceView requires the client version before setRenderer, so this must stay in the
		// constructor.
		this.setEGLContextClientVersion(2);
	}

	public void setCocos2dxRenderer(final Cocos2dxRenderer renderer) {
		this.setRenderer(renderer);
	}

	public void setCocos2dxEditText(final Cocos2dxEditText pCocos2dxEditText) {
		this.mCocos2dxEditText = pCocos2dxEditText;
	}
}
