/*
 * Tests GameStartxml's main menu from the outside. Each test reaches the menu through
 * Driver.launch, then touches scene entities through the render surface or sends Back. The checks
 * look at the engine's current scene, a button's tile index, the static SOUND and MUSIC flags, the
 * "jewels" preferences or the Intent the menu started. Where a setting must persist, a second
 * launch in the same test reads it back. The sign-in test also leaves for the arcade mode and
 * returns to a new menu activity to check the sign-in tile again.
 */
package com.jalroza.underwater.jewelsmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.anddev.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.KeyEvent;

/** The main menu's buttons and the mode scene, driven by touches and Back from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * This runs before each test. Only create() runs on this throwaway activity, which is enough
	 * to call signOut before the test launches its own menu.
	 */
	@Before
	public void signedOut() {
		// The games stand-in keeps the signed-in account for the whole process: start signed out.
		Robolectric.buildActivity(GameStartxml.class).create().get().signOut();
	}

	/**
	 * This returns null when the activity started nothing, so assertNull on it proves that a touch
	 * launched no activity.
	 */
	private static Intent started(GameStartxml game) {
		return shadowOf(game).getNextStartedActivity();
	}

	/**
	 * This calls onKeyDown directly rather than dispatching through the view. It then passes one
	 * frame, so that a scene change made by the key handler is in place before the caller asserts.
	 */
	private static void back(GameStartxml game) {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Driver.frames(1);
	}

	/**
	 * Each getBoolean default is the opposite of the expected value, so the assert fails if the
	 * "sound" key was never written. Tile index 1 is the off image and 0 the on one.
	 */
	@Test
	public void soundButtonTurnsSoundOffAndOnAndTheNextStartReadsItBack() {
		GameStartxml game = Driver.launch();
		Driver.touch(game, game.mainMenu.sounds);
		assertEquals(1, game.mainMenu.sounds.getCurrentTileIndex());
		assertFalse(GameStartxml.SOUND);
		assertFalse(Driver.prefs(game).getBoolean("sound", true));

		game = Driver.launch();
		assertFalse(GameStartxml.SOUND);
		assertEquals(1, game.mainMenu.sounds.getCurrentTileIndex());
		Driver.touch(game, game.mainMenu.sounds);
		assertEquals(0, game.mainMenu.sounds.getCurrentTileIndex());
		assertTrue(GameStartxml.SOUND);
		assertTrue(Driver.prefs(game).getBoolean("sound", false));
	}

	/**
	 * bgMusic is static, so after the second launch the test checks that the menu does not start
	 * music the user turned off.
	 */
	@Test
	public void musicButtonPausesAndResumesTheMenuMusicAndTheNextStartReadsItBack() {
		GameStartxml game = Driver.launch();
		assertTrue(GameStartxml.bgMusic.isPlaying());
		Driver.touch(game, game.mainMenu.music);
		assertEquals(1, game.mainMenu.music.getCurrentTileIndex());
		assertFalse(GameStartxml.MUSIC);
		assertFalse(Driver.prefs(game).getBoolean("music", true));
		assertFalse(GameStartxml.bgMusic.isPlaying());

		game = Driver.launch();
		assertFalse(GameStartxml.bgMusic.isPlaying());
		assertEquals(1, game.mainMenu.music.getCurrentTileIndex());
		Driver.touch(game, game.mainMenu.music);
		assertEquals(0, game.mainMenu.music.getCurrentTileIndex());
		assertTrue(GameStartxml.MUSIC);
		assertTrue(Driver.prefs(game).getBoolean("music", false));
		assertTrue(GameStartxml.bgMusic.isPlaying());
	}

	@Test
	public void helpButtonOpensHelpAndItsBackButtonReturnsToTheMenu() {
		GameStartxml game = Driver.launch();
		Driver.touch(game, game.mainMenu.help);
		assertSame(game.help, game.getEngine().getScene());
		Driver.touch(game, game.help.back);
		assertSame(game.mainMenu, game.getEngine().getScene());
	}

	@Test
	public void developerButtonOpensTheDeveloperPage() {
		GameStartxml game = Driver.launch();
		Driver.touch(game, game.mainMenu.jalrozaButton);
		Intent intent = started(game);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", intent.getDataString());
	}

	/**
	 * Tile 1 means signed in and 0 signed out; while signed out, the leaderboard touch starts
	 * nothing. The arcade game-over finishes this menu, so the returned GameStartxml is a new
	 * activity whose tile must still read 1.
	 */
	@Test
	public void firstStartSignsInTheButtonSignsOutAndInAndAReturnToTheMenuShowsSignedIn() {
		GameStartxml game = Driver.launch();
		Driver.frames(1);
		assertTrue(game.checkSignIn());
		assertEquals(1, game.mainMenu.SignInButton.getCurrentTileIndex());
		Driver.touch(game, game.mainMenu.SignInButton);
		assertFalse(game.checkSignIn());
		assertEquals(0, game.mainMenu.SignInButton.getCurrentTileIndex());
		assertFalse(Driver.prefs(game).getBoolean("SignIn", true));
		Driver.touch(game, game.mainMenu.leaderboardButton);
		assertNull(started(game));
		Driver.touch(game, game.mainMenu.SignInButton);
		assertTrue(game.checkSignIn());
		assertEquals(1, game.mainMenu.SignInButton.getCurrentTileIndex());

		ClassicActivity arcade = ArcadeTest.open(game, true); // leave for a mode; its game-over Main menu comes back
		ArcadeTest.board(arcade, 0, 0, 0, 1);
		ArcadeTest.burst(arcade, arcade.grid.array[0][0]);
		arcade.mainMenu1.performClick();
		game = Driver.follow(arcade, GameStartxml.class);
		Driver.framesUntil(game, game.mainMenu);
		Driver.frames(1);
		assertEquals(1, game.mainMenu.SignInButton.getCurrentTileIndex());
	}

	@Test
	public void leaderboardsOpenOnlyOnceSignedIn() {
		// Writing SignIn=false before launch makes this menu start signed out from its stored
		// preference, not only from the hook.
		RuntimeEnvironment.getApplication().getSharedPreferences("jewels", 0).edit().putBoolean("SignIn", false).commit();
		GameStartxml game = Driver.launch();
		Driver.frames(1);
		assertFalse(game.checkSignIn());
		Driver.touch(game, game.mainMenu.leaderboardButton);
		assertNull(started(game));

		Driver.touch(game, game.mainMenu.SignInButton);
		assertTrue(game.checkSignIn());
		assertEquals(1, game.mainMenu.SignInButton.getCurrentTileIndex());
		assertTrue(Driver.prefs(game).getBoolean("SignIn", false));
		Driver.touch(game, game.mainMenu.leaderboardButton);
		assertEquals("com.google.android.gms.games.SHOW_ALL_LEADERBOARDS", started(game).getAction());
	}

	@Test
	public void playOpensTheModesWhoseBackButtonReturnsToTheMenu() {
		GameStartxml game = Driver.launch();
		Driver.touch(game, game.mainMenu.playGame);
		assertSame(game.mapSelection, game.getEngine().getScene());
		Driver.touch(game, game.mapSelection.back);
		assertSame(game.mainMenu, game.getEngine().getScene());
	}

	@Test
	public void eachModeButtonFinishesTheMenuAndStartsItsMode() {
		// modes and buttons are paired by index. Each round launches a new menu because the
		// touched mode button finishes the activity.
		Class<?>[] modes = { BlitzActivity.class, QuestClassicActivity.class, ClassicActivity.class, SelectLevels.class };
		for (int i = 0; i < modes.length; i++) {
			GameStartxml game = Driver.launch();
			Driver.touch(game, game.mainMenu.playGame);
			MapSelections selection = game.mapSelection;
			Entity[] buttons = { selection.blitz, selection.endless, selection.arcade, selection.challenge };
			Driver.touch(game, buttons[i]);
			assertTrue(game.isFinishing());
			assertEquals(modes[i].getName(), started(game).getComponent().getClassName());
		}
	}

	@Test
	public void backReturnsFromHelpAndModesAndLeavesTheAppFromTheMenu() {
		// Back from help and from the mode scene only switches scenes; the third Back, made on the
		// menu itself, finishes the activity.
		GameStartxml game = Driver.launch();
		Driver.touch(game, game.mainMenu.help);
		back(game);
		assertSame(game.mainMenu, game.getEngine().getScene());
		Driver.touch(game, game.mainMenu.playGame);
		back(game);
		assertSame(game.mainMenu, game.getEngine().getScene());
		assertFalse(game.isFinishing());
		back(game);
		assertTrue(game.isFinishing());
	}
}
