// Stand-in for AndEngine GLES1 (not on Maven Central): the engine without a renderer. About 60
// updates a second run on Android's main looper, timed by SystemClock.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements Runnable, View.OnTouchListener {
	private static final long UPDATE_INTERVAL_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMilliseconds;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMilliseconds = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this);
	}

	/** One update: queued runnables, the engine's update handlers, then the scene. */
	@Override
	public void run() {
		// Ticks are posted on Android's main looper, so updates happen only as that looper runs or
		// is idled; AndEngine runs them on its own update thread.
		this.mHandler.postDelayed(this, UPDATE_INTERVAL_MILLISECONDS);
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMilliseconds) / 1000f;
		this.mLastTickMilliseconds = now;

		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}
	}

	/** Maps the view's pixels to camera coordinates and hands the touch to the current scene. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final Camera camera = this.mEngineOptions.getCamera();
		final float x = camera.getMinX() + pMotionEvent.getX() * camera.getWidth() / pView.getWidth();
		final float y = camera.getMinY() + pMotionEvent.getY() * camera.getHeight() / pView.getHeight();
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(new TouchEvent(x, y));
		}
		// Always returns true, even when the engine is stopped, whereas AndEngine's Engine returns
		// false and passes nothing on while it is not running.
		return true;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}
}
