// Stand-in for AndEngine (GLES2 branch): asks for the camera's ratio; the stand-in's view simply
// fills the window, and touches are scaled from the view's size.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
