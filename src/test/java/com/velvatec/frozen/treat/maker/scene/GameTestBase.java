package com.velvatec.frozen.treat.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvatec.frozen.treat.maker.Game;
import com.velvatec.frozen.treat.maker.manager.SceneManager;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts Game as Android does and plays it as a player would: taps on the game's view, time by idling the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<Game> controller;
	protected Game game;

	@Before
	public void startGame() {
		// Ten minutes long: Robolectric's MediaPlayer doubles its pending events at each round of a
		// looping sound, so the looping theme must not come to an end within a run.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
	}

	protected void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** Sends a touch at a point of the camera's 480x800 coordinates to the game's view. */
	protected void touch(int action, float x, float y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		int[] origin = new int[2];
		view.getLocationInWindow(origin);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, origin[0] + x * view.getWidth() / 480f, origin[1] + y * view.getHeight() / 800f, 0);
		game.getWindow().getDecorView().dispatchTouchEvent(event);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of the sprite where it stands on screen now. */
	protected void tap(Sprite sprite) {
		float[] middle = sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
		tap(middle[0], middle[1]);
	}

	/** Presses the sprite, moves to the point and lets go there. */
	protected void drag(Sprite sprite, float x, float y) {
		float[] middle = sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
		touch(MotionEvent.ACTION_DOWN, middle[0], middle[1]);
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void pressBack() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	protected <T extends Scene> T expectScene(Class<T> type) {
		assertTrue("showing " + scene().getClass().getSimpleName(), type.isInstance(scene()));
		return type.cast(scene());
	}

	/** Opens the dialog by the back key, checks that a tap on what lies beneath is swallowed, closes it by No, then taps that again. */
	protected void backDialogSwallowsThenNoCloses(Sprite overlay, Sprite dialog, Sprite no, Sprite beneath) {
		Scene shown = scene();
		pressBack();
		idle(0.5);
		assertEquals(1, overlay.getScaleX(), 0);
		assertEquals(1, dialog.getScaleX(), 0.001);
		tap(beneath);
		assertSame(shown, scene());
		tap(no);
		idle(0.5);
		assertEquals(0, overlay.getScaleX(), 0);
		tap(beneath);
		assertNotSame(shown, scene());
	}

	protected MenuScene toMenu() {
		idle(4.1);
		return expectScene(MenuScene.class);
	}

	protected SelectionScene toSelection() {
		MenuScene menu = toMenu();
		idle(2.1);
		tap(menu.play_btn);
		return expectScene(SelectionScene.class);
	}

	protected SelectionSnowConeScene toConeChoice() {
		tap(toSelection().item1);
		idle(2.6);
		return expectScene(SelectionSnowConeScene.class);
	}

	protected SnowMachine toSnowMachine(int cone) {
		SelectionSnowConeScene choice = toConeChoice();
		tap(new Sprite[] { choice.snow1, choice.snow2, choice.snow3, choice.snow4 }[cone - 1]);
		return expectScene(SnowMachine.class);
	}

	/** Cover, ice pack, pour, on: the snow machine's steps up to its next arrow. */
	protected SnowMachine runSnowMachine(int cone) {
		SnowMachine machine = toSnowMachine(cone);
		tap(machine.snowcone_cover);
		idle(3.1);
		tap(machine.icepack);
		idle(4.8);
		tap(machine.on_btn);
		idle(2.2);
		return machine;
	}

	protected CupSelection toCupChoice(int cone) {
		tap(runSnowMachine(cone).next_arrow);
		idle(2.6);
		return expectScene(CupSelection.class);
	}

	protected SnowInCup toSnowInCup(int cone, int cup) {
		CupSelection cups = toCupChoice(cone);
		tap(new Sprite[] { cups.cup_1_icon, cups.cup_2_icon, cups.cup_3_icon, cups.cup_4_icon, cups.cup_5_icon, cups.cup_6_icon }[cup - 1]);
		return expectScene(SnowInCup.class);
	}

	protected DecoratingScene toDecorating(int cone, int cup) {
		SnowInCup snowInCup = toSnowInCup(cone, cup);
		tap(snowInCup.on_btn);
		idle(2.1);
		tap(snowInCup.next_arrow);
		idle(2.5);
		return expectScene(DecoratingScene.class);
	}

	protected MixtureScene toMixture() {
		tap(toSelection().item2);
		return expectScene(MixtureScene.class);
	}
}
