// Stand-in for AndEngine (GLES2 branch): the root of what shows, and the touch areas registered on
// it: a touch goes to the first area that it falls in and that takes it (returns true).
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private boolean mOnAreaTouchTraversalBackToFront = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
	private Sprite mBoundTouchArea;

	public void registerTouchArea(final Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Sprite pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	/** The area registered last is asked first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalBackToFront = false;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	/** There are no scene touch listeners here, so this binding has nothing to bind. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
		mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		if (mBoundTouchArea != null) {
			// The moves that follow a down go to the area that took the down; any other event ends the binding.
			final Sprite bound = mBoundTouchArea;
			if (pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMoveEnabled) {
				final float[] local = bound.convertSceneToLocalCoordinates(x, y);
				return bound.onAreaTouched(pSceneTouchEvent, local == null ? 0 : local[0], local == null ? 0 : local[1]);
			}
			mBoundTouchArea = null;
		}
		final ArrayList<Sprite> areas = new ArrayList<Sprite>(mTouchAreas);
		final int count = areas.size();
		for (int i = 0; i < count; i++) {
			final Sprite area = areas.get(mOnAreaTouchTraversalBackToFront ? i : count - 1 - i);
			if (area.contains(x, y)) {
				final float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					if (pSceneTouchEvent.isActionDown() && mTouchAreaBindingOnActionDownEnabled) {
						mBoundTouchArea = area;
					}
					return true;
				}
			}
		}
		return false;
	}
}
