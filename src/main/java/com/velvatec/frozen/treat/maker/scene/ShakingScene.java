/*
 * Builds an AndEngine scene with a shaking step: createShakingScene loads two tiled regions, then
 * stacks a full-screen background, a tappable shaker, an instruction sprite, a hidden next button
 * and a hidden exit dialog. They are attached in that order, which is also their back-to-front
 * draw order. Tapping the shaker hides the instruction and plays a timed shake; when it ends, next
 * appears, and its tap hands control to SceneManager. appearDialog pops the exit dialog over
 * everything. Further helpers build a milk pack, a tray of six cones and a mixer whose button
 * reads the cone choice kept in selectedCone, while GameAnimationListener turns finished
 * animations into the following step.
 */
package com.velvatec.frozen.treat.maker.scene;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;
import com.velvatec.frozen.treat.maker.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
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

public class ShakingScene extends Scene {
	/**
	 * Tiled region behind every non-dialog sprite; each sprite picks its image by passing a single
	 * frame index to animate.
	 */
	TiledTextureRegion shakingRegion;
	/**
	 * Set by createShakingScene, so a later call replaces it with the newer scene.
	 */
	public static ShakingScene instance;
	AnimatedSprite bg,text,itemHolder,snow1,snow2,snow3,snow4,snow5,snow6;
	AnimatedSprite mixer,onbtn,next,milkmixer,milkinmixer,milkanimation,milkpack,transImg,dialog,yesButton,noButton ;
	TiledTextureRegion dialogueRegion;	
	/**
	 * selectedCone starts at 0, is written by the cone handlers and is read by the mixer button
	 * when it is pressed.
	 */
	int selectedCone,firstColorFrame;
	/**
	 * Both regions are loaded before any sprite is built, since every sprite constructor needs one
	 * of them.
	 */
	public void createShakingScene()
	{
		
		ResourceManager.getInstance().activity.admobInterstitial();
		// Front-to-back traversal checks the most recently registered touch areas first, so the
		// dialog buttons registered after transImg in appearDialog are reached before the
		// full-screen blocker beneath them.
		setOnAreaTouchTraversalFrontToBack();
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);

		shakingRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/shakescene/", "shakingscene.xml", new int[1], 4);
		instance=this;
		 // shaker() runs before text() and next() create their sprites, which works because its
		 // touch handler only reads them once tapped.
		 Background();
		 shaker();
		text();
		next();
		 dialog();
		 
		
	}
	/**
	 * Returns the scene from the most recent createShakingScene call, or null if none has run.
	 */
	public static ShakingScene getInstance()
	{
		return instance;
	}
	private void Background() 
	{
		// Full-screen 480 by 800 backdrop on frame 0; a one-frame animate with a 100 ms duration
		// simply holds that frame.
		bg = new AnimatedSprite(0f, 0f, 480, 800,shakingRegion, ResMgr().vbom);
		attachChild(bg);
		bg.animate(new long [] {100},new int[]{0});
		
	}
	private AnimatedSprite shaker;
	private void text()
	{
		// Instruction sprite on frame 2; the shaker's tap scales it to 0, hiding it without
		// detaching it.
		text = new AnimatedSprite(120,400, 320, 120,shakingRegion, ResMgr().vbom);
		attachChild(text);
		text.animate(new long [] {100},new int[]{2});
	}
	private void shaker()
	{
		// On touch-down the shaker tilts to 50 degrees in 0.4 s, then jiggles 15 times between its
		// spot and 12 px down-right at 0.2 s a round trip (3 s). It swings back to 0 degrees in 1
		// s and slides 20 px down in 1 s, so next appears about 5.4 s after the tap. Start
		// positions are read from the shaker at touch time.
		shaker = new AnimatedSprite(160,260, 150, 350, shakingRegion,ResMgr().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// One shake: a second tap would stack another sequence from mid-shake positions.
					unregisterTouchArea(shaker);
					text.setScale(0);
					shaker.registerEntityModifier(new SequenceEntityModifier(
							new RotationModifier(0.4f,shaker.getRotation(), 50),
							 new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.1f,shaker.getX(),shaker.getX()+12, shaker.getY(), shaker.getY()+12),
									 new MoveModifier(0.1f,shaker.getX()+12, shaker.getX(), shaker.getY()+12, shaker.getY())),15),
									 
								 new RotationModifier(1f, 50, 0),
								 
							new MoveYModifier(1f,shaker.getY(),shaker.getY()+20, new IEntityModifier.IEntityModifierListener() {
								
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									
								}
								
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									next.setVisible(true);
									registerTouchArea(next);
									
								}
								
								
							}) 
				));
				}
				// Returning true for every event, not only touch-down, keeps the touch from
				// reaching areas behind the shaker.
				return true;
			}
		};
		attachChild(shaker);
		shaker.animate(new long []{100},new int []{3});
		// The only touch area registered at build time; next waits for the shake and the dialog
		// areas wait for appearDialog.
		registerTouchArea(shaker);
	}
	private void mixer()
	{
		milkinmixer=new AnimatedSprite(150,285, 145, 205,shakingRegion, ResMgr().vbom);
		attachChild(milkinmixer);
		milkinmixer.setVisible(false);
		milkinmixer=new AnimatedSprite(150,285, 145, 210, shakingRegion, ResMgr().vbom);
		attachChild(milkinmixer);
		// milkinmixer holds frame 47 at alpha 0; the milk pour's listener later fades it in.
		milkinmixer.animate(new long[]{1},new int[]{47});
		milkinmixer.setAlpha(0);
		
		// Mixer body on frame 48; onbtn becomes its child, so onbtn's 28, 240 is measured from the
		// mixer's corner and it is drawn over the mixer.
		mixer = new AnimatedSprite(150, 280, 180, 370, shakingRegion,ResMgr().vbom);
		attachChild(mixer);
		mixer.animate(new long[]{1},new int[]{48});
		onbtn = new AnimatedSprite(28, 240, 88,85, shakingRegion, ResMgr().vbom){
			
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					// Unregistering first makes the press run once; clearing modifiers stops the
					// pulse that a cone tap started.
					unregisterTouchArea(onbtn);
					onbtn.clearEntityModifiers();
					onbtn.animate(new long[]{1},new int[]{49});
					// Each selectedCone from 1 to 6 plays four frames and then holds the last one, for
					// 2.3 s in all. Any other selectedCone plays nothing, so the "end" listener never
					// shows next.
					if(selectedCone==1)
					{
						// Example: cone 1 shows frames 3, 4, 5 and 6 with looping off, holds 6,
						// and the "end" listener then reveals next.
						milkinmixer.animate(new long[]{500,500,500,500,300},new int[]{3,4,5,6,6},false,new GameAnimationListener("end"));
							}
					
					if(selectedCone==2)
					{
						milkinmixer.animate(new long[]{500,500,500,500,300},new int[]{9,10,11,12,12},false,new GameAnimationListener("end"));
					}
					
					
					if( selectedCone==3)
					{
						milkinmixer.animate(new long[]{500,500,500,500,300},new int[]{16,17,18,19,19},false,new GameAnimationListener("end"));
					}
					if(selectedCone==4)
					{
						milkinmixer.animate(new long[]{500,500,500,500,300},new int[]{21,22,23,24,24},false,new GameAnimationListener("end"));
						}
					if(selectedCone==5)
					{
						milkinmixer.animate(new long[]{500,500,500,500,300},new int[]{27,28,29,30,30},false,new GameAnimationListener("end"));
						}
					if(selectedCone==6)
					{
						milkinmixer.animate(new long[]{500,500,500,500,300},new int[]{33,34,35,36,36},false,new GameAnimationListener("end"));
					}
					
				}
				return true;
				
			};
		};
		mixer.attachChild(onbtn);
		// Idle frame 57; its touch area is registered only by a cone tap.
		onbtn.animate(new long[]{1},new int[]{57});
	}
	private void milk()
	{
		// The pack starts 700 px above the screen; after a 2 s wait it drops to y 100 in 0.5 s.
		milkpack = new AnimatedSprite(220,-700,105,170,shakingRegion,ResMgr().vbom);
		attachChild(milkpack);
		milkpack.animate(new long[]{100},new int[]{46});
		milkpack.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2),
				new MoveYModifier(0.5f, -700,100, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
						// The pack tilts by -90 degrees over 1 s, and the stream is shown only
						// when that tilt ends.
						milkpack.registerEntityModifier(new RotationModifier(1, 0,-90, new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier,
									IEntity pItem) {

							}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier,
									IEntity pItem) {
								// milkanimation must already exist here, so animatedmilk has to
								// run before the pack finishes tilting.
								milkanimation.setVisible(true);
								// Frames 54 to 56 for 80, 1000 and 1200 ms play once; the "milk"
								// listener then fades the mixer contents in and brings in the cone
								// tray.
								milkanimation.animate(new long[]{80,1000,1200},new int[]{54,55,56},false,new GameAnimationListener("milk"));

							}
						}));
					}
				})));
		
		
	}
	private void animatedmilk()
	{
		milkanimation= new AnimatedSprite(170, 217, 45,100,shakingRegion,ResMgr().vbom);
		attachChild(milkanimation);
		milkanimation.setVisible(false);
	}
	private void snowCones()
	{
		// The tray starts 700 px above the screen and is brought in by the "milk" listener; the
		// cones are its children, so their positions are relative to it and they move with it.
		itemHolder = new AnimatedSprite(10,-700, 455,572,shakingRegion, ResMgr().vbom);
		attachChild(itemHolder);
		itemHolder.animate(new long[]{100},new int[]{59});
		
		
		snow1 = new AnimatedSprite(80, 47, 75,70, shakingRegion,ResMgr().vbom){
			 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					// Scaling the tray to 0 hides it together with all six cones.
					itemHolder.setScale(0);
					// Each cone selects a run of mixer frames through selectedCone, and the mixer button
					// reads selectedCone when it is pressed.
					selectedCone=1;
					firstColorFrame=27;
					milkinmixer.setVisible(true);
					milkinmixer.animate(new long[]{1},new int[]{2});
					// The click plays unless the soundInfo preference is 1, so with no stored
					// value the default 0 lets it play; seekTo(0) restarts the clip if it is still
					// sounding.
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					// Starts a looping 1.2 s pulse on the mixer button, from scale 1 to 1.2 and
					// back, and makes the button touchable.
					onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier( new ScaleModifier(0.6f, 1f, 1.2f),
							new ScaleModifier(0.6f, 1.2f, 1f))));
					registerTouchArea(onbtn);
					
				}
				return true;
				
			};
		};
		itemHolder.attachChild(snow1);
		snow1.animate(new long [] {100},new int []{39});
		registerTouchArea(snow1);
		// Each cone sways between 20 and -20 degrees, 0.7 s each way, looping without end.
		snow1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, 20, -20), new RotationModifier(0.7f, -20, 20))));
		
		snow2 = new AnimatedSprite(267, 55, 75,70, shakingRegion,ResMgr().vbom){
			 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					itemHolder.setScale(0);
					// Cone 2 pairs preview frame 8 with mixer frames 9 to 12.
					selectedCone=2;
					firstColorFrame=31;
					milkinmixer.setVisible(true);
					milkinmixer.animate(new long[]{1},new int[]{8});
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier( new ScaleModifier(0.6f, 1f, 1.2f),
						new ScaleModifier(0.6f, 1.2f, 1f))));
				registerTouchArea(onbtn);
				return true;
				
			};
		};
		itemHolder.attachChild(snow2);
		registerTouchArea(snow2);
		snow2.animate(new long [] {100},new int []{40});
		snow2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, 20, -20), new RotationModifier(0.7f, -20, 20))));
		
		
		snow3 = new AnimatedSprite(80, 255, 75,70, shakingRegion,ResMgr().vbom){
			 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					itemHolder.setScale(0);
					// Cone 3 pairs preview frame 14 with mixer frames 16 to 19.
					selectedCone=3;
					firstColorFrame=35;
					milkinmixer.setVisible(true);
					milkinmixer.animate(new long[]{1},new int[]{14});
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier( new ScaleModifier(0.6f, 1f, 1.2f),
						new ScaleModifier(0.6f, 1.2f, 1f))));
				registerTouchArea(onbtn);
				return true;
				
			};
		};
		itemHolder.attachChild(snow3);
		registerTouchArea(snow3);
		snow3.animate(new long [] {100},new int []{41});
		snow3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, 20, -20), new RotationModifier(0.7f, -20, 20))));
		
		
		
		snow4 = new AnimatedSprite(267, 255, 75,70, shakingRegion,ResMgr().vbom){
			 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	selectedCone=4;
					firstColorFrame=39;
					itemHolder.setScale(0);
					milkinmixer.setVisible(true);
					// Cone 4's preview frame 21 is also the first mixer frame it plays, in the run
					// 21 to 24.
					milkinmixer.animate(new long[]{1},new int[]{21});
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier( new ScaleModifier(0.6f, 1f, 1.2f),
						new ScaleModifier(0.6f, 1.2f, 1f))));
				registerTouchArea(onbtn);
				return true;
				
			};
		};
		itemHolder.attachChild(snow4);
		registerTouchArea(snow4);
		snow4.animate(new long [] {100},new int []{42});
		snow4.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, 20, -20), new RotationModifier(0.7f, -20, 20))));
		
		
		snow5 = new AnimatedSprite(80, 455, 75,70, shakingRegion,ResMgr().vbom){
			 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	selectedCone=5;
					
					itemHolder.setScale(0);
					milkinmixer.setVisible(true);
					// Cone 5's preview frame 27 likewise opens its mixer run 27 to 30.
					milkinmixer.animate(new long[]{1},new int[]{27});
					firstColorFrame=40;
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier( new ScaleModifier(0.6f, 1f, 1.2f),
						new ScaleModifier(0.6f, 1.2f, 1f))));
				registerTouchArea(onbtn);
				return true;
				
			};
		};
		itemHolder.attachChild(snow5);
		registerTouchArea(snow5);
		snow5.animate(new long [] {100},new int []{43});
		snow5.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, 20, -20), new RotationModifier(0.7f, -20, 20))));
		
		
		snow6 = new AnimatedSprite(267, 455, 75,70, shakingRegion,ResMgr().vbom){
			 
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					selectedCone=6;
					firstColorFrame=41;
					itemHolder.setScale(0);
					milkinmixer.setVisible(true);
					// Cone 6 previews frame 33, the first of its mixer run 33 to 36.
					milkinmixer.animate(new long[]{1},new int[]{33});
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
					
				}onbtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier( new ScaleModifier(0.6f, 1f, 1.2f),
						new ScaleModifier(0.6f, 1.2f, 1f))));
				registerTouchArea(onbtn);
				return true;
				
			};
		};
		itemHolder.attachChild(snow6);
		registerTouchArea(snow6);
		snow6.animate(new long [] {100},new int []{44});
		snow6.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.7f, 20, -20), new RotationModifier(0.7f, -20, 20))));
		
		
		
		
	}
	// Reacts to the "milk" pouring and "end" mixing animations
	public class GameAnimationListener implements AnimatedSprite.IAnimationListener 
	{
		/**
		 * Tag fixed at construction; only "milk" and "end" trigger anything, and any other tag
		 * does nothing. As an inner class it reads and changes the scene's sprites directly.
		 */
		private String spriteId;
		public GameAnimationListener(String spriteId) {
			this.spriteId=spriteId;
		}
	
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
			if(spriteId.equals("milk"))
			{
				// Each frame change of the pour registers another 5 s fade of milkinmixer from
				// alpha 0 to 1, so the mixer contents fill in while the stream plays.
				milkinmixer.registerEntityModifier(new AlphaModifier(5.0f, 0, 1));
			}
			
		}

		@Override
		public void onAnimationLoopFinished(
				AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			if(spriteId.equals("milk"))
			{
				milkanimation.setVisible(false);
				// The pack turns back upright over 1 s, then slides from its x to -200, past the
				// left edge.
				milkpack.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(1f,-90,0),new MoveXModifier(1f, milkpack.getX(), -200)));
				
					
			
				// After 2 s the tray drops from -700 to y 125 in 0.5 s with a bounce ease,
				// arriving as the pack leaves.
				itemHolder.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2),new MoveYModifier(0.5f, -700,125,EaseBounceOut.getInstance())));
				
			}
			
			if(spriteId.equals("end"))
			{
				// Matches the end of the shake in shaker(): next appears and becomes touchable.
				next.setVisible(true);
				registerTouchArea(next);
			}
			
		}
		
		
		
	}
	private void next()
	{
		// Stays hidden and untouched until the shake or the mixing animation finishes.
		next = new AnimatedSprite(350, 500, 101,112, shakingRegion,ResMgr().vbom){
			
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	          if(pSceneTouchEvent.isActionDown()){
	            	  // Every touch-down while next is registered calls createmilkdecoration;
	            	  // nothing here unregisters it.
	            	  SceneManager.getInstance().createmilkdecoration();
	          }
	         return true;
	         };
	};
	next.animate(new long [] {1},new int []{1});
	attachChild(next);
	next.setVisible(false);
	}

	/**
	 * transImg returns to full size at once, and the dialog grows from 0 to 1 while spinning two
	 * full turns in 0.4 s. Clearing modifiers first drops any close animation still running from
	 * the no button, whose finish listener would otherwise shrink transImg again.
	 */
	public void appearDialog() {
		
		transImg.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1),
				new RotationModifier(0.4f,0,720)));
		
		// Registered in this order so front-to-back traversal reaches the yes and no buttons
		// before the blocker, which then swallows every other touch while the dialog is up.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
		
	}
	private void dialog() {
		
		// Full-screen layer on frame 4 whose handler returns true for every event, so while
		// registered it absorbs touches meant for the scene beneath. As the dialog's parent,
		// scaling it to 0 hides the dialog too.
		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion,ResMgr().vbom){

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionDown()){
		}
		return true;
		};
		};
		attachChild(transImg);
		
		transImg.animate(new long[]{1},new int[]{4});
		transImg.setScale(0);
		
		// Dialog panel on frame 2, placed in transImg's coordinates; it keeps its own scale of 0
		// until appearDialog grows it.
		dialog = new AnimatedSprite(10, 300, 460, 317,dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);
		
		yesButton= new AnimatedSprite(55, 155, 174, 81,dialogueRegion, ResMgr().vbom){
			
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					// Yes ends the whole process through System.exit(0) on touch-down.
					System.exit(0);
				};
				
				return true;
			};
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton= new AnimatedSprite(235, 155, 174, 81,dialogueRegion, ResMgr().vbom){
			
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// No reverses the opening: a 0.4 s shrink from 1 to 0 while the rotation runs from
				// 720 back to 0.
				if(pSceneTouchEvent.isActionDown())
				{	dialog.registerEntityModifier(new ParallelEntityModifier(
		        			new ScaleModifier(0.4f, 1, 0, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// Hidden once the dialog has shrunk, so its closing shows.
							transImg.setScale(0);
						}
					}),
		        			new RotationModifier(0.4f,720,0)));
		        	
					// All three areas leave at once, before the 0.4 s close finishes, so taps made
					// during the closing reach the scene.
					unregisterTouchArea(transImg);
					unregisterTouchArea(noButton);
					unregisterTouchArea(yesButton);
				};
				
				return true;
			};
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1},new int[]{0});
		
	}
	/**
	 * Shortcut for the ResourceManager singleton, used for its vbom in every sprite constructor.
	 */
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

	
}
