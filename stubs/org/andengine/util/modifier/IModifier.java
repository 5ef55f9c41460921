// Stand-in for AndEngine (GLES2 branch): a modifier changes an item over time, updated once a frame.
package org.andengine.util.modifier;

public interface IModifier<T> {

	/** Moves the modifier on by up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
