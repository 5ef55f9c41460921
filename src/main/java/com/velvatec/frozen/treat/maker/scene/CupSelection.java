/*
 * Shows a screen of six cups on which the player picks one, plus a hidden yes/no dialog.
 * createCupSelection must run first: it loads the two tiled regions, publishes the scene through
 * the static instance, then builds the background, the cups and the dialog in that order, so later
 * sprites are drawn above earlier ones. After a delay the cup panel drops in from above the
 * screen. Pressing any cup records its number, asks SceneManager to build and show the SnowInCup
 * scene, and plays a click unless sound is turned off. appearDialog reveals the dialog and
 * registers its touch areas; the no button hides it again, and the yes button ends the process.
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

public class CupSelection extends Scene {

    /**
     * Set by createCupSelection and returned by getInstance; it holds the most recently built
     * CupSelection and is null before the first one is built.
     */
    public static CupSelection instance;
    /**
     * Frames of this region are picked by index: 0 is the background, 1 the cup panel, and 2 to 7
     * the six cups.
     */
    public TiledTextureRegion cupSelectionRegion;
    /**
     * Frames used: 4 for the overlay, 2 for the dialog box, 3 for the yes button and 0 for the no
     * button.
     */
    public TiledTextureRegion dialogueRegion;
    AnimatedSprite transImg, itemHolder;
    AnimatedSprite cup_1_icon, cup_2_icon, cup_3_icon, cup_4_icon, cup_5_icon, cup_6_icon;
    AnimatedSprite bg, noButton, yesButton, dialog;
    /**
     * The number, 1 to 6, of the last cup pressed; it stays 0 until a cup is touched.
     */
    int selectedCup;

    public void createCupSelection() {

        // Runs the activity's admobInterstitial step each time this scene is built.
        ResourceManager.getInstance().activity.admobInterstitial();
        // With front-to-back traversal the touch areas registered last are tested first, and the
        // first handler that returns true stops the search; so the dialog buttons and the overlay
        // that appearDialog registers take touches before the cups beneath them.
        setOnAreaTouchTraversalFrontToBack();
        cupSelectionRegion = ResMgr().getAnimatedRegion("gfx/scene_cupSelection/", "cups_tp.xml", new int[1], 16);
        dialogueRegion = ResMgr().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
        instance = this;
        Background();
        cup_icons();
        dialog();
    }

    public static CupSelection getInstance() {
        return instance;
    }

    public void Background() {
        bg = new AnimatedSprite(0, 0, 480, 800, cupSelectionRegion, ResMgr().vbom);
        attachChild(bg);
        // A one-entry frame list {0} with 100 ms keeps the sprite on frame 0; the other animate
        // calls in this file use the same one-frame form to pick a fixed frame.
        bg.animate(new long[]{100}, new int[1]);
    }

    private void cup_icons() {
        // Starts at y -700, so the 572-pixel-tall panel lies wholly above the top edge; its
        // children use coordinates relative to it and move with it.
        itemHolder = new AnimatedSprite(10, -700, 455, 572, cupSelectionRegion, ResMgr().vbom);
        attachChild(itemHolder);
        itemHolder.animate(new long[]{100}, new int[]{1});
        itemHolder.setScale(1);
        // Waits 2 seconds, then falls from y -700 to y 125 in half a second, with a bounce at the
        // end.
        itemHolder.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(2), new MoveYModifier(0.5f, -700, 125, EaseBounceOut.getInstance())));
        {
            // The cups sit in two columns, at x 61 and 256, and three rows, at y 26 (29 for cup
            // 2), 207 and 378, inside the panel; each is 130 by 165.
            cup_1_icon = new AnimatedSprite(61, 26, 130, 165, cupSelectionRegion, ResMgr().vbom) {
                @Override
                public boolean onAreaTouched(TouchEvent te, float x, float y) {
                    // Only the press acts; move and release events fall through to return true,
                    // which still marks the touch as handled.
                    if (te.isActionDown()) {
                        selectedCup = 1;
                        // Builds a new SnowInCup and switches to it before the sound plays, so
                        // every press makes a new scene object.
                        SceneManager.getInstance().createSnowInCup();

                        // The click plays unless the preference "soundInfo" is 1; a missing value
                        // reads as 0, so sound is on by default.
                        if (ResourceManager .getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
                            // Rewinds to the start so that each press plays the click from its
                            // beginning.
                            SoundClass.getInstance().click_option_sound.seekTo(0);
                            SoundClass.getInstance().click_option_sound.play();
                        }
                    }
                    return true;
                }
            };
            itemHolder.attachChild(cup_1_icon);
            registerTouchArea(cup_1_icon);
            cup_1_icon.animate(new long[]{100}, new int[]{2});
            // Rocks from 10 to -10 degrees and back, 0.4 seconds each way, repeating forever;
            // every cup gets the same motion.
            cup_1_icon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.4f, 10, -10), new RotationModifier(0.4f, -10, 10))));
        }
        {
            cup_2_icon = new AnimatedSprite(256, 29, 130, 165, cupSelectionRegion, ResMgr().vbom) {
                @Override
                public boolean onAreaTouched(TouchEvent te, float x, float y) {
                    if (te.isActionDown()) {
                        selectedCup = 2;
                        SceneManager.getInstance().createSnowInCup();

                        if (ResourceManager.getInstance().activity.getSharedPreferences() .getInt("soundInfo", 0) != 1) {
                            SoundClass.getInstance().click_option_sound.seekTo(0);
                            SoundClass.getInstance().click_option_sound.play();
                        }
                    }
                    return true;
                }
            };
            itemHolder.attachChild(cup_2_icon);
            registerTouchArea(cup_2_icon);
            cup_2_icon.animate(new long[]{100}, new int[]{3});
            cup_2_icon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.4f, 10, -10), new RotationModifier(0.4f, -10, 10))));
        }
        {
            cup_3_icon = new AnimatedSprite(61, 207, 130, 165, cupSelectionRegion, ResMgr().vbom) {
                @Override
                public boolean onAreaTouched(TouchEvent te, float x, float y) {
                    if (te.isActionDown()) {
                        selectedCup = 3;
                        SceneManager.getInstance().createSnowInCup();

                        if (ResourceManager .getInstance().activity.getSharedPreferences() .getInt("soundInfo", 0) != 1) {
                            SoundClass.getInstance().click_option_sound.seekTo(0);
                            SoundClass.getInstance().click_option_sound.play();
                        }
                    }
                    return true;
                }
            };
            itemHolder.attachChild(cup_3_icon);
            registerTouchArea(cup_3_icon);
            cup_3_icon.animate(new long[]{100}, new int[]{4});
            cup_3_icon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.4f, 10, -10), new RotationModifier(0.4f, -10, 10))));
        }
        {
            cup_4_icon = new AnimatedSprite(256, 207, 130, 165, cupSelectionRegion, ResMgr().vbom) {
                @Override
                public boolean onAreaTouched(TouchEvent te, float x, float y) {
                    if (te.isActionDown()) {
                        selectedCup = 4;
                        SceneManager.getInstance().createSnowInCup();

                        if (ResourceManager .getInstance().activity.getSharedPreferences() .getInt("soundInfo", 0) != 1) {
                            SoundClass.getInstance().click_option_sound.seekTo(0);
                            SoundClass.getInstance().click_option_sound.play();
                        }
                    }
                    return true;
                }
            };
            itemHolder.attachChild(cup_4_icon);
            registerTouchArea(cup_4_icon);
            cup_4_icon.animate(new long[]{100}, new int[]{5});
            cup_4_icon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.4f, 10, -10), new RotationModifier(0.4f, -10, 10))));
        }
        {
            cup_5_icon = new AnimatedSprite(61, 378, 130, 165, cupSelectionRegion,ResMgr().vbom) {
                @Override
                public boolean onAreaTouched(TouchEvent te, float x, float y) {
                    if (te.isActionDown()) {
                        selectedCup = 5;
                        SceneManager.getInstance().createSnowInCup();

                        if (ResourceManager .getInstance().activity.getSharedPreferences() .getInt("soundInfo", 0) != 1) {
                            SoundClass.getInstance().click_option_sound.seekTo(0);
                            SoundClass.getInstance().click_option_sound.play();
                        }
                    }
                    return true;
                }
            };
            itemHolder.attachChild(cup_5_icon);
            registerTouchArea(cup_5_icon);
            cup_5_icon.animate(new long[]{100}, new int[]{6});
            cup_5_icon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.4f, 10, -10), new RotationModifier(0.4f, -10, 10))));
        }
        {
            cup_6_icon = new AnimatedSprite(256, 378, 130, 165, cupSelectionRegion, ResMgr().vbom) {
                @Override
                public boolean onAreaTouched(TouchEvent te, float x, float y) {
                    if (te.isActionDown()) {
                        selectedCup = 6;
                        SceneManager.getInstance().createSnowInCup();

                        if (ResourceManager .getInstance().activity.getSharedPreferences() .getInt("soundInfo", 0) != 1) {
                            SoundClass.getInstance().click_option_sound.seekTo(0);
                            SoundClass.getInstance().click_option_sound.play();
                        }
                    }
                    return true;
                }
            };
            itemHolder.attachChild(cup_6_icon);
            registerTouchArea(cup_6_icon);
            cup_6_icon.animate(new long[]{100}, new int[]{7});
            cup_6_icon.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.4f, 10, -10), new RotationModifier(0.4f, -10, 10))));
        }

    }

    public void appearDialog() {

        // At scale 1 the overlay shows itself and, as its child, the dialog, though the dialog
        // grows from scale 0 below.
        transImg.setScale(1);
        // Drops any closing animation still running, whose finish listener would otherwise set the
        // overlay back to scale 0 just after it was shown.
        dialog.clearEntityModifiers();
        // Over 0.4 seconds the box grows from nothing to full size while making two full turns.
        dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
        // The overlay is registered first, so with front-to-back traversal the two buttons are
        // tested before it, and it only catches touches that miss them.
        registerTouchArea(transImg);
        registerTouchArea(noButton);
        registerTouchArea(yesButton);

    }

    private void dialog() {
        // Full-screen layer that holds the dialog; scale 0 hides it together with everything
        // attached to it.
        transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // The branch is empty, but the handler returns true for every event, so once
                // registered it swallows touches that would otherwise reach the cups behind it.
                if (pSceneTouchEvent.isActionDown()) {
                }
                return true;
            }

        };

        attachChild(transImg);
        transImg.animate(new long[]{1}, new int[]{4});
        transImg.setScale(0);

        // Attached to the overlay, so it is hidden whenever the overlay is at scale 0 and is
        // placed relative to the overlay's top-left corner.
        dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
        transImg.attachChild(dialog);
        dialog.animate(new long[]{1}, new int[]{2});
        dialog.setScale(0);

        // Positions are relative to the dialog box: yes on the left at x 55, no on the right at x
        // 235, both at y 155.
        yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // Ends the whole Java process as soon as the button is pressed.
                    System.exit(0);
                }
                return true;
            }

        };
        dialog.attachChild(yesButton);
        yesButton.animate(new long[]{1}, new int[]{3});

        noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    // The dialog shrinks, then the overlay goes to scale 0 and hides it with its
                    // child. The three touch areas are released at once.
                    dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 0, new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            // Hidden once the dialog has shrunk, so its closing shows.
                            transImg.setScale(0);
                        }
                    }), new RotationModifier(0.4f, 720, 0)));
                    // Unregistered at the press, not when the animation ends, so the cups can take
                    // touches again during the 0.4-second close.
                    unregisterTouchArea(transImg);
                    unregisterTouchArea(noButton);
                    unregisterTouchArea(yesButton);
                }
                return true;
            }

        };
        dialog.attachChild(noButton);
        noButton.animate(new long[]{1}, new int[1]);
    }

    private ResourceManager ResMgr() {
        return ResourceManager.getInstance();
    }

}
