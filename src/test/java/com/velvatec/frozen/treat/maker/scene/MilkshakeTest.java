/*
 * Plays the milkshake path from the selection's second item, timing each step by idling the main
 * looper. The mixture pours milk, takes a flavour from a holder and mixes it on On. The shaking
 * scene shakes on a tap of its shaker, which is read by reflection because it is private. The milk
 * decoration takes background, glass, straw and fruit picks, then next brings the save, share,
 * more and eating buttons. The tests also cover the back dialogs, an On pressed with no flavour,
 * and the panel and next-arrow locking rules.
 */
package com.velvatec.frozen.treat.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** The milkshake: mixture (milk, flavour, mixing), shaking, then the milk decoration. */
public class MilkshakeTest extends GameTestBase {

	/** Reads a private field: the shaker is private to ShakingScene. */
	private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		// getDeclaredField finds only fields declared on the given class; setAccessible lifts the
		// private check.
		field.setAccessible(true);
		return field.get(owner);
	}

	private static AnimatedSprite shaker(ShakingScene shaking) throws ReflectiveOperationException {
		return (AnimatedSprite) field(ShakingScene.class, shaking, "shaker");
	}

	/** Pour, pick the flavour (1-6) once the holder is down, On, mix, next. */
	private ShakingScene toShaking(int flavour) {
		MixtureScene mix = toMixture();
		// 8.4 s covers the milk pour and the flavour holder coming down.
		idle(8.4);
		// Flavour n picks snow1 to snow6, so 3 taps snow3.
		tap(new AnimatedSprite[] { mix.snow1, mix.snow2, mix.snow3, mix.snow4, mix.snow5, mix.snow6 }[flavour - 1]);
		tap(mix.onbtn);
		// 2.4 s covers the mixing, after which next shows.
		idle(2.4);
		tap(mix.next);
		return expectScene(ShakingScene.class);
	}

	/** Shakes, then next; waits for the four menu buttons to slide in. */
	private MilkDecoration toMilkDecoration(int flavour) throws ReflectiveOperationException {
		ShakingScene shaking = toShaking(flavour);
		tap(shaker(shaking));
		// 5.5 s covers the whole shake.
		idle(5.5);
		tap(shaking.next);
		MilkDecoration deco = expectScene(MilkDecoration.class);
		// 2.5 s lets the four menu buttons slide in.
		idle(2.5);
		return deco;
	}

	/** Opens a menu button's panel, lets it slide up, then picks an item on it. */
	private void choose(AnimatedSprite menuButton, AnimatedSprite item) {
		tap(menuButton);
		idle(0.7);
		tap(item);
	}

	@Test
	public void milkPoursFlavoursDropInAndOnMixesTheFlavourThenNextOpensTheShaking() throws Exception {
		MixtureScene mix = toMixture();
		// At 3 s the pour has not begun; by 4 s the pack is tipped to -90 degrees and the milk is
		// fading in, with alpha above 0 and below 0.5.
		idle(3.0);
		assertFalse(mix.milkanimation.isVisible());
		assertEquals(0, mix.milkinmixer.getAlpha(), 0);
		idle(1.0);
		assertTrue(mix.milkanimation.isVisible());
		assertEquals(-90, mix.milkpack.getRotation(), 0.01);
		float alpha = mix.milkinmixer.getAlpha();
		assertTrue("alpha " + alpha, alpha > 0 && alpha < 0.5);
		idle(4.4);
		assertFalse(mix.milkanimation.isVisible());
		// Once the pour ends, the flavour holder rests at y 125.
		assertEquals(125, mix.itemHolder.getY(), 0.01);

		tap(mix.snow3);
		// A flavour pick hides the holder at once; snow3 sets the mixer to frame 14.
		assertEquals(0, mix.itemHolder.getScaleX(), 0);
		assertEquals(14, mix.milkinmixer.getCurrentTileIndex());
		tap(mix.onbtn);
		idle(0.25);
		// Next is tapped 0.25 s into the mix while still hidden, so the scene stays.
		tap(mix.next);
		expectScene(MixtureScene.class);
		// The mix steps through frames 15 to 18, one every 0.5 s, with next hidden the whole time.
		for (int frame : new int[] { 15, 16, 17, 18 }) {
			assertEquals(frame, mix.milkinmixer.getCurrentTileIndex());
			assertFalse(mix.next.isVisible());
			idle(0.5);
		}
		idle(0.1);
		assertTrue(mix.next.isVisible());
		// When the mix ends the milk is fully opaque and next appears.
		assertEquals(1, mix.milkinmixer.getAlpha(), 0);
		tap(mix.next);
		expectScene(ShakingScene.class);
	}

	@Test
	public void aTapShakesTheShakerAndNextShowsWhenTheShakeEndsAndOpensTheMilkDecoration() throws Exception {
		ShakingScene shaking = toShaking(2);
		AnimatedSprite shaker = shaker(shaking);
		tap(shaker);
		// The tap hides the prompt text at once.
		assertEquals(0, shaking.text.getScaleX(), 0);
		idle(1.0);
		// One second into the shake the shaker is tilted 50 degrees.
		assertEquals(50, shaker.getRotation(), 0.01);
		idle(4.3);
		assertFalse(shaking.next.isVisible());
		// At 5.3 s the shake is still running and next is hidden, so the tap does nothing.
		tap(shaking.next);
		expectScene(ShakingScene.class);
		idle(0.2);
		assertTrue(shaking.next.isVisible());
		// By 5.5 s the shaker is back upright at y 280.
		assertEquals(0, shaker.getRotation(), 0.01);
		assertEquals(280, shaker.getY(), 0.01);
		tap(shaking.next);
		expectScene(MilkDecoration.class);
	}

	@Test
	public void milkDecorationShowsTheFlavourTakesEachChoiceThenNextBringsSaveShareMoreEat() throws Exception {
		MilkDecoration deco = toMilkDecoration(3);
		// The glass shows frame 17 plus the flavour: flavour 3 gives 20.
		assertEquals(17 + 3, deco.milkinglass.getCurrentTileIndex());
		choose(deco.bg_change_btn, deco.bg4_btn);
		// Here the background buttons map one below their number: bg4 gives tile 3.
		assertEquals(3, deco.bg.getCurrentTileIndex());
		choose(deco.glass_btn, deco.glass_icon4);
		assertEquals(16, deco.glass.getCurrentTileIndex());
		choose(deco.straw_btn, deco.straw_1_icon);
		assertEquals(27, deco.straw.getCurrentTileIndex());
		choose(deco.fruite_btn, deco.fruite_2_icon);
		AnimatedSprite fruit = deco.selectedFruit;
		assertEquals(36, fruit.getCurrentTileIndex());
		assertEquals(1, fruit.getScaleX(), 0);

		tap(deco.next_arrow);
		// The save button starts off screen at x -200 and slides to x 1 within the 2 s that
		// follow.
		assertEquals(-200, deco.save_btn.getX(), 0);
		idle(2.0);
		AnimatedSprite[] buttons = { deco.save_btn, deco.mail_btn, deco.more_btn, deco.eating_btn };
		int[] frames = { 2, 6, 0, 4 };
		int[] xs = { 1, 120, 240, 360 };
		for (int i = 0; i < 4; i++) {
			assertEquals(frames[i], buttons[i].getCurrentTileIndex());
			assertEquals(xs[i], buttons[i].getX(), 0.01);
		}
		assertFalse(deco.bg_change_btn.isVisible() || deco.fruite_btn.isVisible() || deco.basket.isVisible());

		// Share before any save saves the picture that it shares.
		tap(deco.mail_btn);
		idle(0.5);
		File picture = new File(Environment.getExternalStorageDirectory(), "SampleStudio/SampleStudio.png");
		Intent send = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(picture.exists());

		// What differs from the snow cone: eating hides the milk in the glass (and the fruit), not the glass.
		tap(deco.eating_btn);
		idle(0.1);
		assertFalse(deco.milkinglass.isVisible());
		assertFalse(fruit.isVisible());
		assertTrue(deco.glass.isVisible());
		assertEquals(View.VISIBLE, game.img.getVisibility());
	}

	@Test
	public void backKeyDialogInTheMixtureAndTheShakingSwallowsTapsUntilNoClosesIt() throws Exception {
		MixtureScene mix = toMixture();
		idle(8.4);
		tap(mix.snow1);
		tap(mix.onbtn);
		idle(2.4);
		// With the mix done, next lies beneath the dialog; after No, it opens the shaking scene.
		backDialogSwallowsThenNoCloses(mix.transImg, mix.dialog, mix.noButton, mix.next);
		ShakingScene shaking = expectScene(ShakingScene.class);
		tap(shaker(shaking));
		idle(5.5);
		backDialogSwallowsThenNoCloses(shaking.transImg, shaking.dialog, shaking.noButton, shaking.next);
		expectScene(MilkDecoration.class);
	}

	@Test
	public void backInTheMilkDecorationThenYesReturnsToTheMenuAndClearsTheHud() throws Exception {
		MilkDecoration deco = toMilkDecoration(1);
		pressBack();
		idle(0.5);
		assertEquals(1, deco.transImg.getScaleX(), 0);
		assertEquals(1, deco.dialog.getScaleX(), 0.001);
		// The decoration has put elements on the HUD; Yes must take them all away.
		assertTrue(game.hud.getChildCount() > 0);
		tap(deco.yesButton);
		expectScene(MenuScene.class);
		idle(0.1);
		assertEquals(0, game.hud.getChildCount());
	}

	@Test
	public void onDoesNothingBeforeAFlavourAndNextWaitsForTheMixToEnd() {
		MixtureScene mix = toMixture();
		idle(8.4);
		// On before any flavour does not start a mix: the button and mixer show frames 57 and 47
		// and next stays hidden.
		tap(mix.onbtn);
		idle(2.5);
		assertEquals(57, mix.onbtn.getCurrentTileIndex());
		assertEquals(47, mix.milkinmixer.getCurrentTileIndex());
		assertFalse(mix.next.isVisible());

		tap(mix.snow5);
		tap(mix.onbtn);
		// One second into a real mix, next is still hidden; it shows only when the mix ends.
		idle(1.0);
		assertFalse(mix.next.isVisible());
	}

	@Test
	public void aFruitDraggedOntoTheBasketHidesAndElsewhereStays() throws Exception {
		MilkDecoration deco = toMilkDecoration(4);
		choose(deco.fruite_btn, deco.fruite_1_icon);
		AnimatedSprite eaten = deco.selectedFruit;
		// (45, 765) lies on the basket, so this fruit is hidden.
		drag(eaten, 45, 765);
		assertFalse(eaten.isVisible());

		choose(deco.fruite_btn, deco.fruite_3_icon);
		AnimatedSprite kept = deco.selectedFruit;
		drag(kept, 400, 400);
		assertTrue(kept.isVisible());
		// A fruit dropped elsewhere ends centred on the point: x = 400 minus half its width.
		assertEquals(400 - kept.getWidth() / 2, kept.getX(), 0.01);
	}

	@Test
	public void nextArrowWaitsForAPickAndAnOpenPanelLocksTheOtherButtonsAndHidesIt() throws Exception {
		MilkDecoration deco = toMilkDecoration(5);
		// The arrow is at scale 0 until a pick, and a tap on it does nothing, so the final buttons
		// are never created.
		assertEquals(0, deco.next_arrow.getScaleX(), 0);
		tap(deco.next_arrow);
		assertNull(deco.save_btn);

		choose(deco.straw_btn, deco.straw_3_icon);
		assertEquals(1, deco.next_arrow.getScaleX(), 0);
		tap(deco.bg_change_btn);
		idle(0.7);
		// Opening a panel hides the arrow again.
		assertEquals(0, deco.next_arrow.getScaleX(), 0);
		tap(deco.glass_btn);
		tap(deco.fruite_btn);
		idle(0.7);
		// While the background panel is open, the glass and fruit panels stay down at 810.
		assertEquals(810, deco.glass_itemholder.getY(), 0);
		assertEquals(810, deco.fruit_ItemHolder.getY(), 0);

		tap(deco.bg3_btn);
		// bg3 gives tile 2, closes its panel and brings the arrow back.
		assertEquals(2, deco.bg.getCurrentTileIndex());
		assertEquals(810, deco.bg_ItemHolder.getY(), 0);
		assertEquals(1, deco.next_arrow.getScaleX(), 0);
		tap(deco.glass_btn);
		idle(0.7);
		// With no panel open, the glass panel can rise to 200 again.
		assertEquals(200, deco.glass_itemholder.getY(), 0.01);
	}
}
