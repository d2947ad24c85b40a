/*
 * Splash screen for the MemoryAnimals package. It gives the AndEngine base splash activity a
 * portrait orientation, the gfx/splash.jpg asset, a duration of 3 and a starting scale of 1. The
 * base class then starts MemoryGameActivity from this same package.
 */
package com.fenrotia.MemoryAnimals;

import android.app.Activity;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class MemorySplash extends BaseSplashActivity {
	/**
	 * Declared as an int but returned through the float getSplashDuration, so it widens to 3.0f
	 * without loss.
	 */
	private static final int SPLASH_DURATION = 3;

	private static final float SPLASH_SCALE_FROM = 1.0f;
	
	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.PORTRAIT;
	}

	@Override
	protected ITextureSource onGetSplashTextureSource() {
		return new AssetTextureSource(this, "gfx/splash.jpg");
	}

	@Override
	protected float getSplashDuration() {
		return SPLASH_DURATION;
	}

	@Override
	protected float getSplashScaleFrom() {
		return SPLASH_SCALE_FROM;
	}

	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		// MemoryGameActivity here resolves in com.fenrotia.MemoryAnimals, not in com.fenrotia.memory.
		return MemoryGameActivity.class;
	}
}
