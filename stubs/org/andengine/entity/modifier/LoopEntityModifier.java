// Stand-in for AndEngine (GLES2 branch): runs its modifier again and again, endlessly or a given
// number of rounds; the modifier's own listener hears of each round.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {

	private static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoopsDone;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
		this(pEntityModifier, pLoopCount, null);
	}

	/** The listener is told when the first round starts and when the last one ends. */
	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount, final IEntityModifierListener pModifierListener) {
		super(0, pModifierListener, null);
		mEntityModifier = pEntityModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		onStarted(pItem);
		float secondsLeft = pSecondsElapsed;
		while (!isFinished()) {
			secondsLeft -= mEntityModifier.onUpdate(secondsLeft, pItem);
			if (!mEntityModifier.isFinished()) {
				break;
			}
			if (mLoopCount != LOOP_CONTINUOUS && ++mLoopsDone == mLoopCount) {
				onFinished(pItem);
			} else {
				mEntityModifier.reset();
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public void reset() {
		super.reset();
		mLoopsDone = 0;
		mEntityModifier.reset();
	}
}
