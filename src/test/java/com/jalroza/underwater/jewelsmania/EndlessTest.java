package com.jalroza.underwater.jewelsmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;
import android.view.KeyEvent;

/** Endless mode: MapSelections' endless button opens QuestClassicActivity with its 8x8 grid. */
@RunWith(RobolectricTestRunner.class)
public class EndlessTest {

	/** Main menu, Play, then the endless button, as a user would. */
	static QuestClassicActivity open(GameStartxml start) {
		// A fresh process starts with the clock's static seconds at 0 (Blitz shares it).
		QuestClassicActivity.seconds = 0;
		Driver.touch(start, start.mainMenu.playGame);
		Driver.framesUntil(start, start.mapSelection);
		Driver.touch(start, start.mapSelection.endless);
		QuestClassicActivity game = Driver.follow(start, QuestClassicActivity.class);
		Driver.frames(3);
		return game;
	}

	/** Opens endless from launch and closes the help dialog with OK. */
	static QuestClassicActivity play() {
		// A fresh process starts with the tap cycle at 0 (Robolectric keeps statics between tests).
		QuestClassicGrid.click = 0;
		QuestClassicActivity game = open(Driver.launch());
		assertTrue(game.helpDialog.isShowing());
		game.okbtn.performClick();
		Driver.frames(40);
		return game;
	}

	/**
	 * Lays known types on the board (no line anywhere): swapping (7,2) with (7,3) makes 0 0 0 in
	 * row 7, cols 0-2; once they burst, columns 0-2 fall one row and make 3 3 3 in row 7, cols 1-3.
	 */
	static void board(QuestClassicGrid g) {
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				g.array[i][j].type = (i + 2 * j) % 5;
		g.array[7][0].type = g.array[7][1].type = g.array[7][3].type = 0;
		g.array[7][2].type = g.array[6][1].type = g.array[6][2].type = 3;
	}

	/** Passes frames until the grid is idle again (no swap, burst or fall under way). */
	static void settle(QuestClassicGrid g) {
		Driver.frames(10);
		for (int f = 0; f < 400 && (g.swapCheck || QuestClassicGrid.reSwapFlag || g.burstLayer.getChildCount() > 0 || g.emptyCheck
				|| g.IsMovingDown || ClassicGrid.totalDownCount > 0 || g.count > 0 || g.generateSprites); f++) 
			Driver.frames(1);
		Driver.frames(5);
	}

	static List<Integer> types(QuestClassicGrid g) {
		List<Integer> t = new ArrayList<>();
		for (Box[] row : g.array)
			for (Box b : row)
				t.add(b.type);
		return t;
	}

	/** Waits (really: the move timer reads the wall clock) until the move timer has run out. */
	static void timeOut(QuestClassicActivity game) throws InterruptedException {
		game.checkSecond = 1;
		for (int f = 0; f < 150 && !game.gameOverDialog.isShowing(); f++) {
			Thread.sleep(20);
			Driver.frames(1);
		}
		assertTrue("game over dialog", game.gameOverDialog.isShowing());
	}

