package com.jalroza.underwater.jewelsmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.view.KeyEvent;

/** Plays Blitz from the mode scene's blitz button, as a user would. */
@RunWith(RobolectricTestRunner.class)
public class BlitzTest {
	static final int R = 3, C = 1; // the crafted line: row R, columns C..C+2, completed by the jewel below its end

	/** Opens Blitz from the mode scene, with a best Blitz score saved and the given modifiers locked. */
	static BlitzActivity blitz(int best, String... lockedKeys) {
		GameStartxml game = Driver.launch();
		Driver.prefs(game).edit().putInt("BlitzScore", best).commit();
		for (String key : lockedKeys)
			Driver.prefs(game).edit().putBoolean(key, false).commit();
		Driver.touch(game, game.mainMenu.playGame);
		Driver.touch(game, game.mapSelection.blitz);
		BlitzActivity b = Driver.follow(game, BlitzActivity.class);
		Driver.frames(3);
		return b;
	}

	static BlitzActivity playing(int best, String... lockedKeys) {
		BlitzActivity b = blitz(best, lockedKeys);
		assertTrue(b.helpDialog.isShowing());
		b.okbtn.performClick();
		Driver.frames(5);
		return b;
	}

	static boolean settled(QuestClassicGrid g) {
		return !g.IsMovingDown && !g.swapCheck && !QuestClassicGrid.reSwapFlag && ClassicGrid.totalDownCount <= 0
				&& g.burstLayer.getChildCount() <= 0 && !g.moveDown && g.count == 0;
	}

	static void awaitSettled(QuestClassicGrid g) {
		int calm = 0;
		for (int i = 0; i < 900 && calm < 5; i++) {
			Driver.frames(1);
			calm = settled(g) ? calm + 1 : 0;
		}
		assertEquals("board never settled", 5, calm);
	}

	static void awaitBurst(QuestClassicGrid g) {
		for (int i = 0; i < 200 && g.burstLayer.getChildCount() == 0; i++)
			Driver.frames(1);
		assertTrue("no burst", g.burstLayer.getChildCount() > 0);
	}

	/** Passes frames, sleeping for real, until the Blitz countdown reads {@code second} or less. */
	static void awaitSecond(int second) {
		long end = System.currentTimeMillis() + 4000;
		while (BlitzActivity.checkSecond > second && System.currentTimeMillis() < end) {
			sleep(25);
			Driver.frames(1);
		}
		assertTrue(BlitzActivity.checkSecond <= second);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Plain jewels with no line (types (r + 2c) % 4), then type 4 at (R,c), (R,c+1) and (R+1,c+2). */
	static void craft(QuestClassicGrid g, int col) {
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 8; c++) {
				Box x = g.array[r][c];
				x.type = (r + 2 * c) % 4;
				x.setKillerType(-1);
				x.setBlastingType(-1);
				x.setBonusType(-1);
				x.setBonusXType(-1);
				x.setTenSecType(-1);
				x.setTwentySecType(-1);
				x.setSixtySecType(-1);
				x.setGoldCoinType(-1);
			}
		g.array[R][col].type = g.array[R][col + 1].type = g.array[R + 1][col + 2].type = 4;
	}

	/** Completes the crafted line and returns the score it made on the frame the jewels burst. */
	static int completeLine(BlitzActivity b) {
		QuestClassicGrid g = b.grid;
		int before = g.score;
		Driver.drag(b, g.array[R + 1][C + 2], g.array[R][C + 2]);
		awaitBurst(g);
		return g.score - before;
	}

	static Set<Box> burst(QuestClassicGrid g) {
		Set<Box> out = new HashSet<Box>();
		for (Box[] row : g.array)
			for (Box x : row)
				if (x.check)
					out.add(x);
		return out;
	}

	static Set<Box> cells(QuestClassicGrid g, int r0, int r1, int c0, int c1) {
		Set<Box> out = new HashSet<Box>();
		for (int r = Math.max(r0, 0); r <= Math.min(r1, 7); r++)
			for (int c = Math.max(c0, 0); c <= Math.min(c1, 7); c++)
				out.add(g.array[r][c]);
		return out;
	}

