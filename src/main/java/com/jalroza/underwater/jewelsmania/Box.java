/*
 * Grid tile sprite whose per-frame update drives its own animations: a 36-frame spin, a swap slide
 * toward swapTargetX or swapTargetY, a fall to the y stored by setTop and a slide to the x stored
 * by setLeft. Callers set the target first and then call moveDown() or moveLeft(), which copy it
 * into movY or movX. Each frame runs at most one movement: a swap first, else a fall, else a left
 * slide. Progress is reported through static counters on ClassicGrid and QuestClassicGrid, and no
 * box slides left until ClassicGrid's completed drop count reaches its total.
 */
package com.jalroza.underwater.jewelsmania;

import android.graphics.Point;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Box extends Sprite {
	/**
	 * Starts at -1 until a type is set.
	 */
	public int type = -1;

	/**
	 * Only stored and returned here; the fall itself steps by speedY.
	 */
	public float moveDownSpeed = 0;

	private int bonusXType;

	private int bonusType;
	private int killerSpriteType;
	private int blastingSpriteType;
	/**
	 * The bonus, killer, blasting, coin and timer markers all start at -1; onManagedUpdate treats
	 * a killer type of 0 or more as present.
	 */
	private int goldCoin= -1;
	private int tenSeconds= -1;
	private int twentySeconds= -1;
	private int sixtySeconds= -1;

	/**
	 * While set, this stops the killer sprite from following and blocks the left slide; reset()
	 * clears it.
	 */
	boolean check = false;

	boolean movedown = false;
	boolean downNew = false;
	boolean moveleft = false;

	boolean moveToPositionX = false;
	boolean moveToPositionY = false;

	boolean swapX = false;
	boolean swapY = false;
	boolean reSwap = false;
	/**
	 * Both start true and are set false when a swap finishes on that axis.
	 */
	boolean swappedX=true;
	boolean swappedY=true;
	boolean rotate = false;

	/**
	 * Swap slides move 2 units a frame, while drops and left slides move 5.
	 */
	float speedXswap = 2;
	float speedYswap = 2;
	float tempX = 0;
	float tempY = 0;
	float speedX = 5;
	float speedY = 5;
	float angle = 0;
	float left = 0;
	float top = 0;
	/**
	 * Burst sprite that copies this box's position and rotation each frame while the killer type
	 * is 0 or more and check is false.
	 */
	JewelBurst killerAnimatedSprite1 = null;
	boolean reset = false;
	float movY = 0;
	float movX = 0;

	/**
	 * homeX/homeY below are where reset() puts the box: the constructor position, with homeY
	 * following finished drops in quest mode.
	 */
	public Point indexLocation = new Point();
	float homeX;
	float homeY;
	float swapTargetX;
	float swapTargetY;

	ClassicGrid grid;
	int col;
	int row;
	int tcol;
	int trow;

	public Box(float X, float Y, TextureRegion pTextureRegion) {
		super(X, Y, pTextureRegion);
		this.homeX = X;
		this.homeY = Y;
		this.swapTargetX = X;
		this.swapTargetY = Y;
		bonusXType = -1;
		bonusType = -1;
		killerSpriteType = -1;
		blastingSpriteType = -1;
		goldCoin= -1;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// The burst is placed before this frame's movement, so it shows where the box stood at the
		// end of the previous frame.
		if (killerAnimatedSprite1 != null && this.getKillerType()>=0 && !check  ) {
			killerAnimatedSprite1.setPosition(this.getX(), this.getY());
			killerAnimatedSprite1.setRotation( this.getRotation());
		}
		
		// Rotation is applied before the add, so frames show 0, 10 and on up to 350, and the 36th
		// frame leaves angle at 360, snaps rotation to 360 and ends the spin; angle is not
		// cleared, so setting rotate again does nothing while angle stays 360.
		if (rotate && angle < 360) {
			this.setRotation(angle);
			angle += 10;
			if (angle == 360) {
				this.setRotation(360);
				rotate = false;
			}

		}

		// Steps toward swapTargetX by speedXswap and snaps to swapTargetX once it passes, so a speed that does not
		// divide the distance never overshoots. Arrivals are counted only while reSwapFlag is set.
		if (swapX) {
			if (this.getX() > swapTargetX) {
				this.setPosition(this.getX() - speedXswap, this.getY());
				if (this.getX() <= swapTargetX) {
					this.setPosition(swapTargetX, this.getY());
					swapX = false;
					swappedX=false;
					if (QuestClassicGrid.reSwapFlag) {

						QuestClassicGrid.completedSwapCount++;
					}
				}
			} else if (this.getX() < swapTargetX) {
				this.setPosition(this.getX() + speedXswap, this.getY());
				if (this.getX() >= swapTargetX) {
					this.setPosition(swapTargetX, this.getY());
					swapX = false;
					swappedX=false;
					if (QuestClassicGrid.reSwapFlag) {

						QuestClassicGrid.completedSwapCount++;
					}
				}
			}
		} else if (swapY) {
			// Vertical swaps run only when no horizontal swap is active, so a box moving on both
			// axes finishes X before Y.
			if (this.getY() > swapTargetY) {
				this.setPosition(this.getX(), this.getY() - speedYswap);
				if (this.getY() <= swapTargetY) {
					this.setPosition(this.getX(), swapTargetY);
					swapY = false;
					swappedY=false;
					if (QuestClassicGrid.reSwapFlag) {

						QuestClassicGrid.completedSwapCount++;
					}
				}
			} else if (this.getY() < swapTargetY) {
				this.setPosition(this.getX(), this.getY() + speedYswap);
				if (this.getY() >= swapTargetY) {
					this.setPosition(this.getX(), swapTargetY);
					swapY = false;
					swappedY=false;
					if (QuestClassicGrid.reSwapFlag) {

						QuestClassicGrid.completedSwapCount++;
					}
				}
			}
		} else if (movedown) {

			// Example with speedY 5: from y 100 toward movY 112 the box goes to 105, 110, 115,
			// then snaps back to 112 and counts one finished drop.
			this.setPosition(this.getX(), this.getY() + speedY);
			if (this.getY() >= movY) {
				ClassicGrid.CompletedDownCount++;

				// top and homeY take the target movY, not the y overshot this frame, so later drops
				// and reset() start from the slot itself.
				if(QuestClassicGrid.MOVING_DOWN){
					top = movY;
					homeY = movY;
					if (GameStartxml.SOUND)
						QuestClassicActivity.moveDown.play();
				}
				this.setPosition(this.getX(), movY);
				movedown = false;

			}
		} else if (ClassicGrid.CompletedDownCount >= ClassicGrid.totalDownCount) {
			// Reached only when this box has no swap or drop active and every counted drop has
			// landed; check also holds the slide back.
			if (moveleft&& !check) {
				this.setPosition(this.getX() - speedX, this.getY());
				
				if (this.getX() <= movX) {
					this.setPosition(movX, this.getY());
					left = this.getX();
					ClassicGrid.CompletedLeftSmallCount++;
					ClassicGrid.CompletedLeftCount++;
					moveleft = false;
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Int overloads that move along one axis and keep the other coordinate.
	 */
	public void setX(int X) {
		this.setPosition(X, this.getY());
	}

	public void setY(int Y) {
		this.setPosition(this.getX(), Y);
	}

	public void setTop(float t) {

		top = t;
	}

	public float getTop() {
		return top;
	}

	/**
	 * Takes the fall target from top, so setTop must come first; the drop itself runs in
	 * onManagedUpdate.
	 */
	public void moveDown() {

		movedown = true;
		movY = top;

	}

	public void setLeft(float t) {

		left = t;
	}

	public float getLeft() {
		return left;
	}

	/**
	 * Same pattern as moveDown: setLeft supplies the x that this copies into movX.
	 */
	public void moveLeft() {
		moveleft = true;
		movX = left;
	}

	/**
	 * Returns null instead of throwing when the superclass clone throws
	 * CloneNotSupportedException.
	 */
	@Override
	public Box clone() {
		Box box = null;
		try {

			box = (Box) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return box;
	}

	public int getBonusXType() {
		return bonusXType;
	}

	public void setBonusXType(int bonusXType) {
		this.bonusXType = bonusXType;
	}

	

	public void setBonusType(int bType) {
		this.bonusType = bType;
	}

	public int getBonusType() {
		return bonusType;
	}

	public void setKillerType(int bType) {
		this.killerSpriteType = bType;
	}

	public int getKillerType() {
		return killerSpriteType;
	}

	public void setBlastingType(int bType) {
		this.blastingSpriteType = bType;
	}

	public int getBlastingType() {
		return blastingSpriteType;
	}
	public void setGoldCoinType(int bType) {
		this.goldCoin = bType;
	}

	public int getGoldCoinType() {
		return goldCoin;
	}
	public void setTenSecType(int bType) {
		this.tenSeconds = bType;
	}

	public int getTenSecType() {
		return tenSeconds;
	}
	public void setTwentySecType(int bType) {
		this.twentySeconds = bType;
	}

	public int getTwentySecType() {
		return twentySeconds;
	}
	public void setSixtySecType(int bType) {
		this.sixtySeconds = bType;
	}

	public int getSixtySecType() {
		return sixtySeconds;
	}
	
	
	public float getMoveDownSpeed() {
		return moveDownSpeed;
	}

	public void setMoveDownSpeed(float moveDownSpeed) {
		this.moveDownSpeed = moveDownSpeed;
	}

	/**
	 * Goes back to homeX/homeY, which a finished drop may have updated. check is cleared before the
	 * superclass reset.
	 */
	public void reset() {
		this.setPosition(homeX, homeY);
		check = false;
		super.reset();
	}

}
