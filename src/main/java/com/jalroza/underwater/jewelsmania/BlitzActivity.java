/*
 * Runs a two-minute timed jewel-matching round on an AndEngine scene, with Android dialogs for
 * help, pause, back-key confirmation, loading and game over. onLoadEngine reads the stored
 * modifier flags, builds the dialogs and sizes the camera to the display. onLoadResources loads
 * sounds, textures, the font and the time bar, and onLoadScene creates the grid, the pause button
 * and a per-frame update handler that drives the countdown, hints, the hurry-up banner, time-bonus
 * stars, coin payouts, achievements and game over. Pause state is shared through flgPause,
 * grid.flgPauseGrid and the static QuestClassicActivity.DIALOG_CHK, and startpause, endpause and
 * pauseTime keep paused time off the clock. The engine thread shows dialogs by posting message
 * codes to handler, which runs on the UI thread, and scores, coins and settings persist in the
 * "jewels" preferences file.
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
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.anddev.andengine.entity.modifier.PathModifier.Path;
import org.anddev.andengine.entity.primitive.Line;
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

public class BlitzActivity extends LayoutGameActivityGP {
    Random r;
    SharedPreferences achievementPrefs;
    SharedPreferences.Editor achievementPrefsEditor;
    /**
     * The dialogs are built once in onLoadEngine and reused for the life of the activity. Code on
     * the engine thread shows them by posting message codes to handler rather than calling show()
     * directly.
     */
    gameOverDialog gameOverDialog;
    keyBackDialog keyBackDialog;
    float temp;
    pauseDialog pauseDialog;
    LoadingDialog loadingDialog;
    Dialog dialog;
    helpDialog helpDialog;
    displayChallengeResultDialog challengeResultDialog;
    public boolean resumeChk;
    /**
     * Guards the first-frame intro (grid sound and jewel rotation) so it runs once per instance,
     * even when onResume clears isLoaded and the first-frame block in the update handler runs
     * again.
     */
    private boolean done = true;
    Scene scene;
    /**
     * Points needed for one gold coin. onLoadResources may raise it to 300, 500 or 1000 from the
     * stored modifier flags, and the payout in the update handler divides by it, so it must stay
     * above zero.
     */
    int coinsCalculator = 100;
    BitmapTextureAtlas timeBarImageAtlas, timeBarBgImageAtlas;
    TextureRegion timeBarImageTextureRegion, timeBarBgImageTextureRegion, hurryUpRegion;
    Sprite timeBarImage, timeBarBgImage, hurryUp;
    /**
     * Hurry-up banner state: hurryUpActive while the banner animates, hurryUpAllowed until it is
     * shown at 20 seconds left, moveUpFlg once it has grown to scale 2, and pathFlg once its path
     * modifier has been registered, so the path is added only once.
     */
    private boolean moveUpFlg, hurryUpActive = false, hurryUpAllowed = true, pathFlg;
    private SmoothCamera mSmoothCamera;
    IUpdateHandler updateHandler;
    String[] textureRegionNames;
    BitmapTextureAtlas timeBonusAtlas;
    TiledTextureRegion timeBonusStar1TextureRegion, timeBonusStar2TextureRegion, timeBonusStar3TextureRegion,
            timeBonusStar4TextureRegion;
    public static ArrayList<Sprite> ss;
    /**
     * Grid origin and size in pixels. startX and startY are set in onLoadResources and gridwidth
     * and gridHeight in onLoadScene, all as fractions of the camera size.
     */
    private int startX, startY, gridHeight, gridwidth;
    /**
     * One cell's width and height in pixels. Because gridwidth and gridHeight are ints, the
     * division by 8 truncates before widening: a 468-pixel grid gives 58, not 58.5.
     */
    private float Width, Height;
    /**
     * QUEST_HELP is read from "questhelp1" with a default of true, so the help dialog shows, and
     * the round starts paused, until the player ticks the help dialog's checkbox.
     */
    public static boolean HELP_DIALOGUE = true, QUEST_HELP;
    JewelBurst timeBonusStar1Sprite, timeBonusStar2Sprite, timeBonusStar3Sprite, timeBonusStar4Sprite;
    /**
     * Seconds left in the round. It starts at 120, drops by one each time the clock's second
     * changes while unpaused, stops at 0, and is set to −1 once game over has fired. Because it is
     * static, onLoadResources resets it for each new instance.
     */
    static int checkSecond = 120;
    Context context;
    Line timeLine;
    /**
     * Pixels the time line loses per elapsed second: the line's span of 74% of the screen width
     * divided by 120. On a 480-pixel-wide screen this is 355.2 / 120 = 2.96.
     */
    float timeLineSubtraction;
    public static Box hintJewel;
    /**
     * Seconds since the last hint scan. It counts up with each countdown tick and is reset to zero
     * when a scan runs at 10.
     */
    int secondsSinceHint;
    /**
     * When timeBonusShow is set, the next countdown tick plays the time-bonus sound, clears the
     * flag and bursts the four star sprites at the end of the time line.
     */
    public static boolean timeBonusShow = false, CHALLENGE_HELP;
    public static Sound singleTouch, timeBonusSound, Cloudburst, blastSound, bonusXSpecialSound;
    public static Sound buttonSound;
    public static Sound backgroundSound;
    public static Music bgMusic;
    // *************Game Modifiers************
    static boolean jewels2x = false;
    static boolean jewels3x = false;
    static boolean jewels4x = false;
    static boolean jewels5x = false;
    static boolean blasting = false;
    static boolean killer = false;
    static boolean tenSeconds = false;
    static boolean sixtySeconds = false;
    static boolean twentySeconds = false;

    // for achievement
    String AchStr;
    /**
     * In-memory guards for callachievement. Each is set the first time its threshold is passed in
     * this activity instance, whether or not the unlock reached the games service.
     */
    boolean unlockedAchievementanchor;
    boolean unlockedAchievementpearl;
    boolean unlockedAchievementship;
    boolean unlockedAchievementjewel;
    boolean unlockedAchievementfish;

    /**
     * Writes one int into the "jewels" preferences file. commit() finishes before returning, so a
     * load right after it reads the new value, which the coin payout relies on when it reads and
     * writes lastTotalScore in turn.
     */
    private void SavePreferences(String key, int value) {
        SharedPreferences sharedPreferences = getSharedPreferences("jewels", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Boolean counterpart of SavePreferences, used for the help flag and the stored achievement
     * flags.
     */
    private void SavePreferences1(String key, boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences("jewels", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Reads an int with 0 as the default, the same as LoadCoinsPreferences.
     */
    private int loadAppBrainPreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("jewels", MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Reads an int with −1 as the default, so an unset BlitzScore, totalscore or lastTotalScore
     * reads as −1 rather than 0.
     */
    private int LoadPreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("jewels", MODE_PRIVATE);
        return sharedPreferences.getInt(key, -1);
    }

    /**
     * Reads an int with 0 as the default. Gold coins and, at game over, totalscore go through this
     * one, so there an unset total counts as 0.
     */
    private int LoadCoinsPreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("jewels", MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }


    /**
     * Clears every source from the atlas behind s and loads the named asset into it at the origin
     * as a c by r tiled region. The sprite keeps its existing region and atlas and shows the new
     * image through them, without a new atlas.
     */
    public void changeTexture(Box s, String newTextureAssetName, int w, int h, int c, int r) {
        ((BitmapTextureAtlas) s.getTextureRegion().getTexture()).clearTextureAtlasSources();
        BitmapTextureAtlas atlas = ((BitmapTextureAtlas) s.getTextureRegion().getTexture());
        BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, context, newTextureAssetName, 0, 0, c, r);
    }

    /**
     * Non-tiled form of changeTexture: the atlas behind s is cleared and refilled at the origin
     * with the named asset.
     */
    public void changeTexture1(Sprite s, String newTextureAssetName, int w, int h) {
        ((BitmapTextureAtlas) s.getTextureRegion().getTexture()).clearTextureAtlasSources();
        BitmapTextureAtlas atlas = ((BitmapTextureAtlas) s.getTextureRegion().getTexture());
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, newTextureAssetName, 0, 0);
    }

    /**
     * Creates a dedicated atlas of the given size for one image, loads it into the texture
     * manager, and returns a region covering the image at the atlas origin. Callers pass
     * power-of-two sizes such as 512 by 1024.
     */
    public TextureRegion addSpriteTexture(String image_name, int width, int height) {
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(width, height, TextureOptions.DEFAULT);
        this.getTextureManager().loadTexture(atlas);
        return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, image_name, 0, 0);
    }

    /**
     * Tiled form of addSpriteTexture: the image is split into column by rows frames, so
     * selection1.png at 6 by 2 gives 12 animation frames.
     */
    public TiledTextureRegion addAnimatedSpriteTexture(String image_name, int width, int height, int column, int rows) {
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(width, height, TextureOptions.DEFAULT);
        this.getTextureManager().loadTexture(atlas);
        return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this.getApplicationContext(),
                image_name, 0, 0, column, rows);
    }

    /**
     * Reads a boolean defaulting to true; used for "questhelp1", so the help shows until the
     * player opts out.
     */
    private boolean LoadPreferences2(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("jewels", MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, true);
    }

    /**
     * Reads a boolean defaulting to false; used for the stored achievement flags, so an unset key
     * means not yet unlocked.
     */
    private boolean LoadPreferences4(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("jewels", MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Reads a boolean defaulting to true; used for the modifier flags and the coin step.
     */
    private boolean LoadPreferences3(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("jewels", MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, true);
    }

    private Font mFont2;
    private BitmapTextureAtlas mFontTexture;
    public ITexture mFontTexture2;
    /**
     * scoreTxt shows the grid score after each selection. goldText shows the stored coin total and
     * is refreshed on every unpaused frame.
     */
    ChangeableText scoreTxt, goldText;

    int x = 0, y = 0;
    int i = 0;
    int tempSecond = 0;
    int flag = 0;
    /**
     * Current scale of the hurry-up banner. It grows by 0.05 per frame to 2, shrinks by 0.03 per
     * frame while the banner travels, and is reset to 1 when the banner's path ends.
     */
    float scalevalue = 1;
    float scaleValueTemp;
    int rand = 0;
    ImageView no, ok, okbtn, yes;
    ImageView btn_no, btn_yes;
    ImageView highScoreBtn, restartBtn, mainMenu1, submitScoreBtn, removeAd;
    CheckBox check, check2;
    ImageView im, pauseResumeBtn, pauseMainMenuBtn, im3;
    ImageView shop;
    Box b;
    Sprite b1, b2, background, bkground, gameOverTxt, mainMenu, music, newBtn, pauseBlackbg, pauseText, restart,
            restart1, resume, sound, submitScore;
    TiledTextureRegion jewelRegion, jewelRegion2;
    ArrayList<Sprite> list;
    ArrayList<Textures> textureList;

    /**
     * Pause bookkeeping in milliseconds: start is the time of the first running frame, startpause
     * of the latest running frame, endpause of the latest paused frame, and pauseTime the sum of
     * all pauses. Elapsed game time is now − start − pauseTime.
     */
    public long startpause;
    PathModifier pm;
    public long endpause;
    public long start = 0;
    public long pauseTime = 0;
    public long milliseconds = 0;
    /**
     * While true, the update handler stops the clock and so the countdown. The pause button, back
     * key, help dialog, onResume and game over set it.
     */
    public boolean flgPause = false;
    public int bestScore = 0;
    private int minutes;
    /**
     * Names the first modifier still off, or "finish" when every checked one is on. The game-over
     * message shows a tip only when it is not "finish".
     */
    String unlockJewelText = "";
    GoogleApiClient mClient;

    /**
     * Id passed to showDialog from the pause dialog's main-menu button and matched in
     * onCreateDialog.
     */
    final int confirm_dialog_id = 1;
    QuestClassicGrid grid;
    TextView scoreTextView, timeTextView, coinsTxt, levelTextView, blitzhelp;
    TiledTextureRegion hintTextureRegion;
    AnimatedSprite pause;
    Color color;
    public boolean ADRECEIVED = false;
    public Sound gridGenerated;
    public static Sound gameOver;
    DecimalFormat decimalFormatter;

    /**
     * First step of the engine setup: reads the help and modifier flags, picks unlockJewelText,
     * builds the dialogs and returns an engine with a portrait camera matching the display.
     */
    @Override
    public Engine onLoadEngine() {
        // Defaults to true, so the help dialog below shows until "questhelp1" has been stored
        // false.
        QUEST_HELP = LoadPreferences2("questhelp1");
        jewels2x = LoadPreferences3("2x");
        jewels3x = LoadPreferences3("3x");
        jewels4x = LoadPreferences3("4x");
        jewels5x = LoadPreferences3("5x");
        blasting = LoadPreferences3("blasting");
        killer = LoadPreferences3("killer");
        tenSeconds = LoadPreferences3("10sec");
        twentySeconds = LoadPreferences3("20sec");
        sixtySeconds = LoadPreferences3("60sec");
        // These two are forced on after loading, so from here both are true whatever was stored.
        jewels2x = true;
        twentySeconds = true;
        // Takes the first modifier still off in this fixed order. For example, with killer and
        // blasting on and sixtySeconds off, the text is "Renew Time". Because twentySeconds was
        // just set true, the "20 Sec" branch is passed over, and jewels2x is not tested.
        if (!killer) {
            unlockJewelText = "Killer";
        } else if (!blasting) {
            unlockJewelText = "Blasting";
        } else if (!sixtySeconds) {
            unlockJewelText = "Renew Time";
        } else if (!twentySeconds) {
            unlockJewelText = "20 Sec";
        } else if (!tenSeconds) {
            unlockJewelText = "10 Sec";
        } else if (!jewels5x) {
            unlockJewelText = "5x Bonus";
        } else if (!jewels4x) {
            unlockJewelText = "4x Bonus";
        } else if (!jewels3x) {
            unlockJewelText = "3x Bonus";
        } else {
            unlockJewelText = "finish";
        }

        // Dialogs are built before the scene exists because handler messages, onResume and the
        // pause button all refer to them.
        keyBackDialog = new keyBackDialog(this);
        pauseDialog = new pauseDialog(this);
        pauseDialog.setCancelable(false);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        helpDialog = new helpDialog(this);
        helpDialog.setCancelable(false);
        challengeResultDialog = new displayChallengeResultDialog(this);
        challengeResultDialog.setCancelable(true);

        // With help on, the round starts paused behind the help dialog. onLoadScene copies
        // QUEST_HELP into flgPause again, and the help dialog's OK button clears it.
        if (QUEST_HELP) {
            flgPause = true;
            helpDialog.show();
        }
        gameOverDialog = new gameOverDialog(this);
        gameOverDialog.setCancelable(false);
        // Message 0 shows the loading dialog on the UI thread. The first frame of the update
        // handler sends message 4, whose default branch dismisses it.
        handler.sendEmptyMessage(0);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Every percentage position, getX, getY and setScale reads these statics, so they must be
        // set before onLoadResources and onLoadScene run.
        QuestClassicActivity.CAMERA_HEIGHT = displaymetrics.heightPixels;
        QuestClassicActivity.CAMERA_WIDTH = displaymetrics.widthPixels;
        // The camera matches the physical display. QuestClassicActivity's static camera size is shared by
        // every layout helper in this class.
        ZoomCamera camera = new ZoomCamera(0, 0, QuestClassicActivity.CAMERA_WIDTH, QuestClassicActivity.CAMERA_HEIGHT);
        // RatioResolutionPolicy keeps the camera's aspect ratio on the surface. Sound and music
        // must be enabled here before the factories in onLoadResources can create them, and
        // running touch on the update thread lets touch handlers and onUpdate share fields without
        // locking.
        final EngineOptions EO = new EngineOptions(true, ScreenOrientation.PORTRAIT,
                new RatioResolutionPolicy(QuestClassicActivity.CAMERA_WIDTH, QuestClassicActivity.CAMERA_HEIGHT), camera)
                .setNeedsSound(true);
        EO.setNeedsMusic(true);
        EO.getTouchOptions().setRunOnUpdateThread(true);
        return new Engine(EO);
    }


    /**
     * Sets the asset base paths, resets the static round state, loads music, sounds, the hint
     * sprite, jewel textures, background, hurry-up banner, font, time-bonus stars and time bar,
     * and chooses the coin step.
     */
    @Override
    public void onLoadResources() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        FontFactory.setAssetBasePath("fonts/");
        // These statics outlive an activity instance, for example when the game-over restart
        // starts a new BlitzActivity, so they are reset for each round.
        QuestClassicActivity.DIALOG_CHK = false;
        QuestClassicActivity.seconds = 0;
        checkSecond = 120;
        try {
            // A failed music load is only logged, and the round continues.
            bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "gamePlay.ogg");
        } catch (Exception e) {
            Log.e("Exception", "sound" + e);
        }

        // All sounds share one try, so the first load that throws skips every sound after it, and
        // the exception is dropped.
        try {
            singleTouch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "buttonsound.ogg");
            QuestClassicActivity.wrongTouch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
                    "wrongtouch.ogg");
            gameOver = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "levelfaild.ogg");
            QuestClassicActivity.burstSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "burst.mp3");
            buttonSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "buttonsound.ogg");
            QuestClassicActivity.swapSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "swap.ogg");
            gridGenerated = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "grid.ogg");
            QuestClassicActivity.moveDown = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "movedown.ogg");
            Cloudburst = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "Cloudburst2.ogg");
            blastSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "Blast.ogg");
            timeBonusSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "time2x.ogg");
            bonusXSpecialSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,
                    "timeXNotificationJewels.ogg");
        } catch (Exception e) {
        }
        scene = new Scene();

        context = this;
        // Grid origin at 1.7% of the width and 35.77% of the height: on a 480 by 800 screen this
        // is (8, 286).
        startX = (int) (0.017 * QuestClassicActivity.CAMERA_WIDTH);
        startY = (int) (0.3577 * QuestClassicActivity.CAMERA_HEIGHT);

        // Twelve-frame hint animation, sized to three by three cells in onLoadScene so it can
        // surround the hinted jewel.
        hintTextureRegion = addAnimatedSpriteTexture("selection1.png", 2048, 512, 6, 2);
        QuestClassicActivity.hintSprite = new AnimatedSprite(0, 0, hintTextureRegion);
        // The five jewel images, each 128 by 128, handed to QuestClassicGrid in onLoadScene.
        textureList = new ArrayList<Textures>();
        textureList.add(new Textures("01.png", 128, 128));
        textureList.add(new Textures("02.png", 128, 128));
        textureList.add(new Textures("03.png", 128, 128));
        textureList.add(new Textures("04.png", 128, 128));
        textureList.add(new Textures("05.png", 128, 128));
        // This local sprite shadows the static field ss. It is attached first so everything added
        // later draws above it, and it is stretched to the full camera size.
        final Sprite ss = new Sprite(0, 0, addSpriteTexture("bgQuest.png", 512, 1024));
        scene.attachChild(ss);
        ss.setHeight(QuestClassicActivity.CAMERA_HEIGHT);
        ss.setWidth(QuestClassicActivity.CAMERA_WIDTH);
        hurryUpRegion = addSpriteTexture("hurryup.png", 256, 256);
        // The banner starts at x = −200, off the left edge, and is reset to the same place each
        // time it is shown.
        hurryUp = new Sprite(-200, QuestClassicActivity.CAMERA_HEIGHT / 2, hurryUpRegion);
        // An unset best score reads −1, so at game over even a score of 0 beats it and is saved.
        bestScore = LoadPreferences("BlitzScore");
        try {
            this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
            // The font size goes through getX, so the 24-pixel design size scales with width: 36
            // pixels on a 720-wide screen.
            this.mFont2 = FontFactory.createFromAsset(this.mFontTexture, this, "FRHND471_0.TTF", getX(24), true, Color.WHITE);
            this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
            this.mEngine.getFontManager().loadFont(this.mFont2);
        } catch (final Exception e1) {
            e1.printStackTrace();
        }
        // ------------- TIME BONUS
        // ----------//
        timeBonusAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
        mEngine.getTextureManager().loadTexture(timeBonusAtlas);
        // Four 3 by 3 tiled regions are cut from the same asset at offsets (0,0), (0,200), (200,0)
        // and (200,200) of the shared 512 atlas, and each feeds one JewelBurst star.
        timeBonusStar1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(timeBonusAtlas, this,
                "timeBonus.png", 0, 0, 3, 3);
        timeBonusStar2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(timeBonusAtlas, this,
                "timeBonus.png", 0, 200, 3, 3);
        timeBonusStar3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(timeBonusAtlas, this,
                "timeBonus.png", 200, 0, 3, 3);
        timeBonusStar4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(timeBonusAtlas, this,
                "timeBonus.png", 200, 200, 3, 3);
        timeBonusStar1Sprite = new JewelBurst(0, 0, timeBonusStar1TextureRegion);
        timeBonusStar2Sprite = new JewelBurst(0, 0, timeBonusStar2TextureRegion);
        timeBonusStar3Sprite = new JewelBurst(0, 0, timeBonusStar3TextureRegion);
        timeBonusStar4Sprite = new JewelBurst(0, 0, timeBonusStar4TextureRegion);
        // ------------- TIME BONUS
        // ----------//

        // ---------- TIME BAR
        // ----------//
        timeBarBgImageAtlas = new BitmapTextureAtlas(512, 64, TextureOptions.DEFAULT);
        mEngine.getTextureManager().loadTexture(timeBarBgImageAtlas);
        timeBarBgImageTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(timeBarBgImageAtlas, this,
                "timebarbg.png", 0, 0);
        // The time-bar background sits at 7% across and 30.5% down, and setScale converts its
        // texture size from the 480 by 854 design to the screen.
        timeBarBgImage = new Sprite((7F * QuestClassicActivity.CAMERA_WIDTH) / 100, (30.5F * QuestClassicActivity.CAMERA_HEIGHT) / 100,
                timeBarBgImageTextureRegion);
        timeBarBgImage = setScale(timeBarBgImage, timeBarBgImage.getWidthScaled(), timeBarBgImage.getHeightScaled());

        timeBarImageAtlas = new BitmapTextureAtlas(512, 64, TextureOptions.DEFAULT);
        mEngine.getTextureManager().loadTexture(timeBarImageAtlas);
        timeBarImageTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(timeBarImageAtlas, this,
                "timebar.png", 0, 0);
        // The bar starts at 11% across and 31.5% down, the same point as timeLine's start, so
        // setting its width to the line's length makes it shrink from the right.
        timeBarImage = new Sprite((11F * QuestClassicActivity.CAMERA_WIDTH) / 100, (31.5F * QuestClassicActivity.CAMERA_HEIGHT) / 100,
                timeBarImageTextureRegion);

        timeBarImage = setScale(timeBarImage, timeBarImage.getWidthScaled(), timeBarImage.getHeightScaled());
        // burstLayer holds the time-bonus stars. It is attached after the bar so the stars draw on
        // top of it.
        burstLayer = new Entity();
        scene.attachChild(timeBarBgImage);
        scene.attachChild(timeBarImage);
        scene.attachChild(burstLayer);

        // Music starts only when the music setting is on and then loops for the round.
        if (GameStartxml.MUSIC) {
            bgMusic.play();
            bgMusic.setLooping(true);
        }

        // ---------- TIME BAR
        // ----------//

        if (LoadPreferences3("blasting") || LoadPreferences3("killer")) {
            coinsCalculator = 1000;
        } else if (LoadPreferences3("5x") || LoadPreferences3("60sec")) {
            coinsCalculator = 500;
        } else if (LoadPreferences3("3x") || LoadPreferences3("4x") || LoadPreferences3("10sec") || LoadPreferences3("20sec")) {
            coinsCalculator = 300;
        }
        // Sets the coin payout baseline for this game to the stored total score, which reads −1 if
        // no game has been saved.
        SavePreferences("lastTotalScore", LoadPreferences("totalscore"));
        // The pattern pads to at least two digits, so 5 seconds formats as "05".
        decimalFormatter = new DecimalFormat("##00");
    }

    Entity burstLayer;

    /**
     * Builds the score texts, time line, grid and pause button, then registers the per-frame
     * update handler that runs the whole round on the engine thread.
     */
    @Override
    public Scene onLoadScene() {

        SharedPreferences sharedPreferences = getSharedPreferences("jewels", MODE_PRIVATE);
        // The counter defaults to 1 in this test but to 0 in the increment, and is advanced only
        // in the first branch. Unset, it tests 1 and 0 + 1 = 1 is written. A stored 1 becomes 2,
        // after which 2 % 5 fails and the value stays.
        if (sharedPreferences.getInt("GamePlayedTotal", 1) % 5 == 1) {
            ClassicActivity.CLASSIC_MODE_PLAYED = true;
            sharedPreferences.edit().putInt("GamePlayedTotal", sharedPreferences.getInt("GamePlayedTotal", 0) + 1).commit();
        } else {
            ClassicActivity.CLASSIC_MODE_PLAYED = false;
        }
        // Positions come from the 480 by 800 design through getX and getY. The initial text gives
        // scoreTxt room for eight characters, and goldText is given room for 20.
        scoreTxt = new ChangeableText(getX(65), getY(195), mFont2, "0       ");
        goldText = new ChangeableText(getX(270), getY(195), mFont2, "", 20);

        // The time line runs from 11% to 85% of the width at 31.5% of the height, 2% of the height
        // thick. Its end point sets the bar width and where the bonus stars appear.
        timeLine = new Line((11F * QuestClassicActivity.CAMERA_WIDTH) / 100, (31.5F * QuestClassicActivity.CAMERA_HEIGHT) / 100,
                (85F * QuestClassicActivity.CAMERA_WIDTH) / 100, (31.5F * QuestClassicActivity.CAMERA_HEIGHT) / 100,
                (2F * QuestClassicActivity.CAMERA_HEIGHT) / 100);
        timeLine.setColor(255, 0, 0);
        timeLineSubtraction = (((85F * QuestClassicActivity.CAMERA_WIDTH) / 100) - ((11F * QuestClassicActivity.CAMERA_WIDTH) / 100)) / 120;

        // An 8 by 8 grid covers 97.5% of the width and 57.75% of the height: 468 by 462 on a 480
        // by 800 screen, giving cells of 58 by 57.
        gridwidth = (int) (0.975 * QuestClassicActivity.CAMERA_WIDTH);
        gridHeight = (int) (0.5775 * QuestClassicActivity.CAMERA_HEIGHT);
        Width = gridwidth / 8;
        Height = gridHeight / 8;
        QuestClassicActivity.hintSprite.setWidth(Width * 3);
        QuestClassicActivity.hintSprite.setHeight(Height * 3);
        // The grid is built on this scene with the five jewel textures, eight rows and eight
        // columns, starting at the origin from onLoadResources.
        grid = new QuestClassicGrid(mEngine, scene, getTextureManager(), startX, startY, 8, 8, textureList, this);
        // If help is on, the round starts paused until the help dialog's OK button clears it, but
        // the grid itself is not held.
        flgPause = QUEST_HELP;
        grid.flgPauseGrid = false;
        pause = new AnimatedSprite(getX(380), getY(100),
                addAnimatedSpriteTexture("pause.png", 256, 128, 2, 1)) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Touches are ignored while DIALOG_CHK is set. Down and move show the pressed
                // tile. Up pauses the grid and timer, requests an interstitial, and posts message
                // 1 so the pause dialog opens on the UI thread.
                if (!QuestClassicActivity.DIALOG_CHK) {

                    switch (pSceneTouchEvent.getAction()) {
                        case TouchEvent.ACTION_DOWN: {
                            pause.setCurrentTileIndex(1);
                            break;
                        }
                        case TouchEvent.ACTION_UP: {
                            grid.flgPauseGrid = true;
                            flgPause = true;
                            pause.setCurrentTileIndex(0);
                            if (GameStartxml.SOUND) {
                                buttonSound.play();
                            }
                            if (!ADRECEIVED) {
                                try {
                                    removeAd.setVisibility(View.INVISIBLE);
                                } catch (Exception e) {

                                }
                            }
                            TenlogixAds.getInterestitial(AdPlace, BlitzActivity.this);
                            handler.sendEmptyMessage(1);
                            break;
                        }
                        case TouchEvent.ACTION_MOVE: {
                            pause.setCurrentTileIndex(1);
                            break;
                        }
                    }
                }
                return true;
            }
        };
        // Tile 0 is the normal image and tile 1 the pressed one. The button is 90 design pixels
        // square, and it receives touches only after being registered as a touch area.
        pause.setCurrentTileIndex(0);
        pause.setWidth(getX(90));
        pause.setHeight(getY(90));
        scene.registerTouchArea(pause);
        scene.attachChild(pause);


        scene.attachChild(scoreTxt);
        scene.attachChild(goldText);
        // Each frame this handler finishes loading, runs the clock and countdown, clears finished
        // bursts, shows hints, the hurry-up banner and bonus stars, ends the round, and pays coins
        // and achievements after each selection.
        scene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Runs on the first frame after load, and again after onResume clears isLoaded.
                // Message 4 dismisses the loading and pause dialogs, and DIALOG_CHK blocks input
                // until the clock clears it.
                if (!isLoaded) {
                    handler.sendEmptyMessage(4);

                    isLoaded = true;
                    if (done) {
                        QuestClassicActivity.DIALOG_CHK = true;
                        done = false;
                        if (GameStartxml.SOUND) {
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
                // Once isGameAlive is false, the scene is torn down and the activity finished, and
                // any error during teardown is dropped.
                if (!isGameAlive) {
                    try {
                        scene.unregisterUpdateHandler(updateHandler);
                        scene.detachChildren();
                        scene.detachSelf();
                    } catch (Exception e) {
                    }
                    finish();
                }

                if (!flgPause) {
                    if (start == 0) {
                        start = System.currentTimeMillis();
                    }

                    // For example, with start 10 000, now 75 500 and pauseTime 3 000, 62 500 ms
                    // have run: 62 s, shown as minutes 1 and seconds 2.
                    milliseconds = System.currentTimeMillis() - start - pauseTime;
                    QuestClassicActivity.seconds = (int) (milliseconds / 1000.0f);
                    minutes = QuestClassicActivity.seconds / 60;
                    QuestClassicActivity.seconds = QuestClassicActivity.seconds % 60;
                    // Refreshed on every running frame so that a pause starting on the next frame
                    // is measured from here.
                    startpause = System.currentTimeMillis();


                    goldText.setText("" + LoadCoinsPreferences("totalgoldcoins"));
                    // Second 0 holds for the first second of play and at each minute mark. This
                    // releases the input block set by the first-frame intro.
                    if (QuestClassicActivity.seconds == 0) {
                        QuestClassicActivity.DIALOG_CHK = false;
                    }
                } else {
                    // Keeps the time of the latest paused frame. The back dialog's No button adds
                    // endpause − startpause to pauseTime.
                    endpause = System.currentTimeMillis();
                }
                // Detaches each star whose animation has ended, matching it by the type set when
                // it was burst. Any exception while doing so is dropped.
                if (burstLayer.getChildCount() > 0) {
                    for (int i = 0; i < burstLayer.getChildCount(); i++) {
                        try {
                            if (!((JewelBurst) burstLayer.getChild(i)).isAnimationRunning()) {
                                if (((JewelBurst) burstLayer.getChild(i)).getType() == 1) {
                                    burstLayer.detachChild(timeBonusStar1Sprite);
                                } else if (((JewelBurst) burstLayer.getChild(i)).getType() == 2) {
                                    burstLayer.detachChild(timeBonusStar2Sprite);
                                } else if (((JewelBurst) burstLayer.getChild(i)).getType() == 3) {
                                    burstLayer.detachChild(timeBonusStar3Sprite);
                                } else if (((JewelBurst) burstLayer.getChild(i)).getType() == 4) {
                                    burstLayer.detachChild(timeBonusStar4Sprite);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // tempSecond holds the previous frame's seconds, so this block runs once per
                // change of second. While paused, seconds is not updated, so the countdown does
                // not move.
                if (checkSecond > 0 && tempSecond != QuestClassicActivity.seconds) {
                    checkSecond--;
                    secondsSinceHint++;

                    Log.e("Orrin", "TimeSince Last Touch " + secondsSinceHint);
                    if (checkSecond == 20) {
                        // show the "hurry up" banner once
                        if (hurryUpAllowed) {

                            try {
                                // The banner is shown once per countdown, at 20 seconds left. It
                                // starts at x = −200, off the left edge, and the hurryUpActive block
                                // below slides it in.
                                hurryUpAllowed = false;
                                hurryUpActive = true;
                                hurryUp.reset();
                                hurryUp.setScale(1);
                                hurryUp.setPosition(-200, QuestClassicActivity.CAMERA_HEIGHT / 2);
                                scene.attachChild(hurryUp);
                                pathFlg = false;
                            } catch (Exception e) {
                            }
                        }
                    }
                    // A hint scan runs every 10 seconds and also at 10 and 5 seconds left.
                    if (secondsSinceHint >= 10 || checkSecond == 10 || checkSecond == 5) {
                        secondsSinceHint = 0;
                        // for hint
                        // Horizontal <---->

                        boolean found = false;
                        try {
                            // Scans row by row for the first cell whose type also appears two and
                            // three cells away along its row or column, or in the next two cells
                            // diagonally one row up or down. An index outside the grid throws, and
                            // its catch skips that pattern. For example, type A at (0,0), (0,2)
                            // and (0,3) stops the scan at (0,0).
                            for (int i = 0; i < grid.gRows; i++) {
                                for (int j = 0; j < grid.gCols; j++) {
                                    hintJewel = grid.array[i][j];
                                    int type = grid.array[i][j].type;
                                    // Horizontal
                                    // <---->

                                    try {
                                        if (grid.array[i][j + 2].type == type && grid.array[i][j + 3].type == type) {
                                            found = true;
                                            break;
                                        }
                                    } catch (Exception e) {

                                    }

                                    try {
                                        if (grid.array[i][j - 2].type == type && grid.array[i][j - 3].type == type) {
                                            found = true;
                                            break;
                                        }
                                    } catch (Exception e) {

                                    }
                                    // Vertical

                                    try {
                                        if (grid.array[i + 2][j].type == type && grid.array[i + 3][j].type == type) {
                                            found = true;
                                            break;
                                        }
                                    } catch (Exception e) {

                                    }

                                    try {
                                        if (grid.array[i - 2][j].type == type && grid.array[i - 3][j].type == type) {
                                            found = true;
                                            break;
                                        }
                                    } catch (Exception e) {

                                    }
                                    // Diagonal

                                    try {
                                        if (grid.array[i - 1][j + 1].type == type
                                                && grid.array[i - 1][j + 2].type == type) {
                                            found = true;
                                            break;
                                        }
                                    } catch (Exception e) {

                                    }

                                    try {
                                        if (grid.array[i + 1][j + 1].type == type
                                                && grid.array[i + 1][j + 2].type == type) {
                                            found = true;
                                            break;
                                        }
                                    } catch (Exception e) {

                                    }

                                    try {
                                        if (grid.array[i - 1][j - 1].type == type
                                                && grid.array[i - 1][j - 2].type == type) {
                                            found = true;
                                            break;
                                        }
                                    } catch (Exception e) {

                                    }

                                    try {
                                        if (grid.array[i + 1][j - 1].type == type
                                                && grid.array[i + 1][j - 2].type == type) {
                                            found = true;
                                            break;
                                        }
                                    } catch (Exception e) {

                                    }

                                }
                                if (found) {
                                    break;
                                }
                            }
                            if (found) {
                                // hintSprite is three cells wide and high, so shifting it back one
                                // cell each way centres it on the hinted jewel. hintJewel is
                                // used only when found is set; otherwise it is left at the last
                                // cell scanned.
                                QuestClassicActivity.hintSprite.setPosition(hintJewel.getX() - Width,
                                        hintJewel.getY() - Height);

                                // The hint plays its twelve frames for one loop at 60 ms each, and
                                // the check after the countdown block detaches it once the
                                // animation stops.
                                scene.attachChild(QuestClassicActivity.hintSprite);
                                QuestClassicActivity.hintSprite.animate(60, 1);
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    // Elapsed seconds give the line's new end. On a 480-wide screen at 60 seconds
                    // left, x2 = 408 − 2.96 × 60 = 230.4. At 120 or more left, elapsed is clamped
                    // to 1, so the line starts one step short.
                    float currentTimeLineSubtraction = 120 - checkSecond;
                    if (currentTimeLineSubtraction <= 0) {
                        currentTimeLineSubtraction = 1;
                        timeLine.setPosition(timeLine.getX1(), timeLine.getY1(),
                                ((85F * QuestClassicActivity.CAMERA_WIDTH) / 100) - (timeLineSubtraction * currentTimeLineSubtraction),
                                timeLine.getY2());
                    } else {
                        timeLine.setPosition(timeLine.getX1(), timeLine.getY1(),
                                ((85F * QuestClassicActivity.CAMERA_WIDTH) / 100) - (timeLineSubtraction * currentTimeLineSubtraction),
                                timeLine.getY2());
                    }
                    // The bar shares the line's start, so its width is the line's length: 230.4 −
                    // 52.8 = 177.6 in the example above.
                    timeBarImage.setWidth(timeLine.getX2() - timeLine.getX1());

                    // Sprite Burst Here
                    if (timeBonusShow) {
                        if (GameStartxml.SOUND) {
                            timeBonusSound.play();
                        }
                        // Cleared before the burst, so one setting gives one burst of stars.
                        timeBonusShow = false;
                        // Each star is sized to one grid cell of height h and placed around the
                        // line's end x2: star 1 h left and h/2 up, star 2 h/2 left, star 3 h/3
                        // right and h/2 up, star 4 h/2 right. With h = 57 and x2 = 230, the x
                        // positions are 173, 201.5, 249 and 258.5.
                        timeBonusStar1Sprite.reset();
                        timeBonusStar1Sprite.setWidth(grid.Width);
                        timeBonusStar1Sprite.setHeight(grid.Height);
                        timeBonusStar1Sprite.setPosition(timeLine.getX2() - (timeBonusStar1Sprite.getHeightScaled()
                                / 1), timeLine.getY2() - timeBonusStar1Sprite.getHeightScaled() / 2);
                        timeBonusStar1Sprite.setVisible(true);
                        timeBonusStar1Sprite.setType(1);
                        // The star plays its frames once at 120 ms each. Its type lets the cleanup
                        // at the top of the handler detach it when the animation ends.
                        timeBonusStar1Sprite.animate(120, 0);
                        burstLayer.attachChild(timeBonusStar1Sprite);

                        timeBonusStar2Sprite.reset();
                        timeBonusStar2Sprite.setWidth(grid.Width);
                        timeBonusStar2Sprite.setHeight(grid.Height);
                        timeBonusStar2Sprite.setPosition(
                                timeLine.getX2() - (timeBonusStar2Sprite.getHeightScaled() / 2), timeLine.getY2());
                        timeBonusStar2Sprite.setVisible(true);
                        timeBonusStar2Sprite.setType(2);
                        timeBonusStar2Sprite.animate(120, 0);
                        burstLayer.attachChild(timeBonusStar2Sprite);

                        timeBonusStar3Sprite.reset();
                        timeBonusStar3Sprite.setWidth(grid.Width);
                        timeBonusStar3Sprite.setHeight(grid.Height);
                        timeBonusStar3Sprite.setPosition(timeLine.getX2() + (timeBonusStar3Sprite.getHeightScaled() / 3),
                                timeLine.getY2() - timeBonusStar3Sprite.getHeightScaled() / 2);
                        timeBonusStar3Sprite.setVisible(true);
                        timeBonusStar3Sprite.setType(3);
                        timeBonusStar3Sprite.animate(120, 0);
                        burstLayer.attachChild(timeBonusStar3Sprite);

                        timeBonusStar4Sprite.reset();
                        timeBonusStar4Sprite.setWidth(grid.Width);
                        timeBonusStar4Sprite.setHeight(grid.Height);
                        timeBonusStar4Sprite.setPosition(timeLine.getX2() + (timeBonusStar4Sprite.getHeightScaled() / 2),
                                timeLine.getY2());
                        timeBonusStar4Sprite.setVisible(true);
                        timeBonusStar4Sprite.setType(4);
                        timeBonusStar4Sprite.animate(120, 0);
                        burstLayer.attachChild(timeBonusStar4Sprite);
                    }

                    // One second before the end, input is blocked so no new move starts as the
                    // round ends.
                    if (checkSecond == 1) {
                        QuestClassicActivity.DIALOG_CHK = true;
                    }
                }
                // Removes the hint once its single animation loop has ended.
                if (QuestClassicActivity.hintSprite.hasParent()) {
                    if (!QuestClassicActivity.hintSprite.isAnimationRunning()) {
                        scene.detachChild(QuestClassicActivity.hintSprite);
                    }
                }
                tempSecond = QuestClassicActivity.seconds;
                // Banner phases: slide right 20 pixels per frame until centred over the grid, grow
                // by 0.05 per frame from 1 to 2 (20 frames), then shrink by 0.03 per frame while a
                // one-second path carries it to design point (240, 117). When the path ends, the
                // flags reset and the banner is detached.
                if (hurryUpActive) {
                    try {
                        // The slide stops at the grid's centre minus half the banner's scaled
                        // width, that is, with the banner centred over the grid.
                        if (hurryUp.getX() >= startX + (gridwidth / 2) - (hurryUp.getWidthScaled() / 2)) {
                            if (!moveUpFlg) {
                                hurryUp.setScale(scalevalue);
                                scalevalue = scalevalue + 0.05f;
                                if (scalevalue >= 2) {
                                    moveUpFlg = true;
                                }
                            } else {
                                hurryUp.setScale(scalevalue);
                                scalevalue = scalevalue - 0.03f;
                                if (!pathFlg) {

                                    try {
                                        // The path runs from wherever the banner stopped to the
                                        // design point (240, 117), scaled to the screen, and the
                                        // modifier plays it over one second.
                                        final Path my_path = new Path(2)
                                                .to(hurryUp.getX(), hurryUp.getY())
                                                .to(getX(240), getY(117));

                                        hurryUp.registerEntityModifier(pm = new PathModifier(1f, my_path,
                                                new IPathModifierListener() {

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

                                                        // Resetting the scale and flags here lets the next
                                                        // showing start from scale 1 with the grow phase.
                                                        hurryUpActive = false;
                                                        scalevalue = 1;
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

                            // Slide phase: 20 pixels per frame to the right.
                            hurryUp.setPosition(hurryUp.getX() + 20, hurryUp.getY());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Game over waits until the grid is idle, with nothing moving, swapping,
                // re-swapping, bursting or counting, and until neither the back nor the pause
                // dialog is showing.
                if (checkSecond == 0) {
                    if (!grid.IsMovingDown && !grid.swapCheck && !QuestClassicGrid.reSwapFlag && ClassicGrid.totalDownCount <= 0
                            && grid.burstLayer.getChildCount() <= 0 && !grid.moveDown && grid.count == 0) {
                        if (!keyBackDialog.isShowing() && !pauseDialog.isShowing()) {
                            // −1 makes this block run only once, since the countdown and this test
                            // both need 0 or more.
                            checkSecond = -1;
                            grid.flgPauseGrid = true;
                            flgPause = true;
                            QuestClassicActivity.DIALOG_CHK = true;
                            if (grid.score > bestScore) {
                                bestScore = grid.score;
                                SavePreferences("BlitzScore", bestScore);
                            }
                            scoreTxt.setText("0");
                            if (GameStartxml.SOUND) {
                                gameOver.play();
                            }
                            // Unlike LoadPreferences, this read treats an unset total as 0, so the
                            // first game's total is its own score.
                            int totalScore = LoadCoinsPreferences("totalscore");
                            totalScore += grid.score;
                            SavePreferences("totalscore", totalScore);
                            // Message 3 fills in and shows the game-over dialog on the UI thread.
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        // While the grid is still busy, the count stays at 0 and the test runs
                        // again on the next frame.
                        checkSecond = 0;
                    }
                }

                // Set after the player makes a selection. The hint is removed, the score text
                // updated, coins paid and achievements checked, and then the flag is cleared so
                // this runs once per selection.
                if (grid.selected) {
                    if (QuestClassicActivity.hintSprite.hasParent()) {
                        scene.detachChild(QuestClassicActivity.hintSprite);
                    }
                    try {
                        score = "" + grid.score;
                        scoreTxt.setText(score);

                        // award one gold coin per coinsCalculator points gained since the last award
                        if (grid.score >= coinsCalculator
                                && ((grid.score + LoadPreferences("totalscore")) >= (LoadPreferences("lastTotalScore") + coinsCalculator))) {
                            // Coins are paid on the running total (grid.score + totalscore)
                            // against the stored baseline lastTotalScore. The baseline starts each
                            // game at totalscore and then advances by the whole steps paid.
                            // Example with coinsCalculator 100, totalscore 1250 and grid.score
                            // 180: 1430 ≥ 1350, so (1430 − 1250) / 100 = 1 coin is paid and the
                            // baseline becomes 1350. The next coin needs a running total of 1450.
                            if (LoadPreferences("lastTotalScore") >= coinsCalculator) {
                                SavePreferences("totalgoldcoins", ((grid.score + LoadPreferences("totalscore")) - LoadPreferences("lastTotalScore")) / coinsCalculator + LoadCoinsPreferences("totalgoldcoins"));
                                int lastScore = grid.score + LoadPreferences("totalscore");
                                lastScore = lastScore - ((lastScore - LoadPreferences("lastTotalScore")) % coinsCalculator);
                                SavePreferences("lastTotalScore", lastScore);
                            } else {
                                // If the baseline is below one step, for example on a first game
                                // where totalscore is unset and reads −1, grid.score /
                                // coinsCalculator is paid instead, and the baseline is rounded
                                // down to a multiple of coinsCalculator.
                                SavePreferences("totalgoldcoins", (grid.score) / coinsCalculator + LoadCoinsPreferences("totalgoldcoins"));
                                int lastScore = grid.score + LoadPreferences("totalscore");
                                lastScore = lastScore - (lastScore % coinsCalculator);
                                SavePreferences("lastTotalScore", lastScore);
                            }
                        }
                        bonus = "" + grid.bonus;
                        Log.d("Achievment", "Before");
                        // Unlocks at most one achievement per selection, so several passed
                        // thresholds are unlocked over successive selections.
                        callachievement(grid.score);
                        grid.selected = false;
                        hurryUpAllowed = true;
                    } catch (Exception e) {

                    }
                }
            }
        });
        mEngine.registerUpdateHandler(new FPSLogger());
        return scene;
    }


    /**
     * The else-if chain unlocks at most one achievement per call: the lowest threshold not yet
     * marked this session. With none earned and a score of 12 000, one call unlocks anchor, the
     * next pearl, then ship. The in-memory flags stop repeats within a game; the stored flags, saved
     * once the unlock reached a connected client, stop the Play Games call across games.
     */
    public void callachievement(int score) {
        if (score >= 1000 && unlockedAchievementanchor == false) {
            Log.d("Achievment", "After");

            unlockedAchievementanchor = true;
            if (!LoadPreferences4("unlockedAchievementanchor")) {
                UnlockAchievementGameCentre(getString(R.string.achievement_anchor));
                if (getApiClient().isConnected())
                    SavePreferences1("unlockedAchievementanchor", true);
            }
        } else if (score >= 5000 && unlockedAchievementpearl == false) {
            Log.d("Achievment", "After");
            unlockedAchievementpearl = true;
            if (!LoadPreferences4("unlockedAchievementpearl")) {
                UnlockAchievementGameCentre(getString(R.string.achievement_pearl));
                if (getApiClient().isConnected())
                    SavePreferences1("unlockedAchievementpearl", true);
            }
        } else if (score >= 10000 && unlockedAchievementship == false) {
            unlockedAchievementship = true;
            if (!LoadPreferences4("unlockedAchievementship")) {
                UnlockAchievementGameCentre(getString(R.string.achievement_ship));
                if (getApiClient().isConnected())
                    SavePreferences1("unlockedAchievementship", true);
            }
        } else if (score >= 20000 && unlockedAchievementjewel == false) {
            unlockedAchievementjewel = true;
            if (!LoadPreferences4("unlockedAchievementjewel")) {
                UnlockAchievementGameCentre(getString(R.string.achievement_jewel));
                if (getApiClient().isConnected())
                    SavePreferences1("unlockedAchievementjewel", true);
            }
        } else if (score >= 50000 && unlockedAchievementfish == false) {
            unlockedAchievementfish = true;
            if (!LoadPreferences4("unlockedAchievementfish")) {
                UnlockAchievementGameCentre(getString(R.string.achievement_fish));
                if (getApiClient().isConnected())
                    SavePreferences1("unlockedAchievementfish", true);
            }
        }
    }

    /**
     * Scales an x in the 480-wide design to the screen: x / 480 × width. For example, getX(240) on
     * a 720-wide screen is 360.
     */
    public float getX(float x) {

        float x_ = (x * 100) / 480;
        return (x_ / 100) * QuestClassicActivity.CAMERA_WIDTH;
    }

    /**
     * Scales a y in the 800-high design to the screen: y / 800 × height. For example, getY(195) on
     * a 1280-high screen is 312.
     */
    public float getY(float y) {
        float y_ = (y * 100) / 800;
        return (y_ / 100) * QuestClassicActivity.CAMERA_HEIGHT;
    }

    /**
     * Back pauses the grid and clock, blocks input, steps the stored pause counter and shows the
     * back dialog. Every other key returns false and is left unhandled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                QuestClassicActivity.DIALOG_CHK = true;
                grid.flgPauseGrid = true;
                flgPause = true;
                // for chart Boost
                try {
                    // Each branch adds one to the counter, so it always advances by one; the
                    // branches differ only in what they log.
                    if ((loadChartBoostPreferences("chartBoostPauseCounter") % 2 == 1)) {
                        SavePreferences("chartBoostPauseCounter", loadChartBoostPreferences("chartBoostPauseCounter") + 1);
                        Log.i("chartBoost", "called");
                    } else if (loadChartBoostPreferences("chartBoostPauseCounter") == 0) {
                        SavePreferences("chartBoostPauseCounter", loadChartBoostPreferences("chartBoostPauseCounter") + 1);
                        Log.i("chartBoost", "first Time");
                    } else {
                        SavePreferences("chartBoostPauseCounter", loadChartBoostPreferences("chartBoostPauseCounter") + 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                keyBackDialog.show();
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * Builds the main-menu confirmation for confirm_dialog_id and returns null for any other id.
     */
    protected Dialog onCreateDialog(int id) {

        Dialog confirmdialog;
        switch (id) {
            case confirm_dialog_id:
                confirmdialog = new Dialog(this);
                confirmdialog.setCancelable(false);
                confirmdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmdialog.setContentView(R.layout.confirmdialog);
                confirmdialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                btn_yes = (ImageView) confirmdialog.findViewById(R.id.yes);
                btn_no = (ImageView) confirmdialog.findViewById(R.id.no);

                btn_no.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (GameStartxml.SOUND) {
                            buttonSound.play();
                        }
                        // removeDialog discards the managed dialog, so the next showDialog call
                        // builds it again through onCreateDialog.
                        removeDialog(confirm_dialog_id);
                    }
                });
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GameStartxml.SOUND) {
                            buttonSound.play();
                        }
                        // Yes clears the input block, finishes this activity, ends the Flurry
                        // session (dropping any error) and opens GameStartxml.
                        QuestClassicActivity.DIALOG_CHK = false;
                        finish();
                        try {
                            FlurryAgent.onEndSession(BlitzActivity.this);
                        } catch (Exception e) {
                        }
                        startActivity(new Intent(BlitzActivity.this, GameStartxml.class));
                        return;
                    }
                });
                break;
            default:
                confirmdialog = null;
        }
        return confirmdialog;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the ad views before the activity is torn down.
        TenlogixAds.dismissAll();
        super.onDestroy();
    }

    /**
     * Puts every cell back in its grid slot, row by row from the origin, stepping one cell per
     * column and row. It clears each cell's movement flags and restores its size, row, column and
     * speeds. For example, on a 480 by 800 screen, cell (2,3) goes to (8 + 3 × 58, 286 + 2 × 57) =
     * (182, 400).
     */
    public void shuffleElements() {
        float cx = startX;
        float ry = startY;
        for (int i = 0; i < grid.gRows; i++) {
            for (int j = 0; j < grid.gCols; j++) {
                grid.array[i][j].check = false;
                grid.array[i][j].setVisible(true);
                grid.array[i][j].setWidth(grid.Width);
                grid.array[i][j].setHeight(grid.Height);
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
                cx = cx + Width;
            }
            cx = startX;
            ry = ry + Height;
        }
    }

    @Override
    public void onLoadComplete() {
    }

    protected int getLayoutID() {
        return R.layout.gamegl;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.xmllayoutRenderSurfaceView;
    }

    /**
     * Scales a size given in the 480 by 854 design to the screen, a different design height from
     * getY's 800. For example, on a 720 by 1281 screen, 100 by 20 becomes 150 by 30.
     */
    private Sprite setScale(Sprite s, float width, float height) {
        float x = (width / 480) * 100;
        x = (x / 100) * QuestClassicActivity.CAMERA_WIDTH;
        s.setWidth(x);
        float y = (height / 854) * 100;
        y = (y / 100) * QuestClassicActivity.CAMERA_HEIGHT;
        s.setHeight(y);
        return s;
    }

    /**
     * Moves the box from where it is to its stored left and top over 2.6 seconds. Each arrival
     * adds one to ClassicGrid's completed count, and when the count reaches a positive total, both
     * counters reset and the move-down sound plays once.
     */
    private void moveDownJewels(final Box s) {
        Path p1 = new Path(2);
        p1.to(s.getX(), s.getY()).to(s.getLeft(), s.getTop());
        s.registerEntityModifier(new PathModifier(2.6f, p1, new IPathModifierListener() {

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
            }

            @Override
            public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
                ClassicGrid.CompletedDownCount++;
                if (ClassicGrid.CompletedDownCount >= ClassicGrid.totalDownCount && ClassicGrid.totalDownCount > 0) {
                    ClassicGrid.CompletedDownCount = 0;
                    ClassicGrid.totalDownCount = 0;
                    if (GameStartxml.SOUND) {
                        QuestClassicActivity.moveDown.play();
                    }
                }
            }
        }));
    }

    /**
     * Dialog with a message and a resume button. Resuming adds the time since the last running
     * frame to pauseTime, so the clock skips the time the dialog was open.
     */
    public class displayChallengeResultDialog extends Dialog implements android.view.View.OnClickListener {

        public displayChallengeResultDialog(Context context) {
            super(BlitzActivity.this);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.challengeresltdialog);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            challengeResultResume = (ImageView) findViewById(R.id.resume);
            resultmessage = (TextView) findViewById(R.id.resultmessage);
            challengeResultResume.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // For example, a pause from startpause 10 000 to a tap at 13 500 adds 3 500 ms to
            // pauseTime.
            if (v == challengeResultResume) {
                if (GameStartxml.SOUND) {
                    buttonSound.play();
                }
                endpause = System.currentTimeMillis();
                pauseTime += (endpause - startpause);
                QuestClassicActivity.DIALOG_CHK = false;
                hide();
                this.hide();
            } else if (v == removeAd) {
                if (GameStartxml.SOUND) {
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
     * Shown at the start when help is on. OK resumes the round, and the checkbox stores whether
     * help shows next time.
     */
    public class helpDialog extends Dialog implements android.view.View.OnClickListener {

        public helpDialog(Context context) {
            super(BlitzActivity.this);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.storehelp);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            okbtn = (ImageView) findViewById(R.id.ok);
            check = (CheckBox) findViewById(R.id.classicCheck);
            okbtn.setOnClickListener(this);
            check.setOnClickListener(this);
        }

        @Override
        public void onClick(View c) {
            if (c == okbtn) {
                if (GameStartxml.SOUND) {
                    buttonSound.play();
                }
                grid.flgPauseGrid = false;
                flgPause = false;
                this.cancel();
            } else if (c == check) {
                // Ticked stores "questhelp1" as false, which onLoadEngine reads into QUEST_HELP,
                // so the help is skipped from the next round on. Unticking stores true.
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

    /**
     * Confirmation for the back key. Yes leaves for the main menu, and No resumes unless the pause
     * dialog is also open.
     */
    public class keyBackDialog extends Dialog implements android.view.View.OnClickListener {

        ProgressBar p;

        public keyBackDialog(Context context) {
            super(BlitzActivity.this);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.back);
            this.setCancelable(false);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            yes = (ImageView) findViewById(R.id.yes);
            no = (ImageView) findViewById(R.id.no);

            yes.setOnClickListener(this);
            no.setOnClickListener(this);
        }

        @Override
        public void onClick(View c) {
            if (c == yes) {
                grid.flgPauseGrid = false;
                if (GameStartxml.SOUND) {
                    buttonSound.play();
                }
                finish();
                try {
                    FlurryAgent.onEndSession(BlitzActivity.this);
                } catch (Exception ee) {

                }
                Log.d("Keyback", "Game");
                Intent i = new Intent(BlitzActivity.this, GameStartxml.class);
                startActivity(i);
            } else if (c == no) {
                if (GameStartxml.SOUND) {
                    buttonSound.play();
                }
                // endpause is the last paused frame's time from the update handler, so the pause
                // is measured up to that frame rather than to the tap.
                pauseTime += endpause - startpause;
                QuestClassicActivity.DIALOG_CHK = false;
                // If the pause dialog is still open beneath, the game stays paused until its
                // resume button is used.
                if (!pauseDialog.isShowing()) {
                    grid.flgPauseGrid = false;
                    flgPause = false;
                }

                this.cancel();
            }
        }
    }

    /**
     * Plain loading overlay. Message 0 and onResume show it, and the default branch of handler
     * dismisses it.
     */
    public class LoadingDialog extends Dialog {

        ProgressBar p;

        public LoadingDialog(Context context) {
            super(BlitzActivity.this);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.loading);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    /**
     * Pause dialog with resume, main menu and a third button held in removeAd. Message 1 shows it.
     */
    public class pauseDialog extends Dialog implements android.view.View.OnClickListener {

        public pauseDialog(Context context) {
            super(BlitzActivity.this);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.pausedialouge);

            this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            pauseResumeBtn = (ImageView) findViewById(R.id.resume);
            pauseMainMenuBtn = (ImageView) findViewById(R.id.mainMenu);
            // The third button is the layout's restart view, kept in removeAd. The pause button
            // hides it when no ad was received.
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
                if (GameStartxml.SOUND) {
                    buttonSound.play();
                }
                // Resume adds the paused span to pauseTime and lifts the input block, so the clock
                // continues from where it stopped.
                endpause = System.currentTimeMillis();
                pauseTime += (endpause - startpause);
                QuestClassicActivity.DIALOG_CHK = false;
                pauseDialog.cancel();

            } else if (v == pauseMainMenuBtn) {

                if (GameStartxml.SOUND) {
                    buttonSound.play();
                }
                // The main-menu button asks for confirmation through the managed dialog rather
                // than leaving directly.
                showDialog(confirm_dialog_id);
            } else if (v == removeAd) {
                // Keeps the round paused while the store page is open.
                flgPause = true;
                if (GameStartxml.SOUND) {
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
     * Game-over dialog with score, time, coins and a tip. Restart starts a fresh BlitzActivity,
     * main menu returns to GameStartxml, and submit posts the score to the leaderboard.
     */
    public class gameOverDialog extends Dialog implements android.view.View.OnClickListener {

        public gameOverDialog(Context context) {
            super(BlitzActivity.this);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.gameover);
            this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            coinsTxt = (TextView) findViewById(R.id.coinsCount);
            // The coin count is set here at construction and refreshed by message 3 before the
            // dialog shows.
            coinsTxt.setText("" + LoadCoinsPreferences("totalgoldcoins"));
            restartBtn = (ImageView) findViewById(R.id.restart1);
            mainMenu1 = (ImageView) findViewById(R.id.mainmenu);
            submitScoreBtn = (ImageView) findViewById(R.id.submitscore);
            scoreTextView = (TextView) findViewById(R.id.score);
            timeTextView = (TextView) findViewById(R.id.time);
            blitzhelp = (TextView) findViewById(R.id.blitzhelp);
            restartBtn.setOnClickListener(this);

            mainMenu1.setOnClickListener(this);
            submitScoreBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A restart finishes this instance and starts a new one, whose onLoadResources resets
            // the static round state.
            if (v == restartBtn) {
                grid.flgPauseGrid = false;
                flgPause = false;
                finish();
                startActivity(new Intent(BlitzActivity.this, BlitzActivity.class));
            } else if (v == mainMenu1) {
                grid.flgPauseGrid = false;
                if (GameStartxml.SOUND) {
                    buttonSound.play();
                }
                QuestClassicActivity.DIALOG_CHK = false;
                finish();
                try {
                    FlurryAgent.onEndSession(BlitzActivity.this);
                } catch (Exception e) {

                }
                Intent i = new Intent(BlitzActivity.this, GameStartxml.class);
                startActivity(i);
            } else if (v == submitScoreBtn) {
                try {
                    // Any error from the submit is dropped, so the dialog stays open either way.
                    submitScore(grid.score);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * After the layout is set up by the superclass, looks up the ad views, wires the ad close
     * button, builds the games client and starts the ads helper for this screen's placement.
     */
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        adsLayout = (FrameLayout) findViewById(R.id.adslayout);
        adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
        delayHandler = new Handler();

        // The close button hides the ad area for 3 000 ms, then a delayed runnable on delayHandler
        // shows it again.
        adsLayout.removeView(adcrossingbtn);
        adcrossingbtn.setOnClickListener(new android.view.View.OnClickListener() {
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

        // The client requests the Games, Plus and app-state APIs with their scopes.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Games.API).addApi(Plus.API).addApi(AppStateManager.API).addScope(Games.SCOPE_GAMES)
                .addScope(Plus.SCOPE_PLUS_LOGIN).addScope(AppStateManager.SCOPE_APP_STATE);
        mClient = builder.build();
        TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);
    }

    /**
     * Starts the Flurry analytics session for this screen and logs a page view and a "Blitz Mode"
     * event.
     */
    @Override
    public void onStart() {
        super.onStart();

        FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
        FlurryAgent.setUseHttps(true);
        FlurryAgent.onPageView();
        FlurryAgent.logEvent("Blitz Mode");
    }

    private TextView resultmessage;
    private View challengeResultResume;
    ImageView adcrossingbtn;
    FrameLayout adsLayout;
    String AdPlace = "BlitzActivity";
    String s = "";
    Handler delayHandler;
    /**
     * False until the first frame runs. onResume sets it false again on a fresh resume so the
     * first-frame block, including message 4, runs once more.
     */
    boolean isLoaded;
    String score = "";
    String bonus = "";

    /**
     * Pauses the music, and once the scene has loaded marks pause_chk so that onResume shows the
     * pause dialog.
     */
    @Override
    public void onPause() {
        if (GameStartxml.MUSIC) {
            bgMusic.pause();
        }
        if (isLoaded) {
            pause_chk = 1;
        }
        super.onPause();
        TenlogixAds.onPause(this);
    }

    /**
     * Set to 1 by onPause after loading, and read and cleared by onResume.
     */
    int pause_chk = 0;
    /**
     * Handles only message 1 by passing it to the base Handler. The game-over message sends it
     * after showing the dialog.
     */
    Handler hand = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                super.handleMessage(msg);
            }
        }
    };
    boolean isGameAlive = true;
    int count = 0;
    /**
     * Created on the activity's thread, so its messages run on the UI thread. Codes: 0 shows
     * loading, 1 pause, 3 game over, 6 back, 9 a low-time toast, and any other code, such as the 4
     * sent on the first frame, dismisses the loading and pause dialogs.
     */
    Handler handler = new Handler() {
        @Override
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
                    scoreTextView.setText("" + grid.score);
                    // Time is shown as minutes and two-digit seconds: minutes 1 and seconds 5 give
                    // "1: 05".
                    if (QuestClassicActivity.seconds <= 60) {
                        timeTextView.setText(minutes + ": " + decimalFormatter.format(QuestClassicActivity.seconds));
                    } else if (QuestClassicActivity.seconds % 10 != 0) {
                        timeTextView.setText(minutes + ": " + decimalFormatter.format(QuestClassicActivity.seconds));
                    }
                    // A random tip from four is shown only while some modifier is still off.
                    if (!unlockJewelText.equals("finish")) {
                        Random r = new Random();
                        int number = r.nextInt(4);
                        if (number == 0) {
                            blitzhelp
                                    .setText("Get BONUS Multipliers From More Jewels To Double and Triple Your Score");
                        } else if (number == 1) {
                            blitzhelp.setText("Try TIMER Jewels From More Jewels and Increse Your Game Play Time");
                        } else if (number == 2) {
                            blitzhelp.setText("Have you Tried the KILLER Jewel? TRY IT NOW");
                        } else {
                            blitzhelp.setText("Maximize Your Score With BLASTING And KILLER jewel");
                        }
                    }
                    coinsTxt.setText("" + (LoadCoinsPreferences("totalgoldcoins")));
                    gameOverDialog.show();
                    // Requests an interstitial under a second placement name, separate from the
                    // screen's own AdPlace.
                    TenlogixAds.getInterestitial("ChartBoost", BlitzActivity.this);
                    hand.sendEmptyMessage(1);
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
     * Resumes looping music if music is on. After a pause the round is held and the pause dialog
     * shown, unless the game-over, back or help dialog is up. On a first resume the loading dialog
     * shows and isLoaded is cleared. Errors in either step are dropped.
     */
    @Override
    protected void onResume() {

        try {
            if (GameStartxml.MUSIC) {
                bgMusic.resume();
                bgMusic.setLooping(true);
            }
        } catch (Exception e) {

        }
        try {
            if (pause_chk == 1) {
                QuestClassicActivity.DIALOG_CHK = false;
                // The input block is cleared, but the grid and clock are paused so the pause
                // dialog's resume restarts them.
                if (!gameOverDialog.isShowing() && !keyBackDialog.isShowing() && !helpDialog.isShowing()) {
                    grid.flgPauseGrid = true;
                    flgPause = true;
                    handler.sendEmptyMessage(1);
                }
                pause_chk = 0;
            } else {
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
     * Reads the pause counter used by onKeyDown, defaulting to 0.
     */
    private int loadChartBoostPreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("jewels", MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Unlocks the achievement and opens the achievements screen with request code 1, only while
     * the games client is connected. Otherwise it does nothing.
     */
    public void UnlockAchievementGameCentre(String str) {
        AchStr = str;
        {
            if (getApiClient().isConnected()) {
                Games.Achievements.unlock(getApiClient(), AchStr);
                startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);
            }
        }
    }

    @Override
    public void onSignInFailed() {
    }

    /**
     * After sign-in, achievements are checked against the current score when CallAch was set, and
     * the flag is cleared so this runs once.
     */
    @Override
    public void onSignInSucceeded() {
        if (CallAch) {
            callachievement(grid.score);
            CallAch = false;
        }
    }

    /**
     * Submits to the blitz leaderboard and opens it with request code 2, only while the games
     * client is connected.
     */
    public void submitScore(int score) {
        if (getApiClient().isConnected()) {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_blitz_high_scores), score);
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    getString(R.string.leaderboard_blitz_high_scores)), 2);
        }
    }

    /**
     * When true, the next successful sign-in checks achievements for the current score.
     */
    boolean CallAch = false;
}
