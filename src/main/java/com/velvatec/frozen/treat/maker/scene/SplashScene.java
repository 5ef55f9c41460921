/*
 * Shows a full-screen 480 by 800 splash image, requests an interstitial ad, and after four seconds
 * asks the scene manager for the menu scene. createScene must be called to build anything; it also
 * stores the scene in a static field, so getSplashSceneInstance returns null until then.
 */
package com.velvatec.frozen.treat.maker.scene;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;
import com.velvatec.frozen.treat.maker.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class SplashScene extends Scene {

	Sprite Bg;
	private TextureRegion bgRegion;
	private static SplashScene instance;

	public static SplashScene getSplashSceneInstance() {

		return instance;
	}

	public void createScene() {
		
		instance = this;
		ResourceManager.getInstance().activity.admobInterstitial();

		splashBg();
		moveToMenuScreen();
	}

	private void moveToMenuScreen() {

		registerUpdateHandler(new TimerHandler(4, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// Removes the spent handler from the scene before moving on, so the callback runs
				// only once.
				unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();			}

		}));

	}

	private void splashBg() {

		// The region is loaded at the same 480 by 800 size as the sprite, so the image is drawn
		// unscaled at the origin.
		bgRegion = ResourceManager.getInstance().getSimpleRegion(480, 800,"gfx/scene_splash/splash.png");
			
		Bg = new Sprite(0, 0, 480, 800, bgRegion,
				ResourceManager.getInstance().vbom);
		this.attachChild(Bg);
		
	}
	
	
	

}
