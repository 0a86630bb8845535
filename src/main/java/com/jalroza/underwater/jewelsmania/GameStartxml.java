/*
 * Activity that sizes the AndEngine camera to the display, loads fonts, music and a loading image,
 * and shows a loading scene until the main menu, help and map selection scenes have their textures
 * on the GPU, then switches to the menu. Settings, coins and flags persist in the "jewels" shared
 * preferences through the Load/Save helpers. Static fields such as SOUND, MUSIC and the camera
 * size are written here and read by other classes; Box, for example, checks SOUND before playing
 * its drop sound. It also wires the ad layout, an analytics session, Play Games sign-in and
 * leaderboards, and maps the back key to menu navigation or an exit ad.
 */
package com.jalroza.underwater.jewelsmania;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.ralmero.dynamicads.TenlogixAds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivityGP;

public class GameStartxml extends LayoutGameActivityGP {

	private Font mFont;
	/**
	 * Display size in pixels, set in onLoadEngine and used by getX/getY to scale layout
	 * coordinates.
	 */
	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;

	Handler delayHandler;
	Sprite loading;

	/**
	 * Loaded from preferences in onLoadResources; each defaults to true when never saved.
	 */
	public static boolean SOUND;
	public static boolean MUSIC;
	public static boolean SignIn;

	// ============================Menu Scene
	// Objects==========================//
	private Scene loadingScene, mainGameScene;
	MainMenu mainMenu;
	Help help;
	MapSelections mapSelection;
	Engine gameEngine;
	private Camera mCamera;
	 private BitmapTextureAtlas mFontAtlas;
	SoundManager manager;
	public static Music bgMusic;
	private static Sound buttonSound;

	public boolean ADRECEIVED = false;
	int index = 0;
	boolean isLoaded = false;
	String AdPlace = "MainMenu";
	GoogleApiClient mClient;

	BitmapTextureAtlas loading_atlas;
	TextureRegion loading_region;
	AlertDialog alert;
	ProgressDialog progressDial;
	AlertDialog alertTerms;
	Date date;
	DateFormat dateFormat;
	String dateString;

	 /**
	  * Static, so it lasts only as long as the process: with RATED true, the first onLoadResources
	  * raises it to 1, and the next resets it to 0 and calls the ad library's rating check.
	  */
	 public static int rateMeCount = 0;
	public static boolean BLITZ_ACTIVITY = false;
	public boolean RATED;
	AlertDialog YesNoDialog;

	/*-------------- Admob ----------------*/
	FrameLayout adsLayout;
	ImageView adcrossingbtn;

	/**
	 * An absent key yields true, so flags read through this default to on.
	 */
	public boolean LoadPreferences1(String key) {
		// Restore preferences
		SharedPreferences settings = getSharedPreferences("jewels", MODE_PRIVATE);
		return settings.getBoolean(key, true);

	}
	
	

	/**
	 * An absent key yields a fixed default string, which the daily-bonus check compares with
	 * today's formatted date.
	 */
	private String LoadPreferences2(String key) {
		// Restore preferences
		SharedPreferences settings = getSharedPreferences("jewels", MODE_PRIVATE);
		return settings.getString(key, "2012/06/05");

	}

