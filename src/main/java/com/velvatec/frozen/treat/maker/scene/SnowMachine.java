/*
 * Drives a snow-cone machine step as a chain of tap-triggered animations. Tapping the cover opens
 * it and lowers the machine, which slides in an ice pack. Tapping the pack tips it out with sound,
 * then it leaves, the machine rises and the cover closes. A pointing hand and an on button then
 * appear; tapping the button pours ice three times and reveals a next arrow that opens the cup
 * selection scene. Each stage's sprite is registered for touch only when its stage begins and is
 * unregistered on its first tap, so every step fires once. A separate yes/no dialog overlay sits
 * hidden at scale 0 until appearDialog runs.
 */
package com.velvatec.frozen.treat.maker.scene;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;
import com.velvatec.frozen.treat.maker.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * All sprites come from two tiled regions loaded in createSnowMachine, so that method must run
 * before Background, dialog or appearDialog touch any field.
 */
public class SnowMachine extends Scene {

	TiledTextureRegion snowMachineRegion,dialogueRegion;
	AnimatedSprite bg,snowcone_machine,arrow_to_left,snowcone_cover;
	AnimatedSprite icepack,ice_piece,ice_packet_AnimatedSprite,on_btn,hand,next_arrow,snow_AnimatedSprite;
	AnimatedSprite transImg,dialog,yesButton,noButton;
	
	
	
