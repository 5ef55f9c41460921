/*
 * Checks the activity itself: that the back key is consumed on the splash, that the theme follows
 * pause and resume and the mute preference, and that missing assets fail with the exceptions
 * ResourceManager gives.
 */
package com.velvatec.frozen.treat.maker.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;

import org.junit.Test;

public class GameTest extends GameTestBase {

	@Test
	public void backKeyOnTheSplashNeitherLeavesNorOpensAnything() {
		// Game consumes back but the splash has no dialog, so nothing changes.
		pressBack();
		assertFalse(game.isFinishing());
		expectScene(SplashScene.class);
		toMenu();
	}

	@Test
	public void themePausesWithTheActivityAndResumesUnlessMuted() {
		toMenu();
		controller.pause();
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
		controller.resume();
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());

		game.getEditor().putInt("soundInfo", 1);
		// getEditor returns the same editor, so this commits the put made above.
		game.getEditor().commit();
		controller.pause();
		controller.resume();
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
	}

	@Test
	public void aMissingImageOrSheetFailsToLoad() {
		try {
			// A missing asset fails inside createFromAsset with IllegalArgumentException.
			ResourceManager.getInstance().getSimpleRegion(480, 800, "gfx/scene_splash/missing.png");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// getAnimatedRegion wraps the parse failure in IllegalStateException.
			ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "missing.xml", new int[1], 5);
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}
