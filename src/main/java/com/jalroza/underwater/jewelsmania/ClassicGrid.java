/*
 * Runs a tap-to-burst jewel grid on an AndEngine scene. The constructor builds a gRows by gCols
 * array of Box cells of random types, loads the highlight, bonus and burst images into pools, and
 * installs a touch listener and a per-frame update handler. A first tap flood-fills the tapped
 * cell's same-type live neighbours into que and highlights them. A second tap on that group scores
 * it, marks its cells empty and starts burst animations. After the bursts finish, the update
 * handler calls downMovement to drop cells into the gaps, then moveLeftSmall and
 * generateNewColumns to close and refill space, and checkWin once nothing is moving; each phase
 * ends when its static completed count reaches its total.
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
import com.ralmero.pools.FirstBurstPool;
import com.ralmero.pools.FourthBurstPool;
import com.ralmero.pools.SecondBurstPool;
import com.ralmero.pools.SelectionPool;
import com.ralmero.pools.ThirdBurstPool;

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
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ClassicGrid 
{
	/**
	 * Cell width and height in pixels, static and recomputed by each constructor from the camera
	 * size and the grid's column and row counts.
	 */
	public static int Width;
	public static int Height;
	/**
	 * Set by checkWin when no live cell has a same-type live neighbour; the update handler skips
	 * its move and refill bookkeeping while it is true.
	 */
	public static boolean isGameOver=false;
	AnimatedSprite mySprite;
	double start=-1,milliseconds=-1,seconds=-1;
	public int bonus=0,score=0,selectedScore=0;
	/**
	 * Tap count for the current group: a tap outside que sets it to 1, another tap on any member
	 * of que raises it above 1 and triggers the burst, and downMovement puts it back to 0.
	 */
	public int click=0;
	/**
	 * Placement cursor for generateGrid; cx starts at the grid's x and ry grows by one cell height
	 * per row.
	 */
	float cx=0,ry=0;
	boolean isEmptyColumnFound;
	Sprite gameOver = null;
	public boolean restartFlg;
	public boolean clicked=false;
	public boolean selected=false;
	public boolean selectedBurst=false;
	boolean hasLeftSmall;
	boolean moveDown=false;
	public boolean moveLeft=false;
	public boolean IsMovingDown=false;
	/**
	 * Each total counts distinct cells given a move in one phase, and the update handler compares
	 * it with the matching Completed count; both are reset to 0 there when the phase ends, and by
	 * the constructor.
	 */
	public static int totalDownCount=0;
	public static int CompletedDownCount=0;
	public static int totalLeftCount=0;
	public static int CompletedLeftCount=0;
	public  static int totalLeftSmallCount=0;
	public static int CompletedLeftSmallCount=0;
	public static boolean resetGrid=false;
	public boolean IsMovingLeft=false;
	public boolean IsMovingLeftSmall=false;
	public boolean generateNewColumn=true;
	public boolean foundEmptyColumn =false;
	public boolean SaveScore = false;
	/**
	 * Becomes true while burst sprites are on burstLayer; it blocks touches and, once the layer is
	 * empty, makes the update handler start the falling phase.
	 */
	public boolean emptyCheck ;
	
	String burstNames[]={
		"01","02","03","04","05"};   // burst textures names
	Entity burstLayer;
	Entity bonuslayer;
	Entity selectionLayer ;
	ClassicGrid c2;
	Context context;
	Scene scene;
	ArrayList<Sprite> listOfDetectedJewels;
	TextureManager manager;
	Engine mEngine;
	int count=0;
	public int x=0,y=0;
	ArrayList<Textures>listOfTextures;
	public int gridwidth = 0;
	public int gridHeight=0;
	public int gCols=0;
	public int gRows=0;
	/**
	 * The current selection: the tapped Box and the same-type neighbours found by the flood fill;
	 * downMovement later reads the columns to drop from it.
	 */
	public Queue que=null;	
	BitmapTextureAtlas selection,bonus2,bonus3,bonus4,bonus5,bonus10;
	BitmapTextureAtlas firstBurst;
	BitmapTextureAtlas secondBurst;
	BitmapTextureAtlas thirdBurst;
	BitmapTextureAtlas fourthBurst;
	BitmapTextureAtlas fifthBurst;
	BitmapTextureAtlas sixthBurst;
	TextureRegion selectionTextureRegion,bonus2TextureRegion,bonus3TextureRegion,bonus4TextureRegion,bonus5TextureRegion,bonus10TextureRegion;
	TiledTextureRegion firstBurstTextureRegion;
	TiledTextureRegion secondBurstTextureRegion;
	TiledTextureRegion thirdBurstTextureRegion;
	TiledTextureRegion fourthBurstTextureRegion;
	TiledTextureRegion fifthBurstTextureRegion;
	TiledTextureRegion sixthBurstTextureRegion;
	Bonus2Pool bonus2Pool;
	Bonus3Pool bonus3Pool;
	Bonus4Pool bonus4Pool;
	Bonus5Pool bonus5Pool;
	Bonus10Pool bonus10Pool;
	FirstBurstPool firstBurstPool;
	SecondBurstPool secondBurstPool;
	ThirdBurstPool thirdBurstPool;
	FourthBurstPool fourthBurstPool;
	FifthBurstPool fifthBurstPool;
	FifthBurstPool sixthBurstPool;
	SelectionPool selectionPool;
	TextureRegion textureRegion1;
	TextureRegion textureRegion2;
	TextureRegion textureRegion3;
	TextureRegion textureRegion4;
	TextureRegion textureRegion5;
	ArrayList<TextureRegion> regions;
	Random rand;
	public int r ; 
	/**
	 * Cells already scheduled for a down move, a whole-column left move and a row-wise left move;
	 * each list keeps a cell from being counted twice in its phase total.
	 */
	ArrayList<Box> listOfFoundObjects;
	ArrayList<Box> listOfFoundObjects2;
	ArrayList<Box> listOfFoundObjects3;
	/**
	 * Indexed [row][col]. Each Box's row and col fields are swapped along with its slot, so
	 * checkWin and the flood fill can use them as array indices.
	 */
	Box array[][] ;
	IUpdateHandler gridUpdateHandler;
	/**
	 * Takes the grid origin X, Y in pixels and the column and row counts; listofTextures is only
	 * used to size random picks and to name an asset in change.
	 */
	public ClassicGrid(final Engine engine,Scene s, TextureManager m,int X, int Y, int cols, int rows, ArrayList<Textures> listofTextures, Context c ) 
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		burstLayer= new Entity();
		bonuslayer = new Entity();
		selectionLayer = new Entity();
		
		this.scene=s;
		this.manager=m;
		this.mEngine = engine;
		this.context=c;
		listOfDetectedJewels= new ArrayList<Sprite>();
		droppers = new ArrayList<AnimatedSprite>();
		this.x=X;
		this.y=Y;
		this.cx=x;
		listOfTextures=listofTextures;
		this.c2=this;
		gridwidth = (int) ((0.975)*ClassicActivity.CAMERA_WIDTH);
		gridHeight=(int)((0.5775)*ClassicActivity.CAMERA_HEIGHT);
		// Cell width divides by the cols argument and cell height by the rows argument. For
		// example, a 480x800 camera gives gridwidth 468 and gridHeight 462, so 9 rows and 9 cols
		// give cells of 52x51.
		ClassicGrid.Width=gridwidth/cols;
		ClassicGrid.Height=gridHeight/rows;
		gCols=cols;
		gRows=rows;
		que = new Queue();
		// Each highlight, bonus and burst image gets its own atlas sized to hold it; burst images
		// are cut as 3 by 1 frame strips.
		selection = new BitmapTextureAtlas(128, 128, TextureOptions.DEFAULT);
		bonus2 = new BitmapTextureAtlas(256, 128, TextureOptions.DEFAULT);
		bonus3 = new BitmapTextureAtlas(256, 128, TextureOptions.DEFAULT);
		bonus4 = new BitmapTextureAtlas(256, 128, TextureOptions.DEFAULT);
		bonus5 = new BitmapTextureAtlas(256, 128, TextureOptions.DEFAULT);
		bonus10 = new BitmapTextureAtlas(256, 128, TextureOptions.DEFAULT);
		firstBurst = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR);
		secondBurst = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR);
		thirdBurst = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR);
		fourthBurst = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR);
		fifthBurst = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR);
		sixthBurst = new BitmapTextureAtlas(512, 128, TextureOptions.BILINEAR);

		m.loadTexture(selection);
		m.loadTexture(bonus2);
		m.loadTexture(bonus3);
		m.loadTexture(bonus4);
		m.loadTexture(bonus5);
		m.loadTexture(bonus10);
		m.loadTexture(firstBurst);
		m.loadTexture(secondBurst);
		m.loadTexture(thirdBurst);
		m.loadTexture(fourthBurst);
		m.loadTexture(fifthBurst);
		m.loadTexture(sixthBurst);
		selectionTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(selection, context, "selectionsss.png",0,0);
		bonus2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bonus2, context, "x2.png",0,0);
		bonus3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bonus3, context, "x3.png",0,0);
		bonus4TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bonus4, context, "x4.png",0,0);
		bonus5TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bonus5, context, "x5.png",0,0);
		bonus10TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bonus10, context, "x10.png",0,0);
		firstBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.firstBurst, context,"01animation.png", 0, 0, 3, 1);
		secondBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.secondBurst, context,"02animation.png", 0, 0, 3, 1);
		thirdBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.thirdBurst, context,"03animation.png", 0, 0, 3, 1);
		fourthBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.fourthBurst, context,"04animation.png", 0, 0, 3, 1);
		fifthBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.fifthBurst, context,"05animation.png", 0, 0, 3, 1);
		sixthBurstTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.sixthBurst, context,"01animation.png", 0, 0, 3, 1);
		// Pools hand out reusable sprites for highlights, bonus labels and bursts; the touch
		// listener obtains them and the listeners return them to the pool matching their type.
		bonus2Pool=new Bonus2Pool(bonus2TextureRegion);
		bonus3Pool=new Bonus3Pool(bonus3TextureRegion);
		bonus4Pool=new Bonus4Pool(bonus4TextureRegion);
		bonus5Pool=new Bonus5Pool(bonus5TextureRegion);
		bonus10Pool=new Bonus10Pool(bonus10TextureRegion);
		firstBurstPool = new FirstBurstPool(firstBurstTextureRegion);
		secondBurstPool = new SecondBurstPool(secondBurstTextureRegion);
		thirdBurstPool = new ThirdBurstPool(thirdBurstTextureRegion);
		fourthBurstPool = new FourthBurstPool(fourthBurstTextureRegion);
		fifthBurstPool = new FifthBurstPool(fifthBurstTextureRegion);
		sixthBurstPool = new FifthBurstPool(sixthBurstTextureRegion);
		selectionPool = new SelectionPool(selectionTextureRegion);
		textureRegion1  = addSpriteTexture("01.png",128,128);
		textureRegion2  = addSpriteTexture("02.png",128,128);
		textureRegion3  = addSpriteTexture("03.png",128,128);
		textureRegion4  = addSpriteTexture("04.png",128,128);
		textureRegion5  = addSpriteTexture("05.png",128,128);
		// The list order defines a cell's type: type n draws regions.get(n) and uses the burst
		// pool in the same position.
		regions = new ArrayList<TextureRegion>();
		regions.add(textureRegion1);
		regions.add(textureRegion2);
		regions.add(textureRegion3);
		regions.add(textureRegion4);
		regions.add(textureRegion5);
		rand = new Random(); 
		r = rand.nextInt(regions.size()); 
		listOfFoundObjects = new ArrayList<Box>();
		listOfFoundObjects2 = new ArrayList<Box>();
		listOfFoundObjects3 = new ArrayList<Box>();
		// Resets the static phase state too, so values left by an earlier instance do not carry
		// into this grid.
		IsMovingDown=false;
		IsMovingLeft=false;
		IsMovingLeftSmall=false;
		generateNewColumn=true;
		foundEmptyColumn =false;
		resetGrid=false;
		ClassicGrid.isGameOver=false;
		ClassicGrid.totalDownCount=0;
		ClassicGrid.CompletedDownCount=0;
		ClassicGrid.totalLeftCount=0;
		ClassicGrid.CompletedLeftCount=0;
		ClassicGrid.totalLeftSmallCount=0;
		ClassicGrid.CompletedLeftSmallCount=0;

		array = new Box [gRows][gCols] ;
		// generateGrid attaches the cells first, so the three layers attached after it draw above
		// the jewels.
		generateGrid();
		scene.attachChild(burstLayer);
		scene.attachChild(bonuslayer);
		scene.attachChild(selectionLayer);
		// Only ACTION_DOWN does work; the touched area is cast to Box.
		scene.setOnAreaTouchListener(new Scene.IOnAreaTouchListener() 
		{
			@Override
			public boolean onAreaTouched(final TouchEvent event,Scene.ITouchArea object, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				switch (event.getAction()) 
				{
				case TouchEvent.ACTION_DOWN:
					// Taps are ignored while cells are falling or sliding and while bursts are
					// still on screen.
					if(IsMovingDown  || IsMovingLeftSmall || emptyCheck)
					    return false;
					ClassicGrid.CompletedLeftCount=0;
					ClassicGrid.CompletedLeftSmallCount=0;
					click++;
					int isFound = 0;
					Box sprite = (Box) object;
					// A tap on a member of the current selection is the confirming tap; any other
					// tap starts a new selection.
					if (que.list.contains(sprite)) 
					{
						Log.e("click", "Double Clicked");
					}
					else
					{		
						// check marks an emptied cell, which cannot start a selection.
						if(sprite.check==true)
						{
							Log.e("click", "Not Found");
							return false;
						}
							
						
					try
					{
									// Returns the previous highlights to their pool, then removes
									// any still attached, and drops bonus labels that have
									// finished growing.
									for(int i = 0;i<selectionLayer.getChildCount();i++)
									{
										selectionPool.recyclePoolItem((Sprite)selectionLayer.getChild(i));
										
										selectionLayer.detachChild(selectionLayer.getChild(i));
									}
									if(selectionLayer.getChildCount()>0)
									selectionLayer.detachChildren();
							
							for(int i = 0;i<bonuslayer.getChildCount();i++)
							{
								try 
								{
									Bonus tempBonus = (Bonus)bonuslayer.getChild(i);
									if(tempBonus.getScale()>=1) 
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
								} catch (Exception e) {e.printStackTrace();}
								
							}
						}	catch(Exception e){}	
							// A new selection always counts as the first tap.
							click=1;
							Log.e("click", "Double Clicked false");
							
					}
					for (int i = 0; i < listOfDetectedJewels.size(); i++) 
					{
						//  Detach Previous Selected Objects
						scene.detachChild(listOfDetectedJewels.get(i));
					}
					// The queue is rebuilt from the tapped cell on every tap, including the
					// confirming one, so the group is found again from the current board.
					que.removeAll();
					que = new Queue();
					que.enqueue(sprite);
					// Flood fill: each pass checks the four neighbours of sprite, enqueues those
					// of the same type that are not emptied, highlights entry i and sets sprite to
					// que.dequeue(); it runs until i reaches the end of que.list. Neighbours
					// outside the array throw and the catch blocks skip them.
					for (int i = 0; i < que.list.size(); i++)
					{
						int col = sprite.col;
						int row = sprite.row;
						try
						{
							if (array[row +1][col].type== sprite.type&& array[row + 1][col].check == false)
							{
								que.enqueue(array[row + 1][col]);
								isFound++;
							}
						} catch (Exception e) 
						{
							// Bottom boundary break
						}

						try
						{
							if (array[row -1][col].type== sprite.type&& array[row - 1][col].check == false) {
								que.enqueue(array[row - 1][col]);
								isFound++;
							}
						} catch (Exception e) 
						{
							// Top boundary break
						}
						try {
							if (array[row][col + 1].type== sprite.type
									&& array[row][col + 1].check == false) 
							{
								que.enqueue(array[row][col + 1]);
								isFound++;
							}
						} catch (Exception e) 
						{
							// Right boundary break
						}
						try 
						{
							if (array[row][col - 1].type== sprite.type
									&& array[row][col - 1].check == false) 
							{
								que.enqueue(array[row][col - 1]);
								isFound++;
							}
						} catch (Exception e)
						{
							// Left boundary break
						}
						// isFound only grows, so only the first pass can see 0: a jewel with no
						// same-type live neighbour plays the wrong-touch sound and the tap is
						// rejected.
						if(isFound>0)
						{
							Sprite s = selectionPool.obtainPoolItem();
							s.setWidth(Width);
							s.setHeight(Height);
							s.setVisible(true);
							s.setPosition(que.list.get(i).getX(), que.list.get(i).getY());
							selectionLayer.attachChild(s);
							sprite=que.dequeue();
						}
						else if(isFound==0)
						{
							if(GameStartxml.SOUND)
							ClassicActivity.wrongTouch.play();
							return false;
						}
					}
					
					// Points by group size: selectedScore is 5 per cell up to 50, and bonus equals
					// it up to 5 cells, stays 25 from 5 to 9 cells and is 50 at 10 or more. For
					// example, 7 cells give 35 and 25.
					int qSize = que.list.size();
					if(qSize>1)
						{	
							// Only the first tap of a group plays the selection sound.
							if(click==1)
							{	
								if(GameStartxml.SOUND)
								ClassicActivity.singleTouch.play();
							}
							selectedScore =0;
							bonus = 0;
							selected = true;
							if (qSize >= 10) {
								selectedScore =50;
								bonus = 50;
							} 
							else if (qSize == 9) {
								selectedScore = 45;
								bonus = 25;
							} else if (qSize == 8) {
								selectedScore =40;
								bonus = 25;
							}
							 else if (qSize == 7) {
								selectedScore= 35;
								bonus =25;
							}
							else if (qSize == 6) {
								selectedScore= 30;
								bonus =25;
							}
							else if (qSize == 5) {
								selectedScore =25;
								bonus = 25;
							}
							else if (qSize == 4) {
								selectedScore =20;
								bonus = 20;
							}
							
							 else if (qSize == 3) {
								selectedScore =15;
								bonus = 15;
							}
							 else if (qSize == 2) {
								selectedScore = 10;
								bonus = 10;
							}
						}
					else{
						selected=false;
						selectedScore=0;
						bonus=0;
					}
				
						
					// Confirming tap: clears the highlights and bursts the group.
					if(click > 1)
							{
						if(GameStartxml.SOUND)
							ClassicActivity.burstSound.play();
							
							for(int i = 0;i<selectionLayer.getChildCount();i++)
							{
								selectionPool.recyclePoolItem((Sprite)selectionLayer.getChild(i));
								
								selectionLayer.detachChild(selectionLayer.getChild(i));
							}
							if(selectionLayer.getChildCount()>0)
								selectionLayer.detachChildren();
					
					bonuslayer.detachChildren();
					// The bonus label follows the group size: x2, x3 and x4 for 2 to 4 cells, x5
					// for 5 to 9 and x10 for 10 or more, placed at the camera centre.
					if(que.size()==2)
					{
						Bonus s = bonus2Pool.obtainPoolItem();
						s.setType(2);
						s.reset();
						s.setPosition(ClassicActivity.CAMERA_WIDTH/2, ClassicActivity.CAMERA_HEIGHT/2);
						s.setVisible(true);
						bonuslayer.attachChild(s);
						Log.d("wh","W  " + s.getX() + "   H   " + s.getHeight()+"  size  "+bonuslayer.getChildCount());	
					}
					else if(que.size()==3)
					{
						Bonus s = bonus3Pool.obtainPoolItem();
						s.setType(3);
						s.reset();
						s.setPosition(ClassicActivity.CAMERA_WIDTH/2, ClassicActivity.CAMERA_HEIGHT/2);
						s.setVisible(true);
						bonuslayer.attachChild(s);
						Log.d("wh","W  " + s.getX() + "   H   " + s.getHeight()+"  size  "+bonuslayer.getChildCount());	
					}
					else if(que.size()==4)
					{
						Bonus s = bonus4Pool.obtainPoolItem();
						s.setType(4);
						s.reset();
						s.setPosition(ClassicActivity.CAMERA_WIDTH/2, ClassicActivity.CAMERA_HEIGHT/2);
						s.setVisible(true);
						bonuslayer.attachChild(s);
						Log.d("wh","W  " + s.getX() + "   H   " + s.getHeight()+"  size  "+bonuslayer.getChildCount());	
					}
					else if(que.size()>=5 && que.size()<10)
					{
						Bonus s = bonus5Pool.obtainPoolItem();
						s.setType(5);
						s.reset();
						s.setPosition(ClassicActivity.CAMERA_WIDTH/2, ClassicActivity.CAMERA_HEIGHT/2);
						s.setVisible(true);
						bonuslayer.attachChild(s);
						Log.d("wh","W  " + s.getX() + "   H   " + s.getHeight()+"  size  "+bonuslayer.getChildCount());
					}
					else if(que.size()>=10)
					{
						Bonus s = bonus10Pool.obtainPoolItem();
						s.setType(10);
						s.reset();
						s.setPosition(ClassicActivity.CAMERA_WIDTH/2, ClassicActivity.CAMERA_HEIGHT/2);
						s.setVisible(true);
						bonuslayer.attachChild(s);
						Log.d("wh","W  " + s.getX() + "   H   " + s.getHeight()+"  size  "+bonuslayer.getChildCount());
					}
					// Adds both parts, e.g. 6 cells add 30 + 25 = 55 and 12 cells add 50 + 50 =
					// 100.
					score+=selectedScore+bonus;
					selectedBurst =true;
					selected=false;
					selectedScore=0;
					bonus=0;
					for(int j=0;j<que.list.size();j++)
					{
						try
						{
							for (int i = 0; i < listOfDetectedJewels.size(); i++) {
								//  Detach Previous Selected Objects
								scene.detachChild(listOfDetectedJewels.get(i));
							}
						}
						catch(Exception e){}
						
						try{
							// Hiding the cell and setting check leaves it in the array as an empty
							// slot that downMovement and moveLeftSmall later shift.
							que.list.get(j).setVisible(false);
							que.list.get(j).check = true;
							JewelBurst burstSprite  = null;
							
							// The burst pool is chosen by the cell's type, and the type is stored
							// on the burst so the update handler returns it to the same pool.
							if(que.list.get(j).type==0)
							{
								burstSprite= firstBurstPool.obtainPoolItem();
								burstSprite.setType(0);
							}
							else if(que.list.get(j).type==1)
							{
								burstSprite= secondBurstPool.obtainPoolItem();
								burstSprite.setType(1);
							}
							else if(que.list.get(j).type==2)
							{
								burstSprite= thirdBurstPool.obtainPoolItem();
								burstSprite.setType(2);
							}
							else if(que.list.get(j).type==3)
							{
								burstSprite= fourthBurstPool.obtainPoolItem();
								burstSprite.setType(3);
							}
							else if(que.list.get(j).type==4)
							{
								burstSprite= fifthBurstPool.obtainPoolItem();
								burstSprite.setType(4);
							}
							else if(que.list.get(j).type==5)
							{
								burstSprite= sixthBurstPool.obtainPoolItem();
								burstSprite.setType(5);
							}
							burstSprite.setWidth(Width*2);
							burstSprite.setHeight(Height*2);
							// Centres the double-size burst on the cell: with Width 52 and a
							// 52-wide cell at x 100, x = 100 + 26 - 52 = 74.
							float x = (que.list.get(j).getX()+(que.list.get(j).getWidth()/2))-(burstSprite.getWidth()/2);
							float y = (que.list.get(j).getY()+(que.list.get(j).getHeight()/2))-(burstSprite.getHeight()/2);
							burstSprite.setPosition(x, y);
							burstSprite.setVisible(true);
							burstLayer.attachChild(burstSprite);
							
							// 120 ms per frame; the update handler recycles the burst once
							// isAnimationRunning is false.
							burstSprite.animate(120, 0);
						}
						catch(Exception e){}
					}
					// Removes entry j when an entry k from index 1 onward lies in the same column
					// with a smaller Y, thinning que.list before downMovement walks its columns.
					for(int j=0;j<que.list.size();j++)
					{
						for(int k=1;k<que.list.size();k++)
						{
							try
							{
								 
								if(que.list.get(k).getY()<que.list.get(j).getY() && que.list.get(k).col==que.list.get(j).col)
									 que.list.remove(j);
								 
							}catch(Exception e){}
						}
					}
							}
					break;
				case TouchEvent.ACTION_UP:
					break;
				case TouchEvent.ACTION_OUTSIDE:
					break;
				case TouchEvent.ACTION_CANCEL:
					break;

				default:
					break;
				}

				return true;
			}

		});
		
		// Per-frame driver of the burst, fall, slide and refill phases.
		this.scene.registerUpdateHandler(gridUpdateHandler = new IUpdateHandler() 
		{
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				// A restart empties the burst, selection and bonus layers and re-attaches the
				// selection layer (if attached) and the bonus layer at the end of the scene so
				// they draw above the cells.
				if(restartFlg){
					
					burstLayer.detachChildren();
					selectionLayer.detachChildren();
					if(selectionLayer.hasParent())
					{
						scene.detachChild(selectionLayer);
					    scene.attachChild(selectionLayer);
					}
					scene.detachChild(bonuslayer);
					scene.attachChild(bonuslayer);
					bonuslayer.detachChildren();
					restartFlg = false;
				}
				// Returns finished bursts to the pool of their type and detaches them.
				for(int i = 0;i<burstLayer.getChildCount();i++)
				{
					try 
					{
						if(!((JewelBurst)burstLayer.getChild(i)).isAnimationRunning())
						{
							if(((JewelBurst)burstLayer.getChild(i)).getType()==0)
							{
								firstBurstPool.recyclePoolItem((JewelBurst)burstLayer.getChild(i));
							}
							else if(((JewelBurst)burstLayer.getChild(i)).getType()==1)
							{
								secondBurstPool.recyclePoolItem((JewelBurst)burstLayer.getChild(i));
							}
							else if(((JewelBurst)burstLayer.getChild(i)).getType()==2)
							{
								thirdBurstPool.recyclePoolItem((JewelBurst)burstLayer.getChild(i));
							}
							else if(((JewelBurst)burstLayer.getChild(i)).getType()==3)
							{
								fourthBurstPool.recyclePoolItem((JewelBurst)burstLayer.getChild(i));
							}
							else if(((JewelBurst)burstLayer.getChild(i)).getType()==4)
							{
								fifthBurstPool.recyclePoolItem((JewelBurst)burstLayer.getChild(i));
							}
							else if(((JewelBurst)burstLayer.getChild(i)).getType()==5)
							{
								sixthBurstPool.recyclePoolItem((JewelBurst)burstLayer.getChild(i));
							}
							burstLayer.detachChild(burstLayer.getChild(i));
						}
					} catch (Exception e) {e.printStackTrace();}
					// Set on every loop pass, so emptyCheck is true after any frame that began
					// with bursts on the layer.
					emptyCheck=true;
				}
				
				// The fall starts on the first frame with no bursts left; if downMovement
				// schedules no fall, rows are closed up at once.
				if(burstLayer.getChildCount()<=0 && emptyCheck)
				{
					emptyCheck = false;
					downMovement();
					if(totalDownCount <= 0)
					 {
					    moveLeftSmall();
						generateNewColumn = true;
			        }
						
				}
			
				
				// Phase bookkeeping runs only with no bursts left and the game not over. A phase
				// ends when its completed count reaches a non-zero total: its list is cleared and
				// its counters reset. Ending the fall turns on the row-wise left phase.
				if(!isGameOver && burstLayer.getChildCount()<=0)
				{
					//  Move Down Objects
					if(CompletedDownCount>=totalDownCount  && totalDownCount > 0)
					{
						Log.e("updateDown",CompletedDownCount+"   "+ totalDownCount+" LEFT "+totalLeftCount+"    "+CompletedLeftCount);
						CompletedDownCount=0;
						totalDownCount=0;
						listOfFoundObjects.clear();
						IsMovingDown=false;
						IsMovingLeftSmall = true;
						generateNewColumn=true;
						Log.e("flag", "Down Flag          FALSE");
					}
					//  Move Left Small Objects
					if(CompletedLeftSmallCount>=totalLeftSmallCount && totalLeftSmallCount>0)
					{
						Log.e("updateLeft",totalLeftSmallCount+"    "+CompletedLeftSmallCount);
						listOfFoundObjects3.clear();
						CompletedLeftSmallCount = 0;
						totalLeftSmallCount = 0;
						IsMovingLeftSmall = false;
						generateNewColumn = true;
						Log.e("flag", "Left Small Flag          FALSE");
					}
					//  Move Left Objects
			    	if(CompletedLeftCount>=totalLeftCount && totalLeftCount>0)
					{
						Log.e("updateLeft",totalLeftCount+"    "+CompletedLeftCount);
						listOfFoundObjects2.clear();
						CompletedLeftCount=0;
						totalLeftCount=0;
						foundEmptyColumn = false;
						IsMovingLeft = false;
						generateNewColumn = true;
					    Log.e("flag", "---Left Flag");
					    moveLeftSmall();
					}	
					// Keeps closing row gaps each frame while that phase is on; a pass that leaves
					// listOfFoundObjects3 empty ends it.
					if(IsMovingLeftSmall)
					{
						moveLeftSmall();
						if(listOfFoundObjects3.size()<=0)
						{
							IsMovingLeft=false;
							IsMovingLeftSmall=false;
						}
					}
					
						// With all movement idle, all-empty columns are refilled and rows closed
						// again; if none was empty, checkWin tests for a remaining move and
						// refilling stops until generateNewColumn is set again.
						if(generateNewColumn  && !IsMovingLeftSmall && !IsMovingDown && !IsMovingLeft)
						{
							isEmptyColumnFound = false;
					      
							 generateNewColumns();
							
							 moveLeftSmall();
							 
				        	 if(isEmptyColumnFound)
				        	 {	
				        		 Log.e("flag", "Empty Column Found");
				        	 }
				        	 else
				        	 {    
				        		 checkWin();
				        		 Log.e("flag", "NO Empty Column Found");
				        		 generateNewColumn = false;
				        	 }
						} 
						else
						{
							Log.e("game", IsMovingLeft+"   "+IsMovingDown+"   "+IsMovingLeftSmall);
							
						}
						
						
				}
				
				// Bonus labels are recycled once their scale reaches 1.
				for(int i = 0;i<bonuslayer.getChildCount();i++)
				{
					try 
					{
						Bonus tempBonus = (Bonus)bonuslayer.getChild(i);
						if(tempBonus.getScale()>=1) 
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
					} catch (Exception e) {e.printStackTrace();}

				}

			}
		});

	}
	/**
	 * Cuts a c by r tiled region from the named asset into the atlas behind s's current texture,
	 * at the atlas origin; the returned region is not kept.
	 */
	public void changeTexture(Box s, String newTextureAssetName,int c, int r) {
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset((BitmapTextureAtlas)s.getTextureRegion().getTexture(),context,newTextureAssetName,0,0,c, r);
	}
	
	/**
	 * Seconds since the first call, which sets start; e.g. 2500 ms later it returns 2.5.
	 */
	public float GetElapsedTime() {
		if (start == -1)
			start = System.currentTimeMillis();
		milliseconds = System.currentTimeMillis() - start;
		seconds = milliseconds / 1000;
		return (float) seconds;
	}
	
	/**
	 * For each column whose cells are all emptied, swaps every column from it rightward with its
	 * right neighbour, carrying the empty column to the right edge; each cell takes the left
	 * position of its new slot. The jj loop repeats the scan gCols times so several empty columns
	 * are all moved, then every live cell is told to moveLeft.
	 */
	public void checkEmptyColumns(){
		int flag = 0;
		for (int jj = 0; jj < gCols; jj++) {
			for (int i = 0; i < gCols; i++) 
			{
				for (int j = 0; j < gRows; j++) 
				{
					if (array[j][i].check == false) 
					{
						flag = flag + 1; 
					}
				}
				if (flag == 0)
				{
					Log.e("updateLeft",i+"th   Column is empty");
					// The swap at the last column reaches past the array and is caught.
					for (int k = i; k < gCols; k++) 
					{
						for (int m = 0; m < gRows; m++) 
						{
							try
							{
								Box sprite1 = array[m][k];
								Box sprite2 = array[m][k + 1];
								
								float x1 = sprite1.getLeft();
								float x2 = sprite2.getLeft();
								int c1 = sprite1.col;
								int c2 = sprite2.col;
								sprite1.col = c2;
								sprite2.col = c1;
								array[m][k + 1] = sprite1;
								array[m][k] = sprite2;
								array[m][k].setLeft(x1);
								array[m][k + 1].setLeft(x2);
								// Only the cell now at k is tracked, once, toward totalLeftCount.
								if (!listOfFoundObjects2.contains(array[m][k])) {
									IsMovingLeft = true;
									listOfFoundObjects2.add(array[m][k]);
									ClassicGrid.totalLeftCount++;
								}
							} catch (Exception e) {}
						}
					}
				}
				flag = 0;
			}
		}
		for (int j = 0; j < gCols; j++) {
			for (int k = (gRows - 1); k >= 0; k--) {
				if (array[k][j].check == false) {
					array[k][j].moveLeft();
				}
			}
		}
		Log.e("flag", " Moved Left  Count "+ totalLeftCount);
	}				
	
	/**
	 * Revives each column whose cells are all marked empty. Every cell is replaced by a new live
	 * Box of a randomly picked type at its slot, and the old Box leaves the scene, its touch areas
	 * and its update handlers. isEmptyColumnFound tells the update handler to run another pass.
	 */
	void generateNewColumns(){
		for (int i = 0; i < gCols; i++) {

			// flag becomes 1 at the first live cell, so 0 means the whole column is empty.
			int flag = 0;
			for (int j = 0; j < gRows; j++) 
			{
				if (array[j][i].check == false)
				{
					flag = flag + 1;
					break;
				}
			}
			if (flag == 0) 
			{
				Log.e("updateLeft","Entering in: "+i);
				isEmptyColumnFound = true;
				    for (int j = 0; j < gRows; j++)
					{
						try
						{
							r = rand.nextInt(listOfTextures.size() - 1);
							// A sprite keeps the texture it was made with, so the picked type comes as a new Box.
							scene.detachChild(array[j][i]);
							scene.unregisterTouchArea(array[j][i]);
							scene.unregisterUpdateHandler(array[j][i]);
							array[j][i] = new Box((float) (Width * i)+x,(float) (Height * j)+y, regions.get(r));
							array[j][i].setLeft(array[j][i].getX());
							array[j][i].setTop(array[j][i].getY());
							array[j][i].setWidth(Width);
							array[j][i].setHeight(Height);
							array[j][i].type = r;
							scene.attachChild(array[j][i]);
							scene.registerUpdateHandler(array[j][i]);
							array[j][i].speedX = 5;
							array[j][i].speedY = 5;
							array[j][i].check = false;
							array[j][i].row = j;
							array[j][i].col = i;
							array[j][i].setPosition((float) (Width * i)+x,(float) (Height * j)+y);
							array[j][i].setVisible(true);
							scene.registerTouchArea(array[j][i]);
							
						} catch (IllegalStateException e) {
							Log.e("error", e.getMessage());
						}
					}
			}
		}
		// The new cells were attached last, so the layers are moved back above them.
		if(isEmptyColumnFound)
		{
			scene.detachChild(burstLayer);
			scene.attachChild(burstLayer);
			scene.detachChild(bonuslayer);
			scene.attachChild(bonuslayer);
			scene.detachChild(selectionLayer);
			scene.attachChild(selectionLayer);
		}
	}
	