	@Test
	public void swapsMakingALineBurstFallAndRefillOthersSwapBack() {
		BlitzActivity b = playing(0);
		QuestClassicGrid g = b.grid;
		assertEquals(8, g.gRows);
		assertTrue(QuestClassicGrid.Width > 0 && QuestClassicGrid.Height > 0);
		awaitSettled(g);
		int c = 4; // the line lies at row R, columns 4..6, away from the jewels in row 0 below
		craft(g, c);
		g.array[0][0].type = 1;
		g.array[0][1].type = g.array[0][2].type = 0;
		// A swap that makes no line goes back; the jewel swapped back (type 0) must then match
		// only where it lies, not at row 0 beside the two type-0 jewels.
		Box p = g.array[6][5], q = g.array[6][6];
		float px = p.getX();
		Driver.drag(b, p, q);
		awaitSettled(g);
		assertSame(p, g.array[6][5]);
		assertSame(q, g.array[6][6]);
		assertEquals(px, p.getX(), 0.01f);
		assertEquals(0, g.score);

		Box[] line = { g.array[R][c], g.array[R][c + 1], g.array[R + 1][c + 2] };
		Driver.drag(b, g.array[R + 1][c + 2], g.array[R][c + 2]);
		awaitBurst(g);
		assertEquals(new HashSet<Box>(Arrays.asList(line)), burst(g));
		assertEquals(30, g.score);
		Driver.frames(1);
		assertEquals("30", b.scoreTxt.getText().trim());
		awaitSettled(g);
		assertSame(p, g.array[6][5]);
		for (int r = 0; r < 8; r++)
			for (int k = 0; k < 8; k++) {
				Box x = g.array[r][k];
				assertTrue(x.isVisible() && !x.check && x.row == r && x.col == k);
				assertEquals(g.y + r * QuestClassicGrid.Height, x.getY(), 1f);
			}
	}

	@Test
	public void specialJewelsActByTheirRules() {
		BlitzActivity b = playing(0);
		QuestClassicGrid g = b.grid;
		// time jewel: adds 10 s to the countdown; near the end a time jewel comes with the refill
		awaitSettled(g);
		craft(g, C);
		g.array[R][C].setTenSecType(4);
		BlitzActivity.checkSecond = 20;
		Driver.frames(1);
		int before = BlitzActivity.checkSecond;
		assertEquals(30, completeLine(b));
		assertTrue(BlitzActivity.checkSecond - before >= 9 && BlitzActivity.checkSecond - before <= 10);
		for (int i = 0; i < 300 && g.count == 0; i++)
			Driver.frames(1);
		boolean timeJewel = false;
		for (Box[] row : g.array)
			for (Box x : row)
				timeJewel |= !x.check && (x.getTenSecType() >= 0 || x.getTwentySecType() >= 0 || x.getSixtySecType() >= 0);
		assertTrue("no time jewel came", timeJewel);
		awaitSettled(g);
		BlitzActivity.checkSecond = 120;

		// killer: its whole row and column burst instead of the line
		craft(g, C);
		Box killer = g.array[R][C];
		killer.setKillerType(4);
		killer.killerAnimatedSprite1 = g.killerAnimatedSpritePool.obtainPoolItem();
		int gained = completeLine(b);
		Set<Box> killed = cells(g, R, R, 0, 7);
		killed.addAll(cells(g, 0, 7, C, C));
		assertEquals(killed, burst(g));
		assertEquals(15 * 5 + 50, gained);
		awaitSettled(g);
		// once refilled, the burst killer goes back to its pool as a plain jewel
		assertTrue(killer.getKillerType() < 0 && killer.killerAnimatedSprite1 == null);

		// blasting: it and its eight neighbours burst instead of the line
		craft(g, C);
		g.array[R][C].setBlastingType(4);
		gained = completeLine(b);
		assertEquals(cells(g, R - 1, R + 1, C - 1, C + 1), burst(g));
		assertEquals(9 * 5 + 50, gained);
		awaitSettled(g);

		// bonus x2 jewel of type 4: the line's 30 plus its bonus times (type + 2), with its own burst
		craft(g, C);
		g.array[R][C].setBonusType(4);
		g.array[R][C].setBonusXType(22);
		gained = completeLine(b);
		assertEquals(cells(g, R, R, C, C + 2), burst(g));
		assertEquals(30 + 15 * 6, gained);
		boolean bonusBurst = false;
		for (int i = 0; i < g.burstLayer.getChildCount(); i++)
			bonusBurst |= ((JewelBurst) g.burstLayer.getChild(i)).getType() == 22;
		assertTrue(bonusBurst);
		awaitSettled(g);

		// a line standing in row 0 bursts in the check after a fall; the two touching bonus jewels
		// of type 1 under it join it once each: 5 jewels (25 + 25) plus each one's bonus times 3
		craft(g, 5);
		for (int k = 0; k < 3; k++)
			g.array[0][k].type = 4;
		g.array[1][1].type = 1;
		g.array[1][2].type = 2;
		g.array[1][0].setBonusType(1);
		g.array[1][1].setBonusType(1);
		Driver.drag(b, g.array[R + 1][7], g.array[R][7]);
		awaitBurst(g);
		before = g.score;
		for (int i = 0; i < 300 && g.score == before; i++)
			Driver.frames(1);
		assertTrue(burst(g).containsAll(cells(g, 0, 1, 0, 1)) && g.array[0][2].check);
		assertEquals(25 + 25 + 2 * 25 * 3, g.score - before);
		awaitSettled(g);

		// the burst bonus jewel carried to row 0 beside a line standing there neither joins it nor scores again
		craft(g, 5);
		for (int k = 2; k < 5; k++)
			g.array[0][k].type = 1;
		Box spent = g.array[R][5];
		spent.setBonusType(1);
		Driver.drag(b, g.array[R + 1][7], g.array[R][7]);
		awaitBurst(g);
		before = g.score;
		for (int i = 0; i < 300 && g.score == before; i++)
			Driver.frames(1);
		assertSame(spent, g.array[0][5]);
		assertEquals(30, g.score - before);
		awaitSettled(g);
	}

