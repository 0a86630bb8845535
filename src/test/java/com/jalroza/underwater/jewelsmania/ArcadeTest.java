/*
 * Plays Arcade mode under Robolectric the way a player would. The helper open walks from the main
 * menu into ClassicActivity and past the help dialog, and board rewrites the jewel types into a
 * checkerboard with chosen cells set to type 0. The helpers burst and settle tap a group twice and
 * pass frames until falls and row closings stop, and tick makes one game second pass per frame.
 * The tests then check the grid array, sprite positions, score, dialogs, preferences and Games log
 * lines.
 */
package com.jalroza.underwater.jewelsmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

@RunWith(RobolectricTestRunner.class)
public class ArcadeTest {
	/** Menu play button, then the arcade button; ticks the help's don't-show-again box and presses OK. */
	static ClassicActivity open(boolean help) {
		// Launches a fresh start activity; the other overload continues from one that is already
		// open, as when a test comes back from the game.
		return open(Driver.launch(), help);
	}

	static ClassicActivity open(GameStartxml start, boolean help) {
		// Each touch waits for its scene to be up, because a touch sent before the scene is shown
		// would miss the button.
		Driver.framesUntil(start, start.mainMenu);
		Driver.touch(start, start.mainMenu.playGame);
		Driver.framesUntil(start, start.mapSelection);
		Driver.touch(start, start.mapSelection.arcade);
		ClassicActivity game = Driver.follow(start, ClassicActivity.class);
		Driver.frames(5);
		// Whether the help appears depends on the classichelp1 preference, so passing false checks
		// that an earlier tick of the box kept it away.
		assertEquals(help, game.helpDialog.isShowing());
		if (help) {
			tick(game, 3); // a running clock would read three seconds more
			game.check.performClick();
			assertFalse(Driver.prefs(game).getBoolean("classichelp1", true));
			game.okbtn.performClick();
			assertFalse(game.helpDialog.isShowing());
			Driver.frames(1);
			assertEquals("the clock starts at OK", "0: 0", game.time.getText());
		}
		// Gives the board time to come in before a test rewrites its types.
		Driver.frames(40);
		return game;
	}

	/** No two neighbours alike (types 1 and 2 in a checkerboard), but the given cells (row, col pairs) are type 0. */
	static void board(ClassicActivity game, int... cells) {
		// Type 1 + (i + j) % 2 puts type 1 at (0,0) and type 2 at (0,1), so no two side-by-side
		// cells share a type and only the listed type-0 cells form groups. For example,
		// board(game, 0, 0, 0, 1) leaves one two-jewel group in row 0.
		Box[][] a = game.grid.array;
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				a[i][j].type = 1 + (i + j) % 2;
		// Cells come in (row, col) pairs; an odd count reads past the end of the array and throws.
		for (int k = 0; k < cells.length; k += 2)
			a[cells[k]][cells[k + 1]].type = 0;
	}

	static void settle(ClassicActivity game) {
		ClassicGrid g = game.grid;
		// Waits at most 300 frames while burst sprites remain or the grid reports an empty check
		// or a move in progress, then passes five more frames so the last updates land before the
		// asserts.
		for (int i = 0; i < 300 && (g.burstLayer.getChildCount() > 0 || g.emptyCheck || g.IsMovingDown || g.IsMovingLeftSmall); i++)
			Driver.frames(1);
		Driver.frames(5);
	}

	/** One game second per frame: a running clock's origin is moved back a second. */
	static void tick(ClassicActivity game, int seconds) {
		for (int i = 0; i < seconds; i++) {
			// The origin is zero while the clock is stopped, as under the help dialog, so those
			// frames add no time.
			if (game.start != 0)
				game.start -= 1000;
			Driver.frames(1);
		}
	}

	static void burst(ClassicActivity game, Box box) {
		// The first touch selects the group and the second touch bursts it.
		Driver.touch(game, box);
		Driver.touch(game, box);
		settle(game);
	}

	static void assertAt(ClassicGrid g, Box box, int row, int col) {
		// Checks the array slot, the pixel position (grid origin plus col * Width and row *
		// Height), and that the box is visible and not marked as burst.
		assertSame(box, g.array[row][col]);
		assertEquals(g.x + col * ClassicGrid.Width, box.getX(), 0);
		assertEquals(g.y + row * ClassicGrid.Height, box.getY(), 0);
		assertTrue(box.isVisible() && !box.check);
	}

