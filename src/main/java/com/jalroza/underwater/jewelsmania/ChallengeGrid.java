/*
 * Runs one challenge level of a tap-to-burst jewel board on AndEngine. The constructor loads every
 * jewel, burst, bonus and selection texture into pools, lays out the level's boxes from the chosen
 * layout arrays, and registers a touch listener and a per-frame update handler that share the
 * board state. A first touch flood-fills the same-type region around a box and outlines it, and a
 * second touch on that region scores it, hides its boxes and plays burst animations. Once those
 * animations finish, the update handler calls downMovement, which drops boxes down and then closes
 * empty columns to the left. While nothing is moving it calls checkWin to detect a game over or a
 * cleared level.
 */
package com.jalroza.underwater.jewelsmania;

import android.content.Context;
import android.util.Log;

import com.ralmero.pools.Bonus10Pool;
import com.ralmero.pools.Bonus2Pool;
import com.ralmero.pools.Bonus3Pool;
import com.ralmero.pools.Bonus4Pool;
import com.ralmero.pools.Bonus5Pool;
import com.ralmero.pools.FifthBurstPool;
import com.ralmero.pools.FifthPool;
import com.ralmero.pools.FirstBurstPool;
import com.ralmero.pools.FirstPool;
import com.ralmero.pools.FourthBurstPool;
import com.ralmero.pools.FourthPool;
import com.ralmero.pools.SecondBurstPool;
import com.ralmero.pools.SecondPool;
import com.ralmero.pools.SelectionPool;
import com.ralmero.pools.ThirdBurstPool;
import com.ralmero.pools.ThirdPool;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Static fields are shared by every instance and by the touch and update callbacks, and the
 * constructor resets most of the static flags.
 */
public class ChallengeGrid {

	/**
	 * Size of one cell in pixels, set by calculateWidthHeight; being static, it holds the cell
	 * size of the most recently constructed grid.
	 */
	public static float Height;
	public static float Width;
	

	/**
	 * Holds the floating x2 to x10 bonus sprites; static, and replaced by every constructor.
	 */
	static Entity bonuslayer;
	
	public static boolean moveLeft=false;
    /**
     * Board-wide phase flags, reset by the constructor. IsMovingDown and IsMovingLeft block
     * touches while boxes slide, and isGameOver is set by checkWin.
     */
    public static boolean IsMovingDown=false,IsMovingLeft=false, foundEmptyColumn=false, checkWin = false, resetGrid=false, isGameOver=false;

    public static int movedToPosition = 0, jewelsToMove = 0;
    public static int totalDownCount=0, CompletedDownCount=0,totalLeftCount=0, CompletedLeftCount=0,totalCount=0,CompletedCount=0;
    public int gridwidth, gridHeight;
    
    /**
     * When true, the next update frame clears the burst, bonus and selection layers and then sets
     * it back to false.
     */
    public static boolean restartFlg=false,CompletedLeftCountFlag=false;
    
    ChallengeGrid c2;
    public int down_mX, down_mY;
    ArrayList<TiledTextures> listOfTextures;
   
    
   
    /**
     * Turns true once the update handler has seen burst animations on the layer. While it is true
     * touches are refused, and when the burst layer empties it triggers downMovement and drops
     * back to false.
     */
    public boolean emptyCheck;
    TextureManager manager;
    Scene scene;
    Engine mEngine;
    Context context;
    Sprite gameOver, newBtn;
    Random rand;
    IUpdateHandler updateHandler;
    public int bonus=0;
	/**
	 * score gains selectedScore plus bonus at each burst. click counts touches on the current
	 * region: 1 means selected, above 1 means burst.
	 */
	public int score=0, gCols, gRows, selectedScore=0, click=0;
	int temp=0;
	public boolean levelClear=false,selectedBurst=false;
	public boolean clicked=false;

	public boolean done = true;
	/**
	 * Layout cursor for generateCampaignGrid: cx walks across a row and ry down the rows, before
	 * top is added.
	 */
	float cx = 0, ry = 0;
	int textureCount = 0, count1 = 0, count2 = 0;
	public int emptyCount=0;

	public boolean selected = false; 
	private Levels level;
	ArrayList<Textures> textureList;
	Entity burstLayer,selectionLayer;
	BitmapTextureAtlas bonus2,bonus3,bonus4,bonus5,bonus10,
		                firstBurst,secondBurst,thirdBurst,fourthBurst,fifthBurst,sixthBurst
		                ,firstAtlas,secondAtlas,thirdAtlas,fourthAtlas,fifthAtlas,sixthAtlas, selection;

	TextureRegion firstTextureRegion,secondTextureRegion,thirdTextureRegion,fourthTextureRegion,fifthTextureRegion,sixthTextureRegion,selectionTextureRegion;
	TiledTextureRegion firstBurstTextureRegion,
	                   secondBurstTextureRegion,
	                   thirdBurstTextureRegion,
	                   fourthBurstTextureRegion,
	                   fifthBurstTextureRegion,
	                   sixthBurstTextureRegion;
	
	TextureRegion bonus2TextureRegion, bonus3TextureRegion, bonus4TextureRegion, bonus5TextureRegion, bonus10TextureRegion;

	
	FirstPool firstPool;
	SecondPool secondPool;
	ThirdPool thirdPool;
	FourthPool fourthPool;
	FifthPool fifthPool,sixthPool;
	
	FirstBurstPool firstBurstPool;
	SecondBurstPool secondBurstPool;
	ThirdBurstPool thirdBurstPool;
	FourthBurstPool fourthBurstPool;
	FifthBurstPool fifthBurstPool,sixthBurstPool;
	
	Bonus2Pool bonus2Pool;
	Bonus3Pool bonus3Pool;
	Bonus4Pool bonus4Pool;
	Bonus5Pool bonus5Pool;
	Bonus10Pool bonus10Pool;
	
