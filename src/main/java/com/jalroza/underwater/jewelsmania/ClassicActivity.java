/*
 * Runs the classic mode of a jewel-matching game as an AndEngine activity. It sizes the engine to
 * the display, loads sounds, a font and the background, and gives an 8×8 ClassicGrid to a scene
 * whose per-frame update handler drives play. That handler runs the game clock and turns the
 * grid's flags into score text, gold-coin awards and Play Games achievement unlocks. It posts
 * numbered messages to a UI-thread Handler, which shows or dismisses the loading, pause and
 * game-over dialogs. Pause state is shared through flgPause and the static DIALOG_CHK, and scores,
 * coins, ad counters and the help choice persist in the "jewels" SharedPreferences file.
 */
package com.jalroza.underwater.jewelsmania;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.ralmero.dynamicads.TenlogixAds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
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
 * The base class supplies the Play Games client through getApiClient(), plus the sign-in callbacks
 * that this class overrides as no-ops.
 */
public class ClassicActivity extends LayoutGameActivityGP {
	/**
	 * Set from the display's pixel size in onLoadEngine. getX, getY, setScale and the grid layout
	 * all scale against these, so they must be set before resources and the scene load.
	 */
	static int CAMERA_WIDTH;
	static int CAMERA_HEIGHT;
	public static boolean CHALLENGE_HELP;
	public static boolean CLASSIC_HELP;
	/**
	 * While true, the pause sprite ignores touches. It is set during the grid's opening animation
	 * and by the back key, and cleared by dialog buttons and by the clock.
	 */
	public static boolean DIALOG_CHK = false;
	public static boolean HELP_DIALOGUE = true;
	public static boolean CLASSIC_MODE_PLAYED = false;
	String[] textureRegionNames;
	Sprite background;
	Sprite bkground;
	// Timer elements
	ChangeableText time;
	ChangeableText bonusTxt;

	// sounds
	public static Sound singleTouch, wrongTouch, gameOver, burstSound , buttonSound, backgroundSound;
	TiledTextureRegion  jewelRegion, jewelRegion2;
	Sprite b2, ss, gameOverTxt, newBtn, restart, resume, b1, music, sound, mainMenu, pauseText, pauseBlackbg, restart1;

	ClassicGrid grid;
	private int gridwidth;
	private int gridHeight;
	// screen elements
	private int ry;
	private float cx;
	Context context;
	private boolean done = true;
	
	/**
	 * Points needed per gold coin. It stays 100 unless a stored purchase flag raises it to 300,
	 * 500 or 1000 in onLoadResources.
	 */
	int coinsCalculator = 100;

	ArrayList<Textures> textureList;
	ArrayList<Sprite> list;
	AnimatedSprite pause;
	Box b;
	Color color;
	Random r;
	float temp = 0;
	public boolean resumeChk;
	GoogleApiClient mClient;
	IUpdateHandler updateHandler;
	displayChallengeResultDialog challengeResultDialog;

