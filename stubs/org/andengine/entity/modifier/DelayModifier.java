// Stand-in for AndEngine (GLES2 branch): waits, changing nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration, null, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
	}
}
