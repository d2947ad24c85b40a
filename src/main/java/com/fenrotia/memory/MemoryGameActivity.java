/*
 * Runs a portrait tile-matching memory game on AndEngine, with an ad banner laid over the render
 * surface. The menu scene sets a difficulty, the level scene sets a board size, and ustaw_plansze
 * deals a shuffled board of face-up faces covered by touchable backs in the game scene. Tapping a
 * back parks it off-screen to show the face under it. A once-per-second poll hands each pair of
 * turned backs to sprawdz, which removes matches or puts the backs back. The flag
 * mPlayerMozeKlikac and the counter mOdwroconych are shared by the touch handlers and timers, and
 * they gate every tap.
 */
package com.fenrotia.memory;

import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.BuildableTexture;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.builder.BlackPawnTextureBuilder;
import org.anddev.andengine.opengl.texture.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class MemoryGameActivity extends BaseGameActivity {
	/**
	 * The board centring in ustaw_plansze (161 and 230 as centre points) and the win sprite's
	 * centring both assume this fixed 320x480 camera.
	 */
	private static final int CAMERA_WIDTH = 320;
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * Child indices of gameScene's three layers; later layers draw on top, so backs (LAYER_TYLY)
	 * cover the faces (LAYER_KLOCKI) below them.
	 */
	private static final int LAYER_BACKGROUND = 0;
	private static final int LAYER_KLOCKI = LAYER_BACKGROUND + 1;
	private static final int LAYER_TYLY = LAYER_KLOCKI + 1;

	protected boolean mGameRunning;
	private Scene gameScene;
	private Scene levelScene;
	private Scene menuScene;

	private Camera mCamera;

	private BuildableTexture mTexture;
	private BuildableTexture mButtonsTexture;
	private Texture mFontTexture;
	private Font mFont;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	private Texture mMenuBackgroundTexture;
	private TextureRegion mMenuBackgroundTextureRegion;

	private Texture mKlockiTexture;
	/**
	 * Count of distinct face images, loaded as 0.png to 14.png; the largest board (5x6) needs 30 /
	 * 2 = 15 pairs, so it uses every face.
	 */
	private int liczbaKlockow = 15;
	private TextureRegion[] mKlocekTextury = new TextureRegion[liczbaKlockow];
	private TextureRegion mTylTextura;
	private TextureRegion mEasyTextureRegion;
	private TextureRegion mMediumTextureRegion;
	private TextureRegion mHardTextureRegion;
	private TextureRegion mEasyUpTextureRegion;
	private TextureRegion mMediumUpTextureRegion;
	private TextureRegion mHardUpTextureRegion;
	private TextureRegion mEasy1TextureRegion;
	private TextureRegion mEasy2TextureRegion;
	private TextureRegion mEasy3TextureRegion;
	private TextureRegion mEasy2DownTextureRegion;
	private TextureRegion mEasy3DownTextureRegion;
	private TextureRegion mMedium1TextureRegion;
	private TextureRegion mMedium2TextureRegion;
	private TextureRegion mMedium3TextureRegion;
	private TextureRegion mMedium2DownTextureRegion;
	private TextureRegion mMedium3DownTextureRegion;
	private TextureRegion mHard1TextureRegion;
	private TextureRegion mHard2TextureRegion;
	private TextureRegion mHard3TextureRegion;
	private TextureRegion mHard2DownTextureRegion;
	private TextureRegion mHard3DownTextureRegion;

	private TextureRegion mWinTextureRegion;
	private TextureRegion mLoseTextureRegion;

	private Sprite easy_start;
	private Sprite medium_start;
	private Sprite hard_start;
	private Sprite easy1;
	private Sprite easy2;
	private Sprite easy3;
	private Sprite medium1;
	private Sprite medium2;
	private Sprite medium3;
	private Sprite hard1;
	private Sprite hard2;
	private Sprite hard3;
	private Sprite easy2down;
	private Sprite easy3down;
	private Sprite medium2down;
	private Sprite medium3down;
	private Sprite hard2down;
	private Sprite hard3down;
	private Sprite win;
	private Sprite lose;

	private Sound mMunchSound;
	private Sound mGameOverSound;

	/**
	 * Shared tap gate: board backs and level buttons act only while it is true; timers and sprawdz
	 * switch it back on after each pause.
	 */
	private Boolean mPlayerMozeKlikac = true;
	/**
	 * Number of backs turned in the current pair, 0 to 2; the touch guard stops it at 2, so only
	 * slots 0 and 1 of the arrays below are written.
	 */
	private int mOdwroconych = 0;
	/**
	 * Original positions of the turned backs, used by sprawdz both to find their board index and
	 * to put them back on a mismatch.
	 */
	private float mOdwroconyX[] = new float[3];
	private float mOdwroconyY[] = new float[3];
	/**
	 * These three lists are parallel and row-major: index i * PlanszaX + j holds the back sprite,
	 * face id and face sprite of row i, column j.
	 */
	ArrayList<Sprite> mTyly = new ArrayList<Sprite>();
	ArrayList<Integer> plansza = new ArrayList<Integer>();
	ArrayList<Sprite> mKlocki = new ArrayList<Sprite>();
	/**
	 * Board width and height in tiles, written by the level buttons before ustaw_plansze;
	 * StartX/StartY are the top-left pixel of tile (0,0).
	 */
	private int PlanszaX = 4;
	private int PlanszaY = 3;
	private int StartX = 1;
	private int StartY = 80;
	/**
	 * Tiles still on the board; it drops by 2 for each match, and 0 means the board is won.
	 */
	private int mZostalo = PlanszaX * PlanszaY;
	/**
	 * Difficulty chosen in the menu (1 easy, 2 medium, 3 hard); scena_levele uses it to pick which
	 * level buttons to build.
	 */
	private int mLevel = 1;

	private Random generator;
	private int ri;
	private Text mGameOverText;

	@Override
	protected void onSetContentView() {
		// The root layout fills the window; the game surface and the ad banner are both its
		// children.
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		/* Now we create the AdView */
		final AdView adView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID");

		adView.refreshDrawableState();

		// When ads are off, the banner is still added to the layout but no ad request is made.
		if (enableAds) {
			/* Make the Advertising visible. */
			adView.setVisibility(View.VISIBLE);

			/* Initiate a generic request to load it with an ad. */
			final AdRequest request = new AdRequest();
			request.addTestDevice(AdRequest.TEST_EMULATOR);
			request.addTestDevice("YOUR_TEST_DEVICE_ID");
			adView.loadAd(request);
		}

		// The engine is the surface's renderer, so drawing on this view drives the engine's
		// frames.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Starts from a copy of the surface parameters, then the width and height are overwritten
		// below so the banner spans the width at its natural height.
		final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());

		// With the flag set, the banner sits at the bottom edge with its content pushed right;
		// otherwise it keeps the default top-left placement.
		if (showInRightCorner) {
			adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adView.setHorizontalGravity(Gravity.RIGHT);
		}

		adViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;

		// The surface is added first, so the banner added after it draws over the game.
		relativeLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);
		relativeLayout.addView(adView, adViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);
	}

	protected boolean isShowInRightCorner() {
		return showInRightCorner;
	}

	protected void setShowInRightCorner(final boolean showInRightCorner) {
		this.showInRightCorner = showInRightCorner;
	}

	protected boolean showInRightCorner = true;
	protected boolean enableAds = true;

	@Override
	public Engine onLoadEngine() {
		// Shared random source that ustaw_plansze uses to choose and shuffle faces.
		generator = new Random();
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full-screen portrait engine; the ratio policy keeps the 320:480 aspect on any display,
		// and sound must be enabled for SoundFactory to load effects.
		return new Engine(new EngineOptions(true,
				ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera)
				.setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {
		// Plok.ttf is rasterised at size 16 in white into its own 512x512 texture, which must be
		// loaded along with the font.
		FontFactory.setAssetBasePath("font/");
		this.mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,
				"Plok.ttf", 16, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mTexture = new BuildableTexture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		/*
		 * TextureRegionFactory tworzy regiony tekstury ze stref umieszczanych
		 * na teksturze
		 */
		TextureRegionFactory.setAssetBasePath("gfx/");
		this.mBackgroundTexture = new Texture(512, 512, TextureOptions.DEFAULT);

		/*
		 * 0 , 0 - offset w teksturze, od lewej do prawej i od góry do dolu
		 */

		this.mBackgroundTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this, "tlo.jpg", 0,
						0);

		// The 256x256 texture holds a 4x4 grid of 64-pixel cells: the back at (0,0), then the 15
		// faces filling the other 15 cells exactly.
		this.mKlockiTexture = new Texture(256, 256, TextureOptions.DEFAULT);
		this.mTylTextura = TextureRegionFactory.createFromAsset(
				this.mKlockiTexture, this, "plytka_tyl.png", 0, 0);
		// Start after the back cell and step right by 64, wrapping to the next row past x = 192:
		// face 0 goes to (64,0), face 2 to (192,0), face 3 to (0,64), and face 14 to (192,192).
		int m = 64;
		int n = 0;
		for (int i = 0; i < liczbaKlockow; i++) {
			mKlocekTextury[i] = TextureRegionFactory.createFromAsset(
					this.mKlockiTexture, this, i + ".png", m, n);
			m += 64;
			if (m > 192) {
				m = 0;
				n += 64;
			}
		}

		this.mMenuBackgroundTexture = new Texture(1024, 512,
				TextureOptions.DEFAULT);
		this.mMenuBackgroundTextureRegion = TextureRegionFactory
				.createFromAsset(this.mMenuBackgroundTexture, this,
						"glowna.jpg", 0, 0);

		// A buildable texture packs its regions itself, so these regions get their place in the
		// texture only when build runs.
		this.mButtonsTexture = new BuildableTexture(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mEasyTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "easy_normal.png");
		this.mMediumTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "medium_normal.png");
		this.mHardTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "hard_normal.png");
		this.mEasyUpTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "easy_up.png");
		this.mMediumUpTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "medium_up.png");
		this.mHardUpTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "hard_up.png");
		this.mEasy1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "easy_level1.png");
		this.mEasy2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "easy_level2.png");
		this.mEasy3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "easy_level3.png");
		this.mEasy2DownTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "easy_level2_down.png");
		this.mEasy3DownTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "easy_level3.png");
		this.mMedium1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "medium_level1.png");
		this.mMedium2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "medium_level2.png");
		this.mMedium3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "medium_level3.png");
		this.mMedium2DownTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "medium_level2_down.png");
		this.mMedium3DownTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "medium_level3.png");
		this.mHard1TextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "hard_level1.png");
		this.mHard2TextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "hard_level2.png");
		this.mHard3TextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "hard_level3.png");
		this.mHard2DownTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "hard_level2_down.png");
		this.mHard3DownTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "hard_level3.png");
		this.mWinTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "win.png");
		this.mLoseTextureRegion = TextureRegionFactory.createFromAsset(
				this.mButtonsTexture, this, "win.png");

		// Packing must finish before the textures are loaded; a packing failure is only printed,
		// and loading carries on.
		try {
			this.mTexture.build(new BlackPawnTextureBuilder(1));
			this.mButtonsTexture.build(new BlackPawnTextureBuilder(1));
		} catch (ITextureBuilder.TextureSourcePackingException e) {
			e.printStackTrace();
		}

		// Uploads every texture so sprites that use their regions can draw.
		this.mEngine.getTextureManager().loadTextures(
				new Texture[] { this.mBackgroundTexture,
						this.mMenuBackgroundTexture, this.mButtonsTexture,
						this.mKlockiTexture, this.mTexture });

		// Both effects load from mfx/; an IOException is logged and the sound fields keep whatever
		// value they had.
		try {
			SoundFactory.setAssetBasePath("mfx/");
			this.mGameOverSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "game_over.ogg");
			this.mMunchSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "munch.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	@Override
	public Scene onLoadScene() {
		// Logs the frame rate on every engine update.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Three layers, matching the LAYER_ indices: background, faces and backs.
		this.gameScene = new Scene(3);
		this.gameScene.setBackgroundEnabled(false);
		this.gameScene.getChild(LAYER_BACKGROUND).attachChild( /*
																 * Utworzenie i
																 * Zwrocenie
																 * obiektu sprite
																 */
		new Sprite(0, 0, this.mBackgroundTextureRegion));
		// Polls once a second, repeating, for a completed pair; the match check itself is then run
		// by the one-shot timer below.
		this.gameScene
				.registerUpdateHandler(new TimerHandler(1.0f, true,
						new ITimerCallback() {
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {

								// Fires only while the game runs, two backs are turned, and taps
								// are still enabled; that last check stops a second poll from
								// queuing a second check for the same pair.
								if (mGameRunning == true
										&& mOdwroconych == 2
										&& mPlayerMozeKlikac == true) {
									// Blocks further taps until sprawdz finishes and sets the flag
									// again.
									mPlayerMozeKlikac = false;
									gameScene
											.registerUpdateHandler(new TimerHandler(
													0.1f,
													new ITimerCallback() {
														@Override
														public void onTimePassed(
																final TimerHandler pTimerHandler) {
															// Removing itself makes this 0.1 s timer fire once.
															gameScene
																	.unregisterUpdateHandler(pTimerHandler);
															sprawdz();
															// sprawdz already resets this count; doing it again
															// here keeps the count at 0 after the check.
															mOdwroconych = 0;
														}
													}));
								}
							}
						}));

		/* obsluga dotyku */
		this.gameScene.setTouchAreaBindingEnabled(true);

		/* handler opuznienia przed startem gry */
		this.gameScene
				.registerUpdateHandler(new TimerHandler(3f,
						new ITimerCallback() {
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								// One-shot: after 3 s the game scene's running flag is set once
								// and the timer removes itself.
								gameScene.unregisterUpdateHandler(pTimerHandler);
								mGameRunning = true;
							}
						}));

		// Centred on the 320x480 camera by its own size; the starting coordinates are overwritten
		// at once.
		this.win = new Sprite(0, 100, this.mWinTextureRegion);
		this.win.setPosition((CAMERA_WIDTH - this.win.getWidth()) * 0.5f,
				(CAMERA_HEIGHT - this.win.getHeight()) * 0.5f);
		// When attached, the win sprite grows from 0.1 to full scale and spins 720 degrees, both
		// over 2 s.
		this.win.registerEntityModifier(new ScaleModifier(2, 0.1f, 1f));
		this.win.registerEntityModifier(new RotationModifier(2, 0, 720));
		this.lose = new Sprite(0, 100, this.mLoseTextureRegion);

		// Level selection reuses the board background as its first child; the level buttons are
		// attached to it later by the levele_ methods.
		this.levelScene = new Scene(2);
		this.levelScene.setBackgroundEnabled(false);
		this.levelScene.getChild(LAYER_BACKGROUND).attachChild( /*
																 * Utworzenie i
																 * Zwrocenie
																 * obiektu sprite
																 */
		new Sprite(0, 0, this.mBackgroundTextureRegion));

		// The menu scene draws the main background first, then the three difficulty buttons on top
		// of it.
		this.menuScene = new Scene(1);
		this.menuScene.setBackgroundEnabled(false);
		this.menuScene.attachChild(new Sprite(0, 0,
				this.mMenuBackgroundTextureRegion));

		// Each difficulty button only records mLevel and opens level selection; the board size is
		// chosen there.
		this.easy_start = new Sprite(110, 250, this.mEasyTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				mLevel = 1;
				scena_levele();
				return true;
			}
		};
		this.menuScene.attachChild(this.easy_start);
		this.menuScene.registerTouchArea(this.easy_start);

		this.medium_start = new Sprite(80, 300, this.mMediumTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				mLevel = 2;
				scena_levele();
				return true;
			}
		};
		this.menuScene.attachChild(this.medium_start);
		this.menuScene.registerTouchArea(this.medium_start);

		this.hard_start = new Sprite(60, 350, this.mHardTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				mLevel = 3;
				scena_levele();
				return true;
			}
		};
		this.menuScene.attachChild(this.hard_start);
		this.menuScene.registerTouchArea(this.hard_start);

		this.menuScene.setTouchAreaBindingEnabled(true);

		// The menu is the first scene shown.
		return this.menuScene;
	}

	/**
	 * Turns the two stored back positions into board indices, compares the face ids at those
	 * indices, then removes both tiles or returns the backs, and finally re-enables taps.
	 */
	public void sprawdz() {
		float nr1 = 0;
		float nr2 = 0;
		float nr1Y = 0;
		float nr1X = 0;
		float nr2X = 0;
		float nr2Y = 0;

		// Converts a pixel position to 1-based column and row; with a 4x3 board (StartX 33, StartY
		// 134), a back at (161,198) gives column (161-33)/64+1 = 3 and row (198-134)/64+1 = 2, so
		// index (2-1)*4+3 = 7.
		nr1X = ((mOdwroconyX[0] - StartX) / 64) + 1;
		nr1Y = ((mOdwroconyY[0] - StartY) / 64) + 1;

		nr1 = ((nr1Y - 1) * PlanszaX) + nr1X;
		nr2X = ((mOdwroconyX[1] - StartX) / 64) + 1;
		nr2Y = ((mOdwroconyY[1] - StartY) / 64) + 1;
		nr2 = ((nr2Y - 1) * PlanszaX) + nr2X;

		// Moves to 0-based list indices: the example above becomes 6, which equals row 1 * 4 +
		// column 2.
		nr1 = nr1 - 1;
		nr2 = nr2 - 1;

		// A pair matches when both cells hold the same face id in plansza.
		if ((int) plansza.get((int) nr1) == (int) plansza.get((int) nr2)) {
			// HERE goes CODE if same

			this.mMunchSound.play();
			final Sprite sp1 = mKlocki.get((int) nr1);
			final Sprite sp2 = mKlocki.get((int) nr2);

			final Sprite ok1 = mTyly.get((int) nr1);
			final Sprite ok2 = mTyly.get((int) nr2);

			// Detaching and unregistering are deferred to the update thread so the scene graph
			// changes between update passes rather than while it is being walked.
			this.runOnUpdateThread(new Runnable() {
				public void run() {
					gameScene.getChild(LAYER_KLOCKI).detachChild(sp1);
					gameScene.getChild(LAYER_KLOCKI).detachChild(sp2);
					gameScene.unregisterTouchArea(ok1);
					gameScene.unregisterTouchArea(ok2);
					gameScene.getChild(LAYER_TYLY).detachChild(ok1);
					gameScene.getChild(LAYER_TYLY).detachChild(ok2);
				}
			});
			// The count drops now, even though the sprites are detached later on the update
			// thread.
			mZostalo -= 2;

			// The last pair: show the win animation, stop the game and block taps; after 3 s the
			// win sprite is removed and level selection opens again.
			if (mZostalo == 0) {
				mEngine.getScene().getChild(LAYER_TYLY).attachChild(this.win);

				mGameRunning = false;
				mPlayerMozeKlikac = false;

				gameScene.registerUpdateHandler(new TimerHandler(3,
						new ITimerCallback() {
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								gameScene.unregisterUpdateHandler(pTimerHandler);
								gameScene.getChild(LAYER_TYLY).detachChild(
										win);
								// The grow and spin ran out at this win, so the next win gets them anew.
								win.registerEntityModifier(new ScaleModifier(2, 0.1f, 1f));
								win.registerEntityModifier(new RotationModifier(2, 0, 720));
								scena_levele();
							}
						}));

			}
		} else {
			// On a mismatch, both backs return from their parked spot at (-64,0) to their stored
			// places, covering the faces again.
			mTyly.get((int) nr1).setPosition(mOdwroconyX[0], mOdwroconyY[0]);
			mTyly.get((int) nr2).setPosition(mOdwroconyX[1], mOdwroconyY[1]);
		}
		// The pair is consumed either way, so counting restarts and taps are allowed again.
		mOdwroconych = 0;
		mPlayerMozeKlikac = true;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back on the board removes every back and face from its layer, drops the backs' touch
		// areas, and returns to level selection.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& this.mEngine.getScene() == this.gameScene) {
			this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// Parks each back, drops its touch area and detaches it; the faces are then
					// parked and detached, leaving an empty board for the next ustaw_plansze.
					for (int i = 0; i < mTyly.size(); i++) {
						mTyly.get(i).setPosition(-64, 0);
						gameScene.unregisterTouchArea(mTyly.get(i));
						gameScene.getChild(LAYER_TYLY).detachChild(
								mTyly.get(i));
					}
					for (int i = 0; i < mKlocki.size(); i++) {
						mKlocki.get(i).setPosition(-64, 0);
						gameScene.getChild(LAYER_KLOCKI).detachChild(
								mKlocki.get(i));
					}
				}
			});
			scena_levele();
			return true;
		} else if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& this.mEngine.getScene() == this.levelScene) {
			usun_levele();
			this.mEngine.setScene(menuScene);
			return true;
		} else {
			// Any other key, or Back on the menu, gets the activity's default handling.
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	/**
	 * Deals a new board for the current PlanszaX x PlanszaY. It removes the level buttons, picks
	 * random face pairs, shuffles them into plansza, and builds the face and back sprites in
	 * row-major order. Taps stay blocked until a 0.5 s timer. PlanszaX * PlanszaY must be even and
	 * at most 2 * liczbaKlockow.
	 */
	private void ustaw_plansze() {
		usun_levele();

		ArrayList<Integer> klocki = new ArrayList<Integer>();
		ArrayList<Integer> pool = new ArrayList<Integer>();

		mZostalo = PlanszaX * PlanszaY;
		/* czyszczenie planszy */
		mTyly.clear();
		plansza.clear();
		mKlocki.clear();
		mOdwroconych = 0;

		// Centres the board on x = 161 and y = 230: a 4x3 board gets StartX = 161 - 128 = 33 and
		// StartY = 230 - 96 = 134.
		StartX = 161 - PlanszaX * 32;
		StartY = 230 - PlanszaY * 32;
		mPlayerMozeKlikac = false;

		// Pool of face ids still free to be picked, so no face appears in more than one pair.
		for (int i = 0; i < liczbaKlockow; i++) {
			klocki.add(i);
		}
		// Draws (X*Y)/2 distinct faces without replacement and adds each one twice; a 4x3 board
		// picks 6 faces and builds a pool of 12.
		for (int i = 0; i < (PlanszaX * PlanszaY) / 2; i++) {
			int r = generator.nextInt(klocki.size());
			pool.add(klocki.get(r));
			pool.add(klocki.get(r));
			klocki.remove(r);
		}
		// Empties the pool in random order into plansza, which gives the shuffled layout.
		for (int i = 0; i < PlanszaX * PlanszaY; i++) {
			int r = generator.nextInt(pool.size());
			plansza.add(pool.get(r));
			pool.remove(r);
		}

		mZostalo = PlanszaX * PlanszaY;

		int kk = 0;

		// Builds the face sprites in row-major order, so kk walks plansza in the same order that
		// sprawdz's index formula assumes.
		for (int i = 0; i < PlanszaY; i++)
			for (int j = 0; j < PlanszaX; j++) {
				Sprite nowy = new Sprite(StartX + j * 64, StartY + i * 64,
						mKlocekTextury[plansza.get(kk++)]) {
					@Override
					protected void applyRotation(final GL10 pGL) {
						final float rotation = this.mRotation;

						if (rotation != 0) {
							final float rotationCenterX = this.mRotationCenterX;
							final float rotationCenterY = this.mRotationCenterY;

							pGL.glTranslatef(rotationCenterX, rotationCenterY,
									0);
							pGL.glRotatef(rotation, 0, 1, 0);
							pGL
									.glTranslatef(-rotationCenterX,
											-rotationCenterY, 0);
						}
					}

					@Override
					protected void drawVertices(GL10 pGL, final Camera pCamera) {
						super.drawVertices(pGL, pCamera);

						GLHelper.enableCulling(pGL);
					}
				};
				this.mKlocki.add(nowy);
				this.gameScene.getChild(LAYER_KLOCKI).attachChild(
						this.mKlocki.get(this.mKlocki.size() - 1));
			}
		kk = 0;
		for (int i = 0; i < PlanszaY; i++)
			for (int j = 0; j < PlanszaX; j++) {
				// The backs go on the same grid positions, above the faces, and each is also a
				// touch area.
				Sprite nowy = new Sprite(StartX + j * 64, StartY + i * 64,
						this.mTylTextura) {
					@Override
					public boolean onAreaTouched(
							final TouchEvent pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						// A tap counts only when taps are enabled, fewer than two backs are
						// turned, and this back is not already parked at x = -64.
						if (mPlayerMozeKlikac == true && mOdwroconych < 2
								&& getX() != -64) {

							mOdwroconyX[mOdwroconych] = getX();
							mOdwroconyY[mOdwroconych] = getY();
							mOdwroconych++;
							// Moving the back off-screen shows the face under it; sprawdz later
							// uses the stored position to find it or restore it.
							this.setPosition(-64, 0);
						}
						// Always consumes the touch, even when the tap is ignored.
						return true;
					}

					@Override
					protected void applyRotation(final GL10 pGL) {
						final float rotation = this.mRotation;

						if (rotation != 0) {
							final float rotationCenterX = this.mRotationCenterX;
							final float rotationCenterY = this.mRotationCenterY;

							pGL.glTranslatef(rotationCenterX, rotationCenterY,
									0);
							pGL.glRotatef(rotation, 0, 1, 0);
							pGL
									.glTranslatef(-rotationCenterX,
											-rotationCenterY, 0);
						}
					}

					@Override
					protected void drawVertices(GL10 pGL, final Camera pCamera) {
						super.drawVertices(pGL, pCamera);

						GLHelper.enableCulling(pGL);
					}
				};
				this.mTyly.add(nowy);
				this.gameScene.getChild(LAYER_TYLY).attachChild(
						this.mTyly.get(this.mTyly.size() - 1));
				this.gameScene
						.registerTouchArea(this.mTyly.get(this.mTyly.size() - 1));
			}

		/* handler opuznienia */
		this.gameScene
				.registerUpdateHandler(new TimerHandler(0.5f,
						new ITimerCallback() {
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								gameScene.unregisterUpdateHandler(pTimerHandler);
								mPlayerMozeKlikac = true;
								mGameRunning = true;
							}
						}));

	}

	/**
	 * Builds fresh easy-level buttons (2x3, 2x4 and 4x3 boards) on level selection; each button
	 * deals its board and switches to the game scene.
	 */
	private void levele_easy() {
		mPlayerMozeKlikac = false;
		this.easy1 = new Sprite(110, 100, this.mEasy1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Button taps are ignored until the 0.5 s timer below sets the flag again.
				if (mPlayerMozeKlikac == true) {
					PlanszaX = 2;
					PlanszaY = 3;
					ustaw_plansze();
					mEngine.setScene(gameScene);
				}
				return true;
			}
		};
		this.levelScene.attachChild(this.easy1);
		this.levelScene.registerTouchArea(this.easy1);

		this.easy2 = new Sprite(110, 200, this.mEasy2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (mPlayerMozeKlikac == true) {
					PlanszaX = 2;
					PlanszaY = 4;
					ustaw_plansze();
					mEngine.setScene(gameScene);
				}
				return true;
			}
		};
		this.levelScene.attachChild(this.easy2);
		this.levelScene.registerTouchArea(this.easy2);

		this.easy3 = new Sprite(110, 300, this.mEasy3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (mPlayerMozeKlikac == true) {
					PlanszaX = 4;
					PlanszaY = 3;
					ustaw_plansze();
					mEngine.setScene(gameScene);
				}
				return true;
			}
		};
		this.levelScene.attachChild(this.easy3);
		this.levelScene.registerTouchArea(this.easy3);

		/* handler opuznienia */
		this.levelScene.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						levelScene.unregisterUpdateHandler(pTimerHandler);
						mPlayerMozeKlikac = true;
					}
				}));

	}

	/**
	 * Builds medium-level buttons for 4x3, 4x4 and 5x4 boards, with the same tap gating as the
	 * easy screen.
	 */
	private void levele_medium() {
		mPlayerMozeKlikac = false;
		this.medium1 = new Sprite(110, 100, this.mMedium1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (mPlayerMozeKlikac == true) {
					PlanszaX = 4;
					PlanszaY = 3;
					ustaw_plansze();
					mEngine.setScene(gameScene);
				}
				return true;
			}
		};
		this.levelScene.attachChild(this.medium1);
		this.levelScene.registerTouchArea(this.medium1);

		this.medium2 = new Sprite(110, 200, this.mMedium2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (mPlayerMozeKlikac == true) {
					PlanszaX = 4;
					PlanszaY = 4;
					ustaw_plansze();
					mEngine.setScene(gameScene);
				}
				return true;
			}
		};
		this.levelScene.attachChild(this.medium2);
		this.levelScene.registerTouchArea(this.medium2);

		this.medium3 = new Sprite(110, 300, this.mMedium3TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (mPlayerMozeKlikac == true) {
					PlanszaX = 5;
					PlanszaY = 4;
					ustaw_plansze();
					mEngine.setScene(gameScene);
				}
				return true;
			}
		};
		this.levelScene.attachChild(this.medium3);
		this.levelScene.registerTouchArea(this.medium3);

		/* handler opuznienia */
		this.levelScene.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						levelScene.unregisterUpdateHandler(pTimerHandler);
						mPlayerMozeKlikac = true;
					}
				}));

	}

	/**
	 * Builds hard-level buttons for 5x4 and 5x6 boards; the 5x6 board uses all 15 faces.
	 */
	private void levele_hard() {
		mPlayerMozeKlikac = false;
		this.hard1 = new Sprite(110, 100, this.mHard1TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (mPlayerMozeKlikac == true) {
					PlanszaX = 5;
					PlanszaY = 4;
					ustaw_plansze();
					mEngine.setScene(gameScene);
				}
				return true;
			}
		};
		this.levelScene.attachChild(this.hard1);
		this.levelScene.registerTouchArea(this.hard1);

		this.hard2 = new Sprite(110, 200, this.mHard2TextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (mPlayerMozeKlikac == true) {
					PlanszaX = 5;
					PlanszaY = 6;
					ustaw_plansze();
					mEngine.setScene(gameScene);
				}
				return true;
			}
		};
		this.levelScene.attachChild(this.hard2);
		this.levelScene.registerTouchArea(this.hard2);

		/* handler opuznienia */
		this.levelScene.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						levelScene.unregisterUpdateHandler(pTimerHandler);
						mPlayerMozeKlikac = true;
					}
				}));

	}

	/**
	 * Detaches every level button and drops its touch area on the update thread, so it runs after
	 * the current update pass rather than immediately.
	 */
	private void usun_levele() {
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				levelScene.detachChild(easy1);
				levelScene.unregisterTouchArea(easy1);
				levelScene.detachChild(easy2);
				levelScene.unregisterTouchArea(easy2);
				levelScene.detachChild(easy3);
				levelScene.unregisterTouchArea(easy3);
				levelScene.detachChild(medium1);
				levelScene.unregisterTouchArea(medium1);
				levelScene.detachChild(medium2);
				levelScene.unregisterTouchArea(medium2);
				levelScene.detachChild(medium3);
				levelScene.unregisterTouchArea(medium3);
				levelScene.detachChild(hard1);
				levelScene.unregisterTouchArea(hard1);
				levelScene.detachChild(hard2);
				levelScene.unregisterTouchArea(hard2);
				levelScene.detachChild(hard3);
				levelScene.unregisterTouchArea(hard3);
			}
		});
	}

	/**
	 * Builds the buttons for the current mLevel, then shows level selection; a value other than 1
	 * to 3 shows it with no buttons.
	 */
	private void scena_levele() {
		if (mLevel == 1) {
			levele_easy();
		}
		if (mLevel == 2) {
			levele_medium();
		}
		if (mLevel == 3) {
			levele_hard();
		}
		mEngine.setScene(levelScene);
	}

	/**
	 * Plays the game-over sound, attaches mGameOverText to the top layer of the current scene, and
	 * stops the running flag.
	 */
	private void onGameOver() {
		this.mGameOverSound.play();
		mEngine.getScene().getChild(LAYER_TYLY).attachChild(this.mGameOverText);
		this.mGameRunning = false;
	}
}