	// Shows an interstitial on every second game over
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg.what == 1) {
					// AdsCount reads 0 when missing and is incremented on both branches, so its
					// parity flips on each game over. Message 1 is sent only from handler case 3.
					if (loadAppBrainPreferences("AdsCount") % 2 == 0) {
						SavePreferences("AdsCount", loadAppBrainPreferences("AdsCount") + 1);
					} else {
						SavePreferences("AdsCount", loadAppBrainPreferences("AdsCount") + 1);
						try {
							TenlogixAds.getInterestitial("ChartBoost", ClassicActivity.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public Engine onLoadEngine() {
		// GamePlayedTotal is read with default 1 but rewritten from a read with default 0. With no
		// stored value the test passes and 1 is stored, so the next launch also passes and stores
		// 2.
		SharedPreferences prefs1 = getSharedPreferences("jewels", 0);

		if(prefs1.getInt("GamePlayedTotal", 1) % 5 == 1){
			CLASSIC_MODE_PLAYED=true;
			prefs1.edit().putInt("GamePlayedTotal", prefs1.getInt("GamePlayedTotal", 0)+1).commit();
		}else{
			CLASSIC_MODE_PLAYED=false;
		}
		
		// A missing key reads as true, so help is shown until the user ticks the checkbox in
		// helpDialog.
		CLASSIC_HELP = LoadPreferences2("classichelp1");

		keyBackDialog = new keyBackDialog(this);
		
		pauseDialog = new pauseDialog(this);
		pauseDialog.setCancelable(false);

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);

		helpDialog = new helpDialog(this);
		helpDialog.setCancelable(false);
		if (CLASSIC_HELP) {
			// Keeps the clock stopped while the help dialog is up. The OK button clears it.
			flgPause = true;
			helpDialog.show();

		}

		gameOverDialog = new gameOverDialog(this);
		gameOverDialog.setCancelable(false);
		// Queues message 0, which shows the loading dialog and clears isLoaded. The first scene
		// frame then dismisses it and starts the grid animation.
		handler.sendEmptyMessage(0);
		challengeResultDialog = new displayChallengeResultDialog(this);
		challengeResultDialog.setCancelable(false);
		// get screen dimensions
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		CAMERA_HEIGHT = displaymetrics.heightPixels;
		CAMERA_WIDTH = displaymetrics.widthPixels;
		ZoomCamera camera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The camera covers the whole display, and the ratio policy keeps that aspect in portrait.
		// Sound and music are enabled because singleTouch, bgMusic and the other sounds are
		// created from the engine's managers.
		EngineOptions EO = new EngineOptions(true,EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera).setNeedsSound(true);
		EO.setNeedsMusic(true);
		// Touch callbacks, including the pause sprite's, run on the update thread with the update
		// handlers. Code there must therefore post to handler to show any dialog.
		EO.getTouchOptions().setRunOnUpdateThread(true);
		// create engine
		return new Engine(EO);
	}
	
	ImageView mainMenu1;
	ImageView restartBtn, submitScoreBtn;
	TextView coinsTxt, scoreTextView, timeTextView;
	Dialog dialog;

	ImageView removeAd;
	ImageView okbtn;
	ImageView yes, no, adcrossingbtn;
	ImageView im, pauseResumeBtn, pauseMainMenuBtn;
	CheckBox check;
	private BitmapTextureAtlas mFontTexture;
	public Font mFont2;
	public ITexture mFontTexture2;

	@SuppressWarnings("deprecation")
	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		MusicFactory.setAssetBasePath("mfx/");
		context = this;

		scene = new Scene();
		DIALOG_CHK = false;

		// Fills achievementUnlockMap before the scene exists.
		loadAchievementData();
		
		try {
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "gamePlay.ogg");
		} catch (Exception e) {
			Log.e("Exception", "sound" + e);
		}
		// Sound loading
		try {
			singleTouch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "buttonsound.ogg");
			wrongTouch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "wrongtouch.ogg");
			gameOver = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "levelfaild.ogg");
			burstSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "burst.mp3");
			buttonSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "buttonsound.ogg");
			// If any sound fails to load, the catch leaves that field and every later one in this
			// block null.
			gridGenerated = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "grid.ogg");
		} catch (Exception e) {

		}

		// While help is showing, the clock must not start on the first frame.
		flgPause = CLASSIC_HELP;
		// The grid origin sits at 1.7% of the width and 35.77% of the height. For example, on
		// 720×1280 that is (12, 457).
		startX = (int) (0.017 * CAMERA_WIDTH);
		startY = (int) (0.3577 * CAMERA_HEIGHT);
		textureList = new ArrayList<Textures>();
		textureList.add(new Textures("01.png", 128, 128));
		textureList.add(new Textures("02.png", 128, 128));
		textureList.add(new Textures("03.png", 128, 128));
		textureList.add(new Textures("04.png", 128, 128));
		textureList.add(new Textures("05.png", 128, 128));
		ss = new Sprite(0, 0, addSpriteTexture("bgArcade.png", 512, 1024));
		ss.setHeight(CAMERA_HEIGHT);
		ss.setWidth(CAMERA_WIDTH);
		scene.attachChild(ss);
		// LoadPreferences returns -1 when no best score has been saved, so any positive first
		// score beats it at game over.
		classicScore=LoadPreferences("ClassicScore");
		try {
			mFontTexture = new BitmapTextureAtlas(256, 256,
					TextureOptions.DEFAULT);
			// getX(24) scales a 24-unit design size to the screen. On a 720-wide display that is
			// 36 px.
			mFont2 = FontFactory.createFromAsset(mFontTexture, this, "FRHND471_0.TTF", getX(24), true, Color.WHITE);
			mEngine.getTextureManager().loadTexture(mFontTexture);
			mEngine.getFontManager().loadFont(mFont2);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The checks run from the largest rate down, so the highest purchased tier wins. For
		// example, if both "3x" and "5x" are set, the rate is 500.
		if (LoadPreferences3("blasting") || LoadPreferences3("killer")) {
			coinsCalculator = 1000;
		} else if (LoadPreferences3("5x") || LoadPreferences3("60sec")) {
			coinsCalculator = 500;
		} else if (LoadPreferences3("3x") || LoadPreferences3("4x") || LoadPreferences3("10sec") || LoadPreferences3("20sec")) {
			coinsCalculator = 300;
		}
		
		if( GameStartxml.MUSIC){
			// bgMusic is null if its asset failed to load above, and this call depends on it.
			bgMusic.play(); 
			bgMusic.setLooping(true);
		}
		
		// Snapshots the stored total as the baseline for coin awards. Coins are counted from the
		// score gained past this point, in steps of coinsCalculator.
		SavePreferences("lastTotalScore", LoadPreferences("totalscore"));
		// "##00" pads to two digits, so 7 seconds prints as "07" on the game-over screen.
		decimalFormatter = new DecimalFormat("##00");
	}

	TextView	levelTextView;

	private int loadChartBoostPreferences(String name) {
		return getSharedPreferences("jewels", 0).getInt(name, 0);
	}
	Scene scene;
	ChangeableText scoreTxt;
	// Sizes for single jewel and grid which is involving the group of jewels
	private float Width, Height;
	public  int classicScore=0;
	ImageView shop;
	Sprite submitScore;
	int flag=0;

	SharedPreferences achievementPrefs;
	SharedPreferences.Editor achievementPrefsEditor;
	public long endpause;
	// Load any achievements unlocked from the local store and update the map
	void loadAchievementData() {

		// Each id's flag is read from key "unlocked_achievement" + id in the private
		// "achievements" file, defaulting to false.
		achievementPrefs = getSharedPreferences("achievements",MODE_PRIVATE);
		achievementPrefsEditor = achievementPrefs.edit();
		for (int id : achievementsIDs) {
			achievementUnlockMap.put(
					id,
					achievementPrefs.getBoolean("unlocked_achievement" + id,
							false));
		}
	}

	public ClassicActivity() {
	}

	/**
	 * Clears the atlas behind the box's current region and loads the new asset into that same
	 * atlas at (0, 0), cut into c columns by r rows. The asset must fit the atlas's existing size.
	 */
	public void changeTexture(Box s, String newTextureAssetName, int w, int h,
			int c, int r) {
		((BitmapTextureAtlas) s.getTextureRegion().getTexture())
				.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				(BitmapTextureAtlas) s.getTextureRegion().getTexture(), context, newTextureAssetName, 0, 0, c,
				r);
	}

	/**
	 * Same as changeTexture for a single-image sprite. The new image replaces the atlas contents
	 * at the origin.
	 */
	public void changeTexture1(Sprite s, String newTextureAssetName, int w, int h) {
		((BitmapTextureAtlas) s.getTextureRegion().getTexture())
		.clearTextureAtlasSources();
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				(BitmapTextureAtlas) s.getTextureRegion().getTexture(), context, newTextureAssetName, 0, 0);
	}
	

	/**
	 * Creates one atlas per image, sized width×height. The image must fit inside it, so callers
	 * pass powers of two at least as large as the asset.
	 */
	public TextureRegion addSpriteTexture(String image_name, int width,
			int height) {
		BitmapTextureAtlas spriteTextureAtlas = new BitmapTextureAtlas(width,
				height, TextureOptions.DEFAULT);
		this.getTextureManager().loadTexture(spriteTextureAtlas);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				spriteTextureAtlas, this, image_name, 0, 0);
	}

	/**
	 * The column and row counts split the image into equal tiles. For example, "pause.png" at 2×1
	 * yields two frames, normal and pressed.
	 */
	public TiledTextureRegion addAnimatedSpriteTexture(String image_name,
			int width, int height, int column, int rows) {
		BitmapTextureAtlas spriteTextureAtlas = new BitmapTextureAtlas(width,
				height, TextureOptions.DEFAULT);
		this.getTextureManager().loadTexture(spriteTextureAtlas);
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(spriteTextureAtlas,
						this.getApplicationContext(), image_name, 0, 0, column,
						rows);
	}

	/**
	 * The preference readers differ only in their defaults. LoadPreferences3 and LoadPreferences4
	 * give false, LoadPreferences2 gives true, LoadPreferences gives -1, and the coin and
	 * ad-counter readers give 0.
	 */
	private boolean LoadPreferences3(String name) {
		SharedPreferences prefs = getSharedPreferences("jewels", 0);
		boolean restoredText = prefs.getBoolean(name, false);
		return restoredText;
	}

	private boolean LoadPreferences2(String name) {
		return getSharedPreferences("jewels", 0).getBoolean(name, true);
	}

	private boolean LoadPreferences4(String name) {
		return getSharedPreferences("jewels", 0).getBoolean(name, false);
	}

	private int LoadPreferences(String name) {
		return getSharedPreferences("jewels", 0).getInt(name, -1);
	}

	/**
	 * commit writes synchronously, so the next read in the same frame sees the new value.
	 */
	private void SavePreferences(String key, int value) {

		SharedPreferences.Editor editor = getSharedPreferences("jewels", 0).edit();
		editor.putInt(key, value);
		editor.commit();

	}

	private void SavePreferences1(String key, boolean value) {

		SharedPreferences.Editor editor = getSharedPreferences("jewels", 0).edit();
		editor.putBoolean(key, value);
		editor.commit();

	}
