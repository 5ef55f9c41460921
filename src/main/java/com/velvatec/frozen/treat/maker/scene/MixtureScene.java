/*
 * Runs the mixing screen, driven by timed entity modifiers and animation callbacks. After 2 s the
 * milk pack drops in, tilts and plays a pour animation. The start of the pour fades in the mixer
 * contents. When the pour ends, the pack leaves and the six-cone panel bounces in. Picking a cone
 * stores selectedCone, hides the panel and makes the pulsing on button touchable. Pressing on
 * plays that flavour's mixing frames, and when they end the next button appears and leads to the
 * shaking scene. A full-screen yes/no dialog stays hidden until appearDialog is called.
 */
package com.velvatec.frozen.treat.maker.scene;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;
import com.velvatec.frozen.treat.maker.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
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
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MixtureScene extends Scene {
	/**
	 * Static handle to the scene built most recently; it stays null until createMixtureScene has
	 * run.
	 */
	public static MixtureScene instance;
	AnimatedSprite bg,mixer,itemHolder,next,milkpack,snow1,snow2,snow3,snow4,snow5,snow6,onbtn,milkinmixer,yesButton,noButton,dialog,transImg,milkmixer,milkanimation;
	
	/**
	 * mixtureRegion supplies every frame of this screen and dialogueRegion the frames of the
	 * dialog.
	 */
	TiledTextureRegion mixtureRegion,dialogueRegion;
	/**
	 * selectedCone is 0 until a cone is picked; since the on button is only registered after a
	 * pick, its handler always sees a value from 1 to 6.
	 */
	int selectedCone,firstColorFrame;
	public void createMixtureScene(){
		
		ResourceManager.getInstance().activity.admobInterstitial();
		// Every touch handler in this scene returns true, so the traversal order set here decides
		// which overlapping area gets a touch.
		setOnAreaTouchTraversalFrontToBack();
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[]{0}, 5);
		mixtureRegion = ResMgr().getAnimatedRegion("gfx/mixture_screen/", "mixture_screen.xml", new int[]{0}, 60);
		// Set before the sprites are built, so the animation listeners and outside callers of
		// getInstance reach this object.
		instance = this;
		// Children are drawn in the order they are attached, so this call order is also the
		// stacking order. The pour stream draws over the pack, the cone panel draws over the
		// mixer, and the dialog draws on top of everything. mixer() must also run before
		// snowCones(), because the cone handlers use milkinmixer and onbtn.
		Background();
		mixer();
		milk();
		animatedmilk();
		snowCones();
	 
		next();
		dialog();
		
	
		
	}
	
	
	public static  MixtureScene getInstance(){
		return instance;
	}
	
	private void Background() {
		// Full 480x800 sprite showing frame 0; a one-frame array loops that frame, so it stays
		// still.
		bg = new AnimatedSprite(0, 0, 480,800, mixtureRegion, ResMgr().vbom);
		attachChild(bg);
		bg.animate(new long[] { 100 }, new int[] { 0 });
	}
	
	private void mixer(){
		
		milkinmixer = new AnimatedSprite(152, 285, 140,208, mixtureRegion, ResMgr().vbom);
		attachChild(milkinmixer);
		milkinmixer.setVisible(false);
		
		milkinmixer = new AnimatedSprite(152, 285, 140,210, mixtureRegion, ResMgr().vbom);
		attachChild(milkinmixer);
		// The contents start at alpha 0, so the frame is loaded but unseen until the pour fades it
		// in.
		milkinmixer.animate(new long[] { 1 }, new int[] { 47 });
		milkinmixer.setAlpha(0);
		
		mixer = new AnimatedSprite(150, 280,180,370, mixtureRegion, ResMgr().vbom);
		attachChild(mixer);
		mixer.animate(new long[] { 1 }, new int[] { 48 });
	 
		
		// Attached to mixer below, so these coordinates are relative to the mixer sprite.
		onbtn  = new AnimatedSprite(28,239, 88,85, mixtureRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
 					// Unregistering before anything else means a second tap cannot restart the
 					// mixing animation.
 					unregisterTouchArea(onbtn);
					// Drops the endless pulse loop that the cone handlers put on this button.
					onbtn.clearEntityModifiers();
					// Each branch below plays four 500 ms frames and then holds the last one for
					// 300 ms, 2300 ms in all, once; the "end" listener then reveals the next
					// button.
					onbtn.animate(new long[] { 1 }, new int[] { 49 });
					// Play the mixing frames for the chosen flavour
					if(selectedCone==1){	milkinmixer.animate(new long[] { 500, 500, 500, 500,300}, new int[] { 3,4,5,6,6 },false,new GameAnimationListener("end"));	}
					if(selectedCone==2){	milkinmixer.animate(new long[] { 500, 500, 500, 500,300}, new int[] { 9,10,11,12,12 },false,new GameAnimationListener("end"));}
					if(selectedCone==3){	milkinmixer.animate(new long[] { 500, 500, 500, 500,300}, new int[] { 15,16,17,18,18 },false,new GameAnimationListener("end"));}
					if(selectedCone==4){	milkinmixer.animate(new long[] { 500, 500, 500, 500,300}, new int[] { 21,22,23,24,24 },false,new GameAnimationListener("end"));}
					if(selectedCone==5){	milkinmixer.animate(new long[] { 500, 500, 500, 500,300}, new int[] { 27,28,29,30,30 },false,new GameAnimationListener("end"));}
					if(selectedCone==6){	milkinmixer.animate(new long[] { 500, 500, 500, 500,300}, new int[] { 33,34,35,36,36 },false,new GameAnimationListener("end"));}
	
				}
				
				return true;
				
			}
			
		};
		mixer.attachChild(onbtn);
		// Idle frame 57 shows until the button is pressed and switches to frame 49; the button is
		// not touchable yet.
		onbtn.animate(new long[] { 1}, new int[] { 57});

	 
	}
	private void milk(){
		// Starts at y -700, above the visible area, so it can drop in.
		milkpack = new AnimatedSprite(220 ,-700,105,170, mixtureRegion, ResMgr().vbom);
		attachChild(milkpack);
		milkpack.animate(new long[] { 100 }, new int[] { 46 });
		
		// Timeline: wait 2 s, then slide from y -700 to 100 in 0.5 s; the listener then tilts the
		// pack, so the tilt begins at 2.5 s.
		milkpack.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.0f), new MoveYModifier(0.5f,-700,100,new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				 // A 1 s rotation to -90 degrees; the pour starts only when it finishes, at 3.5 s.
				 milkpack.registerEntityModifier(new RotationModifier(1.0f, 0,-90,new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							milkanimation.setVisible(true);
							// Plays 80 + 1000 + 1200 = 2280 ms once; the "milk" listener reacts to
							// its start and its end.
							milkanimation.animate(new long[] { 80,1000,1200 }, new int[] { 54,55,56},false,new GameAnimationListener("milk"));	
							
						}
					  }));
				
				
			}
		})));
		
	}
	private void animatedmilk(){
		milkanimation =  new AnimatedSprite(170 ,217,45,100, mixtureRegion, ResMgr().vbom);
		attachChild(milkanimation);
		// Stays hidden until the pack has finished tilting.
		milkanimation.setVisible(false);
	}
	private void snowCones(){
		// The panel waits above the screen at y -700 until the "milk" listener drops it in, and
		// the cones below are registered at once.
		itemHolder = new AnimatedSprite(10 ,-700,455,572, mixtureRegion, ResMgr().vbom);
		attachChild(itemHolder);
		itemHolder.animate(new long[] { 100 }, new int[] { 59 });
		
		snow1 = new AnimatedSprite(80,47,75,70, mixtureRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (touchEvent.isActionDown()) {
					// Scaling the panel to 0 hides it together with all six of its child cones.
					itemHolder.setScale(0);
					// selectedCone picks the mixing frames used by the on button's handler. A later pick
					// overwrites it.
					selectedCone=1;
					firstColorFrame=27;
					milkinmixer.setVisible(true);
					// Shows cone 1's still frame in the mixer until the on button plays frames 3
					// to 6.
					milkinmixer.animate(new long[] { 1 }, new int[] { 2 });
					
					// Sound plays unless the stored soundInfo is 1; a missing key reads as 0, so
					// sound is on by default.
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
  						// Rewinding first makes each tap restart the click from its beginning.
  						SoundClass.getInstance().click_option_sound.seekTo(0);
 						SoundClass.getInstance().click_option_sound.play();
					}
					
					// Pulses the on button from scale 1 to 1.2 and back, 1.2 s per cycle, without
					// end.
					onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.6f, 1,1.2f), new ScaleModifier(0.6f, 1.2f,1.0f))));
					// The on button becomes touchable only here, which guarantees that
					// selectedCone is set when it is pressed.
					registerTouchArea(onbtn);
					
				}
				return true;
			}
		};
		itemHolder.attachChild(snow1);
		snow1.animate(new long[] { 100 }, new int[] { 39});
		registerTouchArea(snow1);
		// Swings the cone between +20 and -20 degrees, 1.4 s per cycle.
		snow1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new  RotationModifier(0.7f, 20,-20), new RotationModifier(0.7f, -20,20))));
		
		
		// Same steps as cone 1, but with selectedCone 2 and still frame 8.
		snow2 = new AnimatedSprite(267,55,75,70, mixtureRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
				itemHolder.setScale(0);
				selectedCone=2;
				firstColorFrame=31;
				milkinmixer.setVisible(true);
				milkinmixer.animate(new long[] { 1 }, new int[] { 8 });
				
				if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
 					SoundClass.getInstance().click_option_sound.seekTo(0);
					SoundClass.getInstance().click_option_sound.play();
				}
				onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.6f, 1,1.2f), new ScaleModifier(0.6f, 1.2f,1.0f))));
				registerTouchArea(onbtn);
				}
				
				return true;
			}
			
		};
	itemHolder.attachChild(snow2);
	registerTouchArea(snow2);
	snow2.animate(new long[] { 100 }, new int[] { 40});
	snow2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new  RotationModifier(0.7f, 20,-20), new RotationModifier(0.7f, -20,20))));
	
	// Same steps as cone 1, but with selectedCone 3 and still frame 14.
	snow3 = new AnimatedSprite(80,255,75,70, mixtureRegion, ResMgr().vbom){
		@Override
		public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(touchEvent.isActionDown()){
			itemHolder.setScale(0);
			selectedCone=3;
			firstColorFrame=35;
			milkinmixer.setVisible(true);
			milkinmixer.animate(new long[] { 1 }, new int[] { 14 });
			
			if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
 				SoundClass.getInstance().click_option_sound.seekTo(0);
				SoundClass.getInstance().click_option_sound.play();
			}
			onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.6f, 1,1.2f), new ScaleModifier(0.6f, 1.2f,1.0f))));
			registerTouchArea(onbtn);
			}
			
			return true;
			}
		
	};
	itemHolder.attachChild(snow3);
	registerTouchArea(snow3);
	snow3.animate(new long[] { 100 }, new int[] { 41});
	snow3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new  RotationModifier(0.7f, 20,-20), new RotationModifier(0.7f, -20,20))));

	
	// Same steps as cone 1, but with selectedCone 4 and still frame 21.
	snow4 = new AnimatedSprite(267,255,75,70, mixtureRegion, ResMgr().vbom){
		@Override
		public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(touchEvent.isActionDown()){
			selectedCone=4;
			firstColorFrame=39;
			itemHolder.setScale(0);
			milkinmixer.setVisible(true);
			milkinmixer.animate(new long[] { 1 }, new int[] { 21 });
			
			if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
  				SoundClass.getInstance().click_option_sound.seekTo(0);
				SoundClass.getInstance().click_option_sound.play();
			}
			onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.6f, 1,1.2f), new ScaleModifier(0.6f, 1.2f,1.0f))));
			registerTouchArea(onbtn);
			}
			
			return true;
		}
		
	};
	itemHolder.attachChild(snow4);
	registerTouchArea(snow4);
	snow4.animate(new long[] { 100 }, new int[] { 42});
	snow4.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new  RotationModifier(0.7f, 20,-20), new RotationModifier(0.7f, -20,20))));

	
	// Same steps as cone 1, but with selectedCone 5 and still frame 27.
	snow5 = new AnimatedSprite(80,455,75,70, mixtureRegion, ResMgr().vbom){
		@Override
		public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(touchEvent.isActionDown()){
			selectedCone=5;
			itemHolder.setScale(0);
			milkinmixer.setVisible(true);
			milkinmixer.animate(new long[] { 1 }, new int[] { 27 });
			firstColorFrame=40;
			
			if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
 				SoundClass.getInstance().click_option_sound.seekTo(0);
				SoundClass.getInstance().click_option_sound.play();
			}
			onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.6f, 1,1.2f), new ScaleModifier(0.6f, 1.2f,1.0f))));
			registerTouchArea(onbtn);
			}
			
			return true;
		}
		
	};
	itemHolder.attachChild(snow5);
	registerTouchArea(snow5);
	snow5.animate(new long[] { 100 }, new int[] { 43});
	snow5.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new  RotationModifier(0.7f, 20,-20), new RotationModifier(0.7f, -20,20))));

	
	// Same steps as cone 1, but with selectedCone 6 and still frame 33.
	snow6 = new AnimatedSprite(267,455,75,70, mixtureRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
				selectedCone=6;
				firstColorFrame=41;
				itemHolder.setScale(0);
				milkinmixer.setVisible(true);
				milkinmixer.animate(new long[] { 1 }, new int[] { 33 });
				
				if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
 					SoundClass.getInstance().click_option_sound.seekTo(0);
					SoundClass.getInstance().click_option_sound.play();
				}
				onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.6f, 1,1.2f), new ScaleModifier(0.6f, 1.2f,1.0f))));
				registerTouchArea(onbtn);
				}
				
			return true;
		}
		
	};
   itemHolder.attachChild(snow6);
   registerTouchArea(snow6);
   snow6.animate(new long[] { 100 }, new int[] { 44});
	snow6.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new  RotationModifier(0.7f, 20,-20), new RotationModifier(0.7f, -20,20))));
	
	}
	
	private void next() {
		 // Attached after the cone panel, so it draws above the panel.
		 next = new AnimatedSprite(350,500,120,65, mixtureRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(touchEvent.isActionDown()){
					// Hands control to the scene manager, which builds the shaking scene.
					SceneManager.getInstance().createshakingscene();
				}
				
				return true;
			}
			
		};
		next.animate(new long[] { 1 }, new int[] { 50 });
		attachChild(next);
		// The next button stays hidden and untouched until the "end" animation finishes.
		next.setVisible(false);
	}
	
	public void appearDialog(){
		// Restoring the overlay's scale makes the dimmed backdrop visible and hit-testable again.
		transImg.setScale(1);
		// Removes any closing animation still running, so opening and closing do not fight over
		// scale and rotation.
		dialog.clearEntityModifiers();
		// Grows the dialog from 0 to full size while spinning it two full turns, both over 0.4 s.
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0,1),new RotationModifier(0.4f, 0,720)));
		// The overlay is registered along with the buttons, so it blocks touches to the screen
		// behind it while the dialog is open.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
		
	}
	
	private void dialog(){
		// Full-screen backdrop built last in createMixtureScene, so it draws over all other
		// sprites.
		transImg=new AnimatedSprite(0, 0,480 , 800,dialogueRegion,ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
			  // Swallows touches so nothing behind the dialog reacts
			  if(touchEvent.isActionDown()){
				  
			  }
				return true;
			}
		};
		attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		     
		// Scale 0 hides the overlay and every child of the dialog until appearDialog is called.
		transImg.setScale(0);
		dialog=new AnimatedSprite(10, 300,460 , 317,dialogueRegion,ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);
		 
		yesButton=new AnimatedSprite(55, 155,174 , 81,dialogueRegion,ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			  if(touchEvent.isActionDown()){
				  // Ends the whole process at once, with no scene change.
				  System.exit(0);
			  }
				return true;
			}
		};
		 dialog.attachChild(yesButton);
		 yesButton.animate(new long[] { 1 }, new int[] { 3 });
		
		 
		noButton=new AnimatedSprite(235, 155,174 , 81,dialogueRegion,ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			  if(touchEvent.isActionDown()){

					// Reverses the opening animation, scale 1 to 0 and 720 to 0 degrees in 0.4 s;
					// the overlay is hidden only when the shrink finishes.
					dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,1,0, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// Hidden once the dialog has shrunk, so its closing shows.
							transImg.setScale(0);
						}
					}),new RotationModifier(0.4f, 720,0)));
					// Areas are dropped at once rather than after the animation, so nothing in the
					// closing dialog can be tapped again.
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
		// Shorthand for the ResourceManager singleton, which supplies the texture regions and vbom
		// used by every sprite here.
		return ResourceManager.getInstance();
	}

	/**
	 * Inner class, so it can reach the scene's sprites; spriteId picks the reaction, either "milk"
	 * or "end", and any other id does nothing.
	 */
	public class GameAnimationListener implements AnimatedSprite.IAnimationListener {
		private String spriteId;

		public GameAnimationListener(String spriteId) {
			this.spriteId = spriteId;
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		 if(spriteId.equals("milk")){
			 milkanimation.setVisible(false);
			 // Tilts the pack back over 1 s and then slides it left to x -200 over 1 s; getX() is
			 // read now and is still 220, because the pack only moved on y.
			 milkpack.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(1f, -90, 0), new MoveXModifier(1.0f,milkpack.getX(),-200)));
				   // After 2 s the panel falls from y -700 to 125 in 0.5 s with a bounce; pour end
				   // plus 2.5 s, about 8.3 s after the scene is built.
				   itemHolder.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2.0f), new MoveYModifier(0.5f,-700,125,EaseBounceOut.getInstance())));
		    }
		 
		// Fired after the 2300 ms mixing animation; the next button is registered only now, so it
		// cannot be tapped early.
		if(spriteId.equals("end")){
			next.setVisible(true);
			registerTouchArea(next);
		}
		 
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex) {
		 
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount) {
		 
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
		 // Reacting at the start, not the end, overlaps the fade with the 2280 ms pour.
		 if(spriteId.equals("milk")){
				// The pour starts one 5 s fade of the mixer contents from alpha 0 to 1.
				milkinmixer.registerEntityModifier(new AlphaModifier(5.0f, 0.0f, 1.0f));
		 }
		}

	}

}
