/*
 * Builds and runs a drink-decorating screen: a background, a straw, a filled glass and a glass
 * overlay on the scene, plus a row of four category buttons on the HUD that bounce in one after
 * another. Each category button slides a 430x344 panel from y=810 up to y=200, and the panel holds
 * four choices. Picking a choice changes a frame on the target sprite, parks the panel off-screen
 * again, and turns the category buttons back on. The next arrow freezes the decoration and calls
 * eating_sprites, which adds save, share, more and eat buttons; the two capture methods write
 * full-screen PNGs. A confirmation dialog is built hidden at scale 0 and only shown by
 * appearDialog. createMilkDecoration must run before anything else, because every handler reaches
 * other sprites through the shared fields it fills.
 */
package com.velvatec.frozen.treat.maker.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.velvatec.frozen.treat.maker.manager.ResourceManager;
import com.velvatec.frozen.treat.maker.manager.SceneManager;

import java.io.File;
import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * A scene with no constructor work: until createMilkDecoration is called it has no children and no
 * touch areas.
 */
public class MilkDecoration extends Scene {

	/**
	 * Sprites shared between the build methods and the touch handlers. A handler reads these
	 * fields when it fires, not when it is created, so it is enough that each one is assigned
	 * before its first touch.
	 */
	AnimatedSprite bg,dialog,bg_ItemHolder,save_btn,yesButton,noButton,eating_btn,mail_btn,fruit_ItemHolder,
	more_btn,straw_btn,next_arrow,glass_btn,glass,fruite_1_icon,fruite_2_icon,fruite_3_icon
	,fruite_4_icon,selectedFruit,selectedCup,basket,fruite_btn,glass_itemholder,glass_icon3,
	glass_icon4,selectedCupCover,milkinglass,straw,selectedCandy,straw_ItemHolder,straw_1_icon
	,straw_2_icon,straw_3_icon,straw_4_icon,selectedSnowglassIcons,snowglassIcons2,selectedSnow,glass_icon2,
	glass_icon1,bg_change_btn,bg1_btn,bg2_btn,bg3_btn,bg4_btn,transImg;
	String selected;
	/**
	 * Singleton whose selectedCone chooses the drink frame in milk().
	 */
	MixtureScene mixtureScene;
	/**
	 * count is set to 1 once the eating capture succeeds, and eatCount is set to 1 when the eat
	 * button is pressed.
	 */
	int count,i,eatCount;
	ArrayList<Sprite> decorating_button = new ArrayList<Sprite>();
	/**
	 * Holds every fruit sprite dropped on the scene, one per fruit tap. The next arrow stops them
	 * taking touches, and the eating capture hides them after the snapshot.
	 */
	ArrayList<Sprite> decorating_items_on_main_screen=new ArrayList<Sprite>();
	/**
	 * Choice icons inside the panels. The next arrow unregisters and hides each icon in this list.
	 */
	ArrayList<Sprite> decorating_menu_on_main_screen=new ArrayList<Sprite>();
	/**
	 * Panels that the next arrow sends back below the 800-pixel-high screen.
	 */
	ArrayList<Sprite> all_ItemHolder_ArrayList=new ArrayList<Sprite>();
	/**
	 * Every frame number passed to animate on a sprite built from decorationRegion indexes this
	 * one tiled region, for example 64 for panels and 65 for the arrow.
	 */
	TiledTextureRegion decorationRegion,bgregion;
	TiledTextureRegion dialogueRegion;
	/**
	 * Frames for the end buttons come in normal/pressed pairs: more 0/1, save 2/3, eat 4/5, share
	 * 6/7.
	 */
	TiledTextureRegion eatingregion;

	
	/**
	 * Loads the four tiled regions first, because every builder below uses them. The build order
	 * also sets the draw order. The background goes on the scene before the drink sprites so it is
	 * drawn beneath them. dialog() attaches its overlay to the HUD last, so it is drawn above the
	 * panels and buttons.
	 */
	public void createMilkDecoration()
	{
		mixtureScene=MixtureScene.getInstance();
		dialogueRegion = this.ResMgr().getAnimatedRegion("gfx/dialogue/", "dialog.xml",new int[1],5);
		decorationRegion = this.ResMgr().getAnimatedRegion("gfx/milkdecoration/", "decoration_screen.xml",new int[1],67);
		eatingregion = this.ResMgr().getAnimatedRegion("gfx/milkdecoration/", "eatingscene.xml",new int[1],8);
		bgregion = this.ResMgr().getAnimatedRegion("gfx/milkdecoration/", "bg.xml",new int[1],6);
		ResourceManager.getInstance().activity.admobInterstitial();
		// With binding on, the area that received ACTION_DOWN keeps receiving the move events that
		// follow. A fruit can then be dragged quickly without the finger slipping off its touch
		// area.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		Background();
		milk();
		bg_change();
		glassIcons();
		strawIcons();
		fruite();
		dialog();
	}