	/**
	 * An absent key yields 0, while LoadPreferences further down defaults to 1.
	 */
	public int LoadPreferences3(String key) {
		// Restore preferences
		SharedPreferences settings = getSharedPreferences("jewels", MODE_PRIVATE);
		return settings.getInt(key, 0);
	}
	/**
	 * commit() writes to storage on the calling thread before returning; the two savers below do
	 * the same.
	 */
	public void SavePreferences(String key, int value) {
		SharedPreferences sharedPreference = getSharedPreferences("jewels", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreference.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	public void SavePreferences1(String key, boolean value) {
		SharedPreferences sharedPreference = getSharedPreferences("jewels", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreference.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private void SavePreferences2(String key, String value) {
		SharedPreferences sharedPreference = getSharedPreferences("jewels", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreference.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/************ GooglePlay Service ***************/
	Handler signInHandler = new Handler() {
		// The handler is built with the activity on the main thread, so a message sent from the
		// engine's update thread makes beginUserInitiatedSignIn run on the main thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// case 0 is for signIn
			case 0:
				beginUserInitiatedSignIn();

				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	public void initiateSignIn() {
		signInHandler.sendEmptyMessage(0);
	}

	public void initiateSignOut() {
		signOut();
	}

	public boolean checkSignIn() {
		return isSignedIn();
	}

	/************ GooglePlay Service end ***************/

	// Scales a coordinate from the 480x800 reference layout to the screen
	public float getX(float x) {
		// Same as x / 480 * CAMERA_WIDTH: on a 720-pixel-wide screen, x 240 gives 50 and then 360.
		float x_ = (x * 100) / 480;
		x = x_ / 100 * CAMERA_WIDTH;
		return x;
	}

	public float getY(float y) {
		// Height version against 800: y 400 on a 1280-pixel-high screen gives 50 and then 640.
		float y_ = (y * 100) / 800;
		y = y_ / 100 * CAMERA_HEIGHT;
		return y;
	}

	/**
	 * Rotates the ad counter, marks the next launch to use the first loading image, and finishes
	 * the activity.
	 */
	Handler adHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				int counter1 = 0;
				counter1 = LoadPreferences3("showAdCounter");
				// Cycle trace: a stored 0 becomes 1, 1 becomes 2, and 2 falls back to 1, so after
				// the first run it alternates between 1 and 2.
				if (counter1 % 3 == 2)
					SavePreferences("showAdCounter", 1);
				else
					SavePreferences("showAdCounter", LoadPreferences3("showAdCounter") + 1);

				// onLoadResources shows the alternate loading image when this flag is true, then
				// sets it false.
				SavePreferences1("firstTimeLoaded", true);
							
				 GameStartxml.this.finish();
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public Engine onLoadEngine() {
		final DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// The camera spans the display's pixel size, and the ratio policy keeps that aspect ratio
		// for the render surface.
		CAMERA_HEIGHT = displaymetrics.heightPixels;
		CAMERA_WIDTH = displaymetrics.widthPixels;
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions EO = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
				CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(true);
		// Touch events are handled on the engine's update thread, alongside scene updates.
		EO.getTouchOptions().setRunOnUpdateThread(true);
		EO.setNeedsMusic(true);
		gameEngine = new Engine(EO);
		
		// The ad library is set up here, before any scene exists.
		TenlogixAds.enableAds(true, true, true, true, true, true, false, true);
		TenlogixAds.initTenlogixAds(getApplicationContext(), "DemoStudio", false, TenlogixAds.ScreenOrientation_Portrait);
		return gameEngine;

	}

	public void onLoadResources() {

		Log.i("Testing", "onLoadResources ");

		// The base paths must be set before the factory calls below, which load assets by relative
		// name.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		MusicFactory.setAssetBasePath("mfx/");
		loadingScene = new Scene();

		try {
			// A failure here is only logged.
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "mainmenu.ogg");

		} catch (Exception e) {
			Log.e("Exception", "sound" + e);
		}

		mFontAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Font height is 3.12% of screen width, about 15 pixels on a 480-wide screen.
		mFont = FontFactory.createFromAsset(mFontAtlas, this, "JungleFeverNF.ttf", (CAMERA_WIDTH * 0.0312f),
				true, Color.BLACK);

		mEngine.getTextureManager().loadTexture(mFontAtlas);
		mEngine.getFontManager().loadFont(mFont);

		loading_atlas = new BitmapTextureAtlas(512, 1024);
		// An absent flag counts as true, so the very first launch takes the first image and flips
		// the flag; adHandler sets it true again when it finishes the activity.
		if (LoadPreferences1("firstTimeLoaded")) {
			SavePreferences1("firstTimeLoaded",false);
			loading_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loading_atlas, this,
					"tenlogicsloadingbg.png", 0, 0);
		} else {
			loading_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loading_atlas, this,
					"loadingbg.png", 0, 0);
		}

		getTextureManager().loadTexture(loading_atlas);

date=new Date();
		
 		// Formats today as year/month/day, the same format as the saved "date" value.
 		dateFormat=new SimpleDateFormat("yyyy/MM/dd");
		dateString=dateFormat.format(date);
		
		
		Log.d("date", dateString);
		
	
		
		// Daily bonus of 50 gold coins, also granted on the very first start
		if(!LoadPreferences1("SecondTimePlayed")){
 		// Coins are added only when the stored date differs from today, and that date is then
 		// saved, so this grants at most once per calendar day.
 		if(!LoadPreferences2("date").equals(dateString)){
 			Log.d("date","if");
 			SavePreferences("totalgoldcoins",LoadPreferences3("totalgoldcoins")+50 );
			SavePreferences2("date", dateString);
 		}
		}else{
			// SecondTimePlayed reads true only before it is first saved, so this branch runs once
			// and stores today's date.
			SavePreferences1("SecondTimePlayed",false);
			SavePreferences("totalgoldcoins",LoadPreferences3("totalgoldcoins")+50 );
			SavePreferences2("date", dateString);
		}
		
		/******************************/
  		SOUND = LoadPreferences1("sound");
		MUSIC = LoadPreferences1("music");
		RATED = LoadPreferences1("rateit");
		SignIn = LoadPreferences1("SignIn");
		manager = new SoundManager(this.getApplicationContext());
		manager.addSound(R.raw.buttonsound);
		if (MUSIC) {
			bgMusic.play();
			bgMusic.setLooping(true);
		}
		if (RATED) {
			ClassicActivity.CLASSIC_MODE_PLAYED = false;
			if (rateMeCount >= 1) {
				rateMeCount = 0;
				 TenlogixAds.isAppRatedByUser();
			} else {
				rateMeCount++;
			}
		}

		// The scenes are created here but load their textures later, once the loading image is on
		// the GPU.
		mainMenu = new MainMenu(this);
		help = new Help(this);
		mapSelection = new MapSelections(this);

		loading = new Sprite(0, 0, loading_region);
		loading.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		loadingScene.attachChild(loading);

	}

	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		// The first handler waits until the loading image's atlas is on the hardware, removes
		// itself so loading starts only once, then starts texture loading for the three scenes.
		loadingScene.registerUpdateHandler(new IUpdateHandler() {

			public void onUpdate(float pSecondsElapsed) {

				if (loading_atlas.isLoadedToHardware()) {
					Log.d("loaded","loaded");
					loadingScene.unregisterUpdateHandler(this);

					mainMenu.loadResources();
					help.loadResources();
					mapSelection.loadResources();
				}

			}

			public void reset() {

			}
		});
		// The second handler polls each frame until all three scenes report their atlases loaded,
		// then removes itself and shows the main menu.
		loadingScene.registerUpdateHandler(new IUpdateHandler() {

			public void onUpdate(float pSecondsElapsed) {

				if (mainMenu.isAllAtlasLoaded()&& help.isAllAtlasLoaded() && mapSelection.isAllAtlasLoaded()) {	
					loadingScene.unregisterUpdateHandler(this);

					mEngine.setScene(mainMenu); 
					
					// With the SignIn preference on and no connection, sign-in is requested
					// through signInHandler; otherwise a connected client just sets the menu
					// button's second tile.
					if (SignIn) {
						if (!getApiClient().isConnected()) {
							signInHandler.sendEmptyMessage(0);
						}
					} else {
						if (getApiClient().isConnected()) {
							mainMenu.SignInButton.setCurrentTileIndex(1);
						}
					}
					
					
			}
			}

			public void reset() {

			}
		});

		return loadingScene;
	}

	public void onLoadComplete() {
	}

	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
Log.d("onCreate", "Game");
		// The close button is taken out of the ad layout before both are handed to the ad library.
		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		delayHandler = new Handler();
		adsLayout.removeView(adcrossingbtn);
		// Tapping close hides the ad layout and the button for 3000 ms, then both reappear.
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				adcrossingbtn.setVisibility(View.INVISIBLE);
				adsLayout.setVisibility(View.INVISIBLE);
				delayHandler.postDelayed(new Runnable() {
					public void run() {
						adcrossingbtn.setVisibility(View.VISIBLE);
						adsLayout.setVisibility(View.VISIBLE);
					}
				}, 3000);
			}
		});
		TenlogixAds.onCreate(this, adsLayout, "MainMenu", adcrossingbtn);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Starts the analytics session and logs a timed GameStart event on every start.
		FlurryAgent.onStartSession(GameStartxml.this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.setUseHttps(true);
		FlurryAgent.logEvent("GameStart", true);
		FlurryAgent.onPageView();
	}