	public void createSnowMachine(){
		ResourceManager.getInstance().activity.admobInterstitial();
		
		// With front-to-back traversal the most recently attached entity gets a touch first, so
		// the dialog overlay attached last shadows the sprites beneath it.
		this.setOnAreaTouchTraversalFrontToBack();
		snowMachineRegion=ResourceManager.getInstance().getAnimatedRegion("gfx/scene_snowMachine/", "snow_machine_tp_files.xml", new int[1] , 15);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int [1],5);
		// Background must run before dialog so the overlay is attached later and drawn on top.
		Background();
		dialog();
	}
	
	public void Background(){
		
		bg=new AnimatedSprite(0, 0, 480, 800, snowMachineRegion, ResMgr().vbom);
		attachChild(bg);
		bg.animate(new long[]{100}, new int[]{14});
		
		snowcone_machine=new AnimatedSprite(26, 162, 450, 450, snowMachineRegion, ResMgr().vbom);
		attachChild(snowcone_machine);
		snowcone_machine.animate(new long[]{1}, new int[]{12});
		
		// The cover is attached as a child of the machine, so its position (215, 22) is relative
		// to the machine and it travels with it when the machine moves.
		snowcone_cover=new AnimatedSprite(215, 22, 245, 190, snowMachineRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown()){
					
					unregisterTouchArea(snowcone_cover);
					arrow_to_left.setVisible(false);
					
					// Rotation pivots on a local point of the cover, so the -180 swing flips it
					// open like a hinged lid.
					snowcone_cover.setRotationCenter(13, 36);
					snowcone_cover.registerEntityModifier(new RotationModifier(1, 0, -180, new IEntityModifierListener(){

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
							// Lowers the machine to y 370 only after the lid has finished opening,
							// then slides the ice pack in.
							snowcone_machine.registerEntityModifier(new MoveYModifier(1, snowcone_machine.getY(), 370, new IEntityModifierListener(){

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									
									// The ice pack starts at x 500, past the right edge of the
									// 480-wide background, and slides to x 312 over one second.
									icepack.registerEntityModifier(new MoveXModifier(1, icepack.getX(), 312));
									
									// Endless pulse, 0.3 s down to 0.9 scale and 0.3 s back, that
									// cues the player to tap the pack.
									icepack.registerEntityModifier(new LoopEntityModifier(
											new SequenceEntityModifier(new ScaleModifier(0.3f, 1f, 0.9f), new ScaleModifier(0.3f, 0.9f, 1f))));
								}
								
							}));
						}
						
					}));
				}
				return true;
			}
			
		};
		snowcone_machine.attachChild(snowcone_cover);
		registerTouchArea(snowcone_cover);
		snowcone_cover.animate(new long[]{1}, new int[]{13});
		
		arrow_to_left=new AnimatedSprite(340, 70, 85, 58, snowMachineRegion, ResMgr().vbom);
		attachChild(arrow_to_left);
		arrow_to_left.animate(new long[]{1}, new int[1]);
		
		icepack=new AnimatedSprite(500, 11, 159, 188, snowMachineRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown()){
					
					unregisterTouchArea(icepack);
					
					// Stops the endless pulse and any unfinished slide-in, which would otherwise
					// keep scaling or moving the pack during the tip-out sequence.
					icepack.clearEntityModifiers();
					
					// The sequence runs a 0.3 s tip to -90 degrees, a 2 s pause and a 0.3 s slide
					// back to x 500, 2.6 s in all. The slide's start x is read at tap time, so a
					// tap during the slide-in starts from wherever the pack stopped.
					icepack.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.3f, 0, -90,new IEntityModifierListener(){

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
							ice_packet_AnimatedSprite.setVisible(true);
							ice_packet_AnimatedSprite.animate(new long[]{150,150}, new int[]{2,3});
							
							
							// play game sound;
							if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
							// Rewinding before play makes every pour restart the clip from its
							// beginning rather than resume a paused position.
							SoundClass.getInstance().ice_sound.seekTo(0);
							SoundClass.getInstance().ice_sound.play();
							}
						}
						
					}),new DelayModifier(2.0f), new MoveXModifier(0.3f, icepack.getX(), 500, new IEntityModifierListener(){

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
							ice_packet_AnimatedSprite.setVisible(false);
							// Pauses the ice clip whether or not it was started, so silencing
							// needs no preference check.
							SoundClass.getInstance().ice_sound.pause();
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
							// Raises the machine back to y 169, its constructed position, then
							// closes the lid from -180 back to 0.
							snowcone_machine.registerEntityModifier(new MoveYModifier(1, snowcone_machine.getY(), 169, new IEntityModifierListener(){

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									
									snowcone_cover.registerEntityModifier(new RotationModifier(1, -180, 0, new IEntityModifierListener(){

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											
										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											
											hand.setVisible(true);
											on_btn.setVisible(true);
											registerTouchArea(on_btn);
											
											// The hand is constructed at y 390, so the first bob
											// snaps it to 490. After that it moves between 490 and
											// 480, one cycle every 0.8 s.
											hand.registerEntityModifier(new LoopEntityModifier(
													new SequenceEntityModifier(new MoveYModifier(0.4f, 490, 480), new MoveYModifier(0.4f, 480, 490))));
										}
										
									}));
								}
								
							}));
						}
						
					})));
				}
				return true;
			}
			
		};
		attachChild(icepack);
		registerTouchArea(icepack);
		icepack.animate(new long[]{1}, new int[]{5});
		
		ice_piece=new AnimatedSprite(185, 287, 84, 47, snowMachineRegion, ResMgr().vbom);
		attachChild(ice_piece);
		ice_piece.setVisible(false);
		ice_piece.animate(new long[]{1}, new int[]{4});
		
		hand=new AnimatedSprite(195, 390, 62, 87, snowMachineRegion, ResMgr().vbom);
		attachChild(hand);
		hand.setVisible(false);
		hand.animate(new long[]{1}, new int[]{1});
		
		on_btn=new AnimatedSprite(180, 392, 95, 76, snowMachineRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown()){
					
					
					
					// The snow sprite was created at alpha 0; raising it to 0.5 and playing frames
					// 8, 9 and 10 once, 150 ms each, gives a single 450 ms burst.
					snow_AnimatedSprite.setAlpha(0.5f);
					snow_AnimatedSprite.animate(new long[]{150,150,150}, new int[]{8,9,10},false);
					
					// play sound 

					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
					SoundClass.getInstance().ice_sound.seekTo(0);
					SoundClass.getInstance().ice_sound.play();
					}
					
					
					unregisterTouchArea(on_btn);
					
					hand.setVisible(false);
					ice_piece.setVisible(true);
					ice_piece.setAlpha(0.5f);

					// Half-transparent ice piece moves 450 → 480 in 0.7 s, wrapped in a loop of 3
					// whose listener ends the pour after the third pass.
					ice_piece.registerEntityModifier(new LoopEntityModifier(
							new MoveYModifier(0.7f,450, 480), 3, new IEntityModifierListener(){

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									
									// Runs after the third 0.7 s pass, about 2.1 s after the tap.
									// It hides the piece, stops the clip and sets the arrow's
									// scale from 0 to 1 to reveal it.
									ice_piece.setVisible(false);
									SoundClass.getInstance().ice_sound.pause();
									next_arrow.setScale(1);
								}
								
							}
							
							));
					
				}
				
				return true;
			}
			
		};
		attachChild(on_btn);
		on_btn.setVisible(false);
		on_btn.animate(new long[]{1}, new int[]{7});
		
		next_arrow=new AnimatedSprite(334, 660, 101, 112, snowMachineRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionDown()){
					
					// The scene switch is requested first; unregistering right after stops
					// repeated taps on this scene from requesting it again.
					SceneManager.getInstance().createCupSelectionScene();
					unregisterTouchArea(next_arrow);
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						SoundClass.getInstance().next_sound.seekTo(0);
						SoundClass.getInstance().next_sound.play();
						}
					
				}
				return true;
			}
			
		};
		attachChild(next_arrow);
		registerTouchArea(next_arrow);
		// Scale 0 keeps the arrow invisible until the pour finishes, even though its touch area
		// and wiggle are set up now.
		next_arrow.setScale(0);
		next_arrow.animate(new long[]{1}, new int[]{6});
		
		// The loop overrides the constructed x of 334, swinging between 320 and 350 with a 0.2 s
		// outward and 0.3 s return leg.
		next_arrow.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(0.2f, 320, 350), new MoveXModifier(0.3f, 350, 320))));
		
		ice_packet_AnimatedSprite=new AnimatedSprite(330,200, 50, 162, snowMachineRegion, ResMgr().vbom);
		attachChild(ice_packet_AnimatedSprite);
		ice_packet_AnimatedSprite.setVisible(false);
		
		snow_AnimatedSprite=new AnimatedSprite(85,445, 298, 103, snowMachineRegion, ResourceManager.getInstance().vbom);
		attachChild(snow_AnimatedSprite);
		snow_AnimatedSprite.setAlpha(0);
		
		
	}
	
	
	
	
	/**
	 * Shows the overlay and spins the dialog in, two full turns while growing from 0 to 1 over 0.4
	 * s.
	 */
	public void appearDialog() {
		
		transImg.setScale(1);
		// Clearing first matters if a close animation is still running: its finish listener would
		// set the overlay back to scale 0 just after it reopened.
		dialog.clearEntityModifiers();
		
		dialog.registerEntityModifier(new ParallelEntityModifier	(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));		

		// These registrations pair with the unregisters in the no button, so the dialog only takes
		// touches while it is shown.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);

	}
	
	
	private void dialog() {
		
		transImg = new AnimatedSprite(0, 0, 480, 800,dialogueRegion,ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Swallows touches so nothing behind the dialog reacts
				if (pSceneTouchEvent.isActionDown()) {
				}

				return true;
			}
		};
		attachChild(transImg);
		transImg.animate(new long [] {1},new int[] {4});
		transImg.setScale(0);

		// The dialog panel is a child of the full-screen overlay, so scaling the overlay to 0
		// hides the panel and its buttons with it.
		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);

		// Button coordinates are relative to the dialog panel, placing the two buttons side by
		// side at the same height.
		yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					
					// Tapping yes terminates the whole process immediately.
					System.exit(0);
				}
				return true;
			}

		};

		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					// Reverses the opening animation, shrinking from 1 to 0 while unwinding 720
					// degrees over 0.4 s.
					dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(0.4f, 1, 0, new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// Hidden once the dialog has shrunk, so its closing shows.
							transImg.setScale(0);
						}
					}), new RotationModifier(
									0.4f, 720, 0)));

					unregisterTouchArea(transImg);
					unregisterTouchArea(noButton);
					unregisterTouchArea(yesButton);

				}
				return true;
			}

		};

		dialog.attachChild(noButton);
		noButton.animate(new long[]{1},new int[1]);
	}
	
	/**
	 * Shorthand for the shared resource manager, used mainly for its vertex buffer object manager
	 * when building sprites.
	 */
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}
	
	
}