	private void Background() {
		bg = new AnimatedSprite(0, 0, 480, 800, bgregion, this.ResMgr().vbom);
		attachChild(bg);
		// Starts on background frame 1, the same frame bg2_btn applies.
		bg.animate(new long[]{10},new int[]{1});
		
		// Lives on the HUD and is hidden at scale 0 until the first choice is made. Tapping it
		// ends decorating and switches to the end buttons.
		next_arrow=new AnimatedSprite(291, 660, 120, 68, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
					{
					
					// Creates the four end buttons before the decorating controls are torn down.
					eating_sprites();
					
					// Sound plays unless the stored value is exactly 1. A missing key reads as 0,
					// so sound is on by default.
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo",0)!=1)
					{
						// Rewinding first makes a second tap restart the sound from the beginning.
						SoundClass.getInstance().next_sound.seekTo(0);
					SoundClass.getInstance().next_sound.play();
					}
					bg_change_btn.setVisible(false);
					glass_btn.setVisible(false);
					straw_btn.setVisible(false);
					fruite_btn.setVisible(false);
					basket.setVisible(false);
					// unregister_button also sets the arrow's scale to 0. Moving it to (1000,1000)
					// then puts it outside the 480x800 area, so no touch can reach it.
					unregister_button();
					next_arrow.setPosition(1000, 1000);
					int i;
					// y=810 is just below the 800-pixel screen, the same parking spot the choice
					// handlers use.
					for(i=0;i<all_ItemHolder_ArrayList.size();i++)
						all_ItemHolder_ArrayList.get(i).setPosition(27, 810);
					// Fruits stay visible so they appear in a later capture, but they can no
					// longer be dragged.
					for(i=0;i<decorating_items_on_main_screen.size();i++)
						unregisterTouchArea(decorating_items_on_main_screen.get(i));
					for(i=0;i<decorating_menu_on_main_screen.size();i++)
					{
						unregisterTouchArea(decorating_menu_on_main_screen.get(i));
						decorating_menu_on_main_screen.get(i).setVisible(false);
					}
				}
				// Returning true consumes the event for every action, not only DOWN.
				return true;
			}

		};
		// register_button sets the scale to 1, so the arrow first appears after the user picks any
		// choice.
		next_arrow.setScale(0);
		next_arrow.animate(new long[]{100},new int[]{65});
		ResMgr().activity.hud.attachChild(next_arrow);
		registerTouchArea(next_arrow);
		// Nudges the arrow right and back, 320 to 350 and back to 320, every 0.5 s, forever.
		next_arrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(.2f, 320, 350),new MoveXModifier(.3f, 350, 320))));
		
		// Drop target: the fruit drag handler hides any fruit that collides with it.
		basket=new AnimatedSprite(0, 730, 91, 70, decorationRegion, this.ResMgr().vbom);
		attachChild(basket);
		basket.animate(new long[]{100},new int[]{66});
		
	}
	
	/**
	 * Attach order is also draw order: straw, then the drink, then the glass overlay on top of
	 * both.
	 */
	private void milk() {

		straw = new AnimatedSprite(145, 137, 150, 220,decorationRegion, this.ResMgr().vbom);
		attachChild(straw);
		// Frame 30 is the same frame straw_4_icon applies, so the fourth straw is the default.
		straw.animate(new long[]{100},new int[]{30});

		milkinglass=new AnimatedSprite(124, 277, 188, 188,decorationRegion, this.ResMgr().vbom);
		attachChild(milkinglass);
		// Mixture cones 1 to 6 map to frames 17 + selectedCone, e.g. cone 3 shows frame 20. Any other
		// value skips animate and leaves the sprite on its default frame.
		if(mixtureScene.selectedCone==1)
			milkinglass.animate(new long[]{100},new int[]{18});
		else if(mixtureScene.selectedCone==2)
			milkinglass.animate(new long[]{100},new int[]{19});
		else if(mixtureScene.selectedCone==3)
			milkinglass.animate(new long[]{100},new int[]{20});
		else if(mixtureScene.selectedCone==4)
			milkinglass.animate(new long[]{100},new int[]{21});
		else if(mixtureScene.selectedCone==5)
			milkinglass.animate(new long[]{100},new int[]{22});
		else if(mixtureScene.selectedCone==6)
			milkinglass.animate(new long[]{100},new int[]{23});



		// Frame 14 matches glass_icon2, which makes it the default glass.
		glass=new AnimatedSprite(120, 280, 200, 400,decorationRegion, this.ResMgr().vbom);
		attachChild(glass);
		glass.animate(new long[]{100},new int[]{14});
	}
	
	private void bg_change() {
		// Starts at y=810, below the screen, and is slid into view only by bg_change_btn.
		bg_ItemHolder=new AnimatedSprite(25, 810, 430, 344,decorationRegion, this.ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(bg_ItemHolder);
		bg_ItemHolder.animate(new long[]{100},new int[]{64});
		all_ItemHolder_ArrayList.add(bg_ItemHolder);

		// Starts at x=-200, off the left edge, and bounces in after a delay.
		bg_change_btn=new AnimatedSprite(-200, 65, 120, 90, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// Slides the panel up to y=200 over 0.6 s. Disabling the four category buttons
					// keeps a second panel from opening on top of this one until a choice calls
					// register_button.
					bg_ItemHolder.registerEntityModifier(new MoveYModifier(0.6f, 810, 200));
					unregister_button();
				}
				return true;
			}
		};
		ResourceManager.getInstance().activity.hud.attachChild(bg_change_btn);
		registerTouchArea(bg_change_btn);
		bg_change_btn.animate(new long[]{100},new int[]{52});
		// The category buttons arrive in a staggered row: this one reaches x=1 after 1 s, glass
		// x=120 after 1.3 s, straw x=240 after 1.6 s, and fruit x=360 after 1.9 s.
		bg_change_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1f),new MoveXModifier(0.5f, bg_change_btn.getX(), 1, EaseBounceOut.getInstance())));
		// Pulses the scale 1 to 0.9 and back once a second, forever.
		bg_change_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));

	
		
		// A child of the panel, so (80,35) is relative to the panel and the icon moves with it.
		// Each background icon shows the frame it applies: bgN_btn uses frame N-1.
		bg1_btn=new AnimatedSprite(80, 35, 100, 130, bgregion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// Closing order: park the panel, re-enable the categories and reveal the
					// arrow, then swap the background frame.
					bg_ItemHolder.setPosition(27, 810);
					register_button();
					bg.animate(new long[]{100},new int[]{0});
				}
				return true;
			}
		};
		bg_ItemHolder.attachChild(bg1_btn);
		registerTouchArea(bg1_btn);
		bg1_btn.animate(new long[]{100},new int[]{0});
		decorating_menu_on_main_screen.add(bg1_btn);


		bg2_btn=new AnimatedSprite(260, 35, 100, 130, bgregion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					bg_ItemHolder.setPosition(27, 810);
					register_button();
					bg.animate(new long[]{100},new int[]{1});
				}
				return true;
			}
		};
		bg_ItemHolder.attachChild(bg2_btn);
		registerTouchArea(bg2_btn);
		bg2_btn.animate(new long[]{100},new int[]{1});
		decorating_menu_on_main_screen.add(bg2_btn);



		bg3_btn=new AnimatedSprite(80, 185, 100, 130, bgregion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					bg_ItemHolder.setPosition(27, 810);
					register_button();
					bg.animate(new long[]{100},new int[]{2});
				}
				return true;
			}
		};
		bg_ItemHolder.attachChild(bg3_btn);
		registerTouchArea(bg3_btn);
		bg3_btn.animate(new long[]{100},new int[]{2});
		decorating_menu_on_main_screen.add(bg3_btn);

		bg4_btn=new AnimatedSprite(260, 185, 100, 130, bgregion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					bg_ItemHolder.setPosition(27, 810);
					register_button();
					bg.animate(new long[]{100},new int[]{3});
				}
				return true;
			}
		};
		bg_ItemHolder.attachChild(bg4_btn);
		registerTouchArea(bg4_btn);
		bg4_btn.animate(new long[]{100},new int[]{3});
		decorating_menu_on_main_screen.add(bg4_btn);
	}

	private void glassIcons() {
		// Same panel layout as the background panel, with four glass choices whose icon frames 13
		// to 16 are also the frames they apply to the glass.
		glass_itemholder=new AnimatedSprite(25, 810, 430, 344,decorationRegion, this.ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(glass_itemholder);
		glass_itemholder.animate(new long[]{100},new int[]{64});



		glass_btn=new AnimatedSprite(-200, 65, 120, 90, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					// Opens the glass panel the same way as the background panel.
					glass_itemholder.registerEntityModifier(new MoveYModifier(0.6f, 810, 200));
					unregister_button();
				}
				return true;
			}
		};
		ResourceManager.getInstance().activity.hud.attachChild(glass_btn);
		registerTouchArea(glass_btn);
		glass_btn.animate(new long[]{100},new int[]{56});
		glass_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.3f),new MoveXModifier(0.5f, glass_btn.getX(), 120, EaseBounceOut.getInstance())));
		glass_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));
		

		glass_icon1=new AnimatedSprite(80, 35, 100, 100, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// Applies frame 13 to the glass, then parks the panel and re-enables the
					// category buttons.
					glass.animate(new long[]{10},new int[]{13});
					glass_itemholder.setPosition(27, 810);
					register_button();
				}
				return true;
			} 
		}; 
		glass_itemholder.attachChild(glass_icon1);
		registerTouchArea(glass_icon1);
		glass_icon1.animate(new long[]{100},new int[]{13});
		

		glass_icon2=new AnimatedSprite(260, 35, 100, 100, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					// no snow sprite exists unless one was assigned
					if(selectedSnow!=null)
						selectedSnow.setVisible(false);
					glass.animate(new long[]{10},new int[]{14});
					glass_itemholder.setPosition(27, 810);
					register_button();
				}
				return true;
			} 
		};
		glass_itemholder.attachChild(glass_icon2);
		glass_icon2.animate(new long[]{100},new int[]{14});
		registerTouchArea(glass_icon2);


		glass_icon3=new AnimatedSprite(80, 185, 100, 100, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					glass.animate(new long[]{10},new int[]{15});
					glass_itemholder.setPosition(27, 810);
					register_button();
				}
				return true;
			} 
		}; 
		glass_itemholder.attachChild(glass_icon3);
		registerTouchArea(glass_icon3);
		glass_icon3.animate(new long[]{100},new int[]{15});
		decorating_menu_on_main_screen.add(glass_icon3);
		
		glass_icon4=new AnimatedSprite(260, 185, 100, 100, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					glass.animate(new long[]{10},new int[]{16});
					glass_itemholder.setPosition(27, 810);
					register_button();
				}
				return true;
			} 
		};
		glass_itemholder.attachChild(glass_icon4);
		registerTouchArea(glass_icon4);
		glass_icon4.animate(new long[]{100},new int[]{16});
		decorating_menu_on_main_screen.add(glass_icon4);
	}

	private void strawIcons() {
		// Straw panel: the icons use frames 27 to 30, which are also applied to the straw sprite.
		straw_ItemHolder=new AnimatedSprite(20, 810, 430, 344,decorationRegion, this.ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(straw_ItemHolder);
		straw_ItemHolder.animate(new long[]{100},new int[]{64});
		all_ItemHolder_ArrayList.add(straw_ItemHolder);

		straw_btn=new AnimatedSprite(-200, 65, 120, 90, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{		
					// Opens the straw panel the same way as the other panels.
					straw_ItemHolder.registerEntityModifier(new MoveYModifier(0.6f, 810, 200));
					unregister_button();
				}
				return true;
			}
		}; 
		ResourceManager.getInstance().activity.hud.attachChild(straw_btn);
		registerTouchArea(straw_btn);
		straw_btn.animate(new long[]{100},new int[]{58});
		straw_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.6f),new MoveXModifier(0.5f, straw_btn.getX(), 240, EaseBounceOut.getInstance())));
		straw_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));
	
		
		straw_1_icon=new AnimatedSprite(55, 35, 120, 100, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// Shows this icon's frame on the straw, then closes the panel.
					straw.animate(new long[]{100},new int[]{27});
					straw_ItemHolder.setPosition(27, 810);
					register_button();
				}
				return true;
			}
		};
		straw_ItemHolder.attachChild(straw_1_icon);
		registerTouchArea(straw_1_icon);
		straw_1_icon.animate(new long[]{100},new int[]{27});
		decorating_menu_on_main_screen.add(straw_1_icon);
		
		
		straw_2_icon=new AnimatedSprite(245, 35, 120, 100, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					straw.animate(new long[]{100},new int[]{28});
					straw_ItemHolder.setPosition(27, 810);
					register_button();
				}
				return true;
			}
		};
		straw_ItemHolder.attachChild(straw_2_icon);
		straw_2_icon.animate(new long[]{100},new int[]{28});
		registerTouchArea(straw_2_icon);
		decorating_menu_on_main_screen.add(straw_2_icon);
		
		
		
		straw_3_icon=new AnimatedSprite(55, 185, 120, 100, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					straw.animate(new long[]{100},new int[]{29});
					straw_ItemHolder.setPosition(27, 810);
					straw_ItemHolder.setPosition(27, 810);
					register_button();
				}
				return true;
			}
		};
		straw_ItemHolder.attachChild(straw_3_icon);
		registerTouchArea(straw_3_icon);
		straw_3_icon.animate(new long[]{100},new int[]{29});
		decorating_menu_on_main_screen.add(straw_3_icon);
		
		
		straw_4_icon=new AnimatedSprite(260, 185, 120, 100, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					straw.animate(new long[]{100},new int[]{30});
					straw_ItemHolder.setPosition(27, 810);
					register_button();
				}
				return true;
			}
		};
		straw_ItemHolder.attachChild(straw_4_icon);
		registerTouchArea(straw_4_icon);
		straw_4_icon.animate(new long[]{100},new int[]{30});
		decorating_menu_on_main_screen.add(straw_4_icon);
	}

	private void fruite() { 
		// Fruit panel. Unlike the other panels, a fruit choice adds a new sprite instead of
		// changing a frame.
		fruit_ItemHolder=new AnimatedSprite(20, 810, 430, 344,decorationRegion, this.ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(fruit_ItemHolder);
		fruit_ItemHolder.animate(new long[]{100},new int[]{64});
		all_ItemHolder_ArrayList.add(fruit_ItemHolder);

		fruite_btn=new AnimatedSprite(-200, 65, 120, 90, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// Opens the fruit panel the same way as the other panels.
					fruit_ItemHolder.registerEntityModifier(new MoveYModifier(0.6f, 810, 200));
					unregister_button();
				}
				return true;
			}
		}; 
		ResourceManager.getInstance().activity.hud.attachChild(fruite_btn);
		registerTouchArea(fruite_btn);
		fruite_btn.animate(new long[]{100},new int[]{60});
		fruite_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.9f),new MoveXModifier(0.5f, fruite_btn.getX(), 360, EaseBounceOut.getInstance())));
		fruite_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));

		fruite_1_icon=new AnimatedSprite(75, 35, 95, 98, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					// Must run first because it assigns selectedFruit. Each tap therefore adds
					// another draggable fruit, and earlier ones stay where they were dropped.
					fruite_on_main_screen();
					// The new fruit was created at scale 0. Placing it at (150,500) and scaling it
					// to 1 is what makes it appear.
					selectedFruit.setPosition(150, 500);
					selectedFruit.setScale(1);
					selectedFruit.animate(new long[]{100},new int[]{35});
					fruit_ItemHolder.setPosition(27, 810);
					register_button();
				}
				return true;
			}

		};
		fruit_ItemHolder.attachChild(fruite_1_icon);
		registerTouchArea(fruite_1_icon);
		fruite_1_icon.animate(new long[]{100},new int[]{35});
		decorating_menu_on_main_screen.add(fruite_1_icon);

		fruite_2_icon=new AnimatedSprite(243, 35, 95, 98, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					fruite_on_main_screen();
					selectedFruit.setPosition(150, 500);
					selectedFruit.setScale(1);
					selectedFruit.animate(new long[]{100},new int[]{36});
					fruit_ItemHolder.setPosition(27, 810);
					register_button();
				}
				return true;
			}
		};
		fruit_ItemHolder.attachChild(fruite_2_icon);
		fruite_2_icon.animate(new long[]{100},new int[]{36});
		registerTouchArea(fruite_2_icon);
		decorating_menu_on_main_screen.add(fruite_2_icon);
		
		
		fruite_3_icon=new AnimatedSprite(75, 185, 95, 98, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					fruite_on_main_screen();
					selectedFruit.setPosition(150, 500);
					selectedFruit.setScale(1);
					selectedFruit.animate(new long[]{100},new int[]{37});
					fruit_ItemHolder.setPosition(27, 810);
					register_button();
				}
				return true;
			}
		};
		fruit_ItemHolder.attachChild(fruite_3_icon);
		registerTouchArea(fruite_3_icon);
		fruite_3_icon.animate(new long[]{100},new int[]{37});
		decorating_menu_on_main_screen.add(fruite_3_icon);
		
		fruite_4_icon=new AnimatedSprite(243, 185, 95, 98, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	
					fruite_on_main_screen();
					selectedFruit.setPosition(150, 500);
					selectedFruit.setScale(1);
					selectedFruit.animate(new long[]{100},new int[]{38});
					fruit_ItemHolder.setPosition(27, 810);
					register_button();
				}
				return true;
			}
		};
		fruit_ItemHolder.attachChild(fruite_4_icon);
		registerTouchArea(fruite_4_icon);
		fruite_4_icon.animate(new long[]{100},new int[]{38});
		decorating_menu_on_main_screen.add(fruite_4_icon);
	}
	


	/**
	 * Creates a hidden fruit (scale 0) at (212,455), registers it for touch, and records it so the
	 * next arrow and the eating capture can reach it later. The caller sets its frame, position
	 * and scale.
	 */
	private void fruite_on_main_screen(){
		
		selectedFruit=new AnimatedSprite(212, 455,125, 128, decorationRegion, this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only move events reposition the fruit; with action-down binding on, moves keep
				// arriving while the finger drags.
				if(pSceneTouchEvent.isActionMove())
				{	
					// Centres the sprite under the finger. For example, a finger at (240,400) with
					// the sprite's 125x128 size gives a position of (177.5, 336).
					setPosition(pSceneTouchEvent.getX() - this.getWidth()/2, pSceneTouchEvent.getY() - this.getHeight()/2);
					// Dropping a fruit on the basket hides it. The fruit stays in
					// decorating_items_on_main_screen.
					if(this.collidesWith(basket))
						setVisible(false);
					 
				}
				return true;
			}

		};
		attachChild(selectedFruit);
		registerTouchArea(selectedFruit);
		selectedFruit.setScale(0);
		decorating_items_on_main_screen.add(selectedFruit);
	}

	/**
	 * Disables the four category buttons and hides the arrow while a panel is open.
	 * register_button undoes both.
	 */
	private void unregister_button() {
		unregisterTouchArea(bg_change_btn);
		unregisterTouchArea(glass_btn);
		unregisterTouchArea(straw_btn);
		unregisterTouchArea(fruite_btn);
		next_arrow.setScale(0);
	}

	/**
	 * Re-registers the four category buttons and shows the arrow. It is called only from choice
	 * handlers, which are reachable only after a category tap has unregistered the buttons.
	 */
	private void register_button() {
		registerTouchArea(bg_change_btn);
		registerTouchArea(glass_btn);
		registerTouchArea(straw_btn);
		registerTouchArea(fruite_btn);
		next_arrow.setScale(1);
	}

	/**
	 * Builds the four end buttons on the scene, not the HUD. They bounce in from x=-200 to x=1,
	 * 120, 240 and 360 over 1, 1.3, 1.6 and 1.9 s, and pulse like the category buttons.
	 */
	private void eating_sprites() {
		save_btn = new AnimatedSprite(-200, 65, 125, 85,eatingregion,this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// Shows the pressed frame, then after 0.3 s restores the normal frame, saves a
					// capture and plays the camera sound.
					save_btn.animate(new long[]{100},new int[]{3});
					registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							// Removing the handler inside its own callback makes the timer fire
							// once.
							unregisterUpdateHandler(pTimerHandler);
							save_btn.animate(new long[]{100},new int[]{2});
							capture_image();
							if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo",0)!=1)
							{
								SoundClass.getInstance().camera_sound.seekTo(0);
								SoundClass.getInstance().camera_sound.play();
							}
						}
					}));
				}
				return true;
			}
		};
		attachChild(save_btn);
		save_btn.animate(new long[]{100},new int[]{2});
		registerTouchArea(save_btn);
		save_btn.registerEntityModifier(new MoveXModifier(1f, -200, 1, EaseBounceInOut.getInstance()));
		save_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));


		// Share button: after the same 0.3 s pressed delay, it offers the saved capture to other
		// apps.
		mail_btn = new AnimatedSprite(-200, 65, 125, 85,eatingregion,this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					mail_btn.animate(new long[]{100},new int[]{7});
					registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);
							// Same path that capture_image writes to, so this shares the last
							// saved picture, saving one first if there is none yet.
							File animalDecoration = new File(Environment.getExternalStorageDirectory()+"/SampleStudio/SampleStudio.png");
							if(!animalDecoration.exists())
								capture_image();
							// Share the saved picture through a chooser
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(animalDecoration));
							sendIntent.setType("image/png");
							// The chooser lets the user pick which app receives the PNG stream.
							ResourceManager.getInstance().activity.startActivity(Intent.createChooser(sendIntent,"Picture Share"));
						}
					}));
				}
				return true;
			}
		};
		attachChild(mail_btn);
		mail_btn.animate(new long[]{100},new int[]{6});
		mail_btn.registerEntityModifier(new MoveXModifier(1.3f, -200, 120, EaseBounceInOut.getInstance()));
		registerTouchArea(mail_btn);
		mail_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));
		