	@Test
	public void burstSpecialsAreNotDealtAgainAsPlainJewelsAndTouchingGoldCoinsJoinALineOnce() {
		BlitzActivity b = playing(0);
		QuestClassicGrid g = b.grid;
		awaitSettled(g);
		// a burst blasting jewel of type 4 is neither on the board nor dealt next as a plain type 4
		craft(g, C);
		g.array[R][C].setBlastingType(4);
		completeLine(b);
		awaitSettled(g);
		for (Box[] row : g.array)
			for (Box x : row)
				assertTrue(x.getBlastingType() < 0);
		for (int k = 0; k < 64; k++)
			assertTrue(g.fifthPool.obtainPoolItem().getBlastingType() < 0);

		// two touching gold coins (types 0 and 3) above the line join it once each: 5 jewels
		// (25 + 25) and 1000 a coin; the line's first jewel is a bonus x2 one of no bonus type
		craft(g, C);
		g.array[R - 1][C].setGoldCoinType(1);
		g.array[R - 1][C + 1].setGoldCoinType(1);
		g.array[R - 1][C + 1].type = 3;
		g.array[R][C].setBonusXType(22);
		Set<Box> burst = cells(g, R - 1, R, C, C + 1);
		assertEquals(25 + 25 + 2000, completeLine(b));
		burst.add(g.array[R][C + 2]);
		assertEquals(burst, burst(g));
		// their burst sprites (types 0, 3, 4 and 22) are hidden once back in their pools
		List<JewelBurst> shown = new ArrayList<JewelBurst>();
		for (int i = 0; i < g.burstLayer.getChildCount(); i++)
			shown.add((JewelBurst) g.burstLayer.getChild(i));
		awaitSettled(g);
		for (JewelBurst s : shown)
			assertFalse(s.isVisible());
		// the replaced jewels are no longer updated by the scene, unless dealt again onto the board
		for (Box x : burst)
			assertTrue(x.hasParent() || !g.scene.unregisterUpdateHandler(x));
	}

	@Test
	public void timeBarRunsDownFrom120AndHurryUpShowsAt20() {
		BlitzActivity b = playing(0);
		assertEquals(120, BlitzActivity.checkSecond);
		float full = 0.74f * QuestClassicActivity.CAMERA_WIDTH;
		awaitSecond(119);
		assertEquals(119, BlitzActivity.checkSecond);
		assertEquals(full * 119 / 120, b.timeBarImage.getWidth(), 1f);
		assertFalse(b.hurryUp.hasParent());
		BlitzActivity.checkSecond = 21;
		awaitSecond(20);
		assertEquals(full * 20 / 120, b.timeBarImage.getWidth(), 1f);
		assertTrue(b.hurryUp.hasParent());
		float x = b.hurryUp.getX();
		Driver.frames(3);
		assertTrue(b.hurryUp.getX() > x);
		Driver.frames(150);
		assertFalse(b.hurryUp.hasParent());
	}

	@Test
	public void atZeroGameOverShowsTheResultPaysCoinsSavesTheBestAndMainMenuLeaves() {
		// A player who has unlocked nothing earns a coin per 100 points and is shown a tip.
		BlitzActivity b = playing(10, "blasting", "killer", "5x", "60sec", "3x", "4x", "10sec", "20sec");
		QuestClassicGrid g = b.grid;
		int coins = Driver.prefs(b).getInt("totalgoldcoins", 0);
		awaitSettled(g);
		craft(g, C);
		g.array[R][C].setBonusType(4);
		assertEquals(120, completeLine(b));
		awaitSettled(g);
		int score = g.score;
		assertTrue(Driver.prefs(b).getInt("totalgoldcoins", 0) >= coins + 1);
		BlitzActivity.checkSecond = 1;
		awaitSecond(0);
		Driver.frames(3);
		assertTrue(b.gameOverDialog.isShowing());
		assertTrue(g.flgPauseGrid);
		assertEquals("" + score, b.scoreTextView.getText().toString());
		long played = b.milliseconds / 1000;
		assertEquals(played / 60 + ": " + String.format("%02d", played % 60), b.timeTextView.getText().toString());
		assertTrue(b.blitzhelp.getText().toString().matches(".*(BONUS|TIMER|KILLER).*"));
		assertEquals("" + Driver.prefs(b).getInt("totalgoldcoins", 0), b.coinsTxt.getText().toString());
		assertEquals(score, Driver.prefs(b).getInt("BlitzScore", 0));

		b.mainMenu1.performClick();
		assertTrue(b.isFinishing());
		Driver.follow(b, GameStartxml.class);
	}

