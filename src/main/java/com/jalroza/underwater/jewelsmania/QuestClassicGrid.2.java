package com.jalroza.underwater.jewelsmania;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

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
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/**
 * This class holds the quest/classic jewel grid: cell layout, jewel pools, touch-driven swaps, and
 * the per-frame cycle of bursts, falls and refill.
 */
public class QuestClassicGrid 
{
	/**
	 * These counters are static, so they are shared by every grid instance and outlive any one of
	 * them.
	 */
	public static int 
	 totalBonusXCount = 1, timeBonusCount = 0, click = 0, totalDownCount = 0, CompletedDownCount = 0,
	  completedSwapCount = 0, bonusXCount = -1;
	public static float Width, Height;
	public int gCols;
	public int gRows;
	public int count = 0, x, y;
	public float gridwidth, gridHeight;
	float cx = 0;
	boolean sprite1Reached, sprite2Reached = false, moveDown = false, bonusSptire = false;
	public  boolean specialJewels = false, swapCheck = false, selected = false,
	  swapDown = false, isReSwap = false, IsMovingDown = false, emptyCheck = false, bursted = false,
	  swapLeft, swapRight, swapUp;
	private boolean calledFromMove = false, fingerSwap = false;
	boolean killerSprite = false, blastingSprite = false, tenSecondsFlag = false, twentySecondsFlag = false,
	  sixtySecondsFlag = false, goodWork = false, generateSprites = false;
	boolean jewels2xSprite = false, jewels3xSprite = false, jewels4xSprite = false, jewels5xSprite = false,
	  blastSprite = false;
	int BlastingTempScore = 0;
	AnimatedSprite selectionSprite = null;
	
	/**
	 * These field names shadow the pool class names. In an expression such as
	 * BlastSpecialPool.recyclePoolItem(...), Java resolves the name to the field, not to the
	 * class.
	 */
	BlastSpecialPool BlastSpecialPool;
	killerBlastInColPool killerBlastInColPool;
	killerBlastInRowPool killerBlastInRowPool;
	Levels level;
	Timer timer;
	public Queue downQue;
	Scene scene;
	ArrayList<String> unlockedJewesArray, unlockedTimejewelsArray;
	ArrayList<Textures> listOfTextures;
	ArrayList<Box> jewelsMoveDownArray = new ArrayList<Box> ();
	/**
	 * These are static queues that each new grid replaces.
	 */
	public static Queue burstQue, tempQue;
	/**
	 * These are static layers that each new grid replaces.
	 */
	static Entity goodWorkLayer, selectionLayer;
	Entity burstLayer, bonuslayer;
	
    /**
     * reSwapFlag is static and blocks touch input while a failed swap is being undone.
     */
    public static boolean 
    MOVING_DOWN = false, reSwapFlag = false;
    BitmapTextureAtlas firstAtlas, secondAtlas, thirdAtlas, fourthAtlas, fifthAtlas, blastX2Atlas, blastX22Atlas,blastX23Atlas, blastX24Atlas, blastX25Atlas,blastX3Atlas, blastX32Atlas,blastX33Atlas, blastX34Atlas, blastX35Atlas,blastX4Atlas, blastX42Atlas,blastX43Atlas, blastX44Atlas, blastX45Atlas, blastX5Atlas, blastX52Atlas, blastX53Atlas, blastX54Atlas,blastX55Atlas,firstBurst, secondBurst, thirdBurst, fourthBurst, fifthBurst, selection, killerBlastInRowAtlas, killerBlastInColAtlas, killerAnimatedSpriteAtlas, goldenJewel;
    Context context;
	QuestClassicGrid c2;
    Box s1, s2;
ArrayList <Sprite> listOfDetectedFruits;
int lastSeconds = 0, bonusSecond, timebonusSeconds =0; 
Engine mEngine;
TextureManager manager;
public Queue newSprites;

public boolean killerUnlocked = false, blastingUnlocked = false;
public int bonus = 0, score = 0, selectedScore = 0;
private int randomBonusSprite = 0;
int killerSoundTime = 0;
public boolean flgPauseGrid = false;
public  long miliseconds = 0;
boolean bonusXSpecialSound = false, killerSound = false , blastingSound = false;

