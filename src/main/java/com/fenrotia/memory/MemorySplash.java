/*
 * Splash screen for the memory package, set up the same way as the one in MemoryAnimals: portrait,
 * gfx/splash.jpg, duration 3 and scale from 1. The base class then starts this package's
 * MemoryGameActivity.
 */
package com.fenrotia.memory;

import android.app.Activity;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

/**
 * Splash activity
 *
 */
public class MemorySplash extends BaseSplashActivity {
	
	// Properties
	private static final int SPLASH_DURATION = 3;
	private static final float SPLASH_SCALE_FROM = 1.0f;
	
	/* Methods */
	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.PORTRAIT;
	}

	@Override
	protected ITextureSource onGetSplashTextureSource() {
		// The path is relative to the app's assets folder, and the asset is read through this
		// activity as the context.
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
		// MemoryGameActivity resolves in com.fenrotia.memory, so each splash starts the game activity
		// from its own package.
		return MemoryGameActivity.class;
	}
}
