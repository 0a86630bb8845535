package com.jalroza.underwater.jewelsmania;

import com.ralmero.pools.BlastSpecialPool;
import com.ralmero.pools.BonusXSpecialPool;
import com.ralmero.pools.FifthBurstPool;
import com.ralmero.pools.FirstBurstPool;
import com.ralmero.pools.FourthBurstPool;
import com.ralmero.pools.SecondBurstPool;
import com.ralmero.pools.ThirdBurstPool;
import com.ralmero.pools.killerBlastInColPool;
import com.ralmero.pools.killerBlastInRowPool;
import java.util.ArrayList;
import org.anddev.andengine.entity.Entity;

/**
 * Match detection and scoring for a grid of Box cells held in array[row][col]. burstQue is static,
 * so every instance shares it. Width and Height are used as one cell's size, gridwidth and
 * gridHeight as the whole grid's size, and x, y as the grid's origin.
 */
public class QuestClassicGrid
{ 
	public static float Height=0;
	public static float Width=0;
	public static Queue burstQue;
	BlastSpecialPool BlastSpecialPool;
	killerBlastInColPool killerBlastInColPool;
	killerBlastInRowPool killerBlastInRowPool;
	boolean bonusXSpecialSound=false;
	boolean timeJewelFoundInSpecialJewel=false;
	boolean killerSound=false;
	boolean blastingSound=false;
	int killerSoundTime=0;
	public int bonus=0;
	public int score=0;
	public int selectedScore=0;//dynamic score for each selection or move
	public  boolean specialJewels=false;
	public boolean selected=false;
	public boolean isReSwap=false;
	boolean timeUpdated=false;
	boolean bonusSptire=false;
	boolean blastSprite=false;
	Entity burstLayer;
	public int x;
	public int y;
	public float gridwidth;
	public float gridHeight;
	public int gCols;
	public int gRows;
	public Queue downQue;
	 FirstBurstPool firstBurstPool;
	 SecondBurstPool secondBurstPool;
	 ThirdBurstPool thirdBurstPool;  
	 FourthBurstPool fourthBurstPool; 
	 FifthBurstPool fifthBurstPool;
	 BonusXSpecialPool bonusX2SpecialPool;
	 BonusXSpecialPool bonusX3SpecialPool;
	 BonusXSpecialPool bonusX4SpecialPool;
	 BonusXSpecialPool bonusX5SpecialPool;
	ArrayList<Box> sprites;
	Box array[][];

