// Stand-in for AndEngine (GLES2 branch): a modifier that runs for a duration, with an optional
// ease (linear without one) and an optional listener told when this very modifier starts and ends.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {

	protected final float mDuration;
	private final IEntityModifierListener mModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mModifierListener = pModifierListener;
		mEaseFunction = pEaseFunction;
	}

	/** Applies the share of the way done, from 0 to 1 (or past it, as an ease may bounce); a delay changes nothing. */
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		onStarted(pItem);
		final float remaining = mDuration - mSecondsElapsed;
		final float used = Math.min(pSecondsElapsed, remaining);
		mSecondsElapsed = pSecondsElapsed < remaining ? mSecondsElapsed + pSecondsElapsed : mDuration;
		if (mDuration == 0) {
			onSetValue(pItem, 1);
		} else {
			onSetValue(pItem, mEaseFunction == null ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		}
		if (mSecondsElapsed == mDuration) {
			onFinished(pItem);
		}
		return used;
	}

	protected void onStarted(final IEntity pItem) {
		if (!mStarted) {
			mStarted = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierStarted(this, pItem);
			}
		}
	}

	protected void onFinished(final IEntity pItem) {
		mFinished = true;
		if (mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
