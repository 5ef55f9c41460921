/*
 * Builds the menu screen with two selectable icons and a hidden yes/no dialog.
 * createSelectionscene loads both tiled regions, then builds the background, the icons and the
 * dialog in that order, which is also their draw order. Tapping an icon hands off to SceneManager
 * and may play a click. The dialog stays at scale zero until appearDialog shows it and registers
 * its touch areas, and the no button undoes both.
 */
package com.velvatec.frozen.treat.maker.scene;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;
import com.velvatec.frozen.treat.maker.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class SelectionScene extends Scene {
		
	public TiledTextureRegion selectionsceneregion,dialogueRegion;
	AnimatedSprite bg,item1,item2,transImg,dialog,yesButton,noButton;
	/**
	 * Must run before appearDialog or any touch, since it creates every sprite the other methods
	 * use. The regions are loaded first because each sprite constructor needs one.
	 */
	public void createSelectionscene(){
		
		ResourceManager.getInstance().activity.admobInterstitial();
		
	// Front to back means the last registered touch area is tested first, and the first one
	// returning true ends the search.
	setOnAreaTouchTraversalFrontToBack();
	selectionsceneregion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_menuScene/", "selectionscene.xml", new int[] {0}, 4);
	dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[]{0}, 5);
	Background();
	Icons();
	dialog();
	}

	/**
	 * Shows the dialog: overlay scale 1 makes it and its attached children visible, then the
	 * dialog grows from 0 to 1 while spinning 720 degrees over 0.4 s.
	 */
	public void appearDialog() {
		transImg.setScale(1);
		// Drops any close animation still running from the no button, whose finish listener would
		// otherwise hide the overlay again right after reopening.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0,1),new RotationModifier(0.4f,0,720)));
		// Order matters: the buttons are registered after the overlay, so they are tested before
		// it, and the overlay, tested before the earlier-registered icons, eats every other touch.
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
		 // Scale 0 hides the overlay together with the dialog and buttons attached beneath it.
		 transImg.setScale(0);
		 
		 dialog = new AnimatedSprite(10, 300,460,317,dialogueRegion,ResMgr().vbom);
		 transImg.attachChild(dialog);
		 dialog.animate(new long[]{1}, new int[]{2});
		 dialog.setScale(0);
		 
		 yesButton = new AnimatedSprite(55,155,174,81,dialogueRegion,ResMgr().vbom){
			 @Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 if(pSceneTouchEvent.isActionDown())
				 {
					 // Yes ends the whole process at once.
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
					 // Closing reverses the opening: it shrinks from 1 to 0 and unwinds 720
					 // degrees in 0.4 s.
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
					 // Touch areas are removed at once, not when the shrink ends, so the icons
					 // respond again while the dialog is still closing.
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

	public void Background(){
		
		bg = new AnimatedSprite(0,0,480,800,selectionsceneregion,ResMgr().vbom);
		attachChild(bg);
		bg.animate(new long[]{100}, new int[]{0});
	}
	
	public void Icons(){
		
		item1 = new AnimatedSprite(135,50,160,235,selectionsceneregion,ResMgr().vbom){
			
			@Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					SceneManager.getInstance().createSelectionSnowConeScene();
					
					// The click plays unless soundInfo is 1; a missing key reads as 0, so sound is
					// on by default. seekTo(0) restarts a click that is still playing.
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}
				return true;
			}
		};
		attachChild(item1);
		registerTouchArea(item1);
		item1.animate(new long[]{100}, new int[]{3});
		// Endless wobble from 10 to -10 degrees and back, 0.4 s each way, 0.8 s per cycle.
		item1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.4f, 10, -10),new RotationModifier(0.4f, -10, 10))));
		
		item2 = new AnimatedSprite(135,500,150,190,selectionsceneregion,ResMgr().vbom){
			
			@Override
			 public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// Same flow as item1, but it opens the mixture scene.
					SceneManager.getInstance().createMixtureScene();
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}
				return true;
			}
		};
		attachChild(item2);
		registerTouchArea(item2);
		item2.animate(new long[]{100}, new int[]{1});
		item2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.4f, 10, -10),new RotationModifier(0.4f, -10, 10))));
		}
	
	private ResourceManager ResMgr(){
		 return ResourceManager.getInstance();
	 }
}
