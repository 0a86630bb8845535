/*
 * Runs one match-three jewel board on an AndEngine scene. The constructor loads textures and
 * pools, fills the cell array from a random layout, and installs a touch listener and a per-frame
 * update handler that drive all later play. A tap pair or a drag picks two neighbours; swap
 * exchanges them in the array at once, and the next frame's checkInRowCol either scores lines of
 * three or more or sends the pair back through reSwap. Burst boxes are flagged check. Once
 * burstLayer empties, downMovement lifts them to the column tops, generateNewSprites replaces them
 * with falling boxes, and after all of them land gridBurstChecking looks for one cascade match.
 */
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

import android.util.Log;
import android.view.MotionEvent;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.anddev.andengine.entity.modifier.PathModifier.Path;

/**
 * Holds the state of one classic quest grid: size, textures and atlases, pool fields, selection
 * and swap flags, and score counters. Many of its fields are static and are shared by all
 * instances.
 *
 * This class holds the quest/classic jewel grid: cell layout, jewel pools, touch-driven swaps, and
 * the per-frame cycle of bursts, falls and refill.
 *
 * Swaps two Boxes in the grid array and animates them trading places; reSwap undoes the swap.
 *
 * Fills the grid of jewel boxes, choosing pool items by type and by bonus or
 * killer state, then attaches and registers each box with the scene.
 *
 * Match detection and scoring for a grid of Box cells held in array[row][col]. burstQue is static,
 * so every instance shares it. Width and Height are used as one cell's size, gridwidth and
 * gridHeight as the whole grid's size, and x, y as the grid's origin.
 *
 * Grid of Box cells stored as array[row][col]. A box marked check counts as cleared: downMovement
 * lifts it to the top of its column, and generateNewSprites replaces it with a box taken from the
 * pools below.
 */
public class QuestClassicGrid {

	/**
	 * Grid Rows and Colums
	 */
	public int gRows;
	/**
	 * gRows and gCols bound every scan of array. The cell size comes from dividing the fixed grid
	 * area by them, so more rows or columns give smaller cells rather than a larger board.
	 */
	public int gCols;
	public float gridHeight;
	public float gridwidth;
	Engine mEngine;
	Scene scene;
	/**
	 * countArray[i] is how many cells in a row get vegArray[i]'s jewel type in generateGrid. Both
	 * arrays come from one of three Levels layouts picked at random, and countArray needs at least
	 * as many entries as vegArray.
	 */
	public int[] countArray;
	/**
	 * Jewel types for each run of the layout, read in row-major order. generateGrid handles only
	 * the values 0 to 4; any other entry leaves the cell without a box and the next step throws.
	 */
	public int[] vegArray;
	int bonusX1Count = 0;
	int bonusX2Count = 0;
	int bonusX3Count = 0;
	int bonusX4Count = 0;
	int bonusX5Count = 0;
	/**
	 * Width and Height are static, so every QuestClassicGrid shares one value. They stay 0 until
	 * something assigns them, and a new grid keeps whatever an earlier one left.
	 *
	 * Shared by all instances. Each box takes this size, and the grid steps by Width per column
	 * and by Height per row.
	 *
	 * Width and Height are the size of one cell; gridwidth and gridHeight cover the whole grid.
	 */
	public static float Width = 0;
	public static float Height = 0;

	/**
	 * These counters are static too. Their starting values are -1, 1 and 0, and they apply only
	 * once per process. A later grid sees the last values written, not these, unless it resets
	 * them itself.
	 *
	 * These counters are static, so they are shared by every grid instance and outlive any one of
	 * them.
	 *
	 * Static index into unlockedJewelsArray, so it carries over between grids and instances. It
	 * must hold a valid index before the first bonus jewel is drawn, because get(-1) throws.
	 */
	public static int bonusXCount = -1;
	/**
	 * The value bonusXCount wraps back to after passing 0, so it must itself be a valid index into
	 * unlockedJewelsArray.
	 */
	public static int totalBonusXCount = 1;
	public static int timeBonusCount = 0;

/**
 * Top-left corner of the grid in scene pixels. The box in row r and column c is placed at x + c ×
 * Width and y + r × Height, and killer strips and refill heights are measured from here too.
 */
public int x,y;
	/**
	 * Jewel type 0 to 4 for the next refilled box. generateNewSprites rolls it before the refill
	 * and again after every cell it visits, so each new box gets its own roll.
	 */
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
	 *
	 * These field names shadow the pool class names. In an expression such as
	 * BlastSpecialPool.recyclePoolItem(...), Java resolves the name to the field, not to the
	 * class.
	 */
	BlastSpecialPool BlastSpecialPool;
	TiledTextureRegion blastBurstTextureRegion;

	BitmapTextureAtlas blastX51Atlas;

/**
 * Queue is not imported, so it is this package's own Queue class, not java.util.Queue. Its methods
 * are whatever that class defines. Both queues are static, so all grids share them.
 *
 * These are static queues that each new grid replaces.
 *
 * These are shared by every grid instance. tempQue is cleared at the start and end of each
 * burst check, so it holds nothing between calls.
 */
public static Queue tempQue;
public static Queue burstQue;
static Entity goodWorkLayer;
/**
 * Holds the looping selection highlight. It is attached to the scene only while a first tap has
 * selected one box, and each touch path that calls checkNeighbouring also detaches it.
 */
static Entity selectionLayer;
/**
 * Tap counter for the two-tap select; the touch listener steps it and folds it back to 1. Being
 * static, a new grid starts from whatever count the last one left.
 */
public static int click = 0;

	public static int totalDownCount = 0;
	public static int CompletedDownCount = 0;
	public static int totalLeftCount =0;
	public static int CompletedLeftCount =0;
	public static int totalLeftSmallCount =0;
	public static int CompletedLeftSmallCount =0;
	public static boolean resetGrid = false;
	public static boolean isGameOver = false;
	
	public static boolean MOVING_DOWN = false;
/**
 * While true, the update handler stops stepping falling boxes, but the rest of onUpdate (sound
 * timers, special-jewel rolls, the swap check, burst cleanup, collapse and refill) still runs
 * every frame.
 */
public boolean flgPauseGrid = false;
	 public long milliseconds = 0;
	boolean bonusXSpecialSound = false;
	boolean timeJewelFoundInSpecialJewel = false;
	boolean killerSound = false;
	boolean blastingSound = false;
	/**
	 * Last value of QuestClassicActivity.seconds seen by onUpdate. Each rise of that counter past
	 * this value is one tick of the special-sound timer.
	 */
	int lastSeconds = 0;
	/**
	 * Ticks since a special sound flag went up: the first tick moves it from 0 to 1 and the second
	 * clears the flags and resets it. checkInRowCol zeroes it whenever it raises killerSound or
	 * blastingSound, so the count restarts.
	 */
	int killerSoundTime = 0;
	/**
	 * Raises the time threshold for the next time-jewel roll. It steps 0, 5, 10, 15, 20, 25, 26,
	 * 27 and then stays at 27, so with specialJewels clear the rolls fire at 30, 25, 20, 15, 10,
	 * 5, 4 and then 3 seconds left. restartJewelsGrid sets it back to 0.
	 */
	int timebonusSeconds = 0;
	/**
	 * Stays 0 until generateGrid first needs a special with both killer and blasting unlocked. It
	 * then holds 1 for killer or 2 for blasting for every later special of that kind, across later
	 * generateGrid calls too, until restartJewelsGrid sets it back to 0.
	 */
	public int blastingOrKiller = 0; 
	public boolean killerUnlocked = false;
	public boolean blastingUnlocked = false;
	int bonusX1TypeOnScreen = 0;
	int bonusX2TypeOnScreen = 0;
	/**
	 * Size bonus of the latest burst: 15, 20, 25, 30 or 50 for 3, 4, 5, 6 or more boxes. Matching
	 * bonus jewels add a multiple of it. It is zeroed when the last falling box lands and when a
	 * swap is sent back.
	 */
	public int bonus = 0;
	/**
	 * Running total. Each burst adds five per box plus the size bonus, and the update handler
	 * rolls a special jewel each time the total has grown by 300 or more past BlastingTempScore.
	 */
	public int score = 0;
	//dynamic score for each selection or move
	public int selectedScore = 0;
	/**
	 * Index into unlockedJewelsArray picked by the 300-point roll. It keeps its last value between
	 * rolls.
	 */
	private int randomBonusSprite = 0;
	/**
	 * True while a time-jewel roll is pending or its jewel waits on the board. It blocks further
	 * time rolls; a burst that pays any time jewel clears it, letting the next roll fire once the
	 * threshold is met.
	 */
	public boolean specialJewels = false;
	public boolean swapDown = false;
	/**
	 * Set by reSwap's two path listeners as each box finishes sliding back. The update handler
	 * ends the send-back only when both are true.
	 */
	boolean sprite1Reached;
	boolean sprite2Reached = false;

	/**
	 * Layout cursors. cx is the x of the next cell as generateGrid and generateNewSprites step
	 * across columns; ry is the row offset, or the landing top, being worked on.
	 */
	float cx = 0;
	float ry = 0;

	Sprite gameOver = null;
	Box sprite1 = null;
	Box sprite2 = null;
	/**
	 * Box under the finger at ACTION_DOWN. A drag's direction is measured against this box's
	 * edges.
	 */
	Box pressedBox;
	/**
	 * Neighbour chosen by a drag, or else the box under the finger at ACTION_UP.
	 */
	Box targetBox;
	AnimatedSprite selectionSprite = null;
	TiledTextureRegion selectionRegion;
	Bonus goodWorkSprite;
	public boolean clicked = false;
	public boolean selected = false;
	public boolean selectedBurst = false;
	/**
	 * Checked by the touch guard and the refill step. In this class it is only ever set to false.
	 */
	public boolean IsMovingDown = false;
	/**
	 * Marks that burstLayer held burst animations. The first frame that finds the layer empty with
	 * this set runs downMovement and arms generateSprites.
	 */
	public boolean emptyCheck = false;
	/**
	 * True from swap until the pair is committed, or until the send-back finishes. The touch guard
	 * refuses input meanwhile.
	 */
	public boolean swapCheck = false;
	/**
	 * Set by singleSpriteCheck when a cascade burst starts, and cleared in the update handler
	 * right after each collapse. The refill step waits while it is true.
	 */
	public boolean bursted = false;
	
	/**
	 * Drag direction flags. ACTION_DOWN clears them and the first ACTION_MOVE past an edge sets
	 * one. While any is set, no further direction is taken and ACTION_UP keeps the dragged-to
	 * target.
	 */
	public boolean swapUp;
	public boolean swapRight;
	public boolean swapLeft;
	/**
	 * reSwapFlag is static and blocks touch input while a failed swap is being undone.
	 *
	 * Static, so it is shared by every instance; nothing shown clears it.
	 */
	public static boolean reSwapFlag = false;
	public static int  completedSwapCount = 0;

	/**
	 * Set once a drag has started a swap, so the ACTION_UP that ends the same gesture does not
	 * call checkNeighbouring a second time.
	 */
	private boolean calledFromMove = false;
	public boolean SaveScore = false;
	public boolean updateCall = false;
	boolean moveDown = false;

	/**
	 * Result of checkInRowCol: true when neither swapped box burst and no blast is pending. It
	 * tells the update handler to send the pair back with reSwap.
	 */
	public boolean isReSwap = false;
	/**
	 * Tells checkNeighbouring that s2 came from a finger gesture, so it swaps with s1's neighbour
	 * in s2's direction instead of requiring exact adjacency. checkNeighbouring clears it after
	 * use.
	 */
	private boolean fingerSwap = false;
	/**
	 * Request raised by the 300-point roll. generateNewSprites tests it first in every type
	 * branch, so the first refilled cell becomes a killer jewel, and then clears it.
	 */
	boolean killerSprite =false;
	
	/**
	 * Blasting request from the 300-point roll. generateNewSprites tests it right after the killer
	 * request, so the first refilled cell without a killer request becomes a blasting jewel.
	 */
	boolean blastingSprite =false;
	
	/**
	 * Time-jewel requests from the time roll. The first refilled box whose type branch reaches the
	 * flag's test becomes that time jewel, and the flag is cleared.
	 */
	boolean tenSecondsFlag = false;
	boolean twentySecondsFlag = false;
	boolean sixtySecondsFlag = false;
	String[] burstNames = { "01", "02", "03", "04", "05" };
	boolean goodWork = false;

	int tempScore = 0;
	int killerTempScore = 0;
	int BlastingTempScore = 0;
	int goldenTempScore = 0;
	int twentySecScore = 0;
	int tenSecScore = 0;
	int sixtyTempScore = 0;
	/**
	 * Read only by the type-2 refill branch, which turns that box into a gold coin and clears the
	 * flag.
	 */
	boolean goldenJewelAvailable = false;
	/**
	 * Armed after each collapse. The next frame with no burst animation, no cascade burst and no
	 * fall in progress calls generateNewSprites and disarms it.
	 */
	boolean generateSprites = false;
	int countTemp = 0;
	boolean timeUpdated = false;
	/**
	 * Number of null or checked cells found by generateNewSprites. The touch guard refuses input
	 * while it is non-zero, and the update handler zeroes it when the last falling box lands.
	 */
	public int count = 0;

	boolean newSpritesGenerating = false;

	Entity bonuslayer;

	TextureManager manager;
	Context context;
	Levels level;
	ArrayList<Sprite> listOfDetectedJewels;
	/**
	 * Pending bonus-x request from the 300-point roll; one of the jewelsNx flags says which
	 * multiplier. A refilled box whose branch tests that multiplier consumes both flags, and
	 * bursting a matching bonus jewel also clears this one.
	 */
	boolean bonusSprite = false;
	boolean jewels2xSprite = false;
	boolean jewels3xSprite = false;
	boolean jewels4xSprite = false;
	boolean jewels5xSprite = false;
	/**
	 * True from addBlastingSprites until a type -4 blast animation is recycled. While it is set, a
	 * swap with no burst through either box is not sent back.
	 */
	boolean blastSprite = false;

	/**
	 * Boxes currently falling. moveDown adds them; the update handler steps each one by its speed
	 * and removes it when it lands.
	 */
	ArrayList<Box> jewelsMoveDownArray = new ArrayList<Box>();

	/**
	 * Always starts with jewels2x, then any unlocked jewels3x, jewels4x and jewels5x in that
	 * order, then blasting and killer. bonusXCount only moves within the bonus-x part, while the
	 * 300-point roll picks from the whole list.
	 */
	ArrayList<String> unlockedJewelsArray;
	/**
	 * Unlocked time jewels. The time roll picks one of them at random.
	 */
	ArrayList<String> unlockedTimejewelsArray;

	Entity burstLayer;
	ArrayList<Textures> listOfTextures;
	QuestClassicGrid c2;
	int bonusSecond;
	Timer timer;

	/**
	 * Every box burst by checkInRowCol's two passes, with the second pass adding no repeats.
	 * downMovement clears it.
	 */
	public Queue downQue;
	/**
	 * Boxes placed by the latest refill. It is cleared at the start of each refill.
	 */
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
	killerBlastInRowPool killerBlastInRowPool;
	killerBlastInColPool killerBlastInColPool;
	killerBlastInColPool killerAnimatedSpritePool;
	GoldPool goldPool;
	BonusXSpecialPool bonusX2SpecialPool;
	BonusXSpecialPool bonusX3SpecialPool;
	BonusXSpecialPool bonusX4SpecialPool;
	BonusXSpecialPool bonusX5SpecialPool;

	Random rand;
	ArrayList<Box> listOfFoundObjects;
	ArrayList<Box> listOfFoundObjects2;
	ArrayList<Box> listOfFoundObjects3;

	/**
	 * The pending pair: one box after a first tap, two once a swap starts. The update handler runs
	 * the match check when it holds two, and clears it once the pair is committed or sent back.
	 */
	ArrayList<Box> sprites;
	/**
	 * Indexed as [row][col]. It needs gCols columns and as many rows as the layout fills.
	 *
	 * Indexed [row][col], with gRows × gCols cells.
	 */
	Box[][] array;
	IUpdateHandler gridUpdateHandler;

	/**
	 * Order matters here. Cell size and the unlocked-jewel lists must be set before generateGrid
	 * fills array, and every pool must exist before generateGrid draws boxes from them. X and Y
	 * are the grid origin in scene pixels; cols and rows only split the fixed grid area into
	 * cells.
	 */
	public QuestClassicGrid(Engine engine, Scene s,TextureManager m, int X, int Y,int cols, int rows,ArrayList<Textures> listofTextures,Context c) 
	{
		// Every asset name below is resolved under gfx/, so this must run before the first
		// createFromAsset call.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		timer =  new Timer();
	
		burstLayer  =  new Entity();
		bonuslayer = new Entity();

		// Both layers are static, so building a second grid replaces the layers every earlier grid
		// refers to.
		selectionLayer = new Entity();
		goodWorkLayer = new Entity();
		manager = m;
		mEngine = engine;
		context = c;
        scene=s;
        listOfDetectedJewels= new ArrayList <Sprite>();
       
        level = new Levels();
        unlockedJewelsArray = new ArrayList<String>(); 
        unlockedTimejewelsArray = new ArrayList<String>();
		
		x=X;y=Y;
		cx = (float)x;
		listOfTextures=listofTextures;
		c2=this;
		bonusSecond = BlitzActivity.checkSecond;
		// The grid's pixel size comes from the camera alone: 97.3% of its width and 57.75% of its
		// height.
		gridwidth=(float) (0.973 * QuestClassicActivity.CAMERA_WIDTH);
		gridHeight=(float) (0.5775 * QuestClassicActivity.CAMERA_HEIGHT);
		// Cell width divides the grid width by cols, and cell height divides the grid height by
		// rows. For example, with a 480-pixel camera width and cols = 8, Width = 467.04 / 8 =
		// 58.38.
		Width=gridwidth/cols;
		Height=gridHeight/rows;
		gCols=cols;
		gRows=rows;
		// bonusXCount ends as the index of the last unlocked bonus-x name. jewels2x alone gives 0;
		// jewels2x with 3x and 5x unlocked gives 2.
		bonusXCount = -1;
		unlockedJewelsArray.add("jewels2x");
		bonusXCount++;
		if(BlitzActivity.jewels3x)
		{
			unlockedJewelsArray.add("jewels3x");
			bonusXCount++;
		}
		if(BlitzActivity.jewels4x)
		{
			unlockedJewelsArray.add("jewels4x");
			bonusXCount++;
		}
		if(BlitzActivity.jewels5x)
		{
			unlockedJewelsArray.add("jewels5x");
			bonusXCount++;
		}
		// timeBonusCount is static and this constructor only adds to it without zeroing it first,
		// so the value holds this grid's unlocked time jewels plus whatever count was left before.
		if(BlitzActivity.tenSeconds)
		{
			unlockedTimejewelsArray.add("tenSeconds");
			timeBonusCount++;
		}
		if(BlitzActivity.twentySeconds)
		{
			unlockedTimejewelsArray.add("twentySeconds");
			timeBonusCount++;
		}
		if(BlitzActivity.sixtySeconds)
		{
			unlockedTimejewelsArray.add("sixtySeconds");
			timeBonusCount++;
		}
		// Blasting and killer names go after the bonus-x names and do not move bonusXCount, so the
		// bonus-x cycle in generateGrid never reaches them.
		if(BlitzActivity.blasting){
			unlockedJewelsArray.add("blasting");
			blastingUnlocked = true;
		}
		if(BlitzActivity.killer){
			unlockedJewelsArray.add("killer");
			killerUnlocked = true;
		}
		// totalBonusXCount is where the cycle restarts after index 0. Example: with 3x and 4x
		// unlocked it is 2, so special boxes cycle jewels4x, jewels3x, jewels2x, then jewels4x
		// again.
		totalBonusXCount = bonusXCount;
		// burstQue and tempQue are static, so these assignments replace the queues any other grid
		// was using.
		burstQue = new Queue();
		downQue = new Queue();
		tempQue = new Queue();
		newSprites = new Queue();
	
		//Texture for Ten sec bonus
	tenFirstAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	tenSecondAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	tenThirdAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	tenFourthAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	tenFifthAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	//Texture for 20 sec Bonus	
	twentyAtlas = new BitmapTextureAtlas(512, 64,TextureOptions.BILINEAR);
	//Texture for 60 sec Bonus
	sixtyAtlas = new BitmapTextureAtlas(512, 64,TextureOptions.BILINEAR);
	//Texture for golden and basic jewels
	goldenJewel = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	firstAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	secondAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	thirdAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	fourthAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	fifthAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	//Texture for Jewels 2x, 3x, 4x, 5x
	blastX2Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX22Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX23Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX24Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX25Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	
	blastX3Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX32Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX33Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX34Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX35Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	
	blastX4Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX42Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX43Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX44Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX45Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	
	blastX5Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX52Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX53Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX54Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastX55Atlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	
	//Texture for Bursting Jewel on Touch
	firstBurst = new BitmapTextureAtlas(512, 128,TextureOptions.BILINEAR);
	secondBurst = new BitmapTextureAtlas(512, 128,TextureOptions.BILINEAR);
	thirdBurst = new BitmapTextureAtlas(512, 128,TextureOptions.BILINEAR);
	fourthBurst = new BitmapTextureAtlas(512, 128,TextureOptions.BILINEAR);
	fifthBurst = new BitmapTextureAtlas(512, 128,TextureOptions.BILINEAR);
	
	// Texture for Selection
	selection = new BitmapTextureAtlas(512,256,TextureOptions.BILINEAR);
	
	//Texture for killer bonus
	killerBlastInRowAtlas =  new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR);
	killerBlastInColAtlas =  new BitmapTextureAtlas(512,512,TextureOptions.BILINEAR);
	killerAnimatedSpriteAtlas =  new BitmapTextureAtlas(256,64,TextureOptions.BILINEAR);
	//Texture for blasting bonus
	blastingFirstAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastingSecondAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastingThirdAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastingFourthAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	blastingFifthAtlas = new BitmapTextureAtlas(128,128,TextureOptions.BILINEAR);
	
