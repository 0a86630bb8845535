package com.jalroza.underwater.jewelsmania;
import org.anddev.andengine.entity.scene.Scene;

public class QuestClassicGrid 
{	
	boolean timeJewelFoundInSpecialJewel = false;
	public static int bonusXCount = -1; 
	public static int totalBonusXCount = 1;
	public static Queue burstQue;
	public boolean specialJewels = false;
	boolean killerSound = false,blastingSound = false;
	int killerSoundTime = 0, timebonusSeconds = 0;
	Box [][] array;
	public static float Width, Height;
	
	// Queues the jewel at (i, j) and its eight neighbours for bursting; the first time jewel found adds its bonus seconds
	private void addBlastingSprites(int i, int j)
	{
		blastSprite = true;
		isReSwap = false;
		try 
		{
			// Out-of-range neighbours at the edges throw here and are skipped by the empty catch,
			// so a corner cell queues only four cells.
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
		// This scans the whole queue, including cells queued by earlier blasts, and returns at the
		// first time jewel, so only one bonus applies per call.
		for (int m = 0; m < burstQue.list.size(); m++) 
		{
			if(!timeJewelFoundInSpecialJewel)
			{
				if(burstQue.list.get(m).getTenSecType() >= 0)
				{
					BlitzActivity.checkSecond += 10;
					BlitzActivity.timeBonusShow = true;
					specialJewels = false;
					// Caps the timer at 60, so 55 seconds plus 10 gives 60, not 65.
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
					// The sixty-second jewel fills the timer outright, so no cap check is needed.
					BlitzActivity.checkSecond = 60;
					BlitzActivity.timeBonusShow = true;
					specialJewels = false;
					return ;
				}
			}
		}
	}

	Scene scene;
	public void restartJewelsGrid()
	{
		try 
		{
			blastingOrKiller = 0;
			bonusXCount = totalBonusXCount;
			timebonusSeconds = 0;
			specialJewels = false;
			killerSound = false;
			blastingSound = false;
			killerSoundTime = 0;
			BlitzActivity.checkSecond = 60;
			BlitzActivity.timeBonusShow = false;

			int i,j;
			for( i = 0; i < 8; i++)
			{
				for( j = 0; j < 8; j++)
				{
					if(array[i][j].getKillerType() >= 0)
					{
						// The killer animation is stopped and hidden before its reference is
						// dropped, so it stops drawing.
						array[i][j].killerAnimatedSprite1.stopAnimation();
						array[i][j].killerAnimatedSprite1.setVisible(false);
						array[i][j].killerAnimatedSprite1 = null;
					}			
					// Each cell is removed from touch, drawing and updates before it is nulled, so
					// the old grid stops reacting.
					scene.unregisterTouchArea(array[i][j]);
					scene.detachChild(array[i][j]);
					scene.unregisterUpdateHandler(array[i][j]);
					array[i][j] = null;
				}
			}
			generateGrid();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	boolean blastSprite = false;
	public boolean killerPresent()
	{
		for(int i = 0; i < 8; i++)
		{
			for(int j = 0; j < 8; j++)
			{
				if(array[i][j] != null)
				{
					// Null cells and cells whose check flag is set are never counted.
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

	public boolean blastingPresent()
	{
		for(int i = 0; i < 8; i++)
		{
			for(int j = 0; j < 8; j++)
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
	public int blastingOrKiller = 0;
	public boolean isReSwap=false;

	public JewelBurst setKillerAnimated(JewelBurst sprite2,final float x,final float y)
	{
		sprite2.setWidth(Width);				
		sprite2.setHeight(Height);
		sprite2.setPosition(x, y);
		sprite2.setVisible(true);
		// Each frame lasts 60 ms, and the animation loops.
		sprite2.animate(60L, true);
		return sprite2;
	}
}
