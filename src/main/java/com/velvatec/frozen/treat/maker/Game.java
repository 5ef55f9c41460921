/*
 * Builds the AndEngine activity through its callbacks, which run in order: engine options first,
 * then resources, where the ResourceManager is filled and the sounds are loaded, then the splash
 * scene, which SceneManager builds and hands back. The "soundInfo" preference is state shared with
 * the scenes: 1 means muted, and it is read on resume and on each tap of the eating picture. The
 * back key goes to whichever known scene is showing. The eating picture is an Android view laid
 * over the GL view, reached through img, and it is changed only on the UI thread.
 */
package com.velvatec.frozen.treat.maker;

import adnetwork.AdNetwork;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;
import com.velvatec.frozen.treat.maker.manager.SceneManager;
import com.velvatec.frozen.treat.maker.scene.CupSelection;
import com.velvatec.frozen.treat.maker.scene.DecoratingScene;
import com.velvatec.frozen.treat.maker.scene.MenuScene;
import com.velvatec.frozen.treat.maker.scene.MilkDecoration;
import com.velvatec.frozen.treat.maker.scene.MixtureScene;
import com.velvatec.frozen.treat.maker.scene.SelectionScene;
import com.velvatec.frozen.treat.maker.scene.SelectionSnowConeScene;
import com.velvatec.frozen.treat.maker.scene.ShakingScene;
import com.velvatec.frozen.treat.maker.scene.SnowInCup;
import com.velvatec.frozen.treat.maker.scene.SnowMachine;
import com.velvatec.frozen.treat.maker.scene.SoundClass;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's only activity. It sets up a 480x800 portrait camera with a HUD, loads the sounds,
 * starts on the splash scene and plays the theme while it runs, unless the player muted it.
 */
public class Game extends BaseGameActivity {

	/**
	 * Set on the camera, so what a scene attaches here is drawn over the scene; returning to the
	 * menu is expected to leave it empty.
	 */
	public HUD hud;
	/** The eating picture, shown over the game once it has been captured; null before that. */
	public ImageView img;
	private Camera camera;
	/**
	 * Created lazily by getEditor and kept, so values put but not yet committed stay pending on
	 * this one editor.
	 */
	private SharedPreferences.Editor editor;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Every scene places its sprites in this 480 by 800 world; RatioResolutionPolicy scales it
		// to the screen while keeping the 3:5 ratio.
		camera = new Camera(0, 0, 480, 800);
		hud = new HUD();
		camera.setHUD(hud);
		// The first argument asks for fullscreen.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(480, 800), camera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// AndEngine calls this before onCreateScene, so the manager is filled before the splash
		// scene reads the engine, camera and buffer manager from it.
		ResourceManager.prepareManager(mEngine, this, camera, mEngine.getVertexBufferObjectManager());
		SoundClass.getInstance().load_game_sound();
		// The engine goes on to onCreateScene only once this callback is reported.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		// The callback is passed on, so SceneManager reports the splash as the first scene.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Nothing is added here, but the callback must still be reported for the engine to start.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Only the value 1 mutes; the default 0 and the 2 stored when the menu turns sound back on
		// both play the theme.
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			SoundClass.getInstance().theme_music.play();
		}
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Pauses whether or not the player muted it, so the theme never plays while the activity
		// is paused.
		SoundClass.getInstance().theme_music.pause();
	}

	public SharedPreferences getSharedPreferences() {
		// getPreferences gives the file private to this activity, so every reader and the shared
		// editor see the same values.
		return getPreferences(MODE_PRIVATE);
	}

	/** Always the same editor, so a value put through one call is committed by the next. */
	public SharedPreferences.Editor getEditor() {
		if (editor == null) {
			editor = getSharedPreferences().edit();
		}
		return editor;
	}

	/** The back key opens the showing scene's dialog; the splash has none. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys keep the activity's default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// A scene outside this chain, such as the splash, gets no dialog, but the key is still
		// consumed.
		Scene scene = SceneManager.getInstance().getCurrentScene();
		if (scene instanceof MenuScene) {
			((MenuScene) scene).appearDialog();
		} else if (scene instanceof SelectionScene) {
			((SelectionScene) scene).appearDialog();
		} else if (scene instanceof SelectionSnowConeScene) {
			((SelectionSnowConeScene) scene).appearDialog();
		} else if (scene instanceof SnowMachine) {
			((SnowMachine) scene).appearDialog();
		} else if (scene instanceof CupSelection) {
			((CupSelection) scene).appearDialog();
		} else if (scene instanceof SnowInCup) {
			((SnowInCup) scene).appearDialog();
		} else if (scene instanceof DecoratingScene) {
			((DecoratingScene) scene).appearDialog();
		} else if (scene instanceof MixtureScene) {
			((MixtureScene) scene).appearDialog();
		} else if (scene instanceof ShakingScene) {
			((ShakingScene) scene).appearDialog();
		} else if (scene instanceof MilkDecoration) {
			((MilkDecoration) scene).appearDialog();
		}
		// Consuming the back key means it never finishes the activity; leaving happens only
		// through a scene's dialog.
		return true;
	}

	public void admobInterstitial() {
		AdNetwork.request("interstitial");
	}

	public void showStartAp() {
		AdNetwork.request("start-up");
	}

	/** Shows the captured eating picture over the game; each tap on it plays the eat sound. */
	public void show_eating_xml() {
		// Posted to the UI thread because it adds and changes Android views.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the first call inflates the layout and wires the click; later calls reuse
				// img.
				if (img == null) {
					// MATCH_PARENT covers the whole screen, so while the picture is visible it
					// takes every tap meant for the game.
					addContentView(getLayoutInflater().inflate(R.layout.eating, null),
							new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					img = findViewById(R.id.img);
					img.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Uses the same mute rule as the theme: only 1 silences the sound.
							if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
								// Rewinding first makes each tap play the sound from the start,
								// even if the previous tap's sound is still playing.
								SoundClass.getInstance().eat_sound.seekTo(0);
								SoundClass.getInstance().eat_sound.play();
							}
						}
					});
				}
				// Decoded again on every call, so the picture shown is whatever was last written
				// at that path.
				img.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/EatingFolder/image_to_eat.png"));
				img.setVisibility(View.VISIBLE);
			}
		});
	}

	public void setVisibleInvisibleToImageView(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Before the first show_eating_xml there is no view, so the call does nothing.
				if (img != null) {
					img.setVisibility(visibility);
				}
			}
		});
	}
}