	/**
	 * The constructor builds textures and pools, fills the grid, then registers the touch listener
	 * and the per-frame handler. Both of those read state that is set up above them.
	 */
	public QuestClassicGrid(Engine engine, Scene s,TextureManager m, int X, int Y,int cols, int rows,ArrayList<Textures> listofTextures,Context c) 
	{
		// The asset base path is static on the factory, so every createFromAsset path below, and
		// any later one, is relative to "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		timer =  new Timer();
	
		burstLayer  =  new Entity();
		bonuslayer = new Entity();

		selectionLayer = new Entity();
		goodWorkLayer = new Entity();
		manager = m;
		mEngine = engine;
		context = c;
        scene=s;
        listOfDetectedFruits= new ArrayList <Sprite>();
       
        level = new Levels();
        unlockedJewesArray = new ArrayList<String>(); 
        unlockedTimejewelsArray = new ArrayList<String>();
		
		x=X;y=Y;
		cx = (float)x;
		listOfTextures=listofTextures;
		c2=this;
		bonusSecond = BlitzActivity.checkSecond;
		// The grid fills 97.3% of the camera width and 57.75% of its height. For example, 480 ×
		// 800 gives 467.04 × 462.
		gridwidth=(float) (0.973 * QuestClassicActivity.CAMERA_WIDTH);
		gridHeight=(float) (0.5775 * QuestClassicActivity.CAMERA_HEIGHT);
		// Cell width divides the grid width by rows, and cell height divides the grid height by
		// cols. For example, with a 480-pixel camera width and rows = 8, Width = 467.04 / 8 =
		// 58.38.
		Width=gridwidth/rows;
		Height=gridHeight/cols;
		gCols=cols;
		gRows=rows;
		// bonusXCount ends as the number of unlocked multiplier jewels minus one. It is 0 when
		// only "jewels2x" is unlocked and 3 when 2x through 5x are all unlocked.
		bonusXCount = -1;
		unlockedJewesArray.add("jewels2x");
		bonusXCount++;
		if(BlitzActivity.jewels3x)
		{
			unlockedJewesArray.add("jewels3x");
			bonusXCount++;
		}
		if(BlitzActivity.jewels4x)
		{
			unlockedJewesArray.add("jewels4x");
			bonusXCount++;
		}
		if(BlitzActivity.jewels5x)
		{
			unlockedJewesArray.add("jewels5x");
			bonusXCount++;
		}
		if(BlitzActivity.tenSeconds)
		{
			unlockedTimejewelsArray.add("tenSeconds");
			// timeBonusCount is static and this constructor only adds to it.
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
		if(BlitzActivity.blasting){
			unlockedJewesArray.add("blasting");
			blastingUnlocked = true;
		}
		if(BlitzActivity.killer){
			unlockedJewesArray.add("killer");
			killerUnlocked = true;
		}
		// totalBonusXCount keeps the starting multiplier count.
		totalBonusXCount = bonusXCount;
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
	
	// The golden jewel and the first 10-second jewel load the same image into separate atlases.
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
	
	// The selection sheet is cut into 6×2 = 12 frames, which animate(90) below plays at 90 ms per
	// frame.
	selectionRegion1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(selection, context, "selectionss.png", 0, 0, 6, 2);
	
	// Each bonus sheet holds 3 frames in a row within a 1024×128 atlas.
	bonusX2SpecialTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bonusX2SpecialAtlas, context, "x2tiled.png", 0, 0, 3, 1);
	bonusX3SpecialTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bonusX3SpecialAtlas, context, "x3tiled.png", 0, 0, 3, 1);
	bonusX4SpecialTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bonusX4SpecialAtlas, context, "x4tiled.png", 0, 0, 3, 1);
	bonusX5SpecialTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bonusX5SpecialAtlas, context, "x5tiled.png", 0, 0, 3, 1);
	
	firstBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(firstBurst, context, "01animation.png", 0, 0, 3, 1);
	secondBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(secondBurst, context, "02animation.png", 0, 0, 3, 1);
	thirdBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(thirdBurst, context, "03animation.png", 0, 0, 3, 1);
	fourthBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fourthBurst, context, "04animation.png", 0, 0, 3, 1);
	fifthBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fifthBurst, context, "05animation.png", 0, 0, 3, 1);

	
	//get texture for 10 sec
	tenFirstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tenFirstAtlas, context, "21.png", 0, 0);
	tenSecondTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tenSecondAtlas, context, "22.png", 0, 0);
	tenThirdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tenThirdAtlas, context, "23.png", 0, 0);
	tenFourthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tenFourthAtlas, context, "24.png", 0, 0);
	tenFifthTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tenFifthAtlas, context, "25.png", 0, 0);
	
	//get texture for 20 sec
	twentyFirstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(twentyAtlas, context, "26.png", 0, 0);
	// The five 20-second regions sit side by side at x offsets 0 to 240 in a 512×64 atlas. Each
	// image must be at most 60 px wide and 64 px high, or it overlaps its neighbour.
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
		
		rand = new Random();
		listOfFoundObjects = new ArrayList <>();
		listOfFoundObjects2 = new ArrayList <>();
		listOfFoundObjects3 = new ArrayList <>();
		sprites = new ArrayList<>();
		
		// The grid is indexed [row][col]. It must exist before generateGrid() runs.
		array = new Box[ gRows][ gCols];
		
		generateGrid();
		
		// The selection highlight is sized to one cell, which is why it is created after Width and
		// Height are set.
		selectionSprite =  new AnimatedSprite(0,0,selectionRegion1);
		selectionSprite.setWidth(Width);
		selectionSprite.setHeight(Height);
		selectionLayer.attachChild(selectionSprite);
		
		
		// burstLayer and bonuslayer stay attached for the grid's lifetime. selectionLayer is
		// attached only while a jewel is selected.
		scene.attachChild(burstLayer);
		scene.attachChild(bonuslayer);
		
		IsMovingDown = false;
		// These reset ClassicGrid's static counters. Those are what the touch gate and the fall
		// handler read, not this class's own fields of the same names.
		ClassicGrid.totalDownCount = 0;
		ClassicGrid.CompletedDownCount = 0;
		reSwapFlag = false;
		completedSwapCount = 0;
		
		scene.setOnAreaTouchListener(new Scene.IOnAreaTouchListener() {
			public boolean onAreaTouched(final TouchEvent event,final Scene.ITouchArea object,final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
			{
				// Touches are ignored while anything is animating or resolving, which covers
				// falls, swaps, swap-backs, bursts and a non-zero count. This keeps the grid from
				// changing under a running step.
				if (!IsMovingDown && !swapCheck && !reSwapFlag && ClassicGrid.totalDownCount <= 0 && burstLayer.getChildCount() <= 0 && !moveDown && count == 0)
				{
				if (QuestClassicActivity.DIALOUGE_CHK == false)
				{	
					// Input is accepted only after BlitzActivity.checkSecond exceeds 1.
					if(BlitzActivity.checkSecond > 1)
					{
					switch (event.getAction()) 
					{
						case  MotionEvent.ACTION_DOWN:
						{
							s1 = (Box) object;
							swapLeft = swapRight = swapUp = swapDown= calledFromMove =  goodWork= false;
							break;
						}
						
						case MotionEvent.ACTION_UP:
						{
						// If a drag already picked a neighbour as s2, the lift must not overwrite
						// it with the box under the finger.
						if (!swapDown && !swapUp && !swapRight && !swapLeft)
						{
							s2 = (Box) object;
						}
						
							if (s1 != s2) 
							{
								if (!calledFromMove) {
									if (selectionLayer.hasParent()) {
										selectionSprite.stopAnimation();
										scene.detachChild(selectionLayer);
									}
									sprites.clear();
									sprites.add(s1);
									sprites.add(s2);
									fingerSwap = true;
									
									 checkNeighburing(s1,s2);
									
								}
							}
							else
							{
								// click is static and cycles through three states. The first tap
								// selects (1), the second tap swaps with the selected jewel (2,
								// then raised to 3), and the next tap resets it to 1 and selects
								// again.
								++click;
								if (click < 3 && click != 1) {
									// second tap on the same jewel ends the selection
									if (click == 2) {
										click++;
										// The swap only happens when exactly one jewel is already
										// selected. The pair is then the earlier selection and the
										// jewel tapped now.
										if (sprites.size() == 1) {
											sprites.add(s2);
											 
											checkNeighburing(sprites.get(0), sprites.get(1));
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

									// A fresh selection discards any queued bursts left from
									// earlier checks.
									tempQue.list.clear();
									burstQue.list.clear();
									
									sprites.add(s2);

									if (!selectionLayer.hasParent()) {
										selectionSprite.animate(90);
										scene.attachChild(selectionLayer);
									}

									// The highlight is moved onto the newly selected box.
									selectionLayer.setPosition(sprites.get(0).getX(), sprites.get(0).getY());
								}
							}
							break;
						}

						case (MotionEvent.ACTION_MOVE):
						
							if (!swapRight && !swapLeft && !swapUp && !swapDown) {
								// At a grid edge the neighbour lookup throws an index exception,
								// and the empty catch swallows it. The direction flag is already
								// set by then, so no other direction is tried for the rest of this
								// gesture.
								try {

									// Directions are tested in the order right, left, up, down, so
									// a diagonal drag takes the first one that matches. Each test
									// compares the finger against the edges of s1's cell.
									if (event.getX() > (s1.getX() + s1.getWidthScaled())
											&& event.getY() < (s1.getY() + s1.getHeightScaled())) {

										swapRight = true;

										s2 = array[s1.row][(s1.col + 1)];
									} else if (event.getX() < s1.getX() && event.getY() < (s1.getY() + s1.getHeightScaled())) {

										swapLeft = true;

										s2 = array[s1.row][(s1.col -1)];
									} else if (event.getY() < s1.getY() && event.getX() < (s1.getX() + s1.getWidthScaled())) {

										swapUp = true;

										s2 = array[(s1.row - 1)][s1.col];
									} else if (event.getY() > (s1.getY() + s1.getHeightScaled())
											&& event.getX() < (s1.getX() + s1.getWidthScaled())) {
										swapDown = true;

										s2 = array[(s1.row + 1)][s1.col];
									}
									
										
									if ( (swapDown || swapLeft || swapRight || swapUp) && s2 != null) {
										if (selectionLayer.hasParent()) {
											selectionSprite.stopAnimation();
											scene.detachChild(selectionLayer);
										}
										sprites.clear();
										sprites.add(s1);
										sprites.add(s2);
										fingerSwap = true;
										
										 checkNeighburing(s1,s2);
										
										// This marks the swap as handled by the drag, so the
										// following ACTION_UP does not start a second swap.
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
				// The event is always consumed, even when it is ignored.
				return true;
			}
				
		});	
		
		
		
		scene.registerUpdateHandler(handler1 = new IUpdateHandler() {

			public void reset() 
			{

			}

			public void onUpdate(float pSecondsElapsed) 
			{
				if(!flgPauseGrid)
				{
				// This animates falling boxes by moving each one moveDownSpeed pixels per frame
				// until it reaches its top. Removing at index i moves the next box into slot i, so
				// that box is handled on the next frame instead.
				if(jewelsMoveDownArray!=null && jewelsMoveDownArray.size()>0)
				{
					for (int i = 0; i < jewelsMoveDownArray.size(); i++) {
						// A box is finalized only on the frame after it reaches its target
						// (getTop()). For example, with y = 100, a speed of 12 and a top of 130,
						// it goes to 112, then 124, then snaps to 130, and is counted on the
						// fourth frame.
						if(jewelsMoveDownArray.get(i).getY()>=(jewelsMoveDownArray.get(i).getTop())){
							
							jewelsMoveDownArray.get(i).setY((int)jewelsMoveDownArray.get(i).getTop());
											
							jewelsMoveDownArray.get(i).top = jewelsMoveDownArray.get(i).getY();
							jewelsMoveDownArray.get(i).yy = jewelsMoveDownArray.get(i).getY();
							ClassicGrid.CompletedDownCount++;
							// Once every scheduled fall has landed, the counters reset and the
							// grid is checked for new matches. The check requires totalDownCount >
							// 0, so landings with no pending total never trigger it.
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
							jewelsMoveDownArray.remove(i);							
						}
						else if((jewelsMoveDownArray.get(i).getY()+jewelsMoveDownArray.get(i).getMoveDownSpeed())<jewelsMoveDownArray.get(i).getTop()){
							jewelsMoveDownArray.get(i).setPosition(jewelsMoveDownArray.get(i).getX(), jewelsMoveDownArray.get(i).getY()+jewelsMoveDownArray.get(i).getMoveDownSpeed());
						}
						else{
							jewelsMoveDownArray.get(i).setPosition(jewelsMoveDownArray.get(i).getX(), jewelsMoveDownArray.get(i).getTop());
						}
					}
				}
				}
				
				// reset the bonus jewel sound flag so the sound can play again
				miliseconds = System.currentTimeMillis();
				// This is true only when the frame's timestamp is an exact multiple of 200 ms, so
				// the reset does not happen on every frame.
				if(miliseconds%(200) == 0 && bonusXSpecialSound){
					bonusXSpecialSound = false;		
				}
				
				
				// lastSeconds follows the activity clock. A drop in seconds only resyncs it, while
				// each increase counts as one tick for the sound timer below.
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
										
					// A sound flag stays set for one or two clock ticks. The first tick raises
					// killerSoundTime to 1, and the next tick clears all three flags.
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
				
				
				if(GameStartxml.BLITZ_ACTIVITY)
				{
					// Time-bonus jewels are requested while checkSecond + timebonusSeconds <= 30.
					// They are only requested in Blitz mode, and only when no special jewel is
					// pending.
					if(BlitzActivity.checkSecond + timebonusSeconds <= 30 && !specialJewels)
					{
						
						Log.d("Testing", "checkSecond"+BlitzActivity.checkSecond+" time bonus seconds "+timebonusSeconds);
						// timebonusSeconds follows 0, 5, 10, 15, 20, 25, 26, 27 and then stays at
						// 27. Each request therefore moves the threshold earlier, until it is
						// checkSecond <= 3.
						if(timebonusSeconds >=25)
						{
							if(timebonusSeconds <27)
							timebonusSeconds++;
						}
						else
						{
							timebonusSeconds = timebonusSeconds+5;
						}
						
						// When no time jewel is unlocked, specialJewels is still set, so this
						// branch is not entered again on every frame.
						if(timeBonusCount > 0)
						{
							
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
						BlastingTempScore = score;
					
					// The list always holds "jewels2x" from the constructor, so it is never empty
					// here.
					if(unlockedJewesArray.size() > 0)
						randomBonusSprite  = rand.nextInt(unlockedJewesArray.size());
					
					Log.d("Testing", "Random jewel selected in onUpdate Method "+BlastingTempScore +"    "+ score+"  rand  "+randomBonusSprite);
					if(unlockedJewesArray.get(randomBonusSprite).equals("jewels2x"))
					{
						bonusSptire = true;
						jewels2xSprite = true;
						Log.d("spec2","bonusSprite    "+BlastingTempScore +"    "+ score);
					}
					if(unlockedJewesArray.get(randomBonusSprite).equals("jewels3x"))
					{
						bonusSptire = true;
						jewels3xSprite = true;
						Log.d("spec2","bonusSprite    "+BlastingTempScore +"    "+ score);
					}
					
					if(unlockedJewesArray.get(randomBonusSprite).equals("jewels4x"))
					{
						bonusSptire = true;
						jewels4xSprite = true;
						Log.d("spec2","bonusSprite    "+BlastingTempScore +"    "+ score);
					}
					
					if(unlockedJewesArray.get(randomBonusSprite).equals("jewels5x"))
					{
						bonusSptire = true;
						jewels5xSprite = true;
						Log.d("spec2","bonusSprite    "+BlastingTempScore +"    "+ score);
					}	
				
			
					else if(unlockedJewesArray.get(randomBonusSprite).equals("blasting"))
					{
						// If a killer is already on the grid, a blasting pick produces a killer
						// instead. The killer branch below mirrors this, so the type already
						// present is chosen again.
						if(!killerPresent())
							blastingSprite = true;
						else
							killerSprite = true;
						Log.d("spec2","Blasting  "+BlastingTempScore +"    "+ score);
					}
					
					else if(unlockedJewesArray.get(randomBonusSprite).equals("killer"))
					{
						if(!blastingPresent())
							killerSprite = true;
						else
							blastingSprite = true;
						Log.d("spec2","Killer");
					}
					}
				}
				
				// swapedX makes sure each swapped pair is checked for matches exactly once.
				if (sprites.size() == 2) {

					if (!sprites.get(0).swapedX && !sprites.get(1).swapedX) {
						sprites.get(0).swapedX = sprites.get(1).swapedX = true;
						 
						
							checkInRowCol();
						// If there is no match, the jewels swap back, and any score and bonus
						// gathered for this move are dropped.
						if (isReSwap) {
							isReSwap = false;
							reSwap(sprites.get(0), sprites.get(1));
							selected = false;
							selectedScore = 0;
							bonus = 0;
						} else {
							
						
							// If there is a match, the tentative positions (trow/tcol) become the
							// real ones, and the current pixel position is saved as the resting
							// position.
							sprites.get(0).row = sprites.get(0).trow;
							sprites.get(1).row = sprites.get(1).trow;

							sprites.get(0).col = sprites.get(0).tcol;
							sprites.get(1).col = sprites.get(1).tcol;
							
							sprites.get(0).xx = sprites.get(0).getX();
							sprites.get(0).yy = sprites.get(0).getY();

							sprites.get(1).xx = sprites.get(1).getX();
							sprites.get(1).yy = sprites.get(1).getY();
							
							swapCheck = false;
							sprites.clear();
						}

					} 
					
					// A swap-back is finished only when both sprites report that they have
					// arrived. Until then reSwapFlag keeps touches blocked.
					if (reSwapFlag && sprite1Reached && sprite2Reached) 
					{
						sprite1Reached = false;
						sprite2Reached = false;
						swapCheck = false;
						reSwapFlag = false;
						sprites.clear();

					}
				}
				
				// This recycles finished burst animations back into the pool matching their type
				// code. The codes are 0–4 for plain jewels, -2 and -3 for killer column and row,
				// -4 for the blast special, and 22/33/44/55 for the bonus multipliers. A child
				// with any other code is detached without being recycled.
				if (burstLayer.getChildCount() > 0) {
					for (int i = 0; i < burstLayer.getChildCount(); i++) {

						try {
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
								// Detaching at index i while looping forward moves the next child
								// into slot i, so it is checked on the next frame. Any exception,
								// such as a child that is not a JewelBurst, is swallowed.
								burstLayer.detachChild(burstLayer.getChild(i));
								} 							
						}
						catch (Exception e) {

						} 
					// This flag remembers that bursts existed, so the fall phase below starts
					// exactly once after the layer empties.
					emptyCheck = true;
					} 
					return;
					
				} else if (burstLayer.getChildCount() <= 0 && emptyCheck) {
						if (QuestClassicActivity.hintSprite.hasParent())
							scene.detachChild(QuestClassicActivity.hintSprite);
						downMovement();
						emptyCheck = false;
						bursted  = false;
						generateSprites  = true;
				}
				else if(!bursted  && !IsMovingDown && generateSprites)
				{
					Log.e("boxpool", "Generating Grid" );
					generateSprites  = false;
					generateNewSprites();
				} 
			}
		}

		
		
		);
	}
}
