package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// The game's renderer lives in the native library: each GL callback is handed on to it.
public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
	@Override
	public void onSurfaceCreated(final GL10 pGL10, final EGLConfig pEGLConfig) {
		// Called on the GL thread each time a new EGL context is created, including after context
		// loss.
		Cocos2dxRenderer.nativeInit();
	}

	@Override
	public void onSurfaceChanged(final GL10 pGL10, final int pWidth, final int pHeight) {
		Cocos2dxRenderer.nativeOnSurfaceChanged(pWidth, pHeight);
	}

	@Override
	public void onDrawFrame(final GL10 pGL10) {
		// Called once per frame on the same thread.
		Cocos2dxRenderer.nativeRender();
	}

	private static native void nativeInit();

	private static native void nativeOnSurfaceChanged(final int pWidth, final int pHeight);

	private static native void nativeRender();
}