public Sound gridGenerated;

	private int LoadCoinsPreferences(String name) {
		return getSharedPreferences("jewels", 0).getInt(name, 0);
	}
	public int minutes;
	public int seconds;
	public long startpause;
	public long start = 0;
	public long pauseTime = 0;
	public long milliseconds = 0;
	private boolean flgPause = false;
	private int startX, startY;

	int i, x, y;

	int rand;
	String timeStr = "";
	String s = "";
	String score = "";
	String bonus = "";

	@Override
	public void onLoadComplete() {

	}
	DecimalFormat decimalFormatter;
	public static Music bgMusic;

	private void setScale(Sprite s, float width, float height) {
		// Maps a size on a 480×854 design onto the screen. For example, a width of 240 becomes
		// half of CAMERA_WIDTH.
		float x = width / 480 * 100;

		x = (x / 100) * CAMERA_WIDTH;

		s.setWidth(x);
		float y = height / 854 * 100;

		y = (y / 100) * CAMERA_HEIGHT;

		s.setHeight(y);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Blocks the pause sprite and stops the clock while the back dialog is open.
			DIALOG_CHK = true;
			flgPause = true;
			keyBackDialog.show();
			try {
				// This advances the same counter the pause button uses, on every branch, without
				// showing an ad. A back press therefore shifts which later pause gets the
				// interstitial.
				if (loadChartBoostPreferences("chartBoostPauseCounter") % 2 == 1) {
					SavePreferences("chartBoostPauseCounter",
							loadChartBoostPreferences("chartBoostPauseCounter") + 1);
				} else if (loadChartBoostPreferences("chartBoostPauseCounter") == 0) {
					SavePreferences("chartBoostPauseCounter",
							(loadChartBoostPreferences("chartBoostPauseCounter") + 1));

				} else {
					SavePreferences("chartBoostPauseCounter",
							(loadChartBoostPreferences("chartBoostPauseCounter") + 1));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		// Returning false passes the key on to the base activity after the dialog is shown.
		return false;
	}

	@Override
	public Scene onLoadScene() {

		scoreTxt = new ChangeableText(getX(70), getY(220), mFont2, "0   ");
		time = new ChangeableText(getX(275), getY(220), mFont2, " 0:00 ");

		// The grid spans 97.5% of the width and 57.75% of the height, in eight cells each way.
		gridwidth = (int) (0.975 * CAMERA_WIDTH);
		gridHeight = (int) (0.5775 * CAMERA_HEIGHT);

		// Integer division happens before the float assignment. For example, with a 702 px grid
		// width, each cell is 87 px, not 87.75.
		Width = gridwidth / 8;
		Height = gridHeight / 8;

		// Creates the 8×8 grid starting at (startX, startY) from the five jewel textures listed in
		// onLoadResources.
		grid = new ClassicGrid(mEngine, scene, getTextureManager(), startX,
				startY, 8, 8, textureList, this);

		pause = new AnimatedSprite(getX(380), getY(100),
				addAnimatedSpriteTexture("pause.png", 256, 128, 2, 1)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (!DIALOG_CHK) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// Tile 1 is the pressed frame, and tile 0 restores the normal one on
						// release.
						pause.setCurrentTileIndex(1);
						break;
					case TouchEvent.ACTION_MOVE:
						pause.setCurrentTileIndex(1);
						break;
					case TouchEvent.ACTION_UP:
						pause.setCurrentTileIndex(0);
						if(GameStartxml.SOUND){
							buttonSound.play();
						}
						if (!ADRECEIVED) {
							removeAd.setVisibility(View.INVISIBLE);
					}
					
						try {
							// Every second pause shows an interstitial
							if (loadChartBoostPreferences("chartBoostPauseCounter") % 2 == 1) {
								
								SavePreferences("chartBoostPauseCounter",
										loadChartBoostPreferences("chartBoostPauseCounter") + 1);
								TenlogixAds.getInterestitial(AdPlace, ClassicActivity.this);
							} else if (loadChartBoostPreferences("chartBoostPauseCounter") == 0) {
								SavePreferences("chartBoostPauseCounter",
										(loadChartBoostPreferences("chartBoostPauseCounter") + 1));
								
							} else {
								SavePreferences("chartBoostPauseCounter",
										(loadChartBoostPreferences("chartBoostPauseCounter") + 1));
								
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Stops the clock first, then asks the UI thread to show the pause dialog,
						// since dialogs cannot be shown from the update thread.
						flgPause = true;
						handler.sendEmptyMessage(1);
						break;
					default:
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
		
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// isLoaded is cleared by message 0 and by restart. The first frame after that
				// dismisses the loading and pause dialogs through message 4, which falls to the
				// handler's default case.
				if (!isLoaded) {
					handler.sendEmptyMessage(4);
					isLoaded = true;
					// done is true at start and after restart, so the opening rotation of every
					// cell runs once per game.
					if (done) {
						DIALOG_CHK = true;
						done = false;
						
						if(GameStartxml.SOUND)
						gridGenerated.play();
						for (int i = 0; i < grid.gRows; i++) {
							for (int j = 0; j < grid.gCols; j++) {
								grid.array[i][j].rotate = true;
								grid.array[i][j].angle = 0;

							}
						}
					}

				}
				
				// On this path the run's score is added to the stored total before finishing, as
				// the exit buttons also do.
				if (!isGameAlive) {
					try {
						scene.unregisterUpdateHandler(updateHandler);
						scene.detachChildren();
						scene.detachSelf();
					} catch (Exception e) {
					}
					SavePreferences("totalscore", LoadCoinsPreferences("totalscore") + grid.score);
					finish();
				}
				
				if (flgPause == false) {

					// A start of 0 means a fresh game; restart zeroes it again.
					if (start == 0) {
						start = System.currentTimeMillis();
					}
					// Elapsed time is wall time since start minus accumulated pauses. For example,
					// 95,000 ms total with 20,000 ms paused gives 75 s, shown as "1: 15" without
					// zero padding.
					milliseconds = System.currentTimeMillis() - start	- pauseTime;

					seconds = (int) (milliseconds / 1E3F);
					minutes = seconds / 60;
					seconds %= 60;
					// Updated on every running frame, so when a pause begins it holds the last
					// running instant. The resume buttons add endpause minus startpause to
					// pauseTime.
					startpause = System.currentTimeMillis();
					timeStr = minutes + ": " + seconds;
					time.setText(timeStr);
					// The pause button stays blocked from the grid animation until the clock reads
					// one second. This also clears DIALOG_CHK on every later frame whose seconds
					// field is 1, such as 1:01.
					if (seconds == 1)
						DIALOG_CHK = false;

				} else {

					// Updated on every paused frame, so it tracks the latest paused instant for
					// the back dialog's "no" button.
					endpause = System.currentTimeMillis();
				}

				if (grid.selected) {

					// A selection of a single jewel counts as no selection, so the pending-score
					// text is cleared.
					if (grid.que.list.size() > 1) {
						s = grid.selectedScore + "";
					} else {
						grid.selected = false;
						s = "";

					}

				}
				// A burst finalises the score. The on-screen total updates here, and coins and
				// achievements are checked only on these frames.
				if (grid.selectedBurst) {
					s = 0 + "";
					bonus = 0 + "";
					grid.selectedBurst = false;
					score = grid.score + "";
					scoreTxt.setText(score);
					
					// One gold coin for every coinsCalculator points scored
					if ((grid.score + LoadPreferences("totalscore")) >= (LoadPreferences("lastTotalScore") + coinsCalculator)) {
						// Example with coinsCalculator 100, stored total 250, baseline 250 and a
						// run score of 230. 480 ≥ 350, so 230/100 = 2 coins are added.
						SavePreferences("totalgoldcoins",	LoadCoinsPreferences("totalgoldcoins") + (grid.score	+ LoadPreferences("totalscore") - LoadPreferences("lastTotalScore")) / coinsCalculator);
						int lastScore = grid.score + LoadPreferences("totalscore");
						
						// The baseline drops to the last whole step. In the example, 480 − (230 %
						// 100) = 450, so the next coin comes at 550 and the leftover 30 points
						// still count.
						lastScore = lastScore - ((lastScore - LoadPreferences("lastTotalScore")) % coinsCalculator);
						SavePreferences("lastTotalScore", lastScore);
					}

					Log.d("AchieveClassic", "Before");
					// The else-if chain handles at most one achievement per burst: the first
					// threshold in order that is met and still locked. A locked crown therefore
					// blocks the higher ones on that burst.
					if (grid.score >= 1000 && !LoadPreferences4("unlockedAchievementcrown")) {
							Log.d("Achieve", "After");
							// The local flag below is saved only when this call reached the games
							// service, so a later burst while connected sends it.
							UnlockAchievementGameCentre(getString(R.string.achievement_crown));

							if (getApiClient().isConnected())
								SavePreferences1("unlockedAchievementcrown", true);

					} else if (grid.score >= 5000	&& !LoadPreferences4("unlockedAchievementkiss")) {
							Log.d("Achieve", "After");
							UnlockAchievementGameCentre((getString(R.string.achievement_kiss)));

							if (getApiClient().isConnected())
								SavePreferences1("unlockedAchievementkiss", true);

					} else if (grid.score >= 10000 && !LoadPreferences4("unlockedAchievementhug")) {

							UnlockAchievementGameCentre(getString(R.string.achievement_hug));

							if (getApiClient().isConnected())
								SavePreferences1("unlockedAchievementhug", true);

					} else if (grid.score >= 20000	&& !LoadPreferences4("unlockedAchievementcupid")) {

							UnlockAchievementGameCentre(getString(R.string.achievement_cupid));

							if (getApiClient().isConnected())
								SavePreferences1("unlockedAchievementcupid", true);

					} else if (grid.score >= 50000 	&& !LoadPreferences4("unlockedAchievementheart")) {

						UnlockAchievementGameCentre(getString(R.string.achievement_heart));

						if (getApiClient().isConnected())
							SavePreferences1("unlockedAchievementheart", true);

				} 

				}

				// isGameOver is a static flag set by ClassicGrid. It is cleared at once so the
				// game-over steps run a single time.
				if (ClassicGrid.isGameOver) {

					ClassicGrid.isGameOver = false;

					s = 0 + "";
					flgPause = true;
					// The new best is saved only when the run beats the stored one, and ties do
					// not overwrite it.
					if (grid.score > classicScore) {
						classicScore = grid.score;
						SavePreferences("ClassicScore", classicScore);
					}

					scoreTxt.setText("0");
					// The game-over dialog's views are filled on the UI thread in case 3, from the
					// final score and clock.
					handler.sendEmptyMessage(3);
				}
			}

		});

			scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				

			}
		});

		mEngine.registerUpdateHandler(new FPSLogger());
		return scene;
	}

	public float getX(float x) {
		// Maps an x on a 480-wide design onto the screen. For example, getX(380) on a 720-wide
		// display is 570.
		float x_ = (x * 100 / 480);

		x_ = x_ / 100 * CAMERA_WIDTH;
		return x_;

	}

	public float getY(float y) {

		// Uses an 800-high design, unlike setScale's 854. For example, getY(220) on a 1280-high
		// display is 352.
		float y_ = (y * 100 / 800);

		y_ = y_ / 100 * CAMERA_HEIGHT;

		return y_;
	}

	

	/**
	 * Created with the activity on the UI thread, so every dialog change that the update thread
	 * requests goes through these message codes.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				// Guards against showing the dialog twice when onLoadEngine and onResume both
				// queue this.
				if (!loadingDialog.isShowing()) {
					isLoaded = false;
					onWindowFocusChanged(true);
					loadingDialog.show();
				}
				break;
			case 1:
				pauseDialog.show();

				break;
			case 3:
				scoreTextView.setText(grid.score + "");
				timeTextView.setText(minutes + ":" + decimalFormatter.format(seconds));

				coinsTxt.setText(LoadCoinsPreferences("totalgoldcoins")+ "");
				
				// Advances the interstitial counter before the game-over dialog appears.
				hand.sendEmptyMessage(1);
				gameOverDialog.show();

				break;
			case 6:
				keyBackDialog.show();
				break;
			default:
				// Any other message hides the loading and pause dialogs
				loadingDialog.dismiss();
				try {
					pauseDialog.dismiss();
				} catch (Exception e) {

				}

			}
			// The base Handler's handleMessage does nothing, so this call only completes the
			// override.
			super.handleMessage(msg);
		}
	};
	int pause_chk = 0;

	// boolean variables
	boolean isLoaded = false;
	boolean isGameAlive = true;
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog confirmdialog = null;
		switch (id) {
		// showDialog builds this once and caches it. The "no" button calls removeDialog, so it is
		// rebuilt on the next request.
		case confirm_dialog_id:
			confirmdialog = new Dialog(this);
			(confirmdialog).setCancelable(false);
			confirmdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			confirmdialog.setContentView(R.layout.confirmdialog);
			confirmdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

			btn_yes = (ImageView) confirmdialog.findViewById(R.id.yes);
			btn_no = (ImageView) confirmdialog.findViewById(R.id.no);
			btn_no.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(GameStartxml.SOUND)
					buttonSound.play();
					removeDialog(confirm_dialog_id);

				}
			});
			btn_yes.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(GameStartxml.SOUND)
					buttonSound.play();
					DIALOG_CHK = false;
					// Each exit path adds this run's score to the stored total before leaving for
					// the menu.
					SavePreferences("totalscore", LoadCoinsPreferences("totalscore")	+ grid.score);
					finish();
					try {FlurryAgent.onEndSession(ClassicActivity.this);} catch (Exception E) {}
					startActivity(new Intent(ClassicActivity.this, GameStartxml.class));

				}
			});
		}
		return confirmdialog;
	}

	@Override
	public void onPause() {

		if(GameStartxml.MUSIC){
			bgMusic.pause();
		}

		// Stopping the clock here and setting pause_chk tells onResume to bring back the pause
		// dialog.
		flgPause = true;
		pause_chk = 1;

		super.onPause();

		TenlogixAds.onPause(ClassicActivity.this);
		
	}

	@Override
	protected void onResume() {
		try {
			if(GameStartxml.MUSIC){
				bgMusic.resume();
				bgMusic.setLooping(true);
			}
			
		} catch (Exception e) {

		}
		if (pause_chk == 1) {
			// The pause dialog is shown on return only when no game-over, back or help dialog is
			// already up.
			boolean adFlag = (gameOverDialog.isShowing()) ? false : true;
			adFlag = adFlag & ((keyBackDialog.isShowing()) ? false : true);
			if (adFlag == true && !helpDialog.isShowing()) {
				flgPause = true;
				handler.sendEmptyMessage(1);

			}
			pause_chk = 0;
		} else {
			// Without a prior onPause, such as at first launch, this resume starts the loading
			// sequence instead.
			if (!loadingDialog.isShowing()) {
				isLoaded = false;
				onWindowFocusChanged(true);
				loadingDialog.show();

			}
		}

		super.onResume();
		
		TenlogixAds.onResume(ClassicActivity.this);
	}

	
	pauseDialog pauseDialog;// Pause Dialog
	keyBackDialog keyBackDialog;
	helpDialog helpDialog;
	gameOverDialog gameOverDialog;
	/**
	 * Opened by the back key. "Yes" saves the score total and returns to the menu, and "no"
	 * resumes.
	 */
	public class keyBackDialog extends Dialog implements OnClickListener {
		ProgressBar p;

		@SuppressWarnings("deprecation")
		public keyBackDialog(Context context) {
			super(ClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.back);
			this.setCancelable(false);
			getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

			yes = (ImageView) findViewById(R.id.yes);
			no = (ImageView) findViewById(R.id.no);
			yes.setOnClickListener(this);
			no.setOnClickListener(this);

		}

		@Override
		public void onClick(View c) {
			if (c == yes) {
				if(GameStartxml.SOUND)
				buttonSound.play();
				DIALOG_CHK = false;

				SavePreferences("totalscore", LoadCoinsPreferences("totalscore")	+ grid.score);
				finish();
				try {
				FlurryAgent.onEndSession(ClassicActivity.this);} catch (Exception E) {}
				startActivity(new Intent(ClassicActivity.this, GameStartxml.class));

			} else if (c == no) {
				if(GameStartxml.SOUND)
				buttonSound.play();
				// endpause holds the last paused frame's time, so the time the dialog was open is
				// removed from the clock.
				pauseTime = pauseTime + (endpause - startpause);
				DIALOG_CHK = false;

				// If the pause dialog was also open, the clock stays stopped until that dialog's
				// resume button.
				if (!pauseDialog.isShowing()) {
					flgPause = false;
				}
				hide();
			}
		}

	}

	private int loadAppBrainPreferences(String name) {
		return getSharedPreferences("jewels", 0).getInt(name, 0);
	}

	LoadingDialog loadingDialog;

	public class helpDialog extends Dialog implements OnClickListener {

		@SuppressWarnings("deprecation")
		public helpDialog(Context context) {
			super(ClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.arcadehelp);
			getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

			okbtn = (ImageView) findViewById(R.id.ok);
			check = (CheckBox) findViewById(R.id.arcadeCheck);
			okbtn.setOnClickListener(this);
			check.setOnClickListener(this);
		}

		@Override
		public void onClick(View c) {
			if (c == okbtn) {
				if(GameStartxml.SOUND)
				buttonSound.play();
				flgPause = false;
				hide();
			}

			else if (c == check) {

				// Ticking the box stores false, so the help dialog is skipped on the next launch,
				// and unticking restores it. The setChecked calls reassert the state the click
				// already set.
				if (check.isChecked()) {
					check.setChecked(true);
					HELP_DIALOGUE = false;
					SavePreferences1("classichelp1", false);
				} else {
					check.setChecked(false);
					HELP_DIALOGUE = true;
					SavePreferences1("classichelp1", true);
				}
			}

		}

	}
	public class gameOverDialog extends Dialog implements OnClickListener {

		@SuppressWarnings("deprecation")
		public gameOverDialog(Context context) {
			super(ClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.gameover);
			getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
			

			// These views belong to the dialog but are kept in activity fields so handler case 3
			// can fill them at game over.
			coinsTxt = ((TextView) findViewById(R.id.coinsCount));
			coinsTxt.setText(LoadCoinsPreferences("totalgoldcoins") + "");

			restartBtn = (ImageView) findViewById(R.id.restart1);
			mainMenu1 = (ImageView) findViewById(R.id.mainmenu);
			submitScoreBtn = (ImageView) findViewById(R.id.submitscore);
			scoreTextView = (TextView) findViewById(R.id.score);

			timeTextView = (TextView) findViewById(R.id.time);
			restartBtn.setOnClickListener(this);
			mainMenu1.setOnClickListener(this);
			submitScoreBtn.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == restartBtn) {
				
				SavePreferences("totalscore", LoadCoinsPreferences("totalscore") + grid.score);
				if(GameStartxml.SOUND)
				buttonSound.play();
				// Restart clears the grid's static movement counters and flags, the timer fields
				// and the score. It then puts every cell back at its home position.
				grid.restartFlg = true;
				ClassicGrid.totalDownCount = 0;
				ClassicGrid.CompletedDownCount = 0;

				ClassicGrid.totalLeftCount = 0;
				ClassicGrid.CompletedLeftCount = 0;

				ClassicGrid.totalLeftSmallCount = 0;
				ClassicGrid.CompletedLeftSmallCount = 0;

				grid.IsMovingDown = false;
				grid.IsMovingLeft = false;
				grid.IsMovingLeftSmall = false;
				grid.emptyCheck = false;
				DIALOG_CHK = false;
				start = 0;
				endpause = 0;
				startpause = 0;
				pauseTime = 0;
				grid.score = 0;
				flgPause = false;
				shuffleElements();
				// With isLoaded false and done true, the next frame dismisses dialogs and replays
				// the opening animation. The clock restarts because start is 0.
				isLoaded = false;
				done = true;
				ClassicGrid.resetGrid = true;
				hide();

			} else if (v == mainMenu1) {
				if(GameStartxml.SOUND)
				buttonSound.play();
				DIALOG_CHK = false;

				SavePreferences("totalscore", LoadCoinsPreferences("totalscore")	+ grid.score);
				finish();
				try {
				FlurryAgent.onEndSession(ClassicActivity.this);} catch (Exception E) {}
				startActivity(new Intent(ClassicActivity.this, GameStartxml.class));

			} else if (v == submitScoreBtn) {

				try {
					if(GameStartxml.SOUND)
					buttonSound.play();
					// Nothing is sent unless the games client is connected.
					submitScore(grid.score);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

	}

	public class LoadingDialog extends Dialog {
		ProgressBar p;

		@SuppressWarnings("deprecation")
		public LoadingDialog(Context context) {
			super(ClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.loading);
			getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		}

	}

	

	public class pauseDialog extends Dialog implements OnClickListener {
		@SuppressWarnings("deprecation")
		public pauseDialog(Context context) {
			super(ClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.pausedialouge);
			getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
			pauseResumeBtn = (ImageView) findViewById(R.id.resume);
			pauseMainMenuBtn = (ImageView) findViewById(R.id.mainMenu);
			// removeAd and im are looked up by the same id, so both fields refer to one view, and
			// that view's click opens a store listing.
			removeAd = (ImageView) this.findViewById(R.id.restart);
			im = (ImageView) findViewById(R.id.restart);
			pauseResumeBtn.setOnClickListener(this);
			pauseMainMenuBtn.setOnClickListener(this);
			removeAd.setOnClickListener(this);
			im.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (v == pauseResumeBtn) {
				if(GameStartxml.SOUND)
				buttonSound.play();

				flgPause = false;

				endpause = System.currentTimeMillis();
				// Adds the whole span since the last running frame to pauseTime, so the clock
				// continues from where it stopped.
				pauseTime = pauseTime + (endpause - startpause);
				DIALOG_CHK = false;
				cancel();

			} else if (v == pauseMainMenuBtn) {
				if(GameStartxml.SOUND)
				buttonSound.play();

				showDialog(confirm_dialog_id);
			} else if (v == removeAd) {
				if(GameStartxml.SOUND)
				buttonSound.play();
				flgPause = true;
				
				String url = "market://details?id=com.ralmero.jewelspro";
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        startActivity(i);
			}

		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		TenlogixAds.dismissAll();
		super.onDestroy();
	}



	public void generateGrid() {

		// Lays cells out row by row from the grid origin. Column j sits at startX + j·Width and
		// row i at startY + i·Height.
		cx = startX;
		ry = 0;
		int textureCount = 0;
		for (int i = 0; i < grid.gRows; i++) {

			for (int j = 0; j < grid.gCols; j++) {

				try {
					grid.array[i][j].setPosition(cx, ry + startY);
					grid.array[i][j].row = i;
					grid.array[i][j].col = j;
					grid.array[i][j].check = false;
					grid.array[i][j].setVisible(true);

				} catch (Exception e) {
					e.printStackTrace();
				}
				cx += Width;

			}
			cx = startX;
			ry += Height;
			textureCount++;
			if (textureCount > textureList.size() - 1)
				textureCount = 0;

		}
	}

	public void shuffleElements() {
		// Puts each cell at its home position for its row and column and clears its movement and
		// check flags. The grid is then laid out fresh after a restart.
		float cx = startX;
		float ry = startY;
		for (int i = 0; i < grid.gRows; i++) {
			for (int j = 0; j < grid.gCols; j++) {
				grid.array[i][j].check = false;

				grid.array[i][j].setVisible(true);
				grid.array[i][j].setPosition(cx, ry);
				grid.array[i][j].setTop(ry);
				grid.array[i][j].setLeft(cx);
				grid.array[i][j].movedown = false;
				grid.array[i][j].moveleft = false;
				grid.array[i][j].row = i;
				grid.array[i][j].col = j;

				cx += Width;
			}
			cx = startX;
			ry += Height;
		}
	}

	private View challengeResultResume;

	private TextView resultmessage;

	final int confirm_dialog_id = 1;

	public boolean ADRECEIVED = false;
	ImageView btn_yes, btn_no;
	FrameLayout adsLayout;
	Handler delayHandler;
	String AchStr;

	// All achievements and their key IDs
	HashMap<Integer, Boolean> achievementUnlockMap = new HashMap<Integer, Boolean>();
	
	/**
	 * Each id keys one entry in achievementUnlockMap, which loadAchievementData fills from the
	 * "achievements" file.
	 */
	int[] achievementsIDs = { 2057, 2058, 2059, 2139, 2140, 2141, 2142, 2143 };
	
	@Override
	protected int getLayoutID() {
		return R.layout.gamegl;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

@Override
protected void onCreate(Bundle pSavedInstanceState) {
super.onCreate(pSavedInstanceState);
adsLayout=(FrameLayout)findViewById(R.id.adslayout);
adcrossingbtn=(ImageView) findViewById(R.id.adcrossingbtn);
delayHandler = new Handler();
// The close button is taken out of the banner layout before both are passed to the ads library.
adsLayout.removeView(adcrossingbtn);

// Hides the ad banner for three seconds
adcrossingbtn.setOnClickListener(new OnClickListener() {

@Override
public void onClick(View v) {
adcrossingbtn.setVisibility(View.INVISIBLE);
adsLayout.setVisibility(View.INVISIBLE);
delayHandler.postDelayed(new Runnable() {

@Override
public void run() {
adcrossingbtn.setVisibility(View.VISIBLE);
adsLayout.setVisibility(View.VISIBLE);
}
}, 3000);

}
});

GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
	// The client requests the Games, Plus and AppState APIs with their scopes.
	builder.addApi(Games.API).addApi(Plus.API).
	addApi(AppStateManager.API).
	addScope(Games.SCOPE_GAMES).addScope(Plus.SCOPE_PLUS_LOGIN).addScope(AppStateManager.SCOPE_APP_STATE);

	mClient = builder.build();
	
	TenlogixAds.onCreate(this,adsLayout,AdPlace,adcrossingbtn);
	
}
@Override
public void onStart() {
	super.onStart();
	// Begins the analytics session. The event is logged as timed, so it stays open until the
	// session ends.
	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	 FlurryAgent.logEvent("ArcadeActivity", true); 
	 FlurryAgent.setUseHttps(true); 
	 FlurryAgent.onPageView();
}

String AdPlace="ClassicActivity";
/**
 * On a connected client, this unlocks the achievement and then opens the achievements screen with
 * request code 1.
 */
public void UnlockAchievementGameCentre(String str){
	AchStr = str;
	if (getApiClient().isConnected())
	{
		// Nothing is sent while the client is disconnected. The caller then leaves the
		// achievement unrecorded, so it is sent on a later burst.
		Games.Achievements.unlock(getApiClient(), AchStr);
		startActivityForResult(
				Games.Achievements.getAchievementsIntent(getApiClient()), 1);

	}
}
/**
 * On a connected client, this submits to the arcade leaderboard and opens it with request code 2.
 * Otherwise the call does nothing.
 */
public void submitScore(int score){
	if(getApiClient().isConnected()){
	Games.Leaderboards.submitScore(getApiClient(),
			getString(R.string.leaderboard_arcade_high_scores), score);
	startActivityForResult(
			Games.Leaderboards.getLeaderboardIntent(getApiClient(),
					getString(R.string.leaderboard_arcade_high_scores)), 2);
	
	}
}
public class displayChallengeResultDialog extends Dialog implements OnClickListener {
@SuppressWarnings("deprecation")
public displayChallengeResultDialog(Context context) {
super(ClassicActivity.this);
requestWindowFeature(Window.FEATURE_NO_TITLE);
setContentView(R.layout.challengeresltdialog);
getWindow()
.setBackgroundDrawable(new ColorDrawable(0x00000000));
						
challengeResultResume=(ImageView)findViewById(R.id.resume);
resultmessage=(TextView)findViewById(R.id.resultmessage);
challengeResultResume.setOnClickListener(this);
}

@Override
public void onClick(View v) {
if(v==challengeResultResume){
	if(GameStartxml.SOUND)
	buttonSound.play();
	// Ends the paused span the same way the pause dialog's resume button does.
	endpause = System.currentTimeMillis();
	pauseTime = pauseTime + (endpause - startpause);
	DIALOG_CHK = false;
	hide();
	hide();

}else if(v==removeAd){
	if(GameStartxml.SOUND)
	buttonSound.play();
	final String urlAmazon = "http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName();

	Intent i2 = new Intent(Intent.ACTION_VIEW);
	i2.setData(Uri.parse(urlAmazon));
	startActivity(i2);
	
}


}

}

@Override
public void onSignInFailed() {
}

@Override
public void onSignInSucceeded() {
}

	boolean CallAch=false;
}
