/*
 * Plays timed levels of a jewel-collecting challenge mode on an AndEngine scene, with Android
 * dialogs for help, hints, pause, rating, back, clear and fail. onLoadEngine builds the dialogs
 * and a screen-sized camera, onLoadResources reads the level and grid size from the intent and
 * loads sounds, font and texture names, and onLoadScene builds the HUD and ChallengeGrid and
 * registers a per-frame handler that runs the clock, moves the time bar, turns score into coins
 * and detects clears and fails. Frame and touch code run on the update thread and post message
 * codes to handler, which shows the dialogs on the UI thread; the dialogs' buttons then resume,
 * restart, advance or leave. flgPause stops the clock, DIALOG_CHK blocks the pause button, and
 * start, startpause, endpause and pauseTime let elapsed time skip pauses. Scores, stars, unlocks,
 * coins and prompt flags persist in the private jewels preferences file.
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

import com.flurry.android.FlurryAgent;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.ralmero.dynamicads.TenlogixAds;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivityGP;

public class ChallengeActivity extends LayoutGameActivityGP {

	Context context;
	/**
	 * Seconds allowed for the current level; timeAndBackground sets it to 45, 60, 75 or 90 by
	 * level band, and move_To divides the time-bar span by it.
	 */
	private int gameTime;
	/**
	 * Stamped on every paused frame by onUpdate; resume handlers add endpause minus startpause to
	 * pauseTime.
	 */
	public long endpause;
	public boolean rateItclosed;
	private int unlockedLevels;
	/**
	 * Pixels the time bar advances per counted second, from move_To over the bar's span;
	 * recomputed whenever gameTime changes.
	 */
	private float ratio;
	/**
	 * The seconds value of the previous unpaused frame; a frame whose seconds differs from it
	 * takes one second off checkSecond.
	 */
	private int tempSecond;
	/**
	 * Current x of the time bar, starting at timeAreaX and growing by ratio each counted second.
	 */
	private float moveTo;
	private HintDialog hintDialog;
	/**
	 * Cleared when the hint dialog is requested and set again only in onLoadResources, so
	 * advancing or restarting a level does not re-arm it.
	 */
	private boolean hintNotShown=true;
	/**
	 * Stamped on every unpaused frame, so it holds the last moment the clock ran; the span from it
	 * to a resume is the paused time.
	 */
	public long startpause;
	private boolean ADRECEIVED;
	boolean showRateIt=true;
	public long start;
	/**
	 * Total paused milliseconds, subtracted from wall time so the clock skips pauses; reset to 0
	 * whenever a level starts over.
	 */
	public long pauseTime;
	public long milliseconds;

	String s="";
	String score="";
	String AdPlace="ChallengeActivity";
	/**
	 * True stops the clock in onUpdate; set by the pause button, dialogs, time-out, back key and
	 * onPause, and cleared by the resume paths.
	 */
	private boolean flgPause;

	ImageView adcrossingbtn;
	FrameLayout adsLayout;
	Handler delayHandler;
	GoogleApiClient mClient;

	private int cols;
	/**
	 * Stays -1 unless the starting intent carries a level extra; fillArray and timeAndBackground
	 * match no band for it.
	 */
	private int level=-1;
	public int minutes;
	public int seconds;
	private int rows;
	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	/**
	 * Parallel to vegArray: countArray[i] is how many consecutive boxes of type vegArray[i]
	 * generateNextLevelGrid places.
	 */
	public int[] countArray;
	/**
	 * Box type per run, 0 to 5, choosing which of the grid's six pools supplies the boxes.
	 */
	public int[] vegArray;
	private Levels levels = new Levels();

	private ArrayList<Textures> textureList;

	/**
	 * Static, so these flags are shared across activity instances; onLoadEngine reloads
	 * CHALLENGE_HELP, RATE_IT and HINT_DIALOGUE from preferences.
	 */
	public static  boolean CHALLENGE_HELP =false;
	/**
	 * While true the pause button ignores touches; set while a dialog or the grid's intro spin is
	 * up.
	 */
	public static  boolean DIALOG_CHK=false;
	public static  boolean HELP_DIALOGUE=true;
	public static boolean RATE_IT=false;
	public static boolean HINT_DIALOGUE=true;
	/**
	 * Counts fails since the last clear; the hint needs at least one, and a clear resets it to 0.
	 */
	public static int HINT_COUNT=0;
	/**
	 * Static, so the hint rotation carries on across activity instances; it is advanced before
	 * each hint and wraps after 3, giving 1, 2, 3, 0, 1 and so on.
	 */
	private static int index = 0;
	/**
	 * 0 lets the next-level button act once; the first tap sets it to 1, so further taps do
	 * nothing until a clear or fail sets it back to 0.
	 */
	private int clickcount=0; 
	/**
	 * Set to 1 by onPause so the next onResume shows the pause menu instead of the loading dialog.
	 */
	int pause_chk;

	CheckBox check;

	Entity backendLayer;
	Sprite bkground;
	Sprite background;
	private float top;
	float ry;
	private int row;
	private int col;
	float cx;

	private int startX;
	private int startY;

	/**
	 * False makes the next frame dismiss the loading dialog and, when done is also true, start the
	 * grid's intro spin.
	 */
	boolean isLoaded;
	boolean isGameAlive=true;

	Sprite bar;
	Sprite music;
	Sprite sound;
	Sprite mainMenu;
	Sprite resume;
	Sprite restart;
	Sprite pauseBlackbg;
	AnimatedSprite pause;
	/**
	 * Left and right x of the time bar's track, as fractions of screen width; on a 480-pixel-wide
	 * screen they come to 321 and 446.
	 */
	private int timeAreaX;
	private int timeAreaX2;
	public boolean resumeChk;
	/**
	 * Seconds left in the level; counts down once per elapsed second and ends the round when it
	 * reaches 0.
	 */
	private int checkSecond;
	/**
	 * Copy of grid.score taken every frame, shown in the clear and fail dialogs.
	 */
	private int levelScore;

	/**
	 * Best score for this level, stored under the level number as key; replaced only when a clear
	 * beats it.
	 */
	private int challengeScore;
	ChallengeGrid grid;
	CheckBox hintCheck;
	TextView hintText;
	ImageView hintOkBtn;

	/**
	 * One-shot guard for the intro spin; set true again on every next-level and restart.
	 */
	private  boolean done=true;

	private Box[][] bArray;

	private Dialog levelClearDialog;
	private Dialog levelFailDialog;
	public keyBackDialog keyBackDialog;
	private pauseDialog pauseDialog;
	private displayChallengeResultDialog challengeResultDialog;
	private helpDialog helpDialog;
	private rateItDialog rateMe;

	public static Sound burstSound;

	private LoadingDialog loadingDialog;

	Camera mCamera;
	Scene scene;
	IUpdateHandler updateHandler;

	public boolean rateItLoaded;
	private boolean helpNotLoaded=true;
	boolean CallAch;
	DecimalFormat decimalFormatter;

	private String[] hintArray = {"Collect Jewels column wise.", "Collect jewels that are lowest in count first.",
			"Start from Bottom left", "Keep your eye on single jewel"};

	// Runs dialog and ad actions on the UI thread, keyed by message code.
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Codes come from onUpdate (0, 4, 5, 7, 8), the pause button and onResume (1) and
				// case 5 itself (10); 9 does nothing.
				switch (msg.what) {
				case 0:
					loadingDialog.dismiss();
					break;
				case 1:
					pauseDialog.show();
					break;
				case 4:
					if (level == 30) {
						text.setText("Congradulations. More level comming soon.");
					}
					if (level == 30) {
						text.setText("Congradulations. More level comming soon.");
					}
					// Coins were credited during play by the burst handling in onUpdate, so this
					// shows the stored total including this level's coins.
					coinsTxt.setText("" + LoadCoinsPreferences("totalgoldcoins"));
					scoreTextView.setText("" + levelScore);
					// decimalFormatter pads seconds to two digits, so 1 minute 5 seconds shows as
					// 1:05.
					timeTextView.setText(minutes + ":" + decimalFormatter.format(seconds));
					levelClearDialog.show();
					Log.d("AchieveChallenge", "Before");
					// Each achievement is unlocked at most once, guarded by its own stored flag,
					// which is saved once the games service has it, and at most one per
					// level-clear message.
					if (level == 6 && !LoadPreferences4("unlockedAchievementhorse")) {
						Log.d("AchieveChallenge", "After");
						// UnlockAchievementGameCentre does nothing while disconnected, and then
						// the flag stays unset so a later clear of the same level tries again.
						UnlockAchievementGameCentre(getString(R.string.achievement_sea_horse));
						if(getApiClient().isConnected())
							SavePreferences1("unlockedAchievementhorse", true);
					} else if (level == 12 && !LoadPreferences4("unlockedAchievementstarfish")) {
						UnlockAchievementGameCentre(getString(R.string.achievement_star_fish));
						if(getApiClient().isConnected())
							SavePreferences1("unlockedAchievementstarfish", true);
					} else if (level == 18 && !LoadPreferences4("unlockedAchievementseaplant")) {
						UnlockAchievementGameCentre(getString(R.string.achievement_sea_plant));
						if(getApiClient().isConnected())
							SavePreferences1("unlockedAchievementseaplant", true);
					} else if (level == 24 && !LoadPreferences4("unlockedAchievementshell")) {
						UnlockAchievementGameCentre(getString(R.string.achievement_shell));
						if(getApiClient().isConnected())
							SavePreferences1("unlockedAchievementshell", true);
					} else if (level == 30 && !LoadPreferences4("unlockedAchievementbubbles")) {
						UnlockAchievementGameCentre(getString(R.string.achievement_bubbles));
						if(getApiClient().isConnected())
							SavePreferences1("unlockedAchievementbubbles", true);
					}
					break;
				case 5:
					// checkSecond above 1 means time was left, so the round ended because the grid
					// reported game over; otherwise the clock ran out. For example, with 20
					// seconds left the reason reads No Combinations left.
					if (checkSecond > 1) {
						reason.setText("No Combinations left");
					} else {
						reason.setText("You were unable to collect all the Jewels in given time.");
					}
					failScore.setText("  " + levelScore);
					failTime.setText(minutes + ":" + seconds);
					levelFailDialog.show();
					// Queues code 10 so an interstitial follows the fail dialog; it is handled
					// after this message returns.
					handler.sendEmptyMessage(10);
					break;
				case 6:
					keyBackDialog.show();
					break;
				case 7:
					rateItLoaded = true;
					rateMe.show();
					break;
				case 8:
					// index was advanced in onUpdate just before this message was posted.
					hintText.setText(hintArray[index]);
					hintDialog.show();
					TenlogixAds.getInterestitial(AdPlace, ChallengeActivity.this);
					break;
				case 9:
					break;
				case 10:
					// alternates between the two interstitial sources
					try {
						if (loadAppBrainPreferences("AdsCount") % 2 == 0) {
							// The counter is bumped in both branches, so stored values 0, 1, 2
							// pick the first, second and first source again.
							SavePreferences("AdsCount", loadAppBrainPreferences("AdsCount") + 1);
							TenlogixAds.getInterestitial(AdPlace, ChallengeActivity.this);
						} else {
							SavePreferences("AdsCount", loadAppBrainPreferences("AdsCount") + 1);
							try {
								TenlogixAds.getInterestitial("ChartBoost", ChallengeActivity.this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// falls through to dismiss the dialogs
				default:
					loadingDialog.dismiss();
					pauseDialog.dismiss();
					break;
				}
				// Exceptions from any case, for example a dialog not yet built, are dropped by the
				// outer catch so the handler keeps running.
				super.handleMessage(msg);
			} catch (Exception e) { }
		}
	};

	/**
	 * Dialog shown by message 4 after a clear; case 4 writes into the coin, score, time and
	 * message views found here, and the next-level button rebuilds the grid in place without
	 * restarting the activity.
	 */
	public class levelClearDialog extends Dialog implements android.view.View.OnClickListener {

		public levelClearDialog(Context context) {
			super(ChallengeActivity.this);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.levelcomplete);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));

			coinsTxt=(TextView)findViewById(R.id.coinsCount);
			scoreTextView = (TextView) findViewById(R.id.score);
			timeTextView = (TextView) findViewById(R.id.time);
			text=(TextView) findViewById(R.id.text);
			mainMenuBtn = (ImageView) findViewById(R.id.mainmenu);
			mainMenuBtn.setOnClickListener(this);
			submitScoreBtn=(ImageView) findViewById(R.id.submitscore);
			submitScoreBtn.setOnClickListener(this);

			nextLevel=(ImageView)findViewById(R.id.restart);
			nextLevel.setOnClickListener(this);


		}

		@Override
		public void onClick(View v) {
			if(v==mainMenuBtn){
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}
				// The level's score went into "totalscore" when it was cleared.
				finish();
				// Ends the analytics session; any failure there is ignored so the menu still
				// opens.
				try {
					FlurryAgent.onEndSession(ChallengeActivity.this);
				} catch (Exception e1) { }
				Intent intent = new Intent(ChallengeActivity.this, GameStartxml.class);
				startActivity(intent);
				return;
			}else if (v == submitScoreBtn) {
				// Posts grid.score to the leaderboard only when the games client is connected; the
				// dialog stays open.
				submitScore(grid.score);
			}else if (v == nextLevel) {

				if (clickcount == 0) {

					hide();
					clickcount = 1;


					if (GameStartxml.SOUND) {
						buttonSound.play();
					}


					// From level 15 up the grid is 10 rows by 8 columns; this is set before the
					// level goes up, so clearing 15 builds level 16 at the larger size.
					if (level >= 15 && level <= 30) {

						rows = 10;
						cols = 8;

					} 

					// Level 30 is the last; clearing it replays level 30.
					if (level < 30) {
						level = level + 1;
					}



					// Only grids from level 16 up get fresh arrays sized from rows and cols; lower
					// levels reuse the arrays made at start.
					if (level > 15) {

						grid.array = null;
						grid.gRows = rows;
						grid.gCols = cols;
						grid.array = new Box[rows][cols];

						bArray = null;
						bArray = new Box[rows][cols];

					}
					// Zeroes the static move counters on ClassicGrid and the grid's movement flags
					// so no motion state from the cleared level carries over.
					ClassicGrid.totalDownCount=0;
					ClassicGrid.CompletedDownCount=0;
					ClassicGrid.totalLeftCount=0;
					ClassicGrid.CompletedLeftCount=0;
					ClassicGrid.totalLeftSmallCount=0;
					ClassicGrid.CompletedLeftSmallCount=0;

					ChallengeGrid.IsMovingDown=false;
					ChallengeGrid.IsMovingLeft=false;
					grid.emptyCheck=false;
					// Reloads the new level's best score and the unlocked count, which the clear
					// may just have raised.
					challengeScore = LoadPreferences1(""+level);
					unlockedLevels = LoadPreferences("unlocked");
					// Clock state goes back to zero; onUpdate re-stamps start on the first
					// unpaused frame.
					start=0;
					endpause=0;
					startpause=0;
					pauseTime=0;
					seconds=0;
					minutes=0;
					moveTo=timeAreaX;
					tempSecond=0;
					grid.click=0;
					grid.listOfDetectedJewels.clear();
					levelName.setText(String.valueOf(level));

					grid.score=0;
					levelScore=0;
					score="0      ";
					scoreTxt.setText(score);
					// timeAndBackground swaps the background and resets gameTime and checkSecond,
					// so ratio is recomputed after it; adAlignment then moves the grid origin for
					// the new level's band.
					timeAndBackground();
					ratio = move_To(timeAreaX, timeAreaX2, gameTime);
					adAlignment();

					// Detaching and reattaching moves these four to the end of the scene's child
					// list, so they draw after entities attached before them.
					scene.detachChild(pause);
					scene.detachChild(bar);

					scene.detachChild(scoreTxt);
					scene.detachChild(levelName);

					scene.attachChild(pause);
					scene.attachChild(bar);
					scene.attachChild(scoreTxt);
					scene.attachChild(levelName);

					// Fills the grid from the level tables; isLoaded false and done true then make
					// the next frame run the intro spin and set DIALOG_CHK.
					generateNextLevelGrid();
					isLoaded = false;
					done = true;
					ChallengeGrid.restartFlg = true;
					// Clearing both lets the pause button and the clock run again once the grid is
					// built.
					DIALOG_CHK = false;
					flgPause = false;

				} else {
					
					return;
				}
			}



		}



	}

	/**
	 * Result dialog built in onLoadEngine; its resume button adds the paused span to pauseTime and
	 * releases the pause button.
	 */
	public class displayChallengeResultDialog extends Dialog implements
	android.view.View.OnClickListener {

		public displayChallengeResultDialog(Context context) {
			super(ChallengeActivity.this);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.challengeresltdialog);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));

			challengeResultResume = (ImageView) findViewById(R.id.resume);
			resultmessage = (TextView) findViewById(R.id.resultmessage);
			
			challengeResultResume.setOnClickListener(this);
			
			
		}

		@Override
		public void onClick(View v) {
			if (v == challengeResultResume) {
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}
				endpause = System.currentTimeMillis();
				pauseTime += (endpause - startpause);
				DIALOG_CHK = false;
				hide();
				hide();


			}else if (v == removeAd) {
				if (GameStartxml.SOUND) {
					buttonSound.play();

				}
				String url =  "market://details?id=com.example.jewelspro";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}

		}

	}

	/**
	 * Help shown at start while the stored challengehelp1 flag is true; its check box turns it off
	 * for later starts.
	 */
	public class helpDialog extends Dialog implements android.view.View.OnClickListener {

		public helpDialog(Context context) {
			super(ChallengeActivity.this);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.challengehelp);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			okbtn = (ImageView) findViewById(R.id.ok);
			check = (CheckBox) findViewById(R.id.chellengeCheck);
			okbtn.setOnClickListener(this);
			check.setOnClickListener(this);



		}

		@Override
		public void onClick(View c) {
			if (c == okbtn) {
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}
				// If the rate dialog has been shown and not yet closed, the clock and pause button
				// stay blocked so that dialog can release them itself.
				if(rateItclosed || !rateItLoaded) {
				flgPause = false;
				DIALOG_CHK = false;
				helpNotLoaded=true;
				}
				cancel();
			}else if(c == check) {
				// A checked box stores false, which onLoadEngine reads as do not show; unchecking
				// stores true again.
				if(check.isChecked()) {
					check.setChecked(true);
					HELP_DIALOGUE=false;
					SavePreferences1("challengehelp1", false);
				}else {
					check.setChecked(false);
					HELP_DIALOGUE=true;
					SavePreferences1("challengehelp1", true);
				}
			}
		}

	}
	/**
	 * Shows one line of hintArray, chosen by index before message 8 is posted.
	 */
	public class HintDialog extends Dialog implements android.view.View.OnClickListener {


		public HintDialog(Context context) {
			super(ChallengeActivity.this);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.hint);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			hintText=(TextView)findViewById(R.id.hintText);
			hintOkBtn = (ImageView) findViewById(R.id.ok);
			hintCheck = (CheckBox) findViewById(R.id.hintCheck);
			hintOkBtn.setOnClickListener(this);
			hintCheck.setOnClickListener(this);

		}

		@Override
		public void onClick(View c) {
			if (c == hintOkBtn) {
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}
				flgPause = false;
				// startpause still holds the last running frame's time, so now minus it is the
				// length of this pause; for example shown at 40,000 ms and closed at 46,500 ms
				// adds 6,500 to pauseTime.
				endpause = System.currentTimeMillis();
				pauseTime += (endpause - startpause);
				hide();
			}else if(c == hintCheck) {
				// Checking stores hint as false, so HINT_DIALOGUE loads false next time and no
				// more hints appear.
				if(hintCheck.isChecked()) {
					hintCheck.setChecked(true);
					HINT_DIALOGUE=false;
					SavePreferences1("hint", false);
				}else {
					hintCheck.setChecked(false);
					HINT_DIALOGUE=true;
					SavePreferences1("hint", true);
				}
			}
		}

	}


	/**
	 * Rating prompt shown by message 7; both buttons close it and record the choice.
	 */
	public class rateItDialog extends Dialog implements android.view.View.OnClickListener {

		public rateItDialog(Context context) {
			super(ChallengeActivity.this);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.rateit);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));

			rateIt = (ImageView) findViewById(R.id.rateit);
			noThanks = (ImageView) findViewById(R.id.nothanks);
			rateIt.setOnClickListener(this);
			noThanks.setOnClickListener(this);



		}

		@Override
		public void onClick(View v) {
			if (v == rateIt) {
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}

				// Storing rateit false makes onLoadEngine load RATE_IT as false, so the prompt
				// does not return in later sessions; No thanks stores true and keeps it eligible.
				RATE_IT=true;
				SavePreferences("rateit", false);
				rateItclosed=true;
				// When the help dialog is still up, the clock stays paused for its OK to release.
				if(helpNotLoaded) {
				DIALOG_CHK=false;
				flgPause = false;
				endpause = System.currentTimeMillis();
				pauseTime += (endpause - startpause);
				}
				String url =  "market://details?id=" + ChallengeActivity.this.getPackageName();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));

				hide();
				startActivity(i);

			}else if (v == noThanks) {
				if (GameStartxml.SOUND) {
					buttonSound.play();

				}
				rateItclosed=true;
				SavePreferences("rateit", true);
				if(helpNotLoaded) {
					SavePreferences("rateit", true);
					DIALOG_CHK=false;
					flgPause = false;
					endpause = System.currentTimeMillis();
					pauseTime += (endpause - startpause);
				}
				hide();
			}

		}

	}


	/**
	 * Fail dialog from message 5, for time running out or no moves left. Both buttons first add
	 * the round's score to the stored total.
	 */
	public class levelFailDialog extends Dialog implements android.view.View.OnClickListener {

		public levelFailDialog(Context context) {
			super(ChallengeActivity.this);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.levelfail);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			failScore = (TextView) findViewById(R.id.score);
			failTime = (TextView) findViewById(R.id.time);
			reason=(TextView) findViewById(R.id.text);
			failMenuBtn = (ImageView) findViewById(R.id.mainmenu);
			failMenuBtn.setOnClickListener(this);
			restartMenuBtn = (ImageView) findViewById(R.id.restart);
			restartMenuBtn.setOnClickListener(this);


		}

		@Override
		public void onClick(View v) {
			if (v == failMenuBtn) {
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}
				SavePreferences("totalscore",LoadCoinsPreferences("totalscore")+grid.score);
				finish();
				try {
					FlurryAgent.onEndSession(ChallengeActivity.this);
				} catch (Exception e) { }
				Intent intent = new Intent(ChallengeActivity.this, GameStartxml.class);
				startActivity(intent);
				return;
			} else if (v == restartMenuBtn) {
				SavePreferences("totalscore",LoadCoinsPreferences("totalscore")+grid.score);
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}
				
				// Puts every box back in its starting cell; the level, background and time limit
				// stay as they were, so checkSecond is simply refilled from gameTime.
				generateCampaignGrid();
				isLoaded=false;
				done=true;
				ClassicGrid.totalDownCount=0;
				ClassicGrid.CompletedDownCount=0;
				ClassicGrid.totalLeftCount=0;
				ClassicGrid.CompletedLeftCount=0;
				ClassicGrid.totalLeftSmallCount=0;
				ClassicGrid.CompletedLeftSmallCount=0;
				start=0;
				endpause=0;
				startpause=0;
				pauseTime=0;
				grid.score=0;
				scoreTxt.setText(grid.score+"");
				checkSecond=gameTime;
				start=0;
				seconds=0;
				minutes=0;
				moveTo=timeAreaX;
				tempSecond=0;
				grid.click=0;

				grid.listOfDetectedJewels.clear();
				ChallengeGrid.restartFlg = true;
				DIALOG_CHK=false;
				flgPause = false;
				hide();
			} 

		}

	}

	/**
	 * Pause menu from message 1; onLoadEngine makes it not cancelable, so only its buttons close
	 * it.
	 */
	public class pauseDialog extends Dialog implements android.view.View.OnClickListener {

		public pauseDialog(Context context) {
			super(ChallengeActivity.this);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.pausedialouge);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));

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
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}
				// While the help dialog is up, resume closes this menu but leaves the clock
				// paused.
				if(helpNotLoaded) {
				DIALOG_CHK=false;
				flgPause = false;
				endpause = System.currentTimeMillis();
				pauseTime += (endpause - startpause);
				}
				cancel();


			} else if (v == pauseMainMenuBtn) {
				if (GameStartxml.SOUND) {
					buttonSound.play();

				}
				// Builds the quit-confirm dialog through onCreateDialog; No removes it again.
				showDialog(confirm_dialog_id);


			}
			else if (v == removeAd) {
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}
				// Keeps the clock stopped while the store page is open.
				flgPause = true;
				String url =  "market://details?id=com.example.jewelspro";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}


		}
	}

	

	
	/**
	 * Empties the atlas behind the box's texture region, then adds the named asset to that same
	 * atlas at its origin, cut into c columns and r rows.
	 */
	public void changeTexture(Box s, String newTextureAssetName, int w, int h, int c, int r) {
		((BitmapTextureAtlas) s.getTextureRegion().getTexture())
		.clearTextureAtlasSources();
		BitmapTextureAtlas t = (BitmapTextureAtlas) s.getTextureRegion()
		.getTexture();
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(t, this, newTextureAssetName, 0, 0, c, r);
	}

	/**
	 * for changing the sprite image
	 */
	public void changeTexture1(Sprite s, String newTextureAssetName, int w, int h) {
		((BitmapTextureAtlas) s.getTextureRegion().getTexture())
		.clearTextureAtlasSources();
		BitmapTextureAtlas t = (BitmapTextureAtlas) s.getTextureRegion()
		.getTexture();
		// Adds the asset as a single untiled image at the atlas origin.
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(t, this, newTextureAssetName, 0, 0);
	}
	
	
	/**
	 * Every preference helper uses the one private jewels file; they differ only in value type and
	 * default. This one returns 0 for a missing key.
	 */
	private int loadAppBrainPreferences(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, 0);
	}
	
	/**
	 * commit writes synchronously and returns once the value is stored.
	 */
	private void SavePreferences(String key, int value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	private void SavePreferences1(String key, boolean value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	private int LoadCoinsPreferences(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, 0);
	}
	/**
	 * Defaults to 1, so on a first run unlocked reads as level 1.
	 */
	private int LoadPreferences(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, 1);
	}
	private int LoadPreferences1(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, 0);
	}
	/**
	 * Defaults to true, so the help, rate and hint prompts stay on until a dialog stores false.
	 */
	private boolean LoadPreferences2(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, true);
	}

	/**
	 * Defaults to false, so an achievement counts as not yet unlocked until its flag is saved.
	 */
	private boolean LoadPreferences4(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, false);

	}
	/**
	 * Defaults to false, so a power-up counts as absent until stored.
	 */
	private boolean LoadPreferences3(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, false);
	}

	/**
	 * Gives the per-second step across a span: 321 to 446 over 45 s is 125/45, about 2.78 pixels.
	 * With time 0, float division yields Infinity or NaN instead of throwing.
	 */
	public float move_To(float start, float end, int time) {

		float difference = end - start;
		return difference / time;
	}
	

	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		CHALLENGE_HELP=LoadPreferences2("challengehelp1");
		RATE_IT=LoadPreferences2("rateit");
		HINT_DIALOGUE=LoadPreferences2("hint");
		// Every dialog is built here, so handler messages and lifecycle methods that run later
		// find them non-null.
		keyBackDialog = new keyBackDialog(this);
		pauseDialog = new pauseDialog(this);
		pauseDialog.setCancelable(false);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);
		levelClearDialog = new levelClearDialog(this);
		levelClearDialog.setCancelable(false);
		levelFailDialog = new levelFailDialog(this);
		levelFailDialog.setCancelable(false);
		challengeResultDialog= new displayChallengeResultDialog(this);
		challengeResultDialog.setCancelable(true);
		helpDialog=new helpDialog(this);
		helpDialog.setCancelable(false);
		rateMe=new rateItDialog(this);
		rateMe.setCancelable(false);
		hintDialog=new HintDialog(this);
		hintDialog.setCancelable(false);
		// Showing help clears helpNotLoaded, which holds back the pause and rate dialogs from
		// restarting the clock until help's OK sets it again.
		if (CHALLENGE_HELP) {
			flgPause=true;
			helpNotLoaded=false;
			try {
				helpDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}



		// Camera and resolution use the real screen pixels; the static CAMERA sizes feed getX,
		// getY and every layout fraction.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		final int height = displaymetrics.heightPixels;
		final int width = displaymetrics.widthPixels;

		CAMERA_HEIGHT = height;
		CAMERA_WIDTH = width;

		final ZoomCamera camera = new ZoomCamera(0, 0, width, height);
		final EngineOptions EO = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(width,
						height), camera).setNeedsSound(true);
		EO.setNeedsMusic(true);
		// Touch callbacks then run on the engine's update thread, the same thread as onUpdate, so
		// sprite touches and frame logic share fields without crossing threads.
		EO.getTouchOptions().setRunOnUpdateThread(true);

		return new org.anddev.andengine.engine.Engine(EO);

	}

	@Override
	public void onLoadResources() {
		// Asset paths are set before any factory call below, since each load resolves its file
		// name against them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		MusicFactory.setAssetBasePath("mfx/");


		flgPause=false;
		
		scene = new Scene();
		backendLayer=new Entity();
		scene.attachChild(backendLayer);
		context=this;

		hintNotShown=true;
		DIALOG_CHK=false;
		showRateIt=true;

		try{
			bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(),this, "gamePlay.ogg");
		}
		catch(Exception e){
			Log.e("Exception", "sound"+e );
		}
		if (GameStartxml.MUSIC) {
			bgMusic.play();
			bgMusic.setLooping(true);
		}
		//font
		try{
			// The font is cut at getX(24), so its size follows screen width: 24 pixels at 480
			// wide, 36 at 720.
			mFontTexture = new BitmapTextureAtlas(256, 256,
					TextureOptions.DEFAULT);
			mFont2 = FontFactory.createFromAsset(mFontTexture, this,
					"FRHND471_0.TTF", getX(24),true,Color.WHITE);
			mEngine.getTextureManager().loadTexture(mFontTexture);
			mEngine.getFontManager().loadFont(mFont2);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// A failure in any sound load is swallowed and stops the assignments after it in this
		// call.
		try {
			singleTouch = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "buttonsound.ogg");
			wrongTouch= SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "wrongtouch.ogg");
			gameOver= SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "levelfaild.ogg");
			burstSound= SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "burst.mp3");
			levelClear= SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "levelcomplete.ogg");
			buttonSound= SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "buttonsound.ogg");
			gridGenerated= SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "grid.ogg");

		} catch (final Exception e) {
		}
		// Level and grid size come from the intent; without extras they keep -1 and 0.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			
			level = extras.getInt("level");
			rows = extras.getInt("Rows1");
			cols = extras.getInt("Cols1");


		}
		
		// adAlignment needs level, so it runs after the extras are read.
		adAlignment();
		timeAreaX=(int)(0.6705*CAMERA_WIDTH);
		timeAreaX2=(int)(0.9309999999999999*CAMERA_WIDTH);

		// The level's best score is stored under its number as key, for example 7 for level 7.
		challengeScore = LoadPreferences1(""+level);
		unlockedLevels = LoadPreferences("unlocked");

		textureList = new ArrayList<Textures>();

		// Seven jewel images, each 128 by 128, handed to the grid.
		textureList.add(new Textures("01.png", 128, 128));
		textureList.add(new Textures("02.png", 128, 128));
		textureList.add(new Textures("03.png", 128, 128));
		textureList.add(new Textures("04.png",128,128));
		textureList.add(new Textures("05.png",128,128));
		textureList.add(new Textures("06.png",128,128));
		textureList.add(new Textures("07.png",128,128));

		// score points needed per gold coin, lowered by purchased power-ups
		if(LoadPreferences3("blasting")||LoadPreferences3("killer")) {
			coinsCalculator=1000;
			
		}else if(LoadPreferences3("5x")||LoadPreferences3("60sec")) {
			coinsCalculator=500;
			
		}else if(LoadPreferences3("3x")||LoadPreferences3("4x")||LoadPreferences3("10sec")||LoadPreferences3("20sec")) {
			coinsCalculator=300;
			
		}
		
		// lastTotalScore is the coin baseline: setting it to the stored total means only points
		// earned from now on turn into coins.
		SavePreferences("lastTotalScore", LoadPreferences("totalscore"));
		
		// Pads to at least two digits: 5 becomes 05, 42 stays 42.
		decimalFormatter=new DecimalFormat("##00");



	}

	@Override
	public Scene onLoadScene() {


		SharedPreferences sharedPreferences=getSharedPreferences("jewels", Context.MODE_PRIVATE);
		if (sharedPreferences.getInt("GamePlayedTotal", 1) % 5 == 1) {
			ClassicActivity.CLASSIC_MODE_PLAYED = true;
			sharedPreferences.edit().putInt("GamePlayedTotal", sharedPreferences.getInt("GamePlayedTotal", 0) + 1).commit();
		}
		else{
			ClassicActivity.CLASSIC_MODE_PLAYED = false;
		}

		mEngine.registerUpdateHandler(new FPSLogger());
		// Levels 16 to 30 have a taller grid, so the score, level number and time bar sit 100
		// design pixels higher there.
		if(level >=16 && level<=30 ){
			scoreTxt = new ChangeableText(getX(20),  getY(120),mFont2, "0   ");
		}else{
			scoreTxt = new ChangeableText(getX(20),  getY(220),mFont2, "0   ");
		}

		if(level >=16 && level<=30 ){
			levelName= new ChangeableText(getX(195),  getY(120),mFont2, "  ");
		}else{
			levelName= new ChangeableText(getX(195),  getY(220),mFont2, "  ");
		}

		levelName.setText(level+"");

		// timeAndBackground sets gameTime, which ratio divides by, so it runs first.
		timeAndBackground();

		moveTo = timeAreaX;
		ratio = move_To(timeAreaX, timeAreaX2, gameTime);

		if(level >=16 && level<=30 ){
			bar = new Sprite(timeAreaX, getY(133),
					addSpriteTexture("tn.png", 32, 32));
		}else{
			bar = new Sprite(timeAreaX, getY(233),
					addSpriteTexture("tn.png", 32, 32));
		}
		bar.setWidth(getX(bar.getWidth()));
		bar.setHeight(getY(bar.getHeight()));




		pauseBlackbg=new Sprite(getX(0), getY(0), addSpriteTexture("tp.png", 512, 1024));
		pauseBlackbg.setHeight(getY(CAMERA_HEIGHT));
		pauseBlackbg.setWidth(getX(CAMERA_WIDTH));

		
			// The grid is placed at startX, startY from adAlignment and sized by the rows and cols
			// from the intent.
			grid = new ChallengeGrid(mEngine, scene, getTextureManager(),
					startX, startY, cols, rows, textureList, this, level);
		

		pause = new AnimatedSprite(getX(380),  getY(100),
				addAnimatedSpriteTexture("pause.png", 256, 128, 2, 1)) {

			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Touches are ignored while DIALOG_CHK is set, such as during the intro spin or
				// while a dialog is open.
				if(!DIALOG_CHK) {

					switch (pSceneTouchEvent.getAction()) {

						// Tile 1 is the pressed look, tile 0 the normal one.
						case TouchEvent.ACTION_DOWN:

							pause.setCurrentTileIndex(1);
							break;
						case TouchEvent.ACTION_UP:



								pause.setCurrentTileIndex(0);
							if (GameStartxml.SOUND) {
								buttonSound.play();
							}

							if(!ADRECEIVED) {
								removeAd.setVisibility(View.INVISIBLE);
							}


							flgPause = true;
							// Whichever branch runs, the stored pause counter goes up by one per
							// pause.
							try {
								if(loadChartBoostPreferences("chartBoostPauseCounter")%2==1){
									SavePreferences("chartBoostPauseCounter", loadChartBoostPreferences("chartBoostPauseCounter")+1);
								}else if (loadChartBoostPreferences("chartBoostPauseCounter")==0){
									SavePreferences("chartBoostPauseCounter", loadChartBoostPreferences("chartBoostPauseCounter")+1);

								}else{

									SavePreferences("chartBoostPauseCounter", loadChartBoostPreferences("chartBoostPauseCounter")+1);
								}
							} catch (Exception e) { e.printStackTrace();}

							// The pause menu must be shown from the UI thread, and this touch runs
							// on the update thread, so it posts code 1.
							handler.sendEmptyMessage(1);

							break;
						case TouchEvent.ACTION_MOVE:

							pause.setCurrentTileIndex(1);
							break;
					}
				}
				// Returning true consumes the touch even when it is ignored.
				return true;
			}
		};
		pause.setCurrentTileIndex(0);
		pause.setWidth(getX(90));
		pause.setHeight(getY(90));
		scene.registerTouchArea(pause);

		scene.attachChild(pause);

		scene.attachChild(bar);
		scene.attachChild(scoreTxt);
		scene.attachChild(levelName);

		// Runs every frame on the update thread and drives the clock, hint, rate prompt, score
		// display, coins and end-of-round checks.
		scene.registerUpdateHandler(new IUpdateHandler() {
			private boolean flgTimeOver;

			@Override
			public void reset() {

			}

			@SuppressWarnings("static-access")
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				levelScore=grid.score;
				// On the first frame after a load the loading dialog goes, and if done is set
				// every box is flagged to rotate from angle 0 while DIALOG_CHK keeps the pause
				// button off.
				if(!isLoaded) {
					handler.sendEmptyMessage(0);
					isLoaded=true;
					if(done) {
						DIALOG_CHK=true;
						done=false;
						if(GameStartxml.SOUND) {
							gridGenerated.play();
						}
						for (int ii = 0; ii < rows; ii++) {
							for (int j = 0; j < cols; j++) {
								grid.array[ii][j].rotate=true;
								grid.array[ii][j].angle=0;
							}
						}
					}
				}
				if(!isGameAlive) {
					try {
						scene.unregisterUpdateHandler(updateHandler);
						scene.detachChildren();
						scene.detachSelf();
					} catch (Exception e) {
					}

					SavePreferences("totalscore",LoadCoinsPreferences("totalscore")+grid.score);
					finish();
				}

				// Elapsed play time is wall time since start less all paused time. For example
				// start 10,000, pauseTime 3,000 and now 75,500 give 62,500 ms, that is 62 s, split
				// into minute 1 and second 2.
				if(!flgPause) {
					if(start==0) {
						start =System.currentTimeMillis();
					}
					milliseconds= (System.currentTimeMillis() - start-pauseTime);

					seconds = (int) (milliseconds / 1000f);
					minutes = seconds / 60;
					seconds = (seconds % 60);

					startpause=System.currentTimeMillis();
					// DIALOG_CHK set for the intro is cleared when the seconds field reads 1.
					if(seconds==1) {
						DIALOG_CHK=false;
					}
					try {
						if(level >=16 && level<=30 ){
							bar.setPosition(moveTo, getY(133));
						}else{
							bar.setPosition(moveTo, getY(233));
						}
					} catch (Exception e) {
					}
					// one tick of the time bar per elapsed second
					if(checkSecond>0 && tempSecond !=seconds) {
						checkSecond--; 
						moveTo+=ratio;
					}else if(checkSecond<=0 && !grid.levelClear){ 
						flgPause=true;
						flgTimeOver=true;
					}


					tempSecond = seconds;
				}else {

					// While paused, endpause tracks the latest paused frame, which the back
					// dialog's No uses.
					endpause=System.currentTimeMillis();

				}

				// A hint appears once, when the seconds field first reads 5, only after at least
				// one fail, with hints on, and only on the highest unlocked level or beyond.
				if(hintNotShown && seconds==5 && HINT_COUNT>=1 && HINT_DIALOGUE && level>=unlockedLevels) {
					index=index+1;
					if(index>3) {
						index=0;
					}
					hintNotShown=false;
					// The clock stops while the hint is up; its OK starts it again.
					flgPause=true;
					handler.sendEmptyMessage(8);
				}
				// The rate prompt needs RATE_IT from preferences and Initializerr.CALL_RATE, and
				// only on levels 3, 10, 15, 20, 25 and 30; clearing both flags makes it one-shot.
				if(showRateIt  && RATE_IT) {      
					if(Initializerr.CALL_RATE && (level==3 || level==10 || level==15 || level==20 || level==25 || level==30)) {
						flgPause=true;
						DIALOG_CHK=true;
						showRateIt=false;
						Initializerr.CALL_RATE=false;
						handler.sendEmptyMessage(7);

					}
				}

				// Each time-out counts toward HINT_COUNT and posts the fail dialog.
				if(flgTimeOver) {
					HINT_COUNT++;
					flgPause=true;
					flgTimeOver=false;
					handler.sendEmptyMessage(5);
				}

				// While a group is selected with more than one item queued, s holds its score;
				// otherwise it is emptied.
				if (grid.selected) {
					if (grid.que.list.size() > 1) {
						ChallengeActivity.this.s = new StringBuilder(grid.selectedScore + "").toString();
					}
					
				} else {
					grid.selected = false;

					ChallengeActivity.this.s = "";

				}

				// A burst finished: the HUD shows the new score and the coin check runs.
				if (grid.selectedBurst) {
					ChallengeActivity.this.s = "";
					grid.selectedBurst = false;
					score=new StringBuilder(grid.score + "").toString();
					scoreTxt.setText(score);
					
					// converts newly earned score into gold coins
					if(grid.score + LoadPreferences("totalscore") >= LoadPreferences("lastTotalScore") + coinsCalculator) {
						SavePreferences("totalgoldcoins",((grid.score + LoadPreferences("totalscore")-LoadPreferences("lastTotalScore"))/coinsCalculator)+LoadCoinsPreferences("totalgoldcoins"));
						// grid.score is added to the stored totalscore only when the round ends,
						// so this sum is the lifetime score so far.
						int lastScore = grid.score + LoadPreferences("totalscore");
						// The mark moves on by the coins paid, so the leftover carries into the
						// next payout. For example, with coinsCalculator 300, a mark of 1250 and a
						// total of 1600 pay one coin and move the mark to 1550; 50 points still count.
						lastScore = lastScore - ((lastScore-LoadPreferences("lastTotalScore"))%coinsCalculator);
						SavePreferences("lastTotalScore",lastScore);
					}

				}
				if (grid.levelClear) {

					// The clear is handled only once the bonus layer has no children left, so its
					// effects finish first; until then levelClear stays true and this check
					// repeats each frame.
					if(grid.bonuslayer.getChildCount()<=0 ) {
						grid.levelClear=false;
						flgPause=true;
						HINT_COUNT=0;
						DIALOG_CHK=true;
						// Stars by time used, for example with gameTime 60: over 30 s gives 1
						// star, 25 to 30 s gives 2, under 25 s gives 3.
						final int timeTaken=gameTime-checkSecond;



						if(timeTaken>gameTime/2){
							SavePreferences("star"+level, 1);
						}else if(timeTaken<=gameTime/2 && timeTaken>=gameTime/2-5){
							SavePreferences("star"+level, 2);
						}else if(timeTaken<gameTime/2-5){
							SavePreferences("star"+level, 3);
						}

						if (grid.score > challengeScore) {
							challengeScore = grid.score;
							SavePreferences(""+level, challengeScore);
						}

						// Clearing the highest unlocked level unlocks the next one; clearing any
						// other level leaves the count as it is.
						if (level == unlockedLevels) {
							unlockedLevels++;
							SavePreferences("unlocked", unlockedLevels);
						}

						// Re-arms the next-level button before the clear dialog appears.
						clickcount=0;
							SavePreferences("totalscore", LoadCoinsPreferences("totalscore") + grid.score);
							handler.sendEmptyMessage(4);
					}
					
				}
				else if (grid.isGameOver) {

					// Game over waits the same way for the bonus layer to empty, then counts a
					// fail and posts the fail dialog.
					if(grid.bonuslayer.getChildCount()<=0) 
					{

						DIALOG_CHK=true;
						HINT_COUNT++;
						flgPause=true;
						grid.isGameOver = false;
						clickcount=0;





						handler.sendEmptyMessage(5);
					}
				}


			}
		});

		return scene;
	}

	@Override
	public void onLoadComplete() {

	}
	/**
	 * Makes and loads a new atlas of the given size on each call and places the asset at its
	 * origin; the atlas must be at least as large as the image.
	 */
	public TextureRegion addSpriteTexture(String image_name,int width,int height){
		BitmapTextureAtlas t = new BitmapTextureAtlas(width, height,TextureOptions.DEFAULT);
		getTextureManager()
		.loadTexture(t);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(t,this, image_name,0, 0);
	}
	/**
	 * Same, cut into column by rows tiles for an animated sprite, for example pause.png as 2 by 1.
	 */
	public TiledTextureRegion addAnimatedSpriteTexture(String image_name,int width,int height,int column,int rows){
		BitmapTextureAtlas t = new BitmapTextureAtlas(width, height,TextureOptions.DEFAULT);
		getTextureManager()
		.loadTexture(t);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(t,this, image_name,0, 0,column,rows);
	}
	/**
	 * Builds the quit-confirm dialog for showDialog(confirm_dialog_id); any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog confirmdialog = null;

		switch (id) {
		case confirm_dialog_id:

			confirmdialog = new Dialog(this);
			confirmdialog.setCancelable(false);

			confirmdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			confirmdialog.setContentView(R.layout.confirmdialog);
			confirmdialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(0));

			btn_yes = (ImageView) confirmdialog.findViewById(R.id.yes);
			btn_no = (ImageView) confirmdialog.findViewById(R.id.no);
			btn_no.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (GameStartxml.SOUND) {
						buttonSound.play();
					}
					// removeDialog drops the cached dialog, so the next showDialog runs
					// onCreateDialog again.
					removeDialog(confirm_dialog_id);

				}
			});

			btn_yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (GameStartxml.SOUND) {
						buttonSound.play();
					}

					// Adds this round's score to the stored total before leaving, as the other
					// exit paths do.
					SavePreferences("totalscore",LoadCoinsPreferences("totalscore")+grid.score);
					finish();
					try {
						FlurryAgent.onEndSession(ChallengeActivity.this);
					} catch (Exception e) { }
					Intent intent = new Intent(ChallengeActivity.this, GameStartxml.class);
					startActivity(intent);


				}
			});
			break;
		default:

		}
		return confirmdialog;

	}

	/**
	 * Spinner shown from onResume and dismissed by message 0 on the first frame after isLoaded
	 * goes false.
	 */
	public class LoadingDialog extends Dialog {

		ProgressBar p;

		public LoadingDialog(Context context) {
			super(ChallengeActivity.this);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.loading);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));


		}
	}

	/**
	 * Back-key dialog: yes banks the score and leaves for level selection, no resumes play.
	 */
	public class keyBackDialog extends Dialog implements android.view.View.OnClickListener {

		ProgressBar p;

		public keyBackDialog(Context context) {
			super(ChallengeActivity.this);

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.back);
			this.setCancelable(false);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			yes = (ImageView) findViewById(R.id.yes);
			no = (ImageView) findViewById(R.id.no);
			yes.setOnClickListener(this);
			no.setOnClickListener(this);
		}

		@Override
		public void onClick(View c) {
			if (c == yes) {
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}
				SavePreferences("totalscore",LoadCoinsPreferences("totalscore")+grid.score);
				finish();
				try {
					FlurryAgent.onEndSession(ChallengeActivity.this);
				} catch (Exception e) { }
				Intent i = new Intent(ChallengeActivity.this,SelectLevels.class);
				hide();
				startActivity(i);




			} else if (c == no) {
				if (GameStartxml.SOUND) {
					buttonSound.play();
				}
				// endpause was refreshed by the last paused frame, so this adds the time the
				// dialog was up.
				pauseTime+=(endpause-startpause);
				DIALOG_CHK=false;
				// If the pause menu is also open the clock stays stopped for its resume button.
				if (!pauseDialog.isShowing()) {
					flgPause = false;

				}
				hide();
			}
		}
	}

	/**
	 * Public boolean overload that writes the same way as SavePreferences1.
	 */
	public void SavePreferences(String key, boolean value) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jewels", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Stops music and the clock; pause_chk tells onResume to show the pause menu rather than
	 * reload.
	 */
	@Override
	public void onPause() {

		if (GameStartxml.MUSIC) {
			bgMusic.pause();
		}
		flgPause = true;

		pause_chk=1;
		super.onPause();
		TenlogixAds.onPause(this);


	}

	@Override
	public void onPauseGame() {

		super.onPauseGame();

	}



	@Override
	protected void onDestroy() {
		TenlogixAds.dismissAll();
		super.onDestroy();


	}

	@Override
	protected void onResume() {

		try {
			if (GameStartxml.MUSIC) {
				bgMusic.resume();
				bgMusic.setLooping(true);
			}
		} catch (Exception e) {

		}


		// Returning from a pause shows the pause menu unless a clear, fail, back or help dialog is
		// already up.
		if(pause_chk == 1) {

			if(!levelClearDialog.isShowing() && !levelFailDialog.isShowing() && !keyBackDialog.isShowing() && !helpDialog.isShowing()) {
				flgPause=true;
				handler.sendEmptyMessage(1);
			}
			pause_chk=0;
		}
		else if(!loadingDialog.isShowing()){
			isLoaded=false;
			onWindowFocusChanged(true);
			loadingDialog.show();
		}

		super.onResume();
		TenlogixAds.onResume(this);


	}

	@Override
	public void onResumeGame() {

		super.onResumeGame();

	}

	@Override
	public void onStop() {

		super.onStop();

	}

	/**
	 * Back stops the clock, blocks the pause button and asks whether to leave for level selection.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		switch(pKeyCode) {
		case KeyEvent.KEYCODE_BACK:
			flgPause=true;
			DIALOG_CHK=true;
			try {
				if(loadChartBoostPreferences("chartBoostPauseCounter")%2==1){
					SavePreferences("chartBoostPauseCounter", loadChartBoostPreferences("chartBoostPauseCounter")+1);
				}else if (loadChartBoostPreferences("chartBoostPauseCounter")==0){
					SavePreferences("chartBoostPauseCounter", loadChartBoostPreferences("chartBoostPauseCounter")+1);

				}else{

					SavePreferences("chartBoostPauseCounter", loadChartBoostPreferences("chartBoostPauseCounter")+1);
				}
			} catch (Exception e) { e.printStackTrace();}
			// Key events arrive on the UI thread, so the dialog is shown directly instead of
			// through handler.
			keyBackDialog.show();
			break;
		}
		return false;
	}

	// Puts the boxes back into their original cells to replay the level.
	private void generateCampaignGrid() {
		try {
			// The first pass indexes each box by its starting cell trow, tcol, so every cell must
			// be some box's start; a gap leaves null and the second pass then throws into the
			// catch.
			bArray = new Box[rows][cols];

			for (int i = 0; i < grid.gRows; i++) {
				for (int j = 0; j < grid.gCols; j++) {

					bArray[grid.array[i][j].trow][grid.array[i][j].tcol] = grid.array[i][j];

					
				}
			}

			for (int i = 0; i < grid.gRows; i++) {
				for (int j = 0; j < grid.gCols; j++) {
					bArray[i][j].check = false;
					bArray[i][j].setVisible(true);
					bArray[i][j].speedX = 5;
					bArray[i][j].speedY = 5;
					bArray[i][j].speedXswap = 2;
					bArray[i][j].speedYswap = 2;
					bArray[i][j].setWidth(ChallengeGrid.Width);
					bArray[i][j].setHeight(ChallengeGrid.Height);

					bArray[i][j].movedown = false;
					bArray[i][j].moveleft = false;

					bArray[i][j].row = bArray[i][j].trow;
					bArray[i][j].col = bArray[i][j].tcol;


					// Boxes are re-indexed by their original cell and reset to their stored homeX/homeY
					// position, speeds and size before the replay.
					grid.array[i][j] = null;

					grid.array[i][j] = bArray[i][j];
					grid.array[i][j].setLeft(grid.array[i][j].homeX);
					grid.array[i][j].setTop(grid.array[i][j].homeY);

					grid.array[i][j].setPosition(grid.array[i][j].homeX, grid.array[i][j].homeY);

					grid.array[i][j].setLeft(grid.array[i][j].homeX);
					grid.array[i][j].setTop(grid.array[i][j].homeY);


				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Static, so the sounds loaded last are shared across activity instances.
	 */
	public static Sound singleTouch;
	public static Sound gameOver;
	public static Sound levelClear;
	public Sound gridGenerated;
	public static Sound wrongTouch;
	private BitmapTextureAtlas mFontTexture;
	public Font mFont2;
	ChangeableText levelName;
	ChangeableText scoreTxt;
	public static Sound buttonSound;
	/**
	 * Score points per gold coin: 100 by default, or 300, 500 or 1000 by the stored power-up
	 * flags.
	 */
	int coinsCalculator=100;
	ImageView pauseResumeBtn;
	ImageView pauseMainMenuBtn;
	ImageView im3;
	public static Music bgMusic;
	public static Sound backgroundSound;
	ImageView btn_yes;
	ImageView btn_no;
	/**
	 * Id passed to showDialog and handled in onCreateDialog.
	 */
	final int confirm_dialog_id = 1;
	ImageView yes;
	ImageView no;
	ImageView rateIt;
	ImageView noThanks;
	ImageView removeAd;
	private ImageView challengeResultResume;
	private TextView resultmessage;
	private TextView scoreTextView;
	private TextView timeTextView;
	TextView coinsTxt;
	ChangeableText bonusTxt;
	ImageView okbtn;
	private TextView text;
	private TextView failScore;
	private TextView failTime;
	private TextView reason;
	private ImageView failMenuBtn;

	private ImageView restartMenuBtn; 
	private ImageView mainMenuBtn;
	ImageView submitScoreBtn;
	private ImageView nextLevel;
	// Lays out the boxes of the current level row by row from the level tables.
	private void generateNextLevelGrid() {
		cx = startX;
		ry = 0;
		row = 0;
		col = 0;

		top = startY;
		// fillArray picks the run tables for the level and calculateWidthHeight sets the box size
		// before any box is placed.
		fillArray(level);
		grid.calculateWidthHeight(level);
		
		Box sp = null;
		
		// Walks the runs: each entry places up to countArray[i] boxes of type vegArray[i] left to
		// right. Reaching the last column wraps to the next row and breaks out of the run, so a
		// run never continues onto a new row. For example with 8 columns, runs of 3 and 5 fill row
		// 0 and the next run starts row 1.
		for (int i = 0; i < vegArray.length; i++) {
			for (int j = 0; j < countArray[i]; j++) {

				if (vegArray[i] == 0) {
					sp=grid.firstPool.obtainPoolItem();
				}else if (vegArray[i] == 1) {
					sp=grid.secondPool.obtainPoolItem();
				}
				else if(vegArray[i] == 2)  {
					sp=grid.thirdPool.obtainPoolItem();
				}
				else if (vegArray[i] == 3) {
					sp=grid.fourthPool.obtainPoolItem();
				}
				else if (vegArray[i] == 4) {
					sp=grid.fifthPool.obtainPoolItem();
				}else if (vegArray[i] == 5) {
					sp=grid.sixthPool.obtainPoolItem();
				}
				
				sp.setWidth(ChallengeGrid.Width);
				sp.setHeight(ChallengeGrid.Height);
				sp.setPosition(cx, ry + top);
				sp.setVisible(true);

				sp.row = row;
				sp.col = col;

				// trow/tcol record the starting cell. generateCampaignGrid uses them to put every
				// box back for a restart.
				sp.trow = row;
				sp.tcol = col;

				sp.setLeft(cx);
				sp.setTop(ry + top);

				// homeX and homeY are where generateCampaignGrid returns the box on a restart.
				sp.homeX = cx;
				sp.homeY =  ry + top;



				sp.type = vegArray[i];
				
				cx += ChallengeGrid.Width;


				
				
				grid.array[row][col] = sp;
				// Each box is a touch area, a scene child and an update handler of its own.
				scene.registerTouchArea(grid.array[row][col]);
				scene.attachChild(grid.array[row][col]);
				scene.registerUpdateHandler(sp);
				col++;
				if (col < grid.gCols) {
					continue;
				} else {
					row++;
					col = 0;
					// Rows after the first start at grid.left rather than startX.
					cx = grid.left;
					ry += ChallengeGrid.Height;
					break;
				}

			}
		}
	}

	/**
	 * Maps levels 1 to 30 to their tables; any other value leaves vegArray and countArray as they
	 * were.
	 */
	public void fillArray(int mode) {
		
		if(mode==1) {
			
			vegArray=levels.level1Veg;
			countArray=levels.level1count;
		} else if(mode==2) {
			
			vegArray=levels.level2Veg;
			countArray=levels.level2count;
		} else if(mode==3) {
			
			vegArray=levels.level3Veg;
			countArray=levels.level3count;
		} else if(mode==4) {
			
			vegArray=levels.level4Veg;
			countArray=levels.level4count;
		} else if(mode==5) {
			
			vegArray=levels.level5Veg;
			countArray=levels.level5count;
		} else if(mode==6) {
			
			vegArray=levels.level6Veg;
			countArray=levels.level6count;
		} else if(mode==7) {
			
			vegArray=levels.level7Veg;
			countArray=levels.level7count;
		} else if(mode==8) {
			
			vegArray=levels.level8Veg;
			countArray=levels.level8count;
		} else if(mode==9) {
			
			vegArray=levels.level9Veg;
			countArray=levels.level9count;
		}  else if(mode==10) {
			
			vegArray=levels.level10Veg;
			countArray=levels.level10count;
		} else if(mode==11) {
			
			vegArray=levels.level11Veg;
			countArray=levels.level11count;
		}  else if(mode==12) {
			
			vegArray=levels.level12Veg;
			countArray=levels.level12count;
		}else if(mode==13) {
			
			vegArray=levels.level13Veg;
			countArray=levels.level13count;
		} else if(mode==14) {
			
			vegArray=levels.level14Veg;
			countArray=levels.level14count;
		} else if(mode==15) {
			
			vegArray=levels.level15Veg;
			countArray=levels.level15count;
		}
		else if(mode==16) {
			
			vegArray=levels.level16Veg;
			countArray=levels.level16count;
		} else if(mode==17) {
			
			vegArray=levels.level17Veg;
			countArray=levels.level17count;
		}  else if(mode==18) {
			
			vegArray=levels.level18Veg;
			countArray=levels.level18count;
		}else if(mode==19) {
			
			vegArray=levels.level19Veg;
			countArray=levels.level19count;
		} else if(mode==20) {
			
			vegArray=levels.level20Veg;
			countArray=levels.level20count;
		} else if(mode==21) {
			
			vegArray=levels.level21Veg;
			countArray=levels.level21count;
		} else if(mode==22) {
			
			vegArray=levels.level22Veg;
			countArray=levels.level22count;
		} else if(mode==23) {
			
			vegArray=levels.level23Veg;
			countArray=levels.level23count;
		}  else if(mode==24) {
			
			vegArray=levels.level24Veg;
			countArray=levels.level24count;
		} else if(mode==25) {
			
			vegArray=levels.level25Veg;
			countArray=levels.level25count;
		}  else if(mode==26) {
			
			vegArray=levels.level26Veg;
			countArray=levels.level26count;
		}else if(mode==27) {
			
			vegArray=levels.level27Veg;
			countArray=levels.level27count;
		} else if(mode==28) {
			
			vegArray=levels.level28Veg;
			countArray=levels.level28count;
		} else if(mode==29) {
			
			vegArray=levels.level29Veg;
			countArray=levels.level29count;
		} else if(mode==30) {
			
			vegArray=levels.level30Veg;
			countArray=levels.level30count;
		}
	}
	
	private Handler retryHandler=null;
	/**
	 * Each call loads a new texture and attaches a background sprite to backendLayer, in place of
	 * the one before, whose texture it unloads.
	 */
	public void timeAndBackground() {
		// Only the first child is taken as the old background; its texture is unloaded before all
		// children are detached.
		if (backendLayer.getChildCount() > 0) {
			getTextureManager().unloadTexture(((Sprite) backendLayer.getChild(0)).getTextureRegion().getTexture());
			backendLayer.detachChildren();
		}
		// Bands: levels 0 to 5 get 45 s, 6 to 10 get 60, 11 to 15 get 75, and 16 to 30 get 90 with
		// another background; a level outside 0 to 30 sets no background and keeps the old time.
		if(level >=0 && level<6  ){
			Sprite ss;
			ss= new Sprite(0, 0, addSpriteTexture("bgC1.png", 512, 1024));
			ss.setHeight(CAMERA_HEIGHT);
			ss.setWidth(CAMERA_WIDTH);
			backendLayer.attachChild(ss);
			
			gameTime=45;
			checkSecond=45;
		}else if(level >=6 && level<11   ){
			Sprite ss;
			ss= new Sprite(0, 0, addSpriteTexture("bgC1.png", 512, 1024));
			ss.setHeight(CAMERA_HEIGHT);
			ss.setWidth(CAMERA_WIDTH);
			backendLayer.attachChild(ss);
			gameTime=60;
			checkSecond=60;
		}else if(level >=11 && level<16   ){
			Sprite ss;
			ss= new Sprite(0, 0, addSpriteTexture("bgC1.png", 512, 1024));
			ss.setHeight(CAMERA_HEIGHT);
			ss.setWidth(CAMERA_WIDTH);
			backendLayer.attachChild(ss);
			gameTime=75;
			checkSecond=75;
		}else if(level >=16 && level<=30 ){
			Sprite ss;
			ss= new Sprite(0, 0, addSpriteTexture("bgC4.png", 512, 1024));
			ss.setHeight(CAMERA_HEIGHT);
			ss.setWidth(CAMERA_WIDTH);
			backendLayer.attachChild(ss);
			gameTime=90;
			checkSecond=90;

		}
	}
	/**
	 * Grid origin per band: on 480 by 800, startX is 8 and startY is 286 for levels up to 15 or
	 * 205 for 16 to 30, leaving room for the taller grid.
	 */
	public void adAlignment(){
		if(level >=0 && level<16   ){
			startX=(int)(CAMERA_WIDTH*0.017);
			startY=(int)(0.3577*CAMERA_HEIGHT);
		}else if(level >=16 && level<=30 ){
			startX=(int)(CAMERA_WIDTH*0.017);
			startY=(int)(0.2566*CAMERA_HEIGHT);
		}
	}


	/**
	 * Scales from a 480-wide design to the screen: getX(90) is 135 on a 720-wide screen.
	 */
	public float getX(float x) {
		float x_ = (100 * x / 480);
		return (x_ / 100) * CAMERA_WIDTH;
	}

	/**
	 * Scales from an 800-tall design: getY(220) is 352 on a 1280-tall screen.
	 */
	public float getY(float y) {
		float y_ = (100 * y / 800);
		return (y_ / 100) * CAMERA_HEIGHT;
	}

	/**
	 * Like getX and getY but against a 480 by 854 design, setting width and height together.
	 */
	private void setScale(Sprite s, float width, float height) {
		float x = (width / 480) * 100;
		x = (x / 100) * CAMERA_WIDTH;
		s.setWidth(x);
		float y = (height / 854) * 100;
		y = (y / 100) * CAMERA_HEIGHT;
		s.setHeight(y);
	}

	/**
	 * Layout inflated by the base activity; getRenderSurfaceViewID names the GL view inside it.
	 */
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
		// super.onCreate sets the layout, so the ad views can be found only after it.
		super.onCreate(pSavedInstanceState);
		
		adsLayout=(FrameLayout)findViewById(R.id.adslayout);
		adcrossingbtn=(ImageView)findViewById(R.id.adcrossingbtn);
		delayHandler=new Handler();
		adsLayout.removeView(adcrossingbtn);


		// hides the ad bar for three seconds when its close button is tapped
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {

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
		
		// Builds a client with the games, Plus and app-state APIs and their scopes into mClient;
		// the achievement and score calls go through getApiClient.
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		builder.addApi(Games.API).addApi(Plus.API).addApi(AppStateManager.API)
	            .addScope(Games.SCOPE_GAMES)
	            .addScope(Plus.SCOPE_PLUS_LOGIN)    
	            .addScope(AppStateManager.SCOPE_APP_STATE);
		mClient = builder.build();




		TenlogixAds.onCreate(ChallengeActivity.this, adsLayout, AdPlace, adcrossingbtn);	
		
	}
	
	/**
	 * Starts an analytics session and a timed page event each time the activity becomes visible;
	 * the exit buttons end the session.
	 */
	@Override
	public void onStart() {
	    super.onStart();
	    
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    FlurryAgent.logEvent("ChallengeActivity", true);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
	}
	
	 private int loadChartBoostPreferences(String key){
		 SharedPreferences sharedPreferences = getSharedPreferences(
					"jewels", Context.MODE_PRIVATE);
		 return sharedPreferences.getInt(key, 0);
	 }
	String AchStr;
	 
	 public void UnlockAchievementGameCentre(String str)
		{
		 	AchStr=str;
		 	
			// When not connected, nothing is unlocked; the caller then leaves its flag unset.
			if(getApiClient().isConnected()) {
			Games.Achievements.unlock(getApiClient(), AchStr);
			// Request code 1 opens the achievements screen right after unlocking.
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);
			}  
		}	
	 /**
	  * Submits only while connected, then opens the leaderboard with request code 2; when
	  * disconnected nothing happens.
	  */
	 public void submitScore(int score) {		  
		 
		  if(getApiClient().isConnected()) {
		  Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_challenge_mode_high_scores), score);
		  startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_challenge_mode_high_scores)),2);
		  }
		 } 

	 

	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		
	}
}
