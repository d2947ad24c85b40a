/*
 * Runs a pair-matching card game on AndEngine inside a layout that stacks an ad banner over the GL
 * surface. onLoadResources loads face images with ids 0–5 and 10–15, where a face and the id 10
 * above it form a pair; onLoadScene builds a menu scene and a three-layer game scene. A start or
 * level touch calls ustaw_plansze, which deals a shuffled board of face sprites covered by back
 * sprites. Touching a back stores its position in mOdwroconyX/Y and moves it aside; once
 * mOdwroconych reaches 2 a polling timer closes input and calls sprawdz, which removes a matched
 * pair or restores both backs. mPlayerMozeKlikac gates the card and level touch handlers, and
 * mZostalo counts cards left.
 */
package com.fenrotia.MemoryAnimals;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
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
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Fields without private are read and written directly by the level buttons, card sprites and
 * timer callbacks in this package.
 */
public class MemoryGameActivity extends BaseGameActivity {


	// --------------------------------------------
    // mOdwroconych = ilość odwroconych klocków
	// -----------------------------------------
	
	    // ===========================================================
	    // Konstansty
	    // ===========================================================

	    private static final int CAMERA_WIDTH = 480;
	    /**
	     * The 480 × 800 portrait camera is the coordinate space for every sprite position below.
	     */
	    private static final int CAMERA_HEIGHT = 800;

	    /**
	     * Indices of the game scene's three child layers; later layers draw over earlier ones, so
	     * backs on LAYER_TYLY cover the faces on LAYER_KLOCKI in the same cell.
	     */
	    private static final int LAYER_BACKGROUND = 0;
	    private static final int LAYER_KLOCKI = LAYER_BACKGROUND + 1;
	    private static final int LAYER_TYLY = LAYER_KLOCKI + 1;


	    // ===========================================================
	    // Pola
	    // ===========================================================

	    private Camera mCamera;

	    /**
	     * Lets the 1 s poll act; set by the start-up and deal timers and cleared when a board is
	     * finished.
	     */
	    protected boolean mGameRunning;

	    private BuildableTexture mTexture;
	    private Texture mKlockiTexture;
	    private Texture mFontTexture;

	    private Texture mBackgroundTexture;
	     private TextureRegion mBackgroundTextureRegion;
	
	     private BuildableTexture mButtonsTexture;

	    private TextureRegion mTylTextura;
	    private Font mFont;
	    private Sound mMunchSound;
	    private Sound mGameOverSound;

	    private Text mGameOverText;

	    /**
	     * Number of face images, 6 pairs; onLoadResources and ustaw_plansze map index i to a face
	     * id with the same rule, so both depend on this value.
	     */
	    private int liczbaKlockow =12;
	    /**
	     * Indexed by face id rather than load order; ids reach 15, inside the 20 slots.
	     */
	    private TextureRegion mKlocekTextury[] = new TextureRegion[20];
	    
	    /**
	     * Input gate checked by the card and level touch handlers; ustaw_plansze closes it during
	     * setup and the poll closes it while a pair is judged.
	     */
	    Boolean mPlayerMozeKlikac = true;
	    /**
	     * Backs turned in the current try, 0 to 2; it also serves as the next write index into
	     * mOdwroconyX/Y.
	     */
	    int mOdwroconych = 0;
	    
	    /**
	     * Positions the turned backs had before being moved aside; only slots 0 and 1 are written
	     * because touches stop at a count of 2.
	     */
	    float mOdwroconyX[] = new float[3];
	    float mOdwroconyY[] = new float[3];
	    
	    
	    /**
	     * mTyly, plansza and mKlocki share one index per cell in row-major order, index = row ·
	     * PlanszaX + column, which sprawdz relies on.
	     */
	    ArrayList<Sprite> mTyly = new ArrayList<Sprite>();
	    ArrayList<Integer> plansza = new ArrayList<Integer>();
	    ArrayList<Sprite> mKlocki = new ArrayList<Sprite>();

	   
	    /**
	     * Board size in cells and the top-left cell position; ustaw_plansze recomputes StartX and
	     * StartY from the size.
	     */
	    int PlanszaX = 3, PlanszaY =4,
    				StartX = 1, StartY = 80;
    				
