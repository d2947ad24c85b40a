/*
 * Gives the game tests their player actions on a Robolectric-built activity. Time passes only when
 * idle advances the main looper, where the engine's ticks and timers run. A tap is a MotionEvent
 * sent to the RenderSurfaceView, with camera points scaled to its pixels. Private game state is
 * read by reflection, so awaitCheck and munches fit only activities that declare mOdwroconych and
 * mMunchSound.
 */
package com.fenrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.shadows.ShadowSoundPool;

/** Drives the games as a player would: time on the main looper, taps on the surface, the Back key. */
public final class TestSupport {
	/**
	 * Never instantiated; every member is static.
	 */
	private TestSupport() {
	}

	public static void idle(final double pSeconds) {
		// Rounded to whole milliseconds, so 0.05 s is 50 ms; every task due on the main looper in
		// that span runs, the engine's 16 ms ticks included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	/** Taps the render surface where the camera shows the point (pX, pY). */
	public static void tap(final BaseGameActivity pActivity, final float pX, final float pY) {
		final View view = find(pActivity.getWindow().getDecorView(), RenderSurfaceView.class);
		final Camera camera = pActivity.getEngine().getEngineOptions().getCamera();
		// Down time and event time are both now, and only ACTION_DOWN is sent, never ACTION_UP.
		final long now = SystemClock.uptimeMillis();
		// Camera point to view pixel: a 480 wide camera on a 960 pixel view sends x = 240 as 480.
		// The camera's minX and minY are not subtracted here, though Engine.onTouch adds them
		// back.
		final MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				pX * view.getWidth() / camera.getWidth(), pY * view.getHeight() / camera.getHeight(), 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool once dispatched.
		event.recycle();
	}

	/** Taps the middle of where the sprite stands now. */
	public static void tap(final BaseGameActivity pActivity, final Sprite pSprite) {
		// getX and getY give the top left corner, so half the size is added to hit the middle.
		tap(pActivity, pSprite.getX() + pSprite.getWidth() / 2, pSprite.getY() + pSprite.getHeight() / 2);
	}

	public static void pressBack(final Activity pActivity) {
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A short idle lets whatever the key posts on the main looper run before the test checks.
		idle(0.05);
	}

	/** Lets the game's once-a-second poll check the two shown backs; returns how long that took. */
	public static double awaitCheck(final BaseGameActivity pActivity) {
		double seconds = 0;
		// Polls every 0.02 s until mOdwroconych reads 0, giving up after 3 s; 50 polls return
		// about 1.0.
		while (TestSupport.<Integer>field(pActivity, "mOdwroconych") != 0 && seconds < 3) {
			idle(0.02);
			seconds += 0.02;
		}
		// One more step after the field reads 0, so work queued just after the reset also runs; it
		// is not counted in the result.
		idle(0.02);
		return seconds;
	}

	/** How many times the game's munch sound has played in its engine's sound pool. */
	public static long munches(final BaseGameActivity pActivity) {
		// The SoundPool id kept in the game's private mMunchSound.
		final int munch = TestSupport.<Integer>field(TestSupport.<Object>field(pActivity, "mMunchSound"), "mSoundID");
		// Robolectric's ShadowSoundPool records every play in playedSounds, so the count runs from
		// the moment the activity was built.
		final List<ShadowSoundPool.Playback> played = field(shadowOf(pActivity.getSoundManager().getSoundPool()), "playedSounds");
		return played.stream().filter(playback -> playback.soundId == munch).count();
	}

	/** Reads a field the game keeps to itself. */
	@SuppressWarnings("unchecked")
	public static <T> T field(final Object pObject, final String pName) {
		try {
			// getDeclaredField looks only in the object's own class, so a field declared in a
			// superclass is not found.
			final Field field = pObject.getClass().getDeclaredField(pName);
			field.setAccessible(true);
			return (T) field.get(pObject);
		} catch (final ReflectiveOperationException e) {
			// A missing or unreadable field fails the test.
			throw new AssertionError(e);
		}
	}

	/**
	 * Depth-first from pRoot, pRoot itself included; returns the first view of pType, or null if
	 * there is none.
	 */
	public static <T extends View> T find(final View pRoot, final Class<T> pType) {
		if (pType.isInstance(pRoot)) {
			return pType.cast(pRoot);
		}
		if (pRoot instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pRoot).getChildCount(); i++) {
				final T found = find(((ViewGroup) pRoot).getChildAt(i), pType);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The content view holds the surface and the banner, asked for with the test devices, at the bottom on the right. */
	public static void assertAdBanner(final Activity pActivity) {
		final AdView adView = find(pActivity.getWindow().getDecorView(), AdView.class);
		// Assumes the banner's parent is a RelativeLayout whose first child is the surface.
		final RelativeLayout layout = (RelativeLayout) adView.getParent();
		assertTrue(layout.getChildAt(0) instanceof RenderSurfaceView);
		// The test devices must be exactly these two, in this order.
		assertEquals(Arrays.asList(AdRequest.TEST_EMULATOR, "YOUR_TEST_DEVICE_ID"), Arrays.asList(adView.getLastRequest().getTestDevices().toArray()));
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) adView.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// The banner's bottom edge must meet the layout's bottom.
		assertEquals(layout.getHeight(), adView.getBottom());
		// Masks off the vertical gravity bits so that only the horizontal part is compared.
		assertEquals(Gravity.RIGHT, adView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
	}
}
