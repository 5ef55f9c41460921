// Stand-in for AndEngine (GLES2 branch): bounces away from the start and into the end.
package org.andengine.util.modifier.ease;

public class EaseBounceInOut implements IEaseFunction {

	private static final EaseBounceInOut INSTANCE = new EaseBounceInOut();

	public static EaseBounceInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		if (p < 0.5f) {
			return (1 - EaseBounceOut.getValue(1 - 2 * p)) * 0.5f;
		}
		return EaseBounceOut.getValue(2 * p - 1) * 0.5f + 0.5f;
	}
}
