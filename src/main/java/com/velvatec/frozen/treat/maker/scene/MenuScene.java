/*
 * Builds the main menu: a background, a logo and a play button that fly in, a sound toggle, and a
 * hidden exit dialog. createMenuScene must run first, since it loads both tiled regions that every
 * sprite here draws from and publishes the static instance. The stored "soundInfo" preference
 * decides which sound button starts visible and whether button sounds play; a value of 1 means
 * muted, while 0 or 2 leave sound on. Front-to-back touch traversal, together with the overlay
 * consuming every touch, makes the dialog block the menu beneath it while it is open.
 */
package com.velvatec.frozen.treat.maker.scene;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;
import com.velvatec.frozen.treat.maker.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MenuScene extends Scene{
	
	/**
	 * Stays null until createMenuScene runs, so getInstance returns null before then.
	 */
	public static MenuScene instance ;
	Sprite Bg ;
	private TextureRegion bgRegion ;
	AnimatedSprite snow_cone_logo ;
	TiledTextureRegion MenuRegion, dialogueRegion ;
	AnimatedSprite play_btn ; 
	AnimatedSprite sound_on,sound_off;
	AnimatedSprite transImg,dialog,yesButton,noButton;
	AnimatedSprite bg_shine, snow_cone ;
	
	
	public void createMenuScene() {
		
		ResMgr().activity.showStartAp();
		
		setOnAreaTouchTraversalFrontToBack();
		
		// Both regions must be loaded before menuBackground and dialog run, because every sprite
		// built there uses them.
		MenuRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_menuScene/", "menuscene.xml", new int[1], 6);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
		instance = this ;
		
		menuBackground() ;	
			
		dialog() ;
		
	}
	
	public static MenuScene getInstance(){
		return instance ;
	}
	public void sound(){
		// Starts the theme without checking the stored sound preference.
		SoundClass.getInstance().theme_music.play();
	}
	private void menuBackground() {
		
		bgRegion = ResourceManager.getInstance().getSimpleRegion(480, 800, "gfx/scene_menuScene/bg.png");
		Bg = new Sprite(0, 0 ,480,800,bgRegion,ResMgr().vbom);
		attachChild(Bg);
		

		
		snow_cone_logo = new AnimatedSprite(0, -300, 477,254,MenuRegion, ResMgr().vbom); 
		attachChild(snow_cone_logo);
		// A one-entry animate call pins the sprite to a single tile of the shared sheet; the other
		// sprites use the same pattern.
		snow_cone_logo.animate(new long[]{1},new int[]{1});
		// The logo waits off screen for 2 s, then drops from y -200 to 50 over 0.5 s with a
		// bounce, while the separate 1.3 s scale modifier grows it from 0 to full size at the same
		// time.
		snow_cone_logo.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2), new MoveYModifier(0.5f, -200, 50, EaseBounceOut.getInstance() )));
		snow_cone_logo.registerEntityModifier(new ScaleModifier(1.3f, 0,1));
		
		
		play_btn = new AnimatedSprite(480, 0, 150,150,MenuRegion, ResMgr().vbom){
			
			public boolean onAreaTouched(TouchEvent e, float x, float y){
				if(e.isActionDown()){
					play_btn.animate(new long[]{1},new int[]{3});	
					SceneMgr().createSelectscene();
					// Unregistering after the first press stops repeated taps from creating the
					// select scene again.
					unregisterTouchArea(play_btn);	
					
					// Only a stored value of exactly 1 mutes the click; the default 0 and the
					// value 2 both play it.
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
		              {
		            	  SoundClass.getInstance().next_sound.seekTo(0);	
		            	  SoundClass.getInstance().next_sound.play();		    	
		              }
 
				}
				return true;
			}};
		attachChild(play_btn);
		// After 1.5 s the button slides from (480, 0), off the right edge, to (160, 610).
		play_btn.registerEntityModifier(new  SequenceEntityModifier(new DelayModifier(1.5f), new MoveModifier(0.5f, 480, 160, 0, 610 ,EaseBounceOut.getInstance())));
		// Each loop pass waits 2 s and then spins the button through two full turns over 3 s, and
		// this repeats forever.
		play_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(2), new RotationModifier(3f, 0, 720)))) ;
		registerTouchArea(play_btn);
		play_btn.animate(new long[]{1},new int[]{2});
		
		
		// sound_on and sound_off occupy the same spot, so each handler swaps visibility and touch
		// registration so that only one of them can be seen or pressed at a time.
		sound_on = new AnimatedSprite(5, 690, 109,109,MenuRegion, ResMgr().vbom){
			
			public boolean onAreaTouched(TouchEvent e, float x, float y){
				if(e.isActionDown()){
					ResourceManager.getInstance().activity.getEditor().putInt("soundInfo", 1);
					ResourceManager.getInstance().activity.getEditor().commit();
					SoundClass.getInstance().theme_music.pause();
					registerTouchArea(sound_off);
					unregisterTouchArea(sound_on);
					sound_off.setVisible(true);
					sound_on.setVisible(false);
										
				}
				
				return true;
			}};		
						
		attachChild(sound_on);
			
		sound_on.animate(new long[]{1},new int[]{5});
		sound_on.registerEntityModifier(new LoopEntityModifier(new RotationModifier(2, 0, 360)));
		
		sound_off = new AnimatedSprite(5, 690, 109,109,MenuRegion, ResMgr().vbom){
			
			public boolean onAreaTouched(TouchEvent e, float x, float y){
				if(e.isActionDown()){
					
					ResourceManager.getInstance().activity.getEditor().putInt("soundInfo", 2);
					ResourceManager.getInstance().activity.getEditor().commit();
					SoundClass.getInstance().theme_music.play();
					registerTouchArea(sound_on);
					unregisterTouchArea(sound_off);
					sound_on.setVisible(true);
					sound_off.setVisible(false);					
				}	
				
				
				return true;
			}};
		attachChild(sound_off);
		sound_off.animate(new long[]{1},new int[]{4});	
			
			sound_off.setVisible(false);
			
		// Any value other than 0 or 2 shows the muted button, so only 1 counts as off.
		if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 0 && ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 2 )
      {
    	  sound_off.setVisible(true);
    	  sound_on.setVisible(false);
    	  registerTouchArea(sound_off);
		
	} else {
    	  sound_on.setVisible(true);
    	  registerTouchArea(sound_on);
			
		}
	
	}

	public void appearDialog(){
		
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
		// transImg is registered first; under front-to-back traversal, later registered areas are
		// tried first, so yes and no get the touch before the overlay swallows it.
		this.registerTouchArea(transImg);
		this.registerTouchArea(noButton);
		this.registerTouchArea(yesButton);
	}
	private void dialog() {
		
		transImg = new AnimatedSprite(0, 0 ,480,800,dialogueRegion,ResMgr().vbom)
		{
			public boolean onAreaTouched(TouchEvent e, float x, float y){
				// The empty branch still returns true, so any touch landing on the open overlay is
				// consumed and never reaches the menu underneath.
				if(e.isActionDown()){

				}
				return true;
			}
		};
		attachChild(transImg);
		transImg.animate(new long[]{1},new int[]{4});
		// Scale 0 hides the overlay along with its attached dialog and buttons, until appearDialog
		// sets it back to 1.
		transImg.setScale(0);
		

		dialog = new AnimatedSprite(10, 300 ,460, 317,dialogueRegion,ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);
		

		yesButton = new AnimatedSprite(55, 155 ,174, 81,dialogueRegion,ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()){
					// Terminates the whole process straight away, rather than finishing the
					// activity.
					System.exit(0);
				}
				return true;
			}};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		

		noButton = new AnimatedSprite(235, 155 ,174, 81,dialogueRegion,ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()){
					// Reverses the opening animation, shrinking from 1 to 0 and rotating from 720
					// back to 0 over the same 0.4 s.
					dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 0, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// Hidden once the dialog has shrunk, so its closing shows.
							transImg.setScale(0);
						}
					}), new RotationModifier(0.4f, 720,0)));
					// The touch areas are removed right away, not when the animation ends, so the
					// menu responds again while the dialog is still shrinking.
					unregisterTouchArea(transImg);
					unregisterTouchArea(noButton);
					unregisterTouchArea(yesButton);
					
				}
				return true;
			}};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1},new int[1]);
		
	}
	private ResourceManager ResMgr(){
		return ResourceManager.getInstance() ;
	}

	private SceneManager SceneMgr(){
		return SceneManager.getInstance() ;
	}
}
