// Stand-in for AndEngine (GLES2 branch): code that an entity runs once a frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
