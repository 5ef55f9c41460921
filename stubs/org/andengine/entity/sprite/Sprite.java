// Stand-in for AndEngine (GLES2 branch): a rectangle showing a texture region, turning and scaling
// about its middle unless told otherwise, that a scene can take touches on. Nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {

	private float mWidth, mHeight;

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setRotationCenter(pWidth / 2, pHeight / 2);
		mScaleCenterX = pWidth / 2;
		mScaleCenterY = pHeight / 2;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Whether a point of the scene falls on this sprite as it stands on screen; visibility does not matter. */
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local != null && local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/** Called by the scene that registered this sprite as a touch area; true ends the search. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Whether the two sprites overlap where they stand on screen. */
	public boolean collidesWith(final Sprite pOther) {
		final float[][] mine = getSceneCorners(), others = pOther.getSceneCorners();
		return !isSeparated(mine, others) && !isSeparated(others, mine);
	}

	private float[][] getSceneCorners() {
		return new float[][] { convertLocalToSceneCoordinates(0, 0), convertLocalToSceneCoordinates(mWidth, 0),
				convertLocalToSceneCoordinates(mWidth, mHeight), convertLocalToSceneCoordinates(0, mHeight) };
	}

	/** Whether an edge of quad A is a line that both quads lie apart across. */
	private static boolean isSeparated(final float[][] pA, final float[][] pB) {
		for (int i = 0; i < 4; i++) {
			final float normalX = pA[(i + 1) % 4][1] - pA[i][1], normalY = pA[i][0] - pA[(i + 1) % 4][0];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int j = 0; j < 4; j++) {
				final float a = pA[j][0] * normalX + pA[j][1] * normalY, b = pB[j][0] * normalX + pB[j][1] * normalY;
				minA = Math.min(minA, a);
				maxA = Math.max(maxA, a);
				minB = Math.min(minB, b);
				maxB = Math.max(maxB, b);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
