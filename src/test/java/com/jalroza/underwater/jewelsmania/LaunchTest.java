/*
 * Launches the game from its launcher and checks the first scene and the stored coin total.
 */
package com.jalroza.underwater.jewelsmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherOpensTheMainMenuAndGrantsTheDailyCoins() {
		GameStartxml game = Driver.launch();
		assertSame(game.mainMenu, game.getEngine().getScene());
		// Driver.prefs reads the "jewels" preferences, so this checks the stored total rather than
		// a field.
		assertEquals(50, Driver.prefs(game).getInt("totalgoldcoins", 0));
		System.out.println("Reached scene: " + game.getEngine().getScene().getClass().getSimpleName());
	}
}
