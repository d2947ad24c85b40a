/*
 * Plays the second game, com.fenrotia.memory, through its menu of three difficulties, each opening
 * levelScene with its own level buttons, and through boards of columns x rows tiles where each id
 * appears twice. Helpers tap fixed camera points for the difficulty and level buttons and idle 0.6
 * s after each, because buttons and new backs ignore taps for 0.5 s. Private scenes and sprites
 * are read by name through TestSupport.field. Back is expected to step from board to levels to
 * menu, and then let Android finish the activity.
 */
package com.fenrotia.memory;

import static com.fenrotia.TestSupport.awaitCheck;
import static com.fenrotia.TestSupport.field;
import static com.fenrotia.TestSupport.idle;
import static com.fenrotia.TestSupport.munches;
import static com.fenrotia.TestSupport.pressBack;
import static com.fenrotia.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenrotia.TestSupport;

import java.util.Collections;
import java.util.HashSet;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Memory as a player meets it: difficulties, level buttons, boards of equal pairs, the win, Back. */
@RunWith(RobolectricTestRunner.class)
public class MemoryGameActivityTest {
	/** Middles of the easy, medium and hard buttons on the menu. */
	private static final float[][] DIFFICULTIES = { { 160, 270 }, { 130, 320 }, { 110, 370 } };
	/** Middles of the first, second and third level buttons. */
	private static final float[] LEVEL_Y = { 120, 220, 320 };
	/**
	 * Field names of each difficulty's level sprites; hard has only two, so there are eight levels
	 * in all.
	 */
	private static final String[][] LEVEL_BUTTONS = { { "easy1", "easy2", "easy3" }, { "medium1", "medium2", "medium3" }, { "hard1", "hard2" } };

