// Stand-in for AndEngine (GLES2 branch): an entity that saves the screen as a PNG at the next frame.
// There is no renderer, so the picture is blank, of the size asked for.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {

	private int mCaptureWidth, mCaptureHeight;
	private String mFilePath;
	private IScreenCaptureCallback mScreenCaptureCallback;

	public void capture(final int pCaptureX, final int pCaptureY, final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		mCaptureWidth = pCaptureWidth;
		mCaptureHeight = pCaptureHeight;
		mFilePath = pFilePath;
		mScreenCaptureCallback = pScreenCaptureCallback;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mScreenCaptureCallback != null) {
			final IScreenCaptureCallback callback = mScreenCaptureCallback;
			mScreenCaptureCallback = null;
			try {
				final FileOutputStream out = new FileOutputStream(mFilePath);
				try {
					Bitmap.createBitmap(mCaptureWidth, mCaptureHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
				} finally {
					out.close();
				}
			} catch (final Exception e) {
				callback.onScreenCaptureFailed(mFilePath, e);
				return;
			}
			callback.onScreenCaptured(mFilePath);
		}
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
