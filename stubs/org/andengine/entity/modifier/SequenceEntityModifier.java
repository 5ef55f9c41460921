// Stand-in for AndEngine (GLES2 branch): runs its modifiers one after another, handing the time
// that one leaves over to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {

	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	/**
	 * An empty list is not rejected here; AndEngine's constructor throws IllegalArgumentException
	 * for it.
	 */
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(0, null, null);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		onStarted(pItem);
		float secondsLeft = pSecondsElapsed;
		while (!isFinished()) {
			final IEntityModifier current = mEntityModifiers[mCurrentIndex];
			secondsLeft -= current.onUpdate(secondsLeft, pItem);
			if (!current.isFinished()) {
				break;
			}
			if (++mCurrentIndex == mEntityModifiers.length) {
				onFinished(pItem);
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
