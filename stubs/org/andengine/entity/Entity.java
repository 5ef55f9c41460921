// Stand-in for AndEngine (GLES2 branch): a node of the scene tree, placed relative to its parent,
// that runs its modifiers, update handlers and children once a frame. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

	protected float mX, mY;
	protected float mRotation;
	protected float mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mScaleCenterX, mScaleCenterY;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX() {
		return mScaleX;
	}


	@Override
	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleCenterY(final float pScaleCenterY) {
		mScaleCenterY = pScaleCenterY;
	}


	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}


	public void attachChild(final Entity pEntity) {
		// No parent check here; AndEngine throws IllegalStateException when the child already has
		// a parent.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}


	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public final void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Modifiers, handlers and children may add or drop others while they run: each list is walked as it stood. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Takes a point of the scene into this entity's own coordinates, or null where a scale of 0 leaves none. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		// Null at a zero scale comes from this stub; AndEngine inverts its transformation matrix
		// instead and returns no null.
		if (point == null || mScaleX == 0 || mScaleY == 0) {
			return null;
		}
		float x = point[0] - mX, y = point[1] - mY;
		if (mRotation != 0) {
			final double angle = Math.toRadians(-mRotation);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
			y = mRotationCenterY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		}
		return new float[] { mScaleCenterX + (x - mScaleCenterX) / mScaleX, mScaleCenterY + (y - mScaleCenterY) / mScaleY };
	}

	/** Takes a point of this entity's own coordinates to where it stands in the scene. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX, y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		if (mRotation != 0) {
			final double angle = Math.toRadians(mRotation);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
			y = mRotationCenterY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		}
		x += mX;
		y += mY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}
}
