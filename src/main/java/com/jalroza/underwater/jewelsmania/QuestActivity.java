/*
 * Runs one timed jewel-matching round on an AndEngine scene and keeps the best and lifetime scores
 * in the "jewels" shared preferences. The engine callbacks run in order: onLoadEngine builds the
 * dialogs and a camera sized to the screen, onLoadResources loads sounds, textures and the font,
 * and onLoadScene builds the grid, the score and time texts, the pause button and a per-frame
 * update handler. That handler drives the round. It measures elapsed play time minus paused time,
 * counts a 21-second move timer down once per elapsed second, shows hints and a hurry-up banner,
 * and ends the game when the timer runs out. Dialogs are shown on the UI thread through the
 * handler's message codes, and the scene and the dialogs share DIALOG_CHK and flgPause to block
 * the pause button and freeze the clock.
 */
package com.jalroza.underwater.jewelsmania;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.ralmero.dynamicads.TenlogixAds;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivityGP;

/**
 * Renders into the gamegl layout through getLayoutID and getRenderSurfaceViewID. The dialog inner
 * classes write straight back into this activity's timing, score and grid fields.
 */
public class QuestActivity extends LayoutGameActivityGP {
	
	private ImageView adcrossingbtn;
	private FrameLayout adsLayout;
	private Handler delayHandler;
	
	Box b;
	Sprite background,mainMenu,restart,restart1,b2,b1,bkground,pauseText,music,sound,hurryUp;
	TextureRegion hurryUpRegion;
	Sprite gameOverTxt;
	AnimatedSprite pause;
	Sprite resume;
	
	TiledTextureRegion jewelRegion2,hintTextureRegion,jewelRegion;		
	private boolean flgPause ;
	Context context;
	Color color;
	private float Width, Height;
	TextView scoreTextView, timeTextView,levelTextView;
	int rand = 0;
	String timeStr = "";
	String s = "";
	String score = "";
	String bonus = "";
	 displayChallengeResultDialog challengeResultDialog;
	 helpDialog helpDialog;
	 pauseDialog pauseDialog;
	 gameOverDialog gameOverDialog;
	 LoadingDialog loadingDialog;
	 
	 /**
	  * Grid origin and pixel size. startX and startY are set in onLoadResources and the sizes in
	  * onLoadScene, so they read 0 before those run.
	  */
	 private int startX,startY,gridwidth,gridHeight;
	 /**
	  * Lets the intro step in onUpdate (grid sound, cell rotate reset, pause lock) run once per
	  * load. The restart button sets it back to true so the intro plays again.
	  */
	 private boolean done=true;

	 /**
	  * QUEST_HELP is read from "questhelp1" in onLoadEngine and defaults to true, so the help
	  * dialog shows until the player ticks its checkbox.
	  */
	 public static boolean CHALLENGE_HELP;
	 public static boolean QUEST_HELP;
	 public static boolean HELP_DIALOGUE = true;
	 /**
	  * While false, pressing pause hides the remove-ad button in the pause dialog.
	  */
	 public boolean ADRECEIVED = false;
	 /**
	  * Kept from loadAchievementData so unlocks can be written to the same "achievements" file
	  * later.
	  */
	 SharedPreferences.Editor achievementPrefsEditor;

	 boolean unlockedAchievementJewelsLover;
		boolean unlockedAchievementJewelsHunter;
		boolean unlockedAchievementJewelsMiner;
		boolean unlockedAchievementJewelsCollector;
		boolean unlockedAchievementMegaJewelsCollector;
		boolean unlockedAchievementExpertJewelsCollector;
		boolean unlockedAchievementExpertJewelsMiner;
		boolean unlockedAchievementProfessionalJewelsCollector;
		
