/*
 * Builds an AndEngine scene for decorating the chosen snow cone in its chosen cup, then saving,
 * sharing or eating the result. createDecoratingScene must run once before anything else: it loads
 * the two tiled regions every sprite here uses, then builds the sprites. Four category buttons on
 * the HUD each slide a hidden holder panel up from y 810 to 200, and unregister_button disables
 * the other buttons while the panel is open. Picking an icon in a panel drops the panel back below
 * the screen and calls register_button, which re-enables the buttons and reveals next_arrow.
 * next_arrow starts the final stage, eating_sprites, whose eating button captures the screen and
 * hands over to the activity's eating view.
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

public class DecoratingScene extends Scene  {

	/**
	 * Category buttons and holder panels live on the HUD, so they stay fixed over the scene. The
	 * cup, snow, basket and dragged items are attached to the scene itself. Icons are children of
	 * their holder and move with it.
	 */
	AnimatedSprite bg_change_btn, color_btn, candy_btn, fruite_btn, snowColor2, selectedSnow, bg1_btn, bg2_btn, bg3_btn,
			bg4_btn, color_1_icon,color_2_icon,color_3_icon,color_4_icon,fruit_ItemHolder, transImg, yesButton, noButton, dialog,
			candy_1_icon, candy_2_icon, candy_3_icon, candy_4_icon, candy_ItemHolder, selectedCandy,	
			fruite_1_icon, fruite_2_icon, fruite_3_icon, fruite_4_icon, selectedFruit, bg, selectedCup,
			color_itemHolder, selectedSnowColor,selectedCupCover,bg_ItemHolder,
			eating_btn,mail_btn,save_btn,next_arrow,basket,more_btn;

	ArrayList<Sprite> decorating_button = new ArrayList<Sprite>();
	/**
	 * Gets one new sprite each time a candy or fruit icon is tapped, so it grows by one per pick.
	 * next_arrow uses it to stop every placed item from taking touches, and capture_image_Eating
	 * uses it to hide them all.
	 */
	ArrayList<Sprite> decorating_items_on_main_screen = new ArrayList<Sprite>();
	/**
	 * Every icon inside the four panels. next_arrow walks it to unregister and hide each icon once
	 * decorating is over.
	 */
	ArrayList<Sprite> decorating_menu_on_main_screen = new ArrayList<Sprite>();
	/**
	 * The four holder panels. next_arrow moves each of them back to (27, 810), below the
	 * 800-pixel-high screen, so none stays open.
	 */
	ArrayList<Sprite> all_ItemHolder_ArrayList = new ArrayList<Sprite>();

	/**
	 * Both are filled in createDecoratingScene and must be loaded before any sprite method runs,
	 * because every sprite built here takes one of them.
	 */
	TiledTextureRegion dialogueRegion, decorationRegion;

	String selected;
	private SelectionSnowConeScene snowSelection;
	private CupSelection cupSelection;
	private SnowInCup snowInCup;
	int i;
	
	/**
	 * Entry point; it has to be called after construction and before the scene is shown. The
	 * builder calls run in a fixed order that sets what draws on top of what.
	 */
	public void createDecoratingScene() {

		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/dialogue/", "dialog.xml", new int[1], 5);
		decorationRegion= ResourceManager.getInstance().getAnimatedRegion(
				"gfx/scene_decoratingScene/", "decorating_tp.xml", new int[1], 47);
		
		ResourceManager.getInstance().activity.admobInterstitial();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

		snowSelection = SelectionSnowConeScene.getInstance();
		cupSelection = CupSelection.getInstance();
		snowInCup=SnowInCup.getInstance();
		Background();
		bg_change();
		Color();
		Candy();
		fruite();
		// Children draw in the order they are attached: cup, then snow, then cup cover. The cover
		// therefore sits over the snow, and reordering these calls changes the layering. Candies
		// and fruit are attached later when tapped, so they draw above all three.
		selectedCup();
		selectedSnow();
		selectedCupCover();

		// Built last, so its overlay on the HUD is attached after the category buttons and draws
		// over them.
		dialog();
	}

	/**
	 * Creates the full-screen background, next_arrow and the basket that acts as the drop target
	 * for removing items.
	 */
	private void Background() {
		bg = new AnimatedSprite(0, 0, 480, 800, decorationRegion, ResMgr().vbom);
		attachChild(bg);
		// Starts on frame 2, the same frame bg2_btn selects, so the first background matches the
		// second choice in the panel.
		bg.animate(new long[] { 10 }, new int[] { 2 });
		
		next_arrow = new AnimatedSprite(291,660, 101, 110, decorationRegion,ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Only the down event acts. Returning true on every event marks the touch as handled.
			if(pTouchEvent.isActionDown()){
				
				// Creates the save, mail, more and eating buttons before the decorating controls
				// are hidden, so they slide into the row the category buttons held.
				eating_sprites();
				
				// The sound plays unless the stored soundInfo preference equals 1. A missing
				// preference reads as 0, so the sound plays by default.
				if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
					SoundClass.getInstance().next_sound.seekTo(0);
					SoundClass.getInstance().next_sound.play();
				}
				bg_change_btn.setVisible(false);
				color_btn.setVisible(false);
				candy_btn.setVisible(false);
				fruite_btn.setVisible(false);
				basket.setVisible(false);
				
				unregister_button();
				// The arrow is moved off the 480 by 800 screen rather than unregistered, which
				// puts it out of reach of any touch.
				next_arrow.setPosition(1000, 1000);
				for(int i=0;i<all_ItemHolder_ArrayList.size();i++){
					all_ItemHolder_ArrayList.get(i).setPosition(27, 810);
				}
				// Placed candies and fruit stay visible, so they can still be captured, but can no
				// longer be dragged.
				for(int i=0;i<decorating_items_on_main_screen.size();i++){
					unregisterTouchArea(decorating_items_on_main_screen.get(i));
				}
				for(int i=0;i<decorating_menu_on_main_screen.size();i++){
					unregisterTouchArea(decorating_menu_on_main_screen.get(i));
					decorating_menu_on_main_screen.get(i).setVisible(false);
				}
			}
		
				return true;
			}
		};
		
		// Scale 0 hides the arrow until register_button sets it to 1. It therefore appears only
		// after the first pick from any panel.
		next_arrow.setScale(0);
		next_arrow.animate(new long[]{100},new int[]{26});
		ResMgr().activity.hud.attachChild(next_arrow);
		registerTouchArea(next_arrow);
		// The arrow bobs between x 320 and 350, 0.2 s out and 0.3 s back. On its first update this
		// overrides the x of 291 it was created with.
		next_arrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(.2f,320, 350),new MoveXModifier(.3f,350,320))));
		
		// Bottom-left corner of the 800-high screen (730 + 70 = 800). Candy and fruit dragged onto
		// it are hidden through collidesWith.
		basket = new AnimatedSprite(0,730, 91, 70, decorationRegion,ResMgr().vbom);
		attachChild(basket);
		basket.animate(new long[]{100},new int[]{0});
	}

	/**
	 * Builds the background panel and its button. The colour, candy and fruit builders follow the
	 * same pattern with different frames and timings.
	 */
	private void bg_change() {

		// y 810 is just below the screen, so the panel stays out of view until its button moves it
		// up.
		bg_ItemHolder = new AnimatedSprite(25,810, 430, 344, decorationRegion,ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(bg_ItemHolder);
		bg_ItemHolder.animate(new long[]{100},new int[]{25});
		all_ItemHolder_ArrayList.add(bg_ItemHolder);
		
		bg_change_btn = new AnimatedSprite(-200, 65, 125, 85, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Slides the panel up to y 200 over 0.6 s. unregister_button then stops the other
				// category buttons from opening a second panel on top of this one.
				if (pTouchEvent.isActionDown()) {
					bg_ItemHolder.registerEntityModifier(new MoveYModifier(.6f, 810, 200));
					unregister_button();
				}
				return true;
			}

		};
		ResourceManager.getInstance().activity.hud.attachChild(bg_change_btn);
		registerTouchArea(bg_change_btn);
		bg_change_btn.animate(new long[] { 100 }, new int[] { 5 });
		// Starts at x -200 and, after a 1 s delay, bounces in to x 1. The other buttons wait 1.3,
		// 1.6 and 1.9 s and land at 120, 240 and 360, so the four arrive one after another in a
		// row at y 65.
		bg_change_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),
		new MoveXModifier(.5f, bg_change_btn.getX(), 1, EaseBounceOut.getInstance())));
		// Pulses from scale 1 to 0.9 and back once a second, for as long as the sprite exists.
		bg_change_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,1,0.9f),new ScaleModifier(.5f,0.9f,1))));

		bg1_btn = new AnimatedSprite(80, 35, 100,130, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Closing the panel and re-enabling the buttons happen in the same tap as the
				// choice. The panel always shuts after one pick.
				if (pTouchEvent.isActionDown()) {
					bg_ItemHolder.setPosition(27,810);
					register_button();
					// The background frame matches the icon's own frame (1 here), so the
					// background shows what the icon shows.
					bg.animate(new long[] { 100 }, new int[] { 1 });
				}
				return true;
			}

		};
		bg_ItemHolder.attachChild(bg1_btn);
		registerTouchArea(bg1_btn);
		bg1_btn.animate(new long[] { 100 }, new int[] { 1 });
		decorating_menu_on_main_screen.add(bg1_btn);
		
		bg2_btn = new AnimatedSprite(260, 35,100,130, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					bg_ItemHolder.setPosition(27,810);
					register_button();
					bg.animate(new long[] { 100 }, new int[] { 2 });
				}
				return true;
			}

		};
		bg_ItemHolder.attachChild(bg2_btn);
		registerTouchArea(bg2_btn);
		bg2_btn.animate(new long[] { 100 }, new int[] { 2 });
		decorating_menu_on_main_screen.add(bg2_btn);

		bg3_btn = new AnimatedSprite(80, 185, 100,130, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					bg_ItemHolder.setPosition(27,810);
					register_button();
					bg.animate(new long[] { 100 }, new int[] { 3 });
				}
				return true;
			}

		};
		bg_ItemHolder.attachChild(bg3_btn);
		registerTouchArea(bg3_btn);
		bg3_btn.animate(new long[] { 100 }, new int[] { 3 });
		decorating_menu_on_main_screen.add(bg3_btn);
		
		bg4_btn = new AnimatedSprite(260, 185, 100,130, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					bg_ItemHolder.setPosition(27,810);
					register_button();
					bg.animate(new long[] { 100 }, new int[] { 4 });
				}
				return true;
			}

		};
		bg_ItemHolder.attachChild(bg4_btn);
		registerTouchArea(bg4_btn);
		bg4_btn.animate(new long[] { 100 }, new int[] { 4 });
		decorating_menu_on_main_screen.add(bg4_btn);
	}

	/**
	 * Builds the colour panel. Its icons take their frames from snowSelection.firstColorFrame, so
	 * they follow the cone chosen earlier.
	 */
	private void Color() {

		color_itemHolder = new AnimatedSprite(25,810, 430, 344, decorationRegion,ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(color_itemHolder);
		color_itemHolder.animate(new long[]{100},new int[]{25});
		all_ItemHolder_ArrayList.add(color_itemHolder);
		
		color_btn = new AnimatedSprite(-200, 65, 120,90, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same opening step as the background panel: slide to y 200 over 0.6 s and lock
				// the other category buttons.
				if (pTouchEvent.isActionDown()) {
					color_itemHolder.registerEntityModifier(new MoveYModifier(.6f, 810, 200));
					unregister_button();
				}
				return true;
			}

		};
		ResourceManager.getInstance().activity.hud.attachChild(color_btn);
		registerTouchArea(color_btn);
		color_btn.animate(new long[] { 100 }, new int[] { 43 });
		color_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.3f),
				new MoveXModifier(.5f, color_btn.getX(), 120, EaseBounceOut.getInstance())));
		color_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,1,0.9f),new ScaleModifier(.5f,0.9f,1))));

		color_1_icon = new AnimatedSprite(90, 35, 100,100, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					selectedSnow.setVisible(false);
					selectedSnowColor.setVisible(true);
					// The four colour frames run from snowSelection.firstColorFrame to firstColorFrame+3. The icon
					// and the coloured snow use the same offset, so what is tapped is what
					// appears. For example, firstColorFrame = 30 makes icons 30 to 33. The plain snow is
					// hidden so only the coloured frame shows.
					selectedSnowColor.animate(new long[] { 10 },new int[] { snowSelection.firstColorFrame+0 });
					color_itemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		color_itemHolder.attachChild(color_1_icon);
		registerTouchArea(color_1_icon);
		// The frame is read once, here, so firstColorFrame must already hold its value when the scene is
		// built.
		color_1_icon.animate(new long[] { 100 }, new int[] { snowSelection.firstColorFrame+0 });
		decorating_menu_on_main_screen.add(color_1_icon);
		
		color_2_icon = new AnimatedSprite(260, 35, 100,100, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					selectedSnow.setVisible(false);
					selectedSnowColor.setVisible(true);
					selectedSnowColor.animate(new long[] { 10 },new int[] { snowSelection.firstColorFrame+1 });
					color_itemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		color_itemHolder.attachChild(color_2_icon);
		color_2_icon.animate(new long[] { 100 }, new int[] { snowSelection.firstColorFrame+1 });
		registerTouchArea(color_2_icon);
		decorating_menu_on_main_screen.add(color_2_icon);
		
		color_3_icon = new AnimatedSprite(85, 185, 100,100, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					selectedSnow.setVisible(false);
					selectedSnowColor.setVisible(true);
					selectedSnowColor.animate(new long[] { 10 },new int[] { snowSelection.firstColorFrame+2 });
					color_itemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		color_itemHolder.attachChild(color_3_icon);
		registerTouchArea(color_3_icon);
		color_3_icon.animate(new long[] { 100 }, new int[] { snowSelection.firstColorFrame+2 });
		decorating_menu_on_main_screen.add(color_3_icon);
		
		color_4_icon = new AnimatedSprite(260, 185, 100,100, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					selectedSnow.setVisible(false);
					selectedSnowColor.setVisible(true);
					selectedSnowColor.animate(new long[] { 10 },new int[] { snowSelection.firstColorFrame+3 });
					color_itemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		color_itemHolder.attachChild(color_4_icon);
		registerTouchArea(color_4_icon);
		color_4_icon.animate(new long[] { 100 }, new int[] { snowSelection.firstColorFrame+3 });
		decorating_menu_on_main_screen.add(color_4_icon);
		
	}

	/**
	 * Builds the candy panel. Each icon tap creates a fresh candy sprite instead of reusing one,
	 * so several candies can be on the cup at once.
	 */
	private void Candy() {

		candy_ItemHolder = new AnimatedSprite(20,810, 430, 344, decorationRegion,ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(candy_ItemHolder);
		candy_ItemHolder.animate(new long[]{100},new int[]{25});
		all_ItemHolder_ArrayList.add(candy_ItemHolder);
		
		candy_btn = new AnimatedSprite(-200, 65, 120,90, decorationRegion,	ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					candy_ItemHolder.registerEntityModifier(new MoveYModifier(.6f, 810, 200));
					unregister_button();
				}
				return true;
			}

		};
		ResourceManager.getInstance().activity.hud.attachChild(candy_btn);
		registerTouchArea(candy_btn);
		candy_btn.animate(new long[] { 100 }, new int[] { 6 });
		candy_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.6f),
				new MoveXModifier(.5f, candy_btn.getX(), 240, EaseBounceOut.getInstance())));
		candy_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,1,0.9f),new ScaleModifier(.5f,0.9f,1))));

		candy_1_icon = new AnimatedSprite(55, 35, 155,107, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// candys_on_main_screen replaces the selectedCandy reference with the new sprite.
				// Earlier candies keep their place and stay draggable through
				// decorating_items_on_main_screen.
				if (pTouchEvent.isActionDown()) {
					candys_on_main_screen();
					selectedCandy.setPosition(130, 300);
					// The new sprite is created at scale 0, so without this line it would stay
					// invisible.
					selectedCandy.setScale(1);
					selectedCandy.animate(new long[] { 100 }, new int[] { 17 });
					candy_ItemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		candy_ItemHolder.attachChild(candy_1_icon);
		registerTouchArea(candy_1_icon);
		candy_1_icon.animate(new long[] { 100 }, new int[] { 17 });
		decorating_menu_on_main_screen.add(candy_1_icon);
		
		candy_2_icon = new AnimatedSprite(245, 35, 155,107, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					candys_on_main_screen();
					selectedCandy.setScale(1);
					selectedCandy.setPosition(130, 300);
					selectedCandy.animate(new long[] { 100 }, new int[] { 18 });
					candy_ItemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		candy_ItemHolder.attachChild(candy_2_icon);
		candy_2_icon.animate(new long[] { 100 }, new int[] { 18 });
		registerTouchArea(candy_2_icon);
		decorating_menu_on_main_screen.add(candy_2_icon);
		
		candy_3_icon = new AnimatedSprite(55, 185, 155,107, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					candys_on_main_screen();
					selectedCandy.setScale(1);
					// Candies 3 and 4 are resized to 161 by 101, the size of the fourth icon.
					// Candies 1 and 2 keep the 155 by 107 they are created with.
					selectedCandy.setSize(161,101);
					selectedCandy.setPosition(130, 300);
					selectedCandy.animate(new long[] { 100 }, new int[] { 19 });
					candy_ItemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		candy_ItemHolder.attachChild(candy_3_icon);
		registerTouchArea(candy_3_icon);
		candy_3_icon.animate(new long[] { 100 }, new int[] { 19 });
		decorating_menu_on_main_screen.add(candy_3_icon);
		
		candy_4_icon = new AnimatedSprite(260 ,185, 161,101, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					candys_on_main_screen();
					selectedCandy.setScale(1);
					selectedCandy.setPosition(130, 300);
					selectedCandy.setSize(161,101);
					selectedCandy.animate(new long[] { 100 }, new int[] { 20 });
					candy_ItemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		candy_ItemHolder.attachChild(candy_4_icon);
		registerTouchArea(candy_4_icon);
		candy_4_icon.animate(new long[] { 100 }, new int[] { 20 });
		decorating_menu_on_main_screen.add(candy_4_icon);
		
	}

	/**
	 * Creates one draggable candy with no frame chosen yet. The caller sets its position, scale
	 * and frame right after.
	 */
	private void candys_on_main_screen() {
		selectedCandy= new AnimatedSprite(90,65,155,107,decorationRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionMove()) {
					// Centres the sprite under the finger. For example, a touch at (240, 400) on a
					// 155 by 107 candy puts its corner at (162.5, 346.5).
					this.setPosition(pTouchEvent.getX() - this.getWidth() / 2,pTouchEvent.getY() - this.getHeight() / 2);
					// Dropping it on the basket only hides it. It stays attached and registered,
					// so it can still be found and dragged again where it lies.
					if (this.collidesWith(basket)) {
						this.setVisible(false);
					}
				}
				return true;
			}

		};
		attachChild(selectedCandy);
		registerTouchArea(selectedCandy);
		selectedCandy.setScale(0);
		decorating_items_on_main_screen.add(selectedCandy);
	}

	/**
	 * Builds the fruit panel, with the same per-tap creation of a new sprite as the candy panel.
	 */
	private void fruite() {

		fruit_ItemHolder = new AnimatedSprite(20,810, 430, 344, decorationRegion,ResMgr().vbom);
		ResourceManager.getInstance().activity.hud.attachChild(fruit_ItemHolder);
		fruit_ItemHolder.animate(new long[]{100},new int[]{25});
		all_ItemHolder_ArrayList.add(fruit_ItemHolder);
		
		fruite_btn = new AnimatedSprite(-200, 65, 120,90, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					fruit_ItemHolder.registerEntityModifier(new MoveYModifier(.6f, 810, 200));
					unregister_button();
				}
				return true;
			}

		};
		ResourceManager.getInstance().activity.hud.attachChild(fruite_btn);
		registerTouchArea(fruite_btn);
		fruite_btn.animate(new long[] { 100 }, new int[] { 8 });
		fruite_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.9f),
				new MoveXModifier(.5f, fruite_btn.getX(), 360, EaseBounceOut.getInstance())));
		fruite_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,1,0.9f),new ScaleModifier(.5f,0.9f,1))));
		
		fruite_1_icon = new AnimatedSprite(75, 35, 95,98, decorationRegion,	ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					fruite_on_main_screen();
					// Every fruit pick starts at (150, 500), wherever earlier fruit was left.
					selectedFruit.setPosition(150, 500);
					selectedFruit.setScale(1);
					selectedFruit.animate(new long[] { 100 }, new int[] { 21 });
					fruit_ItemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		fruit_ItemHolder.attachChild(fruite_1_icon);
		registerTouchArea(fruite_1_icon);
		fruite_1_icon.animate(new long[] { 100 }, new int[] { 21 });
		decorating_menu_on_main_screen.add(fruite_1_icon);
		
		fruite_2_icon = new AnimatedSprite(243, 35, 95,98, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					fruite_on_main_screen();
					selectedFruit.setPosition(150, 500);
					selectedFruit.setScale(1);
					selectedFruit.animate(new long[] { 100 }, new int[] { 22 });
					fruit_ItemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		fruit_ItemHolder.attachChild(fruite_2_icon);
		fruite_2_icon.animate(new long[] { 100 }, new int[] { 22 });
		registerTouchArea(fruite_2_icon);
		decorating_menu_on_main_screen.add(fruite_2_icon);
		
		fruite_3_icon = new AnimatedSprite(75, 185,95,98, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					fruite_on_main_screen();
					selectedFruit.setPosition(150, 500);
					selectedFruit.setScale(1);
					selectedFruit.animate(new long[] { 100 }, new int[] { 23 });
					fruit_ItemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		fruit_ItemHolder.attachChild(fruite_3_icon);
		registerTouchArea(fruite_3_icon);
		fruite_3_icon.animate(new long[] { 100 }, new int[] { 23 });
		decorating_menu_on_main_screen.add(fruite_3_icon);
		
		fruite_4_icon = new AnimatedSprite(243, 185, 95,98,	decorationRegion, ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					fruite_on_main_screen();
					selectedFruit.setPosition(150, 500);
					selectedFruit.setScale(1);
					selectedFruit.animate(new long[] { 100 }, new int[] { 24 });
					fruit_ItemHolder.setPosition(27,810);
					register_button();
				}
				return true;
			}

		};
		fruit_ItemHolder.attachChild(fruite_4_icon);
		registerTouchArea(fruite_4_icon);
		fruite_4_icon.animate(new long[] { 100 }, new int[] { 24  });
		decorating_menu_on_main_screen.add(fruite_4_icon);
	}

	/**
	 * Creates one draggable fruit of 125 by 128. A touch at (240, 400) moves its corner to (177.5,
	 * 336). Touching the basket hides it in the same way as a candy.
	 */
	private void fruite_on_main_screen() {
		selectedFruit= new AnimatedSprite(212,455,125,128, decorationRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionMove()) {
					this.setPosition(pTouchEvent.getX() - this.getWidth() / 2,pTouchEvent.getY() - this.getHeight() / 2);
					if (this.collidesWith(basket)) {
						this.setVisible(false);
					}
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
	 * Called when a panel opens: the four category buttons stop taking touches and next_arrow is
	 * hidden by scale 0, so no one can move on while a panel is open.
	 */
	private void unregister_button() {
		unregisterTouchArea(bg_change_btn);
		unregisterTouchArea(color_btn);
		unregisterTouchArea(candy_btn);
		unregisterTouchArea(fruite_btn);
		next_arrow.setScale(0);
	}
	
	/**
	 * The counterpart, called when a pick closes a panel. It is also the only place here that
	 * makes next_arrow visible.
	 */
	private void register_button() {
		registerTouchArea(bg_change_btn);
		registerTouchArea(color_btn);
		registerTouchArea(candy_btn);
		registerTouchArea(fruite_btn);
		next_arrow.setScale(1);
	}
	
	private void selectedSnow() {

		selectedSnow = new AnimatedSprite(105, 104, 309, 362,snowInCup.snowInCupRegion,	ResMgr().vbom);
		attachChild(selectedSnow);
		// Uses snowInCup's region, not decorationRegion. The frame is the chosen cone plus 7; for
		// example, selectedCone 2 gives frame 9.
		selectedSnow.animate(new long[] { 10 },new int[] { snowSelection.selectedCone + 7 });

		// Same position and size as the plain snow, so a chosen colour covers it exactly. It stays
		// hidden until a colour icon makes it visible.
		selectedSnowColor = new AnimatedSprite(105, 104, 309, 362, decorationRegion, ResMgr().vbom);
		attachChild(selectedSnowColor);
		selectedSnowColor.setVisible(false);
	}

	private void selectedCup() {
		selectedCup = new AnimatedSprite(93,330, 332, 446,cupSelection.cupSelectionRegion, ResMgr().vbom);
		attachChild(selectedCup);
		// Cup and cover come from the same region. For the chosen cup the cup is frame selectedCup+1
		// and its cover is frame selectedCup+8, for example 3 and 10 when selectedCup is 2.
		selectedCup.animate(new long[] { 10 }, new int[] { cupSelection.selectedCup+1 });
	}

	private void selectedCupCover() {
		selectedCupCover = new AnimatedSprite(93,330, 332, 446,cupSelection.cupSelectionRegion,	ResMgr().vbom);
		attachChild(selectedCupCover);
		selectedCupCover.animate(new long[] { 10 }, new int[] {cupSelection.selectedCup+8});
	}

	/**
	 * Builds the four end-stage buttons on the scene, not the HUD. They slide in from x -200 to 1,
	 * 120, 240 and 360 over 1, 1.3, 1.6 and 1.9 s, with the same pulse as the category buttons.
	 */
	private void eating_sprites(){
		save_btn= new AnimatedSprite(-200, 65, 125, 85, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					// Shows the pressed frame at once. The capture waits 0.3 s so that frame can
					// be drawn first.
					save_btn.animate(new long[]{100},new int[]{12});


					this.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
					    public void onTimePassed(final TimerHandler pTimerHandler) {
					        // The timer removes itself on its first run, so each tap triggers
					        // exactly one capture and one sound.
					        unregisterUpdateHandler(pTimerHandler);
					        save_btn.animate(new long[]{100},new int[]{11});
					     
					        capture_image();
					        if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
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
		save_btn.animate(new long[]{100},new int[]{11});
		registerTouchArea(save_btn);
		save_btn.registerEntityModifier(new MoveXModifier(1, -200, 1,EaseBounceInOut.getInstance()));	
		save_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,1,0.9f),new ScaleModifier(.5f,0.9f,1))));
		
		
		mail_btn= new AnimatedSprite(-200, 65, 125, 85, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					mail_btn.animate(new long[]{100},new int[]{16});

					// Same press-then-act pattern as the save button: pressed frame 16, then the
					// normal frame 15 and the share after 0.3 s.
					this.registerUpdateHandler(new TimerHandler(.3f, new ITimerCallback() {
						public void onTimePassed(final TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);
							mail_btn.animate(new long[]{100},new int[]{15});
							
							// Shares the file that capture_image writes, so the two paths must
							// stay identical. If nothing has been saved yet, it is saved first.
							File f= new File(Environment.getExternalStorageDirectory()+"/SampleStudio/SampleStudio.png") ;
							if(!f.exists())
								capture_image();
							Intent sendEmail = new Intent();
							sendEmail.setAction(Intent.ACTION_SEND);
							sendEmail.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
							sendEmail.setType("image/png");
							// The chooser lists every app that accepts an image/png ACTION_SEND
							// with the file as its stream.
							ResourceManager.getInstance().activity.startActivity(Intent.createChooser(sendEmail,"Picture Share"));
						}
					}));
				}
				return true;
			}

		};
		attachChild(mail_btn);
		mail_btn.animate(new long[]{100},new int[]{15});
		mail_btn.registerEntityModifier(new MoveXModifier(1.3f, -200,120, EaseBounceInOut.getInstance()));
		registerTouchArea(mail_btn);
		mail_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,1,0.9f),new ScaleModifier(.5f,0.9f,1))));
		
		more_btn= new AnimatedSprite(-200, 65, 125, 85, decorationRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					more_btn.animate(new long[]{100},new int[]{10});

					// Waits 0.5 s before opening the store listing.
					this.registerUpdateHandler(new TimerHandler(.5f, new ITimerCallback() {
					    public void onTimePassed(final TimerHandler pTimerHandler) {
					        unregisterUpdateHandler(pTimerHandler);
					        more_btn.animate(new long[]{100},new int[]{9});
					        try{
							   ResMgr().activity.startActivity(new Intent(Intent.ACTION_VIEW,
							      Uri.parse("market://developer?id=Sample+Studio")));
						   } catch (ActivityNotFoundException ex){
							   // No market app installed; open the store page in the browser
							   ResMgr().activity.startActivity(new Intent(Intent.ACTION_VIEW, 
							      Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
						   }
					        
					    }
					}));
				}
				return true;
			}

		};
		attachChild(more_btn);
		more_btn.animate(new long[]{100},new int[]{9});
		more_btn.registerEntityModifier(new MoveXModifier(1.6f, -200,240, EaseBounceInOut.getInstance()));
		registerTouchArea(more_btn);
		more_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,1,0.9f),new ScaleModifier(.5f,0.9f,1))));
		
		eating_btn = new AnimatedSprite(-200, 65, 125, 85, decorationRegion, ResMgr().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pTouchEvent.isActionDown()){
					// eatCount and the count set in the capture callback are both set to 1 here,
					// and nothing in this class reads them.
					eatCount=1;
					eating_btn.animate(new long[]{100},new int[]{14});
					// The eating button unregisters itself, so a second tap cannot start a second
					// capture.
					unregisterTouchArea(eating_btn);
					capture_image_Eating();
					ResourceManager.getInstance().activity.toastOnUIThread("Start Eating");
					
					// All four end-stage buttons leave the screen before the capture is taken.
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
		eating_btn.animate(new long[]{100},new int[]{13});
		eating_btn.registerEntityModifier(new MoveXModifier(1.9f, -200,360, EaseBounceInOut.getInstance()));
		eating_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(.5f,1,0.9f),new ScaleModifier(.5f,0.9f,1))));
		
	}
	int eatCount,count;
	
	/**
	 * Saves a full-screen image to EatingFolder/image_to_eat.png on external storage. On success
	 * it clears the decorations and calls the activity's show_eating_xml.
	 */
	public void capture_image_Eating(){

		// The capture uses the device's real pixel size, not the 480 by 800 scene size.
		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);
		ScreenCapture snapShot = new ScreenCapture();
		File eatingFolder = new File(Environment
				.getExternalStorageDirectory() +"/EatingFolder");

		// mkdir creates only the last folder in the path, which is enough because external storage
		// itself already exists.
		if (!eatingFolder.exists()) 
		{
			eatingFolder.mkdir();
		}
		// ScreenCapture is an entity that grabs the frame when it is next drawn, so it must be
		// attached before capture can work. Each call attaches a new one.
		attachChild(snapShot);
		snapShot.capture(0, 0, screenWidth, screenHeight, eatingFolder.getAbsolutePath()+"/image_to_eat.png", new ScreenCapture.IScreenCaptureCallback() {

			@Override
			public void onScreenCaptured(String pFilePath) {
				count=1;
				// Hides the snow, the colour and every placed item after the image is written. The
				// eating view then works from the saved picture, not from live sprites.
				selectedSnow.setVisible(false);
				selectedSnowColor.setVisible(false);
				for(int i=0;i<decorating_items_on_main_screen.size();i++){
					decorating_items_on_main_screen.get(i).setVisible(false);
				}
				ResourceManager.getInstance().activity.show_eating_xml();
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath,
					Exception pException) {
				ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
			}
		});
	}
	
	
	/**
	 * Same capture steps as capture_image_Eating, but into SampleStudio/SampleStudio.png. Each
	 * save overwrites the previous image and only shows a toast when done.
	 */
	public void capture_image() { 

		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);
		ScreenCapture snapShot = new ScreenCapture();
		File saveFolder= new File(Environment
				.getExternalStorageDirectory() +"/SampleStudio");

		if (!saveFolder.exists()) 
		{
			saveFolder.mkdir();
		}
		attachChild(snapShot);
		snapShot.capture(0, 0, screenWidth, screenHeight,saveFolder.getAbsolutePath()+"/SampleStudio.png", new ScreenCapture.IScreenCaptureCallback() {

			@Override
			public void onScreenCaptured(String pFilePath) {
				ResourceManager.getInstance().activity.toastOnUIThread(
	        			"Image Save in SD Card in SampleStudio Directory");
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath,
					Exception pException) {
				ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
			}
		});
	}
	
	/**
	 * Shows the exit dialog over everything. Its touch areas are registered only here, so the
	 * dialog takes no touches until this runs.
	 */
	public void appearDialog() {

		registerTouchArea(transImg);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImg.setScale(1);
		// Clearing first makes a repeated call restart the spin-in: 0.4 s from scale 0 to 1 while
		// turning 720 degrees, two full turns.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(.4f, 0, 1), new RotationModifier(.4f, 0, 720)));
		// Reverses the order in which touch areas are checked, so the ones registered last get the
		// first chance. That puts the yes and no buttons ahead of the full-screen overlay, which
		// would otherwise absorb the touch.
		setOnAreaTouchTraversalFrontToBack();
		ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
	}

	/**
	 * Builds the overlay, the dialog box and its two buttons, hidden at scale 0 until appearDialog
	 * runs.
	 */
	private void dialog() {
		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion,	ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The handler does nothing but returns true, so touches on the dimmed overlay are
				// marked handled.
				if (pTouchEvent.isActionDown()) {
				}
				return true;
			}
		};
		ResourceManager.getInstance().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion,ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 1 });
		dialog.setScale(0);

		yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					
					// Removing HUD children on the update thread keeps the change out of the
					// middle of a draw or update pass over the HUD.
					ResMgr().engine.runOnUpdateThread(new Runnable() {
						public void run() {
							ResMgr().activity.hud.detachChildren();
						}
					});
					transImg.setScale(0);
					if (ResMgr().activity.img != null) {
						ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
					}
					// Switches to the menu scene once the HUD is cleared and the overlay is
					// hidden.
					SceneManager.getInstance().createMenuScene();
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion,ResMgr().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchEvent.isActionDown()) {
					// Ends the whole process at once, with no scene change or cleanup.
					System.exit(0);					
				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * Shorthand for the ResourceManager singleton that every builder uses for the activity, engine
	 * and vbom.
	 */
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}
}
