// Stand-in for AndEngine (GLES2 branch).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends SingleValueEntityModifier {

	public MoveYModifier(final float pDuration, final float pFromValue, final float pToValue) {
		super(pDuration, pFromValue, pToValue, null, null);
	}

	public MoveYModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pModifierListener) {
		super(pDuration, pFromValue, pToValue, pModifierListener, null);
	}

	public MoveYModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromValue, pToValue, null, pEaseFunction);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue) {
		pItem.setY(pValue);
	}
}
