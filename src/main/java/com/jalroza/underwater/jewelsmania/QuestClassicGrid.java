package com.jalroza.underwater.jewelsmania;

import android.content.Context;

import com.ralmero.pools.BlastSpecialPool;
import com.ralmero.pools.BlastX22Pool;
import com.ralmero.pools.BlastX23Pool;
import com.ralmero.pools.BlastX24Pool;
import com.ralmero.pools.BlastX25Pool;
import com.ralmero.pools.BlastX2Pool;
import com.ralmero.pools.BlastX32Pool;
import com.ralmero.pools.BlastX33Pool;
import com.ralmero.pools.BlastX34Pool;
import com.ralmero.pools.BlastX35Pool;
import com.ralmero.pools.BlastX3Pool;
import com.ralmero.pools.BlastX42Pool;
import com.ralmero.pools.BlastX43Pool;
import com.ralmero.pools.BlastX44Pool;
import com.ralmero.pools.BlastX45Pool;
import com.ralmero.pools.BlastX4Pool;
import com.ralmero.pools.BlastX52Pool;
import com.ralmero.pools.BlastX53Pool;
import com.ralmero.pools.BlastX54Pool;
import com.ralmero.pools.BlastX55Pool;
import com.ralmero.pools.BlastX5Pool;
import com.ralmero.pools.BlastingFifthPool;
import com.ralmero.pools.BlastingFirstPool;
import com.ralmero.pools.BlastingFourthPool;
import com.ralmero.pools.BlastingSecondPool;
import com.ralmero.pools.BlastingThirdPool;
import com.ralmero.pools.Bonus2Pool;
import com.ralmero.pools.BonusXSpecialPool;
import com.ralmero.pools.FifthBurstPool;
import com.ralmero.pools.FifthPool;
import com.ralmero.pools.FirstBurstPool;
import com.ralmero.pools.FirstPool;
import com.ralmero.pools.FourthBurstPool;
import com.ralmero.pools.FourthPool;
import com.ralmero.pools.GoldPool;
import com.ralmero.pools.SecondBurstPool;
import com.ralmero.pools.SecondPool;
import com.ralmero.pools.SixtyFifthPool;
import com.ralmero.pools.SixtyFirstPool;
import com.ralmero.pools.SixtyFourthPool;
import com.ralmero.pools.SixtySecondPool;
import com.ralmero.pools.SixtyThirdPool;
import com.ralmero.pools.TenFifthPool;
import com.ralmero.pools.TenFirstPool;
import com.ralmero.pools.TenFourthPool;
import com.ralmero.pools.TenSecondPool;
import com.ralmero.pools.TenThirdPool;
import com.ralmero.pools.ThirdBurstPool;
import com.ralmero.pools.ThirdPool;
import com.ralmero.pools.TwentyFifthPool;
import com.ralmero.pools.TwentyFirstPool;
import com.ralmero.pools.TwentyFourthPool;
import com.ralmero.pools.TwentySecondPool;
import com.ralmero.pools.TwentyThirdPool;
import com.ralmero.pools.killerBlastInColPool;
import com.ralmero.pools.killerBlastInRowPool;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Holds the state of one classic quest grid: size, textures and atlases, pool fields, selection
 * and swap flags, and score counters. Many of its fields are static and are shared by all
 * instances.
 */
public class QuestClassicGrid {

	public int gRows;
	public int gCols;
	public float gridHeight;
	public float gridwidth;
	Engine mEngine;
	Scene scene;
	public int[] countArray;
	public int[] vegArray;
	int bonusX1Count = 0;
	int bonusX2Count = 0;
	int bonusX3Count = 0;
	int bonusX4Count = 0;
	int bonusX5Count = 0;
	/**
	 * Width and Height are static, so every QuestClassicGrid shares one value. They stay 0 until
	 * something assigns them, and a new grid keeps whatever an earlier one left.
	 */
	public static float Width = 0;
	public static float Height = 0;

	/**
	 * These counters are static too. Their starting values are -1, 1 and 0, and they apply only
	 * once per process. A later grid sees the last values written, not these, unless it resets
	 * them itself.
	 */
	public static int bonusXCount = -1;
	public static int totalBonusXCount = 1;
	public static int timeBonusCount = 0;

public int x,y;
	public int r;

	BlastingFourthPool blastingFourthPool;
	BlastingFifthPool blastingFifthPool;

	BitmapTextureAtlas blastX31Atlas;
	TextureRegion blastK2TextureRegion;
	TextureRegion blastK3TextureRegion;
	TextureRegion blastK4TextureRegion;
	TextureRegion blastK5TextureRegion;
	TextureRegion blastK6TextureRegion;
	/**
	 * This field has the same name as its type. Inside this class, a plain BlastSpecialPool that
	 * could mean either is read as the field, so static members of the class must be reached
	 * through its full name com.ralmero.pools.BlastSpecialPool.
	 */
	BlastSpecialPool BlastSpecialPool;
	TiledTextureRegion blastBurstTextureRegion;

