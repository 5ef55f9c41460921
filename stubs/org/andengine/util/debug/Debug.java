// Stand-in for AndEngine (GLES2 branch): error logging through android.util.Log.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {

	private static final String TAG = "AndEngine";

	public static void e(final String pMessage) {
		Log.e(TAG, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, "Exception", pThrowable);
	}
}
