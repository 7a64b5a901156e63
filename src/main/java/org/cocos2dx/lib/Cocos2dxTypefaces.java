/*
 * Returns a Typeface for a font name and caches it in a static map, so each name is created once
 * and the same object is reused afterwards.
 */
package org.cocos2dx.lib;

import android.graphics.Typeface;

import java.util.HashMap;

public class Cocos2dxTypefaces {

	// ===========================================================
	// Fields
	// ===========================================================

	private static final HashMap<String, Typeface> sTypefaceCache = new HashMap<String, Typeface>();

	// ===========================================================
	// Methods
	// ===========================================================

	public static synchronized Typeface get(final String pAssetName) {
	
		Typeface t = null;
		
		// pAssetName must be non-null. Names starting with "/" are read as absolute file paths and
		// all others as paths in the app's assets. The method is synchronized, so two threads
		// cannot create and store the same font twice.
		if (!sTypefaceCache.containsKey(pAssetName)) {
			
			if (pAssetName.startsWith("/"))
			{
				t = Typeface.createFromFile(pAssetName);
			}
			else
			{
				t = Typeface.createFromAsset(Cocos2dxApplication.mAppContext.getAssets(),pAssetName);
			}
			
			sTypefaceCache.put(pAssetName, t);
		}
		
		return sTypefaceCache.get(pAssetName);
	}
}