	@Test
	public void loneJewelIsRefusedAndAGroupIsSelectedThenBurst() {
		ClassicActivity game = open(true);
		ClassicGrid g = game.grid;
		Box[][] a = g.array;
		// Column 0 is all type 0, plus (7,1), which gives a nine-cell group. (3,4) has type 1 + 7
		// % 2 = 2 with no like neighbour, so touching it only plays the wrong-touch sound.
		board(game, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 7, 1);
		int wrong = ClassicActivity.wrongTouch.getPlayCount();
		Driver.touch(game, a[3][4]);
		assertEquals(wrong + 1, ClassicActivity.wrongTouch.getPlayCount());
		assertEquals(0, g.selectionLayer.getChildCount());

		Box fallen = a[6][1], right = a[3][7];
		Driver.touch(game, a[7][1]);
		assertTrue(g.selected);
		assertEquals(9, g.selectionLayer.getChildCount());
		for (int i = 0; i < 9; i++) { // each mark sits on a cell of the group
			Box cell = g.que.list.get(i);
			assertEquals(0, cell.type);
			assertEquals(cell.getX(), g.selectionLayer.getChild(i).getX(), 0);
			assertEquals(cell.getY(), g.selectionLayer.getChild(i).getY(), 0);
		}
		// Touching any cell of the selected group bursts it, and the score rises on this touch,
		// before the burst sprites finish.
		Driver.touch(game, a[2][0]);
		assertEquals(45 + 25, g.score);
		// There is one burst sprite for each of the nine jewels; the selection marks go at the
		// same time.
		assertEquals(9, g.burstLayer.getChildCount());
		assertEquals(0, g.selectionLayer.getChildCount());
		settle(game);
		assertEquals(0, g.burstLayer.getChildCount());
		// The score label is checked only after settling, since it reads the score later than the
		// grid does.
		assertEquals("70", game.scoreTxt.getText());
		assertAt(g, fallen, 7, 0);
		assertAt(g, right, 3, 6);
		for (int row = 0; row < 8; row++) // the emptied column came back, and the row with two gaps closed up over it
			for (int col = 0; col < 8; col++)
				if (row > 0 || col < 7)
					assertAt(g, a[row][col], row, col);
		// Row 0 is the top, since y grows with the row. Its last cell is the only one left empty,
		// marked as burst and hidden.
		assertTrue(a[0][7].check && !a[0][7].isVisible());
	}

	@Test
	public void aColumnEmptiedWithNothingToFallComesBackInPlaceAndRowsCloseOverIt() {
		ClassicActivity game = open(true);
		ClassicGrid g = game.grid;
		// These are two groups: column 0 rows 6 and 7 with (7,1), three jewels, and column 7 rows
		// 2 to 7, six jewels.
		board(game, 6, 0, 7, 0, 7, 1, 2, 7, 3, 7, 4, 7, 5, 7, 6, 7, 7, 7);
		burst(game, g.array[7][0]); // rows 0 and 1 lose cells: row 0 ends in two gaps, row 1 in one
		assertTrue(g.array[0][6].check && g.array[0][7].check && g.array[1][7].check);
		burst(game, g.array[7][7]); // the rest of column 7: nothing above it falls, so the column comes back at once
		assertEquals(30 + 55, g.score);
		for (int row = 0; row < 8; row++)
			for (int col = 0; col < 8; col++)
				if (row > 0 || col < 7)
					assertAt(g, g.array[row][col], row, col);
		// As in the first test, only the top-right cell ends as a gap.
		assertTrue(g.array[0][7].check);
	}

	@Test
	public void aBurstColumnWhoseRefillHasAGroupEndsNoGame() {
		ClassicActivity game = open(true);
		ClassicGrid g = game.grid;
		// The generator is replaced after the board is dealt, so only refills made from now on use
		// type 3.
		g.rand = new Random() { // the refill picks type 3 for every cell
			@Override
			public int nextInt(int bound) {
				return 3;
			}
		};
		// The whole of column 0 is one eight-jewel group; the rest of the checkerboard has no
		// group.
		board(game, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0);
		burst(game, g.array[0][0]); // the rows close up into a board with no group; the column comes back at the end
		// The board outside the new column has no group, yet no game over shows, because the eight
		// refilled type-3 jewels form one.
		assertFalse(game.gameOverDialog.isShowing());
		for (int row = 0; row < 8; row++) {
			assertAt(g, g.array[row][7], row, 7);
			assertEquals(3, g.array[row][7].type);
			// The refilled jewel's texture must be the region held for its type, not only the type
			// number.
			assertSame(g.regions.get(3), g.array[row][7].getTextureRegion());
		}
		Driver.touch(game, g.array[7][7]); // the new column takes touches as one group
		assertEquals(8, g.selectionLayer.getChildCount());
	}

