/*
 * Drives the snow-cone path of the game by tapping sprites or points and letting set seconds of
 * game time pass with idle. The path runs from the treat selection through the cone choice, snow
 * machine and cup choice to the snow-in-cup scene and decorating. After each step it checks scene
 * changes, positions, rotations, scales, tile indices, visibility and playing sounds. Cases that
 * loop over cones or cups call startGame before each round after the first.
 */
package com.velvatec.frozen.treat.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class SnowConeTest extends GameTestBase {

	private static SoundClass sounds() {
		return SoundClass.getInstance();
	}

	@Test
	public void selectionLeadsTheSnowConeToTheConeChoiceAndTheMilkshakeToTheMixture() {
		tap(toSelection().item1);
		expectScene(SelectionSnowConeScene.class);
		assertTrue(sounds().click_option_sound.isPlaying());
		// The first run has already left the selection scene, so the milkshake path needs a fresh
		// game.
		startGame();
		toMixture();
	}

	@Test
	public void eachConeOpensTheSnowMachineWithItsCounts() {
		for (int cone = 1; cone <= 4; cone++) {
			if (cone > 1) {
				startGame();
			}
			toSnowMachine(cone);
			SelectionSnowConeScene choice = SelectionSnowConeScene.getInstance();
			assertEquals(cone, choice.selectedCone);
			// The first colour frame steps by 4 per cone: cone 1 gives 27, cone 4 gives 39.
			assertEquals(23 + 4 * cone, choice.firstColorFrame);
		}
	}

	@Test
	public void snowMachineRunsCoverIcePackPourOnAndNextToTheCupChoice() {
		SnowMachine machine = toSnowMachine(1);
		tap(machine.snowcone_cover);
		// The cover stages are timed: after 1.1 s the cover is at -180, after 2.1 s the machine is
		// at y 370, after 3.1 s the ice pack is at x 312.
		idle(1.1);
		assertEquals(-180, machine.snowcone_cover.getRotation(), 0);
		assertFalse(machine.arrow_to_left.isVisible());
		idle(1.0);
		assertEquals(370, machine.snowcone_machine.getY(), 0);
		idle(1.0);
		assertEquals(312, machine.icepack.getX(), 0);

		tap(machine.icepack);
		// Pouring shows the pack animation and ice sound at 0.4 s and is over by 2.4 s with On
		// still hidden. By 4.8 s the machine and cover are back and On shows.
		idle(0.4);
		assertTrue(machine.ice_packet_AnimatedSprite.isVisible());
		assertTrue(sounds().ice_sound.isPlaying());
		idle(2.0);
		assertFalse(machine.ice_packet_AnimatedSprite.isVisible());
		assertFalse(sounds().ice_sound.isPlaying());
		assertFalse(machine.on_btn.isVisible());
		idle(2.4);
		assertEquals(169, machine.snowcone_machine.getY(), 0);
		assertEquals(0, machine.snowcone_cover.getRotation(), 0);
		assertTrue(machine.on_btn.isVisible());

		tap(machine.on_btn);
		assertTrue(machine.ice_piece.isVisible());
		assertTrue(sounds().ice_sound.isPlaying());
		assertEquals(0, machine.next_arrow.getScaleX(), 0);
		idle(2.2);
		assertEquals(1, machine.next_arrow.getScaleX(), 0);
		tap(machine.next_arrow);
		expectScene(CupSelection.class);
		assertTrue(sounds().next_sound.isPlaying());
	}

	@Test
	public void chosenCupAndConeShowInTheSnowInCupScene() {
		for (int cup = 1; cup <= 6; cup++) {
			if (cup > 1) {
				startGame();
			}
			// Cups 1 to 6 take cones 1, 2, 3, 4, 1, 2, so every cone and every cup is seen.
			int cone = (cup - 1) % 4 + 1;
			SnowInCup snowInCup = toSnowInCup(cone, cup);
			assertEquals(cup, CupSelection.getInstance().selectedCup);
			// For cup 6 (cone 2) the cup, cover and snow tiles are 7, 14 and 9.
			assertEquals(cup + 1, snowInCup.selectedCup.getCurrentTileIndex());
			assertEquals(cup + 8, snowInCup.selectedCupCover.getCurrentTileIndex());
			assertEquals(cone + 7, snowInCup.selectedSnow.getCurrentTileIndex());
		}
	}

	@Test
	public void snowInCupOnGrowsTheSnowThenTheNextArrowOpensTheDecorating() {
		SnowInCup snowInCup = toSnowInCup(2, 3);
		assertEquals(0, snowInCup.selectedSnow.getScaleX(), 0);
		tap(snowInCup.on_btn);
		assertFalse(snowInCup.on_btn.isVisible());
		assertTrue(snowInCup.IceDropping.isVisible());
		assertTrue(sounds().ice_sound.isPlaying());
		idle(1.0);
		// After 1.0 s of growth the snow scale must lie between 0.3 and 0.7. By 2.1 s in all it is
		// exactly 1.
		float half = snowInCup.selectedSnow.getScaleX();
		assertTrue("scale " + half, half > 0.3 && half < 0.7);
		assertEquals(0, snowInCup.next_arrow.getScaleX(), 0);
		idle(1.1);
		assertEquals(1, snowInCup.selectedSnow.getScaleX(), 0);
		assertFalse(snowInCup.IceDropping.isVisible());
		assertFalse(sounds().ice_sound.isPlaying());
		assertEquals(1, snowInCup.next_arrow.getScaleX(), 0);
		tap(snowInCup.next_arrow);
		expectScene(DecoratingScene.class);
		assertFalse(snowInCup.next_arrow.isVisible());
	}

	@Test
	public void snowMachineStepsCannotBeTakenOutOfOrder() {
		SnowMachine machine = toSnowMachine(1);
		// This is the centre of the ice pack at x 312, where it stands once the cover stages end,
		// so the fixed point can be tapped before the pack has arrived.
		float[] packSpot = { 312 + machine.icepack.getWidth() / 2, machine.icepack.getY() + machine.icepack.getHeight() / 2 };
		// On, and then the pack spot before the cover opens, must both be ignored.
		tap(machine.on_btn);
		tap(packSpot[0], packSpot[1]);
		tap(machine.snowcone_cover);
		idle(2.1);
		// At 2.1 s the pack has not reached x 312 yet, so this tap must do nothing either.
		tap(packSpot[0], packSpot[1]);
		idle(1.0);
		tap(machine.on_btn);
		idle(0.8);
		assertFalse(machine.ice_piece.isVisible());
		assertEquals(0, machine.next_arrow.getScaleX(), 0);
		assertFalse(machine.ice_packet_AnimatedSprite.isVisible());
		assertEquals(0, machine.icepack.getRotation(), 0);

		tap(packSpot[0], packSpot[1]);
		idle(0.4);
		assertTrue(machine.ice_packet_AnimatedSprite.isVisible());
		// On while the pack is still pouring must be ignored too.
		tap(machine.on_btn);
		assertFalse(machine.ice_piece.isVisible());
	}

	@Test
	public void mutedSoundKeepsTheClickAndIceSoundsSilent() {
		game.getEditor().putInt("soundInfo", 1).commit();
		SnowMachine machine = toSnowMachine(1);
		assertFalse(sounds().click_option_sound.isPlaying());
		tap(machine.snowcone_cover);
		// The waits sum the timed stages above: 3.1 = 1.1 + 1.0 + 1.0 and 4.4 = 2.0 + 2.4.
		idle(3.1);
		tap(machine.icepack);
		idle(0.4);
		assertTrue(machine.ice_packet_AnimatedSprite.isVisible());
		assertFalse(sounds().ice_sound.isPlaying());
		idle(4.4);
		tap(machine.on_btn);
		assertTrue(machine.ice_piece.isVisible());
		assertFalse(sounds().ice_sound.isPlaying());
		idle(2.2);
		tap(machine.next_arrow);
		assertFalse(sounds().next_sound.isPlaying());
		idle(2.6);
		tap(expectScene(CupSelection.class).cup_1_icon);
		assertFalse(sounds().click_option_sound.isPlaying());
		SnowInCup snowInCup = expectScene(SnowInCup.class);
		tap(snowInCup.on_btn);
		assertTrue(snowInCup.IceDropping.isVisible());
		assertFalse(sounds().ice_sound.isPlaying());
		idle(2.1);
		tap(snowInCup.next_arrow);
		expectScene(DecoratingScene.class);
		assertFalse(sounds().next_sound.isPlaying());
	}

	@Test
	public void backKeyDialogSwallowsTapsUntilNoClosesIt() {
		SelectionScene selection = toSelection();
		// Each call gets the scene's overlay, dialog, No button and the sprite whose tap must
		// still lead on afterwards, which the next expectScene checks.
		backDialogSwallowsThenNoCloses(selection.transImg, selection.dialog, selection.noButton, selection.item1);
		idle(2.6);
		SelectionSnowConeScene cones = expectScene(SelectionSnowConeScene.class);
		backDialogSwallowsThenNoCloses(cones.transImg, cones.dialog, cones.noButton, cones.snow1);
		expectScene(SnowMachine.class);

		startGame();
		SnowMachine machine = runSnowMachine(1);
		backDialogSwallowsThenNoCloses(machine.transImg, machine.dialog, machine.noButton, machine.next_arrow);
		idle(2.6);
		CupSelection cups = expectScene(CupSelection.class);
		backDialogSwallowsThenNoCloses(cups.transImg, cups.dialog, cups.noButton, cups.cup_1_icon);
		SnowInCup snowInCup = expectScene(SnowInCup.class);
		tap(snowInCup.on_btn);
		idle(2.1);
		backDialogSwallowsThenNoCloses(snowInCup.transImg, snowInCup.dialog, snowInCup.noButton, snowInCup.next_arrow);
		expectScene(DecoratingScene.class);
	}
}
