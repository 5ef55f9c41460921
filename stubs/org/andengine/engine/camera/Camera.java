// Stand-in for AndEngine (GLES2 branch): the game's fixed view of the world, with its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {

	private final float mXMin, mYMin, mWidth, mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}

	/** Takes a point of a surface of the given size into the camera's coordinates. */
	public float[] convertSurfaceToSceneCoordinates(final float pX, final float pY, final int pSurfaceWidth, final int pSurfaceHeight) {
		return new float[] { mXMin + pX * mWidth / pSurfaceWidth, mYMin + pY * mHeight / pSurfaceHeight };
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
