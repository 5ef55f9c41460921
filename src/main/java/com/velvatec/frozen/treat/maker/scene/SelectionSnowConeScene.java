/*
 * Builds the screen where the player picks one of four snow cones, plus the same hidden yes/no
 * dialog as the menu screen. createSelectionSnowConeScene loads both regions, stores itself in the
 * static instance, then builds the background, the cone holder and the dialog, which fixes the
 * draw order. The cones ride on a holder that drops into view after a delay. Tapping a cone asks
 * SceneManager for the snow machine scene and records the choice in selectedCone and
 * firstColorFrame. appearDialog and the no button show and hide the dialog and its touch areas.
 */
package com.velvatec.frozen.treat.maker.scene;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;
import com.velvatec.frozen.treat.maker.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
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
import org.andengine.util.modifier.ease.EaseBounceOut;

public class SelectionSnowConeScene extends Scene{


	AnimatedSprite bg,snow1,snow2,snow3,snow4,itemHolder;
	/**
	 * Reassigned on every create call, so getInstance returns null before the first call and the
	 * most recently built scene after that.
	 */
	public static SelectionSnowConeScene instance;
	/**
	 * Both ints stay 0 until a cone is tapped; after that, selectedCone is 1 to 4.
	 */
	TiledTextureRegion selectionSnowRegion;int selectedCone,firstColorFrame;
	TiledTextureRegion dialogueRegion;
	AnimatedSprite transImg,dialog,yesButton,noButton;
	
	/**
	 * Must run before getInstance, appearDialog or any touch, since it assigns instance and every
	 * sprite those use.
	 */
	public void createSelectionSnowConeScene(){
		
		ResourceManager.getInstance().activity.admobInterstitial();
		
		// With front-to-back traversal, the most recently registered touch area is tested first,
		// and the first area returning true stops the search.
		setOnAreaTouchTraversalFrontToBack();
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[]{0}, 5);
		selectionSnowRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_selectionSnowCone/", "selection_snow_cone.xml", new int[]{0}, 8);
		
		instance = this;
		