		/**
		 * Reads the eight achievement flags from the private "achievements" file. An absent key
		 * reads as false, so a fresh install starts with everything locked.
		 */
		void loadAchievementData(){
			// Restore achievement data
			SharedPreferences prefs = getSharedPreferences("achievements", Context.MODE_PRIVATE);
			achievementPrefsEditor = prefs.edit();
			unlockedAchievementJewelsLover = prefs.getBoolean("unlocked_achievement2057", false);
			unlockedAchievementJewelsHunter = prefs.getBoolean("unlocked_achievement2058", false);
			unlockedAchievementJewelsMiner = prefs.getBoolean("unlocked_achievement2059", false);
			unlockedAchievementJewelsCollector = prefs.getBoolean("unlocked_achievement2139", false);
			unlockedAchievementMegaJewelsCollector = prefs.getBoolean("unlocked_achievement2140", false);
			unlockedAchievementExpertJewelsCollector = prefs.getBoolean("unlocked_achievement2141", false);
			unlockedAchievementExpertJewelsMiner = prefs.getBoolean("unlocked_achievement2142", false);
			unlockedAchievementProfessionalJewelsCollector = prefs.getBoolean("unlocked_achievement2143", false);
			
		}
	 /**
	  * Reuses the box's own atlas: its sources are cleared and the asset is added at the origin,
	  * cut into cols by rows tiles. The returned region is not kept, so the box draws the new
	  * image through its existing region.
	  */
	 public void changeTexture(Box s,String newTextureSrc,int width,int height,int cols,int rows){
			((BitmapTextureAtlas) s.getTextureRegion().getTexture()).clearTextureAtlasSources();
			BitmapTextureAtlas atlas  = (BitmapTextureAtlas) s.getTextureRegion().getTexture();
			BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, context, newTextureSrc, 0, 0, cols, rows);
		
		}
		
		/**
		 * Same atlas reuse as changeTexture, but the asset goes in as a single untiled region at
		 * the origin.
		 */
		public void changeTexture1(Sprite s,String newTextureSrc,int width,int height){
			((BitmapTextureAtlas) s.getTextureRegion().getTexture()).clearTextureAtlasSources();
			BitmapTextureAtlas atlas  = (BitmapTextureAtlas) s.getTextureRegion().getTexture();
			BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, newTextureSrc, 0, 0);
		
		}
	 /**
	  * Each call makes and loads a new atlas of the given size holding one image at its top-left
	  * corner. The atlas must be at least as large as the image.
	  */
	 public TextureRegion addSpriteTexture(String image_name,int width,int height){
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			getTextureManager().loadTexture(atlas);
			return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,this, image_name, 0, 0);
		}
	 /**
	  * Tiled variant of addSpriteTexture. The image is split into column by rows equal tiles, and
	  * the tile index then picks which one is drawn.
	  */
	 public TiledTextureRegion addAnimatedSpriteTexture(String image_name,int width,int height,int column,int rows){
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			getTextureManager().loadTexture(atlas);
			return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas,getApplicationContext(), image_name, 0, 0, column, rows);
		}
	 /**
	  * commit writes to storage before returning, so the value is on disk by the time the next
	  * line runs.
	  */
	 private void SavePreferences(String key, int value) {
			SharedPreferences sharedPreferences = getSharedPreferences("jewels",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(key, value);
			editor.commit();
			
		}
		private void SavePreferences1(String key, boolean value) {
			SharedPreferences sharedPreferences = getSharedPreferences("jewels",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
		/**
		 * An absent key reads as -1. For "QuestScore" this means the first finished game, even
		 * with a score of 0, beats it and gets saved.
		 */
		private int LoadPreferences(String key) {
			SharedPreferences sharedPreferences = getSharedPreferences("jewels",
					MODE_PRIVATE);
			return sharedPreferences.getInt(key, -1);
		}
		
		/**
		 * An absent key reads as 0, so running totals such as "totalscore" start from zero.
		 */
		private int LoadPreferences3(String key) {
			SharedPreferences sharedPreferences = getSharedPreferences("jewels",
					MODE_PRIVATE);
			return sharedPreferences.getInt(key, 0);
		}
		
		/**
		 * An absent key reads as true, so help stays on until "questhelp1" is saved as false.
		 */
		private boolean LoadPreferences2(String key) {
			SharedPreferences sharedPreferences = getSharedPreferences("jewels",
					MODE_PRIVATE);
			return sharedPreferences.getBoolean(key, true);
		}
	
	
	@Override
	public Engine onLoadEngine() {
		SharedPreferences mPrefs = getSharedPreferences("jewels", MODE_PRIVATE);
		// The check reads a missing counter as 1, so it passes and the write below stores 0 + 1 =
		// 1. For example, a stored 6 gives 6 % 5 == 1 and is bumped to 7, while a stored 7 only
		// clears the flag.
		if(mPrefs.getInt("GamePlayedTotal", 1)%5 == 1){
			ClassicActivity.CLASSIC_MODE_PLAYED = true;
		
			mPrefs.edit().putInt("GamePlayedTotal",mPrefs.getInt("GamePlayedTotal", 0)+1 ).commit();
		}else{
			ClassicActivity.CLASSIC_MODE_PLAYED = false;
		}
		QUEST_HELP = LoadPreferences2("questhelp1");
		keyBackDialog= new keyBackDialog(this);
		pauseDialog = new pauseDialog(this);
		pauseDialog.setCancelable(false);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);
		helpDialog = new helpDialog(this);
		helpDialog.setCancelable(false);
		challengeResultDialog = new displayChallengeResultDialog(this);
		challengeResultDialog.setCancelable(true);
		// The help dialog opens with the clock paused. Its OK button clears flgPause.
		if(QUEST_HELP){
			flgPause=true;
			helpDialog.show();
		}
		gameOverDialog = new gameOverDialog(this);
		gameOverDialog.setCancelable(false);
		// Shows the loading dialog through the handler (code 0). The first onUpdate dismisses it
		// again with code 4.
		handler.sendEmptyMessage(0);
		DisplayMetrics display=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		// The camera is the full screen in pixels, so scene units are pixels. getX and getY map
		// layout coordinates from a 480x800 design onto it.
		CAMERA_HEIGHT = display.heightPixels;
		CAMERA_WIDTH = display.widthPixels;
		ZoomCamera mCamera = new ZoomCamera(0,0,CAMERA_WIDTH,CAMERA_HEIGHT);
		final EngineOptions EO = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, 
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(true);
		// Runs touch callbacks on the engine update thread, the same thread as onUpdate, so the
		// pause button and the grid change shared fields from one thread.
		EO.getTouchOptions().setRunOnUpdateThread(true);
		
		return new Engine(EO);
		
	}

	@Override
	public void onLoadResources() {
	
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		

		
		// DIALOG_CHK is static and can still be set from an earlier game. Clearing it here frees
		// the pause button for this load.
		DIALOG_CHK=false;
		
		loadAchievementData();
		
		
		
		BlitzActivity.checkSecond=60;
		// Sounds load one by one. If one throws, the rest of the block is skipped and those static
		// sounds keep whatever they held before.
		try {
		
		//audio
		
			singleTouch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"buttonsound.ogg");
			wrongTouch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"wrongtouch.ogg");
			gameOver = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"levelfaild.ogg");
			burstSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"burst.ogg");
			buttonSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"buttonsound.ogg");
			swapSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"swap.ogg");
			gridGenerated = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"grid.ogg");
			moveDown = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"movedown.ogg");
			hurryUpSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"hurryup.ogg");	
		} catch (Exception e) {
			
		}
			
			scene = new Scene();
			
			context = this;	
			// Grid origin as a share of the screen. On 480x800 this gives startX = 4 and startY =
			// 175.
			startX = 0 + (int)(0.01 * CAMERA_WIDTH);
			startY = 0 + (int)(0.21875 * CAMERA_HEIGHT);
			
			// The hint sheet holds 6 by 2 = 12 frames. It is attached over a jewel when a hint is
			// shown.
			hintTextureRegion = addAnimatedSpriteTexture("selection1.png", 2048, 512, 6, 2);
			hintSprite = new AnimatedSprite(0, 0, hintTextureRegion);
			textureList = new ArrayList<Textures>();
		
			// The five jewel images, each 128x128, that QuestClassicGrid builds its cells from.
			textureList.add(new Textures("01.png",128,128));
			textureList.add(new Textures("02.png",128,128));
			textureList.add(new Textures("03.png",128,128));
			textureList.add(new Textures("04.png",128,128));
			textureList.add(new Textures("05.png",128,128));
			// The background is loaded into a 512x1024 atlas and stretched to the full camera
			// size.
			Sprite ss=new Sprite(0,0,addSpriteTexture("bgQuest.png", 512, 1024));
			scene.attachChild(ss);
			ss.setHeight(CAMERA_HEIGHT);
			ss.setWidth(CAMERA_WIDTH);
			hurryUpRegion = addSpriteTexture("hurryup.png", 256, 256);
			// Starts 200 px off the left edge at mid-height. It is attached only when the hurry-up
			// banner is triggered.
			hurryUp  = new Sprite( -200,CAMERA_HEIGHT/2,hurryUpRegion);
			
		
			
			// bestScore is -1 until a round has been saved.
			bestScore=LoadPreferences("QuestScore");
			
			
			
			
			try {
				//Loading font
				this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
				// Font size follows screen width: 24 px on a 480-wide screen and 36 px on a
				// 720-wide one.
				this.mFont2 = FontFactory.createFromAsset(this.mFontTexture,this, "FRHND471_0.TTF", getX(24), true, Color.BLACK);
				mEngine.getTextureManager().loadTexture(this.mFontTexture);
				mEngine.getFontManager().loadFont(this.mFont2);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	
	}
	
	@Override
	public Scene onLoadScene() {
		// From this point the flag is true for every load, whatever onLoadEngine set it to.
		ClassicActivity.CLASSIC_MODE_PLAYED = true;
	
		// ChangeableText takes its character capacity from the starting string, so the padding
		// lets later scores and times fit.
		scoreTxt = new ChangeableText(getX(20), getY(130), mFont2, "0       ");
		time = new ChangeableText(getX(275), getY(130), mFont2, " 0:00 ");
		// On 480x800 the grid is 468 by 462 px. The int division by 8 then gives cells of 58 by 57
		// px.
		gridwidth = 0 + (int)(0.975 * CAMERA_WIDTH);
		gridHeight = 0 + (int)(0.5775 * CAMERA_HEIGHT);
		Width=gridwidth / 8;
		Height=gridHeight / 8;
		// The hint covers a 3 by 3 block of cells. Its position is later shifted back by one cell
		// so the block is centred on the hinted jewel.
		hintSprite.setWidth(Width * 3);
		hintSprite.setHeight(Height * 3);
		// An 8 by 8 grid placed at the origin above, drawing from the five jewel textures.
		grid = new QuestClassicGrid(mEngine, scene, getTextureManager(), startX, startY, 8, 8, textureList, this);
		
	      		// Pause button placed with the 480x800 design coordinates (380, 100) and scaled to
	      		// 90 by 90 design units below.
	      		pause  = new AnimatedSprite(getX(380), getY(100),
					addAnimatedSpriteTexture("pause.png", 256, 128, 2, 1)) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					// DIALOG_CHK blocks the pause button while a dialog or the grid intro is
					// active. Tile 1 is the pressed look and tile 0 the normal one.
					if (!DIALOG_CHK) {
						switch (pSceneTouchEvent.getAction()) {
						case TouchEvent.ACTION_DOWN:
							pause.setCurrentTileIndex(1);

							break;
						case TouchEvent.ACTION_MOVE:
							pause.setCurrentTileIndex(1);
							break;
						case TouchEvent.ACTION_UP:
							pause.setCurrentTileIndex(0);
							flgPause = true;
							if(GameStartxml.SOUND){
								buttonSound.play();
							}
							
							// With no ad received, the remove-ad button is hidden before the pause
							// dialog opens. The catch covers the case where the dialog's view is
							// not there.
							if(!ADRECEIVED)
								try {
									removeAd.setVisibility(View.INVISIBLE);
								} catch (Exception e) {
								}
							// flgPause is already set, so the clock stops from the next frame.
							// Code 1 opens the pause dialog on the UI thread.
							handler.sendEmptyMessage(1);
							break;
						}

					}
					return true;
				}
			};
			pause.setCurrentTileIndex(0);
			pause.setWidth(getX(90));
			pause.setHeight(getY(90));
			scene.registerTouchArea(pause);
			scene.attachChild(pause);
			scene.attachChild(scoreTxt);
			scene.attachChild(time);
			
			
		scene.registerUpdateHandler( new IUpdateHandler() {

				@Override
				public void reset() {
					
				}
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
					pauseDialog.isShowing();
					// isLoaded is false on the first frame after a load, a restart or a fresh
					// resume, so this step runs once each time.
					if(!isLoaded)
					{
						// Code 4 has no case of its own and falls to default, which dismisses the
						// loading and pause dialogs.
						handler.sendEmptyMessage(4);
						
						
						isLoaded=true;
						if(done)
						{
							// Locks the pause button during the intro. The clock code below
							// unlocks it when seconds reads 0, which at the start of a round is
							// within its first second.
							DIALOG_CHK=true;
							done=false;
							if(GameStartxml.SOUND){
								gridGenerated.play();
							}
							// The grid is built 8x8 (gRows by gCols), matching the /8 cell sizes and
							// shuffleElements.
							for (int i = 0; i < grid.gRows; i++) {
								for (int j = 0; j < grid.gCols; j++) {
									grid.array[i][j].rotate=true;
									grid.array[i][j].angle=0.0f;
								}
							}
							
						}
					}
					
					// Once isGameAlive is cleared, the scene is torn down and the activity
					// finished from the update thread. Errors during teardown are ignored so
					// finish still runs.
					if(!isGameAlive){
						try {
							scene.unregisterUpdateHandler(updateHandler);
							scene.detachChildren();
							scene.detachSelf();
						} catch (Exception e) {
							
						}
						finish();
					}
					
					
				
					
					
					// Elapsed play time is wall time since start minus all paused time.
					if (!flgPause) {						
						if(start==0)
						{
							// start is 0 at launch and after a restart, so the clock starts on the
							// first unpaused frame.
							start=System.currentTimeMillis();
							
						}						
						 // For example, start = 10000 and one pause lasting 5000 ms give, at
						 // 21000, 21000 - 10000 - 5000 = 6000 ms, or 0 minutes and 6 seconds.
						 milliseconds = System.currentTimeMillis() - start-pauseTime;								 
						 seconds = (int) (milliseconds / 1000);						 
						 minutes = seconds / 60;						 
						 seconds = seconds % 60;										
						// Updated on every running frame, so once paused it holds the time of the
						// last running frame. Resume adds the gap since then to pauseTime.
						startpause = System.currentTimeMillis();
						time.setText(timeStr);						
						 if(seconds==0)
						 {
							 DIALOG_CHK=false;
							 
						 }
					}
					else
					{
						
						// Updated on every paused frame. The back dialog's No button uses it as
						// the end of the pause.
						endpause= System.currentTimeMillis();
						
					}
					
					// seconds changes only while the clock runs, so the move timer drops by one
					// per elapsed second and freezes during pauses.
					if (checkSecond > 0 && tempSecond != seconds){
						checkSecond--;
						
						// The hurry-up banner starts at 5 seconds left only when hurryUpAllowed is
						// set. A move sets the flag again, so it shows at most once per countdown.
						if (checkSecond == 5 && hurryUpAllowed) {
							try {
									hurryUpSound.play();
									hurryUpAllowed = false;
									hurryUpActive = true;
							       hurryUp.reset();
							       hurryUp.setScale(1);
									hurryUp.setPosition(-200, CAMERA_HEIGHT/2);
									scene.attachChild(hurryUp);
									pathFlg = false;
	
							} catch (Exception e) {
							}
						}	
						
						
						// Hints are looked for at 15, 10 and 5 seconds left. The hint is cleared
						// when a move is made.
						if (checkSecond == 15 || checkSecond == 10
								|| checkSecond == 5) {	
								try {
									// Find a jewel that can complete a line of three with one move
									boolean found = false;
									// The !found test in both loop conditions ends the scan at the
									// first jewel that matches.
									for(int i=0;i<grid.gRows && !found;i++){
										for(int j=0;j<grid.gCols && !found;j++){
											// This is assigned before the checks, so after the
											// scan hintJewel is the matching cell. If nothing
											// matches it is left on the last cell and no hint is
											// shown.
											hintJewel=grid.array[i][j];
											int type = grid.array[i][j].type;
											try {
												// Two cells away in a line means moving this jewel
												// one step toward them makes three. For example,
												// type 2 at (3,0), (3,2) and (3,3) matches through a
												// move into (3,1). Indices past the edge throw and
												// are caught, which counts as no match.
												if(grid.array[i][j+2].type == type && grid.array[i][j+3].type == type){
													found = true;
												}
											} catch (Exception e) {
											}
											
											try {
												if(grid.array[i][j-2].type == type && grid.array[i][j-3].type == type){
													found = true;
												}
											} catch (Exception e) {
											}
											
											try {
												if(grid.array[i+2][j].type == type && grid.array[i+3][j].type == type){
													found = true;
												}
											} catch (Exception e) {
											}
											
											try {
												if(grid.array[i-2][j].type == type && grid.array[i-3][j].type == type){
													found = true;
												}
											} catch (Exception e) {
											}
											
											// Diagonal probes: a pair in the next row or column
											// beside this jewel, so moving it one step up or down
											// lines up three in that row.
											try {
												if(grid.array[i-1][j+1].type == type && grid.array[i-1][j+2].type == type){
													found = true;
												}
											} catch (Exception e) {
											}
											
												try {
													if(grid.array[i+1][j+1].type == type && grid.array[i+1][j+2].type == type){
														found = true;
													}
												} catch (Exception e) {
												}
												
												try {
													if(grid.array[i-1][j-1].type == type && grid.array[i-1][j-2].type == type){
														found = true;
													}
												} catch (Exception e) {
												}
												
												try {
													if(grid.array[i+1][j-1].type == type && grid.array[i+1][j-2].type == type){
														found = true;
													}
												} catch (Exception e) {
												}
											
										}
									}
									
									if(found){
										// Shifting back by one cell centres the 3-cell hint on
										// hintJewel. The single run of 60 ms frames is detached
										// below once it stops.
										hintSprite.setPosition(hintJewel.getX() -Width, hintJewel.getY() - Height);
										scene.attachChild(hintSprite);
										hintSprite.animate(60, 1);
									}
								} catch (IllegalStateException e) {
									e.printStackTrace();
								}
							
						}
						
						// Shown without zero padding, for example "0:9", and written to the time
						// text at the start of the next unpaused frame.
						timeStr = "0:" + checkSecond;
						
						// With the timer at zero the pause button is locked while the end-of-round
						// step below waits for the pause and back dialogs to close.
						if (checkSecond == 0)
						{
							DIALOG_CHK=true;
							
						}
					}

					// Removes the hint once its animation has stopped, so it can be attached again
					// at the next hint second.
					if(hintSprite.hasParent() && hintSprite.isAnimationRunning() == false){
						scene.detachChild(hintSprite);
					}
					// Recording the second every frame makes the tick test above fire once per
					// change of seconds.
					tempSecond = seconds;

					if (hurryUpActive) {
						try {
							
							// The banner slides right 20 px per frame until it is horizontally
							// centred on the grid. It then grows by 0.05 per frame until it
							// reaches scale 2, which takes 20 frames from 1.
							if (hurryUp.getX() >= startX + gridwidth/2 - hurryUp.getWidthScaled()/2) {
								if (moveUpFlg == false) {
									hurryUp.setScale(scalevalue);
								
									scalevalue += 0.05f;
									if (scalevalue >= 2)
										moveUpFlg = true;
								} else {
									hurryUp.setScale(scalevalue);
									
									// While shrinking by 0.03 per frame, the banner flies in 1 s
									// to the design point (240, 117). pathFlg makes sure the path
									// modifier is registered only once per run.
									scalevalue -= 0.03f;
									if (pathFlg == false) {
										try {
											PathModifier.Path my_path = new PathModifier.Path(2).to(hurryUp.getX(), hurryUp.getY()).to(getX(240),getY(117));
											hurryUp.registerEntityModifier(pm = new PathModifier(1f, my_path, new PathModifier.IPathModifierListener(){

										           public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {}

										           public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {}

										           public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {}

										           // Resets the banner state and detaches it, so the
										           // next countdown can show it again from scale 1.
										           public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
										        	   hurryUpActive = false;
														scalevalue = 1f;
														moveUpFlg = false;
														scene.detachChild(hurryUp);
										          }
									          }));
											pathFlg = true;
										} catch (Exception e) {
										}
									}

								}
							} else {
								hurryUp.setPosition(hurryUp.getX() + 20, hurryUp.getY());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// The round ends only when the timer has reached 0 and neither the back nor
					// the pause dialog is open. Until then it waits with the timer at 0.
					if (checkSecond <= 0 && !keyBackDialog.isShowing()
							&& !pauseDialog.isShowing()) {
						// Setting the timer back to 21 stops this block from running again on the
						// next frame.
						checkSecond = 21;
						flgPause = true;
						DIALOG_CHK = true;
						if(grid.score > bestScore){
							bestScore = grid.score;
							SavePreferences("QuestScore",bestScore);
						}
						
					   scoreTxt.setText("0");
					   if(GameStartxml.SOUND){
					   gameOver.play();
					   }
					   // The lifetime total reads as 0 when the key is absent, then adds this
					   // game's score.
					   int totalScore = LoadPreferences3("totalscore");
					   totalScore += grid.score;
					   SavePreferences("totalscore", totalScore);
						handler.sendEmptyMessage(3);
					}
					  
					
					
					// When grid.selected is set, the score text is refreshed and the move timer
					// goes back to 21. Re-enabling hurryUpAllowed lets the banner show again in
					// the new countdown.
					if (grid.selected == true){
						if(hintSprite.hasParent())
							scene.detachChild(hintSprite);
						try {
							
							score=""+grid.score;
							scoreTxt.setText(score);
							bonus=""+grid.bonus;
							checkSecond = 21;
							grid.selected = false;
							hurryUpAllowed = true;
						} catch (Exception e) {
						}
						
					}
					
					
				}
				
			});
			// Logs the engine frame rate for the life of the engine.
			mEngine.registerUpdateHandler(new FPSLogger());
			
		
		return scene;
	}

	
	@Override
	public void onLoadComplete() {
		
	}

	
	
	
	public static ArrayList<Sprite> ss;
	ArrayList<Textures> textureList;
	/**
	 * Static lock shared with the dialogs and other activities. While true, the pause button
	 * ignores touches.
	 */
	public static boolean DIALOG_CHK=false;
	ChangeableText scoreTxt,time;
	private BitmapTextureAtlas mFontTexture;
	public ITexture mFontTexture2;
	private Font mFont2;
	String[] textureRegionNames;
	QuestClassicGrid grid;
	boolean isLoaded=false;
	private SmoothCamera mSmoothCamera;
	public static Sound singleTouch,wrongTouch,gameOver,burstSound,buttonSound,swapSound,moveDown,hurryUpSound,backgroundSound;
	public Sound gridGenerated;
	keyBackDialog keyBackDialog;
	/**
	 * Checked every frame by onUpdate. Once false, the scene is torn down and the activity
	 * finishes.
	 */
	boolean isGameAlive=true;
	Dialog dialog;
	Scene scene;
	/**
	 * startpause is the last running frame and endpause the last paused frame, both in
	 * milliseconds since the epoch. Their difference is one pause.
	 */
	public long startpause, endpause;
	public long start = 0;
	/**
	 * Total paused milliseconds, taken away from the elapsed time in onUpdate.
	 */
	public long pauseTime = 0;
	public long milliseconds = 0;
	public boolean resumeChk;
	float temp = 0;
	int i = 0;
	private int minutes;
	/**
	 * Left on the last cell scanned. It is meaningful only when the hint scan found a match.
	 */
	public static Box hintJewel;
	public static int seconds;
	static int CAMERA_WIDTH;
	static int CAMERA_HEIGHT;
	private boolean pathFlg,hurryUpActive = false,hurryUpAllowed = true,moveUpFlg;
	/**
	 * checkSecond is the move countdown in seconds, starting at 21. tempSecond holds the last
	 * second seen, so the countdown ticks once per second.
	 */
	int x=0,y=0, checkSecond = 21, tempMinutes = 0, tempSecond = 0;
	public int bestScore=0;
	float scalevalue = 1f;
	PathModifier pm;
	IUpdateHandler updateHandler;
	int count=0;
	
	int flag=0;
	String AdPlace="QuestAcitvity";
	
	
	/**
	 * Runs on the UI thread. Codes: 0 shows loading, 1 shows pause, 3 fills and shows game over, 6
	 * shows the back dialog, 9 shows a toast, and any other code dismisses the loading and pause
	 * dialogs.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				onWindowFocusChanged(true);
				loadingDialog.show();
				break;

			case 1:
				pauseDialog.show();
				break;
				
		
			
			case 3:
				
				// Shows the final score and the elapsed play time without padding, for example
				// "1:5".
				scoreTextView.setText(grid.score+"");
          		timeTextView.setText(minutes + ":" + seconds);
           		Toast.makeText(QuestActivity.this, LoadPreferences3("totalgoldcoins")+"", 2).show();
				gameOverDialog.show();
				break;
				
			
			case 6:
				keyBackDialog.show();
				break;
			
				
				
			case 9:
				Toast.makeText(context, "Think fast. Running out of Time.", Toast.LENGTH_SHORT).show();
				break;
			
			default:
				 loadingDialog.dismiss();
				 pauseDialog.dismiss();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Maps an x in the 480-wide design onto the screen as x * CAMERA_WIDTH / 480. For example, 240
	 * on a 720-wide screen gives 360.
	 */
	public float getX(float x){
		x=(x*100)/480;
		x=x/100;
		x=x*CAMERA_WIDTH;
		return x;
	}
	
	/**
	 * Same mapping for y against an 800-high design. For example, 130 on a 1280-high screen gives
	 * 208.
	 */
	public float getY(float y){
		y=(y*100)/800;
		y=y/100;
		y=y*CAMERA_HEIGHT;
		return y;
	}
	
	/**
	 * Back pauses the clock, locks the pause button and opens the confirm dialog instead of
	 * leaving. It also asks the ads library for an interstitial.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
	DIALOG_CHK=true;
			flgPause=true;
			keyBackDialog.show();
			TenlogixAds.getInterestitial(AdPlace, this);
			break;

		

		default:
			break;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// Ads are dismissed before the activity is torn down.
		TenlogixAds.dismissAll();
		super.onDestroy();
	}
	
	int pause_chk=0;
	@Override
	public void onPause() {
		// Marks that the next onResume is a return from the background, not the first start.
		pause_chk = 1;
	
		super.onPause();
		TenlogixAds.onPause(this);
	}

	@Override
	protected void onResume() {
		try {
			// Coming back from the background opens the pause dialog with the clock stopped,
			// unless the game-over, back or help dialog is already up.
			if(pause_chk==1){
				DIALOG_CHK=false;
				if(!gameOverDialog.isShowing() && !keyBackDialog.isShowing() && !helpDialog.isShowing()){
					flgPause = true;
					handler.sendEmptyMessage(1);	
				}
				pause_chk = 0;
			}else if(!loadingDialog.isShowing()){
				isLoaded=false;
             	onWindowFocusChanged(true);
				loadingDialog.show();
			}
		} catch (Exception e) {
		}
		super.onResume();
		TenlogixAds.onResume(this);
	}

	@Override
	public void onStop() {
		
		super.onStop();
	}

	
	/**
	 * Puts every cell back at its row-major position and clears its move state. Jewel types are
	 * left as they are. The step uses this activity's cell size, while the sprite size comes from
	 * QuestClassicGrid.
	 */
	public void shuffleElements() {
		// Cells are laid out row by row, one cell width right per column and one cell height down
		// per row. On 480x800, cell (1,2) lands at x = 4 + 2*58 = 120 and y = 175 + 57 = 232.
		float cx = startX;
		float ry = startY;
		for (int i = 0; i < grid.gRows; i++) {
			for (int j = 0; j < grid.gCols; j++) {

				grid.array[i][j].check = false;
				grid.array[i][j].setVisible(true);
				grid.array[i][j].setWidth(QuestClassicGrid.Width);
				grid.array[i][j].setHeight(QuestClassicGrid.Height);
				grid.array[i][j].movedown = false;
				grid.array[i][j].moveleft = false;
				grid.array[i][j].setPosition(cx, ry);
				grid.array[i][j].setLeft(cx);
				grid.array[i][j].setTop(ry);
				grid.array[i][j].row = i;
				grid.array[i][j].col = j;
				grid.array[i][j].speedXswap = 2;
				grid.array[i][j].speedYswap = 2;
				grid.array[i][j].speedX = 5;
				grid.array[i][j].speedY = 5;
				cx += Width;
			}
			cx = startX;
			ry += Height;
		}
	}

	
	ImageView mainMenu1,restartBtn, submitScoreBtn;
	
	/**
	 * End-of-round dialog. Its constructor stores its views in outer fields, which handler code 3
	 * fills before showing it.
	 */
	public class gameOverDialog extends Dialog implements android.view.View.OnClickListener
	{

		public gameOverDialog(Context context) {
			super(QuestActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.gameover);
			restartBtn = (ImageView)findViewById(R.id.restart1);
		    mainMenu1 = (ImageView)findViewById(R.id.mainmenu);
		    submitScoreBtn = (ImageView)findViewById(R.id.submitscore);
		    scoreTextView = (TextView)findViewById(R.id.score);
		    timeTextView = (TextView)findViewById(R.id.time);
			restartBtn.setOnClickListener(this);
		    mainMenu1.setOnClickListener(this);
		    submitScoreBtn.setOnClickListener(this);

		}
		@Override
		public void onClick(View v) {
			if(v==restartBtn){
				
				// Restart resets every piece of round state in place without reloading the scene,
				// including the shared counters, overlays, hurry-up flags, grid flags, clock
				// fields, score and timer.
				ClassicGrid.totalDownCount = 0;
             	ClassicGrid.CompletedDownCount = 0;
             	ClassicGrid.totalLeftCount = 0;
             	ClassicGrid.CompletedLeftCount = 0;
             	ClassicGrid.totalLeftSmallCount = 0;
             	ClassicGrid.CompletedLeftSmallCount = 0;
             if(hintSprite.hasParent())
          	   scene.detachChild(hintSprite);
                if(QuestClassicGrid.selectionLayer.hasParent())
                {
                	grid.selectionSprite.stopAnimation();
                	scene.detachChild(QuestClassicGrid.selectionLayer);
                }
					hurryUpActive = false;
					scalevalue = 1f;
					moveUpFlg = false;
					hurryUpAllowed = true;
					grid.IsMovingDown=false;
					grid.emptyCheck = false;
					grid.swapCheck = false;
					tempSecond = 0;
					// With start at 0 the clock restarts on the first unpaused frame, and
					// pauseTime at 0 drops earlier pauses.
					start=0;
					endpause=0;
					startpause=0;
					pauseTime=0;
				grid.score = 0;
				checkSecond = 21;
				flgPause = false;
				// Puts every cell back on its slot. The flags that follow make the next frame
				// replay the intro and clear the pause lock.
				shuffleElements();
				isLoaded=false;
				done=true;
				DIALOG_CHK=false;
				QuestClassicGrid.click=0;
				seconds=21;
				// The grid's static queues are emptied so no work from the last round carries
				// over.
				QuestClassicGrid.tempQue.list.clear();
				QuestClassicGrid.burstQue.list.clear();

				cancel();
				
			}else if(v == mainMenu1){
				// Ends the analytics session, shows the stored coin total and returns to the start
				// screen.
				DIALOG_CHK=false;

				try {
					FlurryAgent.onEndSession(QuestActivity.this);
					Toast.makeText(QuestActivity.this, "    "+LoadPreferences3("totalgoldcoins"), 5).show();
				} catch (Exception e) {
				}
				
				cancel();
				finish();
				startActivity(new Intent(QuestActivity.this, GameStartxml.class));
			}else if(v == submitScoreBtn){
				try {
					int score = grid.score;
				} catch (Exception e) {
				}
			}

		}
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.gamegl;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		
		return R.id.xmllayoutRenderSurfaceView;
	}

	

	ImageView pauseResumeBtn,pauseMainMenuBtn,removeAd;

	/**
	 * Pause dialog with resume, main menu and remove-ad buttons. It is not cancelable, so one of
	 * these buttons has to close it.
	 */
	public class pauseDialog extends Dialog implements android.view.View.OnClickListener
	{

		public pauseDialog(Context context) {
			super(QuestActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.pausedialouge);
			pauseResumeBtn = (ImageView)findViewById(R.id.resume);
		    pauseMainMenuBtn = (ImageView)findViewById(R.id.mainMenu);
		    removeAd = (ImageView)findViewById(R.id.restart);
			pauseResumeBtn.setOnClickListener(this);
		    pauseMainMenuBtn.setOnClickListener(this);
		    removeAd.setOnClickListener(this);

		}
		@Override
		public void onClick(View v) {
			if(v==pauseResumeBtn){
				if(GameStartxml.SOUND)
				{
					buttonSound.play();
				}
				 // Adds the time since the last running frame to pauseTime, so the paused span is
				 // left out of the elapsed time.
				 endpause= System.currentTimeMillis();
				pauseTime=pauseTime+(endpause-startpause);
				 DIALOG_CHK=false;
				flgPause = false;
				pauseDialog.cancel();
				
			}else if(v == pauseMainMenuBtn){
				if(GameStartxml.SOUND)
				{
					buttonSound.play();
				}
				DIALOG_CHK=false;

				finish();
				
				
				
				
				try {
					FlurryAgent.onEndSession(QuestActivity.this);
				} catch (Exception e) {
				}
				
				startActivity(new Intent(QuestActivity.this, GameStartxml.class));
			}
			else if(v == removeAd){
				if(GameStartxml.SOUND)
				{
					buttonSound.play();
				}
				String url = "market://details?id=com.example.gamepro";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				
				hide();
			
				
			}

		}
	}
	
	@Override
	public void onSignInFailed() {
	
		
	}

	@Override
	public void onSignInSucceeded() {
		
		
	}
	
	
	ImageView okbtn;
	CheckBox check;

	/**
	 * Help dialog shown at launch while QUEST_HELP is true. OK resumes the clock.
	 */
	public class helpDialog extends Dialog implements android.view.View.OnClickListener
	{

		public helpDialog(Context context) {
			super(QuestActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.classichelp);
			okbtn = (ImageView)findViewById(R.id.ok);
			check = (CheckBox)findViewById(R.id.classicCheck);
			okbtn.setOnClickListener(this);
			check.setOnClickListener(this);
		}
		@Override
		public void onClick(View v) {
			if(v==okbtn){
				if(GameStartxml.SOUND)
				{
					buttonSound.play();
				}
				flgPause = false;
				 cancel();
			}else if(v == check){
				// Ticking the box saves "questhelp1" as false, so the next launch skips help.
				// Unticking saves true again.
				if(check.isChecked()){
					check.setChecked(true);
					HELP_DIALOGUE = false;
					SavePreferences1("questhelp1",false);
				}else{
					check.setChecked(false);
					HELP_DIALOGUE = true;
					SavePreferences1("questhelp1",true);
				}
				
			}

		}
	}
	
	/**
	 * Result dialog with a resume button. Resuming adds the paused span to pauseTime and frees the
	 * pause button.
	 */
	public class displayChallengeResultDialog extends Dialog implements android.view.View.OnClickListener
	{

		
		public displayChallengeResultDialog(Context context) {
			super(QuestActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.challengeresltdialog);
			challengeResultResume = (ImageView)findViewById(R.id.resume);
			resultmessage = (TextView)findViewById(R.id.resultmessage);
			
			challengeResultResume.setOnClickListener(this);
			
		}
		@Override
		public void onClick(View v) {
			if(v==challengeResultResume){
				if(GameStartxml.SOUND)
				{
					buttonSound.play();
				}
				 endpause= System.currentTimeMillis();
				pauseTime=pauseTime+(endpause-startpause);
				DIALOG_CHK=false;
				hide();
				
				hide();
				
			}else if(v == removeAd){
				if(GameStartxml.SOUND)
				{
					buttonSound.play();
				}
				String url = "market://details?id=com.example.gamepro";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				
				hide();
			
				
			}

		}
	}
	
	ImageView im,im3,no,yes;
	