	BitmapTextureAtlas blastX51Atlas;

/**
 * Queue is not imported, so it is this package's own Queue class, not java.util.Queue. Its methods
 * are whatever that class defines. Both queues are static, so all grids share them.
 */
public static Queue tempQue;
public static Queue burstQue;
static Entity goodWorkLayer;
static Entity selectionLayer;
public static int click = 0;

	/**
	 * Each total/Completed pair is static and starts at 0. Any grid can change them, and they are
	 * not reset when an instance is created.
	 */
	public static int totalDownCount = 0;
	public static int CompletedDownCount = 0;
	public static int totalLeftCount =0;
	public static int CompletedLeftCount =0;
	public static int totalLeftSmallCount =0;
	public static int CompletedLeftSmallCount =0;
	/**
	 * These game-wide flags are static, so a true left by one grid is still true for the next
	 * until it is cleared.
	 */
	public static boolean resetGrid = false;
	public static boolean isGameOver = false;
	
	public static boolean MOVING_DOWN = false;
public boolean flgPauseGrid = false;
	 public long miliseconds = 0;
	boolean bonusXSpecialSound = false;
	boolean timeJewelFoundInSpecialJewel = false;
	boolean killerSound = false;
	boolean blastingSound = false;
	int lastSeconds = 0;
	int killerSoundTime = 0;
	int timebonusSeconds = 0;
	public int blastingOrKiller = 0; 
	public boolean killerUnlocked = false;
	public boolean blastingUnlocked = false;
	int bonusX1TypeOnScreen = 0;
	int bonusX2TypeOnScreen = 0;
	public int bonus = 0;
	public int score = 0;
	public int selectedScore = 0;
	private int randomBonusSprite = 0;
	public boolean specialJewels = false;
	public boolean swapDown = false;
	/**
	 * Boolean fields default to false, so sprite1Reached starts false just like sprite2Reached,
	 * even without an initializer.
	 */
	boolean sprite1Reached;
	boolean sprite2Reached = false;

	float cx = 0;
	float ry = 0;

	Sprite gameOver = null;
	Box sprite1 = null;
	Box sprite2 = null;
	Box s1;
	Box s2;
	AnimatedSprite selectionSprite = null;
	TiledTextureRegion selectionRegion;
	Bonus goodWorkSprite;
	public boolean clicked = false;
	public boolean selected = false;
	public boolean selectedBurst = false;
	public boolean IsMovingDown = false;
	public boolean emptyCheck = false;
	public boolean swapCheck = false;
	public boolean bursted = false;
	
	public boolean swapUp;
	public boolean swapRight;
	public boolean swapLeft;
	public static boolean reSwapFlag = false;
	public static int  completedSwapCount = 0;

	private boolean calledFromMove = false;
	public boolean SaveScore = false;
	public boolean updateCAll = false;
	boolean moveDown = false;

	public boolean isReSwap = false;
	private boolean fingerSwap = false;
	boolean killerSprite =false;
	
	boolean blastingSprite =false;
	
	boolean tenSecondsFlag = false;
	boolean twentySecondsFlag = false;
	boolean sixtySecondsFlag = false;
	/**
	 * The labels are zero-padded to two characters. Index i holds the label for i + 1, so valid
	 * indexes run from 0 to 4. For example, burstNames[2] is "03".
	 */
	String[] burstNames = { "01", "02", "03", "04", "05" };
	boolean goodWork = false;

	int tempScore = 0;
	int killerTempScore = 0;
	int BlastingTempScore = 0;
	int goldenTempScore = 0;
	int twentySecScore = 0;
	int tenSecScore = 0;
	int sixtyTempScore = 0;
	boolean goldenJewelAvailable = false;
	boolean generateSprites = false;
	int countTemp = 0;
	boolean timeUpdated = false;
	public int count = 0;

	boolean newSpritesGenerating = false;

	Entity bonuslayer;

	TextureManager manager;
	Context context;
	Levels level;
	ArrayList<Sprite> listOfDetectedFruits;
	boolean bonusSptire = false;
	boolean jewels2xSprite = false;
	boolean jewels3xSprite = false;
	boolean jewels4xSprite = false;
	boolean jewels5xSprite = false;
	boolean blastSprite = false;

	/**
	 * This is the only collection created along with the object. The other ArrayList fields stay
	 * null until something assigns them.
	 */
	ArrayList<Box> jewelsMoveDownArray = new ArrayList<Box>();

