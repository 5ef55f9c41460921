/*
 * Checks the start of the game: the splash gives way to the menu, every sound is loaded and the
 * theme plays. The sound toggle stores its state in "soundInfo", and that state survives
 * recreating the activity. The menu's back dialog swallows taps until No closes it.
 */
package com.velvatec.frozen.treat.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvatec.frozen.treat.maker.manager.SceneManager;

import org.junit.Test;

public class MenuTest extends GameTestBase {

	@Test
	public void splashThenMenuAfterFourSecondsWithSoundsLoadedAndThemePlaying() {
		expectScene(SplashScene.class);
		// Still the splash at 3.9 s.
		idle(3.9);
		expectScene(SplashScene.class);
		toMenu();
		assertEquals(SceneManager.SceneType.SCENE_MENU_SCENE, SceneManager.getInstance().getCurSceneType());
		SoundClass sounds = SoundClass.getInstance();
		for (Object sound : new Object[] { sounds.theme_music, sounds.next_sound, sounds.camera_sound, sounds.eat_sound, sounds.click_sound, sounds.click_option_sound, sounds.ice_sound }) {
			assertTrue(sound != null);
		}
		assertTrue(sounds.theme_music.isPlaying());
	}

	@Test
	public void playOpensTheSelection() {
		toSelection();
	}

	@Test
	public void soundToggleIsStoredPausesAndResumesTheThemeAndSurvivesARestart() {
		MenuScene menu = toMenu();
		tap(menu.sound_on);
		// Turning sound off stores 1, the one value Game treats as muted.
		assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
		assertTrue(menu.sound_off.isVisible());
		assertFalse(menu.sound_on.isVisible());

		// Recreating the activity rebuilds the scenes, but the preference is kept, so the menu
		// comes back muted.
		controller.recreate();
		game = controller.get();
		menu = toMenu();
		assertTrue(menu.sound_off.isVisible());
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());

		tap(menu.sound_off);
		// Turning sound on stores 2, not 0; any value but 1 lets the theme play.
		assertEquals(2, game.getSharedPreferences().getInt("soundInfo", 0));
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
		assertTrue(menu.sound_on.isVisible());
	}

	@Test
	public void backKeyOpensTheMenuDialogThatSwallowsTapsUntilNoClosesIt() {
		MenuScene menu = toMenu();
		// Waits before tapping, as toSelection does before play.
		idle(2.1);
		backDialogSwallowsThenNoCloses(menu.transImg, menu.dialog, menu.noButton, menu.play_btn);
		// After No, the tap on play beneath reaches it and opens the selection.
		expectScene(SelectionScene.class);
	}
}
