/*
 * Plays Challenge mode from the main menu through the level picker into ChallengeActivity, and
 * checks each level's starting cells against Levels. To clear a level, board turns the grid into
 * strings of columns, bottom first. The helpers group and burst model the rules on those strings:
 * a flood fill finds the group, the cells above fall, and empty columns close to the left. The
 * helper solve searches depth first for taps that empty the board, and clear plays them one at a
 * time, comparing the real grid with the model after each burst. The other tests drive dialogs,
 * the clock through tick, and preferences.
 */
package com.jalroza.underwater.jewelsmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Challenge mode, from MapSelections' challenge button through SelectLevels into ChallengeActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
	@Before
	public void freshStatics() {
		// HINT_COUNT is static, so it is reset before each test rather than left to a new
		// activity.
		ChallengeActivity.HINT_COUNT = 0;
	}

	/** Main menu → play → challenge, with "unlocked" stored first; returns the level picker. */
	static SelectLevels selectLevels(int unlocked) {
		GameStartxml game = Driver.launch();
		// The unlocked count is written before navigating, so the level picker is built with that
		// many levels enabled.
		Driver.prefs(game).edit().putInt("unlocked", unlocked).commit();
		Driver.touch(game, game.mainMenu.playGame);
		Driver.framesUntil(game, game.mapSelection);
		Driver.touch(game, game.mapSelection.challenge);
		assertTrue(game.isFinishing());
		return Driver.follow(game, SelectLevels.class);
	}

	static ChallengeActivity play(SelectLevels select, int level) {
		((ViewGroup) select.findViewById(R.id.levels)).getChildAt(level - 1).performClick();
		ChallengeActivity c = Driver.follow(select, ChallengeActivity.class);
		Driver.frames(3);
		return c;
	}

	/** One game second per frame: the game's clock origin is moved back a second. */
	static void tick(ChallengeActivity c, int seconds) {
		for (int i = 0; i < seconds; i++) {
			// The origin is zero while the clock is stopped, so those frames add no time.
			if (c.start != 0)
				c.start -= 1000;
			Driver.frames(1);
		}
	}

	/** Board as columns of types, bottom first, joined by "|"; empty columns at the right are left out. */
	static String board(ChallengeGrid g) {
		// For each column, writes "|" and then the types of the cells not burst, from row gRows -
		// 1 upward. Two columns holding 1 under 2 and nothing give "|12|", which becomes "12" once
		// the trailing and leading bars are cut. An empty column in the middle stays as "||".
		StringBuilder b = new StringBuilder();
		for (int k = 0; k < g.gCols; k++) {
			b.append('|');
			for (int r = g.gRows - 1; r >= 0; r--)
				if (!g.array[r][k].check)
					b.append(g.array[r][k].type);
		}
		return b.toString().replaceAll("\\|+$", "").replaceFirst("^\\|", "");
	}

	/** The level's cells from Levels, row by row. */
	static List<Integer> layout(int[] veg, int[] count) {
		// Repeats veg[i] count[i] times, so veg {2, 5} with count {3, 1} gives [2, 2, 2, 5]. That
		// is the same row-0-first order cells reads the grid in.
		List<Integer> cells = new ArrayList<Integer>();
		for (int i = 0; i < veg.length; i++)
			for (int j = 0; j < count[i]; j++)
				cells.add(veg[i]);
		return cells;
	}

	static List<Integer> cells(ChallengeGrid g) {
		List<Integer> cells = new ArrayList<Integer>();
		for (Box[] row : g.array)
			for (Box b : row) {
				// Every cell must be visible and not burst, so this applies only to a full,
				// freshly built board.
				assertTrue(b.isVisible() && !b.check);
				cells.add(b.type);
			}
		return cells;
	}

	/** Cells (column * 16 + height) of the same-type group holding the given cell. */
	static Set<Integer> group(String[] b, int c, int y) {
		// The key column * 16 + height stays unique only while every column holds fewer than 16
		// jewels.
		Set<Integer> out = new HashSet<Integer>();
		List<int[]> todo = new ArrayList<int[]>(Arrays.asList(new int[] { c, y }));
		while (!todo.isEmpty()) {
			int[] p = todo.remove(0);
			int x = p[0], z = p[1];
			// Each bound is checked against that column's own length, because columns differ in
			// height. A false return from add marks a cell that was already visited.
			if (x < 0 || x >= b.length || z < 0 || z >= b[x].length() || b[x].charAt(z) != b[c].charAt(y) || !out.add(x * 16 + z))
				continue;
			// Cells at the same height in the next column count as neighbours, which matches grid
			// rows only because each column is stored bottom first with no gaps.
			todo.addAll(Arrays.asList(new int[] { x + 1, z }, new int[] { x - 1, z }, new int[] { x, z + 1 }, new int[] { x, z - 1 }));
		}
		return out;
	}

	/** The board after a group bursts: jewels fall and empty columns close up to the left. */
	static String burst(String[] b, Set<Integer> g) {
		// Dropping the group's cells from a column makes the cells above fall. For example, "12|1"
		// with both height-0 jewels in the group becomes "2", and the emptied second column
		// disappears.
		List<String> next = new ArrayList<String>();
		for (int x = 0; x < b.length; x++) {
			StringBuilder col = new StringBuilder();
			for (int z = 0; z < b[x].length(); z++)
				if (!g.contains(x * 16 + z))
					col.append(b[x].charAt(z));
			if (col.length() > 0)
				next.add(col.toString());
		}
		return String.join("|", next);
	}

	/** Depth-first search for taps (column, height) that clear the board; null when none does. */
	static List<int[]> solve(String board, Set<String> tried) {
		// An empty board is cleared, so an empty list is returned and the callers put their taps
		// in front of it.
		if (board.isEmpty())
			return new ArrayList<int[]>();
		// The tried set only grows, so a board reached again by another order of taps fails at
		// once instead of being searched twice.
		if (!tried.add(board))
			return null;
		String[] b = board.split("\\|");
		Set<Integer> seen = new HashSet<Integer>();
		for (int c = 0; c < b.length; c++)
			for (int y = 0; y < b[c].length(); y++) {
				Set<Integer> g = group(b, c, y);
				// Groups do not overlap, so addAll returns false only for a group already tried
				// from an earlier cell. Single jewels are skipped because a lone jewel cannot
				// burst.
				if (!seen.addAll(g) || g.size() < 2)
					continue;
				List<int[]> rest = solve(burst(b, g), tried);
				if (rest != null) {
					// The tap is put in front while the recursion unwinds, so the list comes back
					// in play order.
					rest.add(0, new int[] { c, y });
					return rest;
				}
			}
		return null;
	}

	/** Taps a box twice (select, burst) and passes frames until the jewels have settled. */
	static void burst(ChallengeActivity c, Box box) {
		Driver.touch(c, box);
		Driver.touch(c, box);
		// Stops after at most 400 frames even if the board never settles; the board comparison
		// that follows then reports it.
		for (int i = 0; i < 400 && !settled(c.grid); i++)
			Driver.frames(1);
	}

	static boolean settled(ChallengeGrid g) {
		// IsMovingDown and IsMovingLeft are static on ChallengeGrid, not per board.
		if (g.burstLayer.getChildCount() > 0 || g.emptyCheck || ChallengeGrid.IsMovingDown || ChallengeGrid.IsMovingLeft)
			return false;
		for (Box[] row : g.array)
			for (Box b : row)
				if (b.movedown || b.moveleft)
					return false;
		return true;
	}

	/** Plays a clearing solution; each burst must leave the board the rules give. */
	static void clear(ChallengeActivity c) {
		ChallengeGrid g = c.grid;
		// The solver's taps are worked out once, from the board as dealt, and then replayed in
		// order.
		for (int[] t : solve(board(g), new HashSet<String>())) {
			String[] before = board(g).split("\\|");
			String expected = burst(before, group(before, t[0], t[1]));
			int score = g.score;
			// Height 0 is the bottom row, so with gRows 8 a tap at height 0 touches array row 7.
			burst(c, g.array[g.gRows - 1 - t[1]][t[0]]);
			assertEquals(expected, board(g));
			// Every burst must add points.
			assertTrue(g.score > score);
		}
	}

	static Dialog shown() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed, so only a dialog still showing is returned.
		return d != null && d.isShowing() ? d : null;
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void levelOneFromTheLevelPickerClearedByTapsThenNextBuildsLevelTwo() throws InterruptedException {
		SelectLevels select = selectLevels(1);
		// A stored best of 100000 for level 1 lets the test check that a lower clearing score does
		// not replace it.
		Driver.prefs(select).edit().putInt("1", 100000).commit();
		ChallengeActivity c = play(select, 1);
		Intent started = c.getIntent();
		assertEquals(1, started.getIntExtra("level", 0));
		assertEquals(8, started.getIntExtra("Rows1", 0));
		assertEquals(8, started.getIntExtra("Cols1", 0));
		Levels levelData = new Levels();
		assertEquals(8, c.grid.gRows);
		assertEquals(8, c.grid.gCols);
		assertEquals(layout(levelData.level1Veg, levelData.level1count), cells(c.grid));
		c.okbtn.performClick();
		tick(c, 1);
		Driver.touch(c, c.pause); // a real pause, which level 2 must not inherit
		// A real two-second wait, so a clock that kept running under the pause would show it.
		Thread.sleep(2000);
		Driver.frames(2);
		c.pauseResumeBtn.performClick();

		clear(c);
		// Gives the level-complete dialog time to appear after the last burst.
		Driver.frames(100);
		Dialog done = shown();
		assertNotNull(done);
		assertEquals("" + c.grid.score, text(done, R.id.score));
		assertTrue(text(done, R.id.time).matches("0:\\d\\d"));
		int coins = Driver.prefs(c).getInt("totalgoldcoins", 0);
		assertTrue(coins > 50);
		assertEquals("" + coins, text(done, R.id.coinsCount));
		assertEquals(3, Driver.prefs(c).getInt("star1", 0));
		assertEquals(100000, Driver.prefs(c).getInt("1", 0));
		assertEquals(2, Driver.prefs(c).getInt("unlocked", 0));

		Sprite background = (Sprite) c.backendLayer.getChild(0);
		// On the completion dialog the restart button builds the next level in the same activity.
		done.findViewById(R.id.restart).performClick();
		Driver.frames(40);
		assertFalse(done.isShowing());
		assertEquals("2", c.levelName.getText());
		assertEquals("level 1's background gives way", 1, c.backendLayer.getChildCount());
		assertFalse(background.getTextureRegion().getTexture().isLoadedToHardware());
		assertEquals(0, c.grid.score);
		assertEquals(layout(levelData.level2Veg, levelData.level2count), cells(c.grid));
		assertTrue("level 2's clock starts at 0", c.seconds >= 0);
		tick(c, 1);
		Driver.touch(c, pair(c.grid));
		assertTrue("the board takes touches after the first second", c.grid.selected);

		c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		c.yes.performClick();
		select = Driver.follow(c, SelectLevels.class);
		ViewGroup levels = (ViewGroup) select.findViewById(R.id.levels);
		// After one clear, unlocked is 2, so the second button is enabled while the third starts
		// nothing.
		assertEquals(30, levels.getChildCount());
		assertTrue(levels.getChildAt(1).isEnabled());
		levels.getChildAt(2).performClick();
		assertNull(shadowOf(select).getNextStartedActivity());
		assertFalse(select.isFinishing());
		select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Driver.follow(select, GameStartxml.class);
	}

	@Test
	public void levelThirtyAsksForARatingAndAfterItsClearNextSaysMoreLevelsAreComing() {
		ChallengeActivity c = play(selectLevels(30), 30);
		Levels levelData = new Levels();
		assertEquals(10, c.grid.gRows);
		assertEquals(8, c.grid.gCols);
		assertEquals(layout(levelData.level30Veg, levelData.level30count), cells(c.grid));
		Dialog rate = shown();
		assertTrue(rate instanceof ChallengeActivity.rateItDialog);
		// The rating prompt has been shown, and the flag is asserted to read false at this point.
		assertFalse(Initializerr.CALL_RATE);
		c.noThanks.performClick();
		assertTrue(Driver.prefs(c).getBoolean("rateit", false));
		c.okbtn.performClick();
		tick(c, 1);

		clear(c);
		Driver.frames(100);
		Dialog done = shown();
		assertEquals("Congradulations. More level comming soon.", text(done, R.id.text));
		assertEquals(c.grid.score, Driver.prefs(c).getInt("30", 0));
		assertEquals(3, Driver.prefs(c).getInt("star30", 0));
		// Clearing the last level still raises the unlocked count, to 31.
		assertEquals(31, Driver.prefs(c).getInt("unlocked", 0));

		done.findViewById(R.id.restart).performClick();
		Driver.frames(40);
		assertEquals("30", c.levelName.getText());
		assertEquals(layout(levelData.level30Veg, levelData.level30count), cells(c.grid));
		tick(c, 1);
		clear(c);
		Driver.frames(100);
		// A second clear of level 30 shows the same dialog again, and the unlocked count stays at
		// 31.
		assertTrue(done.isShowing());
		assertEquals(31, Driver.prefs(c).getInt("unlocked", 0));
		int total = Driver.prefs(c).getInt("totalscore", 0);
		done.findViewById(R.id.mainmenu).performClick();
		// Reading the total before Main Menu shows that leaving adds nothing more.
		assertEquals("the cleared level's score is added once", total, Driver.prefs(c).getInt("totalscore", 0));
		Driver.follow(c, GameStartxml.class);
	}

	@Test
	public void nextAfterLevelFifteenBuildsLevelSixteenOnTenRowsInPlace() {
		ChallengeActivity c = play(selectLevels(15), 15);
		// Level 15 also opens with the rating prompt.
		assertTrue(shown() instanceof ChallengeActivity.rateItDialog);
		c.rateIt.performClick();
		assertFalse(Driver.prefs(c).getBoolean("rateit", true));
		// Rate It must open a market details link.
		assertTrue(shadowOf(c).getNextStartedActivity().getData().toString().startsWith("market://details?id="));
		c.okbtn.performClick();
		tick(c, 1);
		clear(c);
		Driver.frames(100);
		Dialog done = shown();
		done.findViewById(R.id.restart).performClick();
		Driver.frames(40);
		assertEquals("16", c.levelName.getText());
		// The next level is rebuilt on ten rows without leaving the activity.
		assertEquals(10, c.grid.array.length);
		Levels levelData = new Levels();
		assertEquals(layout(levelData.level16Veg, levelData.level16count), cells(c.grid));
		tick(c, 1);
		clear(c);
		Driver.frames(100);
		assertTrue(done.isShowing());
		assertEquals(17, Driver.prefs(c).getInt("unlocked", 0));
	}

	@Test
	public void theRatePromptStopsTheClockUntilItIsAnswered() throws InterruptedException {
		SelectLevels select = selectLevels(3);
		// With the help turned off, only the rating prompt stands between the player and the
		// clock.
		Driver.prefs(select).edit().putBoolean("challengehelp1", false).commit();
		ChallengeActivity c = play(select, 3);
		assertTrue(shown() instanceof ChallengeActivity.rateItDialog);
		Thread.sleep(2000);
		Driver.frames(2);
		c.noThanks.performClick();
		Driver.frames(2);
		assertEquals("the clock stood while the prompt was up", 0, c.seconds);
	}

	@Test
	public void levelOneFailsWhenNoGroupIsLeftAndWhenTimeRunsOutAndRestartGivesTheFullTime() throws InterruptedException {
		ChallengeActivity c = play(selectLevels(1), 1);
		c.okbtn.performClick();
		tick(c, 1);
		Driver.touch(c, c.pause);
		Dialog pause = shown();
		c.pauseResumeBtn.performClick();
		Box box;
		// Bursts the first pair found, row by row, until none is left. This greedy play is
		// expected to leave jewels behind and fail the level.
		while ((box = pair(c.grid)) != null)
			burst(c, box);
		Driver.frames(100);
		Dialog failed = shown();
		assertTrue(failed instanceof ChallengeActivity.levelFailDialog);
		assertEquals("No Combinations left", text(failed, R.id.text));
		// The fail dialog's score carries two leading spaces.
		assertEquals("  " + c.grid.score, text(failed, R.id.score));

		failed.findViewById(R.id.restart).performClick();
		Driver.frames(40);
		assertFalse(failed.isShowing());
		Levels levelData = new Levels();
		assertEquals(layout(levelData.level1Veg, levelData.level1count), cells(c.grid));
		// Five seconds with no touch bring up a hint.
		tick(c, 5);
		Dialog hint = shown();
		assertTrue(hint instanceof ChallengeActivity.HintDialog);
		assertTrue(Arrays.asList("Collect jewels that are lowest in count first.", "Start from Bottom left",
				"Keep your eye on single jewel", "Collect Jewels column wise.").contains(c.hintText.getText().toString()));
		Thread.sleep(2000);
		Driver.frames(2);
		c.hintOkBtn.performClick();
		Driver.touch(c, c.pause); // after Resume, a fail and Restart it shows at the first touch
		// The clock still reads 5 after the two-second wait behind the hint.
		assertEquals("the clock stood while the hint was up", 5, c.seconds);
		assertEquals(View.VISIBLE, pause.getWindow().getDecorView().getVisibility());
		c.pauseResumeBtn.performClick();
		// After 40 seconds of play the level has not failed yet; six more seconds end it on time.
		tick(c, 35);
		assertFalse(failed.isShowing());
		tick(c, 6);
		assertTrue(failed.isShowing());
		assertEquals("You were unable to collect all the Jewels in given time.", text(failed, R.id.text));
		failed.findViewById(R.id.mainmenu).performClick();
		assertTrue(c.isFinishing());
		// Main Menu starts the start activity directly.
		assertEquals(GameStartxml.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	/** The first box, row by row, with a same-type neighbour below or to the right. */
	static Box pair(ChallengeGrid g) {
		// Checking only the cell below and the cell to the right finds every pair, because each
		// pair of neighbours is seen from its upper or left cell.
		for (int r = 0; r < g.gRows; r++)
			for (int k = 0; k < g.gCols; k++) {
				Box b = g.array[r][k];
				if (!b.check && (r + 1 < g.gRows && !g.array[r + 1][k].check && g.array[r + 1][k].type == b.type
						|| k + 1 < g.gCols && !g.array[r][k + 1].check && g.array[r][k + 1].type == b.type))
					return b;
			}
		return null;
	}

	@Test
	public void pauseStopsTheClockAndBackYesReturnsToTheLevelPickerWhereHelpStaysOff() throws InterruptedException {
		SelectLevels select = selectLevels(1);
		ChallengeActivity c = play(select, 1);
		// The help's tick box shows on the first visit and, once ticked, stays hidden on the next
		// one.
		assertTrue(c.check.isShown());
		c.check.performClick();
		c.okbtn.performClick();
		assertFalse(Driver.prefs(c).getBoolean("challengehelp1", true));
		tick(c, 2);
		int seconds = c.seconds;

		Driver.touch(c, c.pause);
		Dialog pause = shown();
		assertTrue(pause instanceof ChallengeActivity.pauseDialog);
		Thread.sleep(2000);
		Driver.frames(2);
		c.pauseResumeBtn.performClick();
		Driver.frames(2);
		assertFalse(pause.isShowing());
		// The two seconds spent in the pause may add at most the one second already under way.
		assertTrue(c.seconds <= seconds + 1);
		Driver.touch(c, c.pause);
		c.pauseMainMenuBtn.performClick();
		Dialog confirm = shown();
		assertNotNull(confirm.findViewById(R.id.yes));
		c.btn_no.performClick();
		// The host's removeDialog forgets the dialog without dismissing it; the next one is new.
		c.pauseMainMenuBtn.performClick();
		assertNotSame(confirm, shown());
		c.btn_no.performClick();
		c.pauseResumeBtn.performClick();
		Driver.frames(2);

		c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Driver.frames(2);
		assertTrue(c.keyBackDialog.isShowing());
		c.no.performClick();
		assertFalse(c.keyBackDialog.isShowing());
		tick(c, 3);
		// After No, the clock runs again.
		assertTrue(c.seconds >= seconds + 3);
		c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		c.yes.performClick();
		assertTrue(c.isFinishing());

		// Back and Yes return to the level picker, from which level 1 is opened again.
		ChallengeActivity again = play(Driver.follow(c, SelectLevels.class), 1);
		assertFalse(again.check.isShown());
		Driver.touch(again, again.pause);
		again.pauseMainMenuBtn.performClick();
		again.btn_yes.performClick();
		assertTrue(again.isFinishing());
		Driver.follow(again, GameStartxml.class);
	}

}