	    /**
	     * Cards still on the board; starts at 3 × 4 = 12, is reset by ustaw_plansze and drops by 2
	     * for each matched pair in sprawdz.
	     */
	    private int mZostalo = (PlanszaX * PlanszaY);
		private Texture mMenuBackgroundTexture;
		private TextureRegion mMenuBackgroundTextureRegion;
		
		private TiledTextureRegion mStart;
		Scene gameScene;
		Scene levelScene;
		Sprite mLevelSprite1, mLevelSprite2, mLevelSprite3, mLevelSprite4, mLevelSprite5,
				mLevelSprite6, mLevelSprite7, mLevelSprite8, mLevelSprite9;
		private Scene menuScene;
		private int mLevel = 1;
		private Random generator;
		private AnimatedSprite start;
		private int ri;
	    // ===========================================================

	// ===========================================================

	// Methods for/from SuperClass/Interfaces

	    protected boolean showInRightCorner = true;
	    protected boolean enableAds = true;
	    
	    /**
	     * Builds the view tree by hand: the GL surface centred in a RelativeLayout, with the ad
	     * banner added second so it is drawn above the surface.
	     */
	    @Override

	    protected void onSetContentView() {

	        final RelativeLayout relativeLayout = new RelativeLayout(this);

	        final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

	        final AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

	        adView.refreshDrawableState();

	        // An ad is requested only when enableAds is set; the emulator and one listed device
	        // are registered to receive test ads.
	        if (enableAds) {
	            adView.setVisibility(View.VISIBLE);
	            final AdRequest request = new AdRequest();
	            request.addTestDevice(AdRequest.TEST_EMULATOR);
	            request.addTestDevice("YOUR_TEST_DEVICE_ID"); 
	            adView.loadAd(request);
	        }

	        // Create the renderSurfaceView

	        this.mRenderSurfaceView = new RenderSurfaceView(this);

	        this.mRenderSurfaceView.setRenderer(mEngine);

	        final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());

	        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	        
	        // The banner's params start as a copy of the surface's params, then width and height
	        // are overridden below to full width and wrapped height.
	        final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());

	        // With the flag set the banner sits at the parent's bottom with its content pushed
	        // right; otherwise it keeps RelativeLayout's default top placement.
	        if (showInRightCorner) {
	            adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	            adView.setHorizontalGravity(Gravity.RIGHT);
	        }
	        
	        adViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
	        adViewLayoutParams.width = LayoutParams.FILL_PARENT;
	        
	        relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	        relativeLayout.addView(adView, adViewLayoutParams);
	        this.setContentView(relativeLayout, relativeLayoutLayoutParams);

	    }

	    /**
	     * showInRightCorner is read only inside onSetContentView, so changing it after the view is
	     * built does not move the banner.
	     */
	    protected boolean isShowInRightCorner() {
	        return showInRightCorner;
	    }

	    protected void setShowInRightCorner(boolean showInRightCorner) {
	        this.showInRightCorner = showInRightCorner;
	    }
	    
	    ////////////////////////////////////////////////////
	    
	    
	    @Override
	    public Engine onLoadEngine() {
	    	// The Random is created before any board is dealt because ustaw_plansze draws every
	    	// pair and every shuffle step from it.
	    	generator = new Random();

	    mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

	    // Full screen, portrait, and a ratio policy that keeps the 480:800 aspect; sound must be
	    // enabled here for the SoundFactory calls later.
	    return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,  new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(true));

	    }

	    @Override
	    public void onLoadResources() {
	        FontFactory.setAssetBasePath("font/");
	        // 16 px white font from the font asset folder; its texture and the font itself are
	        // each loaded into their engine managers.
	        mFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "Plok.ttf", 16, true, Color.WHITE);
	        this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
	        this.mEngine.getFontManager().loadFont(this.mFont);

	        this.mTexture = new BuildableTexture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        TextureRegionFactory.setAssetBasePath("gfx/");

	        this.mBackgroundTexture = new Texture(512, 1024, TextureOptions.DEFAULT);
	        
	        this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "tlo1_down.png", 0, 0);
	        this.mKlockiTexture = new Texture(512,512, TextureOptions.DEFAULT);
	        // The card back sits at (0,0) of the shared card texture, which is why the face loop
	        // starts at x 100.
	        this.mTylTextura = TextureRegionFactory.createFromAsset(mKlockiTexture, this, "karta.png",0,0);
	        int ix = 100, iy = 0, ik;
	        
	        // Maps i to a face id: with 12 faces, i 0–5 keep their number and i 6–11 become i + 9
	        // − 5, i.e. 10–15, so face n pairs with n + 10 and loads from n.png and (n+10).png.
	        for(int i =0; i < liczbaKlockow; i++){
	        	Log.d("00000","klocek " + i);
	        	if(i>(liczbaKlockow/2-1))
	        	ik=i+9-((liczbaKlockow/2-1));
	        	else
	        	ik = i;
	        	this.mKlocekTextury[ik] = TextureRegionFactory.createFromAsset(this.mKlockiTexture, this, ik+".png", ix, iy);
	        	ix+=100;
	        	// Five 100 px cells per row: i 0–3 land at x 100–400, then x passes 400 and wraps
	        	// to 0 one row lower, so i = 4 sits at (0, 179).
	        	if(ix >400)
	        	{
	        		ix = 0;
	        		iy+=179;
	        	}
	        }
	        
        	//start
	          this.mMenuBackgroundTexture = new Texture(512, 1024, TextureOptions.DEFAULT);
		        
		        this.mMenuBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuBackgroundTexture, this, "wejscie.png", 0, 0);
	        
	        mButtonsTexture = new BuildableTexture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        
	        // Start button image split into 1 column by 2 rows of tiles for the AnimatedSprite.
	        this.mStart = TextureRegionFactory.createTiledFromAsset(this.mButtonsTexture, this, "start.png", 1, 2);
	        
	        
	        // Buildable textures must be packed before loadTextures; BlackPawnTextureBuilder(1)
	        // leaves 1 px between regions, and a packing failure is only printed, so loading
	        // carries on.
	        try {
	            this.mTexture.build(new BlackPawnTextureBuilder(1));
	            this.mButtonsTexture.build(new BlackPawnTextureBuilder(1));
	            
	        } catch (ITextureBuilder.TextureSourcePackingException e) {
	            e.printStackTrace();
	        }
	        mEngine.getTextureManager().loadTextures(this.mBackgroundTexture,this.mMenuBackgroundTexture, this.mButtonsTexture, this.mKlockiTexture, this.mTexture);

	        // Sounds load from the mfx asset folder; an IOException is logged and the rest of
	        // startup continues.
	        try {
	            SoundFactory.setAssetBasePath("mfx/");
	            this.mGameOverSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "game_over.ogg");
	            this.mMunchSound = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "munch.ogg");
	        } catch (IOException e) {
	            Debug.e(e);
	        }
	    }

	    @Override
	    public Scene onLoadScene() {
	        this.mEngine.registerUpdateHandler(new FPSLogger());

	        // Scene(3) creates the three child layers the LAYER_ constants address; the background
	        // image goes on the lowest.
	        this.gameScene = new Scene(3);
	        this.gameScene.setBackgroundEnabled(false);
	        this.gameScene.getChild(LAYER_BACKGROUND).attachChild(new Sprite(0, 0, this.mBackgroundTextureRegion));
	        // Repeating 1 s poll: when the game runs, two backs are turned and input is open, it
	        // closes input so the next tick cannot fire again, then calls sprawdz 0.1 s later.
	        this.gameScene.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback() {
	        	
	            @Override
	            public void onTimePassed(final TimerHandler pTimerHandler) {
	                if (MemoryGameActivity.this.mGameRunning && MemoryGameActivity.this.mOdwroconych == 2 && MemoryGameActivity.this.mPlayerMozeKlikac) {
	                    MemoryGameActivity.this.mPlayerMozeKlikac = false;
	                    gameScene.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
	         	           
	                        @Override
	                        public void onTimePassed(final TimerHandler pTimerHandler) {
	                    	    // Unregistering first keeps this timer from firing a second time.
	                    	    gameScene.unregisterUpdateHandler(pTimerHandler);
	                    	    sprawdz();
	                    	    mOdwroconych = 0;
		             		   }
		             	   
	                       }));
	                }
	            }
	        }));
	        
	        this.gameScene.setTouchAreaBindingEnabled(true);
	        // One-shot 3 s delay after the scene is built before the poll may act, since
	        // mGameRunning gates it.
	        gameScene.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
	            
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    gameScene.unregisterUpdateHandler(pTimerHandler);
                    mGameRunning = true;
		             		   }
		             	   
	                       }));
	        
	       // menu
	        this.menuScene = new Scene(1);
	        this.menuScene.setBackgroundEnabled(false);
	        this.menuScene.attachChild(new Sprite(0, 0, this.mMenuBackgroundTextureRegion)); 
	        // Tiled start button at (140, 630); its touch deals a board of the current PlanszaX ×
	        // PlanszaY, 3 × 4 on first launch, and switches scenes without checking the click
	        // flag.
	        this.start = new AnimatedSprite(140, 630, this.mStart){
	            @Override
	            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	            	mLevel = 1;
	            	ustaw_plansze();
                    mEngine.setScene(MemoryGameActivity.this.gameScene);
                    return true;
	            }
	        };
	
	       this.menuScene.attachChild(this.start);
	       // Only registered touch areas receive onAreaTouched, so this registration makes the
	       // start button respond.
	       this.menuScene.registerTouchArea(this.start);
	       this.menuScene.setTouchAreaBindingEnabled(true);

	        return this.menuScene;
	    }
	    
	    
   
	    /**
	     * Judges the two turned cards: it turns each stored position back into a board index,
	     * compares their face ids in plansza, and either removes both cards or restores both
	     * backs, then reopens input.
	     */
	    public void sprawdz()
	   	{
	   		//pobierz liczby nr1 i nr2
	  	  	float x = mOdwroconyX[0]; 
	   		float y = mOdwroconyY[0];
	   		
	 		// Inverts the placement StartX + column·150, StartY + row·179; e.g. on a 4 × 4 board
	 		// (StartX 10, StartY 32) a card at (310, 211) gives nrX = 300/150 + 1 = 3, nrY =
	 		// 179/179 + 1 = 2, nr = 1·4 + 3 = 7.
	 		float nrX =((x - StartX)/(150))+1;  
	 		float nrY =((y - StartY)/(179))+1;  
	 		float nr1 = (nrY-1) * PlanszaX + (nrX);

	 		x = mOdwroconyX[1]; 
	   		y = mOdwroconyY[1];
	  		nrX =((x - StartX)/(150))+1;  
	 		nrY =((y - StartY)/(179))+1;  
	 		float nr2 = (nrY-1) * PlanszaX + (nrX);

	  		// Converts the 1-based numbers to list indices, so the example's 7 becomes 6, row 1
	  		// column 2; the (int) casts below truncate the float.
	  		nr1--;nr2--;
	  		
	  		///no porow
	  		if((plansza.get((int) nr1 )==(  plansza.get((int)nr2 ) -10 )) 
	  		           || (plansza.get((int) nr1 ) -10 ==  plansza.get((int) nr2 ) )
	  			   )
	  		{

	  			// Match: the two face ids differ by exactly 10 in either order, e.g. 3 and 13, so
	  			// it does not matter which card was turned first.
	  			mMunchSound.play();
	  			
	  			
				final Sprite sp1 = mKlocki.get((int) nr1); 
				final Sprite sp2 = mKlocki.get((int) nr2); 
				
					final Sprite ok1 = mTyly.get((int) nr1); 
					final Sprite ok2 = mTyly.get((int) nr2); 
					// Detaching the sprites and dropping the touch areas is queued to run on the
					// engine's update thread instead of happening here.
					runOnUpdateThread(new Runnable() {


					@Override
					public void run() {
						MemoryGameActivity.this.gameScene.getChild(LAYER_KLOCKI).detachChild(sp1);
						MemoryGameActivity.this.gameScene.getChild(LAYER_KLOCKI).detachChild(sp2);
						MemoryGameActivity.this.gameScene.unregisterTouchArea(ok1);
						MemoryGameActivity.this.gameScene.unregisterTouchArea(ok2);
						MemoryGameActivity.this.gameScene.getChild(LAYER_TYLY).detachChild(ok1);
						MemoryGameActivity.this.gameScene.getChild(LAYER_TYLY).detachChild(ok2);
					}

				});
	  			
	  			// Two cards leave per match; on a 2 × 3 board three matches take mZostalo from 6
	  			// to 0.
	  			mZostalo  -= 2;
	  			if ( mZostalo == 0)
	  			{
	  				mGameRunning=false;
	  				mPlayerMozeKlikac = false;
	  				
	  				// After 3 s a fresh board of the same size is dealt and the game scene is set
	  				// again.
	  				gameScene.registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
	  		            
	 	                @Override
	 	                public void onTimePassed(final TimerHandler pTimerHandler) {
	 	                	gameScene.unregisterUpdateHandler(pTimerHandler);
	 	                    ustaw_plansze();
	 		            	MemoryGameActivity.this.mEngine.setScene(MemoryGameActivity.this.gameScene);
	 		             
	 		             		   }
	 		             	   
	 		                       }));
	  				
	  			}
	  			
	  		}
	  		else
	  		{
	  			// Mismatch: both backs return to their stored positions and cover the faces again.
	  			mTyly.get((int) nr1).setPosition(mOdwroconyX[0],mOdwroconyY[0]);
	  			mTyly.get((int) nr2).setPosition(mOdwroconyX[1],mOdwroconyY[1]);
	  		}
	  		
	  		// Reset on both outcomes so the next two touches fill slots 0 and 1.
	  		mOdwroconych = 0;
	  		mPlayerMozeKlikac = true ;
	  		
	   	}
		@Override
		public void onLoadComplete() {
			
		}
		
		/**
		 * Back key on the game scene clears the board and returns to the menu; on any other scene
		 * the key gets default handling.
		 */
		@Override
		public boolean onKeyDown(final int pKeyCode, final KeyEvent pKeyEvent) {
			if(pKeyCode == KeyEvent.KEYCODE_BACK && mEngine.getScene() == gameScene) {
				// Each back and face is moved to (-150, 0) and detached on the update thread; the
				// lists keep their entries until ustaw_plansze clears them on the next deal.
				this.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < mTyly.size(); i++)
	 					{
	 						mTyly.get(i).setPosition(-150, 0);
	 						gameScene.unregisterTouchArea( mTyly.get(i));
	 						gameScene.getChild(LAYER_TYLY).detachChild(mTyly.get(i));
	 					}
						for (int i = 0; i < mKlocki.size(); i++)
	 					{
	 						mKlocki.get(i).setPosition(-150, 0);
	 						gameScene.getChild(LAYER_KLOCKI).detachChild(mKlocki.get(i));
	 					}
					
					}
				});
				// The menu scene is set at once, while the queued removal runs on a later update.
				this.mEngine.setScene(menuScene);
	            return true;
	        } else {
	            return super.onKeyDown(pKeyCode, pKeyEvent);
	        }
	    }        
	    
	    /**
	     * Deals a new board: builds the list of face ids, draws PlanszaX·PlanszaY/2 random
	     * matching pairs, shuffles them into plansza, adds a face and a back sprite per cell, and
	     * opens input after 0.5 s.
	     */
	    void ustaw_plansze()
	    {
	  	ArrayList<Integer> klocki = new ArrayList<Integer>();
	  	ArrayList<Integer> pool = new ArrayList<Integer>();

	  	// Resets the shared round state; input stays closed until the 0.5 s timer at the end.
	  	mZostalo = (PlanszaX * PlanszaY);
	  	int ik,i;

	  	mTyly.clear();
	  	plansza.clear();
	  	mKlocki.clear();
	  	mOdwroconych = 0;
	    	// Offsets shrink as the board grows: 3 × 4 gives StartX 138 − 96 = 42 and StartY 160 −
	    	// 128 = 32.
	    	StartX = 138-(PlanszaX*32); StartY = 160-(PlanszaY*32);
	  	mPlayerMozeKlikac = false;
	  	
	  	
	  	// Same id rule as onLoadResources, giving klocki = 0–5 followed by 10–15, so each id's
	  	// partner sits 6 places later.
	  	for (i =0; i<liczbaKlockow; i++)
	  	{
	  		if(i>((liczbaKlockow/2)-1))
		    	ik=i+9-((liczbaKlockow/2)-1);
		    	else
		    	ik = i;
	  		
		klocki.add(ik);
	  	}
	  	// losuje pare: klocek z pierwszej polowy i jego odpowiednik z drugiej
	  	for (i =0; i<(PlanszaX*PlanszaY/2); i++)
	  	{
	  		// With 12 − 2i ids left, half the list is 6 − i, so the partner of index r is at r + 6
	  		// − i; e.g. i = 0, r = 2 takes ids 2 and 12.
	  		int r =  generator.nextInt(  klocki.size()/2 );
	  		
	  		Log.d("0000000000","r = "+r+" r2 = "+ (  r+6-i)     );
	  		
	  		pool.add(klocki.get(0+  r));
	  		pool.add(klocki.get(0+  r+6-i));
	  		
			// The higher index is removed first, because removing r first would shift the partner
			// one place down.
			klocki.remove(r+6-i);

	  		klocki.remove(r);
	  	}
	  	
	  	// Drawing from pool without replacement fills plansza in cell order, which shuffles the
	  	// pairs across the board.
	  	for (i =0; i<(PlanszaX*PlanszaY); i++)
	  	{
	  		ik =  generator.nextInt(  pool.size() ); 
	  		plansza.add(pool.get(ik));
	  		pool.remove(ik);
	  	}
	  	
	  	mZostalo = (PlanszaX * PlanszaY);
	    i=0;
	    for (int y=0; y<PlanszaY;y++ )
	   	{
	   	for (int x=0; x<PlanszaX;x++ )
	    	{
	    		Log.d("------------","i = "+ i+ "plansza: "+String.valueOf(plansza.get(i)));
	    		// Face sprite for cell i; like CardSprite it rotates about the vertical axis and
	    		// enables culling after each draw.
	    		final Sprite sp = new Sprite(StartX+(x*150), StartY+(y * 179), mKlocekTextury[plansza.get(i)])
				{
	    			// obrot wokol osi Y
	    			@Override
	    			protected void applyRotation(GL10 pGL) 
	    			{
	    				final float rotation = this.mRotation;
	    				if(rotation != 0) 
	    					{
	    					final float rotationCenterX = this.mRotationCenterX;
	    				final float rotationCenterY = this.mRotationCenterY;
	    				pGL.glTranslatef(rotationCenterX, rotationCenterY, 0);
	    				pGL.glRotatef(rotation, 0, 1, 0);
	    				pGL.glTranslatef(-rotationCenterX, -rotationCenterY, 0);
	    				}
	    			}
	    			@Override
	    		    protected void drawVertices(GL10 pGL, final Camera pCamera)
	    		    {
	    		    	super.drawVertices(pGL, pCamera);
	    		    	 GLHelper.enableCulling(pGL);
	    		    }
				};

		     	// Scales from 1 to 1.5 over 0.1 s, so each card ends at 1.5 times its texture
		     	// size.
		     	sp.registerEntityModifier(new ScaleModifier(0.1f, 1f, 1.5f)); 
				mKlocki.add(sp);
				gameScene.getChild(LAYER_KLOCKI).attachChild(sp);
				i++;
	    	}
	      }
      
	      i=0;
	      for (int y=0; y<PlanszaY;y++ )
	      {
	     	for (int x=0; x<PlanszaX;x++ )
	     	{

	     		// Back sprite for the same cell, attached on the higher layer so it hides the face
	     		// underneath.
	     		final Sprite tl = new Sprite(StartX + (x * 150), StartY + (y * 179),  this.mTylTextura)
				{
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if(mPlayerMozeKlikac)
							 {
							 if (mOdwroconych < 2)
							 {
									 // x == -150 marks a back already moved aside, so a second tap
									 // on it is not counted.
									 if (getX() != -150)
									  	{
									  			mOdwroconyX[mOdwroconych] = getX(); //wspolrzedna siatki na ktorej postaci	
									  			mOdwroconyY[mOdwroconych] = getY();		
									  			mOdwroconych++;
									  				
									  			// Moving the back off-screen uncovers the face below
									  			// it; sprawdz puts it back on a mismatch.
									  			setPosition(-150, 0); //chowa postac
										  	}
							 }
							 }

								 // Touches are consumed whether or not they were counted.
								 return true;
							}
						// obrot wokol osi Y
						@Override
						protected void applyRotation(GL10 pGL) 
	    			{
	    				final float rotation = this.mRotation;
	    				if(rotation != 0) 
	    					{
	    					final float rotationCenterX = this.mRotationCenterX;
	    				final float rotationCenterY = this.mRotationCenterY;
	    				pGL.glTranslatef(rotationCenterX, rotationCenterY, 0);
	    				pGL.glRotatef(rotation, 0, 1, 0);
	    				pGL.glTranslatef(-rotationCenterX, -rotationCenterY, 0);
	    				}
	    			}
	    			@Override
	    		    protected void drawVertices(GL10 pGL, final Camera pCamera)
	    		    {
	    		    	super.drawVertices(pGL, pCamera);
	    		    	 GLHelper.enableCulling(pGL);
	    		    }
	    			
						};
						
						tl.registerEntityModifier(new ScaleModifier(0.1f, 1f, 1.5f));
						
						mTyly.add(tl);
						 gameScene.getChild(LAYER_TYLY).attachChild(mTyly.get(mTyly.size()-1));
						 // Only backs become touch areas; face sprites are never registered.
						 gameScene.registerTouchArea(mTyly.get(mTyly.size()-1)); //aktywuj klikanie tla
						i++;
		     	}
		      }
		// One-shot 0.5 s delay before input opens and the poll may act.
		gameScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
        	
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
            	gameScene.unregisterUpdateHandler(pTimerHandler);
            	mPlayerMozeKlikac = true;
            	mGameRunning=true;
             
             		   }
             	   
                       }));
		  
	    }


	    /**
	     * Plays the game-over sound, shows mGameOverText on the top layer of the current scene and
	     * clears mGameRunning.
	     */
	    private void onGameOver() {
	        final Scene scene = this.mEngine.getScene();
	        mGameOverSound.play();
	        
        scene.getChild(LAYER_TYLY).attachChild(mGameOverText);
        mGameRunning = false;
	    }
	    
}
