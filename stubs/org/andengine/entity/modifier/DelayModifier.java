// Stand-in for AndEngine (GLES2 branch): waits, changing nothing.
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration, null, null);
	}
}