	BlastSpecialAtlas = new BitmapTextureAtlas(256,256,TextureOptions.BILINEAR);
	goodWorkAtlas = new BitmapTextureAtlas(256,128,TextureOptions.BILINEAR);
	
	bonusX2SpecialAtlas = new BitmapTextureAtlas(1024,128,TextureOptions.BILINEAR);
	bonusX3SpecialAtlas = new BitmapTextureAtlas(1024,128,TextureOptions.BILINEAR);
	bonusX4SpecialAtlas = new BitmapTextureAtlas(1024,128,TextureOptions.BILINEAR);
	bonusX5SpecialAtlas = new BitmapTextureAtlas(1024,128,TextureOptions.BILINEAR);
	
	manager.loadTexture(goldenJewel);
	manager.loadTexture(firstAtlas);
	manager.loadTexture(secondAtlas);
	manager.loadTexture(thirdAtlas);
	manager.loadTexture(fourthAtlas);
	manager.loadTexture(fifthAtlas);
	
	manager.loadTexture(blastX2Atlas);
	manager.loadTexture(blastX22Atlas);
	manager.loadTexture(blastX23Atlas);
	manager.loadTexture(blastX24Atlas);
	manager.loadTexture(blastX25Atlas);
	
	manager.loadTexture(blastX3Atlas);
	manager.loadTexture(blastX32Atlas);
	manager.loadTexture(blastX33Atlas);
	manager.loadTexture(blastX34Atlas);
	manager.loadTexture(blastX35Atlas);
	
	manager.loadTexture(blastX4Atlas);
	manager.loadTexture(blastX42Atlas);
	manager.loadTexture(blastX43Atlas);
	manager.loadTexture(blastX44Atlas);
	manager.loadTexture(blastX45Atlas);
	
	manager.loadTexture(blastX5Atlas);
	manager.loadTexture(blastX52Atlas);
	manager.loadTexture(blastX53Atlas);
	manager.loadTexture(blastX54Atlas);
	manager.loadTexture(blastX55Atlas);
	
	
	manager.loadTexture(firstBurst);
	manager.loadTexture(secondBurst);
	manager.loadTexture(thirdBurst);
	manager.loadTexture(fourthBurst);
	manager.loadTexture(fifthBurst);
	
	manager.loadTexture(selection);
	
	manager.loadTexture(killerBlastInRowAtlas);
	manager.loadTexture(killerBlastInColAtlas);
	manager.loadTexture(killerAnimatedSpriteAtlas);
	manager.loadTexture(blastingFirstAtlas);
	manager.loadTexture(blastingSecondAtlas);
	manager.loadTexture(blastingThirdAtlas);
	manager.loadTexture(blastingFourthAtlas);
	manager.loadTexture(blastingFifthAtlas);
	
	manager.loadTexture(BlastSpecialAtlas);
	//for 10 secs
	manager.loadTexture(tenFirstAtlas);
	manager.loadTexture(tenSecondAtlas);
	manager.loadTexture(tenThirdAtlas);
	manager.loadTexture(tenFourthAtlas);
	manager.loadTexture(tenFifthAtlas);
	
	manager.loadTexture(twentyAtlas);
	manager.loadTexture(sixtyAtlas);
	manager.loadTexture(goodWorkAtlas);
	
	manager.loadTexture(bonusX2SpecialAtlas);
	manager.loadTexture(bonusX3SpecialAtlas);
	manager.loadTexture(bonusX4SpecialAtlas);
	manager.loadTexture(bonusX5SpecialAtlas);
	
	goldenTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(goldenJewel, context, "21.png", 0, 0);
	firstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(firstAtlas, context, "01.png", 0, 0);
	secondTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(secondAtlas, context, "02.png", 0, 0);
	thirdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(thirdAtlas, context, "03.png", 0, 0);
	fourthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fourthAtlas, context, "04.png", 0, 0);
	fifthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(fifthAtlas, context, "05.png", 0, 0);
	
	blastX2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX2Atlas, context, "06.png", 0, 0);
	blastX22TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX22Atlas, context, "36.png", 0, 0);
	blastX23TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX23Atlas, context, "37.png", 0, 0);
	blastX24TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX24Atlas, context, "38.png", 0, 0);
	blastX25TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX25Atlas, context, "39.png", 0, 0);
	
	blastX3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX3Atlas, context, "40.png", 0, 0);
	blastX32TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX32Atlas, context, "07.png", 0, 0);
	blastX33TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX33Atlas, context, "41.png", 0, 0);
	blastX34TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX34Atlas, context, "42.png", 0, 0);
	blastX35TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX35Atlas, context, "43.png", 0, 0);
		
	blastX4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX4Atlas, context, "44.png", 0, 0);
	blastX42TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX42Atlas, context, "45.png", 0, 0);
	blastX43TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX43Atlas, context, "08.png", 0, 0);
	blastX44TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX44Atlas, context, "46.png", 0, 0);
	blastX45TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX45Atlas, context, "47.png", 0, 0);
	
	blastX5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX5Atlas, context, "48.png", 0, 0);
	blastX52TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX52Atlas, context, "49.png", 0, 0);
	blastX53TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX53Atlas, context, "50.png", 0, 0);
	blastX54TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX54Atlas, context, "09.png", 0, 0);
	blastX55TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastX55Atlas, context, "51.png", 0, 0);
	
	goodWorkTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(goodWorkAtlas, context, "goodWork.png", 0, 0);
	
	// selectionss.png is cut into a 6 × 2 tile grid, giving the twelve frames the selection
	// highlight loops through.
	selectionRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(selection, context, "selectionss.png", 0, 0, 6, 2);
	
	// Each bonus-x and burst sheet is cut into three frames in a single row.
	bonusX2SpecialTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bonusX2SpecialAtlas, context, "x2tiled.png", 0, 0, 3, 1);
	bonusX3SpecialTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bonusX3SpecialAtlas, context, "x3tiled.png", 0, 0, 3, 1);
	bonusX4SpecialTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bonusX4SpecialAtlas, context, "x4tiled.png", 0, 0, 3, 1);
	bonusX5SpecialTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bonusX5SpecialAtlas, context, "x5tiled.png", 0, 0, 3, 1);
	
	firstBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(firstBurst, context, "01animation.png", 0, 0, 3, 1);
	secondBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(secondBurst, context, "02animation.png", 0, 0, 3, 1);
	thirdBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(thirdBurst, context, "03animation.png", 0, 0, 3, 1);
	fourthBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fourthBurst, context, "04animation.png", 0, 0, 3, 1);
	fifthBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fifthBurst, context, "05animation.png", 0, 0, 3, 1);
	blastBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(BlastSpecialAtlas, context, "BlastSpecial.png", 0, 0, 3, 1);

	
	//get texture for 10 sec
	tenFirstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tenFirstAtlas, context, "21.png", 0, 0);
	tenSecondTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tenSecondAtlas, context, "22.png", 0, 0);
	tenThirdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tenThirdAtlas, context, "23.png", 0, 0);
	tenFourthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tenFourthAtlas, context, "24.png", 0, 0);
	tenFifthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tenFifthAtlas, context, "25.png", 0, 0);
	
	//get texture for 20 sec
	twentyFirstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(twentyAtlas, context, "26.png", 0, 0);
	// The five twenty-second images share one 512 × 64 atlas, placed 60 pixels apart at x = 0, 60,
	// 120, 180 and 240; the sixty-second images below use the same offsets in their own atlas.
	twentySecondTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(twentyAtlas, context, "27.png", 60, 0);
	twentyThirdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(twentyAtlas, context, "28.png", 120, 0);
	twentyFourthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(twentyAtlas, context, "29.png", 180, 0);
	twentyFifthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(twentyAtlas, context, "30.png", 240, 0);
	
	//get texture for 60 sec
	sixtyFirstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sixtyAtlas, context, "31.png", 0, 0);
	sixtySecondTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sixtyAtlas, context, "32.png", 60, 0);
	sixtyThirdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sixtyAtlas, context, "33.png", 120, 0);
	sixtyFourthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sixtyAtlas, context, "34.png", 180, 0);
	sixtyFifthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sixtyAtlas, context, "35.png", 240, 0);
	
		// Each pool is built on one texture region, so the pool a box comes from fixes its
		// picture. Code that recycles a box chooses the pool from the box's type so it goes back
		// to one with the same picture.
		firstPool = new FirstPool(firstTextureRegion);
		secondPool = new SecondPool(secondTextureRegion);
		thirdPool = new ThirdPool(thirdTextureRegion);
		fourthPool = new FourthPool(fourthTextureRegion);
		fifthPool = new FifthPool(fifthTextureRegion);
		
		tenFirstPool = new TenFirstPool(tenFirstTextureRegion);
		tenSecondPool = new TenSecondPool(tenSecondTextureRegion);
		tenThirdPool = new TenThirdPool(tenThirdTextureRegion);
		tenFourthPool = new TenFourthPool(tenFourthTextureRegion);
		tenFifthPool = new TenFifthPool(tenFifthTextureRegion);
		
		twentyFirstPool = new TwentyFirstPool(twentyFirstTextureRegion);
		twentySecondPool = new TwentySecondPool(twentySecondTextureRegion);
		twentyThirdPool = new TwentyThirdPool(twentyThirdTextureRegion);
		twentyFourthPool = new TwentyFourthPool(twentyFourthTextureRegion);
		twentyFifthPool = new TwentyFifthPool(twentyFifthTextureRegion);
		
		sixtyFirstPool = new SixtyFirstPool(sixtyFirstTextureRegion);
		sixtySecondPool = new SixtySecondPool(sixtySecondTextureRegion);
		sixtyThirdPool = new SixtyThirdPool(sixtyThirdTextureRegion);
		sixtyFourthPool = new SixtyFourthPool(sixtyFourthTextureRegion);
		sixtyFifthPool = new SixtyFifthPool(sixtyFifthTextureRegion);
		
		
		
		// Bonus-x pools: blastXN holds jewel type 0's N-times box, and blastXNk holds type k −
		// 1's, for k from 2 to 5.
		blastX2Pool = new BlastX2Pool(blastX2TextureRegion);
		blastX22Pool = new BlastX22Pool(blastX22TextureRegion);
		blastX23Pool = new BlastX23Pool(blastX23TextureRegion);
		blastX24Pool = new BlastX24Pool(blastX24TextureRegion);
		blastX25Pool = new BlastX25Pool(blastX25TextureRegion);
		
		blastX3Pool = new BlastX3Pool(blastX3TextureRegion);
		blastX32Pool = new BlastX32Pool(blastX32TextureRegion);
		blastX33Pool = new BlastX33Pool(blastX33TextureRegion);
		blastX34Pool = new BlastX34Pool(blastX34TextureRegion);
		blastX35Pool = new BlastX35Pool(blastX35TextureRegion);
		
		blastX4Pool = new BlastX4Pool(blastX4TextureRegion);
		blastX42Pool = new BlastX42Pool(blastX42TextureRegion);
		blastX43Pool = new BlastX43Pool(blastX43TextureRegion);
		blastX44Pool = new BlastX44Pool(blastX44TextureRegion);
		blastX45Pool = new BlastX45Pool(blastX45TextureRegion);
		
		blastX5Pool = new BlastX5Pool(blastX5TextureRegion);
		blastX52Pool = new BlastX52Pool(blastX52TextureRegion);
		blastX53Pool = new BlastX53Pool(blastX53TextureRegion);
		blastX54Pool = new BlastX54Pool(blastX54TextureRegion);
		blastX55Pool = new BlastX55Pool(blastX55TextureRegion);
		
		
		// Burst animation pools for plain jewels of types 0 to 4, chosen by the jewel type when a
		// plain box bursts.
		firstBurstPool = new FirstBurstPool(firstBurstTextureRegion);
		secondBurstPool = new SecondBurstPool(secondBurstTextureRegion);
		thirdBurstPool = new ThirdBurstPool(thirdBurstTextureRegion);
		fourthBurstPool = new FourthBurstPool(fourthBurstTextureRegion); 
		fifthBurstPool = new FifthBurstPool(fifthBurstTextureRegion); 
		
		goodWorkPool = new Bonus2Pool(goodWorkTextureRegion);
		
		goldPool = new GoldPool(goldenTextureRegion);
		bonusX2SpecialPool = new BonusXSpecialPool(bonusX2SpecialTextureRegion);
		bonusX3SpecialPool = new BonusXSpecialPool(bonusX3SpecialTextureRegion);
		bonusX4SpecialPool = new BonusXSpecialPool(bonusX4SpecialTextureRegion);
		bonusX5SpecialPool = new BonusXSpecialPool(bonusX5SpecialTextureRegion);
		// The column strip, row strip and killer overlay each come from a three-frame sheet. The
		// overlay pool reuses the killerBlastInColPool class with its own sheet.
		killerBlastInColPool = new killerBlastInColPool(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(killerBlastInColAtlas, context, "killerBlastInCol.png", 0, 0, 3, 1));
		killerBlastInRowPool = new killerBlastInRowPool(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(killerBlastInRowAtlas, context, "killerBlastInRow.png", 0, 0, 3, 1));
		killerAnimatedSpritePool = new killerBlastInColPool(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(killerAnimatedSpriteAtlas, context, "killerAnimatedSprite.png", 0, 0, 3, 1));
		blastingFirstPool = new BlastingFirstPool(BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastingFirstAtlas, context, "blastingFirst.png", 0, 0));
		blastingSecondPool = new BlastingSecondPool(BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastingSecondAtlas, context, "blastingSecond.png", 0, 0));
		blastingThirdPool = new BlastingThirdPool(BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastingThirdAtlas, context, "blastingThird.png", 0, 0));
		blastingFourthPool = new BlastingFourthPool(BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastingFourthAtlas, context, "blastingFourth.png", 0, 0));
		blastingFifthPool = new BlastingFifthPool(BitmapTextureAtlasTextureRegionFactory.createFromAsset(blastingFifthAtlas, context, "blastingFifth.png", 0, 0));
		BlastSpecialPool = new BlastSpecialPool(blastBurstTextureRegion);
		
		rand = new Random();
		listOfFoundObjects = new ArrayList <>();
		listOfFoundObjects2 = new ArrayList <>();
		listOfFoundObjects3 = new ArrayList <>();
		sprites = new ArrayList<>();
		
		array = new Box[ gRows][ gCols];
		
		// generateGrid attaches boxes straight to the scene. burstLayer and bonuslayer are
		// attached after them, so burst animations draw above the boxes placed here.
		generateGrid();
		
		// One cell in size. It sits at the origin of selectionLayer, which the touch listener
		// moves onto the selected box.
		selectionSprite =  new AnimatedSprite(0,0,selectionRegion1);
		selectionSprite.setWidth(Width);
		selectionSprite.setHeight(Height);
		selectionLayer.attachChild(selectionSprite);
		
		
		scene.attachChild(burstLayer);
		scene.attachChild(bonuslayer);
		
		IsMovingDown = false;
		// These resets use ClassicGrid's static fall counters, which the touch guard and the fall
		// tracking read, not this class's fields of the same names.
		ClassicGrid.totalDownCount = 0;
		ClassicGrid.CompletedDownCount = 0;
		reSwapFlag = false;
		completedSwapCount = 0;
		
		// Every box is registered as a touch area, so object is the Box under the finger. The
		// casts need every touch area on this scene to be a Box.
		scene.setOnAreaTouchListener(new Scene.IOnAreaTouchListener() {
			public boolean onAreaTouched(final TouchEvent event,final Scene.ITouchArea object,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
			{
				// Input is taken only when every phase is idle: no fall, swap or send-back under
				// way, no pending ClassicGrid fall, no burst animation, and no refill count. A
				// touch outside that state is only logged.
				if (!IsMovingDown && !swapCheck && !reSwapFlag && ClassicGrid.totalDownCount <= 0 && burstLayer.getChildCount() <= 0 && !moveDown && count == 0)
				{
				if (QuestClassicActivity.DIALOG_CHK == false)
				{	
					// Touches are also dropped while a dialog is up, and once checkSecond is 1 or
					// less.
					if(BlitzActivity.checkSecond > 1)
					{
					switch (event.getAction()) 
					{
						case  MotionEvent.ACTION_DOWN:
						{
							// ACTION_DOWN only records the box and clears the gesture state; swaps
							// start on MOVE or UP.
							pressedBox = (Box) object;
							swapLeft = swapRight = swapUp = swapDown= calledFromMove =  goodWork= false;
							break;
						}
						
						case MotionEvent.ACTION_UP:
						{
						// If a drag already picked a neighbour as targetBox, the lift must not overwrite
						// it with the box under the finger.
						if (!swapDown && !swapUp && !swapRight && !swapLeft)
						{
							targetBox = (Box) object;
						}
						
							// A finger lifted over a different box than it pressed, with no drag
							// swap already made, sends both boxes to checkNeighbouring. It swaps
							// the pressed box with its neighbour in that box's direction, even
							// when the lifted-over box is farther away.
							if (pressedBox != targetBox) 
							{
								if (!calledFromMove) {
									if (selectionLayer.hasParent()) {
										selectionSprite.stopAnimation();
										scene.detachChild(selectionLayer);
									}
									sprites.clear();
									sprites.add(pressedBox);
									sprites.add(targetBox);
									fingerSwap = true;
									
									 checkNeighbouring(pressedBox,targetBox);
									
								}
							}
							else
							{
								// Tap counting. From 0, a first tap gives 1 and selects the box in
								// the else branch. The next tap gives 2, pairs it with the
								// selected box and leaves click at 3. A third tap gives 4, reaches
								// the else branch and restarts at 1.
								++click;
								if (click < 3 && click != 1) {
									// second tap on the same jewel ends the selection
									if (click == 2) {
										click++;
										// Pairing needs exactly one box already selected. With
										// none or two, this tap only ends the selection.
										if (sprites.size() == 1) {
											sprites.add(targetBox);
											 
											checkNeighbouring(sprites.get(0), sprites.get(1));
											}
										if (selectionLayer.hasParent()) {
											selectionSprite.stopAnimation();
											scene.detachChild(selectionLayer);
										}
										
									}

								} else {

									if (click >= 3) {
										click = 1;
									}

									sprites.clear();

									// A new selection empties both shared queues, so the match
									// check for the pair it starts begins from empty queues.
									tempQue.list.clear();
									burstQue.list.clear();
									
									sprites.add(targetBox);

									if (!selectionLayer.hasParent()) {
										selectionSprite.animate(90);
										scene.attachChild(selectionLayer);
									}

									// Puts the highlight on the selected box's top-left corner,
									// which is where the cell-sized sprite lines up with it.
									selectionLayer.setPosition(sprites.get(0).getX(), sprites.get(0).getY());
								}
							}
							break;
						}

						case (MotionEvent.ACTION_MOVE):
						
							// Only the first edge crossing of a gesture counts. Once a direction
							// flag is set, later MOVE events are ignored until the next
							// ACTION_DOWN.
							if (!swapRight && !swapLeft && !swapUp && !swapDown) {
								// Past the grid edge the neighbour index throws, and the empty
								// catch swallows it. The direction flag set just before stays
								// true, so no later MOVE in that gesture is tested.
								try {

									// Directions are tested in the order right, left, up, down, so
									// a diagonal drag takes the first one that matches. Each test
									// compares the finger against the edges of pressedBox's cell.
									if (event.getX() > (pressedBox.getX() + pressedBox.getWidthScaled())
											&& event.getY() < (pressedBox.getY() + pressedBox.getHeightScaled())) {

										// Example: box at x 100–150, y 200–250. A finger at (160,
										// 240) sets swapRight. A finger at (160, 260) fails right
										// (y too low), left and up, and fails down because x is
										// not below 150, so nothing is set.
										swapRight = true;

										targetBox = array[pressedBox.row][(pressedBox.col + 1)];
									} else if (event.getX() < pressedBox.getX() && event.getY() < (pressedBox.getY() + pressedBox.getHeightScaled())) {

										swapLeft = true;

										targetBox = array[pressedBox.row][(pressedBox.col -1)];
									} else if (event.getY() < pressedBox.getY() && event.getX() < (pressedBox.getX() + pressedBox.getWidthScaled())) {

										swapUp = true;

										targetBox = array[(pressedBox.row - 1)][pressedBox.col];
									} else if (event.getY() > (pressedBox.getY() + pressedBox.getHeightScaled())
											&& event.getX() < (pressedBox.getX() + pressedBox.getWidthScaled())) {
										swapDown = true;

										targetBox = array[(pressedBox.row + 1)][pressedBox.col];
									}
									
										
									// The swap needs both an edge crossing and a non-null
									// neighbour. calledFromMove then stops the ACTION_UP of the
									// same gesture from swapping again.
									if ( (swapDown || swapLeft || swapRight || swapUp) && targetBox != null) {
										if (selectionLayer.hasParent()) {
											selectionSprite.stopAnimation();
											scene.detachChild(selectionLayer);
										}
										sprites.clear();
										sprites.add(pressedBox);
										sprites.add(targetBox);
										fingerSwap = true;
										
										 checkNeighbouring(pressedBox,targetBox);
										
										calledFromMove = true;
										
									}
								} catch (Exception e) {

								}
							}
							break;

						default:
							break;
						}
				}
				}
				}
				else
				{
					Log.d("click", "  is moving down   "+IsMovingDown +"   swapCheck   "+swapCheck +"  ReSwapFlag  "+ reSwapFlag +"  Total down Count  "+ClassicGrid.totalDownCount+"  sprites.size   "+sprites.size()+"    MOVE DOWN  "+moveDown+"   count  "+count+"    burstLayer   "+burstLayer.getChildCount());
				}
				// Returning true consumes every touch, refused ones included.
				return true;
			}
				
		});	
		
		
		
		// Registered on the scene, so onUpdate runs every frame. It carries every timed phase in
		// this order: falls, sound timers, special-jewel rolls, the swap check, burst cleanup,
		// collapse and refill.
		scene.registerUpdateHandler(gridUpdateHandler = new IUpdateHandler() {

			public void reset() 
			{

			}

			public void onUpdate(float pSecondsElapsed) 
			{
				if(!flgPauseGrid)
				{
				if(jewelsMoveDownArray!=null && jewelsMoveDownArray.size()>0)
				{
					for (int i = 0; i < jewelsMoveDownArray.size(); i++) {
						// A box lands once its y reaches its target top. It is snapped there, and
						// its top and homeY are fixed to the landed y.
						if(jewelsMoveDownArray.get(i).getY()>=(jewelsMoveDownArray.get(i).getTop())){
							
							jewelsMoveDownArray.get(i).setY((int)jewelsMoveDownArray.get(i).getTop());
											
							jewelsMoveDownArray.get(i).top = jewelsMoveDownArray.get(i).getY();
							jewelsMoveDownArray.get(i).homeY = jewelsMoveDownArray.get(i).getY();
							// Each landing counts against ClassicGrid.totalDownCount, which
							// generateNewSprites set to the number of new boxes. On the last
							// landing the counters reset, gridBurstChecking looks for a cascade
							// match, and count is zeroed, which reopens touch input if nothing
							// else is busy.
							ClassicGrid.CompletedDownCount++;
							if (ClassicGrid.CompletedDownCount >= ClassicGrid.totalDownCount && ClassicGrid.totalDownCount > 0) {
								ClassicGrid.CompletedDownCount = 0;
								ClassicGrid.totalDownCount = 0;
								gridBurstChecking();
								MOVING_DOWN=false;
								selected  = true;
								bonus=0;
								count=0;
								listOfFoundObjects.clear();
								IsMovingDown=false;
								
							}
							if(GameStartxml.SOUND){
								QuestClassicActivity.moveDown.play();
							}
							// Removing at i shifts the next box into slot i, which the loop's i++
							// then passes over; that box is stepped on the following frame.
							jewelsMoveDownArray.remove(i);							
						}
						else if((jewelsMoveDownArray.get(i).getY()+jewelsMoveDownArray.get(i).getMoveDownSpeed())<jewelsMoveDownArray.get(i).getTop()){
							// A box still more than one step above its top moves down by its
							// speed. The else below sets a box onto its top when one more step
							// would pass it, and the landing branch counts it on the next frame.
							jewelsMoveDownArray.get(i).setPosition(jewelsMoveDownArray.get(i).getX(), jewelsMoveDownArray.get(i).getY()+jewelsMoveDownArray.get(i).getMoveDownSpeed());
						}
						else{
							jewelsMoveDownArray.get(i).setPosition(jewelsMoveDownArray.get(i).getX(), jewelsMoveDownArray.get(i).getTop());
						}
					}
				}
				}
				
				// reset the bonus jewel sound flag so the sound can play again
				milliseconds = System.currentTimeMillis();
				// Clears the bonus-x sound flag only on a frame whose wall-clock millisecond count
				// is an exact multiple of 200, so it fires only when a frame happens to land on
				// such a value.
				if(milliseconds%(200) == 0 && bonusXSpecialSound){
					bonusXSpecialSound = false;		
				}
				
				
				// The sound timer ticks once each time QuestClassicActivity.seconds rises above
				// lastSeconds. A drop in that counter only lowers lastSeconds and does not tick.
				if(!(QuestClassicActivity.seconds > lastSeconds))
				{
				
					if(lastSeconds > QuestClassicActivity.seconds)
					{
						lastSeconds = QuestClassicActivity.seconds;
					}
				}
				else 
					{
					lastSeconds = QuestClassicActivity.seconds;
										
					// With any special sound flag up, the first tick moves killerSoundTime from 0
					// to 1 and the second clears all three flags, so the flags stay up for one to
					// two rises of the counter.
					if(blastingSound || killerSound || bonusXSpecialSound)
					{
					 if(killerSoundTime<1)
					  {
						 killerSoundTime = killerSoundTime+1;
						 if(killerSoundTime<0)
							{
							 killerSoundTime=0;
							}
					  }
					else if( killerSoundTime>=1)
					{
					 blastingSound = false;killerSound = false;bonusXSpecialSound = false;
					 killerSoundTime = 0;
					}
				}
				}
				
				
				// Special-jewel rolls happen only in blitz play. The time roll is tested first;
				// the 300-point roll is reached only on frames where the time roll's condition
				// fails.
				if(GameStartxml.BLITZ_ACTIVITY)
				{
					if(BlitzActivity.checkSecond + timebonusSeconds <= 30 && !specialJewels)
					{
						
						Log.d("Testing", "checkSecond"+BlitzActivity.checkSecond+" time bonus seconds "+timebonusSeconds);
						// Example: the first roll at checkSecond 30 with timebonusSeconds 0 raises
						// it to 5. The next roll then waits for checkSecond 25 and for the
						// previous time jewel to be burst, which clears specialJewels.
						if(timebonusSeconds >=25)
						{
							if(timebonusSeconds <27)
							timebonusSeconds++;
						}
						else
						{
							timebonusSeconds = timebonusSeconds+5;
						}
						
						// With no time jewel unlocked, specialJewels is still set, which stops
						// further time rolls until restartJewelsGrid clears it.
						if(timeBonusCount > 0)
						{
							
							// Each unlocked time jewel is equally likely. The choice only raises a
							// flag; the jewel itself appears on the next refill.
							int randomNumber  = rand.nextInt(unlockedTimejewelsArray.size());
							
							if(unlockedTimejewelsArray.get(randomNumber).equals("tenSeconds"))
							{
								Log.d("spec2","10sec");
								tenSecondsFlag = true;	
								specialJewels = true;
							}
							else if (unlockedTimejewelsArray.get(randomNumber).equals("twentySeconds"))
							{
								Log.d("spec2","20Sec");
								twentySecondsFlag = true;
								specialJewels = true;
							}
							else if (unlockedTimejewelsArray.get(randomNumber).equals("sixtySeconds"))
							{
								Log.d("spec2","60Sec");
								sixtySecondsFlag =  true;
								specialJewels = true;
							}
						}
						else
						{
							specialJewels = true;
						}
					}
				
					else if(score > 299 && (score-BlastingTempScore)>299)
					{
						// Example: score 320 with BlastingTempScore 0 fires and records 320. The
						// next roll needs a score of at least 620, since the gap must exceed 299.
						BlastingTempScore = score;
					
					// jewels2x is always in the list, so nextInt always gets a positive bound.
					if(unlockedJewelsArray.size() > 0)
						randomBonusSprite  = rand.nextInt(unlockedJewelsArray.size());
					
					Log.d("Testing", "Random jewel selected in onUpdate Method "+BlastingTempScore +"    "+ score+"  rand  "+randomBonusSprite);
					// The first three tests are separate ifs, and the jewels5x test starts the
					// else-if chain for blasting and killer. A name matches only one of them, so
					// one roll raises one request.
					if(unlockedJewelsArray.get(randomBonusSprite).equals("jewels2x"))
					{
						bonusSprite = true;
						jewels2xSprite = true;
						Log.d("spec2","bonusSprite    "+BlastingTempScore +"    "+ score);
					}
					if(unlockedJewelsArray.get(randomBonusSprite).equals("jewels3x"))
					{
						bonusSprite = true;
						jewels3xSprite = true;
						Log.d("spec2","bonusSprite    "+BlastingTempScore +"    "+ score);
					}
					
					if(unlockedJewelsArray.get(randomBonusSprite).equals("jewels4x"))
					{
						bonusSprite = true;
						jewels4xSprite = true;
						Log.d("spec2","bonusSprite    "+BlastingTempScore +"    "+ score);
					}
					
					if(unlockedJewelsArray.get(randomBonusSprite).equals("jewels5x"))
					{
						bonusSprite = true;
						jewels5xSprite = true;
						Log.d("spec2","bonusSprite    "+BlastingTempScore +"    "+ score);
					}	
				
			
					else if(unlockedJewelsArray.get(randomBonusSprite).equals("blasting"))
					{
						// Each branch yields to the special already on the board. A blasting roll
						// becomes a killer request while a live killer is present, and a killer
						// roll becomes a blasting request while a live blasting jewel is present.
						if(!killerPresent())
							blastingSprite = true;
						else
							killerSprite = true;
						Log.d("spec2","Blasting  "+BlastingTempScore +"    "+ score);
					}
					
					else if(unlockedJewelsArray.get(randomBonusSprite).equals("killer"))
					{
						if(!blastingPresent())
							killerSprite = true;
						else
							blastingSprite = true;
						Log.d("spec2","Killer");
					}
					}
				}
				
				// swappedX makes sure each swapped pair is checked for matches exactly once.
				if (sprites.size() == 2) {

					// The check runs on a frame when both swappedX flags are clear, which can be
					// while the boxes are still sliding. swap has already exchanged the array
					// cells and set trow and tcol, which is what the match scan reads.
					if (!sprites.get(0).swappedX && !sprites.get(1).swappedX) {
						sprites.get(0).swappedX = sprites.get(1).swappedX = true;
						 
						
							checkInRowCol();
						// No burst: reSwap puts the array and trow/tcol back, the attempt's score
						// is dropped, and sprites stays full until both boxes finish sliding back.
						if (isReSwap) {
							isReSwap = false;
							reSwap(sprites.get(0), sprites.get(1));
							selected = false;
							selectedScore = 0;
							bonus = 0;
						} else {
							
						
							// A burst was found, so each box's target cell becomes its row and
							// col, matching where swap already placed it in array.
							sprites.get(0).row = sprites.get(0).trow;
							sprites.get(1).row = sprites.get(1).trow;

							sprites.get(0).col = sprites.get(0).tcol;
							sprites.get(1).col = sprites.get(1).tcol;
							
							sprites.get(0).homeX = sprites.get(0).getX();
							sprites.get(0).homeY = sprites.get(0).getY();

							sprites.get(1).homeX = sprites.get(1).getX();
							sprites.get(1).homeY = sprites.get(1).getY();
							
							// swapCheck is cleared here only for a committed swap. A pair being
							// sent back keeps it until both boxes have returned.
							swapCheck = false;
							sprites.clear();
						}

					} 
					
					// The send-back ends only when both reSwap paths have reported finishing; then
					// touches are allowed again.
					if (reSwapFlag && sprite1Reached && sprite2Reached) 
					{
						sprite1Reached = false;
						sprite2Reached = false;
						swapCheck = false;
						reSwapFlag = false;
						sprites.clear();

					}
				}
				
				// While any burst animation remains, the method returns at the end of this branch,
				// so collapse and refill wait until the layer is empty. Finished children go back
				// to the pool named by their type: 0 to 4 plain bursts, -2 and -3 killer strips,
				// -4 blast, 22 to 55 bonus-x bursts.
				if (burstLayer.getChildCount() > 0) {
					for (int i = 0; i < burstLayer.getChildCount(); i++) {

						try {
							// A child is recycled and detached only after its animation has
							// stopped. A type code outside the listed ones is detached without
							// being recycled.
							if (!((JewelBurst) (burstLayer.getChild(i))).isAnimationRunning()) {
								if (((JewelBurst) (burstLayer.getChild(i))).getType() == 0)
									firstBurstPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								else if (((JewelBurst) (burstLayer.getChild(i))).getType() == 1)
									secondBurstPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								else if (((JewelBurst) (burstLayer.getChild(i))).getType() == 2)
									thirdBurstPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								else if (((JewelBurst) (burstLayer.getChild(i))).getType() == 3)
									fourthBurstPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								else if (((JewelBurst) (burstLayer.getChild(i))).getType() == 4)
									fifthBurstPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								else if(((JewelBurst) (burstLayer.getChild(i))).getType() == -2)
									killerBlastInColPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								else if(((JewelBurst) (burstLayer.getChild(i))).getType()== -3)
									killerBlastInRowPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								else if(((JewelBurst) (burstLayer.getChild(i))).getType()== -4)
								{
									// Recycling a -4 blast also clears blastSprite, which lets a
									// later swap with no burst be sent back again.
									BlastSpecialPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
									blastSprite = false;
								}
								else if(((JewelBurst) (burstLayer.getChild(i))).getType()== 22)
								{
									bonusX2SpecialPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								}
								else if(((JewelBurst) (burstLayer.getChild(i))).getType()== 33)
								{
									bonusX3SpecialPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								}
								else if(((JewelBurst) (burstLayer.getChild(i))).getType()== 44)
								{
									bonusX4SpecialPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								}
								else if(((JewelBurst) (burstLayer.getChild(i))).getType()== 55)
								{
									bonusX5SpecialPool.recyclePoolItem(((JewelBurst) burstLayer.getChild(i)));
								}
								// Detaching at i shifts the next child into slot i, so that child
								// is checked on a later frame.
								burstLayer.detachChild(burstLayer.getChild(i));
								} 							
						}
						catch (Exception e) {

						} 
					// Set on every pass through a non-empty layer, arming the collapse for the
					// first frame the layer is empty.
					emptyCheck = true;
					} 
					return;
					
				} else if (burstLayer.getChildCount() <= 0 && emptyCheck) {
						if (QuestClassicActivity.hintSprite.hasParent())
							scene.detachChild(QuestClassicActivity.hintSprite);
						// Collapse and refill run on different frames. If downMovement starts a
						// cascade burst, the branch above runs first on later frames and collapses
						// again; the refill branch waits for a frame with no burst and no fall.
						downMovement();
						emptyCheck = false;
						bursted  = false;
						generateSprites  = true;
				}
				else if(!bursted  && !IsMovingDown && generateSprites)
				{
					Log.e("boxpool", "Generating Grid" );
					generateSprites  = false;
					// Runs once per collapse; the flag is cleared first so a later frame does not
					// refill again.
					generateNewSprites();
				} 
			}
		}

		
		
		);
	}

    /**
     * Starts a swap. The array cells exchange at once, and each box's trow/tcol become the other's
     * cell, while row/col keep the old cell until the update handler commits them after a match.
     * Both boxes slide for 0.6 seconds from their own position to the partner's, and each path's
     * end clears swappedX on the matching entry of sprites.
     */
    public void swap(final Box sprite1, final Box sprite2) {
        swapCheck = true;

        Path p1 = new Path(2), p2 = new Path(2);

        float tx1 = sprite1.getX(), ty1 = sprite1.getY(), tx2 = sprite2
                .getX(), ty2 = sprite2.getY();

        final Box tempSprite = sprite1;

        // Both writes use the old row/col, so the exchange is complete before either box moves.
        // reSwap relies on row/col still naming the old cells to restore them.
        array[sprite1.row][sprite1.col] = sprite2;
        array[sprite2.row][sprite2.col] = tempSprite;

        sprite1.trow = sprite2.row;
        sprite1.tcol = sprite2.col;

        sprite2.trow = sprite1.row;
        sprite2.tcol = sprite1.col;

        sprite1.swapTargetX = sprite2.getX();
        sprite1.swapTargetY = sprite2.getY();

        sprite2.swapTargetX = sprite1.getX();
        sprite2.swapTargetY = sprite1.getY();

        p1.to(tx1, ty1).to(tx2, ty2);
        sprite1.registerEntityModifier(new PathModifier(0.6f, p1, new IPathModifierListener() {

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathStarted(PathModifier arg0, IEntity arg1) {
            }

            @Override
            public void onPathFinished(PathModifier arg0, IEntity arg1) {
                // Clears the flag on whatever box is first in sprites when this path ends.
                sprites.get(0).swappedX = false;
            }
        }));

        p2.to(tx2, ty2).to(tx1, ty1);
        sprite2.registerEntityModifier(new PathModifier(0.6f, p2, new IPathModifierListener() {

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathStarted(PathModifier arg0, IEntity arg1) {
            }

            @Override
            public void onPathFinished(PathModifier arg0, IEntity arg1) {

                sprites.get(1).swappedX = false;
            }
        }));

    }

    /**
     * Sends a failed swap back. Because row/col still name each box's starting cell, writing each
     * box into array[row][col] restores the grid in one step. reSwapFlag blocks touches until the
     * update handler sees both Reached flags, which the 0.6-second path listeners set.
     */
    void reSwap(final Box sprite1, final Box sprite2) {
        reSwapFlag = true;

        sprite1Reached = false;
        sprite2Reached = false;
        Path p1 = new Path(2), p2 = new Path(2);

        float tx1 = sprite1.getX(), tx2 = sprite2.getX(), ty1 = sprite1.getY(), ty2 = sprite2
                .getY();

        // Restores the cells from the uncommitted row/col; trow/tcol are then reset to match.
        array[sprite1.row][sprite1.col] = sprite1;
        array[sprite2.row][sprite2.col] = sprite2;

        // Targets go back to the jewels' own cells and to homeX/homeY, since no swap is pending.
        sprite1.trow = sprite1.row;
        sprite1.tcol = sprite1.col;

        sprite2.trow = sprite2.row;
        sprite2.tcol = sprite2.col;

        sprite1.swapTargetX = sprite1.homeX;
        sprite1.swapTargetY = sprite1.homeY;

        sprite2.swapTargetX = sprite2.homeX;
        sprite2.swapTargetY = sprite2.homeY;

        // Each box slides from where it stands now to where its partner stands now, so the pair
        // trades places again.
        p1.to(tx1, ty1).to(tx2, ty2);
        sprite1.registerEntityModifier(new PathModifier(0.6f, p1, new IPathModifierListener() {

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathStarted(PathModifier arg0, IEntity arg1) {
            }

            @Override
            public void onPathFinished(PathModifier arg0, IEntity arg1) {
                // Reports this half of the send-back; the update handler waits for both halves.
                sprite1Reached = true;
            }
        }));

        p2.to(tx2, ty2).to(tx1, ty1);
        sprite2.registerEntityModifier(new PathModifier(0.6f, p2, new IPathModifierListener() {

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
            }

            @Override
            public void onPathStarted(PathModifier arg0, IEntity arg1) {
            }

            @Override
            public void onPathFinished(PathModifier arg0, IEntity arg1) {
                sprite2Reached = true;
            }
        }));

    }



    /**
     * Lays out a fresh board from one of three Levels layouts picked at random: vegArray gives
     * jewel types and countArray run lengths, filled in row-major order from the origin. In blitz
     * play each cell has a 1-in-10 chance, up to five per call, of becoming a special jewel;
     * otherwise it gets a plain box from its type's pool. Every box is sized to one cell,
     * attached, registered for touch and as an update handler, and stored in array[row][col].
     */
    public void generateGrid() {
        // This local count shadows the field count read by the touch guard, so laying out a grid
        // never changes that field.
        int count = 0;
        // This local r likewise shadows the field r; here it only picks the layout.
        int r = rand.nextInt(3);
        // Caps special boxes at five per call, counting killer and blasting boxes as well as
        // bonus-x ones.
        int countFlgForSpecialJewels = 0;
        if (r == 0) {
            vegArray = level.level31Veg;
            countArray = level.level31count;

        } else if (r == 1) {
            vegArray = level.level32Veg;
            countArray = level.level32count;
        } else if (r == 2) {
            vegArray = level.level33Veg;
            countArray = level.level33count;

        }

        cx = x;
        ry = 0;
        int col = 0, row = 0;
        // While killer or blasting is unlocked, each special flips randomNum, so specials
        // alternate starting with a killer or blasting box (1), then a bonus-x box (0), and so on.
        // With neither unlocked it stays 0 and every special is bonus-x.
        int randomNum = 0;
        // Example with gCols 8: runs (type 2, 5) then (type 0, 6) put type 2 in columns 0 to 4 of
        // row 0 and type 0 in columns 5 to 7. The row then ends, the break drops the run's other
        // three cells, and the next run starts row 1.
        for (int i = 0; i < vegArray.length; i++) {

            for (int j = 0; j < countArray[i]; j++) {

                Box sp = null;
                if (vegArray[i] == 0) {
                    if (countFlgForSpecialJewels < 5 && GameStartxml.BLITZ_ACTIVITY) {
                        int number = rand.nextInt(10);
                        // One chance in ten per cell, and only while fewer than five specials have
                        // been placed.
                        if (number == 0) {

                            // randomNum keeps its value across cells and types, so the alternation
                            // runs through the whole layout, not per type.
                            if (killerUnlocked || blastingUnlocked) {

                                if (randomNum == 0) {
                                    randomNum = 1;

                                } else {
                                    randomNum = 0;

                                }


                            } else {
                                randomNum = 0;

                            }


                            if (randomNum == 0) {

                                // The name at bonusXCount picks the multiplier. For type 0 the box
                                // comes from blastX3, blastX4, blastX5 or blastX2, with bonus-x
                                // types 33, 44, 55 or 22.
                                if (unlockedJewelsArray.get(bonusXCount).equals("jewels3x")) {
                                    sp = blastX3Pool.obtainPoolItem();
                                    sp.setBonusXType(33);
                                }

                                else if (unlockedJewelsArray.get(bonusXCount).equals("jewels4x")) {
                                    sp = blastX4Pool.obtainPoolItem();
                                    sp.setBonusXType(44);
                                }else if (unlockedJewelsArray.get(bonusXCount).equals("jewels5x")) {
                                    sp = blastX5Pool.obtainPoolItem();
                                    sp.setBonusXType(55);
                                }else {
                                    sp = blastX2Pool.obtainPoolItem();
                                    sp.setBonusXType(22);
                                }

                                countFlgForSpecialJewels++;




                                // Example: with only jewels2x unlocked, bonusXCount and
                                // totalBonusXCount are both 0, so every bonus-x box placed here is
                                // a 2x one.
                                bonusXCount = bonusXCount - 1;
                                if (bonusXCount < 0) {
                                    bonusXCount = totalBonusXCount;
                                }

                                // Records the jewel's own type as its bonus type. Burst scoring
                                // pays bonus × (type + 2) when the bonus type equals the box's
                                // type.
                                sp.setBonusType(vegArray[i]);
                            } else {
                                // Killer boxes come from their type's plain pool, with a killer
                                // type set and an animated overlay from killerAnimatedSpritePool.
                                // Blasting boxes come from their type's blasting pool.
                                if (killerUnlocked && !blastingUnlocked) {
                                    sp = firstPool.obtainPoolItem();
                                    countFlgForSpecialJewels++;
                                    sp.setKillerType(vegArray[i]);

                                    sp.killerAnimatedSprite1 = killerAnimatedSpritePool.obtainPoolItem();

                                } else if (!killerUnlocked && blastingUnlocked) {
                                    sp = blastingFirstPool.obtainPoolItem();
                                    countFlgForSpecialJewels++;

                                    sp.setBlastingType(vegArray[i]);
                                } else {

                                    // blastingOrKiller is rolled only while it lies outside 1 to
                                    // 2, so the first special of this kind decides killer (1) or
                                    // blasting (2) for all the rest.
                                    if (!(blastingOrKiller > 0 && blastingOrKiller <= 2)) {
                                        blastingOrKiller = rand.nextInt(2);
                                        blastingOrKiller++;

                                    }

                                    if (blastingOrKiller == 1) {
                                        sp = firstPool.obtainPoolItem();
                                        countFlgForSpecialJewels++;

                                        sp.setKillerType(vegArray[i]);
                                        sp.killerAnimatedSprite1 = killerAnimatedSpritePool.obtainPoolItem();

                                    } else if (blastingOrKiller == 2) {
                                        sp = blastingFirstPool.obtainPoolItem();
                                        countFlgForSpecialJewels++;

                                        sp.setBlastingType(vegArray[i]);
                                    }
                                }


                            }
                        } else {

                            // Cells that lose the one-in-ten roll get a plain box of their type.
                            sp = firstPool.obtainPoolItem();
                        }

                    } else {
                        // Outside blitz play, or once five specials exist, every cell is plain.
                        sp = firstPool.obtainPoolItem();
                    }


                } else if (vegArray[i] == 1) {

                    // Same choice for type 1. Bonus-x boxes come from blastX32, blastX42, blastX52
                    // or blastX22, and killer or blasting boxes from secondPool or
                    // blastingSecondPool.
                    if (countFlgForSpecialJewels < 5 && GameStartxml.BLITZ_ACTIVITY) {
                        int number = rand.nextInt(10);
                        if (number == 0) {

                            if (killerUnlocked || blastingUnlocked) {

                                if (randomNum == 0) {
                                    randomNum = 1;

                                } else {
                                    randomNum = 0;

                                }


                            } else {
                                randomNum = 0;

                            }

                            if (randomNum == 0) {
                                if (unlockedJewelsArray.get(bonusXCount).equals("jewels3x")) {
                                    sp = blastX32Pool.obtainPoolItem();
                                    sp.setBonusXType(33);
                                }

                                else if (unlockedJewelsArray.get(bonusXCount).equals("jewels4x")) {
                                    sp = blastX42Pool.obtainPoolItem();
                                    sp.setBonusXType(44);
                                }else if (unlockedJewelsArray.get(bonusXCount).equals("jewels5x")) {
                                    sp = blastX52Pool.obtainPoolItem();
                                    sp.setBonusXType(55);
                                }else {
                                    sp = blastX22Pool.obtainPoolItem();
                                    sp.setBonusXType(22);
                                }


                                countFlgForSpecialJewels++;

                                bonusXCount = bonusXCount - 1;

                                if (bonusXCount < 0) {
                                    bonusXCount = totalBonusXCount;
                                }

                                sp.setBonusType(vegArray[i]);
                            } else {
                                if (killerUnlocked && !blastingUnlocked) {
                                    sp = secondPool.obtainPoolItem();
                                    countFlgForSpecialJewels++;
                                    sp.setKillerType(vegArray[i]);
                                    sp.killerAnimatedSprite1 = killerAnimatedSpritePool.obtainPoolItem();


                                } else if (!killerUnlocked && blastingUnlocked) {

                                    sp = blastingSecondPool.obtainPoolItem();
                                    countFlgForSpecialJewels++;
                                    sp.setBlastingType(vegArray[i]);
                                } else {

                                    if (!(blastingOrKiller > 0 && blastingOrKiller <= 2)) {
                                        blastingOrKiller = rand.nextInt(2);
                                        blastingOrKiller++;

                                    }

                                    if (blastingOrKiller == 1) {
                                        sp = secondPool.obtainPoolItem();
                                        countFlgForSpecialJewels++;
                                        sp.setKillerType(vegArray[i]);
                                        sp.killerAnimatedSprite1 = killerAnimatedSpritePool.obtainPoolItem();


                                    } else if (blastingOrKiller == 2) {

                                        sp = blastingSecondPool.obtainPoolItem();
                                        countFlgForSpecialJewels++;
                                        sp.setBlastingType(vegArray[i]);

                                    }
                                }


                            }

                        } else {
                            sp = secondPool.obtainPoolItem();
                        }

                    } else {
                        sp = secondPool.obtainPoolItem();
                    }

                } else if (vegArray[i] == 2) {

                    // Same choice for type 2, using blastX33, blastX43, blastX53 or blastX23 for
                    // bonus-x boxes and thirdPool or blastingThirdPool for killer or blasting.
                    if (countFlgForSpecialJewels < 5 && GameStartxml.BLITZ_ACTIVITY) {
                        int number = rand.nextInt(10);
                        if (number == 0) {
                            if (killerUnlocked || blastingUnlocked) {


                                if (randomNum == 0) {
                                    randomNum = 1;
                                } else {
                                    randomNum = 0;
                                }
                            } else {
                                randomNum = 0;

                            }

                            if (randomNum == 0) {
                                if (unlockedJewelsArray.get(bonusXCount).equals("jewels3x")) {
                                    sp = blastX33Pool.obtainPoolItem();
                                    sp.setBonusXType(33);
                                }

                                else if (unlockedJewelsArray.get(bonusXCount).equals("jewels4x")) {
                                    sp = blastX43Pool.obtainPoolItem();
                                    sp.setBonusXType(44);
                                }else if (unlockedJewelsArray.get(bonusXCount).equals("jewels5x")) {
                                    sp = blastX53Pool.obtainPoolItem();
                                    sp.setBonusXType(55);
                                }else {
                                    sp = blastX23Pool.obtainPoolItem();
                                    sp.setBonusXType(22);
                                }


                                countFlgForSpecialJewels++;


                                bonusXCount = bonusXCount - 1;

                                if (bonusXCount < 0) {
                                    bonusXCount = totalBonusXCount;
                                }

                                sp.setBonusType(vegArray[i]);
                            } else {

                                if (killerUnlocked && !blastingUnlocked) {
                                    sp = thirdPool.obtainPoolItem();

                                    countFlgForSpecialJewels++;
                                    sp.setKillerType(vegArray[i]);
                                    sp.killerAnimatedSprite1 = killerAnimatedSpritePool.obtainPoolItem();


                                } else if (!killerUnlocked && blastingUnlocked) {
                                    sp = blastingThirdPool.obtainPoolItem();

                                    countFlgForSpecialJewels++;
                                    sp.setBlastingType(vegArray[i]);
                                } else {

                                    if (!(blastingOrKiller > 0 && blastingOrKiller <= 2)) {
                                        blastingOrKiller = rand.nextInt(2);
                                        blastingOrKiller++;

                                    }

                                    if (blastingOrKiller == 1) {
                                        sp = thirdPool.obtainPoolItem();

                                        countFlgForSpecialJewels++;
                                        sp.setKillerType(vegArray[i]);
                                        sp.killerAnimatedSprite1 = killerAnimatedSpritePool.obtainPoolItem();


                                    } else if (blastingOrKiller == 2) {
                                        sp = blastingThirdPool.obtainPoolItem();

                                        countFlgForSpecialJewels++;
                                        sp.setBlastingType(vegArray[i]);
                                    }
                                }


                            }
                        } else {

                            sp = thirdPool.obtainPoolItem();
                        }

                    } else {
                        sp = thirdPool.obtainPoolItem();
                    }

                } else if (vegArray[i] == 3) {

                    // Same choice for type 3, using blastX34, blastX44, blastX54 or blastX24 and
                    // fourthPool or blastingFourthPool.
                    if (countFlgForSpecialJewels < 5 && GameStartxml.BLITZ_ACTIVITY) {
                        int number = rand.nextInt(10);
                        if (number == 0) {
                            if (killerUnlocked || blastingUnlocked) {

                                if (randomNum == 0) {
                                    randomNum = 1;

                                } else {
                                    randomNum = 0;

                                }


                            } else {
                                randomNum = 0;

                            }


                            if (randomNum == 0) {
                                if (unlockedJewelsArray.get(bonusXCount).equals("jewels3x")) {
                                    sp = blastX34Pool.obtainPoolItem();
                                    sp.setBonusXType(33);
                                }

                                else if (unlockedJewelsArray.get(bonusXCount).equals("jewels4x")) {
                                    sp = blastX44Pool.obtainPoolItem();
                                    sp.setBonusXType(44);
                                }else if (unlockedJewelsArray.get(bonusXCount).equals("jewels5x")) {
                                    sp = blastX54Pool.obtainPoolItem();
                                    sp.setBonusXType(55);
                                }else {
                                    sp = blastX24Pool.obtainPoolItem();
                                    sp.setBonusXType(22);
                                }

                                countFlgForSpecialJewels++;


                                bonusXCount = bonusXCount - 1;

                                if (bonusXCount < 0) {
                                    bonusXCount = totalBonusXCount;
                                }

                                sp.setBonusType(vegArray[i]);
                            } else {
                                if (killerUnlocked && !blastingUnlocked) {
                                    sp = fourthPool.obtainPoolItem();
                                    countFlgForSpecialJewels++;

                                    sp.setKillerType(vegArray[i]);
                                    sp.killerAnimatedSprite1 = killerAnimatedSpritePool.obtainPoolItem();


                                } else if (!killerUnlocked && blastingUnlocked) {
                                    sp = blastingFourthPool.obtainPoolItem();
                                    countFlgForSpecialJewels++;
                                    sp.setBlastingType(vegArray[i]);
                                } else {

                                    if (!(blastingOrKiller > 0 && blastingOrKiller <= 2)) {
                                        blastingOrKiller = rand.nextInt(2);
                                        blastingOrKiller++;

                                    }

                                    if (blastingOrKiller == 1) {
                                        sp = fourthPool.obtainPoolItem();
                                        countFlgForSpecialJewels++;

                                        sp.setKillerType(vegArray[i]);
                                        sp.killerAnimatedSprite1 = killerAnimatedSpritePool.obtainPoolItem();


                                    } else if (blastingOrKiller == 2) {
                                        sp = blastingFourthPool.obtainPoolItem();
                                        countFlgForSpecialJewels++;

                                        sp.setBlastingType(vegArray[i]);
                                    }
                                }


                            }
                        } else {
                            sp = fourthPool.obtainPoolItem();
                        }

                    } else {
                        sp = fourthPool.obtainPoolItem();
                    }

                } else if (vegArray[i] == 4) {

                    // Same choice for type 4, using blastX35, blastX45, blastX55 or blastX25 and
                    // fifthPool or blastingFifthPool.
                    if (countFlgForSpecialJewels < 5 && GameStartxml.BLITZ_ACTIVITY) {
                        int number = rand.nextInt(10);
                        if (number == 0) {
                            if (killerUnlocked || blastingUnlocked) {


                                if (randomNum == 0) {
                                    randomNum = 1;
                                } else {
                                    randomNum = 0;
                                }
                            } else {
                                randomNum = 0;
                            }


                            if (randomNum == 0) {
                                if (unlockedJewelsArray.get(bonusXCount).equals("jewels3x")) {
                                    sp = blastX35Pool.obtainPoolItem();
                                    sp.setBonusXType(33);
                                }

                                else if (unlockedJewelsArray.get(bonusXCount).equals("jewels4x")) {
                                    sp = blastX45Pool.obtainPoolItem();
                                    sp.setBonusXType(44);
                                }else if (unlockedJewelsArray.get(bonusXCount).equals("jewels5x")) {
                                    sp = blastX55Pool.obtainPoolItem();
                                    sp.setBonusXType(55);
                                }else {
                                    sp = blastX25Pool.obtainPoolItem();
                                    sp.setBonusXType(22);
                                }


                                countFlgForSpecialJewels++;


                                bonusXCount = bonusXCount - 1;

                                if (bonusXCount < 0) {
                                    bonusXCount = totalBonusXCount;
                                }

                                sp.setBonusType(vegArray[i]);
                            } else {

                                if (killerUnlocked && !blastingUnlocked) {
                                    sp = fifthPool.obtainPoolItem();
                                    countFlgForSpecialJewels++;
                                    sp.setKillerType(vegArray[i]);
                                    sp.killerAnimatedSprite1 = killerAnimatedSpritePool.obtainPoolItem();


                                } else if (!killerUnlocked && blastingUnlocked) {
                                    sp = blastingFifthPool.obtainPoolItem();
                                    countFlgForSpecialJewels++;
                                    sp.setBlastingType(vegArray[i]);

                                } else {

                                    if (!(blastingOrKiller > 0 && blastingOrKiller <= 2)) {
                                        blastingOrKiller = rand.nextInt(2);
                                        blastingOrKiller++;

                                    }


                                    if (blastingOrKiller == 1) {
                                        sp = fifthPool.obtainPoolItem();
                                        countFlgForSpecialJewels++;
                                        sp.setKillerType(vegArray[i]);
                                        sp.killerAnimatedSprite1 = killerAnimatedSpritePool.obtainPoolItem();


                                    } else if (blastingOrKiller == 2) {
                                        sp = blastingFifthPool.obtainPoolItem();
                                        countFlgForSpecialJewels++;
                                        sp.setBlastingType(vegArray[i]);
                                    }

                                }

                            }
                        } else {
                            sp = fifthPool.obtainPoolItem();
                        }

                    } else {
                        sp = fifthPool.obtainPoolItem();
                    }

                }





                // A pooled box may carry display state from earlier use, so it is reset before
                // being sized, placed and shown.
                sp.reset();
                sp.setVisible(true);
                sp.setWidth(Width);
                sp.setHeight(Height);
                // Example with Width 58.38, Height 48 and origin (5, 200): row 1, column 2 is
                // placed at (5 + 116.76, 248).
                sp.setPosition(cx, ry+ y);
                // Left/top and homeX/homeY hold the home position, and row/col and trow/tcol all start
                // at this grid cell.
                sp.setLeft(cx);
                sp.setTop((ry+ y));
                sp.homeX = cx;
                sp.homeY = ry+ y;
                sp.row = row;
                sp.col = col;
                sp.trow = row;
                sp.tcol = col;
                sp.type = vegArray[i];
                cx +=Width;

                array[row][col] = sp;
                scene.attachChild(array[row][col]);
                scene.registerTouchArea(array[row][col]);
                // Each box is also an update handler, so leaving the board means unregistering it
                // as well as its touch area; generateNewSprites and restartJewelsGrid do both.
                scene.registerUpdateHandler(sp);

                // A killer box's looping overlay is placed on the same cell and attached after the
                // box, so it draws on top.
                if (sp.killerAnimatedSprite1 != null) {
                    sp.killerAnimatedSprite1=setKillerAnimated(sp.killerAnimatedSprite1,sp.getX(),sp.getY());
                    scene.attachChild(sp.killerAnimatedSprite1);

                }


                if (sp.getBlastingType() >= 0) {
                    Log.i("r", " " + sp.row + "   col  " + sp.col + " TYPE " + sp.type + "    " + sp.getBlastingType() + "  COUNT  " + count);

                }

                count++;
                Log.d("r1", "   " + count);
                col++;
                // A full row ends the current run of this jewel type.
                if (col >= gCols) {
                    row++;
                    col = 0;
                    cx = x;
                    ry += Height;
                    break;
                }

            }
        }
        Log.e("Testing", "" + array[0].length + " " + array[array.length - 1].length);

    }

	/**
	 * Finds the bursts around the two swapped sprites, applies time and score rewards,
	 * starts the burst animations and plays the matching sound.
	 */
	public void checkInRowCol()
	{
		// Killer or blasting find of the current pass, with the cell it came from. The second pass
		// resets the two flags and reuses the cell variables.
		boolean containsBlastingJewel=false;
		boolean containsKillerJewel=false;
		int killerRow=-1;
		int killerCol=-1;
		int blastingRow = -1;
		int blastingCol = -1;
		// timeUpdated lets the second pass skip a twenty-second jewel once a twenty- or
		// sixty-second jewel has been counted in this call.
		timeUpdated=false;
		// Column first, then row. Example: three down and three across through the swapped box
		// queue 3 from the column and 2 more from the row, five boxes, scoring 25 + 25 = 50.
		checkForBurstInCol(sprites.get(0));
		if(burstQue.size()<3)
		{
			burstQue.list.clear();
		}	
		checkForBurstInRow(sprites.get(0));
		if(burstQue.size()>=3)
		{
			selected=true;
			// The bound is re-read on every pass, so gold coins queued inside the loop (each once)
			// are scanned too and pull in their own neighbouring coins.
			for(int i=0;i<burstQue.size();i++)
			{
				// A killer or blasting jewel anywhere in the run takes over: the run is discarded
				// and rebuilt after the loop from the killer's row and column or the blaster's 3 ×
				// 3 block. trow/tcol are read because the swapped boxes' row/col are not committed
				// yet.
				if(burstQue.list.get(i).getKillerType() >= 0)
				{
					killerSound=true;
					killerSoundTime=0;
					containsKillerJewel=true;
					killerRow=burstQue.list.get(i).trow;
					killerCol=burstQue.list.get(i).tcol;
					burstQue.list.clear();
					break;
				}
				else if(burstQue.list.get(i).getBlastingType() >=0 && !burstQue.list.get(i).check )
				{
					// A blasting jewel already flagged check is passed over, so it cannot start a
					// second blast.
					blastingSound=true;
					killerSoundTime=0;
					containsBlastingJewel=true;
					blastingRow=burstQue.list.get(i).trow;
					blastingCol=burstQue.list.get(i).tcol;
					burstQue.list.clear();
					break;
				}
				else if(burstQue.list.get(i).getTenSecType() >= 0)
				{
					// Time jewels add 10 or 20 seconds capped at 60, or set 60 outright, and clear
					// specialJewels so a new time roll can fire. Example: 55 left plus a
					// ten-second jewel gives 65, capped to 60.
					BlitzActivity.checkSecond=BlitzActivity.checkSecond+10;
					BlitzActivity.timeBonusShow=true;
					specialJewels=false;
					if(BlitzActivity.checkSecond > 60)
						BlitzActivity.checkSecond=60;
					
					timeJewelFoundInSpecialJewel=true;
				}
				else if(burstQue.list.get(i).getTwentySecType() >= 0)
				{
						BlitzActivity.checkSecond=BlitzActivity.checkSecond+20;
						BlitzActivity.timeBonusShow=true;
						specialJewels=false;
						if(BlitzActivity.checkSecond > 60)
							BlitzActivity.checkSecond=60;
						timeUpdated=true;
						timeJewelFoundInSpecialJewel=true;
				}
				else if(burstQue.list.get(i).getSixtySecType() >= 0)
				{
					BlitzActivity.checkSecond=60;
					BlitzActivity.timeBonusShow=true;
					specialJewels=false;
					timeUpdated=true;
					timeJewelFoundInSpecialJewel=true;
				}
				// gold coins next to a burst jewel burst with it
				{
					try 
					{
						if(array[burstQue.list.get(i).row+1][	burstQue.list.get(i).col].getGoldCoinType() == 1)
							burstQue.enqueue(array[burstQue.list.get(i).row+1][	burstQue.list.get(i).col]);
					} catch (Exception e) {}
					
					try 
					{
						if(array[burstQue.list.get(i).row-1][	burstQue.list.get(i).col].getGoldCoinType() == 1)
							burstQue.enqueue(array[burstQue.list.get(i).row-1][	burstQue.list.get(i).col]);
					} catch (Exception e) {}
						
					try 
					{
						if(array[burstQue.list.get(i).row][	burstQue.list.get(i).col+1].getGoldCoinType() == 1)
							burstQue.enqueue(array[burstQue.list.get(i).row][	burstQue.list.get(i).col+1]);
					} catch (Exception e) {}
						
					try 
					{
						if(array[burstQue.list.get(i).row][	burstQue.list.get(i).col-1].getGoldCoinType() == 1)
							burstQue.enqueue(array[burstQue.list.get(i).row][	burstQue.list.get(i).col-1]);
					} catch (Exception e) {}
					
				}
			}
			// A killer adds its whole row, then its whole column, skipping boxes already queued so
			// the crossing box is counted once. On an 8 × 8 board that is 15 boxes, worth 75 + 50
			// = 125 points.
			if(containsKillerJewel)
			{
				for(int i=0;i<gCols;i++)
				{
					if(!burstQue.list.contains(array[killerRow][i]))
					{
						burstQue.list.add(array[killerRow][i]);
						
						//time jewels
						if(!timeJewelFoundInSpecialJewel)
						{
							// Time jewels caught in the cross pay out only if none was paid in the
							// scan above.
							if(array[killerRow][i].getTenSecType() >= 0)
							{
								BlitzActivity.checkSecond=BlitzActivity.checkSecond+10;
								BlitzActivity.timeBonusShow=true;
								specialJewels=false;
								if(BlitzActivity.checkSecond > 60)
									BlitzActivity.checkSecond=60;
							}
							else if(array[killerRow][i].getTwentySecType() >= 0)
							{
								BlitzActivity.checkSecond=BlitzActivity.checkSecond+20;
								BlitzActivity.timeBonusShow=true;
								specialJewels=false;
								if(BlitzActivity.checkSecond > 60)
									BlitzActivity.checkSecond=60;
								timeUpdated=true;
							}
							else if(array[killerRow][i].getSixtySecType() >= 0)
							{
								BlitzActivity.checkSecond=60;
								BlitzActivity.timeBonusShow=true;
								specialJewels=false;
								timeUpdated=true;
							}	
						}
					}
				}
				for(int i=0;i<gRows;i++)
				{
					if(!burstQue.list.contains(array[i][killerCol]))
					{
						burstQue.list.add(array[i][killerCol]);
						//time jewels
						if(!timeJewelFoundInSpecialJewel)
						{
							if(array[i][killerCol].getTenSecType() >= 0)
							{
								BlitzActivity.checkSecond=BlitzActivity.checkSecond+10;
								BlitzActivity.timeBonusShow=true;
								specialJewels=false;
								if(BlitzActivity.checkSecond > 60)
									BlitzActivity.checkSecond=60;
							}
							else if(array[i][killerCol].getTwentySecType() >= 0)
							{
								BlitzActivity.checkSecond=BlitzActivity.checkSecond+20;
								BlitzActivity.timeBonusShow=true;
								specialJewels=false;
								if(BlitzActivity.checkSecond > 60)
									BlitzActivity.checkSecond=60;
								timeUpdated=true;
							}
							else if(array[i][killerCol].getSixtySecType() >= 0)
							{
								BlitzActivity.checkSecond=60;
								BlitzActivity.timeBonusShow=true;
								specialJewels=false;
								timeUpdated=true;
							}	
						}
					}
				}
			}
			else if(containsBlastingJewel)
			{
				// The blaster's 3 × 3 block replaces the cleared run; see addBlastingSprites.
				addBlastingSprites(blastingRow,blastingCol);
			}
			// The flag covers one pass only and is cleared before scoring, so the second pass
			// starts fresh.
			timeJewelFoundInSpecialJewel=false;
			// Score is five per queued box plus the size bonus. Example: four boxes give 20 + 20 =
			// 40.
			selectedScore=burstQue.size()*5;
			
			if(burstQue.size()==3)
			{
				bonus=15;
			}
			else if(burstQue.size()==4)
			{
				bonus=20;
			}
			else if(burstQue.size()==5)
			{
				bonus=25;
			}
			else if(burstQue.size()==6)
			{
				bonus=30;
			}
			else if(burstQue.size()>6)
			{
				bonus=50;
			}
			score += bonus + selectedScore;
			int type=-1;
			// The killer burst is two strips: one cell wide down the full grid height at the
			// killer's column, and one cell high across the full grid width at its row. Every
			// queued box is hidden and flagged.
			if(containsKillerJewel)
			{
				JewelBurst burstSprite1 = killerBlastInColPool.obtainPoolItem();
				JewelBurst burstSprite2 = killerBlastInRowPool.obtainPoolItem();
				
				burstSprite1.reset();
				burstSprite1.setWidth(Width);
				burstSprite1.setHeight(gridHeight);
				burstSprite1.setPosition(array[killerRow][killerCol].getX(),y);
				burstSprite1.setVisible(true);
				burstSprite1.setType(-2);
				burstSprite1.animate(120,0);
				burstLayer.attachChild(burstSprite1);
				
				burstSprite2.reset();
				burstSprite2.setWidth(gridwidth);
				burstSprite2.setHeight(Height);
				burstSprite2.setPosition(x,array[killerRow][killerCol].getY());
				burstSprite2.setVisible(true);
				burstSprite2.setType(-3);
				burstSprite2.animate(120,0);
				burstLayer.attachChild(burstSprite2);
				
				for(int i=0;i<burstQue.list.size();i++)
				{
					burstQue.list.get(i).setVisible(false);
					burstQue.list.get(i).check=true;
					// Killer boxes carry an overlay, which is stopped and hidden along with the
					// box.
					if(burstQue.list.get(i).getKillerType() >= 0)
					{
						burstQue.list.get(i).killerAnimatedSprite1.stopAnimation();
						burstQue.list.get(i).killerAnimatedSprite1.setVisible(false);
					}
					
				}
				if(GameStartxml.SOUND)
					BlitzActivity.Cloudburst.play();
			}
			else if(containsBlastingJewel)
			{
				// Each unflagged box in the block gets a one-cell blast of type -4 at its
				// position. Boxes already flagged are left as they are.
				JewelBurst burstSprite;
				burstSprite = BlastSpecialPool.obtainPoolItem();
				JewelBurst burstSprite1;
				
				for(int i=0;i<burstQue.size();i++)
				{
					if(!burstQue.list.get(i).check)
					{
						burstQue.list.get(i).setVisible(false);
						burstQue.list.get(i).check=true;
						burstQue.list.get(i).killerAnimatedSprite1=null;
						
						burstSprite1 = BlastSpecialPool.obtainPoolItem();
						
						burstSprite1.reset();
						burstSprite1.setWidth(Width);
						burstSprite1.setHeight(Height);
						burstSprite1.setPosition(burstQue.list.get(i).getX(),burstQue.list.get(i).getY());
						burstSprite1.setVisible(true);
						burstSprite1.setType(-4);
						burstSprite1.animate(80,0);
						burstLayer.attachChild(burstSprite1);
					}
				}
				
				if(GameStartxml.SOUND)
				{
					BlitzActivity.blastSound.play();
				}
			}
			else
			{
				// Ordinary bursts: each box is hidden, flagged and scored for bonus or gold
				// status. A burst twice the cell size is centred on it, taken from the bonus-x
				// pool for a bonus-x box and from its type's burst pool otherwise.
				for(int i=0;i<burstQue.list.size();i++)
				{
					try
					{
							burstQue.list.get(i).setVisible(false);
							burstQue.list.get(i).check=true;
							
							burstQue.list.get(i).killerAnimatedSprite1=null;
							
							JewelBurst burstSprite = null;
							
							if(burstQue.list.get(i).type==0)
							{
								// A matching bonus jewel of type 0 pays bonus × 2 on top and
								// clears the pending bonus request; types 1 to 4 pay × 3 to × 6.
								// Example: a three-box burst (bonus 15) holding a type-2 bonus
								// jewel adds 15 + 15 + 60 = 90.
								if( burstQue.list.get(i).getBonusType()==0 )
								{
									bonusSprite=false;
									score+=bonus*2;
								}
								// In this pass a gold coin adds 1000 whether or not the box is
								// also a bonus jewel.
								if(burstQue.list.get(i).getGoldCoinType() == 1)
								{
									score+=1000;
								}
								if( burstQue.list.get(i).getBonusXType() == 22 )
								{
									burstSprite = bonusX2SpecialPool.obtainPoolItem();
									type=22;
								}
								else if( burstQue.list.get(i).getBonusXType() == 33 )
								{
									burstSprite = bonusX3SpecialPool.obtainPoolItem();
									type=33;
								}
								else if( burstQue.list.get(i).getBonusXType() == 44 )
								{
									burstSprite = bonusX4SpecialPool.obtainPoolItem();
									type=44;
								}
								else if( burstQue.list.get(i).getBonusXType() == 55 )
								{
									burstSprite = bonusX5SpecialPool.obtainPoolItem();
									type=55;
								}
								else
								{
									burstSprite = firstBurstPool.obtainPoolItem();
									type=0;
								}
							}
							else if(burstQue.list.get(i).type==1)
							{
								if( burstQue.list.get(i).getBonusType()==1 )
								{
									bonusSprite=false;
									score+=bonus*3;
								}
								if(burstQue.list.get(i).getGoldCoinType() == 1)
								{
									score+=1000;
								}
								if( burstQue.list.get(i).getBonusXType() == 22 )
								{
									burstSprite = bonusX2SpecialPool.obtainPoolItem();
									type=22;
								}
								else if( burstQue.list.get(i).getBonusXType() == 33 )
								{
									burstSprite = bonusX3SpecialPool.obtainPoolItem();
									type=33;
								}
								else if( burstQue.list.get(i).getBonusXType() == 44 )
								{
									burstSprite = bonusX4SpecialPool.obtainPoolItem();
									type=44;
								}
								else if( burstQue.list.get(i).getBonusXType() == 55 )
								{
									burstSprite = bonusX5SpecialPool.obtainPoolItem();
									type=55;
								}
								else
								{
									burstSprite = secondBurstPool.obtainPoolItem();
									type=1;
								}
							}
							else if(burstQue.list.get(i).type==2)
							{
								if( burstQue.list.get(i).getBonusType()==2 )
								{
									bonusSprite=false;
									score+=bonus*4;
								}
								if(burstQue.list.get(i).getGoldCoinType() == 1)
								{
									score+=1000;
								}
								if( burstQue.list.get(i).getBonusXType() == 22 )
								{
									burstSprite = bonusX2SpecialPool.obtainPoolItem();
									type=22;
								}
								else if( burstQue.list.get(i).getBonusXType() == 33 )
								{
									burstSprite = bonusX3SpecialPool.obtainPoolItem();
									type=33;
								}
								else if( burstQue.list.get(i).getBonusXType() == 44 )
								{
									burstSprite = bonusX4SpecialPool.obtainPoolItem();
									type=44;
								}
								else if( burstQue.list.get(i).getBonusXType() == 55 )
								{
									burstSprite = bonusX5SpecialPool.obtainPoolItem();
									type=55;
								}
								else
								{
									burstSprite = thirdBurstPool.obtainPoolItem();
									type=2;
								}
							}
							else if(burstQue.list.get(i).type==3)
							{
								
								if( burstQue.list.get(i).getBonusType()==3 )
								{
									bonusSprite=false;
									score+=bonus*5;
								}
								if(burstQue.list.get(i).getGoldCoinType() == 1)
								{
									score+=1000;
								}
								if( burstQue.list.get(i).getBonusXType() == 22 )
								{
									burstSprite = bonusX2SpecialPool.obtainPoolItem();
									type=22;
								}
								else if( burstQue.list.get(i).getBonusXType() == 33 )
								{
									burstSprite = bonusX3SpecialPool.obtainPoolItem();
									type=33;
								}
								else if( burstQue.list.get(i).getBonusXType() == 44 )
								{
									burstSprite = bonusX4SpecialPool.obtainPoolItem();
									type=44;
								}
								else if( burstQue.list.get(i).getBonusXType() == 55 )
								{
									burstSprite = bonusX5SpecialPool.obtainPoolItem();
									type=55;
								}
								else
								{
									burstSprite = fourthBurstPool.obtainPoolItem();
									type=3;
								}
							}
							else if(burstQue.list.get(i).type==4)
							{
								if( burstQue.list.get(i).getBonusType()==4 )
								{
									bonusSprite=false;
									score+=bonus*6;
								}
								
								if(burstQue.list.get(i).getGoldCoinType() == 1)
								{
									score+=1000;
								}
								
								if( burstQue.list.get(i).getBonusXType() == 22 )
								{
									burstSprite = bonusX2SpecialPool.obtainPoolItem();
									type=22;
								}
								else if( burstQue.list.get(i).getBonusXType() == 33 )
								{
									burstSprite = bonusX3SpecialPool.obtainPoolItem();
									type=33;
								}
								else if( burstQue.list.get(i).getBonusXType() == 44 )
								{
									burstSprite = bonusX4SpecialPool.obtainPoolItem();
									type=44;
								}
								else if( burstQue.list.get(i).getBonusXType() == 55 )
								{
									burstSprite = bonusX5SpecialPool.obtainPoolItem();
									type=55;
								}
								else
								{
									burstSprite = fifthBurstPool.obtainPoolItem();
									type=4;
								}
							}
							// A type outside 0 to 4 leaves burstSprite null, so this call throws.
							// The catch then skips only the animation, because the box was already
							// hidden and flagged.
							burstSprite.reset();
							// Bonus-x bursts also raise bonusXSpecialSound, which picks the
							// bonus-x sound at the end of checkInRowCol. Every burst kind is drawn
							// at twice the cell size.
							if( type == 22 || type == 33 || type == 44 || type == 55)
							{
								burstSprite.setWidth(Width*2);
								burstSprite.setHeight(Height*2);
								bonusXSpecialSound=true;
							}
							else
							{
								{
									
									burstSprite.setWidth(Width*2);
									burstSprite.setHeight(Height*2);
								}
							}
							
							// Centres the burst on the cell. With a cell at x=100 and width 40,
							// and a burst 80 wide, x1 = 100 + 20 - 40 = 80; y1 likewise from the
							// cell height.
							float x1 = burstQue.list.get(i).getX()+(burstQue.list.get(i).getWidth()/2)-(burstSprite.getWidth()/2);
							float y1 = burstQue.list.get(i).getY()+(burstQue.list.get(i).getHeight()/2)-(burstSprite.getHeight()/2);
							burstSprite.setPosition(x1,y1);
							burstSprite.setVisible(true);
							burstSprite.setType(type);
							burstSprite.animate(120,0);
							// Attaching to burstLayer is what holds off collapse: the update
							// handler waits for the layer to empty.
							burstLayer.attachChild(burstSprite);
						}
					 catch (Exception e) {}
					}
			}
		}
		else
		{
			burstQue.list.clear();
		}
		// downQue keeps its own copy of the first pass's jewels, so clearing burstQue for the second
		// pass below does not empty it.
		downQue.list.addAll(burstQue.list);
		// The second pass reports only its own killer or blasting find. The first pass's special
		// has already been drawn and its sound started.
		containsKillerJewel=false;
		containsBlastingJewel=false;
		// The second box is scanned only if the first pass did not already burst it.
		if(!sprites.get(1).check)
		{
				// The queue still holds the first pass's boxes, already copied to downQue, so it
				// is emptied before the second scan.
				burstQue.list.clear();
				checkForBurstInCol(sprites.get(1));
				if(burstQue.size()<3)
				{
					burstQue.list.clear();
				}	
				checkForBurstInRow(sprites.get(1));
				if(burstQue.size()>=3)
				{
					selected=true;
					for(int i=0;i<burstQue.size();i++)
					{
						if(burstQue.list.get(i).getKillerType() >= 0)
						{
							killerSound=true;
							killerSoundTime=0;
							containsKillerJewel=true;
							killerRow=burstQue.list.get(i).trow;
							killerCol=burstQue.list.get(i).tcol;
							burstQue.list.clear();
							break;
						}
						else if(burstQue.list.get(i).getBlastingType() >=0 && !burstQue.list.get(i).check )
						{
							blastingSound=true;
							killerSoundTime=0;
							containsBlastingJewel=true;
							blastingRow=burstQue.list.get(i).trow;
							blastingCol=burstQue.list.get(i).tcol;
							burstQue.list.clear();
							break;
						}
						else if(burstQue.list.get(i).getTenSecType() >= 0)
						{
							BlitzActivity.checkSecond=BlitzActivity.checkSecond+10;
							BlitzActivity.timeBonusShow=true;
							specialJewels=false;
							if(BlitzActivity.checkSecond > 60)
								BlitzActivity.checkSecond=60;
							timeJewelFoundInSpecialJewel=true;
						}
						else if(burstQue.list.get(i).getTwentySecType() >=  0 && !timeUpdated)
						{
								// Unlike the first pass, a twenty-second jewel here pays only if
								// no twenty- or sixty-second jewel was counted earlier in this
								// call.
								BlitzActivity.checkSecond=BlitzActivity.checkSecond+20;
								BlitzActivity.timeBonusShow=true;
								specialJewels=false;
								if(BlitzActivity.checkSecond > 60)
								BlitzActivity.checkSecond=60;
								timeUpdated=true;
								timeJewelFoundInSpecialJewel=true;
						}
						else	if(burstQue.list.get(i).getSixtySecType() >= 0)
						{
							BlitzActivity.checkSecond=60;
							BlitzActivity.timeBonusShow=true;
							specialJewels=false;
							timeUpdated=true;
							timeJewelFoundInSpecialJewel=true;
						}
						// gold coins next to a burst jewel burst with it
						{
							try 
							{
								if(array[burstQue.list.get(i).row+1][	burstQue.list.get(i).col].getGoldCoinType() == 1)
									burstQue.enqueue(array[burstQue.list.get(i).row+1][	burstQue.list.get(i).col]);
							} catch (Exception e) {}
							
							try 
							{
								if(array[burstQue.list.get(i).row-1][	burstQue.list.get(i).col].getGoldCoinType() == 1)
									burstQue.enqueue(array[burstQue.list.get(i).row-1][	burstQue.list.get(i).col]);
							} catch (Exception e) {}
								
							try 
							{
								if(array[burstQue.list.get(i).row][	burstQue.list.get(i).col+1].getGoldCoinType() == 1)
									burstQue.enqueue(array[burstQue.list.get(i).row][	burstQue.list.get(i).col+1]);
							} catch (Exception e) {}
								
							try 
							{
								if(array[burstQue.list.get(i).row][	burstQue.list.get(i).col-1].getGoldCoinType() == 1)
									burstQue.enqueue(array[burstQue.list.get(i).row][	burstQue.list.get(i).col-1]);
							} catch (Exception e) {}
							
						}
					}
					// Same row-and-column sweep as the first pass, for a killer found by the
					// second pass.
					if(containsKillerJewel)
					{
						for(int i=0;i<gCols;i++)
						{
							if(!burstQue.list.contains(array[killerRow][i]))
							{
								burstQue.list.add(array[killerRow][i]);
								if(!timeJewelFoundInSpecialJewel)
								{
									if(array[killerRow][i].getTenSecType() >= 0)
									{
										BlitzActivity.checkSecond+=10;
										BlitzActivity.timeBonusShow=true;
										specialJewels=false;
										if(BlitzActivity.checkSecond > 60)
											BlitzActivity.checkSecond=60;
									}
									else if(array[killerRow][i].getTwentySecType() >= 0)
									{
										BlitzActivity.checkSecond=BlitzActivity.checkSecond+20;
										BlitzActivity.timeBonusShow=true;
										specialJewels=false;
										if(BlitzActivity.checkSecond > 60)
											BlitzActivity.checkSecond=60;
										timeUpdated=true;
									}
									else if(array[killerRow][i].getSixtySecType() >= 0)
									{
										BlitzActivity.checkSecond=60;
										BlitzActivity.timeBonusShow=true;
										specialJewels=false;
										timeUpdated=true;
									}	
								}
							}
						}
						for(int i=0;i<gRows;i++)
						{
							if(!burstQue.list.contains(array[i][killerCol]))
							{
								burstQue.list.add(array[i][killerCol]);
								if(!timeJewelFoundInSpecialJewel)
								{
									if(array[i][killerCol].getTenSecType() >= 0)
									{
										BlitzActivity.checkSecond+=10;
										BlitzActivity.timeBonusShow=true;
										specialJewels=false;
										if(BlitzActivity.checkSecond > 60)
											BlitzActivity.checkSecond=60;
									}
									else if(array[i][killerCol].getTwentySecType() >= 0)
									{
										BlitzActivity.checkSecond=BlitzActivity.checkSecond+20;
										BlitzActivity.timeBonusShow=true;
										specialJewels=false;
										if(BlitzActivity.checkSecond > 60)
											BlitzActivity.checkSecond=60;
										timeUpdated=true;
									}
									else if(array[i][killerCol].getSixtySecType() >= 0)
									{
										BlitzActivity.checkSecond=60;
										BlitzActivity.timeBonusShow=true;
										specialJewels=false;
										timeUpdated=true;
									}	
								}
							}
						}
					}
					else if(containsBlastingJewel)
					{
						// Same 3 × 3 block as the first pass, for a blasting jewel found by the
						// second pass.
						addBlastingSprites(blastingRow,blastingCol);
					}
					
					timeJewelFoundInSpecialJewel=false;
					// Scores the second pass alone, from the size of its own queue; the first
					// pass's points were already added.
					selectedScore=burstQue.size()*5;
				
					if(burstQue.size()==3)
					{
						bonus=15;
					}
					else if(burstQue.size()==4)
					{
						bonus=20;
					}
					else if(burstQue.size()==5)
					{
						bonus=25;
					}
					else if(burstQue.size()==6)
					{
					bonus=30;
					}
					else if(burstQue.size()>6)
					{
						bonus=50;
					}
					score +=bonus+selectedScore;
					int type=-1;
					if(containsKillerJewel)
					{
						JewelBurst burstSprite1 = killerBlastInColPool.obtainPoolItem();
						JewelBurst burstSprite2 = killerBlastInRowPool.obtainPoolItem();
						
						burstSprite1.reset();
						burstSprite1.setWidth(Width);
						burstSprite1.setHeight(gridHeight);
						burstSprite1.setPosition(array[killerRow][killerCol].getX(),y);
						burstSprite1.setVisible(true);
						burstSprite1.setType(-2);
						burstSprite1.animate(120,0);
						burstLayer.attachChild(burstSprite1);
						
						burstSprite2.reset();
						burstSprite2.setWidth(gridwidth);
						burstSprite2.setHeight(Height);
						burstSprite2.setPosition(x,array[killerRow][killerCol].getY());
						burstSprite2.setVisible(true);
						burstSprite2.setType(-3);
						burstSprite2.animate(120,0);
						burstLayer.attachChild(burstSprite2);
						
						for(int i=0;i<burstQue.list.size();i++)
						{
							burstQue.list.get(i).setVisible(false);
							burstQue.list.get(i).check=true;
							if(burstQue.list.get(i).getKillerType() >= 0)
							{
								burstQue.list.get(i).killerAnimatedSprite1.stopAnimation();
								burstQue.list.get(i).killerAnimatedSprite1.setVisible(false);
							}
							
						}
						if(GameStartxml.SOUND)
							BlitzActivity.Cloudburst.play();
					}
					else if(containsBlastingJewel)
					{
						JewelBurst burstSprite;
						burstSprite = BlastSpecialPool.obtainPoolItem();
						JewelBurst burstSprite1;
						
						for(int i=0;i<burstQue.size();i++)
						{
							if(!burstQue.list.get(i).check)
							{
								burstQue.list.get(i).setVisible(false);
								burstQue.list.get(i).check=true;
								burstQue.list.get(i).killerAnimatedSprite1=null;
								
								burstSprite1 = BlastSpecialPool.obtainPoolItem();
								
								burstSprite1.reset();
								burstSprite1.setWidth(Width);
								burstSprite1.setHeight(Height);
								burstSprite1.setPosition(burstQue.list.get(i).getX(),burstQue.list.get(i).getY());
								burstSprite1.setVisible(true);
								burstSprite1.setType(-4);
								burstSprite1.animate(80,0);
								burstLayer.attachChild(burstSprite1);
							}
						}
						
						if(GameStartxml.SOUND)
						{
							BlitzActivity.blastSound.play();
						}
					}
					else
					{
						for(int i=0;i<burstQue.list.size();i++)
						{
							{
								try
								{
									burstQue.list.get(i).setVisible(false);
									burstQue.list.get(i).check=true;
									
									burstQue.list.get(i).killerAnimatedSprite1=null;
									
									JewelBurst burstSprite = null;
									
									if(burstQue.list.get(i).type==0)
									{
										// In this pass a gold coin pays 1000 only when the box is
										// not also the matching bonus jewel.
										if( burstQue.list.get(i).getBonusType()==0 )
										{
											bonusSprite=false;
											score+=bonus*2;
										}
										else if(burstQue.list.get(i).getGoldCoinType() == 1)
										{
											score+=1000;
										}
										if( burstQue.list.get(i).getBonusXType() == 22 )
										{
											burstSprite = bonusX2SpecialPool.obtainPoolItem();
											type=22;
										}
										else if( burstQue.list.get(i).getBonusXType() == 33 )
										{
											burstSprite = bonusX3SpecialPool.obtainPoolItem();
											type=33;
										}
										else if( burstQue.list.get(i).getBonusXType() == 44 )
										{
											burstSprite = bonusX4SpecialPool.obtainPoolItem();
											type=44;
										}
										else if( burstQue.list.get(i).getBonusXType() == 55 )
										{
											burstSprite = bonusX5SpecialPool.obtainPoolItem();
											type=55;
										}
										else
										{
											burstSprite = firstBurstPool.obtainPoolItem();
											type=0;
										}
									}
									else if(burstQue.list.get(i).type==1)
									{
										if( burstQue.list.get(i).getBonusType()==1 )
										{
											bonusSprite=false;
											score+=bonus*3;
										}
										else if(burstQue.list.get(i).getGoldCoinType() == 1)
										{
											score+=1000;
										}
										if( burstQue.list.get(i).getBonusXType() == 22 )
										{
											burstSprite = bonusX2SpecialPool.obtainPoolItem();
											type=22;
										}
										else if( burstQue.list.get(i).getBonusXType() == 33 )
										{
											burstSprite = bonusX3SpecialPool.obtainPoolItem();
											type=33;
										}
										else if( burstQue.list.get(i).getBonusXType() == 44 )
										{
											burstSprite = bonusX4SpecialPool.obtainPoolItem();
											type=44;
										}
										else if( burstQue.list.get(i).getBonusXType() == 55 )
										{
											burstSprite = bonusX5SpecialPool.obtainPoolItem();
											type=55;
										}
										else
										{
											burstSprite = secondBurstPool.obtainPoolItem();
											type=1;
										}
									}
									else if(burstQue.list.get(i).type==2)
									{
										if( burstQue.list.get(i).getBonusType()==2 )
										{
											bonusSprite=false;
											score+=bonus*4;
										}
										else if(burstQue.list.get(i).getGoldCoinType() == 1)
										{
											score+=1000;
										}
										if( burstQue.list.get(i).getBonusXType() == 22 )
										{
											burstSprite = bonusX2SpecialPool.obtainPoolItem();
											type=22;
										}
										else if( burstQue.list.get(i).getBonusXType() == 33 )
										{
											burstSprite = bonusX3SpecialPool.obtainPoolItem();
											type=33;
										}
										else if( burstQue.list.get(i).getBonusXType() == 44 )
										{
											burstSprite = bonusX4SpecialPool.obtainPoolItem();
											type=44;
										}
										else if( burstQue.list.get(i).getBonusXType() == 55 )
										{
											burstSprite = bonusX5SpecialPool.obtainPoolItem();
											type=55;
										}
										else
										{
											burstSprite = thirdBurstPool.obtainPoolItem();
											type=2;
										}
									}
									else if(burstQue.list.get(i).type==3)
									{
										
										if( burstQue.list.get(i).getBonusType()==3 )
										{
											bonusSprite=false;
											score+=bonus*5;
										}
										else if(burstQue.list.get(i).getGoldCoinType() == 1)
										{
											score+=1000;
										}
										if( burstQue.list.get(i).getBonusXType() == 22 )
										{
											burstSprite = bonusX2SpecialPool.obtainPoolItem();
											type=22;
										}
										else if( burstQue.list.get(i).getBonusXType() == 33 )
										{
											burstSprite = bonusX3SpecialPool.obtainPoolItem();
											type=33;
										}
										else if( burstQue.list.get(i).getBonusXType() == 44 )
										{
											burstSprite = bonusX4SpecialPool.obtainPoolItem();
											type=44;
										}
										else if( burstQue.list.get(i).getBonusXType() == 55 )
										{
											burstSprite = bonusX5SpecialPool.obtainPoolItem();
											type=55;
										}
										else
										{
											burstSprite = fourthBurstPool.obtainPoolItem();
											type=3;
										}
									}
									else if(burstQue.list.get(i).type==4)
									{
										if( burstQue.list.get(i).getBonusType()==4 )
										{
											bonusSprite=false;
											score+=bonus*6;
										}
										
										else if(burstQue.list.get(i).getGoldCoinType() == 1)
										{
											score+=1000;
										}
										
										if( burstQue.list.get(i).getBonusXType() == 22 )
										{
											burstSprite = bonusX2SpecialPool.obtainPoolItem();
											type=22;
										}
										else if( burstQue.list.get(i).getBonusXType() == 33 )
										{
											burstSprite = bonusX3SpecialPool.obtainPoolItem();
											type=33;
										}
										else if( burstQue.list.get(i).getBonusXType() == 44 )
										{
											burstSprite = bonusX4SpecialPool.obtainPoolItem();
											type=44;
										}
										else if( burstQue.list.get(i).getBonusXType() == 55 )
										{
											burstSprite = bonusX5SpecialPool.obtainPoolItem();
											type=55;
										}
										else
										{
											burstSprite = fifthBurstPool.obtainPoolItem();
											type=4;
										}
									}
									// Here the type is set before sizing. The size is twice the
									// cell for every burst kind, as in the first pass.
									burstSprite.reset();
									burstSprite.setType(type);
									
									if( type == 22 || type == 33 || type == 44 || type == 55)
									{
										burstSprite.setWidth(Width*2);
										burstSprite.setHeight(Height*2);
										bonusXSpecialSound=true;
									}
									else
									{
										burstSprite.setWidth(Width*2);
										burstSprite.setHeight(Height*2);
									}
									
									
									float x1 = burstQue.list.get(i).getX()+(burstQue.list.get(i).getWidth()/2)-(burstSprite.getWidth()/2);
									float y1 = burstQue.list.get(i).getY()+(burstQue.list.get(i).getHeight()/2)-(burstSprite.getHeight()/2);
									burstSprite.setPosition(x1,y1);
									burstSprite.setVisible(true);
									
									burstSprite.animate(120,0);
									burstLayer.attachChild(burstSprite);
								}
								catch (Exception e) 
								{
								}
							}
						}
					}
				}
				else
				{
					burstQue.list.clear();
				}
				// Merges the second pass into downQue, skipping boxes the first pass already
				// recorded.
				for(int i=0;i<burstQue.size();i++)
				{
					if(!downQue.list.contains(burstQue.list.get(i)))
					{
						downQue.enqueue(burstQue.list.get(i));
					}
				}
		}
		
		// Neither box flagged means no match through either box. The pair is sent back unless a
		// blast from addBlastingSprites is still pending, and the swap sound plays.
		if(!sprites.get(0).check && !sprites.get(1).check)
		{
			if(!blastSprite)
				isReSwap=true;
			else
				isReSwap=false;
			
			if(GameStartxml.SOUND)
				QuestClassicActivity.swapSound.play();
		}
		else
		{
			// A burst clears blastSprite and picks one sound: killer or blast for a special found
			// in the second pass, otherwise the bonus-x or plain burst sound unless a special
			// sound flag is already up.
			isReSwap=false;
			blastSprite=false;
			if(containsKillerJewel)
			{
				if(GameStartxml.SOUND)
					BlitzActivity.Cloudburst.play();
			}
			else if(containsBlastingJewel)
			{
				if(GameStartxml.SOUND)
					BlitzActivity.blastSound.play();
			}
			else if(!killerSound && !blastingSound)
			{
				if(GameStartxml.SOUND)
				{
					if(bonusXSpecialSound)
					{
						BlitzActivity.bonusXSpecialSound.play();
					}
					else
					{
						QuestClassicActivity.burstSound.play();
					}
				}
			}
		}
	}

	/**
	 * Collects the vertical run of unflagged boxes sharing sprite's type through its target cell,
	 * walking down from trow + 1 and up from trow − 1 until a mismatch, a flagged box or the array
	 * edge. A run of three or more, sprite included, is appended to burstQue, which is not cleared
	 * here. Example: type 2 at trow 3 with type 2 at rows 4 and 5 and type 0 at rows 2 and 6
	 * queues rows 4, 5, then 3.
	 */
	public void checkForBurstInCol(Box sprite) {
		int match = 1;
		tempQue.list.clear();
		int t;
		// The loop bound never ends the walk; a break does, or the index exception when t + 1
		// reaches gRows.
		for (t = sprite.trow; t < gRows; t++) {
			try {
				if (array[t + 1][sprite.tcol].type == sprite.type
						&& array[t + 1][sprite.tcol].check == false
						&& !sprite.check) {
					match++;
					tempQue.enqueue(array[t + 1][sprite.tcol]);
				} else
					break;
			} catch (Exception e) {
				break;
			}
		}
		for (t = sprite.trow; t >= 0; t--) {

			try {
				if (array[t - 1][sprite.tcol].type == sprite.type
						&& array[t - 1][sprite.tcol].check == false
						&& !sprite.check) {
					match++;
					tempQue.enqueue(array[t - 1][sprite.tcol]);

				} else
					break;
			} catch (Exception e) {
				break;
			}
		}
		// tempQue holds only the neighbours, so sprite is added after them.
		if (match >= 3) {
			tempQue.enqueue(sprite);
			for (int i = 0; i < tempQue.size(); i++)
				burstQue.enqueue(tempQue.list.get(i));
		}
		tempQue.list.clear();

	}

	/**
	 * Row counterpart of checkForBurstInCol, walking right from tcol + 1 and left from tcol − 1. A
	 * flagged sprite matches nothing, so it queues nothing.
	 */
	public void checkForBurstInRow(Box sprite) {
		int match = 1;
		tempQue.list.clear();
		int i;
		for (i = sprite.tcol; i < gCols; i++) {
			try {
				if (array[sprite.trow][i + 1].type == sprite.type
						&& array[sprite.trow][i + 1].check == false
						&& !sprite.check) {
					match++;
					tempQue.enqueue(array[sprite.trow][i + 1]);

				} else
					break;
			} catch (Exception e) {
				break;
			}
		}
		for (i = sprite.tcol; i >= 0; i--) {
			try {
				if (array[sprite.trow][i - 1].type == sprite.type
						&& array[sprite.trow][i - 1].check == false
						&& !sprite.check) {
					match++;
					tempQue.enqueue(array[sprite.trow][i - 1]);

				} else
					break;
			} catch (Exception e) {
				break;
			}

		}
		if (match >= 3) {

			// sprite is queued only if the column scan has not already put it in burstQue, so a
			// cross or L through it counts the shared box once.
			if (!burstQue.list.contains(sprite))
				tempQue.enqueue(sprite);

			for (i = 0; i < tempQue.size(); i++)
				burstQue.enqueue(tempQue.list.get(i));
		}
		tempQue.list.clear();
	}

	/**
	 * Collapses the board: flagged boxes bubble up past live ones, so live boxes keep their order
	 * and move down. Each swap exchanges the two boxes' row and trow and moves both straight to
	 * their new cells with setTop, homeY and setPosition; no slide is animated here. Afterwards
	 * MOVING_DOWN is raised, downQue is cleared and gridBurstChecking looks for a match the
	 * collapse made.
	 */
	public void downMovement() {

		int i, t;
		Box temp;

		// i indexes columns with gRows as its bound, and t only repeats the bottom-up pass gRows
		// times. Adjacent flagged boxes need several passes. Example, top to bottom A, B*, C*, D
		// (* flagged): pass one gives C*, A, B*, D; pass two gives B*, C*, A, D.
		for (i = 0; i < gRows; i++) {
			for (t = 0; t < gRows; t++) {

				for (int k = gRows - 1; k > 0; k--) {
					if (array[k][i].check) {
						// swap the checked box with the one above it and exchange their rows
						temp = array[k][i];

						array[k][i] = array[k - 1][i];
						array[k - 1][i] = temp;

						int a = array[k][i].row;
						int b = array[k - 1][i].row;

						array[k][i].row = b;
						array[k][i].trow = b;
						array[k - 1][i].row = a;
						array[k - 1][i].trow = a;
						// Counts every swap, including swaps between two flagged boxes.
						// generateNewSprites resets ClassicGrid.totalDownCount before counting the
						// new boxes that actually fall.
						ClassicGrid.totalDownCount++;
						// For k == 1 the upper box goes to row 0, whose top is y itself.
						if (k == 1) {

							array[k][i].setTop(Height * k + y);

							array[k - 1][i].setTop(y);
							array[k][i].homeY = Height * k + y;

							array[k - 1][i].homeY = y;
							array[k - 1][i].setPosition(
									array[k - 1][i].getX(), y);

							array[k][i].setPosition(array[k][i].getX(), Height
									* k + y);

						} else {
							array[k][i].setTop(Height * k + y);

							array[k - 1][i].setTop(Height * (k - 1) + y);

							array[k][i].homeY = Height * k + y;
							array[k - 1][i].homeY = Height * (k - 1) + y;

							array[k - 1][i].setPosition(array[k - 1][i].getX(),
									Height * (k - 1) + y);

							array[k][i].setPosition(array[k][i].getX(), Height
									* k + y);
						}

					}

				}

			}
		}
		MOVING_DOWN = true;
		downQue.list.clear();
		gridBurstChecking();
	}

	/**
	 * Replaces every null or flagged cell with a new box that falls into place, visiting columns
	 * left to right and rows bottom to top. Pending requests are spent in priority order: killer,
	 * then blasting, then a bonus-x, gold or time jewel as the type's branch allows, else a plain
	 * box. New boxes start above the grid and go to moveDown; ClassicGrid.totalDownCount counts
	 * them so the update handler knows when the last one lands.
	 */
	public void generateNewSprites() {

		int i, t;
		for (i = 0; i < gRows; i++) {
			for (t = 0; t < gCols; t++) {
				if (array[i][t] == null || array[i][t].check) {
					// count is added to without being zeroed here. It stays non-zero, blocking
					// touches, until the last new box lands and the update handler zeroes it.
					count++;
				}
			}
		}
		if (count > 0) {
			newSprites.list.clear();
			r = rand.nextInt(5);
			cx = x;

			ClassicGrid.totalDownCount = 0;
			ClassicGrid.CompletedDownCount = 0;
			// Start heights stack upward across the whole refill: the first new box starts 100
			// pixels above the grid, the next 200, and so on through every column. moveDown scales
			// each speed by its distance, so all of them land within about the same number of
			// frames.
			int tempy = y - 100;
			Box b = null;
			Box replacedBox;

			for (t = 0; t < gCols; t++) {
				for (i = gRows - 1; i >= 0; i--) {
					if (array[i][t] == null || array[i][t].check) {

						// Type 0 tests killer, blasting, 2x, 3x, 4x, 5x, ten, twenty, sixty. A
						// bonus-x request is used only when BlitzActivity also has that multiplier
						// unlocked.
						if (r == 0) {
							if (killerSprite) {
								Log.d("spec2", " Killer " + r);
								killerSprite = false;
								b = firstPool.obtainPoolItem();
								// setKillerType stores the jewel type, which marks the box as a
								// killer. Its overlay is attached after the box is placed.
								b.setKillerType(r);
								b.killerAnimatedSprite1 = killerAnimatedSpritePool
										.obtainPoolItem();

							} else if (blastingSprite) {
								Log.e("spec2", "Blasting   " + r);
								blastingSprite = false;
								b = blastingFirstPool
										.obtainPoolItem();
								b.setBlastingType(r);

							} else if (bonusSprite
									&& BlitzActivity.jewels2x
									&& jewels2xSprite) {
								b = blastX2Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels2xSprite = false;
								b.setBonusXType(22);
							} else if (bonusSprite
									&& BlitzActivity.jewels3x
									&& jewels3xSprite) {
								b = blastX3Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels3xSprite = false;
								b.setBonusXType(33);
							} else if (bonusSprite
									&& BlitzActivity.jewels4x
									&& jewels4xSprite) {
								b = blastX4Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels4xSprite = false;
								b.setBonusXType(44);
							} else if (bonusSprite
									&& BlitzActivity.jewels5x
									&& jewels5xSprite) {
								b = blastX5Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels5xSprite = false;
								b.setBonusXType(55);
							} else if (tenSecondsFlag
									&& BlitzActivity.tenSeconds) {

								b = tenFirstPool.obtainPoolItem();
								b.setTenSecType(r);
								tenSecondsFlag = false;
							} else if (twentySecondsFlag
									&& BlitzActivity.twentySeconds) {
								b = twentyFirstPool.obtainPoolItem();
								b.setTwentySecType(r);
								twentySecondsFlag = false;
							} else if (sixtySecondsFlag
									&& BlitzActivity.sixtySeconds) {
								b = sixtyFirstPool.obtainPoolItem();
								b.setSixtySecType(r);
								sixtySecondsFlag = false;

							} else {
								b = firstPool.obtainPoolItem();
							}
						} else if (r == 1) {
							// Type 1 tests killer, blasting, 3x, 2x, 4x, 5x, ten, twenty, sixty.
							if (killerSprite) {
								Log.d("spec2", " Killer " + r);
								killerSprite = false;
								b = secondPool.obtainPoolItem();
								b.setKillerType(r);
								b.killerAnimatedSprite1 = killerAnimatedSpritePool
										.obtainPoolItem();

							} else if (blastingSprite) {
								Log.e("spec2", "Blasting   " + r);
								blastingSprite = false;
								b = blastingSecondPool
										.obtainPoolItem();
								b.setBlastingType(r);

							} else if (bonusSprite
									&& BlitzActivity.jewels3x
									&& jewels3xSprite) {
								b = blastX32Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels3xSprite = false;
								b.setBonusXType(33);
							} else if (bonusSprite
									&& BlitzActivity.jewels2x
									&& jewels2xSprite) {
								b = blastX22Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels2xSprite = false;
								b.setBonusXType(22);
							} else if (bonusSprite
									&& BlitzActivity.jewels4x
									&& jewels4xSprite) {
								b = blastX42Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels4xSprite = false;
								b.setBonusXType(44);
							} else if (bonusSprite
									&& BlitzActivity.jewels5x
									&& jewels5xSprite) {
								b = blastX52Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels5xSprite = false;
								b.setBonusXType(55);
							}

							else if (tenSecondsFlag
									&& BlitzActivity.tenSeconds) {

								b = tenSecondPool.obtainPoolItem();
								b.setTenSecType(r);
								tenSecondsFlag = false;
							} else if (twentySecondsFlag
									&& BlitzActivity.twentySeconds) {
								b = twentySecondPool.obtainPoolItem();
								b.setTwentySecType(r);
								twentySecondsFlag = false;
							} else if (sixtySecondsFlag
									&& BlitzActivity.sixtySeconds) {
								b = sixtySecondPool.obtainPoolItem();
								b.setSixtySecType(r);
								sixtySecondsFlag = false;

							} else {

								b = secondPool.obtainPoolItem();
							}
						} else if (r == 2) {
							// Type 2 tests killer, blasting, 4x, 3x, 2x, 5x, gold, twenty, ten,
							// sixty; it is the only branch that places a gold coin.
							if (killerSprite) {
								Log.d("spec2", " Killer " + r);
								killerSprite = false;
								b = thirdPool.obtainPoolItem();
								b.setKillerType(r);
								b.killerAnimatedSprite1 = killerAnimatedSpritePool
										.obtainPoolItem();

							} else if (blastingSprite) {
								Log.e("spec2", "Blasting   " + r);
								blastingSprite = false;
								b = blastingThirdPool
										.obtainPoolItem();
								b.setBlastingType(r);

							}

							else if (bonusSprite
									&& BlitzActivity.jewels4x
									&& jewels4xSprite) {
								b = blastX43Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels4xSprite = false;
								b.setBonusXType(44);
							} else if (bonusSprite
									&& BlitzActivity.jewels3x
									&& jewels3xSprite) {
								b = blastX33Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels3xSprite = false;
								b.setBonusXType(33);
							} else if (bonusSprite
									&& BlitzActivity.jewels2x
									&& jewels2xSprite) {
								b = blastX23Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels2xSprite = false;
								b.setBonusXType(22);
							} else if (bonusSprite
									&& BlitzActivity.jewels5x
									&& jewels5xSprite) {
								b = blastX53Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels5xSprite = false;
								b.setBonusXType(55);
							}

							else if (goldenJewelAvailable) {
								b = goldPool.obtainPoolItem();
								b.setGoldCoinType(1);
								goldenJewelAvailable = false;
							} else if (twentySecondsFlag
									&& BlitzActivity.twentySeconds) {

								b = twentyThirdPool.obtainPoolItem();
								b.setTwentySecType(r);
								twentySecondsFlag = false;
							} else if (tenSecondsFlag
									&& BlitzActivity.tenSeconds) {
								b = tenThirdPool.obtainPoolItem();
								b.setTenSecType(r);
								tenSecondsFlag = false;
							} else if (sixtySecondsFlag
									&& BlitzActivity.sixtySeconds) {
								b = sixtyThirdPool.obtainPoolItem();
								b.setSixtySecType(r);
								sixtySecondsFlag = false;

							} else {
								b = thirdPool.obtainPoolItem();
							}
						} else if (r == 3) {
							// Type 3 tests killer, blasting, 5x, 3x, 4x, 2x, ten, twenty, sixty.
							if (killerSprite) {
								Log.d("spec2", " Killer " + r);
								killerSprite = false;
								b = fourthPool.obtainPoolItem();
								b.setKillerType(r);
								b.killerAnimatedSprite1 = killerAnimatedSpritePool
										.obtainPoolItem();

							} else if (blastingSprite) {
								blastingSprite = false;
								b = blastingFourthPool
										.obtainPoolItem();
								b.setBlastingType(r);

							}

							else if (bonusSprite
									&& BlitzActivity.jewels5x
									&& jewels5xSprite) {
								b = blastX54Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels5xSprite = false;
								b.setBonusXType(55);
							} else if (bonusSprite
									&& BlitzActivity.jewels3x
									&& jewels3xSprite) {
								b = blastX34Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels3xSprite = false;
								b.setBonusXType(33);
							} else if (bonusSprite
									&& BlitzActivity.jewels4x
									&& jewels4xSprite) {
								b = blastX44Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels4xSprite = false;
								b.setBonusXType(44);
							} else if (bonusSprite
									&& BlitzActivity.jewels2x
									&& jewels2xSprite) {
								b = blastX24Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSprite = false;
								jewels2xSprite = false;
								b.setBonusXType(22);
							}

							else if (tenSecondsFlag
									&& BlitzActivity.tenSeconds) {

								b = tenFourthPool.obtainPoolItem();
								b.setTenSecType(r);
								tenSecondsFlag = false;
							} else if (twentySecondsFlag
									&& BlitzActivity.twentySeconds) {
								b = twentyFourthPool.obtainPoolItem();
								b.setTwentySecType(r);
								twentySecondsFlag = false;
							} else if (sixtySecondsFlag
									&& BlitzActivity.sixtySeconds) {
								b = sixtyFourthPool.obtainPoolItem();
								b.setSixtySecType(r);
								sixtySecondsFlag = false;

							} else {

								b = fourthPool.obtainPoolItem();
							}
						} else if (r == 4) {
							// Type 4 has no bonus-x tests, so a bonus-x request waits for a
							// refilled box of another type.
							if (killerSprite) {
								Log.d("spec2", " Killer " + r);
								killerSprite = false;
								b = fifthPool.obtainPoolItem();
								b.setKillerType(r);
								b.killerAnimatedSprite1 = killerAnimatedSpritePool
										.obtainPoolItem();

							} else if (blastingSprite) {
								Log.e("spec2", "Blasting   " + r);
								blastingSprite = false;
								b = blastingFifthPool
										.obtainPoolItem();
								b.setBlastingType(r);

							}

							else if (tenSecondsFlag
									&& BlitzActivity.tenSeconds) {

								b = tenFifthPool.obtainPoolItem();
								b.setTenSecType(r);
								tenSecondsFlag = false;
							} else if (twentySecondsFlag
									&& BlitzActivity.twentySeconds) {
								b = twentyFifthPool.obtainPoolItem();
								b.setTwentySecType(r);
								twentySecondsFlag = false;
							} else if (sixtySecondsFlag
									&& BlitzActivity.sixtySeconds) {
								b = sixtyFifthPool.obtainPoolItem();
								b.setSixtySecType(r);
								sixtySecondsFlag = false;

							} else {
								b = fifthPool.obtainPoolItem();
							}
						}
						// Sized to one cell and placed at its start point; the start top is
						// replaced below by the cell it must land in.
						b.setWidth(Width);
						b.setHeight(Height);
						b.setPosition(cx, tempy);
						b.setLeft(cx);
						b.setTop(tempy);
						tempy -= 100;

						// Landing top: a null cell takes the slot one Height above the previous
						// ry, while a flagged cell reuses the top downMovement gave it, so the new
						// box lands exactly in the lifted box's cell. Row 0 lands at y.
						if (array[i][t] == null) {

							ry -= Height;

						} else {
							ry = array[i][t].getTop();

						}
						if (i == 0)

							b.setTop(y);
						else
							b.setTop(ry);
						b.row = i;
						b.col = t;
						b.trow = i;
						b.tcol = t;
						b.type = r;
						// home is recorded at the start point above the grid; the update handler
						// rewrites homeY when the box lands.
						b.homeX = b.getX();
						b.homeY = b.getY();
						b.setVisible(true);
						// The old box is held in replacedBox so it can go back to its pool after
						// the new one takes the cell.
						replacedBox = array[i][t];
						// The old box leaves the scene and stops receiving touches and updates before
						// the new box takes its cell.
						scene.unregisterTouchArea(array[i][t]);
						scene.detachChild(array[i][t]);
						scene.unregisterUpdateHandler(array[i][t]);
						array[i][t] = null;
						array[i][t] = b;
						// Each new box counts toward ClassicGrid.totalDownCount, and moveDown
						// starts its fall.
						ClassicGrid.totalDownCount++;
						newSprites.enqueue(array[i][t]);
						scene.attachChild(array[i][t]);
						scene.registerTouchArea(array[i][t]);
						scene.registerUpdateHandler(array[i][t]);
						if (b.killerAnimatedSprite1 != null) {
							b.killerAnimatedSprite1 = setKillerAnimated(
									b.killerAnimatedSprite1, b.getX(),
									b.getY());
							scene.attachChild(b.killerAnimatedSprite1);
						}
						moveDown(b);
						// return a replaced plain box (a burst killer as a plain one) to the pool of
						// its type; a blasting, bonus, time or gold box has its own image and state,
						// so no plain pool takes it back
						if (replacedBox != null && replacedBox.getBlastingType() < 0 && replacedBox.getBonusXType() < 0
								&& replacedBox.getBonusType() < 0 && replacedBox.getTenSecType() < 0 && replacedBox.getTwentySecType() < 0
								&& replacedBox.getSixtySecType() < 0 && replacedBox.getGoldCoinType() != 1) {
							replacedBox.setKillerType(-1);
							replacedBox.killerAnimatedSprite1 = null;
							if (replacedBox.type == 0) {
								firstPool.recyclePoolItem(replacedBox);
							} else if (replacedBox.type == 1) {
								secondPool.recyclePoolItem(replacedBox);
							} else if (replacedBox.type == 2) {
								thirdPool.recyclePoolItem(replacedBox);
							} else if (replacedBox.type == 3) {
								fourthPool.recyclePoolItem(replacedBox);
							} else if (replacedBox.type == 4) {
								fifthPool.recyclePoolItem(replacedBox);
							}
						}
					}
					// Re-rolled after every visited cell, filled or not, so each new box gets a
					// fresh type.
					r = rand.nextInt(5);

				}
				// cx advances one cell per column; the inner loop keeps it fixed for all rows of
				// that column.
				cx += Width;

			}
			if (ClassicGrid.totalDownCount > 2)

			{
				for (int k = 0; k < gRows; k++) {
					for (int j = 0; j < gCols; j++) {
						newSprites.list.contains(array[k][j]);

					}

				}

			}
		} else
			count = 0;
	}
	
	
	/**
	 * Starts a swap between s1 and a neighbour, or rejects the pair. A null box or a flagged box
	 * clears sprites and swaps nothing. A gesture swaps s1 with its adjacent cell toward s2, while
	 * a two-tap pair swaps only if s2 is already adjacent. If no swap starts, the wrong-touch
	 * sound plays.
	 */
	private void checkNeighbouring(Box s1, Box s2) {
		boolean neighbouringFlg = false;

	 
		if (s1 == null || s2 == null) {
			sprites.clear();
		} else {

			if (!s1.check && !s2.check) {
				if (fingerSwap) {
					// a finger swipe picks the adjacent box in the swipe direction
					try {
						// The chosen neighbour replaces s2 in sprites, so the match check uses the
						// box actually swapped. That neighbour shares s1's row, so the later tests
						// fail and one gesture swaps once. Example: s1 at (2, 2) and s2 at (4, 3)
						// swap s1 with (2, 3).
						if (s1.col < s2.col) {
							s2 = array[s1.row][s1.col + 1];
							sprites.remove(1);
							sprites.add(1, s2);
							neighbouringFlg = true;
							swap(s1, s2);
						}
					} catch (Exception e) {
					}

					try {
						if (s1.col > s2.col) {
							s2 = array[s1.row][s1.col - 1];
							sprites.remove(1);
							sprites.add(1, s2);
							neighbouringFlg = true;
							swap(s1, s2);

						}
					} catch (Exception e) {
					}

					try {
						if (s1.row > s2.row) {
							s2 = array[s1.row - 1][s1.col];
							sprites.remove(1);
							sprites.add(1, s2);
							neighbouringFlg = true;
							swap(s1, s2);

						}
					} catch (Exception e) {
					}

					try {

						if (s1.row < s2.row) {
							s2 = array[s1.row + 1][s1.col];
							sprites.remove(1);
							sprites.add(1, s2);
							neighbouringFlg = true;
							swap(s1, s2);
						}
					} catch (Exception e) {
					}

					fingerSwap = false;

				} else {

					// Tap pairs: s2 must be the box right of, left of, below or above s1 in array.
					// Index exceptions at the edges are caught so the other tests still run.
					try {
						if (array[s1.row][s1.col + 1] == s2) {
							neighbouringFlg = true;
							swap(s1, s2);
						}
					} catch (Exception e) {
					}

					try {
						if (array[s1.row][s1.col - 1] == s2) {
							neighbouringFlg = true;
							swap(s1, s2);
						}
					} catch (Exception e) {
					}

					try {
						if (array[s1.row + 1][s1.col] == s2) {
							neighbouringFlg = true;
							swap(s1, s2);

						}
					} catch (Exception e) {
					}

					try {
						if (array[s1.row - 1][s1.col] == s2) {

							neighbouringFlg = true;
							swap(s1, s2);

						}
					} catch (Exception e) {
					}

				}

				if (neighbouringFlg == false) {
					if (GameStartxml.SOUND)
						QuestClassicActivity.wrongTouch.play();
				}
			} else {
				sprites.clear();
			}

		}
	}

	private void moveDown(final Box s1) {
		// speed scales with the fall distance relative to the screen height
		float distance = (s1.getTop() - s1.getY());
		// The update handler moves a box by this speed every frame, so any fall takes about 0.588
		// × CAMERA_HEIGHT / 100 frames whatever its length. Example: CAMERA_HEIGHT 800 gives
		// 4.704, so a 300-pixel fall moves about 63.8 pixels a frame and reaches its cell on the
		// fifth frame.
		s1.setMoveDownSpeed((float) (distance / (0.588 * QuestClassicActivity.CAMERA_HEIGHT / 100)));
		jewelsMoveDownArray.add(s1);
	}

	/**
	 * Scans the board row by row, left to right, skipping flagged cells, and stops at the first
	 * box whose singleSpriteCheck starts a burst. One call bursts at most one group; any other
	 * match is found after that burst collapses, refills and lands, when this runs again.
	 */
	public void gridBurstChecking() {
		boolean isBurst = false;

		grids: for (int k = 0; k < gRows; k++) {

			for (int l = 0; l < gCols; l++) {

				if (array[k][l].check) {
					continue;
				} else {
					isBurst = singleSpriteCheck(array[k][l]);
				}

				if (isBurst) {
					break grids;
				}
			}
		}

	}

	/**
	 * Tests one box for a cascade match and, if one is found, bursts it the same way checkInRowCol
	 * does: specials expand the queue, score is added and animations are attached. Unlike the swap
	 * check it scans the row first, reads row/col, sets bursted, and multiplies the size bonus for
	 * queued boxes of types 5 to 9. Returns true when a burst started; false leaves burstQue
	 * empty.
	 */
	public boolean singleSpriteCheck(Box s1) {
		boolean containsKillerJewel = false;
		boolean containsBlastingJewel = false;
		int killerRow = -1, killerCol = -1, blastingRow = -1, blastingCol = -1;
		boolean isBurst;
		// Starts from an empty queue, so only this box's runs are counted.
		burstQue.list.clear();
		checkForBurstInRow(s1);

		if (burstQue.size() < 3) {
			burstQue.list.clear();
		}

		checkForBurstInCol(s1);
		if (burstQue.size() >= 3) {
			selected = true;

			// The size is re-read each pass, so bonus jewels queued below (each once) are visited
			// too and can pull in their own bonus neighbours.
			for (int i = 0; i < burstQue.size(); i++) {

				// Boxes here have settled cells, since downMovement and generateNewSprites set row
				// and trow to the same value.
				if (burstQue.list.get(i).getKillerType() >= 0) {
					containsKillerJewel = true;
					killerRow = burstQue.list.get(i).row;
					killerCol = burstQue.list.get(i).col;
					burstQue.list.clear();
					break;
				}

				else if (burstQue.list.get(i).getBlastingType() >= 0) {
					containsBlastingJewel = true;
					blastingRow = burstQue.list.get(i).trow;
					blastingCol = burstQue.list.get(i).tcol;
					burstQue.list.clear();
					break;
				} else if (burstQue.list.get(i).getTenSecType() >= 0) {
					BlitzActivity.checkSecond += 10;
					BlitzActivity.timeBonusShow = true;
					specialJewels = false;
					if (BlitzActivity.checkSecond > 60) {
						BlitzActivity.checkSecond = 60;
					}
				} else if (burstQue.list.get(i).getTwentySecType() >= 0) {
					BlitzActivity.checkSecond += 20;
					BlitzActivity.timeBonusShow = true;
					specialJewels = false;
					if (BlitzActivity.checkSecond > 60) {
						BlitzActivity.checkSecond = 60;
					}
				} else if (burstQue.list.get(i).getSixtySecType() >= 0) {
					specialJewels = false;
					BlitzActivity.checkSecond = 60;
					BlitzActivity.timeBonusShow = true;
				} else {
					// adjacent bonus jewels that have not burst yet join the burst
					try {
						if (array[burstQue.list.get(i).row + 1][burstQue.list
								.get(i).col].getBonusType() == 1
								&& !array[burstQue.list.get(i).row + 1][burstQue.list.get(i).col].check) {
							burstQue.enqueue(array[burstQue.list.get(i).row + 1][burstQue.list
									.get(i).col]);
						}

					} catch (Exception e) {
					}
				}

				// The tests above, right and left run for every queued box, time jewels included,
				// while the test below runs only in the else branch. Each accepts only an
				// unflagged neighbour whose bonus type is 1.
				try {
					if (array[burstQue.list.get(i).row - 1][burstQue.list
							.get(i).col].getBonusType() == 1
							&& !array[burstQue.list.get(i).row - 1][burstQue.list.get(i).col].check) {
						burstQue.enqueue(array[burstQue.list.get(i).row - 1][burstQue.list
								.get(i).col]);

					}

				} catch (Exception e) {
				}

				try {
					if (array[burstQue.list.get(i).row][burstQue.list.get(i).col + 1]
							.getBonusType() == 1
							&& !array[burstQue.list.get(i).row][burstQue.list.get(i).col + 1].check) {
						burstQue.enqueue(array[burstQue.list.get(i).row][burstQue.list
								.get(i).col + 1]);

					}

				} catch (Exception e) {
				}

				try {
					if (array[burstQue.list.get(i).row][burstQue.list.get(i).col - 1]
							.getBonusType() == 1
							&& !array[burstQue.list.get(i).row][burstQue.list.get(i).col - 1].check) {
						burstQue.enqueue(array[burstQue.list.get(i).row][burstQue.list
								.get(i).col - 1]);

					}

				} catch (Exception e) {
				}

			}

			if (containsKillerJewel) {

				// a killer jewel clears its whole row and column
				for (int i = 0; i < gCols; i++) {
					// Time jewels in the cross pay out while timeJewelFoundInSpecialJewel is
					// clear; this method does not set that flag itself.
					if (!burstQue.list.contains(array[killerRow][i])) {
						burstQue.list.add(array[killerRow][i]);

						if (!timeJewelFoundInSpecialJewel) {

							if (array[killerRow][i].getTenSecType() >= 0) {
								BlitzActivity.checkSecond += 10;
								BlitzActivity.timeBonusShow = true;
								specialJewels = false;
								if (BlitzActivity.checkSecond > 60) {
									BlitzActivity.checkSecond = 60;
								}
							} else if (array[killerRow][i].getTwentySecType() >= 0) {
								BlitzActivity.checkSecond += 20;
								BlitzActivity.timeBonusShow = true;
								specialJewels = false;
								if (BlitzActivity.checkSecond > 60) {
									BlitzActivity.checkSecond = 60;
								}
								timeUpdated = true;
							} else if (array[killerRow][i].getSixtySecType() >= 0) {
								BlitzActivity.checkSecond = 60;
								BlitzActivity.timeBonusShow = true;
								specialJewels = false;
								timeUpdated = true;
							}

						}
					}
				}

				for (int i = 0; i < gRows; i++) {
					if (!burstQue.list.contains(array[i][killerCol])) {
						burstQue.list.add(array[i][killerCol]);

						if (!timeJewelFoundInSpecialJewel) {

							if (array[i][killerCol].getTenSecType() >= 0) {
								BlitzActivity.checkSecond += 10;
								BlitzActivity.timeBonusShow = true;
								specialJewels = false;
								if (BlitzActivity.checkSecond > 60) {
									BlitzActivity.checkSecond = 60;
								}
							} else if (array[i][killerCol].getTwentySecType() >= 0) {
								BlitzActivity.checkSecond += 20;
								BlitzActivity.timeBonusShow = true;
								specialJewels = false;
								if (BlitzActivity.checkSecond > 60) {
									BlitzActivity.checkSecond = 60;
								}
								timeUpdated = true;
							} else if (array[i][killerCol].getSixtySecType() >= 0) {
								BlitzActivity.checkSecond = 60;
								BlitzActivity.timeBonusShow = true;
								specialJewels = false;
								timeUpdated = true;
							}

						}

					}
				}
			}

			else if (containsBlastingJewel) {
				addBlastingSprites(blastingRow, blastingCol);
			}

			// Five points per queued box; the size bonus follows, then its multipliers.
			selectedScore = burstQue.size() * 5;

			if (burstQue.size() == 3) {
				bonus = 15;
			} else if (burstQue.size() == 4) {
				bonus = 20;
			} else if (burstQue.size() == 5) {
				bonus = 25;
			} else if (burstQue.size() == 6) {
				bonus = 30;
			} else if (burstQue.size() > 6) {
				bonus = 50;
			}

			// Each queued box of type 5 to 9 multiplies the bonus again, by 2 to 6. Example: bonus
			// 20 with one type-5 and one type-6 box becomes 20 × 2 × 3 = 120.
			for (int i = 0; i < burstQue.size(); i++) {

				if (burstQue.list.get(i).type == 5) {
					bonus = bonus * 2;
				} else if (burstQue.list.get(i).type == 6) {
					bonus = bonus * 3;

				} else if (burstQue.list.get(i).type == 7) {
					bonus = bonus * 4;
				} else if (burstQue.list.get(i).type == 8) {
					bonus = bonus * 5;
				} else if (burstQue.list.get(i).type == 9) {
					bonus = bonus * 6;
				}
			}

			score = score + bonus + selectedScore;
			
			// Makes the refill step wait; the update handler clears it after the next collapse.
			bursted = true;

			if (containsKillerJewel) {

				JewelBurst burstSprite1 = killerBlastInColPool
						.obtainPoolItem();
				JewelBurst burstSprite2 = killerBlastInRowPool
						.obtainPoolItem();

				burstSprite1.reset();
				burstSprite1.setWidth(Width);
				burstSprite1.setHeight(gridHeight);
				
				burstSprite1.setPosition(array[killerRow][killerCol].getX(),
						y);
				burstSprite1.setVisible(true);
				burstSprite1.setType(-2);
				// Cascade killer strips animate at 80 ms a frame, against 120 ms in the swap
				// check.
				burstSprite1.animate(80, 0);
				burstLayer.attachChild(burstSprite1);

				burstSprite2.reset();
				burstSprite2.setWidth(gridwidth);
				burstSprite2.setHeight(Height);
				burstSprite2.setPosition(x,
						array[killerRow][killerCol].getY());
				burstSprite2.setVisible(true);
				burstSprite2.setType(-3);
				burstSprite2.animate(80, 0);
				burstLayer.attachChild(burstSprite2);

				for (int i = 0; i < burstQue.size(); i++) {
					burstQue.list.get(i).setVisible(false);
					// Setting check keeps these cells out of gridBurstChecking and makes
					// checkNeighbouring reject them.
					burstQue.list.get(i).check = true;

					if (burstQue.list.get(i).getKillerType() >= 0) {
						burstQue.list.get(i).killerAnimatedSprite1
								.stopAnimation();
						burstQue.list.get(i).killerAnimatedSprite1
								.setVisible(false);
					}

				}
				if (GameStartxml.SOUND)
					BlitzActivity.Cloudburst.play();

			} else if (containsBlastingJewel) {

				JewelBurst burst = BlastSpecialPool.obtainPoolItem();

				// Every queued box is hidden, flagged and given a one-cell blast.
				for (int i = 0; i < burstQue.size(); i++) {

					burstQue.list.get(i).setVisible(false);
					burstQue.list.get(i).check = true;
					burstQue.list.get(i).killerAnimatedSprite1 = null;
					JewelBurst burstSprite1 = BlastSpecialPool
							.obtainPoolItem();

					burstSprite1.reset();
					burstSprite1.setWidth(Width);
					burstSprite1.setHeight(Height);
					burstSprite1.setPosition(burstQue.list.get(i).getX(),
							burstQue.list.get(i).getY());
					burstSprite1.setVisible(true);
					burstSprite1.setType(-4);
					burstSprite1.animate(80, 0);
					burstLayer.attachChild(burstSprite1);
				}
				if (GameStartxml.SOUND)
					BlitzActivity.blastSound.play();
			} else {
				for (int i = 0; i < burstQue.size(); i++) {
					try {

						JewelBurst burstSprite = null;
						int type = -1;

						burstQue.list.get(i).setVisible(false);
						burstQue.list.get(i).check = true;
						burstQue.list.get(i).killerAnimatedSprite1 = null;

						// Same per-type scoring as the swap check's second pass: a matching bonus
						// jewel pays bonus × (type + 2); otherwise a gold coin pays 1000.
						if (burstQue.list.get(i).type == 0) {
							if (burstQue.list.get(i).getBonusType() == 0) {
								score=score+(bonus * 2);

								bonusSprite = false;

							} else if (burstQue.list.get(i).getGoldCoinType() == 1) {
								score=score+(1000);
							}

							if (burstQue.list.get(i).getBonusXType() == 22) {
								burstSprite = bonusX2SpecialPool
										.obtainPoolItem();
								type = 22;
							} else if (burstQue.list.get(i).getBonusXType() == 33) {
								burstSprite = bonusX3SpecialPool
										.obtainPoolItem();
								type = 33;
							} else if (burstQue.list.get(i).getBonusXType() == 44) {
								burstSprite = bonusX4SpecialPool
										.obtainPoolItem();
								type = 44;
							} else if (burstQue.list.get(i).getBonusXType() == 55) {
								burstSprite = bonusX5SpecialPool
										.obtainPoolItem();
								type = 55;
							}

							else {

								burstSprite = firstBurstPool.obtainPoolItem();
								type = 0;
							}

						}

						else if (burstQue.list.get(i).type == 1) {
							if (burstQue.list.get(i).getBonusType() == 1) {
								score=score+(bonus * 3);

								bonusSprite = false;
							} else if (burstQue.list.get(i).getGoldCoinType() == 1) {
								score=score+(1000);
							}

							if (burstQue.list.get(i).getBonusXType() == 22) {
								burstSprite = bonusX2SpecialPool
										.obtainPoolItem();
								type = 22;
							} else if (burstQue.list.get(i).getBonusXType() == 33) {
								burstSprite = bonusX3SpecialPool
										.obtainPoolItem();
								type = 33;
							} else if (burstQue.list.get(i).getBonusXType() == 44) {
								burstSprite = bonusX4SpecialPool
										.obtainPoolItem();
								type = 44;
							} else if (burstQue.list.get(i).getBonusXType() == 55) {
								burstSprite = bonusX5SpecialPool
										.obtainPoolItem();
								type = 55;
							} else {

								burstSprite = secondBurstPool.obtainPoolItem();
								type = 1;
							}

						}

						else if (burstQue.list.get(i).type == 2) {
							if (burstQue.list.get(i).getBonusType() == 2) {
								score=score+(bonus * 4);

								bonusSprite = false;
							} else if (burstQue.list.get(i).getGoldCoinType() == 1) {
								score=score+(1000);
							}

							if (burstQue.list.get(i).getBonusXType() == 22) {
								burstSprite = bonusX2SpecialPool
										.obtainPoolItem();
								type = 22;
							} else if (burstQue.list.get(i).getBonusXType() == 33) {
								burstSprite = bonusX3SpecialPool
										.obtainPoolItem();
								type = 33;
							} else if (burstQue.list.get(i).getBonusXType() == 44) {
								burstSprite = bonusX4SpecialPool
										.obtainPoolItem();
								type = 44;
							} else if (burstQue.list.get(i).getBonusXType() == 55) {
								burstSprite = bonusX5SpecialPool
										.obtainPoolItem();
								type = 55;
							}

							else {

								burstSprite = thirdBurstPool.obtainPoolItem();
								type = 2;
							}

						}

						else if (burstQue.list.get(i).type == 3) {
							if (burstQue.list.get(i).getBonusType() == 3) {
								score=score+(bonus * 5);

								bonusSprite = false;

							} else if (burstQue.list.get(i).getGoldCoinType() == 1) {
								score=score+(1000);
							}

							if (burstQue.list.get(i).getBonusXType() == 22) {
								burstSprite = bonusX2SpecialPool
										.obtainPoolItem();
								type = 22;
							} else if (burstQue.list.get(i).getBonusXType() == 33) {
								burstSprite = bonusX3SpecialPool
										.obtainPoolItem();
								type = 33;
							} else if (burstQue.list.get(i).getBonusXType() == 44) {
								burstSprite = bonusX4SpecialPool
										.obtainPoolItem();
								type = 44;
							} else if (burstQue.list.get(i).getBonusXType() == 55) {
								burstSprite = bonusX5SpecialPool
										.obtainPoolItem();
								type = 55;
							}

							else {

								burstSprite = fourthBurstPool.obtainPoolItem();
								type = 3;
							}

						}

						else if (burstQue.list.get(i).type == 4) {
							if (burstQue.list.get(i).getBonusType() == 4) {
								score=score+(bonus * 6);

								bonusSprite = false;

							} else if (burstQue.list.get(i).getGoldCoinType() == 1) {
								score=score+(1000);
							}

							if (burstQue.list.get(i).getBonusXType() == 22) {
								burstSprite = bonusX2SpecialPool
										.obtainPoolItem();
								type = 22;
							} else if (burstQue.list.get(i).getBonusXType() == 33) {
								burstSprite = bonusX3SpecialPool
										.obtainPoolItem();
								type = 33;
							} else if (burstQue.list.get(i).getBonusXType() == 44) {
								burstSprite = bonusX4SpecialPool
										.obtainPoolItem();
								type = 44;
							} else if (burstQue.list.get(i).getBonusXType() == 55) {
								burstSprite = bonusX5SpecialPool
										.obtainPoolItem();
								type = 55;
							}

							else {

								burstSprite = fifthBurstPool.obtainPoolItem();
								type = 4;
							}

						}
						 
						burstSprite.reset();
						burstSprite.setType(type);
						if (type == 22 || type == 33 || type == 44
								|| type == 55) {

							burstSprite.setWidth(Width * 2);
							burstSprite.setHeight(Height * 2);
							bonusXSpecialSound = true;

						} else {
							burstSprite.setWidth(Width * 2);
							burstSprite.setHeight(Height * 2);
						}
						
						
						// center the burst animation on the jewel
						float sx = burstQue.list.get(i).getX()
								+ burstQue.list.get(i).getWidth() / 2
								- (burstSprite.getWidth() / 2);
						float sy = burstQue.list.get(i).getY()
								+ burstQue.list.get(i).getHeight() / 2
								- (burstSprite.getHeight() / 2);
						burstSprite.setPosition(sx, sy);
						burstSprite.setVisible(true);
						burstSprite.animate(120, 0);
						burstLayer.attachChild(burstSprite);

					} catch (Exception e) {
					}

				}	 

			}
			// The plain or bonus-x sound plays only when no special was in this burst and no
			// special sound flag is still up.
			if (!containsKillerJewel && !containsBlastingJewel && !killerSound
					&& !blastingSound) {
				if (GameStartxml.SOUND) {
					if (bonusXSpecialSound) {
						BlitzActivity.bonusXSpecialSound.play();
					} else {

						QuestClassicActivity.burstSound.play();
					}
				}
			}

			isBurst = true;
		} else {
			burstQue.list.clear();
			isBurst = false;
		}

		

		if (isBurst) {
			return true;
		} else {
			burstQue.list.clear();
			return false;
		}

	}

	/**
	 * Returns every box to the plain pool of its type and removes it from the scene and its touch
	 * areas. A box with another type is removed without being recycled. A null cell throws at the
	 * type test, and the catch ends the whole sweep.
	 */
	public void recycleGrid() {
		try {

			for (int i = 0; i < gRows; i++) {
				for (int j = 0; j < gCols; j++) {

					if (array[i][j].type == 0) {
						firstPool.recyclePoolItem(array[i][j]);
					} else if (array[i][j].type == 1) {
						secondPool.recyclePoolItem(array[i][j]);
					} else if (array[i][j].type == 2) {
						thirdPool.recyclePoolItem(array[i][j]);
					} else if (array[i][j].type == 3) {
						fourthPool.recyclePoolItem(array[i][j]);
					} else if (array[i][j].type == 4) {
						fifthPool.recyclePoolItem(array[i][j]);
					}

					scene.unregisterTouchArea(array[i][j]);
					scene.detachChild(array[i][j]);
				}
			}

		} catch (Exception e) {
		}

	}
	
	// Queues the jewel at (i, j) and its eight neighbours for bursting; the first time jewel found adds its bonus seconds
	private void addBlastingSprites(int i, int j)
	{
		// blastSprite holds off the send-back until the blast animation is recycled, and isReSwap
		// is cleared for the swap in progress.
		blastSprite = true;
		isReSwap = false;
		// Cells past the grid edge throw and their catch skips them. Example at (0, 0): only (0,
		// 0), (1, 0), (0, 1) and (1, 1) are added, four boxes, so the burst scores 20 + 20 = 40.
		try 
		{
			if(burstQue.list.contains(array[i][j]) == false)
				burstQue.list.add(array[i][j]);
		} catch (Exception e) {}
		try 
		{
			if(burstQue.list.contains(array[i - 1][j]) == false)
				burstQue.list.add(array[i - 1][j]);
		} catch (Exception e) {}
		try 
		{
			if(burstQue.list.contains(array[i + 1][j]) == false)
				burstQue.list.add(array[i + 1][j]);
		} catch (Exception e) {}
		try 
		{
			if(burstQue.list.contains(array[i][j - 1]) == false)
				burstQue.list.add(array[i][j - 1]);
		} catch (Exception e) {}
		try 
		{
			if(burstQue.list.contains(array[i][j + 1]) == false)
				burstQue.list.add(array[i][j + 1]);
		} catch (Exception e) {}
		try 
		{
			if(burstQue.list.contains(array[i - 1][j - 1]) == false)
				burstQue.list.add(array[i - 1][j - 1]);
		} catch (Exception e) {}
		try 
		{
			if(burstQue.list.contains(array[i + 1][j - 1]) == false)
				burstQue.list.add(array[i + 1][j - 1]);
		} catch (Exception e) {}
		try 
		{
			if(burstQue.list.contains(array[i - 1][j + 1]) == false)
				burstQue.list.add(array[i - 1][j + 1]);
		} catch (Exception e) {}
		try 
		{
			if(burstQue.list.contains(array[i + 1][j + 1]) == false)
				burstQue.list.add(array[i + 1][j + 1]);
		} catch (Exception e) {}
		// Only the first time jewel in the queue pays, and the return ends the method; seconds are
		// capped at 60 as elsewhere. If timeJewelFoundInSpecialJewel is set, the queue pays
		// nothing here.
		for (int m = 0; m < burstQue.list.size(); m++) 
		{
			if(!timeJewelFoundInSpecialJewel)
			{
				if(burstQue.list.get(m).getTenSecType() >= 0)
				{
					BlitzActivity.checkSecond += 10;
					BlitzActivity.timeBonusShow = true;
					specialJewels = false;
					if(BlitzActivity.checkSecond > 60)
						BlitzActivity.checkSecond = 60;
					return ;
				}
				else if(burstQue.list.get(m).getTwentySecType() >= 0)
				{
					BlitzActivity.checkSecond += 20;
					BlitzActivity.timeBonusShow = true;
					specialJewels = false;
					if(BlitzActivity.checkSecond > 60)
						BlitzActivity.checkSecond = 60;
					return ;
				}
				else if(burstQue.list.get(m).getSixtySecType() >= 0)
				{
					BlitzActivity.checkSecond = 60;
					BlitzActivity.timeBonusShow = true;
					specialJewels = false;
					return ;
				}
			}
		}
	}

	/**
	 * Resets special-jewel and timer state, sets the blitz clock back to 60, takes every box off
	 * the scene, its touch areas and update handlers, and lays out a new board with generateGrid.
	 * Killer overlays are stopped and hidden before their boxes go. Score and the static queues
	 * are left as they are, and an exception is printed and stops the rest of the restart.
	 */
	public void restartJewelsGrid()
	{
		try 
		{
			blastingOrKiller = 0;
			// The bonus-x cycle begins again at the highest unlocked multiplier.
			bonusXCount = totalBonusXCount;
			timebonusSeconds = 0;
			specialJewels = false;
			killerSound = false;
			blastingSound = false;
			killerSoundTime = 0;
			// Restarts the blitz clock at its 60-second cap.
			BlitzActivity.checkSecond = 60;
			BlitzActivity.timeBonusShow = false;

			int i,j;
			for( i = 0; i < gRows; i++)
			{
				for( j = 0; j < gCols; j++)
				{
					// A killer box's overlay is stopped and hidden, and the reference is dropped
					// before the box leaves the board.
					if(array[i][j].getKillerType() >= 0)
					{
						array[i][j].killerAnimatedSprite1.stopAnimation();
						array[i][j].killerAnimatedSprite1.setVisible(false);
						array[i][j].killerAnimatedSprite1 = null;
					}			
					scene.unregisterTouchArea(array[i][j]);
					scene.detachChild(array[i][j]);
					scene.unregisterUpdateHandler(array[i][j]);
					array[i][j] = null;
				}
			}
			// Every cell is null at this point, and generateGrid refills all of them.
			generateGrid();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether a live killer box is on the board: non-null, not flagged, with a killer type
	 * set. The 300-point roll uses it to turn a blasting request into a killer one.
	 */
	public boolean killerPresent()
	{
		for(int i = 0; i < gRows; i++)
		{
			for(int j = 0; j < gCols; j++)
			{
				if(array[i][j] != null)
				{
					if(!array[i][j].check)
					{
						if(array[i][j].getKillerType() >= 0)
							return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Reports whether a live blasting box is on the board, tested the same way. The 300-point roll
	 * uses it to turn a killer request into a blasting one.
	 */
	public boolean blastingPresent()
	{
		for(int i = 0; i < gRows; i++)
		{
			for(int j = 0; j < gCols; j++)
			{
				if(array[i][j] != null)
				{
					if(!array[i][j].check)
					{
						if(array[i][j].getBlastingType() >= 0)
							return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Sizes an overlay to one cell, places it at the given point, shows it and loops its animation
	 * at 60 ms a frame. It returns the same object so callers can assign it back.
	 */
	public JewelBurst setKillerAnimated(JewelBurst sprite2,final float x,final float y)
	{
		sprite2.setWidth(Width);				
		sprite2.setHeight(Height);
		sprite2.setPosition(x, y);
		sprite2.setVisible(true);
		sprite2.animate(60L, true);
		return sprite2;
	}
}