/**
 * Confirm-exit dialog opened by Back. Yes goes to the start screen, and No resumes play.
 */
public class keyBackDialog extends Dialog implements android.view.View.OnClickListener
	{
	ProgressBar p;
	public keyBackDialog(Context context) {
		super(QuestActivity.this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.back);
		setCancelable(false);
		yes = (ImageView)findViewById(R.id.yes);
		no = (ImageView)findViewById(R.id.no);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
	}
		
		@Override
		public void onClick(View v) {
			if(v==yes){
				if(GameStartxml.SOUND)
				{
					buttonSound.play();
				}
				finish();
				try {
					
					FlurryAgent.onEndSession(QuestActivity.this);
				} catch (Exception e) {
				}
				
				Intent in = new Intent(QuestActivity.this,GameStartxml.class);
				startActivity(in);
				
			}else if(v == no){
				if(GameStartxml.SOUND)
				{
					buttonSound.play();
				}
				// endpause was refreshed on every paused frame, so this adds roughly the whole
				// time the dialog was open.
				pauseTime=pauseTime+(endpause-startpause);
				DIALOG_CHK=false;
				flgPause = false;
				cancel();
			}

		}
	}


/**
 * Plain loading screen. It has no buttons and is closed only through the handler's default case.
 */
public class LoadingDialog extends Dialog 
	{
		
	
	ProgressBar p;
	public LoadingDialog(Context context) {
		super(QuestActivity.this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading);
		
	}

	
	}

