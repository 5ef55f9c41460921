// Stand-in for AndEngine (GLES2 branch).
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
