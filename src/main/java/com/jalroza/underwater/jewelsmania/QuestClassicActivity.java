/*
 * Runs a timed jewel-matching round on AndEngine, with Android dialogs for pause, back, help,
 * loading and game over, and ads and Games services around it. The engine calls onLoadEngine, then
 * onLoadResources, then onLoadScene. The per-frame update handler in onLoadScene drives the round:
 * it runs a 21-second move clock, awards coins, shows hints and the hurry-up banner, unlocks
 * achievements and starts game over. It and the touch handlers share flag fields such as flgPause,
 * DIALOG_CHK and checkSecond with the dialogs. Work that touches Android views is posted to the
 * main-thread handler, and counters, scores and flags are kept in the "jewels" SharedPreferences
 * file.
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
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.ralmero.dynamicads.TenlogixAds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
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

public class QuestClassicActivity extends LayoutGameActivityGP {

	/**
	 * Dialog id passed to showDialog and removeDialog; onCreateDialog builds the confirm-to-menu
	 * dialog only for this id and returns null for any other.
	 */
	final int confirm_dialog_id = 1;
	public ITexture mFontTexture2;
	// Alternates the interstitial provider on every request
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			try {
				if (what == 1) {
					// The counter is saved before the ad request, so it still advances if the
					// request throws. Stored values 0, 1, 2 pick the own placement, the other
					// provider, then the own placement again.
					if (loadAppBrainPreferences("AdsCount") % 2 == 0) {
						SavePreferences("AdsCount",
								loadAppBrainPreferences("AdsCount") + 1);
						TenlogixAds.getInterestitial(AdPlace,
								QuestClassicActivity.this);
					} else {
						SavePreferences("AdsCount",
								loadAppBrainPreferences("AdsCount") + 1);
						try {
							TenlogixAds.getInterestitial("ChartBoost",
									QuestClassicActivity.this);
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
	private Font mFont2;
	pauseDialog pauseDialog;
	keyBackDialog keyBackDialog;
	Dialog dialog;
	LoadingDialog loadingDialog;
	FrameLayout adsLayout;
	TextView levelTextView, timeTextView, scoreTextView, coinsTxt;
	ImageView no, yes, btn_no, btn_yes, removeAd, okbtn, adcrossingbtn,
	submitScoreBtn, restartBtn, mainMenu1, highScoreBtn, im, pauseResumeBtn, pauseMainMenuBtn, im3;
	static AnimatedSprite hintSprite;
	public static Box hintJewel;
	TiledTextureRegion hintTextureRegion, jewelRegion, jewelRegion2;
	Box b;
	Sprite b1, b2, bkground, restart, submitScore, restart1, mainMenu,
	newBtn, sound, music, gameOverTxt, pauseBlackbg, pauseText, background,resume;
	AnimatedSprite pause;

	/**
	 * Guards the grid intro block on the first update. It is cleared there and set again by
	 * restart, so the intro runs once per round.
	 */
	private boolean done = true;
	/**
	 * Static and shared with the grid code. While true, taps on the pause sprite are ignored.
	 */
	public static boolean DIALOG_CHK = false;
	public static boolean CHALLENGE_HELP;
	private SmoothCamera mSmoothCamera;

	private float Width;
	private float Height;
	/**
	 * True while the hurry-up banner is on screen and animating; the update handler moves and
	 * scales it only in that state.
	 */
	private boolean hurryUpActive = false;
	/**
	 * Lets the banner start at most once per quiet spell. It is cleared when the banner starts and
	 * set again by each move and by restart.
	 */
	private boolean hurryUpAllowed = true;

	QuestClassicGrid grid;

	ChangeableText scoreTxt;
	ChangeableText time;

	ArrayList<Sprite> list;
	/**
	 * Score step per gold coin, chosen in onLoadResources from the purchased boosts: 1000, 500,
	 * 300 or 100.
	 */
	int coinsCalculator = 100;
	public static ArrayList<Sprite> ss;

	Scene scene;
	Handler delayHandler;

	private int gridwidth;
	private int gridHeight;

	helpDialog helpDialog;
	displayChallengeResultDialog challengeResultDialog;
	public boolean resumeChk;
	private View challengeResultResume;
	private TextView resultmessage;

	CheckBox check;

	public static boolean QUEST_HELP;
	private boolean pathFlg;
	PathModifier pm;

	Context context;

	gameOverDialog gameOverDialog;

	private boolean moveUpFlg;

	private int startX;
	private int startY;

	/**
	 * Time of the last frame that ran unpaused. Resuming adds now minus this value to pauseTime.
	 */
	public long startpause;

	/**
	 * Time stamp taken on paused frames and when resuming; the back dialog's "no" uses it as the
	 * end of the pause.
	 */
	public long endpause;

	/**
	 * Best score loaded from "QuestScore". It is -1 when nothing is stored, so any finished round
	 * beats it.
	 */
	public int bestScore = 0;


	int flag = 0;

	String AdPlace = "QuestClassicActivity";

	/**
	 * Seconds part of the time played; static so other classes can read it.
	 */
	public static int seconds;
	private int minutes;

	public static Sound swapSound;
	public static Sound backgroundSound, wrongTouch, gameOver, burstSound;
	public static Sound singleTouch;
	public static Music bgMusic;
	public static Sound buttonSound;
	public static Sound moveDown;
	public static boolean HELP_DIALOGUE = true;

	/**
	 * Wall-clock start of the round. Zero means not started, and the first unpaused frame sets it.
	 */
	public long start = 0;
	/**
	 * Total paused milliseconds, subtracted from the elapsed time so the clock stops while paused.
	 */
	public long pauseTime = 0;
	public long milliseconds = 0;
	public boolean flgPause = false;
	/**
	 * Countdown to game over, in seconds. Each move resets it to 21, and game over fires once it
	 * reaches 0.
	 */
	int i = 0, x = 0, y = 0, checkSecond = 21, tempMinutes = 0, tempSecond = 0;

	/**
	 * Current scale of the hurry-up banner, grown and shrunk frame by frame.
	 */
	float scalevalue = 1.0f;
	int rand = 0;
	String timeStr = "", s = "", score = "", bonus = "";
	float temp = 0;
	int count = 0;


	static int CAMERA_HEIGHT;
	static int CAMERA_WIDTH;

	DecimalFormat decimalFormatter;

	ArrayList<Textures> textureList;
	String[] textureRegionNames;


	/**
	 * False until the first update after load or restart. That update dismisses the loading dialog
	 * and runs the intro.
	 */
	boolean isLoaded = false, isGameAlive = true;

	TextureRegion hurryUpRegion;

	public Sound gridGenerated;
	private BitmapTextureAtlas mFontTexture;

	ImageView shop;

	Sprite hurryUp;

	SharedPreferences achievementPrefs;
	SharedPreferences.Editor achievementPrefsEditor;
	boolean unlockedAchievementJewelsLover;
	boolean unlockedAchievementJewelsHunter;
	boolean unlockedAchievementJewelsMiner;
	boolean unlockedAchievementJewelsCollector;
	boolean unlockedAchievementMegaJewelsCollector;
	boolean unlockedAchievementExpertJewelsCollector;
	boolean unlockedAchievementExpertJewelsMiner;
	boolean unlockedAchievementProfessionalJewelsCollector;

	public boolean ADRECEIVED = false;

	String AchStr;

	float scaleValueTemp;
	Color color;
	Random r;
	IUpdateHandler updateHandler;
	/**
	 * Created on the activity's thread. Code running on the engine's update thread sends message
	 * codes here so that dialogs and views change on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 0 is sent from onLoadEngine to put up the loading dialog before the scene
			// exists.
			case 0:
				onWindowFocusChanged(true);
				loadingDialog.show();
				break;
			case 1:
				pauseDialog.show();
				break;
			// Fills the game over views with score, time and coins, then requests an interstitial
			// through hand before showing the dialog. The views come from the gameOverDialog
			// constructor, so that dialog must already exist.
			case 3:
				scoreTextView.setText(grid.score + "");
				timeTextView.setText(minutes + ":"
						+ decimalFormatter.format(seconds) + "");
				coinsTxt.setText(LoadCoinsPreferences("totalgoldcoins") + "");
				hand.sendEmptyMessage(1);
				gameOverDialog.show();
				break;
			case 6:
				keyBackDialog.show();
				break;
			case 9:
				Toast.makeText(context, "Think fast. Running out of Time.", Toast.LENGTH_SHORT).show();
				break;
			// Any other code, such as the 4 sent on the first update, dismisses the loading and
			// pause dialogs.
			default:
				loadingDialog.dismiss();
				pauseDialog.dismiss();
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Reads the unlocked flags from the separate "achievements" file. The flags default to false,
	 * so on a first run every achievement counts as locked.
	 */
	void loadAchievementData() {
		SharedPreferences achievementPrefs = this.getSharedPreferences("achievements",
				Context.MODE_PRIVATE);

		achievementPrefsEditor = achievementPrefs.edit();

		unlockedAchievementJewelsLover = achievementPrefs.getBoolean(
				"unlocked_achievement2057", false);
		unlockedAchievementJewelsHunter = achievementPrefs.getBoolean(
				"unlocked_achievement2058", false);
		unlockedAchievementJewelsMiner = achievementPrefs.getBoolean(
				"unlocked_achievement2059", false);
		unlockedAchievementJewelsCollector = achievementPrefs.getBoolean(
				"unlocked_achievement2139", false);
		unlockedAchievementMegaJewelsCollector = achievementPrefs.getBoolean(
				"unlocked_achievement2140", false);
		unlockedAchievementExpertJewelsCollector = achievementPrefs.getBoolean(
				"unlocked_achievement2141", false);
		unlockedAchievementExpertJewelsMiner = achievementPrefs.getBoolean(
				"unlocked_achievement2142", false);
		unlockedAchievementProfessionalJewelsCollector = achievementPrefs
				.getBoolean("unlocked_achievement2143", false);

	}

	/**
	 * Every loader below reads the "jewels" file, but the defaults differ: LoadPreferences gives
	 * -1 for a missing int, while the others give 0.
	 */
	private int loadAppBrainPreferences(String id) {
		SharedPreferences sharedPreferences = getSharedPreferences("jewels",
				MODE_PRIVATE);
		return (sharedPreferences.getInt(id, 0));
	}

	private void SavePreferences(String key, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	private void SavePreferences1(String key, boolean value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private int LoadCoinsPreferences(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences("jewels",
				MODE_PRIVATE);
		return (sharedPreferences.getInt(key, 0));
	}

	private boolean LoadPreferences4(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences("jewels",
				MODE_PRIVATE);
		return (sharedPreferences.getBoolean(key, false));
	}

	/**
	 * Returns -1 for a missing key. Scores read with it, such as totalscore, start at -1 instead
	 * of 0.
	 */
	private int LoadPreferences(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences("jewels",
				MODE_PRIVATE);
		return (sharedPreferences.getInt(key, -1));
	}

	private int LoadPreferences3(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences("jewels",
				MODE_PRIVATE);
		return (sharedPreferences.getInt(key, 0));
	}

	/** Changes the texture of the given box sprite
	 */
	public void changeTexture(Box s, String newTextureAssetName, int w, int h,
			int c, int r) {	
		((BitmapTextureAtlas) s.getTextureRegion().getTexture())
		.clearTextureAtlasSources();
		// Loads the new asset into the sprite's existing atlas at its top left corner, tiled into
		// c columns and r rows, instead of making a new atlas. The image has to fit that atlas's
		// size.
		BitmapTextureAtlas atlas = (BitmapTextureAtlas) s.getTextureRegion()
				.getTexture();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas,
				context, newTextureAssetName, 0, 0, c, r);
	}

	/**	Changes texture of the given static sprite
	 * 	@param newTextureAssetName - Name of the new texture
	 */
	public void changeTexture1(Sprite s, String newTextureAssetName, int w,
			int h) {
		((BitmapTextureAtlas) s.getTextureRegion().getTexture())
		.clearTextureAtlasSources();
		BitmapTextureAtlas atlas = (BitmapTextureAtlas) s.getTextureRegion()
				.getTexture();
		// Same idea for a plain sprite: the old sources are cleared first and the new asset goes
		// at the top left of the same atlas.
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context,
				newTextureAssetName, 0, 0);

	}

	/**	Loads a texture to be used in the game in the form of a sprite.
	 * 	This returns the corresponding texture region
	 */
	public TextureRegion addSpriteTexture(String image_name, int width,
			int height) {
		// The width and height set the atlas size, and the image sits at its top left, so it must
		// be no larger. The atlas is handed to the texture manager before the region is returned.
		BitmapTextureAtlas newTextureAtlas = new BitmapTextureAtlas(width,
				height, TextureOptions.DEFAULT);
		getTextureManager().loadTexture(newTextureAtlas);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(newTextureAtlas, this, image_name, 0, 0);
	}

	/**	Loads an animated sprite texture and returns a tiled texture region
	 */
	public TiledTextureRegion addAnimatedSpriteTexture(String image_name,
			int width, int height, int column, int rows) {
		// Same as addSpriteTexture, but the asset is cut into column-by-row tiles for animation
		// frames.
		BitmapTextureAtlas newTextureAtlas = new BitmapTextureAtlas(width,
				height, TextureOptions.DEFAULT);
		getTextureManager().loadTexture(newTextureAtlas);
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(newTextureAtlas,
						getApplicationContext(), image_name, 0, 0, column, rows);
	}

	private boolean LoadPreferences2(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences("jewels",
				MODE_PRIVATE);
		// Returns true for a missing key. A fresh install therefore reads questhelp1 as true and
		// shows the help dialog.
		return (sharedPreferences.getBoolean(key, true));
	}
	
	private boolean LoadPreferences5(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences("jewels",
				MODE_PRIVATE);
		return (sharedPreferences.getBoolean(key, false));
	}

	@Override
	public Engine onLoadEngine() {

		SharedPreferences sharedPreferences = getSharedPreferences("jewels",
				MODE_PRIVATE);
		// Only the branch where the count mod 5 is 1 writes the counter. With no stored value,
		// both defaults lead to writing 1.
		if (sharedPreferences.getInt("GamePlayedTotal", 1) % 5 == 1) {
			ClassicActivity.CLASSIC_MODE_PLAYED = true;
			sharedPreferences.edit().putInt("GamePlayedTotal",
					sharedPreferences.getInt("GamePlayedTotal", 0) + 1).commit();
		} else {
			ClassicActivity.CLASSIC_MODE_PLAYED = false;
		}

		// The help dialog shows and the round starts paused unless the player ticked the help
		// checkbox, which saves questhelp1 as false.
		QuestClassicActivity.QUEST_HELP = LoadPreferences2("questhelp1");
		keyBackDialog = new keyBackDialog(this);
		pauseDialog = new pauseDialog(this);
		pauseDialog.setCancelable(false);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);
		helpDialog = new helpDialog(this);
		helpDialog.setCancelable(false);
		challengeResultDialog = new displayChallengeResultDialog(this);
		challengeResultDialog.setCancelable(true);
		if (QuestClassicActivity.QUEST_HELP) {
			flgPause = true;
			helpDialog.show();
		}
		gameOverDialog = new gameOverDialog(this);
		gameOverDialog.setCancelable(false);

		// Queued here but handled after this method returns, so the loading dialog appears over
		// the help dialog shown just above.
		handler.sendEmptyMessage(0);

		DisplayMetrics displaymetrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The camera covers the screen in real pixels, and all layout below scales from these two
		// values through getX and getY.
		CAMERA_HEIGHT = displaymetrics.heightPixels;
		CAMERA_WIDTH = displaymetrics.widthPixels;




		ZoomCamera camera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions EO = new EngineOptions(true,EngineOptions.ScreenOrientation.PORTRAIT,new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera).setNeedsSound(true);
		EO.setNeedsMusic(true);

		// Touch events run on the update thread, the same thread as the scene's update handler, so
		// the pause sprite and the grid see one order of events.
		EO.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(EO);

	}

	@Override
	public void onLoadResources() {

		// The base paths must be set before any factory call below, since asset names are resolved
		// against them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		MusicFactory.setAssetBasePath("mfx/");
		DIALOG_CHK = false;
		loadAchievementData();
		BlitzActivity.checkSecond = 60;
		try {
			bgMusic = MusicFactory.createMusicFromAsset(mEngine
					.getMusicManager(), this, "gamePlay.ogg");
		} catch (Exception e) {
			Log.e("Exception", "sound" + e);
		}
		// One try covers every sound. If one fails, the ones after it stay unset, and the failure
		// is dropped without logging.
		try {
			singleTouch = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "buttonsound.ogg");
			wrongTouch = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "wrongtouch.ogg");
			gameOver = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "levelfaild.ogg");
			burstSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "burst.mp3");
			buttonSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "buttonsound.ogg");
			swapSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "swap.ogg");
			gridGenerated = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "grid.ogg");
			moveDown = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "movedown.ogg");
		} catch (Exception e) {

		}

		scene = new Scene();

		context = this;

		

		// Grid origin in pixels: 1.7% of the width and 35.77% of the height. On a 720 by 1280
		// screen that gives x 12 and y 457.
		startX = (int) (0.017 * CAMERA_WIDTH);
		startY = (int) (0.3577 * CAMERA_HEIGHT);

		// 6 by 2 tiles of hint animation. The sprite is sized to three cells in onLoadScene.
		hintTextureRegion = addAnimatedSpriteTexture("selection1.png", 2048,
				512, 6, 2);
		hintSprite = new AnimatedSprite(0, 0, hintTextureRegion);

		textureList = new ArrayList<Textures>();
		textureList.add(new Textures("01.png", 128, 128));
		textureList.add(new Textures("02.png", 128, 128));
		textureList.add(new Textures("03.png", 128, 128));
		textureList.add(new Textures("04.png", 128, 128));
		textureList.add(new Textures("05.png", 128, 128));

		Sprite ss = new Sprite(0, 0, addSpriteTexture("bgendlessmode.png", 512,
				1024));
		scene.attachChild(ss);
		ss.setHeight(CAMERA_HEIGHT);
		ss.setWidth(CAMERA_WIDTH);

		hurryUpRegion = addSpriteTexture("hurryup.png", 256, 256);
		hurryUp = new Sprite(-200, CAMERA_HEIGHT / 2, hurryUpRegion);

		// Read with the -1 default, which makes the first round's score a new best.
		bestScore = LoadPreferences("QuestScore");

		try {
			this.mFontTexture = new BitmapTextureAtlas(256, 256,
					TextureOptions.DEFAULT);
			// Font height is 24 in the 480-wide design, scaled by getX; on a 720-wide screen it is
			// 36 pixels.
			this.mFont2 = FontFactory.createFromAsset(this.mFontTexture, this,
					"FRHND471_0.TTF", getX(24),
					true, Color.WHITE);

			this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
			this.mEngine.getFontManager().loadFont(this.mFont2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The most costly owned boost decides the step. Owning the 5x boost and the blasting boost
		// gives 1000, because the first test wins.
		if (LoadPreferences4("blasting") || LoadPreferences4("killer")) {
			coinsCalculator = 1000;
		} else if (LoadPreferences4("5x") || LoadPreferences4("60sec")) {
			coinsCalculator = 500;
		} else if (LoadPreferences4("3x") || LoadPreferences4("4x")
				|| LoadPreferences4("10sec") || LoadPreferences4("20sec")) {
			coinsCalculator = 300;
		} else {
			coinsCalculator = 100;
		}

		if (GameStartxml.MUSIC == true) {
			bgMusic.play();
			bgMusic.setLooping(true);
		}
		// Marks the total score at the start of this session. Coins are paid only for points above
		// this mark.
		SavePreferences("lastTotalScore", LoadPreferences("totalscore"));
		// Pads to at least two digits, so 5 seconds shows as "05" in the game over time.
		decimalFormatter = new DecimalFormat("##00");

	}

	@Override
	public Scene onLoadScene() {

		ClassicActivity.CLASSIC_MODE_PLAYED = true;

		scoreTxt = new ChangeableText(getX(65), getY(220), mFont2, "0       ");
		time = new ChangeableText(getX(270), getY(220), mFont2, " 0:00 ");

		// The grid takes 97.5% of the width and 57.75% of the height, split into 8 by 8 cells. On
		// a 720 by 1280 screen: 702 / 8 = 87 and 739 / 8 = 92 with integer division.
		gridwidth = (int) (0.975 * CAMERA_WIDTH);

		gridHeight = (int) (0.5775 * CAMERA_HEIGHT);

		Width = gridwidth / 8;
		Height = gridHeight / 8;

		hintSprite.setWidth(Width * 3);
		hintSprite.setHeight(Height * 3);

		// The grid gets the scene, the origin and the five jewel textures, and keeps a reference
		// back to this activity.
		grid = new QuestClassicGrid(mEngine, scene, getTextureManager(),
				startX, startY, 8, 8, textureList, this);

		// Starts the clock stopped if the help dialog is up; its OK button clears the flag.
		flgPause = QUEST_HELP;
		grid.flgPauseGrid = false;

		// The pause button uses two tiles: tile 1 while pressed, tile 0 at rest.
		pause = new AnimatedSprite(getX(380), getY(100),
				addAnimatedSpriteTexture("pause.png", 256, 128, 2, 1)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Touches are ignored while DIALOG_CHK is set. That covers the time from load
				// until the clock reads 0 s, after time out, and while back is handled.
				if (DIALOG_CHK == false) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						pause.setCurrentTileIndex(1);
						break;
					case TouchEvent.ACTION_MOVE:
						pause.setCurrentTileIndex(1);
						break;
					// Releasing pauses both the clock and the grid before the pause dialog is
					// requested through the handler.
					case TouchEvent.ACTION_UP:
						grid.flgPauseGrid = true;
						flgPause = true;
						pause.setCurrentTileIndex(0);
						if (GameStartxml.SOUND == true) {
							buttonSound.play();
						}

						if (ADRECEIVED == false) {
							try {
								removeAd.setVisibility(View.INVISIBLE);
							} catch (Exception e) {

							}
						}

						
						try {
							// The pause counter goes up by one on every pause. An interstitial is
							// requested only when the value read is odd, so from 0 the second,
							// fourth and later pauses show one. The back key bumps the same
							// counter without an ad, which shifts this rhythm.
							if ((loadChartBoostPreferences("chartBoostPauseCounter") % 2) == 1) {
								SavePreferences("chartBoostPauseCounter",
										loadChartBoostPreferences("chartBoostPauseCounter") + 1);
								TenlogixAds.getInterestitial(AdPlace,
										QuestClassicActivity.this);
							} else {
								if(loadChartBoostPreferences("chartBoostPauseCounter") == 0){
									SavePreferences("chartBoostPauseCounter",
											loadChartBoostPreferences("chartBoostPauseCounter")
											+ 1);
								}
								else{
									SavePreferences("chartBoostPauseCounter",
											loadChartBoostPreferences("chartBoostPauseCounter")
											+ 1);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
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

		// Runs every frame on the update thread. It handles the intro, the clock, coins, the
		// countdown, hints, the hurry-up banner, game over and the follow-up to each move, in that
		// order.
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {

				pauseDialog.isShowing();

				// Message 4 ends up in the handler's default case, which drops the loading and
				// pause dialogs. The grid sound and the cell rotation flags are then set once per
				// round.
				if (!isLoaded) {
					handler.sendEmptyMessage(4);
					isLoaded = true;
					if (done) {

						QuestClassicActivity.DIALOG_CHK = true;
						done = false;
						if (GameStartxml.SOUND == true) {
							gridGenerated.play();
						}
						for (int i = 0; i < grid.gRows; i++) {
							for (int j = 0; j < grid.gCols; j++) {
								grid.array[i][j].rotate = true;
								grid.array[i][j].angle = 0;
							}
						}
					}
				}
				// Tears down the scene, adds this round's score to the saved total and closes the
				// activity.
				if (isGameAlive == false) {
					try {

						scene.unregisterUpdateHandler(updateHandler);
						scene.detachChildren();
						scene.detachSelf();
					} catch (Exception e) {

					}

					SavePreferences("totalscore",
							LoadPreferences3("totalscore") + grid.score);

					finish();
				}

				// Elapsed time is wall time since start minus paused time. For example, 75,500 ms
				// elapsed with 3,000 ms paused gives 72 seconds, shown as 1 minute and 12 seconds.
				if (!flgPause) {
					if (start == 0) {
						start = System.currentTimeMillis();
					}
					milliseconds = (System.currentTimeMillis() - start)
							- pauseTime;
					seconds = (int) (milliseconds / 1000.0f);
					minutes = seconds / 60;
					seconds = seconds % 60;
					
					// Updated on every running frame, so after a pause starts it holds the last
					// running moment.
					startpause = System.currentTimeMillis();
					time.setText(timeStr);

					// DIALOG_CHK is cleared whenever the clock reads 0 s, including the first
					// second of play.
					if (seconds == 0) {
						QuestClassicActivity.DIALOG_CHK = false;
					}
				}

				else {
					endpause = System.currentTimeMillis();

				}
				// tempSecond is updated after this block, so its body runs once each time the
				// seconds value changes, not once per frame.
				if (checkSecond > 0) {
					if (tempSecond != seconds) {

						Log.e("EndTesting", "grid Score " + grid.score);
						Log.i("EndTesting", "total score " + LoadPreferences("totalscore"));
						Log.d("EndTesting", "lastscore " + LoadPreferences("lastTotalScore") + " counter " + coinsCalculator);
						
						// Coins are due only once the running total (saved total plus this round)
						// has passed the mark by at least one full step. With step 100 and mark
						// 1000, a total of 1250 pays 250 / 100 = 2 coins.
						if (grid.score + LoadPreferences("totalscore") >= LoadPreferences("lastTotalScore")
								+ coinsCalculator){
							SavePreferences("totalgoldcoins",
									(((grid.score + (LoadPreferences("totalscore")))
											- LoadPreferences("lastTotalScore"))/coinsCalculator)
											+ LoadCoinsPreferences("totalgoldcoins"));
							int lastScore = grid.score + (LoadPreferences("totalscore"));
							// The saved mark advances by the whole steps paid. With a step of 300
							// and a mark of 1300, a running total of 1650 pays one coin and the
							// mark becomes 1650 - 50 = 1600, so the next coin is due at 1900.
							lastScore -= ((lastScore - LoadPreferences("lastTotalScore")) % coinsCalculator);
							SavePreferences("lastTotalScore", lastScore);
						}
						checkSecond--;

						// The hurry-up banner starts five seconds before time out. hurryUpAllowed
						// stops it from restarting until the player moves.
						if (checkSecond == 5) {
							if (hurryUpAllowed) {
								try {hurryUpAllowed= false;
								hurryUpActive= true;
								hurryUp.reset();
								hurryUp.setScale(1.0f);
								hurryUp.setPosition(-200, CAMERA_HEIGHT / 2);
								scene.attachChild(hurryUp);
								pathFlg = false;
								} catch (Exception e) {

								}

							}
						}

						// The hint search runs at 15, 10 and 5 seconds left, so a player who makes
						// no move sees up to three hints.
						if (checkSecond == 15 || checkSecond == 10
								|| checkSecond == 5) {

							// Look for a jewel that can complete a line of three and show the hint around it
							try {
								boolean found = false;
								for (int i = 0; i < grid.gRows; i++) {	
									for (int j = 0; j < grid.gCols; j++) {
										// The field always points to the cell being scanned. When
										// the scan stops, it is the cell that matched.
										hintJewel = grid.array[i][j];

										int type = grid.array[i][j].type;

										try {
											// A match means two cells of the same type at distance
											// 2 and 3 in one line from this cell. An index past
											// the edge throws and is caught, so edge cells just
											// skip that shape.
											if (grid.array[i][j + 2].type == type
													&& grid.array[i][j + 3].type== type) {
												found = true;
												break;
											}
										} catch (Exception e) {

										}
										try {
											if (grid.array[i][j - 2].type == type
													&& grid.array[i][j - 3].type == type) {
												found = true;
												break;
											}
										} catch (Exception e) {
										}
										try {
											if (grid.array[i + 2][j].type == type
													&& grid.array[i + 3][j].type == type) {
												found = true;
												break;
											}
										} catch (Exception e) {
										}
										try {
											if (grid.array[i - 2][j].type == type
													&& grid.array[i - 3][j].type == type) {
												found = true;
												break;
											}
										} catch (Exception e) {
										}
										
										// L-shaped patterns
										try {
											// These check two same-type cells one row above or
											// below, at column offsets 1 and 2 to the right or to
											// the left.
											if (grid.array[i-1][j + 1].type == type
													&& grid.array[i-1][j + 2].type == type) {
												found = true;
												break;
											}
										} catch (Exception e) {
										}
										try {
											if (grid.array[i+1][j + 1].type == type
													&& grid.array[i+1][j + 2].type == type) {
												found = true;
												break;
											}
										} catch (Exception e) {
										}
										try {
											if (grid.array[i-1][j - 1].type == type
													&& grid.array[i-1][j - 2].type == type) {
												found = true;
												break;
											}
										} catch (Exception e) {
										}try {
											if (grid.array[i+1][j - 1].type == type
													&& grid.array[i+1][j - 2].type == type) {
												found = true;
												break;
											}
										} catch (Exception e) {
										}
										
									}
									// The breaks above leave only the inner loop, so this second
									// check is needed to stop the row loop as well.
									if (found) {
										break;
									}

								}
								// The three-cell sprite sits one cell up and left of the jewel, so
								// it is centred on it. It plays its frames once at 60 ms each.
								if (found) {
									hintSprite.setPosition((hintJewel.getX() - Width),
											(hintJewel.getY() - Height));

									scene.attachChild(hintSprite);
									hintSprite.animate(60, 1);

								}
							} catch (IllegalStateException e) {

								e.printStackTrace();
							}

						}
						timeStr = "0:" + checkSecond;
						if (checkSecond == 0) {
							QuestClassicActivity.DIALOG_CHK = true;
						}
					}
				}

				// A hint that has finished its run is detached, so the next hint can attach it
				// again without it already having a parent.
				if (hintSprite.hasParent()) {
					if (!hintSprite.isAnimationRunning()) {
						scene.detachChild(hintSprite);
					}
				} 
				// Remembers the seconds value so the countdown block waits for the next change.
				tempSecond = seconds;
				if (hurryUpActive) {				
					try {

						// The banner slides right 20 pixels per frame from x = -200 until its left
						// edge reaches the grid's centre minus half its width. It then grows by
						// 0.05 per frame from 1.0 to 2.0, which takes 20 frames, and then starts
						// shrinking.
						if (hurryUp.getX() >= (startX + (gridwidth / 2)- (hurryUp.getWidthScaled() / 2))) {
							if (!moveUpFlg) {
								hurryUp.setScale(scalevalue);
								scalevalue = scalevalue + 0.05f;
								if (scalevalue >= 2f) {
									moveUpFlg = true;
								}
							} else {
								hurryUp.setScale(scalevalue);
								scalevalue = scalevalue - 0.03f;
								// pathFlg makes sure only one path modifier is attached per
								// showing. The banner keeps shrinking by 0.03 per frame while the
								// one-second path moves it off.
								if (!pathFlg) {
									try {
										PathModifier.Path my_path;
										// The end point is getX and getY applied twice, so the
										// design values 128 and 62 are scaled twice by the screen
										// ratio.
										my_path = new PathModifier.Path(2).to(
												hurryUp.getX(), hurryUp.getY())
												.to(getX(getX(128)), getY(getY(62)));

										hurryUp.registerEntityModifier(pm = new PathModifier(
												1.0f,
												my_path,
												new PathModifier.IPathModifierListener() {

													@Override
													public void onPathWaypointStarted(
															PathModifier pPathModifier,
															IEntity pEntity,
															int pWaypointIndex) {

													}

													@Override
													public void onPathWaypointFinished(
															PathModifier pPathModifier,
															IEntity pEntity,
															int pWaypointIndex) {

													}

													@Override
													public void onPathStarted(
															PathModifier pPathModifier,
															IEntity pEntity) {

													}

													@Override
													public void onPathFinished(
															PathModifier pPathModifier,
															IEntity pEntity) {
														// Resets the banner state so it can run again once
														// the next move sets hurryUpAllowed.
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
							hurryUp.setPosition(hurryUp.getX() + 20,
									hurryUp.getY());
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}


				// Game over waits while the back or pause dialog is up. It resets checkSecond to
				// 21 first, so this branch fires only once.
				if ((checkSecond <= 0) && !(keyBackDialog.isShowing()) && !(pauseDialog.isShowing())) {

					checkSecond = 21;
					grid.flgPauseGrid = true;
					flgPause = true;
					DIALOG_CHK = true;
					// The best score is saved before the displayed score is zeroed and the game
					// over dialog is requested.
					if (grid.score > bestScore) {
						bestScore = grid.score;
						SavePreferences("QuestScore", bestScore);
					}

					scoreTxt.setText("0");
					if (GameStartxml.SOUND == true) {
						gameOver.play();
					}
					handler.sendEmptyMessage(3);
				}
				// The grid sets this flag after a move. This block clears any hint, refreshes the
				// score and restarts the countdown.
				if (grid.selected) {

					if (hintSprite.hasParent()) {
						scene.detachChild(hintSprite);
					}

					try {
						score = grid.score + "";
						scoreTxt.setText(score);

						bonus = grid.bonus + "";

						// The else-if chain unlocks at most one achievement per move, starting
						// with the lowest threshold not yet done. A score of 6000 with none
						// unlocked unlocks the 1000 one now and the 5000 one after the next move.
						// Each flag is saved only when the client was connected.
						if (grid.score >= 1000
								&& !LoadPreferences5("unlockedAchievementmissuniverse")) {
							UnlockAchievementGameCentre(getString(R.string.achievement_miss_universe));
							if (getApiClient().isConnected())
								SavePreferences1("unlockedAchievementmissuniverse", true);
						} else if (grid.score >= 5000
								&& !LoadPreferences5("unlockedAchievementchampion")) {
							UnlockAchievementGameCentre(getString(R.string.achievement_champion));
							if (getApiClient().isConnected())
								SavePreferences1("unlockedAchievementchampion", true);
						} else if (grid.score >= 10000
								&& !LoadPreferences5("unlockedAchievementqueen")) {
							UnlockAchievementGameCentre(getString(R.string.achievement_queen));
							if (getApiClient().isConnected())
								SavePreferences1("unlockedAchievementqueen", true);
						} else if (grid.score >= 20000
								&& !LoadPreferences5("unlockedAchievementstylo")) {
							UnlockAchievementGameCentre(getString(R.string.achievement_stylo));
							if (getApiClient().isConnected())
								SavePreferences1("unlockedAchievementstylo", true);
						} else if (grid.score >= 50000
								&& !LoadPreferences5("unlockedAchievementrocking")) {
							UnlockAchievementGameCentre(getString(R.string.achievement_rocking));
							if (getApiClient().isConnected())
								SavePreferences1("unlockedAchievementrocking", true);
						}
						// A move gives the full 21 seconds back and allows the hurry-up banner
						// again.
						checkSecond = 21;
						grid.selected = false;
						hurryUpAllowed= true;
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void reset() {

			}
		});

		mEngine.registerUpdateHandler(new FPSLogger());
		return scene;
	}

	/**
	 * Maps an x from the 480-wide design to screen pixels. On a 720-wide screen, getX(240) = 50%
	 * of 720 = 360.
	 */
	public float getX(float x) {
		x = (x * 100) / 480;

		return (x / 100) * CAMERA_WIDTH;
	}

	/**
	 * Maps a y from the 800-tall design to screen pixels. On a 1280-tall screen, getY(220) = 27.5%
	 * of 1280 = 352.
	 */
	public float getY(float y) {
		y = ((y * 100) / 800);

		return (y / 100) * CAMERA_HEIGHT;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pauses the clock and the grid, bumps the pause counter without an ad, and shows the
		// quit confirmation.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			DIALOG_CHK = true;
			grid.flgPauseGrid = true;
			flgPause = true;
			try {
				if ((loadChartBoostPreferences("chartBoostPauseCounter") % 2) == 1) {
					SavePreferences("chartBoostPauseCounter",
							loadChartBoostPreferences("chartBoostPauseCounter") + 1);
				} else {
					if(loadChartBoostPreferences("chartBoostPauseCounter") == 0){
						SavePreferences("chartBoostPauseCounter",
								loadChartBoostPreferences("chartBoostPauseCounter")
								+ 1);
					}
					else{
						SavePreferences("chartBoostPauseCounter",
								loadChartBoostPreferences("chartBoostPauseCounter")
								+ 1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			keyBackDialog.show();
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog confirmdialog = null;
		switch (id) {
		// Built through the activity's managed-dialog calls. removeDialog on "no" discards it, so
		// the next showDialog builds it again.
		case confirm_dialog_id:
			confirmdialog = new Dialog(this);
			confirmdialog.setCancelable(false);
			confirmdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			confirmdialog.setContentView(R.layout.confirmdialog);
			confirmdialog
			.getWindow()
			.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			btn_yes = (ImageView) confirmdialog.findViewById(R.id.yes);
			btn_no = (ImageView) confirmdialog.findViewById(R.id.no);

			btn_no.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (GameStartxml.SOUND == true) {
						buttonSound.play();
					}

					removeDialog(confirm_dialog_id);

				}
			});
			btn_yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (GameStartxml.SOUND == true) {
						buttonSound.play();
					}
					// The round's score is added to the saved total before the activity finishes
					// and the menu opens.
					QuestClassicActivity.DIALOG_CHK = false;

					SavePreferences("totalscore", LoadPreferences3("totalscore")
							+ grid.score);
					finish();
					try {
						FlurryAgent.onEndSession(QuestClassicActivity.this);
					} catch (Exception e) {
					}
					startActivity(new Intent(QuestClassicActivity.this, GameStartxml.class));

				}
			});

			return confirmdialog;
		}

		return confirmdialog;
	}





	@Override
	protected void onDestroy() {
		TenlogixAds.dismissAll();
		super.onDestroy();
	}

	@Override
	public void onPause() {

		if (GameStartxml.MUSIC == true) {
			bgMusic.pause();
		}
		// Tells onResume that this is a return from the background and not the first start.
		pause_chk = 1;

		super.onPause();
		TenlogixAds.onPause(this);
	}
	int pause_chk = 0;

	@Override
	protected void onResume() {
		try {
			if (GameStartxml.MUSIC == true) {
				bgMusic.resume();
				bgMusic.setLooping(true);
			}
		} catch (Exception e) {

		}

		try {
			// On return from the background, the game is paused and the pause dialog shown, unless
			// the game over, back or help dialog is already up.
			if (pause_chk == 1) {
				DIALOG_CHK = false;
				if (!(gameOverDialog.isShowing()) && !(keyBackDialog.isShowing()) && !(helpDialog.isShowing())) {
					grid.flgPauseGrid = true;
					flgPause = true;
					handler.sendEmptyMessage(1);

				}
				pause_chk = 0;

			} else {
				// On the first resume, the loading dialog is shown and isLoaded is cleared, so the
				// first update will dismiss it.
				if (!loadingDialog.isShowing()) {
					isLoaded = false;
					onWindowFocusChanged(true);
					loadingDialog.show();

				}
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
	 * Its constructor stores its buttons in the activity's fields; the pause touch handler later
	 * hides removeAd through that field.
	 */
	public class pauseDialog extends Dialog implements View.OnClickListener {

		public pauseDialog(Context context) {
			super(QuestClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.pausedialouge);
			getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			pauseResumeBtn = (ImageView) findViewById(R.id.resume);
			pauseMainMenuBtn = (ImageView) findViewById(R.id.mainMenu);
			removeAd = (ImageView) findViewById(R.id.restart);

			pauseResumeBtn.setOnClickListener(this);
			pauseMainMenuBtn.setOnClickListener(this);
			removeAd.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {

			if (v == pauseResumeBtn) {
				grid.flgPauseGrid = false;
				flgPause = false;
				if (GameStartxml.SOUND == true) {
					buttonSound.play();
				}

				// Adds the time spent paused to pauseTime so the clock picks up where it stopped.
				// For example, paused at 10,000 ms and resumed at 13,500 ms adds 3,500 ms.
				endpause = System.currentTimeMillis();
				pauseTime = pauseTime + (endpause - startpause);
				QuestClassicActivity.DIALOG_CHK = false;

				pauseDialog.cancel();

			} else if (v == pauseMainMenuBtn) {
				if (GameStartxml.SOUND == true) {
					buttonSound.play();
				}
				
				showDialog(confirm_dialog_id);
				
			} else if (v == removeAd) {
				// Opening the store page leaves the game paused.
				flgPause = true;

				if (GameStartxml.SOUND == true) {
					buttonSound.play();
				}
				String url = "market://details?id=com.example.jewelspro";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		}

	}

	/**
	 * Quit confirmation for the back key. "Yes" saves the score and opens the menu; "no" resumes.
	 */
	public class keyBackDialog extends Dialog implements View.OnClickListener {
		public keyBackDialog(Context context) {
			super(QuestClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.back);
			setCancelable(false);
			getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			yes = (ImageView) findViewById(R.id.yes);
			no = (ImageView) findViewById(R.id.no);

			yes.setOnClickListener(this);

			no.setOnClickListener(this);

		}

		ProgressBar p;

		@Override
		public void onClick(View c) {
			if (c == yes) {
				grid.flgPauseGrid = false;
				if (GameStartxml.SOUND == true) {
					buttonSound.play();
				}

				SavePreferences("totalscore", LoadPreferences3("totalscore")
						+ grid.score);
				finish();
				try {
					FlurryAgent.onEndSession(QuestClassicActivity.this);
				} catch (Exception e) {
				}
				Intent i = new Intent(QuestClassicActivity.this, GameStartxml.class);
				startActivity(i);
			} else if (c == no) {
				if (GameStartxml.SOUND == true) {
					buttonSound.play();
				}
				// Uses the endpause taken by the last paused frame and not the current time, so
				// the moments between that frame and the tap are not added.
				pauseTime = pauseTime + (endpause - startpause);

				QuestClassicActivity.DIALOG_CHK = false;

				// If the pause dialog is still under this one, the game stays paused until it is
				// closed.
				if (!pauseDialog.isShowing()) {
					grid.flgPauseGrid = false;
					flgPause = false;
				}

				cancel();

			}
		}

	}

	/**
	 * Plain loading screen, shown through handler message 0 or onResume and dismissed by the first
	 * update.
	 */
	public class LoadingDialog extends Dialog {

		public LoadingDialog(Context context) {
			super(QuestClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.loading);
			getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

		}

		ProgressBar p;

	}

	/**
	 * Help shown at the start of a round. OK resumes play, and the checkbox stores whether it
	 * should appear next time.
	 */
	public class helpDialog extends Dialog implements View.OnClickListener {

		public helpDialog(Context context) {
			super(QuestClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.classichelp);
			getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

			okbtn = (ImageView) findViewById(R.id.ok);
			check = (CheckBox) findViewById(R.id.classicCheck);

			okbtn.setOnClickListener(this);
			check.setOnClickListener(this);

		}

		@Override
		public void onClick(View c) {
			if (c == okbtn) {
				if (GameStartxml.SOUND == true) {
					buttonSound.play();
				}
				grid.flgPauseGrid = false;
				flgPause = false;
				cancel();
			} else if (c == check) {

				// Ticked saves questhelp1 as false, so on the next launch QUEST_HELP is false and
				// the round starts without help.
				if (check.isChecked()) {
					check.setChecked(true);
					HELP_DIALOGUE = false;
					SavePreferences1("questhelp1", false);

				} else {
					check.setChecked(false);
					HELP_DIALOGUE = true;
					SavePreferences1("questhelp1", true);

				}
			}
		}

	}

	public class displayChallengeResultDialog extends Dialog implements
	View.OnClickListener {

		public displayChallengeResultDialog(Context context) {
			super(QuestClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.challengeresltdialog);
			getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			challengeResultResume = (ImageView) findViewById(R.id.resume);
			resultmessage = (TextView) findViewById(R.id.resultmessage);
			challengeResultResume.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			if (v == challengeResultResume) {
				if (GameStartxml.SOUND == true) {
					buttonSound.play();
				}

				// Adds the paused span to pauseTime like the pause dialog's resume button, then
				// hides the dialog.
				endpause = System.currentTimeMillis();
				pauseTime = pauseTime + (endpause - startpause);

				QuestClassicActivity.DIALOG_CHK = false;

				hide();

				hide();

			} else if (v == removeAd) {
				if (GameStartxml.SOUND == true) {
					buttonSound.play();
				}

				String url = "market://details?id=com.example.jewelspro";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				hide();
			}
		}

	}

	/**
	 * Its constructor fills the activity's view fields that handler message 3 writes into, and
	 * shows the coin total as it was when built.
	 */
	public class gameOverDialog extends Dialog implements View.OnClickListener {

		public gameOverDialog(Context context) {
			super(QuestClassicActivity.this);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.gameover);
			getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

			coinsTxt = (TextView) findViewById(R.id.coinsCount);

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

				// The score goes into the saved total before grid.score is zeroed a few lines
				// below. Changing that order would lose the round.
				SavePreferences("totalscore", LoadPreferences3("totalscore")
						+ grid.score);
				ClassicGrid.totalDownCount = 0;
				ClassicGrid.CompletedDownCount = 0;
				ClassicGrid.totalLeftCount = 0;
				ClassicGrid.CompletedLeftCount = 0;
				ClassicGrid.totalLeftSmallCount = 0;
				ClassicGrid.CompletedLeftSmallCount = 0;
				// Removes the hint and the selection layer so the new round does not start with
				// sprites left in the scene.
				if (QuestClassicActivity.hintSprite.hasParent()) {
					scene.detachChild(hintSprite);
				}

				if (QuestClassicGrid.selectionLayer.hasParent()) {
					grid.selectionSprite.stopAnimation();
					scene.detachChild(QuestClassicGrid.selectionLayer);
				}
				hurryUpActive=false;
				scalevalue=1.0f;
				moveUpFlg = false;
				hurryUpAllowed= true;
				grid.IsMovingDown = false;
				grid.emptyCheck = false;
				grid.swapCheck = false;
				tempSecond = 0;
				start = 0;
				endpause=0;startpause=0;pauseTime = 0;
				grid.score = 0;
				checkSecond = 21;
				grid.flgPauseGrid = false;
				flgPause = false;
				// Puts every cell back at its grid slot; the flags after it make the next update
				// run the intro again.
				shuffleElements();
				isLoaded = false;
				done = true;
				QuestClassicActivity.DIALOG_CHK = false;

				QuestClassicGrid.click = 0;
				// Clears the static move counter and the shared queues, so no leftovers from the
				// old round are processed.
				seconds = 21;
				QuestClassicGrid.tempQue.list.clear();
				QuestClassicGrid.burstQue.list.clear();

				cancel();


			} else if (v == mainMenu1) {
				// Saves the round into the total, finishes and opens the menu; the dialog is not
				// dismissed first.
				grid.flgPauseGrid = false;
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}

				QuestClassicActivity.DIALOG_CHK = false;

				SavePreferences("totalscore", LoadPreferences3("totalscore")
						+ grid.score);

				finish();
				try {
					FlurryAgent.onEndSession(QuestClassicActivity.this);
				} catch (Exception e) {
				}
				startActivity(new Intent(QuestClassicActivity.this, GameStartxml.class));

			} else if (v == submitScoreBtn) {

				try {
					// Sends the score only when the client is connected; failures are dropped.
					submitScore(grid.score);
				} catch (Exception e) {
				}
			}
		}

	}

	/**
	 * Lays every cell back out in row-major order from the grid origin, one cell width and height
	 * apart, and resets movement flags and speeds. Jewel types are not changed here.
	 */
	public void shuffleElements() {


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
				// Cells are spaced by this activity's Width but sized by the grid's static Width.
				cx = cx + Width;
			}

			cx = startX;
			ry = ry + Height;

		}


	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	protected int getLayoutID() {
		return R.layout.gamegl;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * Sizes a sprite from design values. Width is scaled from 480 and height from 854, unlike
	 * getY, which uses 800.
	 */
	private void setScale(Sprite s, float width, float height) {

		width = (width * 100) / 480;
		float x = (width / 100) * CAMERA_WIDTH;
		s.setWidth(x);

		height = ((height * 100) / 854);
		float y = (height / 100) * CAMERA_HEIGHT;
		s.setHeight(y);
	}

	/**
	 * Moves a jewel over 2.6 seconds from where it is to its stored slot. It counts arrivals in
	 * the grid's shared counters.
	 */
	private void moveDownJewels(Box s) {
		PathModifier.Path p1 = new PathModifier.Path(2);
		p1.to(s.getX(), s.getY()).to(s.getLeft(), s.getTop());

		s.registerEntityModifier(new PathModifier(2.6f, p1,
				new PathModifier.IPathModifierListener() {

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathStarted(PathModifier pPathModifier,
					IEntity pEntity) {

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {
				// When the last jewel of a batch arrives, both counters are reset and the drop
				// sound plays once for the whole batch, not once per jewel.
				ClassicGrid.CompletedDownCount++;
				if (ClassicGrid.CompletedDownCount >= ClassicGrid.totalDownCount
						&& ClassicGrid.totalDownCount > 0) {
					ClassicGrid.CompletedDownCount = 0;
					ClassicGrid.totalDownCount = 0;

					if (GameStartxml.SOUND == true) {
						moveDown.play();
					}
				}
			}
		}));
	}

	/**
	 * Sets up the ad area, with a close button that hides it for three seconds, and builds the
	 * Games client with its APIs and scopes.
	 */
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		delayHandler = new Handler();
		adsLayout.removeView(adcrossingbtn);
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				adcrossingbtn.setVisibility(View.INVISIBLE);
				adsLayout.setVisibility(View.INVISIBLE);

				// After 3000 ms the ad area and its close button come back.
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

		builder.addApi(Games.API).addApi(Plus.API).addApi(AppStateManager.API)
		.addScope(Games.SCOPE_GAMES).addScope(Plus.SCOPE_PLUS_LOGIN)
		.addScope(AppStateManager.SCOPE_APP_STATE);

		mClient = builder.build();
		
		TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);



	}

	@Override
	public void onStart() {
		// Starts the analytics session and a timed event for this screen, sent over HTTPS.
		super.onStart();
		// Start the Flurry Session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Classic Activity", true);

		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();

	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

	}

	private int loadChartBoostPreferences(String id) {
		SharedPreferences sharedPreferences = getSharedPreferences("jewels",
				MODE_PRIVATE);
		return (sharedPreferences.getInt(id, 0));
	}


	GoogleApiClient mClient;


	/**
	 * Submits to the leaderboard and opens it with request code 2. With no connection, nothing
	 * happens.
	 */
	public void submitScore(int score) {
		if (getApiClient().isConnected()) {
			Games.Leaderboards.submitScore(getApiClient(),
					getString(R.string.leaderboard_endless_mode_high_scores),
					score);
			/*
			 * Then show the leader board
			 */
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
					getApiClient(),
					getString(R.string.leaderboard_endless_mode_high_scores)), 2);
		}
	}

	/**
	 * Unlocks the achievement and opens the achievements screen with request code 1. With no
	 * connection, nothing is sent, which is why callers save the flag only when connected.
	 */
	public void UnlockAchievementGameCentre(String str) {
		AchStr = str;
		if (getApiClient().isConnected()) {
			Games.Achievements.unlock(getApiClient(),AchStr);
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);
		}
	}
	
	boolean CallAch = false;

}