/**
 * Sizes against a 480x854 design, unlike getY's 800. For example, a height of 427 on an 800-high
 * screen gives 400.
 */
private void setScale(Sprite s, float width, float height) {
	float x = (width * 100) / 480;
	x = x / 100;
	x = x * CAMERA_WIDTH;
	s.setWidth(x);
	float y = (height * 100) / 854;
	y = y / 100;
	y = y * CAMERA_HEIGHT;
	s.setHeight(y);
}

/**
 * Moves a box over 2.6 s from where it is to its home slot (left, top).
 */
private void moveDownJewels(final Box s) {
	PathModifier.Path p1 = new PathModifier.Path(2);
	p1.to(s.getX(), s.getY()).to(s.getLeft(), s.getTop());
	s.registerEntityModifier(new PathModifier(2.6f, p1, new PathModifier.IPathModifierListener(){
		@Override
		public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
		}
		@Override
		public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		}
		@Override
		public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		}
		@Override
		public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
			ClassicGrid.CompletedDownCount++;
			// Each finished move counts toward ClassicGrid.totalDownCount. When the last one in a
			// batch ends, both counters are cleared and the move-down sound plays once. With a
			// total of 3, it plays on the third finish. The total > 0 test stops a move outside a
			// batch from triggering it.
			if ((ClassicGrid.CompletedDownCount >= ClassicGrid.totalDownCount) && (ClassicGrid.totalDownCount> 0)) {
				ClassicGrid.CompletedDownCount = 0;
				ClassicGrid.totalDownCount = 0;
				if(GameStartxml.SOUND){
					moveDown.play();
				}
			} 
		}
	}));
}



 private TextView resultmessage;
 private View challengeResultResume;
 
 
 /**
  * Static so the update handler and the dialogs share one hint sprite.
  */
 static AnimatedSprite hintSprite;
	/**
	 * Sets up the ad area. The close button is taken out of the ads layout and handed to the ads
	 * library with it.
	 */
	@Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adsLayout = (FrameLayout)findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView)findViewById(R.id.adcrossingbtn);
		delayHandler = new Handler();

		adsLayout.removeView(adcrossingbtn);
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				adcrossingbtn.setVisibility(View.INVISIBLE);
				adsLayout.setVisibility(View.INVISIBLE);
				// Closing hides the ad area for 3 seconds, after which it shows again.
				delayHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						adcrossingbtn.setVisibility(View.VISIBLE);
						adsLayout.setVisibility(View.VISIBLE);
					}
				}, 3000);
				
			}
		});
		TenlogixAds.onCreate(this, adsLayout, AdPlace,adcrossingbtn);
	        setupHelper();
	}
	
	/**
	 * Starts an analytics session over HTTPS with every start, logs a timed event and records a
	 * page view.
	 */
	@Override
	public void onStart() {
		super.onStart();

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Classic Activity", true);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
		
		

	}
	
}