/**
 * Closes gaps within rows: each emptied cell is swapped with its right neighbour, so empty cells
 * move to the row's right end and live cells shift left, each taking the left of its new slot, and
 * both swapped cells get moveLeft. The outer loops repeat the sweep so a gap can travel several
 * columns in one call; the swap past the last column throws and is caught.
 */
void moveLeftSmall(){
		
		for(int r=0;r<gRows;r++)
		{
			for (int c = 0; c < gRows; c++) {
				for (int m = r; m < gRows; m++) {
					for (int k = 0; k < gCols; k++) {
						try
						{// an emptied cell is swapped with its right neighbour
							if(array[m][k].check)
							{
								Box sprite1 = array[m][k];
								Box sprite2 = array[m][k + 1];
								float x1 = sprite1.getLeft();
								float x2 = sprite2.getLeft();
								int c1 = sprite1.col;
								int c2 = sprite2.col;
								sprite1.col = c2;
								sprite2.col = c1;
								array[m][k + 1] = sprite1; 
								array[m][k] = sprite2;
								array[m][k].setLeft(x1);
								array[m][k + 1].setLeft(x2);
								// A live cell landing at k is counted once toward
								// totalLeftSmallCount; an empty cell moved left is not counted.
								if(!listOfFoundObjects3.contains(array[m][k]) && !array[m][k].check)
								{

									IsMovingLeftSmall=true;
									listOfFoundObjects3.add(array[m][k]);
									ClassicGrid.totalLeftSmallCount++;
								}
								array[m][k].moveLeft();
								array[m][k + 1].moveLeft();
							}
						} catch (Exception e) {}
					}
				}
			}  

		}
	
	
	}
	/**
	 * Stops at the first live cell with a same-type live neighbour, reading neighbours through the
	 * cell's own row and col. If no such pair exists, the game-over sound plays and isGameOver is
	 * set.
	 */
	public void checkWin()
	{
		boolean BreakAll = false;
		  for (int i = 0; i < gCols && !BreakAll; i++) {
		   for (int j = 0; j < gRows && !BreakAll; j++) {
			   
		    int flag = 0; // number of matching neighbours
		    Box sprite = array[j][i];
		    if (!sprite.check) {
		     int row = sprite.row;
		     int col = sprite.col;
		     try {
		      if (array[row+1][col].type == sprite.type&& !array[row+1][col].check)
		      	flag++;
		     } catch (Exception e) {
		      // Bottom boundary break
		     }

		     try {
		      if(array[row-1][col].type == sprite.type && !array[row-1][col].check)
		       flag++;
		     } catch (Exception e) {
		      // Top boundary break
		     }

		     try {
		      if(array[row][col+1].type == sprite.type && !array[row][col+1].check)
		       flag++;
		     } catch (Exception e) {
		      // Right boundary break
		     }

		     try {
		      if(array[row][col-1].type == sprite.type && !array[row][col-1].check)
		       flag++;
		     } catch (Exception e) {
		      // Left boundary break
		     }
		       
		     if(flag > 0)
		    	 BreakAll = true;
		    }

		   }
		  }
		  if(!BreakAll){
		  
			  if(GameStartxml.SOUND)
		 ClassicActivity.gameOver.play();
		 ClassicGrid.isGameOver=true;
		 Log.e("game", "Game Over");
		  }

	}

	/**
	 * Uses the field r, left by the last random pick, to choose the asset name, with a 7 by 5 tile
	 * layout.
	 */
	public void change(Box b)
	{
		changeTexture(b,listOfTextures.get(r).name,7,5);
	}

	/**
	 * Fills the array row by row: cx steps by Width across a row and returns to x, and ry steps by
	 * Height per row. Each cell's type is the regions index of its texture. ry is a field and is
	 * not reset here.
	 */
	public void generateGrid()
	{
		// creating grid
		int count = 0;
		for (int i = 0; i < gRows; i++) {
			for (int j = 0; j < gCols; j++) {
				r = rand.nextInt(regions.size()); 
				Box sp = null ;
				try{ 
					sp  = new Box(cx, ry+y, regions.get(r));
					sp.setLeft(cx);
					sp.setTop(ry+y);
					sp.setWidth(Width);
					sp.setHeight(Height);
					sp.row=i; sp.col=j;
					sp.type=r; 
				}
				catch(Exception e){e.printStackTrace();}
				cx = cx + Width;

				// After the cell is built, r is re-picked over listOfTextures; this is the value
				// change reads.
				r = rand.nextInt(listOfTextures.size());
				array[i][j] = sp;
				scene.attachChild(array[i][j]);
				scene.registerTouchArea(array[i][j]);
				this.scene.registerUpdateHandler(array[i][j]);
			}
			cx=x;
			ry = ry+ Height;
			count++;

			if (count > listOfTextures.size()-1){

				count = 0;
			}

		}


	}

	/**
	 * One premultiplied-alpha atlas per image, loaded through the manager; the region covers the
	 * image at the atlas origin.
	 */
	public TextureRegion addSpriteTexture(String image_name, int width,int height) 
	{
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(width,height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		manager.loadTexture(atlas);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, image_name, 0, 0);
	}
	
	/**
	 * Like addSpriteTexture, but cuts a tiled region of column by rows frames.
	 */
	public TiledTextureRegion addAnimatedSpriteTexture(String image_name, int width,int height,int column, int rows) 
	{
		
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(width,height, TextureOptions.BILINEAR);
		manager.loadTexture(atlas);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, context, image_name, 0, 0, column,rows);
	}
	
	ArrayList<AnimatedSprite>droppers;
	/**
	 * Gravity for the burst columns: for each column in que.list, gRows bottom-to-top passes swap
	 * each emptied cell with the one above, so empties rise and live cells settle, each taking the
	 * top and row of its new slot. E.g. a column [A, B, empty, C] from the top becomes [empty, A,
	 * B, C] in one pass. Each live cell in those columns then gets moveDown and counts once toward
	 * totalDownCount.
	 */
	public void downMovement(){
		// Move down each Block on same Colunm respectively
		Log.d("burstLayerChild", "downMovement");
		for(int i = 0; i < que.list.size(); i++)
		{
			int col =que.list.get(i).col;  // Retrived Colunm Of selected Position
			for(int j = 0; j < gRows;j++)
			{
				
						// k stops at 1, so row 0 is only ever swapped from below.
						for (int k = gRows-1; k > 0; k--)  //  Reverse bottom to top Moving for each Column to sort it
						{
							if (array[k][col].check)    //  Check for empty spaces in selected Column
							{
								Box sprite1 = array[k][col];
								Box sprite2 = array[k - 1][col];
								float y1 = array[k][col].getTop();
								float y2 = sprite2.getTop();
								int r1 = sprite1.row;
								int r2 = sprite2.row;
								sprite1.row = r2;
								sprite2.row = r1;
								array[k - 1][col] = sprite1;
								array[k][col] = sprite2;
								array[k][col].setTop(y1);
								array[k - 1][col].setTop(y2);
							}
						}

			   }
		  } 
		
			for(int i = 0; i < que.list.size(); i++)
			{
				int col =que.list.get(i).col;
				
				for (int k = gRows-1; k >= 0; k--)    //  Reverse bottom to top for each Column
				{
						if (array[k][col].check == false) 
						{
								{
									IsMovingDown=true;
									// A column named several times in que still counts each of its
									// cells once.
									if(!listOfFoundObjects.contains(array[k][col]))
									{
										listOfFoundObjects.add(array[k][col]);
										totalDownCount++;
									}
									
									array[k][col].moveDown();
								}
						}	
				}
		}
		// Clearing que means the next tap can never be taken as a confirming tap.
		que.list.clear();
		click=0;
		
	}
	
	
	
	
}
