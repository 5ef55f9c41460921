// Stand-in for AndEngine (GLES2 branch): runs its modifiers side by side until all have ended.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {

	private final IEntityModifier[] mEntityModifiers;

	/**
	 * An empty list is not rejected here; AndEngine's constructor throws IllegalArgumentException
	 * for it.
	 */
	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(0, null, null);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		onStarted(pItem);
		float used = 0;
		boolean allFinished = true;
		for (final IEntityModifier modifier : mEntityModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			allFinished &= modifier.isFinished();
		}
		if (allFinished) {
			onFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
