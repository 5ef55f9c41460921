/*
 * Plays a snow cone through to the decorating scene with cone 1 and cup 2, then checks it as a
 * player would. The tests cover the background, colour, candy and fruit choices, the basket taking
 * a fruit, and the rule that an open panel locks the other categories and hides the next arrow.
 * They also cover what the four final buttons do: save, share, more and eating, the back-key
 * dialog that returns to the menu, and a save that cannot make its folder.
 */
package com.velvatec.frozen.treat.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DecoratingTest extends GameTestBase {

	/** The decorating scene with its category buttons in place, a background chosen, and the next arrow tapped. */
	private DecoratingScene toEatingButtons() {
		DecoratingScene d = toDecorating(1, 2);
		// 2.5 s lets the category buttons come in before the first tap.
		idle(2.5);
		tap(d.bg_change_btn);
		// 0.7 s lets the item panel slide up so its icons can be hit.
		idle(0.7);
		tap(d.bg3_btn);
		tap(d.next_arrow);
		idle(2);
		return d;
	}

	@Test
	public void backgroundColourCandyAndFruitArePlacedTheBasketTakesAFruitAndNextShowsTheFourButtons() {
		DecoratingScene d = toDecorating(1, 2);
		idle(2.5);
		tap(d.bg_change_btn);
		idle(0.7);
		tap(d.bg3_btn);
		assertEquals(3, d.bg.getCurrentTileIndex());

		tap(d.color_btn);
		idle(0.7);
		// The colour icons take consecutive frames from the cone scene's firstColorFrame, so icon
		// i shows firstColorFrame + i; the third icon gives firstColorFrame + 2.
		int firstColorFrame = SelectionSnowConeScene.getInstance().firstColorFrame;
		AnimatedSprite[] colours = { d.color_1_icon, d.color_2_icon, d.color_3_icon, d.color_4_icon };
		for (int i = 0; i < 4; i++) {
			assertEquals(firstColorFrame + i, colours[i].getCurrentTileIndex());
		}
		tap(d.color_3_icon);
		assertEquals(firstColorFrame + 2, d.selectedSnowColor.getCurrentTileIndex());
		assertTrue(d.selectedSnowColor.isVisible());
		// Picking a colour swaps the plain snow sprite for the coloured one.
		assertFalse(d.selectedSnow.isVisible());

		tap(d.candy_btn);
		idle(0.7);
		tap(d.candy_2_icon);
		assertEquals(18, d.selectedCandy.getCurrentTileIndex());
		assertEquals(1, d.selectedCandy.getScaleX(), 0);

		tap(d.fruite_btn);
		idle(0.7);
		tap(d.fruite_1_icon);
		AnimatedSprite fruit = d.selectedFruit;
		assertEquals(21, fruit.getCurrentTileIndex());
		assertEquals(1, fruit.getScaleX(), 0);
		assertTrue(fruit.isVisible());
		// (40, 760) lies on the basket at the bottom left, so the fruit is taken and hidden.
		drag(fruit, 40, 760);
		assertFalse(fruit.isVisible());

		tap(d.next_arrow);
		idle(2);
		assertFalse(d.bg_change_btn.isVisible());
		// The four buttons end 119 to 120 units apart across the 480-wide screen: x = 1, 120, 240,
		// 360.
		assertEquals(1, d.save_btn.getX(), 0.01);
		assertEquals(120, d.mail_btn.getX(), 0.01);
		assertEquals(240, d.more_btn.getX(), 0.01);
		assertEquals(360, d.eating_btn.getX(), 0.01);
	}

	@Test
	public void saveWritesAPngAndToastsShareSendsItAndMoreOpensTheStoreOrTheWeb() {
		DecoratingScene d = toEatingButtons();
		// Both save and share write to this path.
		File file = new File(Environment.getExternalStorageDirectory(), "SampleStudio/SampleStudio.png");
		assertFalse(file.exists());
		tap(d.mail_btn);
		idle(0.5);
		// Share opens a chooser around an ACTION_SEND that carries the png as a stream.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Nothing was saved yet, so the share saved what it sends.
		assertTrue(file.delete());

		tap(d.save_btn);
		idle(0.5);
		// Robolectric's legacy graphics decode a missing file too, as 100x100: the capture is the size of the display.
		assertEquals(game.getResources().getDisplayMetrics().widthPixels, BitmapFactory.decodeFile(file.getPath()).getWidth());
		assertEquals("Image Save in SD Card in SampleStudio Directory", ShadowToast.getTextOfLatestToast());

		tap(d.more_btn);
		idle(0.6);
		// Without activity checking, Robolectric treats every intent as startable, so the store
		// link opens.
		assertEquals(Uri.parse("market://developer?id=Sample+Studio"), shadowOf(game).getNextStartedActivity().getData());

		// From here intents must resolve; the store link no longer does, so the scene falls back
		// to the web page registered next.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Uri web = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
		tap(d.more_btn);
		idle(0.6);
		assertEquals(web, shadowOf(game).getNextStartedActivity().getData());
	}

	@Test
	public void eatingShowsTheSavedPictureAndATapOnItPlaysTheEatSound() {
		DecoratingScene d = toEatingButtons();
		tap(d.eating_btn);
		idle(0.1);
		// Eating writes the capture to its own folder before showing it.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "EatingFolder/image_to_eat.png").isFile());
		assertEquals(View.VISIBLE, game.img.getVisibility());
		assertNotNull(game.img.getDrawable());
		assertFalse(SoundClass.getInstance().eat_sound.isPlaying());
		game.img.performClick();
		assertTrue(SoundClass.getInstance().eat_sound.isPlaying());
	}

	@Test
	public void backKeyOpensTheDialogAndYesReturnsToTheMenuClearingTheHudAndHidingThePicture() {
		DecoratingScene d = toEatingButtons();
		tap(d.eating_btn);
		idle(0.1);
		pressBack();
		idle(0.5);
		assertEquals(1, d.transImg.getScaleX(), 0);
		assertEquals(1, d.dialog.getScaleX(), 0.001);
		// appearDialog has hidden the picture already (a shown picture takes every tap), so yes's own hiding is not seen here.
		tap(d.yesButton);
		expectScene(MenuScene.class);
		idle(0.1);
		assertEquals(0, game.hud.getChildCount());
		assertEquals(View.INVISIBLE, game.img.getVisibility());
	}

	@Test
	public void anOpenHolderBlocksTheOtherCategoriesAndHidesTheArrowUntilAnItemIsChosenAndAFruitDroppedElsewhereStays() {
		DecoratingScene d = toDecorating(1, 2);
		idle(2.5);
		tap(d.fruite_btn);
		idle(0.7);
		tap(d.fruite_2_icon);
		// Dropped away from the basket, the fruit stays; its x of 300 - 62.5 shows it is centred
		// on the drop point, with half its width being 62.5.
		drag(d.selectedFruit, 300, 400);
		assertTrue(d.selectedFruit.isVisible());
		assertEquals(300 - 62.5, d.selectedFruit.getX(), 0.01);

		tap(d.color_btn);
		idle(0.7);
		// An open panel sits at y 200 and a closed one at 810, below the bottom of the 800-high
		// world.
		assertEquals(200, d.color_itemHolder.getY(), 0);
		assertEquals(0, d.next_arrow.getScaleX(), 0);
		tap(d.bg_change_btn);
		tap(d.candy_btn);
		tap(d.fruite_btn);
		idle(0.7);
		for (Sprite holder : new Sprite[] { d.bg_ItemHolder, d.candy_ItemHolder, d.fruit_ItemHolder }) {
			// With the colour panel open, taps on the other categories are ignored and their
			// panels stay down.
			assertEquals(810, holder.getY(), 0);
		}
		tap(d.color_1_icon);
		// Choosing an item closes its panel and brings the arrow back to full size.
		assertEquals(810, d.color_itemHolder.getY(), 0);
		assertEquals(1, d.next_arrow.getScaleX(), 0);
		tap(d.candy_btn);
		idle(0.7);
		assertEquals(200, d.candy_ItemHolder.getY(), 0);
	}

	@Test
	public void aSaveThatCannotMakeItsFolderToastsAndWritesNothingAndMutedEatingIsSilent() throws Exception {
		DecoratingScene d = toEatingButtons();
		File folder = new File(Environment.getExternalStorageDirectory(), "SampleStudio");
		// A plain file with the folder's name stops the folder from being made.
		assertTrue(folder.createNewFile());
		tap(d.save_btn);
		idle(0.5);
		assertEquals("Image not capture", ShadowToast.getTextOfLatestToast());
		assertTrue(folder.isFile());
		assertEquals(0, folder.length());

		// Committed at once so the eating tap below reads the muted value.
		game.getEditor().putInt("soundInfo", 1).commit();
		tap(d.eating_btn);
		idle(0.1);
		game.img.performClick();
		assertFalse(SoundClass.getInstance().eat_sound.isPlaying());
	}
}