//----------------------->for more games----------------------------------------------------------					

		more_btn = new AnimatedSprite(-200, 65, 125, 85,eatingregion,this.ResMgr().vbom){					
			@Override public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// Shows the pressed frame for 0.5 s, then restores it and opens the store
					// page.
					more_btn.animate(new long[]{100},new int[]{1});
					registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);
							more_btn.animate(new long[]{100},new int[]{0});
							try
							{
								// A market: URI needs a store app to handle it. If none does,
								// ActivityNotFoundException is thrown and the https page is opened
								// in its place.
								ResMgr().activity.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Sample+Studio")));
							}
							catch(ActivityNotFoundException e)
							{
								ResMgr().activity.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
							}
						}
					}));
				}
				return true;
			}
		};
		attachChild(more_btn);
		more_btn.animate(new long[]{100},new int[]{0});
		more_btn.registerEntityModifier(new MoveXModifier(1.6f, -200, 240, EaseBounceInOut.getInstance()));
		registerTouchArea(more_btn);
		more_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));
		


		eating_btn = new AnimatedSprite(-200, 65, 125, 85,eatingregion,this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// Marks that eating has started before the snapshot is requested.
					eatCount=1;
					eating_btn.animate(new long[]{100},new int[]{5});
					// Unregistering first keeps a second tap from starting another capture.
					unregisterTouchArea(eating_btn);
					capture_image_Eating();
					ResourceManager.getInstance().activity.toastOnUIThread("Start Eating");
					// (1000,1000) lies outside the 480x800 area, which hides all four end buttons.
					save_btn.setPosition(1000, 1000);
					mail_btn.setPosition(1000, 1000);
					more_btn.setPosition(1000, 1000);
					eating_btn.setPosition(1000, 1000);
				}
				return true;
			}
		};
		attachChild(eating_btn);
		registerTouchArea(eating_btn);
		eating_btn.animate(new long[]{100},new int[]{4});
		eating_btn.registerEntityModifier(new MoveXModifier(1.9f, -200, 360, EaseBounceInOut.getInstance()));
		eating_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),new ScaleModifier(0.5f, 0.9f, 1f))));
		
	}

	/**
	 * Captures the whole display at its pixel size into image_to_eat.png in a folder under
	 * external storage. After a successful capture it hides the drink and every fruit and asks the
	 * activity to show its eating view, so the picture keeps the decoration while the eating view
	 * does not.
	 */
	public void capture_image_Eating()
	{

		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);

		ScreenCapture snapShot = new ScreenCapture();
		File eatingFolder = new File(Environment.getExternalStorageDirectory()+"/EatingFolder");
		if(!eatingFolder.exists()){
			// mkdir creates only this last folder level; the storage root must already exist.
			eatingFolder.mkdir();
		}

		// A ScreenCapture in AndEngine does its work while being drawn, so it has to be attached
		// to the scene for capture to run on a later frame.
		attachChild(snapShot);
		snapShot.capture(0,0,screenWidth,screenHeight,eatingFolder.getAbsolutePath()+"/image_to_eat.png", new ScreenCapture.IScreenCaptureCallback()
		{

			@Override
			public void onScreenCaptured(String pFilePath)
			{
				count=1;
				milkinglass.setVisible(false);
				for(int i=0;i<decorating_items_on_main_screen.size();i++)
					decorating_items_on_main_screen.get(i).setVisible(false);
				ResourceManager.getInstance().activity.show_eating_xml();
			}
			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
			}
		});
	}
	/**
	 * Captures the whole display into a fixed PNG name, so each save replaces the one before. The
	 * share button reads that same file. Success and failure are each reported with a toast.
	 */
	public void capture_image() {

		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);

		ScreenCapture snapShot = new ScreenCapture();
		File saveFolder = new File(Environment.getExternalStorageDirectory()+"/SampleStudio");
		if(!saveFolder.exists()){
			saveFolder.mkdir();
		}
		attachChild(snapShot);
		snapShot.capture(0,0,screenWidth,screenHeight,saveFolder.getAbsolutePath()+"/SampleStudio.png", new ScreenCapture.IScreenCaptureCallback()
		{

			@Override
			public void onScreenCaptured(String pFilePath)
			{
				ResourceManager.getInstance().activity.toastOnUIThread("Image Save in SD Card in Kids Fun Games Directory");
			}
			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
			}
		});
	}
	/**
	 * Shows the dialog over everything. The overlay returns to scale 1, and the dialog grows from
	 * 0 to 1 while turning 720 degrees in 0.4 s.
	 */
	public void appearDialog() {
		registerTouchArea(transImg);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImg.setScale(1);
		// Clearing first stops an unfinished earlier animation from fighting the new one.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1),
				new RotationModifier(0.4f, 0, 720)));
		// Front-to-back traversal checks the last registered areas first, so yes and no handle
		// their touches before the full-screen overlay swallows the rest.
		setOnAreaTouchTraversalFrontToBack();
		ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
	}

	/**
	 * Builds the dialog hidden. The overlay is on the HUD at scale 0, with the dialog and both
	 * buttons as its descendants, so that one scale hides them all until appearDialog runs.
	 */
	private void dialog() {

		// Returns true for every event, so while the overlay is shown it absorbs touches that the
		// dialog buttons do not take.
		transImg=new AnimatedSprite(0,0,480,800,dialogueRegion,this.ResMgr().vbom){@Override public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionDown()){}
			return true;
		}};
		ResourceManager.getInstance().activity.hud.attachChild(transImg);
		transImg.animate(new long[]{1},new int[]{4});
		transImg.setScale(0);

		dialog = new AnimatedSprite(10, 300, 460, 317,dialogueRegion,this.ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{1});
		dialog.setScale(0);


		yesButton = new AnimatedSprite(55, 155, 174, 81,dialogueRegion,this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{
					// Detaching the HUD's children is deferred to the engine's update thread, so
					// the HUD tree is not changed from inside touch handling.
					ResMgr().engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							ResMgr().activity.hud.detachChildren();
						}
					});
					// Hides the overlay at once, without waiting for the deferred detach.
					transImg.setScale(0);
					if(ResMgr().activity.img!=null){
						ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
					}

					// Leaves this screen for the menu scene.
					SceneManager.getInstance().createMenuScene();
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});

		noButton = new AnimatedSprite(235, 155, 174, 81,dialogueRegion,this.ResMgr().vbom){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown())
				{	System.exit(0);}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}
	
	/**
	 * @return ResourceManager instance
	 */
	private ResourceManager ResMgr(){return ResourceManager.getInstance();}
}
