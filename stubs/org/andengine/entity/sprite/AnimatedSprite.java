// Stand-in for AndEngine (GLES2 branch): a sprite that steps through tiles of a tiled region, each
// for its own milliseconds, looping for ever, once or a given number of times.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Extends Sprite directly here, while AndEngine's AnimatedSprite extends TiledSprite, so
 * TiledSprite's other tile methods are absent.
 */
public class AnimatedSprite extends Sprite {

	private static final int LOOP_CONTINUOUSLY = -1;

	private final TiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mCurrentFrameIndex;
	private int mInitialLoopCount, mRemainingLoopCount;
	private float mFrameMillisElapsed;
	private boolean mAnimationRunning;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/** As drawing the tile does in the engine, a tile that the region lacks fails. */
	public void setCurrentTileIndex(final int pTileIndex) {
		mTiledTextureRegion.getTextureRegion(pTileIndex);
		mCurrentTileIndex = pTileIndex;
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		animate(pFrameDurations, pFrames, LOOP_CONTINUOUSLY, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUSLY : 0, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pAnimationListener) {
		animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUSLY : 0, pAnimationListener);
	}

	/** pLoopCount is the number of rounds after the first one; the frames then run pLoopCount + 1 times. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		animate(pFrameDurations, pFrames, pLoopCount, null);
	}

	/**
	 * Private here, while AndEngine offers this overload publicly, so a listener can only be
	 * passed through the boolean loop form.
	 */
	private void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mInitialLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mCurrentFrameIndex = 0;
		mFrameMillisElapsed = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFrames[0]);
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoopCount);
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameMillisElapsed += pSecondsElapsed * 1000;
			while (mAnimationRunning && mFrameMillisElapsed >= mFrameDurations[mCurrentFrameIndex]) {
				mFrameMillisElapsed -= mFrameDurations[mCurrentFrameIndex];
				nextFrame();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void nextFrame() {
		final IAnimationListener listener = mAnimationListener;
		final int oldFrameIndex = mCurrentFrameIndex;
		if (mCurrentFrameIndex + 1 < mFrames.length) {
			mCurrentFrameIndex++;
		} else if (mRemainingLoopCount == 0) {
			mAnimationRunning = false;
			if (listener != null) {
				listener.onAnimationFinished(this);
			}
			return;
		} else {
			if (mRemainingLoopCount != LOOP_CONTINUOUSLY) {
				mRemainingLoopCount--;
			}
			mCurrentFrameIndex = 0;
			if (listener != null) {
				listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
			}
		}
		setCurrentTileIndex(mFrames[mCurrentFrameIndex]);
		if (listener != null && oldFrameIndex != mCurrentFrameIndex) {
			listener.onAnimationFrameChanged(this, oldFrameIndex, mCurrentFrameIndex);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
