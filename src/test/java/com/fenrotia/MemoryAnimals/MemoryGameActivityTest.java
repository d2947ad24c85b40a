/*
 * Plays the MemoryAnimals game through Robolectric as a player would, with taps, idle time and
 * Back from TestSupport, and checks what it deals. Faces hang under gameScene's child 1 and backs
 * under its child 2, each laid on a grid of 150 by 179 cells. Every test builds a fresh activity,
 * taps Start, and then waits past the 0.5 s in which new backs ignore taps before it turns any.
 */
package com.fenrotia.MemoryAnimals;

import static com.fenrotia.TestSupport.awaitCheck;
import static com.fenrotia.TestSupport.field;
import static com.fenrotia.TestSupport.idle;
import static com.fenrotia.TestSupport.munches;
import static com.fenrotia.TestSupport.pressBack;
import static com.fenrotia.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenrotia.TestSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Memory Animals as a player meets it: the start button, the 3 x 4 board, pairs k and k + 10, Back. */
@RunWith(RobolectricTestRunner.class)
public class MemoryGameActivityTest {
	private MemoryGameActivity game;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so the engine and its
		// scenes exist before each test.
		this.game = Robolectric.buildActivity(MemoryGameActivity.class).setup().get();
	}

	private void tapStart() {
		// Camera point (240, 670) is where Start is tapped; TestSupport.tap scales it to surface
		// pixels.
		tap(this.game, 240, 670);
	}

	private void turn(final int pIndex) {
		// Taps the middle of back pIndex where it stands now, not where its cell is.
		tap(this.game, this.game.mTyly.get(pIndex));
	}

	private int partnerOf(final int pIndex) {
		final int id = this.game.plansza.get(pIndex);
		// Id k below 10 pairs with k + 10 and k + 10 with k; if plansza.get(3) is 14, this returns
		// the index of 4, or -1 if it is absent.
		return this.game.plansza.indexOf(id < 10 ? id + 10 : id - 10);
	}

	private void assertInCell(final Sprite pSprite, final int pIndex) {
		// Cell pIndex is column pIndex % 3 and row pIndex / 3; index 7 gives x = 42 + 1 * 150 =
		// 192 and y = 32 + 2 * 179 = 390.
		assertEquals(42 + pIndex % 3 * 150, pSprite.getX(), 0);
		assertEquals(32 + pIndex / 3 * 179, pSprite.getY(), 0);
	}

	@Test
	public void startDealsAThreeByFourBoardOfPartners() {
		tapStart();

		// Start must switch the engine to gameScene at once, with no wait.
		assertSame(this.game.gameScene, this.game.getEngine().getScene());
		assertEquals(12, this.game.plansza.size());
		for (int i = 0; i < 12; i++) {
			assertInCell(this.game.mKlocki.get(i), i);
			assertInCell(this.game.mTyly.get(i), i);
			assertSame(this.game.gameScene.getChild(1), this.game.mKlocki.get(i).getParent());
			assertSame(this.game.gameScene.getChild(2), this.game.mTyly.get(i).getParent());
			final int id = this.game.plansza.get(i);
			// Each id appears once and its partner once, so the twelve tiles make six pairs.
			assertEquals(1, Collections.frequency(this.game.plansza, id));
			assertEquals(1, Collections.frequency(this.game.plansza, id < 10 ? id + 10 : id - 10));
		}
	}

	@Test
	public void aTappedBackLeavesItsCellAndShowsItsFace() {
		tapStart();
		// Waits past the 0.5 s after a deal in which taps on backs are ignored.
		idle(0.6);

		turn(4);

		// A turned back is moved out of view to x = -150 while its face stays in its cell.
		assertEquals(-150, this.game.mTyly.get(4).getX(), 0);
		assertInCell(this.game.mKlocki.get(4), 4);
		assertSame(this.game.gameScene.getChild(1), this.game.mKlocki.get(4).getParent());
	}

	@Test
	public void partnersLoseTheirFacesAndOthersTurnBack() {
		tapStart();
		idle(0.6);
		final int partner = partnerOf(0);
		// Tile 1 or 2, whichever is not tile 0's partner: if the partner is 1, other is 2.
		final int other = partner == 1 ? 2 : 1;

		turn(0);
		turn(other);
		// The game's periodic check must clear both turned backs within about 1.12 s of the second
		// turn.
		assertTrue(awaitCheck(this.game) <= 1.12);
		assertInCell(this.game.mTyly.get(0), 0);
		assertInCell(this.game.mTyly.get(other), other);
		// A mismatch plays no munch and puts both backs back into their cells.
		assertEquals(0, munches(this.game));

		turn(0);
		turn(partner);
		assertTrue(awaitCheck(this.game) <= 1.12);
		// A match detaches both faces and plays the munch once; the face of the unmatched tile
		// stays.
		assertNull(this.game.mKlocki.get(0).getParent());
		assertEquals(1, munches(this.game));
		assertNull(this.game.mKlocki.get(partner).getParent());
		assertSame(this.game.gameScene.getChild(1), this.game.mKlocki.get(other).getParent());
	}

	@Test
	public void theLastPairDealsANewBoardThreeSecondsLater() {
		tapStart();
		idle(0.6);
		// Copied so the new deal's backs can be told apart from the old ones.
		final List<Sprite> oldBacks = new ArrayList<Sprite>(this.game.mTyly);
		for (int i = 0; i < 12; i++) {
			// Each pair is turned from its lower index only, so each of the six pairs is cleared
			// once.
			if (i < partnerOf(i)) {
				turn(i);
				turn(partnerOf(i));
				awaitCheck(this.game);
			}
		}
		for (final Sprite face : new ArrayList<Sprite>(this.game.mKlocki)) {
			assertNull(face.getParent());
		}

		// The new board must come between 2.9 s and 3.1 s after the last pair; at 2.9 s back 0 is
		// still the old sprite.
		idle(2.9);
		assertSame(oldBacks.get(0), this.game.mTyly.get(0));
		idle(0.2);
		assertEquals(12, this.game.mTyly.size());
		// The new deal builds new back sprites rather than reusing the old ones.
		assertTrue(Collections.disjoint(oldBacks, this.game.mTyly));
		assertSame(this.game.gameScene.getChild(1), this.game.mKlocki.get(0).getParent());

		// New backs again ignore taps for 0.5 s.
		idle(0.5);
		turn(0);
		assertEquals(-150, this.game.mTyly.get(0).getX(), 0);
	}

	@Test
	public void backClearsTheBoardToTheMenuAndThenIsLeftToAndroid() {
		tapStart();
		idle(0.6);
		turn(0);
		// Copied before Back, since the next Start replaces the sprites in these lists.
		final List<Sprite> faces = new ArrayList<Sprite>(this.game.mKlocki);
		final List<Sprite> backs = new ArrayList<Sprite>(this.game.mTyly);

		pressBack(this.game);

		// menuScene is private, so it is read by reflection.
		assertSame(field(this.game, "menuScene"), this.game.getEngine().getScene());
		for (int i = 0; i < 12; i++) {
			assertNull(faces.get(i).getParent());
			// Back leaves every face detached and every back off-board at -150.
			assertEquals(-150, backs.get(i).getX(), 0);
		}

		tapStart();
		assertSame(this.game.gameScene, this.game.getEngine().getScene());
		assertNotSame(faces.get(0), this.game.mKlocki.get(0));
		assertSame(this.game.gameScene.getChild(1), this.game.mKlocki.get(0).getParent());

		// The new board counts only its own turned back, past the pair check's time.
		idle(0.6);
		// If the cleared board's turned tile 0 still counted, this lone turn would make two and
		// the check would turn tile 1 back.
		turn(1);
		idle(2);
		assertEquals(-150, this.game.mTyly.get(1).getX(), 0);
		assertSame(this.game.gameScene.getChild(1), this.game.mKlocki.get(1).getParent());

		// The first Back leaves the board for the menu; the second, on the menu, lets the activity
		// finish.
		pressBack(this.game);
		pressBack(this.game);
		assertTrue(this.game.isFinishing());
	}

	@Test
	public void theAdBannerSitsBesideTheSurface() {
		TestSupport.assertAdBanner(this.game);
	}

	/** The rules of turning: nothing for 0.5 s after dealing, one back once, no third back while two show. */
	@Test
	public void turningRules() {
		tapStart();
		turn(0);
		// A turn within 0.5 s of the deal leaves back 0 in its cell.
		assertInCell(this.game.mTyly.get(0), 0);

		idle(0.6);
		turn(0);
		// Taps inside cell 0, 32 in from its corner, where tile 0's back stood; the count must
		// stay 1.
		tap(this.game, 74, 64);
		assertEquals(1, this.game.mOdwroconych);

		turn(1);
		// With two backs showing, a third turn is ignored and back 2 stays in its cell.
		turn(2);
		assertEquals(2, this.game.mOdwroconych);
		assertInCell(this.game.mTyly.get(2), 2);
	}
}