	@Test
	public void dragOntoANeighbourBurstsTheLineScoresChainsAndDropsNewJewels() {
		QuestClassicActivity game = play();
		QuestClassicGrid g = game.grid;
		board(g);
		game.checkSecond = 14;
		Driver.drag(game, g.array[7][2], g.array[7][3]);
		// Scores as checkInRowCol / singleSpriteCheck count them: 3 jewels = 3*5 + 15, first the
		// swap's line, then the chain the fall makes; new jewels come down from above the grid.
		List<Integer> scores = new ArrayList<>();
		Map<Box, Set<Float>> fall = new HashMap<>();
		for (int f = 0; f < 120; f++) {
			if (scores.isEmpty() || scores.get(scores.size() - 1) != g.score)
				scores.add(g.score);
			for (Box[] row : g.array)
				for (Box b : row)
					if (b.getY() < g.y || fall.containsKey(b))
						fall.computeIfAbsent(b, k -> new HashSet<>()).add(b.getY());
			Driver.frames(1);
		}
		settle(g);
		assertEquals(Arrays.asList(0, 30, 60), scores.subList(0, 3));
		assertTrue("new jewels dropped in", fall.size() >= 6);
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++) {
				Box b = g.array[i][j];
				assertTrue(b.isVisible() && !b.check && b.row == i && b.col == j);
				assertEquals(b.getTop(), b.getY(), 0.5f);
				if (fall.containsKey(b))
					assertTrue("drops through the frames", fall.get(b).size() >= 3);
			}
		assertTrue("the move reset the move timer", game.checkSecond > 14);
		assertEquals(g.score + "", game.scoreTxt.getText().trim());
	}

	@Test
	public void tapsSwapNeighboursAndMistakesAreHarmless() {
		QuestClassicActivity game = play();
		QuestClassicGrid g = game.grid;
		board(g);
		List<Integer> before = types(g);
		Box a = g.array[0][0], b = g.array[0][1];
		game.checkSecond = 14;
		// Two neighbours that make no line: they swap, then swap back.
		Driver.touch(game, a);
		Driver.touch(game, b);
		assertSame(b, g.array[0][0]);
		settle(g);
		assertSame(a, g.array[0][0]);
		assertSame(b, g.array[0][1]);
		assertEquals(Driver.midX(a) + QuestClassicGrid.Width, Driver.midX(b), 0.5f);
		// A tap on a jewel that is not a neighbour is refused.
		Driver.touch(game, a);
		Driver.touch(game, g.array[3][3]);
		settle(g);
		assertEquals(before, types(g));
		assertEquals(0, g.score);
		assertTrue("no move, no timer reset", game.checkSecond <= 14);
		// Two neighbours that make a line. The second one is a 60-second jewel of type 0: bursting
		// it sets the (Blitz) clock to 60, as it does for the first swapped jewel.
		Box second = g.array[7][3];
		second.setSixtySecType(0);
		BlitzActivity.checkSecond = 30;
		Driver.touch(game, g.array[7][2]);
		Driver.touch(game, second);
		settle(g);
		assertTrue(g.score >= 60);
		assertTrue(game.checkSecond > 14);
		assertEquals(60, BlitzActivity.checkSecond);
	}

	@Test
	public void whenTheMoveTimerRunsOutTheGameIsOverWithRestartAndMainMenu() throws InterruptedException {
		QuestClassicActivity game = play();
		QuestClassicGrid g = game.grid;
		SharedPreferences prefs = Driver.prefs(game);
		board(g);
		g.score = 4970;
		Driver.drag(game, g.array[7][2], g.array[7][3]);
		settle(g);
		int score = g.score;
		game.start -= 60000;
		timeOut(game);
		assertEquals(score + "", game.scoreTextView.getText());
		long played = game.milliseconds / 1000;
		assertEquals(played / 60 + ":" + String.format("%02d", played % 60), game.timeTextView.getText().toString());
		// 50 coins of the day, and about one for every 100 points.
		int coins = prefs.getInt("totalgoldcoins", 0);
		assertTrue(coins >= 50 + score / 100 - 1);
		assertEquals(coins + "", game.coinsTxt.getText());
		assertEquals(score, prefs.getInt("QuestScore", 0));
		// The achievements at 1000 and 5000, one per report of a move.
		assertTrue(prefs.getBoolean("unlockedAchievementmissuniverse", false));
		assertTrue(prefs.getBoolean("unlockedAchievementchampion", false));
		assertFalse(prefs.getBoolean("unlockedAchievementqueen", false));
		// No touch reaches the board while the dialog shows.
		List<Integer> before = types(g);
		Driver.touch(game, g.array[0][0]);
		Driver.touch(game, g.array[0][1]);
		settle(g);
		assertEquals(before, types(g));

		game.restartBtn.performClick();
		Driver.frames(40);
		assertFalse(game.gameOverDialog.isShowing());
		assertEquals(0, g.score);
		board(g);
		Driver.drag(game, g.array[7][2], g.array[7][3]);
		settle(g);
		assertTrue(g.score >= 60);
		timeOut(game);
		assertEquals("a lower score leaves the best", score, prefs.getInt("QuestScore", 0));
		game.mainMenu1.performClick();
		assertTrue(game.isFinishing());
		GameStartxml start = Driver.follow(game, GameStartxml.class);
		Driver.framesUntil(start, start.mainMenu);
	}

	@Test
	public void anAchievementPassedWhileSignedOutIsUnlockedOnceSignedIn() {
		QuestClassicActivity game = play();
		QuestClassicGrid g = game.grid;
		game.signOut();
		board(g);
		g.score = 990;
		Driver.drag(game, g.array[7][2], g.array[7][3]);
		settle(g);
		assertFalse(Driver.prefs(game).getBoolean("unlockedAchievementmissuniverse", false));
		game.beginUserInitiatedSignIn();
		board(g);
		Driver.drag(game, g.array[7][2], g.array[7][3]);
		settle(g);
		assertTrue(Driver.prefs(game).getBoolean("unlockedAchievementmissuniverse", false));
	}

	@Test
	public void helpPauseConfirmAndBackDialogs() throws InterruptedException {
		QuestClassicActivity game = open(Driver.launch());
		// Help: "don't show again" is saved; OK starts play.
		assertTrue(game.helpDialog.isShowing());
		// The move timer (wall clock) stands still while the help shows.
		for (int f = 0; f < 30; f++) {
			Thread.sleep(40);
			Driver.frames(1);
		}
		assertEquals(21, game.checkSecond);
		game.check.performClick();
		assertFalse(Driver.prefs(game).getBoolean("questhelp1", true));
		game.okbtn.performClick();
		Driver.frames(40);
		assertFalse(game.flgPause || game.grid.flgPauseGrid);
		// Pause and resume.
		Driver.touch(game, game.pause);
		assertTrue(game.pauseDialog.isShowing() && game.flgPause && game.grid.flgPauseGrid);
		game.pauseResumeBtn.performClick();
		Driver.frames(2);
		assertFalse(game.pauseDialog.isShowing() || game.flgPause || game.grid.flgPauseGrid);
		// Pause, main menu, confirm No: the confirm dialog is dropped (Android's removeDialog also
		// dismisses it; Robolectric's only forgets it) and the pause dialog stays.
		Driver.touch(game, game.pause);
		game.pauseMainMenuBtn.performClick();
		assertTrue(shadowOf(game).getDialogById(game.confirm_dialog_id).isShowing());
		game.btn_no.performClick();
		assertNull(shadowOf(game).getDialogById(game.confirm_dialog_id));
		assertTrue(game.pauseDialog.isShowing());
		game.pauseResumeBtn.performClick();
		// Back, No: play goes on.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.keyBackDialog.isShowing() && game.grid.flgPauseGrid);
		game.no.performClick();
		Driver.frames(2);
		assertFalse(game.keyBackDialog.isShowing() || game.flgPause || game.grid.flgPauseGrid);
		// Back, Yes: the main menu.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.yes.performClick();
		assertTrue(game.isFinishing());
		GameStartxml start = Driver.follow(game, GameStartxml.class);
		Driver.framesUntil(start, start.mainMenu);
		// The help is not shown again; pause, main menu, confirm Yes: the main menu.
		game = open(start);
		assertFalse(game.helpDialog.isShowing());
		Driver.frames(40);
		Driver.touch(game, game.pause);
		game.pauseMainMenuBtn.performClick();
		game.btn_yes.performClick();
		assertTrue(game.isFinishing());
		Driver.follow(game, GameStartxml.class);
	}
}