	@Override
	public void onStop() {
		super.onStop();

	}
 
	private int LoadPreferences(String key) {
		SharedPreferences settings = getSharedPreferences("jewels", MODE_PRIVATE);
		// Defaults to 1, where LoadPreferences3 defaults to 0.
		return settings.getInt(key, 1);
	}

	protected void onDestroy() {
		TenlogixAds.dismissAll();
		super.onDestroy();
	}

	/**
	 * Linear scan over all installed applications, returning true on the first exact package-name
	 * match.
	 */
	public boolean packageExists(String targetPackage) {
		PackageManager pm = this.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(targetPackage))
				return true;
		}
		return false;
	}

	/**
	 * The back key is always consumed: on the main menu it records ExitDialogNotShown as false and
	 * asks the ad library for an exit ad, and on any other scene it returns to the main menu.
	 */
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (SOUND)
				manager.playSound(0);

			if (gameEngine.getScene() == mainMenu) {
				SavePreferences1("ExitDialogNotShown", false);
				TenlogixAds.getExitAd(AdPlace, GameStartxml.this);
			}
			else
				gameEngine.setScene(mainMenu);

			return true;
		} else
			return super.onKeyDown(keycode, event);
	}

	int pause_chk = 0;

	public void onPause() 
	{ 
		// Set here and cleared only in onResume.
		pause_chk = 1; 
		if (MUSIC) {
				bgMusic.pause();
		}
		 super.onPause();
		 TenlogixAds.onPause(this);
		}
	
	public void onResume() {
		super.onResume();
		// Errors from resuming the music are swallowed, so the ad resume below still runs.
		try {
			if (MUSIC) {
				bgMusic.resume();
				bgMusic.setLooping(true);
			}
		} catch (Exception e) { }

		if (pause_chk == 1) {
			pause_chk = 0;
			
		} 
		 TenlogixAds.onResume(GameStartxml.this);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.gamegl;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	@Override
	public void onSignInFailed() {
		// The button is only updated once the menu has created it; tile 0 marks signed out and
		// tile 1 signed in, and both outcomes then request an interstitial.
		if (mainMenu.SignInButton != null)
			mainMenu.SignInButton.setCurrentTileIndex(0);
		TenlogixAds.getInterestitial(AdPlace, this);
		
	}

	@Override
	public void onSignInSucceeded() {
		if (mainMenu.SignInButton != null)
			mainMenu.SignInButton.setCurrentTileIndex(1);
		TenlogixAds.getInterestitial(AdPlace, this);
	}

	/**
	 * Opens all leaderboards with request code 1, and does nothing when the client is not
	 * connected.
	 */
	public void leaderboardShow() {
		if (getApiClient().isConnected()) {
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 1);
		}
	}
}