	/**
	 * Finds the bursts around the two swapped sprites, applies time and score rewards,
	 * starts the burst animations and plays the matching sound.
	 */
	public void checkInRowCol()
	{
		boolean containsBlastingJewel=false;
		boolean containsKillerJewel=false;
		int killerRow=-1;
		int killerCol=-1;
		int blastingRow = -1;
		int blastingCol = -1;
		// timeUpdated is cleared once per call, so it covers both swapped sprites.
		timeUpdated=false;
		checkForBurstInCol(sprites.get(0));
		// If the column check leaves fewer than 3 jewels, they are discarded before
		// checkForBurstInRow runs.
		if(burstQue.size()<3)
		{
			burstQue.list.clear();
		}	
		checkForBurstInRow(sprites.get(0));
		// Only 3 or more jewels make a match. A smaller list is cleared in the else branch.
		if(burstQue.size()>=3)
		{
			selected=true;
			// The bound is re-read on every pass, so gold coins appended inside the loop are
			// scanned too and pull in their own neighbouring coins.
			for(int i=0;i<burstQue.size();i++)
			{
				if(burstQue.list.get(i).getKillerType() >= 0)
				{
					killerSound=true;
					killerSoundTime=0;
					containsKillerJewel=true;
					killerRow=burstQue.list.get(i).trow;
					killerCol=burstQue.list.get(i).tcol;
					// A killer jewel replaces the whole match: the list is cleared and the
					// killer's full row and column are added below. Time jewels credited earlier
					// in this loop keep their seconds, and timeJewelFoundInSpecialJewel stops them
					// being credited again when the sweep re-adds them.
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
					// A blasting jewel that has not yet burst replaces the match. The list is
					// cleared and the jewel's trow and tcol are passed to addBlastingSprites
					// below.
					burstQue.list.clear();
					break;
				}
				else if(burstQue.list.get(i).getTenSecType() >= 0)
				{
					// Time is capped at 60 seconds. With checkSecond at 55, a ten-second jewel
					// gives 65, which is clamped to 60.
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
					// A sixty-second jewel sets the clock straight to the cap instead of adding to
					// it.
					BlitzActivity.checkSecond=60;
					BlitzActivity.timeBonusShow=true;
					specialJewels=false;
					timeUpdated=true;
					timeJewelFoundInSpecialJewel=true;
				}
				// gold coins next to a burst jewel burst with it
				{
					// Each neighbour lookup has its own try, so an index off the grid edge (-1, or
					// one past the end) skips only that side.
					try 
					{
						if(array[burstQue.list.get(i).row+1][	burstQue.list.get(i).col].getGoldCoinType() == 1)
							burstQue.list.add(array[burstQue.list.get(i).row+1][	burstQue.list.get(i).col]);
					} catch (Exception e) {}
					
					try 
					{
						if(array[burstQue.list.get(i).row-1][	burstQue.list.get(i).col].getGoldCoinType() == 1)
							burstQue.list.add(array[burstQue.list.get(i).row-1][	burstQue.list.get(i).col]);
					} catch (Exception e) {}
						
					try 
					{
						if(array[burstQue.list.get(i).row][	burstQue.list.get(i).col+1].getGoldCoinType() == 1)
							burstQue.list.add(array[burstQue.list.get(i).row][	burstQue.list.get(i).col+1]);
					} catch (Exception e) {}
						
					try 
					{
						if(array[burstQue.list.get(i).row][	burstQue.list.get(i).col-1].getGoldCoinType() == 1)
							burstQue.list.add(array[burstQue.list.get(i).row][	burstQue.list.get(i).col-1]);
					} catch (Exception e) {}
					
				}
			}
			if(containsKillerJewel)
			{
				// The killer's row and column are added without duplicates. Time jewels among them
				// are credited only if the match loop credited none.
				for(int i=0;i<gCols;i++)
				{
					if(!burstQue.list.contains(array[killerRow][i]))
					{
						burstQue.list.add(array[killerRow][i]);
						
						//time jewels
						if(!timeJewelFoundInSpecialJewel)
						{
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
				addBlastingSprites(blastingRow,blastingCol);
			}
			// Cleared so the next pass's killer sweep can credit time jewels again.
			timeJewelFoundInSpecialJewel=false;
			// Each burst jewel scores 5, plus a size bonus: 3 gives 15, 4 gives 20, 5 gives 25, 6
			// gives 30, more gives 50. A match of 4 adds 20 + 20 = 40. A size below 3 leaves bonus
			// at its previous value.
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
			if(containsKillerJewel)
			{
				JewelBurst burstSprite1 = killerBlastInColPool.obtainPoolItem();
				JewelBurst burstSprite2 = killerBlastInRowPool.obtainPoolItem();
				
				burstSprite1.reset();
				burstSprite1.setWidth(Width);
				burstSprite1.setHeight(gridHeight);
				// Column sweep: one cell wide and the full grid height, placed at the killer's x
				// and the grid's top y.
				burstSprite1.setPosition(array[killerRow][killerCol].getX(),y);
				burstSprite1.setVisible(true);
				burstSprite1.setType(-2);
				burstSprite1.animate(120,0);
				burstLayer.attachChild(burstSprite1);
				
				burstSprite2.reset();
				burstSprite2.setWidth(gridwidth);
				burstSprite2.setHeight(Height);
				// Row sweep: the full grid width and one cell high, placed at the grid's x and the
				// killer's y.
				burstSprite2.setPosition(x,array[killerRow][killerCol].getY());
				burstSprite2.setVisible(true);
				burstSprite2.setType(-3);
				burstSprite2.animate(120,0);
				burstLayer.attachChild(burstSprite2);
				
				// Every jewel in the killer's row and column is hidden and marked burst. The
				// killer itself also has its own animated sprite stopped and hidden.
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
					// Jewels already marked burst are skipped, so none gets a second blast
					// animation.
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
					try
					{
							burstQue.list.get(i).setVisible(false);
							burstQue.list.get(i).check=true;
							
							burstQue.list.get(i).killerAnimatedSprite1=null;
							
							JewelBurst burstSprite = null;
							
							if(burstQue.list.get(i).type==0)
							{
								// A jewel whose type equals its bonus type adds bonus times (type
								// + 2). In a 5-jewel match (bonus 25), a type-2 bonus jewel adds
								// 25 * 4 = 100.
								if( burstQue.list.get(i).getBonusType()==0 )
								{
									bonusSptire=false;
									score+=bonus*2;
								}
								// A gold coin adds 1000 on top of any bonus-type reward.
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
									bonusSptire=false;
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
									bonusSptire=false;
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
									bonusSptire=false;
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
									bonusSptire=false;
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
							// A type outside 0 to 4 leaves burstSprite null. The exception is
							// swallowed, so the jewel stays hidden and marked but gets no burst
							// animation.
							burstSprite.reset();
							// BonusX types 22, 33, 44 and 55 take their own pools and switch the
							// final sound to the bonusX sound. Both branches size the burst at
							// twice the cell.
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
							// and a burst 80 wide, x1 = 100 + 20 - 40 = 80. The vertical offset
							// also uses the cell width, so centring is exact only for square
							// cells.
							float x1 = (float) burstQue.list.get(i).getX()+(burstQue.list.get(i).getWidth()/2)-(burstSprite.getWidth()/2);
							float y1 = (float) burstQue.list.get(i).getY()+(burstQue.list.get(i).getWidth()/2)-(burstSprite.getHeight()/2);
							burstSprite.setPosition(x1,y1);
							burstSprite.setVisible(true);
							burstSprite.setType(type);
							burstSprite.animate(120,0);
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
		// downQue now refers to the same Queue object as burstQue, not a copy, so later changes to
		// burstQue.list are seen through downQue as well.
		downQue=burstQue;
		containsKillerJewel=false;
		containsBlastingJewel=false;
		// A jewel marked check has already burst. The second swapped sprite is examined only if
		// the first pass did not consume it, as happens when both sprites fall in the same match.
		if(!sprites.get(1).check)
		{
				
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
								BlitzActivity.checkSecond=BlitzActivity.checkSecond+20;
								BlitzActivity.timeBonusShow=true;
								specialJewels=false;
								if(BlitzActivity.checkSecond > 60)
								BlitzActivity.checkSecond=60;
								timeUpdated=true;
								timeJewelFoundInSpecialJewel=true;
						}
						else	if(burstQue.list.get(i).getSixtySecType() == 1)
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
									burstQue.list.add(array[burstQue.list.get(i).row+1][	burstQue.list.get(i).col]);
							} catch (Exception e) {}
							
							try 
							{
								if(array[burstQue.list.get(i).row-1][	burstQue.list.get(i).col].getGoldCoinType() == 1)
									burstQue.list.add(array[burstQue.list.get(i).row-1][	burstQue.list.get(i).col]);
							} catch (Exception e) {}
								
							try 
							{
								if(array[burstQue.list.get(i).row][	burstQue.list.get(i).col+1].getGoldCoinType() == 1)
									burstQue.list.add(array[burstQue.list.get(i).row][	burstQue.list.get(i).col+1]);
							} catch (Exception e) {}
								
							try 
							{
								if(array[burstQue.list.get(i).row][	burstQue.list.get(i).col-1].getGoldCoinType() == 1)
									burstQue.list.add(array[burstQue.list.get(i).row][	burstQue.list.get(i).col-1]);
							} catch (Exception e) {}
							
						}
					}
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
						addBlastingSprites(blastingRow,blastingCol);
					}
					
					timeJewelFoundInSpecialJewel=false;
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
										if( burstQue.list.get(i).getBonusType()==0 )
										{
											bonusSptire=false;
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
											bonusSptire=false;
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
											bonusSptire=false;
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
											bonusSptire=false;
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
											bonusSptire=false;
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
									burstSprite.reset();
									// Type is set right after reset, before sizing, so reset
									// cannot overwrite it.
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
									
									
									float x1 = (float) burstQue.list.get(i).getX()+(burstQue.list.get(i).getWidth()/2)-(burstSprite.getWidth()/2);
									float y1 = (float) burstQue.list.get(i).getY()+(burstQue.list.get(i).getWidth()/2)-(burstSprite.getHeight()/2);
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
				// Jewels from the second swapped sprite go into downQue unless they are already
				// present, so no jewel is queued twice.
				for(int i=0;i<burstQue.size();i++)
				{
					if(!downQue.list.contains(burstQue.list.get(i)))
					{
						downQue.enqueue(burstQue.list.get(i));
					}
				}
		}
		
		// Neither swapped sprite was consumed, so the swap made no match. isReSwap asks for the
		// swap to be undone unless blastSprite is set.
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
			// A successful match also clears blastSprite, so the next failed swap is undone by
			// default.
			isReSwap=false;
			blastSprite=false;
			// containsKillerJewel and containsBlastingJewel were reset before the second pass, so
			// only that pass's result picks the sound here. A killer or blast from the first pass
			// shows up in killerSound and blastingSound instead, and those suppress the plain
			// burst sound below.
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
	
	
}
