/*
 * Asks the package manager for every launcher entry in the app's own package, builds each as a
 * splash, and checks that it starts its game between 2.9 s and 3.1 s and then finishes. The intent
 * the splash started is used to build the game activity. The game's private menuScene must be the
 * engine's scene, with each button sprite named in MENU_BUTTONS attached to it. One line is
 * printed per launcher.
 */
package com.fenrotia;

import static com.fenrotia.TestSupport.field;
import static com.fenrotia.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Map;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: each launcher entry of the manifest opens its splash, which after 3 seconds opens its
 * game activity on the menu scene.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Maps each game activity class to the private sprite fields that must sit on its menu; a game
	 * not listed here gives null and makes the loop throw.
	 */
	private static final Map<String, String[]> MENU_BUTTONS = Map.of(
			"com.fenrotia.MemoryAnimals.MemoryGameActivity", new String[] { "start" },
			"com.fenrotia.memory.MemoryGameActivity", new String[] { "easy_start", "medium_start", "hard_start" });

	@Test
	public void eachLauncherSplashOpensItsGameOnItsMenu() throws Exception {
		final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		// Limited to this package, so only the app's own launcher entries count.
		final List<ResolveInfo> launchers = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
		// Exactly two launcher entries, one for each game in MENU_BUTTONS.
		assertEquals(2, launchers.size());

		for (final ResolveInfo launcher : launchers) {
			final Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
			// Nothing may be started before 3 s have passed.
			idle(2.9);
			assertNull(shadowOf(splash).getNextStartedActivity());
			idle(0.2);
			final Intent next = shadowOf(splash).getNextStartedActivity();
			assertTrue(splash.isFinishing());

			final String gameName = next.getComponent().getClassName();
			// Built with the splash's own intent, so whatever the splash put in it reaches the
			// game.
			final BaseGameActivity game = Robolectric.buildActivity(Class.forName(gameName).asSubclass(BaseGameActivity.class), next).setup().get();
			final Scene menuScene = field(game, "menuScene");
			assertSame(menuScene, game.getEngine().getScene());
			for (final String button : MENU_BUTTONS.get(gameName)) {
				assertSame(menuScene, TestSupport.<Sprite>field(game, button).getParent());
			}
			System.out.println(launcher.loadLabel(packageManager) + ": " + launcher.activityInfo.name + " -> " + gameName
					+ ", on its menu with " + String.join(", ", MENU_BUTTONS.get(gameName)));
		}
	}
}
