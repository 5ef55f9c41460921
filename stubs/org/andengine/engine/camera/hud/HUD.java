// Stand-in for AndEngine (GLES2 branch): a scene that the camera shows over the current scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
