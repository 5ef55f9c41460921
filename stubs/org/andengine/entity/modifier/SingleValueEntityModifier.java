// Stand-in for AndEngine (GLES2 branch): a modifier that moves one value from one number to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueEntityModifier extends EntityModifier {

	private final float mFromValue, mToValue;

	protected SingleValueEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pModifierListener, pEaseFunction);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentageDone, float pValue);

	/**
	 * Unlike AndEngine, no step sets the from value alone when the modifier starts.
	 */
	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		onSetValue(pItem, pPercentageDone, mFromValue + (mToValue - mFromValue) * pPercentageDone);
	}
}
