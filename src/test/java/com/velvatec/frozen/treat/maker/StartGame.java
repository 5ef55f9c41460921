package com.velvatec.frozen.treat.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvatec.frozen.treat.maker.manager.SceneManager;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game under Robolectric, its host here, as Android launches an activity, leaves the
 * engine running for some simulated seconds and prints each scene that shows. Not part of the
 * test run: README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void play() {
		// Ten minutes long: Robolectric's MediaPlayer doubles its pending events at each round of a
		// looping sound, so the looping theme must not come to an end within a run.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
		Robolectric.buildActivity(Game.class).setup();
		Scene shown = null;
		for (int tenth = 0; tenth <= Integer.getInteger("seconds", 6) * 10; tenth++) {
			Scene current = SceneManager.getInstance().getCurrentScene();
			if (current != shown) {
				shown = current;
				System.out.printf("%5.1f s  %s%n", tenth / 10f, current.getClass().getSimpleName());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