		Background();
		snowCones();
		dialog();
	}
	
	public static SelectionSnowConeScene getInstance() {
		return instance;
	}
	
	private void Background(){
		
		bg = new AnimatedSprite(0,0,480,800,selectionSnowRegion,ResMgr().vbom);
		attachChild(bg);
		bg.animate(new long[]{100}, new int[]{0});
	}
	
	private void snowCones(){
		// Starts at y -700; being 572 tall, it lies wholly above the screen.
		itemHolder = new AnimatedSprite(10,-700,455,572,selectionSnowRegion,ResMgr().vbom);
		this.attachChild(itemHolder);
		itemHolder.animate(new long[]{100}, new int[]{1});
		// Waits 2 s, then falls from y -700 to y 125 in 0.5 s, easing into a bouncing landing.
		itemHolder.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2),new MoveYModifier(0.5f, -700, 125,EaseBounceOut.getInstance())));
		
		// Cones are attached to the holder, so their coordinates are relative to it: once the
		// holder rests at (10,125), cone 1 sits at scene position (90,172).
		snow1 = new AnimatedSprite(80,47,140,209,selectionSnowRegion,ResMgr().vbom){
			@Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					SceneManager.getInstance().createSnowMachineScene();
					selectedCone=1;
					// firstColorFrame is 23 + 4 * selectedCone, giving 27, 31, 35 and 39 for cones 1 to 4.
					firstColorFrame=27;
					
					// The click plays unless soundInfo is 1; a missing key reads as 0, so sound is
					// on by default. seekTo(0) restarts a click that is already playing.
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}
				return true;
			}
		};
		itemHolder.attachChild(snow1);
		snow1.animate(new long[]{100}, new int[]{3});
		registerTouchArea(snow1);
		// Endless wobble from 20 to -20 degrees and back, 0.7 s each way, 1.4 s per cycle, wider
		// and slower than the menu icons.
		snow1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, 20, -20),new RotationModifier(0.7f, -20, 20))));
		
		// Right column at x 267; this cone sits at y 55, slightly lower than cone 1 at 47.
		snow2 = new AnimatedSprite(267,55,140,209,selectionSnowRegion,ResMgr().vbom){
			@Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					SceneManager.getInstance().createSnowMachineScene();
					selectedCone=2;
					firstColorFrame=31;
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}
				return true;
			}
		};
		itemHolder.attachChild(snow2);
		registerTouchArea(snow2);
		snow2.animate(new long[]{100}, new int[]{4});
		snow2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, 20, -20),new RotationModifier(0.7f, -20, 20))));
		
		// Bottom row at y 303 holds cones 3 and 4, under cones 1 and 2.
		snow3 = new AnimatedSprite(80,303,140,209,selectionSnowRegion,ResMgr().vbom){
			@Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					SceneManager.getInstance().createSnowMachineScene();
					selectedCone=3;
					firstColorFrame=35;
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}
				return true;
			}
		};
		itemHolder.attachChild(snow3);
		registerTouchArea(snow3);
		snow3.animate(new long[]{100}, new int[]{5});
		snow3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, 20, -20),new RotationModifier(0.7f, -20, 20))));
		
		snow4 = new AnimatedSprite(267,303,140,209,selectionSnowRegion,ResMgr().vbom){
			@Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					SceneManager.getInstance().createSnowMachineScene();
					selectedCone=4;
					firstColorFrame=39;
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}
				return true;
			}
		};
		itemHolder.attachChild(snow4);
		registerTouchArea(snow4);
		snow4.animate(new long[]{100}, new int[]{6});
		snow4.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, 20, -20),new RotationModifier(0.7f, -20, 20))));
	}

	/**
	 * Overlay scale 1 makes the dialog tree visible, then the dialog grows from 0 to 1 while
	 * turning 720 degrees over 0.4 s.
	 */
	public void appearDialog() {
		transImg.setScale(1);
		// Clears a pending close animation so its finish listener cannot hide the overlay again
		// after reopening.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0,1),new RotationModifier(0.4f,0,720)));
		// The buttons are registered after the overlay so they are tested before it. The overlay
		// in turn is tested before the cones and swallows every touch that misses a button.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}
	
	private void dialog() {

		// Full-screen overlay that swallows touches while the dialog is shown
		transImg = new AnimatedSprite(0,0,480,800, dialogueRegion, ResMgr().vbom){
			   @Override
			   public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				   pSceneTouchEvent.isActionDown();
				   return true;
			   }
		 };
		 this.attachChild(transImg);
		 transImg.animate(new long[]{1}, new int[]{4});
		 // Scale 0 hides the overlay with the dialog and buttons attached to it, until
		 // appearDialog runs.
		 transImg.setScale(0);
		 
		 // 460 wide at x 10 on the 480-wide screen leaves a 10-pixel margin on each side. The
		 // buttons placed inside it use coordinates local to the dialog.
		 dialog = new AnimatedSprite(10, 300,460,317,dialogueRegion,ResMgr().vbom);
		 transImg.attachChild(dialog);
		 dialog.animate(new long[]{1}, new int[]{2});
		 dialog.setScale(0);
		 
		 yesButton = new AnimatedSprite(55,155,174,81,dialogueRegion,ResMgr().vbom){
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 if(pSceneTouchEvent.isActionDown())
				 {
					 // Yes terminates the process immediately.
					 System.exit(0);
				 }
				 return true;
			 }
		 };
		 dialog.attachChild(yesButton);
		 yesButton.animate(new long[]{1}, new int[]{3});
		 
		 noButton = new AnimatedSprite(235,155,174,81,dialogueRegion,ResMgr().vbom){
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 if(pSceneTouchEvent.isActionDown())
				 {
					 // Closing mirrors the opening: it scales from 1 to 0 and unwinds 720 degrees
					 // to 0 over 0.4 s.
					 dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,1,0, new IEntityModifier.IEntityModifierListener() {
					 	@Override
					 	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					 	}

					 	@Override
					 	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					 		// Hidden once the dialog has shrunk, so its closing shows.
					 		transImg.setScale(0);
					 	}
					 }),new RotationModifier(0.4f,720,0)));
					 // Removed at once rather than when the shrink ends, so the cones accept taps
					 // again while the dialog is still animating away.
					 unregisterTouchArea(transImg);
					 unregisterTouchArea(noButton);
					 unregisterTouchArea(yesButton);
				 }
				 return true;
			 }
		 };
		 dialog.attachChild(noButton);
		 noButton.animate(new long[]{1}, new int[]{0});
	}
	
	private ResourceManager ResMgr(){
		 return ResourceManager.getInstance();
	 }
}
