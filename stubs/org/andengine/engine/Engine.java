// Stand-in for AndEngine (GLES2 branch): runs the game once a frame, from a Handler on Android's
// main looper with the time passed taken from SystemClock, and hands the view's touches to the
// camera's HUD, then to the current scene. There is no renderer.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {

	private static final long FRAME_MILLISECONDS = 16;

	private final Camera mCamera;
	private final MusicManager mMusicManager = new MusicManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	/**
	 * Frames run on Android's main thread here, whereas AndEngine updates on its own update
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			mHandler.postDelayed(this, FRAME_MILLISECONDS);
			onUpdate(secondsElapsed);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	/** The runnable runs at the next update, before the scene's. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float[] point = mCamera.convertSurfaceToSceneCoordinates(pMotionEvent.getX(), pMotionEvent.getY(), pView.getWidth(), pView.getHeight());
		final TouchEvent touchEvent = new TouchEvent(point[0], point[1], pMotionEvent.getActionMasked());
		if (mCamera.getHUD() == null || !mCamera.getHUD().onSceneTouchEvent(touchEvent)) {
			if (mScene != null) {
				mScene.onSceneTouchEvent(touchEvent);
			}
		}
		return true;
	}
}