	SelectionPool selectionPool;
	/**
	 * mode picks the level layout (1 to 30) and, through calculateWidthHeight, the grid's share of
	 * the screen height. gCols and gRows give the board size. The texture regions and pools are
	 * built before generateCampaignGrid, which takes every box from a pool.
	 */
	public ChallengeGrid(final Engine engine,Scene scene, TextureManager manager, int left, int top, int gCols, int gRows,
			ArrayList<Textures> listOfTextures,Context context, int mode) {

		
		this.scene = scene;
		mEngine = engine;
		this.context = context;
		this.manager = manager;
		
		burstLayer = new Entity(); 
		 bonuslayer = new Entity();
		 selectionLayer = new Entity();
		
		// Asset names below, such as 01.png, are resolved under gfx/ in the app assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		IsMovingDown = false;
		IsMovingLeft = false;
		foundEmptyColumn = false;
		checkWin = false;
		resetGrid = false;
		isGameOver = false;

		listOfFoundObjects = new ArrayList<Box>();
		listOfFoundObjects2 = new ArrayList<Box>();
		listOfFoundObjects3 = new ArrayList<Box>();
		listOfDetectedJewels = new ArrayList<Sprite>();
		
		textureList = listOfTextures;
		
		level = new Levels();
		this.gCols = gCols;
		this.gRows = gRows;
		
		// gCols and gRows must already be set, since this divides by them. Width and Height must
		// be known before generateCampaignGrid sizes and places the boxes.
		calculateWidthHeight(mode);
		
		// Bonus atlases are 256x128. Burst atlases are 512x128 and hold a strip of animation
		// frames.
		bonus2 = new BitmapTextureAtlas(256,  128, TextureOptions.DEFAULT);
		bonus3 = new BitmapTextureAtlas(256,  128, TextureOptions.DEFAULT);
		bonus4 = new BitmapTextureAtlas(256,  128, TextureOptions.DEFAULT);
		bonus5 = new BitmapTextureAtlas(256,  128, TextureOptions.DEFAULT);
		bonus10 = new BitmapTextureAtlas(256,  128, TextureOptions.DEFAULT);

		firstBurst = new BitmapTextureAtlas(512,  128, TextureOptions.BILINEAR);
		secondBurst = new BitmapTextureAtlas(512,  128, TextureOptions.BILINEAR);
		thirdBurst = new BitmapTextureAtlas(512,  128, TextureOptions.BILINEAR);
		fourthBurst = new BitmapTextureAtlas(512,  128, TextureOptions.BILINEAR);
		fifthBurst = new BitmapTextureAtlas(512,  128, TextureOptions.BILINEAR);
		sixthBurst = new BitmapTextureAtlas(512,  128, TextureOptions.BILINEAR);
		
		firstAtlas=new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);
		secondAtlas=new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);
		thirdAtlas=new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);
		fourthAtlas=new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);
		fifthAtlas=new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);
		sixthAtlas=new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);
		
		selection=new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);


		manager.loadTexture(bonus2);
		manager.loadTexture(bonus3);
		manager.loadTexture(bonus4);
		manager.loadTexture(bonus5);
		manager.loadTexture(bonus10);

		manager.loadTexture(firstBurst);
		manager.loadTexture(secondBurst);
		manager.loadTexture(thirdBurst);
		manager.loadTexture(fourthBurst);
		manager.loadTexture(fifthBurst);
		manager.loadTexture(sixthBurst);
		
		manager.loadTexture(firstAtlas);
		manager.loadTexture(secondAtlas);
		manager.loadTexture(thirdAtlas);
		manager.loadTexture(fourthAtlas);
		manager.loadTexture(fifthAtlas);
		manager.loadTexture(sixthAtlas);
		manager.loadTexture(selection);
		
		firstTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(firstAtlas, context, "01.png", 0, 0);
		secondTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(secondAtlas, context, "02.png", 0, 0);
		thirdTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(thirdAtlas, context, "03.png", 0, 0);
		fourthTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(fourthAtlas, context, "04.png", 0, 0);
		fifthTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(fifthAtlas, context, "05.png", 0, 0);
		sixthTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(sixthAtlas, context, "06.png", 0, 0);
		
		selectionTextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(selection, context, "selectionsss.png", 0, 0);
		
		// Each burst region is cut into 3 columns by 1 row of tiles, which are the frames that
		// animate plays.
		firstBurstTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(firstBurst, context, "01animation.png", 0, 0,3,1);
		secondBurstTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(secondBurst, context, "02animation.png", 0, 0,3,1);
		thirdBurstTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(thirdBurst, context, "03animation.png", 0, 0,3,1);
		fourthBurstTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fourthBurst, context, "04animation.png", 0, 0,3,1);
		fifthBurstTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fifthBurst, context, "05animation.png", 0, 0,3,1);
		sixthBurstTextureRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(sixthBurst, context, "01animation.png", 0, 0,3,1);
		
		bonus2TextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bonus2, context, "x2.png", 0, 0);
		bonus3TextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bonus3, context, "x3.png", 0, 0);
		bonus4TextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bonus4, context, "x4.png", 0, 0);
		bonus5TextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bonus5, context, "x5.png", 0, 0);
		bonus10TextureRegion=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bonus10, context, "x10.png", 0, 0);
		

		// There is one pool per jewel type 0 to 5. generateCampaignGrid maps vegArray values to
		// these pools in this order, and the burst pools follow the same type numbers.
		firstPool=new FirstPool(firstTextureRegion);
		secondPool=new SecondPool(secondTextureRegion);
		thirdPool=new ThirdPool(thirdTextureRegion);
		fourthPool=new FourthPool(fourthTextureRegion);
		fifthPool=new FifthPool(fifthTextureRegion);
		sixthPool=new FifthPool(sixthTextureRegion);
		
		firstBurstPool=new FirstBurstPool(firstBurstTextureRegion);
		secondBurstPool=new SecondBurstPool(secondBurstTextureRegion);
		thirdBurstPool=new ThirdBurstPool(thirdBurstTextureRegion);
		fourthBurstPool=new FourthBurstPool(fourthBurstTextureRegion);
		fifthBurstPool=new FifthBurstPool(fifthBurstTextureRegion);
		sixthBurstPool=new FifthBurstPool(sixthBurstTextureRegion);
		
		bonus2Pool=new Bonus2Pool(bonus2TextureRegion);
		bonus3Pool=new Bonus3Pool(bonus3TextureRegion);
		bonus4Pool=new Bonus4Pool(bonus4TextureRegion);
		bonus5Pool=new Bonus5Pool(bonus5TextureRegion);
		bonus10Pool=new Bonus10Pool(bonus10TextureRegion);
		
		selectionPool=new SelectionPool(selectionTextureRegion);

		
		// left is the x of the first column, and top offsets every row's y.
		this.left = left;
		this.top=top;
		row = 0;
		col = 0;

		listOfFoundObjects = new ArrayList<Box>();
		listOfFoundObjects2 = new ArrayList<Box>();

		Log.d("gC", " "+this.gRows+"   "+this.gCols+"    mode   "+mode);
		// array is indexed [row][col]. The swaps in downMovement and checkEmptyColumns keep each
		// Box's row and col fields equal to its slot, and checkWin and the touch fill read
		// neighbours through those fields.
		array = new Box[gRows][gCols];

		// vegArray lists jewel types and countArray how many of each to lay, in reading order. A
		// mode outside 1 to 30 matches no branch and leaves both null.
		if (mode == 1) {
			vegArray = level.level1Veg;
			countArray = level.level1count;
		} else if (mode == 2) {
			vegArray = level.level2Veg;
			countArray = level.level2count;
		} else if (mode == 3) {
			vegArray = level.level3Veg;
			countArray = level.level3count;
		} else if (mode == 4) {
			vegArray = level.level4Veg;
			countArray = level.level4count;
		} else if (mode == 5) {
			vegArray = level.level5Veg;
			countArray = level.level5count;
		} else if (mode == 6) {
			vegArray = level.level6Veg;
			countArray = level.level6count;
		} else if (mode == 7) {
			vegArray = level.level7Veg;
			countArray = level.level7count;
		} else if (mode == 8) {
			vegArray = level.level8Veg;
			countArray = level.level8count;
		} else if (mode == 9) {
			vegArray = level.level9Veg;
			countArray = level.level9count;
		} else if (mode == 10) {
			vegArray = level.level10Veg;
			countArray = level.level10count;
		} else if (mode == 11) {
			vegArray = level.level11Veg;
			countArray = level.level11count;
		} else if (mode == 12) {
			vegArray = level.level12Veg;
			countArray = level.level12count;
		} else if (mode == 13) {
			vegArray = level.level13Veg;
			countArray = level.level13count;
		} else if (mode == 14) {
			vegArray = level.level14Veg;
			countArray = level.level14count;
		} else if (mode == 15) {
			vegArray = level.level15Veg;
			countArray = level.level15count;
		} else if (mode == 16) {
			vegArray = level.level16Veg;
			countArray = level.level16count;
		} else if (mode == 17) {
			vegArray = level.level17Veg;
			countArray = level.level17count;
		} else if (mode == 18) {
			vegArray = level.level18Veg;
			countArray = level.level18count;
		} else if (mode == 19) {
			vegArray = level.level19Veg;
			countArray = level.level19count;
		} else if (mode == 20) {
			vegArray = level.level20Veg;
			countArray = level.level20count;
		} else if (mode == 21) {
			vegArray = level.level21Veg;
			countArray = level.level21count;
		} else if (mode == 22) {
			vegArray = level.level22Veg;
			countArray = level.level22count;
		} else if (mode == 23) {
			vegArray = level.level23Veg;
			countArray = level.level23count;
		} else if (mode == 24) {
			vegArray = level.level24Veg;
			countArray = level.level24count;
		} else if (mode == 25) {
			vegArray = level.level25Veg;
			countArray = level.level25count;
		} else if (mode == 26) {
			vegArray = level.level26Veg;
			countArray = level.level26count;
		} else if (mode == 27) {
			vegArray = level.level27Veg;
			countArray = level.level27count;
		} else if (mode == 28) {
			vegArray = level.level28Veg;
			countArray = level.level28count;
		} else if (mode == 29) {
			vegArray = level.level29Veg;
			countArray = level.level29count;
		} else if (mode == 30) {
			vegArray = level.level30Veg;
			countArray = level.level30count;
		}
		 
		que = new Queue();
		
		generateCampaignGrid();
		// The layers are attached after the boxes, so bursts, bonuses and selection outlines draw
		// above the jewels.
		scene.attachChild(burstLayer);
		scene.attachChild(bonuslayer);
		scene.attachChild(selectionLayer);
		// The movement counters used throughout are the static ones on ClassicGrid, not this
		// class's own fields of the same names. Zeroing them here drops counts left over from a
		// previous board.
		ClassicGrid.totalDownCount = 0;
		ClassicGrid.CompletedDownCount = 0;

		ClassicGrid.totalLeftCount = 0;
		ClassicGrid.CompletedLeftCount = 0;

		scene.setOnAreaTouchListener(new Scene.IOnAreaTouchListener() {
			
			@Override
			public boolean onAreaTouched(TouchEvent event, Scene.ITouchArea object, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// While a dialog is open the touch does nothing and true is returned.
				boolean dialogOpen = ChallengeActivity.DIALOG_CHK;
				try
				{
				 if(!dialogOpen)
				 {
					switch (event.getAction()) {
					case TouchEvent.ACTION_DOWN:
						// Touches are taken only when no slide is running and no burst is waiting.
						// Otherwise false is returned below.
						if (IsMovingDown == false && IsMovingLeft == false	&& emptyCheck == false) {
							ClassicGrid.CompletedLeftCount = 0;
							ClassicGrid.totalLeftCount = 0;
							ClassicGrid.CompletedDownCount = 0;
							ClassicGrid.totalDownCount = 0;

							// click rises on every accepted touch. It is forced back to 1 when a
							// new region is chosen, so it passes 1 only on a repeat touch inside
							// the current region.
							click++;
														
							int isFound=0;
							
							Box sprite =(Box)object;
							
							// a touch outside the current selection starts a new one
							if(!que.list.contains(sprite))
							{
								// A box that has already burst is hidden but still a touch area,
								// so a touch on it is refused here.
								if(sprite.check) return false;
								
								// Detaching while counting up shifts later children down, so this
								// loop can leave some attached. The detachChildren below removes
								// whatever remains.
								for(int i=0;i<selectionLayer.getChildCount();i++)
								{
									selectionPool.recyclePoolItem((Sprite) selectionLayer.getChild(i));
									selectionLayer.detachChild(selectionLayer.getChild(i));
								}
								
								if(selectionLayer.getChildCount()>0)
								{
									selectionLayer.detachChildren();
								}
								

								// Bonus sprites that have grown to full scale go back to the pool
								// matching their type.
								for(int i=0;i<bonuslayer.getChildCount();i++)
								{
									try
									{
										Bonus tempBonus=(Bonus) bonuslayer.getChild(i);
										if(tempBonus.getScale()>=1f)
										{									
											if(tempBonus.getType()==2)
												bonus2Pool.recyclePoolItem(tempBonus);
											
											else if(tempBonus.getType()==3)
													bonus3Pool.recyclePoolItem(tempBonus);
											else if(tempBonus.getType()==4)
												bonus4Pool.recyclePoolItem(tempBonus);
											else if(tempBonus.getType()==5)
												bonus5Pool.recyclePoolItem(tempBonus);
											else if(tempBonus.getType()==10)
												bonus10Pool.recyclePoolItem(tempBonus);
											
											bonuslayer.detachChild(bonuslayer.getChild(i));
										}									
									}
									catch(Exception ex)
									{
										ex.printStackTrace();
									}
								}
								
								click=1;
							}
										
							for (int i = 0; i < listOfDetectedJewels.size(); i++) {
								scene.detachChild(listOfDetectedJewels.get(i));
							}

							// The region is rebuilt from the touched box on every touch, including
							// the repeat touch that bursts it.
							que.removeAll();
							que = new Queue();

							que.enqueue(sprite);

							int fCol, fRow;

							// Flood fill: each pass checks the four neighbours of sprite, enqueues
							// live boxes of the same type, then moves sprite on with dequeue. The
							// bound re-reads the list size, so newly enqueued boxes get visited.
							// Out-of-range neighbours throw ArrayIndexOutOfBoundsException, and
							// the empty catches treat that as no match.
							for (int i = 0; i < que.list.size(); i++) {

								fCol = sprite.col;
								fRow = sprite.row;
								
								try {
									if (array[fRow + 1][fCol].type == sprite.type && array[fRow + 1][fCol].check == false) {
										
										que.enqueue(array[fRow + 1][fCol]);
										isFound++;										
									}
								} catch (Exception ex) {
								}

								try {
									if (array[fRow - 1][fCol].type == sprite.type && array[fRow - 1][fCol].check == false) {
										que.enqueue(array[fRow - 1][fCol]);
										isFound++;
									}
								} catch (Exception ex) {
								}

								try {
									if (array[fRow][fCol + 1].type == sprite.type && array[fRow][fCol + 1].check == false) {
										que.enqueue(array[fRow][fCol + 1]);
										isFound++;
									}
								} catch (Exception ex) {
								}

								try {
									if (array[fRow][fCol - 1].type == sprite.type && array[fRow][fCol - 1].check == false) {
										que.enqueue(array[fRow][fCol - 1]);
										isFound++;
									}
								} catch (Exception ex) {
								}

								
								
								// isFound is never reset, so it is zero only when the touched box
								// itself has no matching neighbour; that touch plays the
								// wrong-touch sound and is refused. Otherwise each visited entry
								// gets a cell-sized outline.
								if(isFound>0)
								{
									Sprite s=selectionPool.obtainPoolItem();
									s.setWidth(Width);
									s.setHeight(Height);
									s.setVisible(true);
									s.setPosition(que.list.get(i).getX(), que.list.get(i).getY());
									selectionLayer.attachChild(s);
									sprite = que.dequeue();	
								}
								else if(isFound==0)
								{
								   if (GameStartxml.SOUND) 
							       {
							       ChallengeActivity.wrongTouch.play();
							       }
								   return false;
								}
							}

							int qSize = que.list.size();
							
							
							// A single box scores nothing. selectedScore is 5 per box and caps at
							// 50. bonus is 10, 15 or 20 for 2 to 4 boxes, 25 for 5 to 9, and 50
							// for 10 or more. For 6 boxes that gives 30 + 25, so bursting them
							// adds 55.
							if (qSize > 1) 
							{
								// The select sound plays only on the touch that chose the region,
								// not on the repeat touch.
								if (click == 1) 
								{
									if (GameStartxml.SOUND) 
									{
										ChallengeActivity.singleTouch.play();
									}
								}
								selectedScore = 0;
								bonus=0;

								selected = true;
								
								if (qSize >= 10) 
								{
									selectedScore = 50;
									bonus=50;
								} 					   
								else if (qSize == 9) 
								{
									selectedScore = 45;
									bonus=25;
								}

								else if(qSize==8)
								{
									 selectedScore = 40; 
									 bonus=25;
								}
								else if(qSize==7)
								{
									 selectedScore = 35; 
									 bonus=25;
								}
								else if(qSize==6)
								{
									 selectedScore = 30; 
									 bonus=25;
								}
								else if(qSize==5)
								{
									 selectedScore = 25; 
									 bonus=25;
								}
								else if(qSize==4)
								{
									 selectedScore = 20; 
									 bonus=20;
								}
								else if(qSize==3)
								{
									 selectedScore = 15; 
									 bonus=15;
								}
								else if(qSize==2)
								{
									 selectedScore = 10; 
									 bonus=10;
								}
							} 
							else 
							{
								selected = false;

								selectedScore = 0;
								bonus=0;
								
							}

							
							
							// second touch on the same selection bursts it
							if (click > 1) 
							{
								if (GameStartxml.SOUND) 
								{
									ChallengeActivity.burstSound.play();
								}
								
								bonuslayer.detachChildren();
								
								try
								{
									for(int i=0;i<selectionLayer.getChildCount();i++)
									{
										selectionPool.recyclePoolItem((Sprite) selectionLayer.getChild(i));
										selectionLayer.detachChild(selectionLayer.getChild(i));
									}
									
									if(selectionLayer.getChildCount()>0)
									{
										selectionLayer.detachChildren();
									}
								}
								catch (Exception e) {
									e.printStackTrace();
								}

								// The bonus sprite matches the region size: 2, 3 and 4 each have
								// their own, 5 to 9 share x5, and 10 or more get x10. It is placed
								// with its top-left corner at the camera centre.
								if(que.size()==2)
								{

									Bonus s=bonus2Pool.obtainPoolItem();
									s.reset();
									s.setType(2);
									s.setPosition(ChallengeActivity.CAMERA_WIDTH/2, ChallengeActivity.CAMERA_HEIGHT/2);
									s.setVisible(true);
									bonuslayer.attachChild(s);
									
									Log.d("wh", "W  "+s.getX()+"   H   "+s.getHeight()+"  size  "+bonuslayer.getChildCount());
								}
								else if(que.size()==3)
								{
									Bonus s=bonus3Pool.obtainPoolItem();
									s.reset();
									s.setType(3);
									s.setPosition(ChallengeActivity.CAMERA_WIDTH/2, ChallengeActivity.CAMERA_HEIGHT/2);
									s.setVisible(true);
									bonuslayer.attachChild(s);
									
									Log.d("wh", "W  "+s.getX()+"   H   "+s.getHeight()+"  size  "+bonuslayer.getChildCount());
								}
								else if(que.size()==4)
								{
									
									Bonus s=bonus4Pool.obtainPoolItem();
									s.reset();
									s.setType(4);
									s.setPosition(ChallengeActivity.CAMERA_WIDTH/2, ChallengeActivity.CAMERA_HEIGHT/2);
									s.setVisible(true);
									bonuslayer.attachChild(s);
									
									Log.d("wh", "W  "+s.getX()+"   H   "+s.getHeight()+"  size  "+bonuslayer.getChildCount());
								}
								else if(que.size()>=5 && que.size()<10)
								{
									
									Bonus s=bonus5Pool.obtainPoolItem();
									s.reset();
									s.setType(5);
									s.setPosition(ChallengeActivity.CAMERA_WIDTH/2, ChallengeActivity.CAMERA_HEIGHT/2);
									s.setVisible(true);
									bonuslayer.attachChild(s);
									
									Log.d("wh", "W  "+s.getX()+"   H   "+s.getHeight()+"  size  "+bonuslayer.getChildCount());
								}
								else if(que.size()>=10)
								{
									
									Bonus s=bonus10Pool.obtainPoolItem();
									s.reset();
									s.setType(10);
									s.setPosition(ChallengeActivity.CAMERA_WIDTH/2, ChallengeActivity.CAMERA_HEIGHT/2);
									s.setVisible(true);
									bonuslayer.attachChild(s);
									
									Log.d("wh", "W  "+s.getX()+"   H   "+s.getHeight()+"  size  "+bonuslayer.getChildCount());
								}
								
								score+=selectedScore+bonus;
								selectedBurst = true;
								selected = false;
								selectedScore = 0;
								bonus=0;
								
								for (int i = 0; i < que.list.size(); i++) 
								{
									try
									{
										for (int j = 0; j < listOfDetectedJewels.size(); j++) 
										{

											scene.detachChild(listOfDetectedJewels.get(j));
										}
									}
									catch (Exception e) {
									}
									
									try
									{
										// Burst boxes are hidden and marked check but stay in
										// array. The fill, downMovement, checkEmptyColumns and
										// checkWin all treat check as an empty cell.
										que.list.get(i).setVisible(false);
										que.list.get(i).check = true;

										JewelBurst burstSprite = null;

										// The burst pool is chosen by box type. A type outside 0
										// to 5 leaves burstSprite null, and the catch below skips
										// that box.
										if (que.list.get(i).type == 0) 
										{
											burstSprite = firstBurstPool.obtainPoolItem();
											burstSprite.setType(0);
										}
										else if (que.list.get(i).type == 1) 
										{
											burstSprite = secondBurstPool.obtainPoolItem();
											burstSprite.setType(1);
										}
										else if (que.list.get(i).type == 2)
										{
											burstSprite = thirdBurstPool.obtainPoolItem();
											burstSprite.setType(2);
										}
										else if (que.list.get(i).type == 3)
										{
											burstSprite = fourthBurstPool.obtainPoolItem();
											burstSprite.setType(3);
										}
										else if (que.list.get(i).type == 4) 
										{
											burstSprite = fifthBurstPool.obtainPoolItem();
											burstSprite.setType(4);
										}
										else if (que.list.get(i).type == 5) 
										{
											burstSprite = sixthBurstPool.obtainPoolItem();
											burstSprite.setType(5);
										}

										// The burst is twice the cell size and centred on the box.
										// For a box at x 100 that is 40 wide, the 80-wide burst
										// goes to 20 + 100 - 40 = 80.
										burstSprite.setWidth(2 * Width);
										burstSprite.setHeight(2 * Height);

										float x = que.list.get(i).getX();
										float x1 = que.list.get(i).getWidth() / 2.0f + x - burstSprite.getWidth() / 2.0f;
										float y = que.list.get(i).getY();
										float y1 = que.list.get(i).getHeight() / 2.0f + y - burstSprite.getHeight() / 2.0f;

										burstSprite.setPosition(x1, y1);
										burstSprite.setVisible(true);
										burstLayer.attachChild(burstSprite);
										// Frames advance every 120 ms with loop count 0. The
										// update handler recycles each burst once its animation
										// stops running.
										burstSprite.animate(120, 0);
									}
									catch (Exception e) {
									}

								}

								// Removes entry i whenever a later entry j lies higher in the same
								// column, which thins the list toward fewer entries per column.
								// downMovement reads only each entry's col. Removing shifts the
								// remaining indices, and the catch absorbs any index that runs
								// past the shrinking list.
								for (int i = 0; i < que.list.size(); i++) 
								{
									for (int j = 1; j < que.list.size(); j++) 
									{
										try 
										{
											if (que.list.get(j).getY() < que.list.get(i).getY() && que.list.get(j).col == que.list.get(i).col) 
											{
												que.list.remove(i);
											}
										} catch (Exception e) 
										{
	
										}
	
									}
								}
								
							}
									
						}
						else 
						{
							return false;
						}
						
						break;

					}
					
				 }
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			return true;
			}
		});

		
		// Runs every frame. It handles a restart, recycles finished bursts and starts the drop;
		// when no bursts are on the layer, it settles finished slides and checks for a win. Last,
		// it recycles grown bonus sprites.
		scene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				boolean dialogOpen = ChallengeActivity.DIALOG_CHK;
				try
				{
				  if(!dialogOpen)
				  {
						// on restart, clear the layers and attach them again
						if(restartFlg)
						{
							burstLayer.detachChildren();
							bonuslayer.detachChildren();
							// Detaching and attaching again puts the bonus layer last among the
							// scene's children, so it draws above everything else.
							ChallengeGrid.this.scene.detachChild(bonuslayer);
							ChallengeGrid.this.scene.attachChild(bonuslayer);
							
							selectionLayer.detachChildren();
							
							// The selection layer is moved to the top only while it is still
							// attached.
							if(selectionLayer.hasParent())
							{
								ChallengeGrid.this.scene.detachChild(selectionLayer);
								ChallengeGrid.this.scene.attachChild(selectionLayer);
							}
							
							
							bonuslayer.detachChildren();
							
							restartFlg=false;
						}
						
						// isGameOver keeps this branch running, so leftover bursts are still
						// recycled and checkWin is not called again.
						if(isGameOver || burstLayer.getChildCount()>0 )
						{
							for( int i=0;i<burstLayer.getChildCount();i++)
			            	{
								
								try
			            	    {
								    // Only finished animations are recycled, each by the pool of
								    // its type, so running bursts stay on screen.
								    if(!((JewelBurst)burstLayer.getChild(i)).isAnimationRunning())
								    {
									   	
									    {
									    	if(((JewelBurst)burstLayer.getChild(i)).getType()==0)
									    	  firstBurstPool.recyclePoolItem((JewelBurst) burstLayer.getChild(i));
									    	else if(((JewelBurst)burstLayer.getChild(i)).getType()==1)
										      secondBurstPool.recyclePoolItem((JewelBurst) burstLayer.getChild(i));
									    	else if(((JewelBurst)burstLayer.getChild(i)).getType()==2)
										      thirdBurstPool.recyclePoolItem((JewelBurst) burstLayer.getChild(i));
									    	else if(((JewelBurst)burstLayer.getChild(i)).getType()==3)
										      fourthBurstPool.recyclePoolItem((JewelBurst) burstLayer.getChild(i));
									    	else if(((JewelBurst)burstLayer.getChild(i)).getType()==4)
										      fifthBurstPool.recyclePoolItem((JewelBurst) burstLayer.getChild(i));
									    	else if(((JewelBurst)burstLayer.getChild(i)).getType()==5)
										      sixthBurstPool.recyclePoolItem((JewelBurst) burstLayer.getChild(i));
									    	
									    	burstLayer.detachChild(burstLayer.getChild(i));
									    }
								   }
					           }
			            	   catch (Exception e) {
								   e.printStackTrace();
							   }
			            	   // This is set inside the loop, so it turns true only when at least
			            	   // one burst was on the layer.
			            	   emptyCheck = true;
	                      }	
						
							// Once every burst has been recycled, downMovement drops the remaining
							// boxes and closes empty columns.
							if(burstLayer.getChildCount()<=0 && emptyCheck)
							{
		                      	downMovement();
		                      	emptyCheck = false;
		              		}	
						}
						else
						{
							// With nothing moving both counters are zero, so this holds and
							// checkWin runs on each idle frame. While boxes slide, it waits until
							// the completed count reaches the total.
							if (ClassicGrid.CompletedDownCount >= ClassicGrid.totalDownCount) {

								ClassicGrid.CompletedDownCount = 0;
								ClassicGrid.totalDownCount = 0;
								listOfFoundObjects.clear();
								IsMovingDown = false;
								checkWin();
							}

							if (ClassicGrid.CompletedLeftCount >= ClassicGrid.totalLeftCount) {

								listOfFoundObjects2.clear();
								ClassicGrid.CompletedLeftCount = 0;
								ClassicGrid.totalLeftCount = 0;
								foundEmptyColumn = false;
								IsMovingLeft = false;

								checkWin();
							}
							
							
							if (!IsMovingLeft && !IsMovingDown) 
							{
								checkWin();
							}
						}
						
						// Bonus sprites at full scale are recycled here as well, so they leave
						// even without another touch.
						for( int i=0;i<bonuslayer.getChildCount();i++)
		            	{
			            	try
			            	{
								Bonus tempBonus=(Bonus) bonuslayer.getChild(i);
								if(tempBonus.getScale()>=1f)
								{
									if(tempBonus.getType()==2)
										bonus2Pool.recyclePoolItem(tempBonus);
									
									else if(tempBonus.getType()==3)
											bonus3Pool.recyclePoolItem(tempBonus);
									else if(tempBonus.getType()==4)
										bonus4Pool.recyclePoolItem(tempBonus);
									else if(tempBonus.getType()==5)
										bonus5Pool.recyclePoolItem(tempBonus);
									else if(tempBonus.getType()==10)
										bonus10Pool.recyclePoolItem(tempBonus);
									
									
									bonuslayer.detachChild(bonuslayer.getChild(i));
								}
			            	}
			            	catch (Exception e) {
								
							}
						}
				  }
				}
			   catch (Exception e) {
					
			  }
			}

		});
		
		// textureCount is advanced and wraps back to 0 past the last index of textureList.
		textureCount++;
		if (textureCount > textureList.size() - 1)
			textureCount = 0;
	}

	
	/**
	 * The current selected region. The burst code reads its list, and downMovement uses its
	 * columns and then clears it.
	 */
	public Queue que;

	/**
	 * Moves every empty column to the right edge. On an empty column it swaps that column with
	 * each one to its right in turn, exchanging col numbers and target left edges so each slot
	 * keeps its x. The gCols outer passes let adjacent empty columns all move out, and the swap
	 * past the last column throws and is caught. Afterwards every live box is told to moveLeft and
	 * counted in totalLeftCount, even in columns that did not shift.
	 */
	public void checkEmptyColumns() 
	{
		int jewelCount = 0;

		for (int pass = 0; pass < gCols; pass++) 
		{
			for (int i = 0; i < gCols; i++) 
			{
				for (int j = 0; j < gRows; j++) 
				{
					if (array[j][i].check == false) 
					{
						jewelCount++;
					}
				}

				// an empty column: shift every column to its right one step left
				if (jewelCount == 0) 
				{

					IsMovingLeft = true;
					for (int k = i; k < gCols; k++) 
					{
						for (int m = 0; m < gRows; m++) 
						{
							try 
							{
								Box b1 = array[m][k];
								Box b2 = array[m][k + 1];

								float left1 = b1.getLeft();
								float left2 = b2.getLeft();

								int c1 = b1.col;
								int c2 = b2.col;

								b1.col = c2;
								b2.col = c1;

								array[m][k + 1] = b1;
								array[m][k] = b2;

								array[m][k].setLeft(left1);
								array[m][k + 1].setLeft(left2);
								
								// listOfFoundObjects2 collects boxes in shifted columns and is
								// cleared when the left slide completes.
								if(!listOfFoundObjects2.contains(array[m][k]))
								   listOfFoundObjects2.add(array[m][k]);
															
							} 
							catch (Exception e) 
							{
							}
						}
					}
				}

				jewelCount = 0;
			}
		}
		
		for (int o = 0; o < gCols; o++) 
		{
			for (int p = (gRows - 1); p >= 0; p--) 
			{
				if (array[p][o].check == false) 
				{
				   
					array[p][o].moveLeft();
					ClassicGrid.totalLeftCount++;
				}
			}
		}		
	}

	
	/**
	 * Looks for any live box with a live same-type neighbour. Finding one means a move remains,
	 * and the scan stops early. emptyCount counts burst boxes seen before that stop, so it is a
	 * full count only when no move exists. Neighbours are found through each box's row and col
	 * fields, which must match its array slot.
	 */
	public void checkWin() 
	{
		int fCol, fRow;
		checkWin = false;

		boolean BreakAll = false;
		
		emptyCount=0;
		
		for (int i = 0; i < gCols; i++) 
		{
			if (BreakAll) break;

			for (int j = 0; j < gRows; j++) 
			{
				if (BreakAll) break;
				int flag = 0;
				
				Box sprite = array[j][i];

				if (sprite.check) 
				{
					
					emptyCount++;
				} 
				else 
				{
					fRow = sprite.row;
					fCol = sprite.col;

					try 
					{
						if (array[fRow + 1][fCol].type == sprite.type && array[fRow + 1][fCol].check == false) 
						{
							flag++;
						}
					}
					catch (Exception ex) { }

					try 
					{
						if (array[fRow - 1][fCol].type == sprite.type && array[fRow -1][fCol].check == false) 
						{
							flag++;
						}
						
					}
					catch (Exception ex) { }

					try 
					{						
							if (array[fRow][fCol + 1].type == sprite.type && array[fRow][fCol + 1].check == false) 
							{
								
								flag++;
							}
					} 
					catch (Exception ex) { }

					try 
					{
						if (array[fRow][fCol - 1].type == sprite.type && array[fRow][fCol - 1].check == false) 
						{
							
							flag++;
						}
					} 
					catch (Exception ex) { }

					if (flag > 0) 
					{
						BreakAll = true;
						break;
					}
				}
			}
		}

		// no more moves: game over if any jewel is left, otherwise the level is cleared
		if (BreakAll == false) 
		{
			// Returns at the first live box found. levelClear is reached only when every box has
			// burst.
			for (int rrr = 0; rrr < gRows; rrr++) 
			{
				for (int ccc = 0; ccc < gCols; ccc++) 
				{
					if (array[rrr][ccc].check == false) 
					{
						
						if (GameStartxml.SOUND) 
						{
							ChallengeActivity.gameOver.play();
						}

						isGameOver = true;
						return;
					}
					
				}
			}

			if (GameStartxml.SOUND) 
			{
				ChallengeActivity.levelClear.play();
			}

			levelClear = true;
		}
	}
	
	/**
	 * Returns the current region, whatever coordinates are passed.
	 */
	public Queue getBox(int eventX, int eventY) {

		return que;
	}

	/**
	 * Lays boxes out in reading order. Each entry places countArray[index] boxes of type
	 * vegArray[index], taken from that type's pool, sized to one cell and positioned at cx, ry +
	 * top. homeX/homeY and trow/tcol record the starting slot. Every box becomes a touch area, a
	 * scene child and a scene update handler.
	 */
	private void generateCampaignGrid() {
		try {
			cx = left;
			ry = 0;

			row = 0;
			col = 0;
			for (int index = 0; index < vegArray.length; index++) {
				for (int in2 = 0; in2 < countArray[index]; in2++) 
				{
					Box sp=null;

					if (vegArray[index] == 0) 
					{
						   sp=firstPool.obtainPoolItem();								
								
					} 
					else if (vegArray[index] == 1) 
					{
						sp=secondPool.obtainPoolItem();
												
					} 
					else if (vegArray[index] == 2) 
					{
						 sp=thirdPool.obtainPoolItem();
									
					}
					
					else if (vegArray[index] == 3) 
					{
						 sp=fourthPool.obtainPoolItem();	
						
					} 
					else if (vegArray[index] == 4) 
					{
						sp=fifthPool.obtainPoolItem();
											
					} 
					else if (vegArray[index] == 5) 
					{
						sp=sixthPool.obtainPoolItem();
											
					}

					sp.setWidth(Width);
					sp.setHeight(Height);

					sp.setPosition(cx, ry+top);

					sp.setLeft(cx);
					sp.setTop(ry+top);

					sp.homeX = cx;
					sp.homeY = ry+top;
					sp.row = row;
					sp.col = col;

					sp.trow = row;
					sp.tcol = col;

					sp.type = vegArray[index];
				
					cx += Width;
					array[row][col] = sp;

					scene.registerTouchArea(array[row][col]);
					
					scene.attachChild(array[row][col]);
					scene.registerUpdateHandler(sp);

					col++;
					// row is full: continue on the next row with the next entry
					if (col >= gCols)
					{
						row++;
						col = 0;
						cx = left;
						ry += Height;
						// The break drops the rest of this entry's count. With 8 columns, an entry
						// of 10 that starts a row places 8, and the next entry begins the new row.
						// An entry that does not fill its row lets the next entry continue on the
						// same row.
						break;
					}

				}
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps an x from a 480-wide reference layout onto the camera: 240 is 50 percent, so it becomes
	 * half of CAMERA_WIDTH.
	 */
	public float getX(float x) {
		float x_ = x * 100 / 480;
		return x_ / 100 * ChallengeActivity.CAMERA_WIDTH;
	}

	/**
	 * Same mapping for y against an 800-high reference layout: 400 becomes half of CAMERA_HEIGHT.
	 */
	public float getY(float y) {
		float y_ = y * 100 / 800;
		return y_ / 100 * ChallengeActivity.CAMERA_HEIGHT;
	}

	Box[][] array;

	/**
	 * Drops live boxes into the cells freed by a burst, one column per entry in que.list, then
	 * calls checkEmptyColumns and clears the region and click. The burst boxes must already have
	 * check set.
	 */
	public void downMovement() {
		// bubble burst boxes to the top of each touched column
		for (int j = 0; j < que.list.size(); j++) 
		{
			int fCol = que.list.get(j).col;

			for (int i = 0; i < gRows; i++) 
			{
				// Each sweep goes bottom to top and swaps a burst box with the box above it,
				// exchanging row numbers and target tops so each slot keeps its y. gRows sweeps
				// lift every burst box to the top: a column A, X, B from the top, with X burst,
				// becomes X, A, B, so A falls one cell.
				for (int k = gRows - 1; k > 0; k--) 
				{

					if (array[k][fCol].check == true) 
					{
						Box b1 = array[k][fCol];
						Box b2 = array[k - 1][fCol];

						float top1 = array[k][fCol].getTop();
						float top2 = b2.getTop();

						int r1 = b1.row;
						int r2 = b2.row;

						b1.row = r2;
						b2.row = r1;

						array[k - 1][fCol] = b1;
						array[k][fCol] = b2;

						array[k][fCol].setTop(top1);
						array[k - 1][fCol].setTop(top2);
					}
				}
			}
		}

		// Every live box in a touched column is told to moveDown. listOfFoundObjects makes
		// totalDownCount count each box once, even when a column repeats in the list.
		for (int j = 0; j < que.list.size(); j++) {
			int fCol = que.list.get(j).col;

			for (int k = (gRows - 1); k >= 0; k--) {
				if (array[k][fCol].check == false) {
					IsMovingDown = true;
					if (!listOfFoundObjects.contains(array[k][fCol])) {
						listOfFoundObjects.add(array[k][fCol]);
						ClassicGrid.totalDownCount++;
					}

					array[k][fCol].moveDown();
				}
			}
		}

		// Runs after the drop, so a column emptied by the burst is closed. It also adds the
		// left-slide totals.
		checkEmptyColumns();
		que.list.clear();
		click = 0;
	}

	/**
	 * listOfFoundObjects tracks boxes counted for the current down slide and listOfFoundObjects2
	 * those for the left slide. Each is cleared when its slide completes.
	 */
	ArrayList<Sprite> listOfDetectedJewels;
	ArrayList<Box> listOfFoundObjects;
	ArrayList<Box> listOfFoundObjects2;
	ArrayList<Box> listOfFoundObjects3;
	int count = 0, chkcount = 0;
	/**
	 * row and col are the fill cursor used by generateCampaignGrid.
	 */
	public int left,top=0, row, col;
	public int[] vegArray;
	public int[] countArray;

	
	/**
	 * Modes 1 to 15 give the grid 57.75 percent of the camera height and other modes 71.85
	 * percent; width is always 97.5 percent. Width and Height come from int division, so cells
	 * truncate. On a 480x800 camera with 8 columns and 10 rows in mode 1, gridwidth 468 gives
	 * Width 58 and gridHeight 462 gives Height 46.
	 */
	public void calculateWidthHeight(int mode)
	{
		if((mode>0 && mode<16))
		{
			gridwidth=(int) (ChallengeActivity.CAMERA_WIDTH*0.975);
			gridHeight=(int) (ChallengeActivity.CAMERA_HEIGHT*0.5775);
		}
		else
		{
			gridwidth=(int) (ChallengeActivity.CAMERA_WIDTH*0.975);
			gridHeight=(int) (ChallengeActivity.CAMERA_HEIGHT*0.7184999999999999);
		}
		
		
		Width=gridwidth/gCols;
		Height=gridHeight/gRows;
	}
}