	ArrayList<String> unlockedJewesArray;
	ArrayList<String> unlockedTimejewelsArray;

	Entity burstLayer;
	ArrayList<Textures> listOfTextures;
	QuestClassicGrid c2;
	int bonusSecond;
	/**
	 * Timer is not imported, so it is this package's own Timer class, not java.util.Timer or
	 * android.os.CountDownTimer.
	 */
	Timer timer;

	public Queue downQue;
	public Queue newSprites;

	BitmapTextureAtlas goldenJewel;
	BitmapTextureAtlas firstAtlas;
	BitmapTextureAtlas secondAtlas;
	BitmapTextureAtlas thirdAtlas;
	BitmapTextureAtlas fourthAtlas;
	BitmapTextureAtlas fifthAtlas;
	BitmapTextureAtlas blastX2Atlas;
	BitmapTextureAtlas blastX22Atlas;
	BitmapTextureAtlas blastX23Atlas;
	BitmapTextureAtlas blastX24Atlas;
	BitmapTextureAtlas blastX25Atlas;
	BitmapTextureAtlas blastX3Atlas;
	BitmapTextureAtlas blastX32Atlas;
	BitmapTextureAtlas blastX33Atlas;
	BitmapTextureAtlas blastX34Atlas;
	BitmapTextureAtlas blastX35Atlas;
	BitmapTextureAtlas blastX4Atlas;
	BitmapTextureAtlas blastX42Atlas;
	BitmapTextureAtlas blastX43Atlas;
	BitmapTextureAtlas blastX44Atlas;
	BitmapTextureAtlas blastX45Atlas;
	BitmapTextureAtlas blastX5Atlas;
	BitmapTextureAtlas blastX52Atlas;
	BitmapTextureAtlas blastX53Atlas;
	BitmapTextureAtlas blastX54Atlas;
	BitmapTextureAtlas blastX55Atlas;
	BitmapTextureAtlas firstBurst;
	BitmapTextureAtlas secondBurst;
	BitmapTextureAtlas thirdBurst;
	BitmapTextureAtlas fourthBurst;
	BitmapTextureAtlas fifthBurst;
	BitmapTextureAtlas selection;
	BitmapTextureAtlas killerBlastInRowAtlas;
	BitmapTextureAtlas killerBlastInColAtlas;
	BitmapTextureAtlas killerAnimatedSpriteAtlas;
	BitmapTextureAtlas blastingFirstAtlas;
	BitmapTextureAtlas blastingSecondAtlas;
	BitmapTextureAtlas blastingThirdAtlas;
	BitmapTextureAtlas blastingFourthAtlas;
	BitmapTextureAtlas blastingFifthAtlas;
	BitmapTextureAtlas BlastSpecialAtlas;

	BitmapTextureAtlas tenFirstAtlas;
	BitmapTextureAtlas tenSecondAtlas;
	BitmapTextureAtlas tenThirdAtlas;
	BitmapTextureAtlas tenFourthAtlas;
	BitmapTextureAtlas tenFifthAtlas;

	BitmapTextureAtlas twentyAtlas;
	BitmapTextureAtlas sixtyAtlas;

	BitmapTextureAtlas goodWorkAtlas;
	BitmapTextureAtlas bonusX2SpecialAtlas;
	BitmapTextureAtlas bonusX3SpecialAtlas;
	BitmapTextureAtlas bonusX4SpecialAtlas;
	BitmapTextureAtlas bonusX5SpecialAtlas;

	TextureRegion goldenTextureRegion;
	TextureRegion firstTextureRegion;
	TextureRegion secondTextureRegion;
	TextureRegion thirdTextureRegion;
	TextureRegion fourthTextureRegion;
	TextureRegion fifthTextureRegion;
	TextureRegion blastX2TextureRegion;
	TextureRegion blastX22TextureRegion;
	TextureRegion blastX23TextureRegion;
	TextureRegion blastX24TextureRegion;
	TextureRegion blastX25TextureRegion;
	TextureRegion blastX3TextureRegion;
	TextureRegion blastX32TextureRegion;
	TextureRegion blastX33TextureRegion;
	TextureRegion blastX34TextureRegion;
	TextureRegion blastX35TextureRegion;
	TextureRegion blastX4TextureRegion;
	TextureRegion blastX42TextureRegion;
	TextureRegion blastX43TextureRegion;
	TextureRegion blastX44TextureRegion;
	TextureRegion blastX45TextureRegion;
	TextureRegion blastX5TextureRegion;
	TextureRegion blastX52TextureRegion;
	TextureRegion blastX53TextureRegion;
	TextureRegion blastX54TextureRegion;
	TextureRegion blastX55TextureRegion;
	TextureRegion goodWorkTextureRegion;
	TiledTextureRegion selectionRegion1;
	TiledTextureRegion bonusX2SpecialTextureRegion;
	TiledTextureRegion bonusX3SpecialTextureRegion;
	TiledTextureRegion bonusX4SpecialTextureRegion;
	TiledTextureRegion bonusX5SpecialTextureRegion;