	private MemoryGameActivity game;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume before each test.
		this.game = Robolectric.buildActivity(MemoryGameActivity.class).setup().get();
	}

	private Scene scene(final String pName) {
		return field(this.game, pName);
	}

	private void assertShown(final String pSceneName) {
		assertSame(scene(pSceneName), this.game.getEngine().getScene());
	}

	/** Picks a difficulty and one of its levels, each after its 0.5 s block. */
	private void deal(final int pDifficulty, final int pLevel) {
		// Each tap is followed by 0.6 s, past the 0.5 s in which the next taps are ignored.
		tap(this.game, DIFFICULTIES[pDifficulty][0], DIFFICULTIES[pDifficulty][1]);
		idle(0.6);
		tap(this.game, 160, LEVEL_Y[pLevel]);
		idle(0.6);
	}

	private void turn(final int pIndex) {
		tap(this.game, this.game.mTyly.get(pIndex));
	}

	@Test
	public void eachDifficultyShowsItsOwnLevelButtons() {
		for (int difficulty = 0; difficulty < 3; difficulty++) {
			tap(this.game, DIFFICULTIES[difficulty][0], DIFFICULTIES[difficulty][1]);

			assertShown("levelScene");
			// levelScene holds two children besides the chosen difficulty's buttons, so easy gives
			// 5.
			assertEquals(2 + LEVEL_BUTTONS[difficulty].length, scene("levelScene").getChildCount());
			for (final String button : LEVEL_BUTTONS[difficulty]) {
				assertSame(scene("levelScene"), TestSupport.<Sprite>field(this.game, button).getParent());
			}
			// Back from the levels returns to the menu before the next difficulty is tried.
			pressBack(this.game);
		}
	}

	@Test
	public void eachLevelButtonDealsItsBoard() {
		// Columns and rows for easy 1 to 3, medium 1 to 3 and hard 1 and 2, in the order the loops
		// walk them.
		final int[][] sizes = { { 2, 3 }, { 2, 4 }, { 4, 3 }, { 4, 3 }, { 4, 4 }, { 5, 4 }, { 5, 4 }, { 5, 6 } };
		int size = 0;
		for (int difficulty = 0; difficulty < 3; difficulty++) {
			// size indexes sizes and goes up once per level across all the difficulties.
			for (int level = 0; level < LEVEL_BUTTONS[difficulty].length; level++, size++) {
				final int columns = sizes[size][0];
				final int rows = sizes[size][1];
				deal(difficulty, level);

				assertShown("gameScene");
				assertEquals(columns * rows, this.game.plansza.size());
				// Half as many distinct ids as tiles, with each id twice, so the board holds
				// columns * rows / 2 pairs.
				assertEquals(columns * rows / 2, new HashSet<Integer>(this.game.plansza).size());
				for (int i = 0; i < columns * rows; i++) {
					assertEquals(2, Collections.frequency(this.game.plansza, this.game.plansza.get(i)));
					// Backs stand 64 apart around a fixed middle: on 4 x 3, back 5 has x = 161 -
					// 128 + 1 * 64 = 97 and y = 230 - 96 + 1 * 64 = 198.
					assertEquals(161 - 32 * columns + i % columns * 64, this.game.mTyly.get(i).getX(), 0);
					assertEquals(230 - 32 * rows + i / columns * 64, this.game.mTyly.get(i).getY(), 0);
				}
				// Two Backs, board to levels and levels to menu, ready for the next deal.
				pressBack(this.game);
				pressBack(this.game);
			}
		}
	}

	@Test
	public void equalTilesLeaveTheBoardAndOthersTurnBack() {
		deal(0, 0);
		// Each id appears twice, so the last index of tile 0's id is its partner and never 0
		// itself.
		final int partner = this.game.plansza.lastIndexOf(this.game.plansza.get(0));
		final int other = partner == 1 ? 2 : 1;
		// Easy 1 is 2 x 3, so tile 0 sits at x = 161 - 64 = 97.
		final float x = this.game.mTyly.get(0).getX();

		turn(0);
		// A turned back goes to x = -64 while its face stays at the cell's x.
		assertEquals(-64, this.game.mTyly.get(0).getX(), 0);
		assertEquals(x, this.game.mKlocki.get(0).getX(), 0);
		turn(other);
		awaitCheck(this.game);
		assertEquals(x, this.game.mTyly.get(0).getX(), 0);
		// other is back in column other % 2; other = 2 gives 97.
		assertEquals(161 - 64 + other % 2 * 64, this.game.mTyly.get(other).getX(), 0);
		assertEquals(0, munches(this.game));

		turn(0);
		turn(partner);
		awaitCheck(this.game);
		assertNull(this.game.mKlocki.get(0).getParent());
		assertEquals(1, munches(this.game));
		assertNull(this.game.mKlocki.get(partner).getParent());
		// The unmatched tile's face stays under the scene's child 1.
		assertSame(scene("gameScene").getChild(1), this.game.mKlocki.get(other).getParent());
	}

	@Test
	public void theWinShowsForThreeSecondsThenTheSameLevels() {
		// Medium level 1, a 4 x 3 board of twelve tiles.
		deal(1, 0);
		for (int i = 0; i < this.game.plansza.size(); i++) {
			final int partner = this.game.plansza.lastIndexOf(this.game.plansza.get(i));
			if (i < partner) {
				turn(i);
				turn(partner);
				awaitCheck(this.game);
			}
		}
		final Sprite win = field(this.game, "win");
		// Once the last pair is cleared, the win sprite sits under gameScene's child 2.
		assertSame(scene("gameScene").getChild(2), win.getParent());

		// The win shows for between 2.9 and 3.1 s; then it is detached and the medium levels come
		// back.
		idle(2.9);
		assertSame(scene("gameScene").getChild(2), win.getParent());
		idle(0.2);
		assertNull(win.getParent());
		assertShown("levelScene");
		assertSame(scene("levelScene"), TestSupport.<Sprite>field(this.game, "medium2").getParent());

		idle(0.6);
		// The second medium level deals a 4 x 4 board of sixteen tiles.
		tap(this.game, 160, LEVEL_Y[1]);
		assertShown("gameScene");
		assertEquals(16, this.game.plansza.size());
	}

	@Test
	public void backGoesFromBoardToLevelsToMenuToAndroid() {
		tap(this.game, DIFFICULTIES[0][0], DIFFICULTIES[0][1]);
		pressBack(this.game);
		assertShown("menuScene");
		// Back from the levels removes the level buttons, leaving levelScene's two other children.
		assertEquals(2, scene("levelScene").getChildCount());

		// Hard level 2 is 5 x 6, so tile 29 is the last.
		deal(2, 1);
		turn(29);
		final Sprite face = this.game.mKlocki.get(29);
		// Back 0 is never turned, yet Back must move it off-board to -64 too.
		final Sprite back = this.game.mTyly.get(0);
		pressBack(this.game);
		assertShown("levelScene");
		assertNull(face.getParent());
		assertEquals(-64, back.getX(), 0);
		assertSame(scene("levelScene"), TestSupport.<Sprite>field(this.game, "hard1").getParent());

		// The 5 x 4 board dealt next counts only its own turned back, past the pair check's time.
		idle(0.6);
		// Hard level 1 deals a 5 x 4 board.
		tap(this.game, 160, LEVEL_Y[0]);
		idle(0.6);
		turn(0);
		// Two seconds span at least one pair check, and a lone turned back must still show
		// afterwards.
		idle(2);
		assertEquals(-64, this.game.mTyly.get(0).getX(), 0);
		assertSame(scene("gameScene").getChild(1), this.game.mKlocki.get(0).getParent());

		pressBack(this.game);
		pressBack(this.game);
		assertShown("menuScene");
		// Leaving the board and then the levels again leaves levelScene with no level buttons.
		assertEquals(2, scene("levelScene").getChildCount());

		pressBack(this.game);
		assertTrue(this.game.isFinishing());
	}

	@Test
	public void theAdBannerSitsBesideTheSurface() {
		TestSupport.assertAdBanner(this.game);
	}

	/** The touch rules: level buttons and new backs wait 0.5 s, one back once, no third back while two show. */
	@Test
	public void touchRules() {
		tap(this.game, DIFFICULTIES[0][0], DIFFICULTIES[0][1]);
		// Within 0.5 s of the difficulty tap, the level tap is ignored.
		tap(this.game, 160, LEVEL_Y[0]);
		assertShown("levelScene");

		idle(0.6);
		tap(this.game, 160, LEVEL_Y[0]);
		assertShown("gameScene");
		final float x = this.game.mTyly.get(0).getX();
		turn(0);
		// Backs of a new board ignore taps for 0.5 s.
		assertEquals(x, this.game.mTyly.get(0).getX(), 0);

		idle(0.6);
		turn(0);
		// Taps tile 0's cell again at its middle, 32 in from the corner, where its face now shows;
		// this must turn nothing more.
		tap(this.game, x + 32, this.game.mKlocki.get(0).getY() + 32);
		turn(1);
		turn(2);
		// Tile 1 turns as the second back, while tile 2 would be a third and stays in its cell.
		assertEquals(-64, this.game.mTyly.get(1).getX(), 0);
		assertEquals(x, this.game.mTyly.get(2).getX(), 0);
	}
}