	/** Lays a line over a score of 990, so that its 30 points pass 1000 (the first achievement). */
	static void passOneThousand(BlitzActivity b) {
		awaitSettled(b.grid);
		craft(b.grid, C);
		b.grid.score = 990;
		completeLine(b);
		awaitSettled(b.grid);
	}

	@Test
	public void anAchievementPassedWhileSignedOutIsUnlockedInALaterGameSignedIn() {
		BlitzActivity b = playing(0);
		b.signOut();
		passOneThousand(b);
		assertFalse(Driver.prefs(b).getBoolean("unlockedAchievementanchor", false));
		b.beginUserInitiatedSignIn();
		BlitzActivity.checkSecond = 1;
		awaitSecond(0);
		Driver.frames(3);
		b.restartBtn.performClick();
		BlitzActivity again = Driver.follow(b, BlitzActivity.class);
		Driver.frames(3);
		again.okbtn.performClick();
		passOneThousand(again);
		assertTrue(Driver.prefs(again).getBoolean("unlockedAchievementanchor", false));
	}

	@Test
	public void helpHoldsTheClockUntilOkAndRestartAfterALowerScoreKeepsTheBest() {
		BlitzActivity b = blitz(100000);
		assertTrue(b.helpDialog.isShowing());
		for (int i = 0; i < 50; i++) {
			sleep(25);
			Driver.frames(1);
		}
		assertEquals(120, BlitzActivity.checkSecond);
		b.check.performClick();
		assertFalse(Driver.prefs(b).getBoolean("questhelp1", true));
		b.okbtn.performClick();
		assertFalse(b.helpDialog.isShowing());
		BlitzActivity.checkSecond = 1;
		awaitSecond(0);
		Driver.frames(3);
		assertTrue(b.gameOverDialog.isShowing());
		assertEquals(100000, Driver.prefs(b).getInt("BlitzScore", 0));

		b.restartBtn.performClick();
		assertTrue(b.isFinishing());
		BlitzActivity again = Driver.follow(b, BlitzActivity.class);
		Driver.frames(3);
		assertFalse(again.helpDialog.isShowing());
		assertNotSame(b.grid, again.grid);
		assertEquals(0, again.grid.score);
		assertEquals(120, BlitzActivity.checkSecond);
	}

	@Test
	public void pauseHoldsTheClockAndMainMenuAsksToConfirm() {
		BlitzActivity b = playing(0);
		Driver.touch(b, b.pause);
		Driver.frames(2);
		assertTrue(b.pauseDialog.isShowing());
		assertTrue(b.grid.flgPauseGrid);
		int second = BlitzActivity.checkSecond;
		for (int i = 0; i < 50; i++) {
			sleep(25);
			Driver.frames(1);
		}
		assertEquals(second, BlitzActivity.checkSecond);
		b.pauseResumeBtn.performClick();
		assertFalse(b.pauseDialog.isShowing());
		assertFalse(b.grid.flgPauseGrid);

		Driver.touch(b, b.pause);
		Driver.frames(2);
		b.pauseMainMenuBtn.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		b.btn_no.performClick();
		assertFalse(b.isFinishing());
		b.pauseMainMenuBtn.performClick();
		assertNotSame(confirm, ShadowDialog.getLatestDialog());
		b.btn_yes.performClick();
		assertTrue(b.isFinishing());
		Driver.follow(b, GameStartxml.class);
	}

	@Test
	public void backAsksBeforeLeaving() {
		BlitzActivity b = playing(0);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(b.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(b.keyBackDialog.isShowing());
		assertTrue(b.grid.flgPauseGrid);
		b.no.performClick();
		assertFalse(b.keyBackDialog.isShowing());
		assertFalse(b.grid.flgPauseGrid);
		b.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		b.yes.performClick();
		assertTrue(b.isFinishing());
		Driver.follow(b, GameStartxml.class);
	}
}
