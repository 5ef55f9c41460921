/*
 * Builds and runs the scene where the snow from the chosen cone is poured into the chosen cup.
 * createSnowInCupScene loads two tiled regions, stores itself in the static instance and calls the
 * builders in a fixed order. It reads the selected cup and cone from the CupSelection and
 * SelectionSnowConeScene singletons. Tapping the pulsing button plays the pour and grows the snow,
 * then reveals the next arrow on the HUD, which opens the decorating scene. An exit dialog is
 * built hidden; appearDialog shows it, and its buttons either exit the process or close it again.
 */
package com.velvatec.frozen.treat.maker.scene;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;
import com.velvatec.frozen.treat.maker.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class SnowInCup extends Scene {
	public TiledTextureRegion snowInCupRegion;
	public TiledTextureRegion dialogueRegion;
	AnimatedSprite bg, shell, next_arrow, on_btn, SnowInShell,
			selectedCupCover, IceDropping, selectedSnow, selectedCup, transImg,
			dialog, yesButton, noButton;

	CupSelection cupSelection;
	SelectionSnowConeScene selectionSnowConeScene;

	/**
	 * Attach order sets draw order: the snow is drawn under the cup cover, and the dialog overlay
	 * is drawn over everything. With front-to-back traversal, the topmost touch area gets each
	 * touch first.
	 */
	public void createSnowInCupScene() {
		ResourceManager.getInstance().activity.admobInterstitial();
		setOnAreaTouchTraversalFrontToBack();
		snowInCupRegion = ResourceManager.getInstance()
				.getAnimatedRegion("gfx/scene_snowInCup/",
						"Snow_in_Cup_tp.xml", new int[] { 0 }, 13);
		dialogueRegion = ResourceManager.getInstance()
				.getAnimatedRegion("gfx/dialogue/", "dialog.xml",
						new int[] { 0 }, 5);
		// getInstance returns null until this method has run.
		instance = this;
		selectionSnowConeScene = SelectionSnowConeScene.getInstance();
		cupSelection = CupSelection.getInstance();
		Background();
		selectedCup();
		Animations();
		invisible_snow_design();
		selectedCupCover();
		dialog();
	}

	public static SnowInCup getInstance() {
		return instance;
	}

	static SnowInCup instance;

	public void Background() {
		bg = new AnimatedSprite(0, 0, 480, 800, snowInCupRegion,
				ResMgr().vbom);
		attachChild(bg);
		bg.animate(new long[] { 100 }, new int[] { 12 });

		shell = new AnimatedSprite(20, 0, 446, 345, snowInCupRegion,
				ResMgr().vbom);
		attachChild(shell);
		shell.animate(new long[] { 100 }, new int[] { 4 });

		next_arrow = new AnimatedSprite(350, 660, 101, 112, snowInCupRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float X, float Y) {
				if (event.isActionDown()) {
					// The arrow is unregistered right after the decorating scene is created, so a
					// second tap cannot create it again.
					SceneManager.getInstance().createDecoratingScene();
					unregisterTouchArea(next_arrow);
					next_arrow.setVisible(false);
					
			        // Sound plays unless the stored soundInfo is 1; an unset value reads as 0, so
			        // sound is on by default.
			        if (ResourceManager.getInstance().activity.getSharedPreferences()
		    				.getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().next_sound.seekTo(0);
						SoundClass.getInstance().next_sound.play();
		           }
				}
				return true;
			}
		};
		ResourceManager.getInstance().activity.hud
				.attachChild(next_arrow);
		// Scale 0 keeps the arrow hidden until the snow finishes growing, when onModifierFinished
		// sets it to 1.
		next_arrow.setScale(0);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[] { 1 }, new int[] { 2 });
		// Moves the arrow right from x 320 to 350 in 0.2 s and back in 0.3 s, repeating forever.
		next_arrow.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(0.2f, 320f, 350f),
						new MoveXModifier(0.3f, 350f, 320f))));
	}

	private void selectedCup() {
		selectedCup = new AnimatedSprite(69, 580, 332, 446,
				cupSelection.cupSelectionRegion, ResMgr().vbom);
		attachChild(selectedCup);
		// For the chosen cup, the cup frame is selectedCup + 1 and its cover frame is selectedCup + 8,
		// seven apart.
		selectedCup.animate(new long[] { 100 }, new int[] { cupSelection.selectedCup + 1 });
	}

	private void selectedCupCover() {
		selectedCupCover = new AnimatedSprite(69, 582, 332, 446,
				cupSelection.cupSelectionRegion, ResMgr()
						.vbom);
		attachChild(selectedCupCover);
		selectedCupCover.animate(new long[] { 100 }, new int[] { cupSelection.selectedCup + 8 });
	}

	private void invisible_snow_design() {
		on_btn = new AnimatedSprite(180, 120, 95, 76, snowInCupRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float X, float Y) {
				if (event.isActionDown()) {
					
			        if (ResourceManager.getInstance().activity.getSharedPreferences()
		    				.getInt("soundInfo", 0) != 1) {
					SoundClass.getInstance().ice_sound.seekTo(0);
					SoundClass.getInstance().ice_sound.play();}
					// Hiding and unregistering the button means the pour can only be started once.
					on_btn.setVisible(false);
					unregisterTouchArea(on_btn);
					// Steps the shell through frames 7, 6 and 5 for 600 ms each without looping,
					// 1.8 s in all.
					SnowInShell.animate(new long[] { 600, 600, 600 },
							new int[] { 7, 6, 5 }, false);
					IceDropping.setVisible(true);
					IceDropping.animate(new long[] { 300, 300 }, new int[] { 0,
							1 }, 9);

					// The snow grows from scale 0 to 1 over 2 s. Only when that finishes are the
					// falling ice and the shell hidden, the arrow revealed and the ice sound
					// paused.
					selectedSnow.registerEntityModifier(new ScaleModifier(2f,
							0, 1, new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> modifier, IEntity item) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> modifier,
										IEntity item) {
									IceDropping.setVisible(false);
									SnowInShell.setVisible(false);
									next_arrow.setScale(1);
									SoundClass.getInstance().ice_sound.pause();

								}
							}));

					// The sprite is 362 high, so a scale centre at y 350 keeps its bottom nearly
					// fixed and the snow appears to rise up out of the cup.
					selectedSnow.setScaleCenterY(350);
				}
				return true;
			}
		};

		attachChild(on_btn);
		registerTouchArea(on_btn);
		on_btn.animate(new long[] { 10 }, new int[] { 3 });
		// Pulses the button between scale 1.0 and 0.9 in a 0.6 s cycle.
		on_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new ScaleModifier(0.3f, 1.0f, .9f), new ScaleModifier(
								0.3f, .9f, 1.0f))));

		selectedSnow = new AnimatedSprite(81, 357, 306, 362, snowInCupRegion,
				ResMgr().vbom);
		attachChild(selectedSnow);
		selectedSnow.setScale(0);
		// The snow frame is offset by 7 from the chosen cone; for example, cone 2 shows frame 9.
		selectedSnow.animate(new long[] { 10 }, new int[] { selectionSnowConeScene.selectedCone + 7 });
	}

	private void Animations() {
		SnowInShell = new AnimatedSprite(80, 150, 298, 103, snowInCupRegion,
				ResMgr().vbom);
		attachChild(SnowInShell);
		SnowInShell.animate(new long[] { 10 }, new int[] { 7 });

		IceDropping = new AnimatedSprite(180, 350, 60, 192, snowInCupRegion,
				ResMgr().vbom);
		attachChild(IceDropping);
		IceDropping.setVisible(false);
	}

	/**
	 * Clearing the dialog's modifiers first drops any closing animation still running, so the open
	 * animation does not fight it. The dialog then grows and turns two full rotations in 0.4 s.
	 */
	public void appearDialog() {
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0.0f, 1.0f), new RotationModifier(0.4f,
						0.0f, 720.0f)));
		// The full-screen overlay is registered before the buttons. Its handler returns true for
		// every touch, so taps that miss the buttons never reach the scene underneath.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}

	private void dialog() {
		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float X, float Y) {

				if (event.isActionDown())

				{
					
				}
				return true;
			}
		};

		attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion,
				ResMgr().vbom);

		// The dialog is a child of the overlay and the buttons are children of the dialog, so
		// scaling the overlay or the dialog carries the buttons with them.
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = new AnimatedSprite(55, 155, 174, 81,
				dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float X, float Y) {
				if (event.isActionDown()) {
					// Ends the whole process, not just this scene.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent event, float X, float Y) {
				if (event.isActionDown()) {
					// Plays the opening animation in reverse over the same 0.4 s.
					dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(0.4f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// Hidden once the dialog has shrunk, so its closing shows.
							transImg.setScale(0);
						}
					}),
							new RotationModifier(0.4f, 720, 0.0f)));
					// The touch areas are unregistered at once, while the closing animation is
					// still playing.
					unregisterTouchArea(transImg);
					unregisterTouchArea(noButton);
					unregisterTouchArea(yesButton);
				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

}