	@Test
	public void noGroupLeftEndsTheGameWhichRestartsOrSubmitsOrGoesToTheMenu() {
		// A best Arcade score of 10 is stored before launch, so the 20 scored here must replace
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("jewels", 0).edit().putInt("ClassicScore", 10).commit();
		ClassicActivity game = open(true);
		SharedPreferences prefs = Driver.prefs(game);
		// A single pair is the only group, so bursting it leaves nothing to play and ends the
		// game.
		board(game, 0, 0, 0, 1);
		int overs = ClassicActivity.gameOver.getPlayCount();
		burst(game, game.grid.array[0][0]);
		assertTrue(game.gameOverDialog.isShowing());
		assertEquals(overs + 1, ClassicActivity.gameOver.getPlayCount());
		assertEquals("20", game.scoreTextView.getText().toString());
		// The pattern 0:0 followed by one digit means under ten seconds of play.
		assertTrue(game.timeTextView.getText().toString().matches("0:0\\d"));
		assertEquals(prefs.getInt("totalgoldcoins", 0) + "", game.coinsTxt.getText().toString());
		assertEquals(20, prefs.getInt("ClassicScore", 0));

		// Signing in makes the score submission write its log line under the Games tag.
		game.beginUserInitiatedSignIn();
		Driver.frames(1);
		game.submitScoreBtn.performClick();
		assertTrue(ShadowLog.getLogsForTag("Games").stream().anyMatch(l -> l.msg.equals("submitScore " + game.getString(R.string.leaderboard_arcade_high_scores) + " 20")));

		game.restartBtn.performClick();
		Driver.frames(5);
		assertFalse(game.gameOverDialog.isShowing());
		assertEquals(0, game.grid.score);
		assertEquals("0", game.scoreTxt.getText());
		for (Box[] row : game.grid.array)
			for (Box box : row)
				assertTrue(box.isVisible() && !box.check);
		burst(game, game.grid.array[0][7]); // the burst pair came back at the row's end
		assertTrue(game.gameOverDialog.isShowing());
		// Restart set the score back to 0, so the second game over again shows 20.
		assertEquals("20", game.scoreTextView.getText().toString());
		game.mainMenu1.performClick();
		assertTrue(game.isFinishing());
		// Main Menu must finish the game and start the start activity.
		Driver.follow(game, GameStartxml.class);
	}

	@Test
	public void pauseDialogResumesOrConfirmsTheWayToTheMenu() {
		ClassicActivity game = open(true);
		tick(game, 1); // the pause button waits for the clock's first second
		Driver.touch(game, game.pause);
		assertTrue(game.pauseDialog.isShowing());
		game.pauseResumeBtn.performClick();
		assertFalse(game.pauseDialog.isShowing());
		board(game, 0, 0, 0, 1);
		burst(game, game.grid.array[0][0]);
		game.restartBtn.performClick();
		Driver.frames(5);
		tick(game, 1); // the pause button waits for the clock's first second
		Driver.touch(game, game.pause); // after Resume and Restart it shows at the first touch
		// Checks that the dialog's window is actually visible, not just marked as showing.
		assertEquals(View.VISIBLE, game.pauseDialog.getWindow().getDecorView().getVisibility());
		assertTrue(game.pauseDialog.isShowing());
		game.pauseMainMenuBtn.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		game.btn_no.performClick();
		assertNull(shadowOf(game).getDialogById(game.confirm_dialog_id)); // removeDialog: Robolectric drops it without dismissing
		// Answering No leaves the pause dialog up underneath.
		assertTrue(game.pauseDialog.isShowing());
		game.pauseMainMenuBtn.performClick();
		game.btn_yes.performClick();
		assertTrue(game.isFinishing());
		Driver.follow(game, GameStartxml.class);
	}

	@Test
	public void backKeyAsksToQuitAndTheHelpStaysAwayOnceTicked() {
		ClassicActivity game = open(true);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The key is delivered straight to onKeyDown, as the system would deliver a back press.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(game.keyBackDialog.isShowing());
		game.no.performClick();
		assertFalse(game.keyBackDialog.isShowing());
		board(game, 4, 4, 4, 5);
		burst(game, game.grid.array[4][4]);
		assertEquals(20, game.grid.score);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		game.yes.performClick();
		assertTrue(game.isFinishing());
		// Reopens from the start screen with help false, which asserts that the ticked box kept
		// the help away.
		open(Driver.follow(game, GameStartxml.class), false);
	}

	@Test
	public void coinsAndAchievementsFollowTheScore() {
		// A stored total of 980 before launch sets the base against which the newly scored points
		// are measured.
		RuntimeEnvironment.getApplication().getSharedPreferences("jewels", 0).edit().putInt("totalscore", 980).commit();
		ClassicActivity game = open(true);
		SharedPreferences prefs = Driver.prefs(game);
		game.beginUserInitiatedSignIn();
		Driver.frames(1);
		board(game, 0, 0, 0, 1);
		// With the score at 990, the pair's 20 makes 1010. The expected coin total is 50 + 1010 /
		// 100 = 60 under integer division.
		game.grid.score = 990;
		burst(game, game.grid.array[0][0]);
		assertEquals(50 + (1010 + 980 - 980) / 100, prefs.getInt("totalgoldcoins", 0));
		assertEquals(980 + 1000, prefs.getInt("lastTotalScore", 0)); // the mark moves by the points paid
		// Passing 1000 unlocks the crown achievement only, not kiss, and the unlock is logged once
		// the player is signed in.
		assertTrue(prefs.getBoolean("unlockedAchievementcrown", false));
		assertFalse(prefs.getBoolean("unlockedAchievementkiss", false));
		assertTrue(ShadowLog.getLogsForTag("Games").stream().anyMatch(l -> l.msg.equals("unlock " + game.getString(R.string.achievement_crown))));
	}
}