	TiledTextureRegion firstBurstTextureRegion;
	TiledTextureRegion secondBurstTextureRegion;
	TiledTextureRegion thirdBurstTextureRegion;
	TiledTextureRegion fourthBurstTextureRegion;
	TiledTextureRegion fifthBurstTextureRegion;
	TextureRegion tenFirstTextureRegion;
	TextureRegion tenSecondTextureRegion;
	TextureRegion tenThirdTextureRegion;
	TextureRegion tenFourthTextureRegion;
	TextureRegion tenFifthTextureRegion;

	TextureRegion twentyFirstTextureRegion;
	TextureRegion twentySecondTextureRegion;
	TextureRegion twentyThirdTextureRegion;
	TextureRegion twentyFourthTextureRegion;
	TextureRegion twentyFifthTextureRegion;

	TextureRegion sixtyFirstTextureRegion;
	TextureRegion sixtySecondTextureRegion;
	TextureRegion sixtyThirdTextureRegion;
	TextureRegion sixtyFourthTextureRegion;
	TextureRegion sixtyFifthTextureRegion;

	FirstPool firstPool;
	SecondPool secondPool;
	ThirdPool thirdPool;
	FourthPool fourthPool;
	FifthPool fifthPool;

	TenFirstPool tenFirstPool;
	TenSecondPool tenSecondPool;
	TenThirdPool tenThirdPool;
	TenFourthPool tenFourthPool;
	TenFifthPool tenFifthPool;

	TwentyFirstPool twentyFirstPool;
	TwentySecondPool twentySecondPool;
	TwentyThirdPool twentyThirdPool;
	TwentyFourthPool twentyFourthPool;
	TwentyFifthPool twentyFifthPool;

	SixtyFirstPool sixtyFirstPool;
	SixtySecondPool sixtySecondPool;
	SixtyThirdPool sixtyThirdPool;
	SixtyFourthPool sixtyFourthPool;
	SixtyFifthPool sixtyFifthPool;

	BlastX2Pool blastX2Pool;
	BlastX22Pool blastX22Pool;
	BlastX23Pool blastX23Pool;
	BlastX24Pool blastX24Pool;
	BlastX25Pool blastX25Pool;
	BlastX3Pool blastX3Pool;
	BlastX32Pool blastX32Pool;
	BlastX33Pool blastX33Pool;
	BlastX34Pool blastX34Pool;
	BlastX35Pool blastX35Pool;
	BlastX4Pool blastX4Pool;
	BlastX42Pool blastX42Pool;
	BlastX43Pool blastX43Pool;
	BlastX44Pool blastX44Pool;
	BlastX45Pool blastX45Pool;
	BlastX5Pool blastX5Pool;
	BlastX52Pool blastX52Pool;
	BlastX53Pool blastX53Pool;
	BlastX54Pool blastX54Pool;
	BlastX55Pool blastX55Pool;
	FirstBurstPool firstBurstPool;
	SecondBurstPool secondBurstPool;
	ThirdBurstPool thirdBurstPool;
	FourthBurstPool fourthBurstPool;
	FifthBurstPool fifthBurstPool;
	BlastingFirstPool blastingFirstPool;
	BlastingSecondPool blastingSecondPool;
	BlastingThirdPool blastingThirdPool;

	Bonus2Pool goodWorkPool;
	/**
	 * This field also has the same name as its type. In this class a bare killerBlastInRowPool
	 * means the field, not the class.
	 */
	killerBlastInRowPool killerBlastInRowPool;
	/**
	 * This field also has the same name as its type. Here a bare killerBlastInColPool means this
	 * field.
	 */
	killerBlastInColPool killerBlastInColPool;
	killerBlastInColPool killerAnimatedSpritePool;
	GoldPool goldPool;
	/**
	 * The four bonus special pools share one type and differ only by which instance is used.
	 */
	BonusXSpecialPool bonusX2SpecialPool;
	BonusXSpecialPool bonusX3SpecialPool;
	BonusXSpecialPool bonusX4SpecialPool;
	BonusXSpecialPool bonusX5SpecialPool;

	Random rand;
	ArrayList<Box> listOfFoundObjects;
	ArrayList<Box> listOfFoundObjects2;
	ArrayList<Box> listOfFoundObjects3;

	ArrayList<Box> sprites;
	Box[][] array;
	IUpdateHandler handler1;
}
