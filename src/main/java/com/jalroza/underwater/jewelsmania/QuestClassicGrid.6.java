package com.jalroza.underwater.jewelsmania;

import android.util.Log;
import com.ralmero.pools.BlastX22Pool;
import com.ralmero.pools.BlastX23Pool;
import com.ralmero.pools.BlastX24Pool;
import com.ralmero.pools.BlastX2Pool;
import com.ralmero.pools.BlastX32Pool;
import com.ralmero.pools.BlastX33Pool;
import com.ralmero.pools.BlastX34Pool;
import com.ralmero.pools.BlastX3Pool;
import com.ralmero.pools.BlastX42Pool;
import com.ralmero.pools.BlastX43Pool;
import com.ralmero.pools.BlastX44Pool;
import com.ralmero.pools.BlastX4Pool;
import com.ralmero.pools.BlastX52Pool;
import com.ralmero.pools.BlastX53Pool;
import com.ralmero.pools.BlastX54Pool;
import com.ralmero.pools.BlastX5Pool;
import com.ralmero.pools.BlastingFifthPool;
import com.ralmero.pools.BlastingFirstPool;
import com.ralmero.pools.BlastingFourthPool;
import com.ralmero.pools.BlastingSecondPool;
import com.ralmero.pools.BlastingThirdPool;
import com.ralmero.pools.FifthPool;
import com.ralmero.pools.FirstPool;
import com.ralmero.pools.FourthPool;
import com.ralmero.pools.GoldPool;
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
import com.ralmero.pools.ThirdPool;
import com.ralmero.pools.TwentyFifthPool;
import com.ralmero.pools.TwentyFirstPool;
import com.ralmero.pools.TwentyFourthPool;
import com.ralmero.pools.TwentySecondPool;
import com.ralmero.pools.TwentyThirdPool;
import com.ralmero.pools.killerBlastInColPool;
import java.util.Random;
import org.anddev.andengine.entity.scene.Scene;

/**
 * Grid of Box cells stored as array[row][col]. A box marked check counts as cleared: downMovement
 * lifts it to the top of its column, and generateNewSprites replaces it with a box taken from the
 * pools below.
 */
public class QuestClassicGrid {

	/**
	 * Each kind of box has one pool per jewel type 0 to 4. The type drawn in generateNewSprites
	 * decides which pool of that kind is used.
	 */
	SecondPool secondPool;
	ThirdPool thirdPool;
	FourthPool fourthPool;
	FifthPool fifthPool;
	BlastingFirstPool blastingFirstPool;
	BlastingSecondPool blastingSecondPool;
	BlastingThirdPool blastingThirdPool;
	BlastingFourthPool blastingFourthPool;
	BlastingFifthPool blastingFifthPool;
	TenFirstPool tenFirstPool;
	TenSecondPool tenSecondPool;
	TenThirdPool tenThirdPool;
	TenFourthPool tenFourthPool;
	TenFifthPool tenFifthPool;
	killerBlastInColPool killerAnimatedSpritePool;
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
	BlastX3Pool blastX3Pool;
	BlastX32Pool blastX32Pool;
	BlastX33Pool blastX33Pool;
	BlastX34Pool blastX34Pool;
	BlastX4Pool blastX4Pool;
	BlastX42Pool blastX42Pool;
	BlastX43Pool blastX43Pool;
	BlastX44Pool blastX44Pool;
	BlastX5Pool blastX5Pool;
	BlastX52Pool blastX52Pool;
	BlastX53Pool blastX53Pool;
	BlastX54Pool blastX54Pool;
	GoldPool goldPool;

	FirstPool firstPool;
	/**
	 * Grid Rows and Colums
	 */

	public int gRows;
	public int gCols;

	public int r;
	public int x, y;
	Box array[][];
	public Queue downQue;
	public Queue newSprites;
	/**
	 * These are shared by every grid instance. tempQue is cleared at the start and end of each
	 * burst check, so it holds nothing between calls.
	 */
	public static Queue burstQue;
	public static Queue tempQue;
	public static boolean MOVING_DOWN = false;
	float cx = 0;
	float ry = 0;
	Scene scene;
	boolean moveDown = false;
	boolean killerSprite = false;
	boolean blastingSprite = false;
	boolean tenSecondsFlag = false;
	boolean twentySecondsFlag = false;
	boolean sixtySecondsFlag = false;
	boolean goldenJewelAvailable = false;
	boolean bonusSptire = false;
	boolean jewels2xSprite = false;
	boolean jewels3xSprite = false;
	boolean jewels4xSprite = false;
	boolean jewels5xSprite = false;

	/**
	 * Counts checked or empty cells. It is only reset to 0 by a call to generateNewSprites that
	 * finds none.
	 */
	public int count = 0;
	public static float Width = 0;
	public static float Height = 0;
	
	Random rand;

	/**
	 * Counts unchecked boxes of sprite's type that touch it in its column, first below and then
	 * above. A run of three or more, sprite included, is copied into burstQue; a shorter run
	 * leaves burstQue untouched. A checked sprite never matches anything.
	 */
	public void checkForBurstInCol(Box sprite) {
		int match = 1;
		tempQue.list.clear();
		int t;
		// The scan stops at the first box that differs or is checked. Any exception, including
		// running off the grid, also ends the scan. For example, a sprite at row 4 with the same
		// type at rows 5 and 3 gives match 3.
		for (t = (int) sprite.trow; t < gRows; t++) {
			try {
				if (array[t + 1][(int) sprite.tcol].type == sprite.type
						&& array[t + 1][(int) sprite.tcol].check == false
						&& !sprite.check) {
					match++;
					tempQue.enqueue(array[t + 1][(int) sprite.tcol]);
				} else
					break;
			} catch (Exception e) {
				break;
			}
		}
		for (t = (int) sprite.trow; t >= 0; t--) {

			try {
				if (array[t - 1][(int) sprite.tcol].type == sprite.type
						&& array[t - 1][(int) sprite.tcol].check == false
						&& !sprite.check) {
					match++;
					tempQue.enqueue(array[t - 1][(int) sprite.tcol]);

				} else
					break;
			} catch (Exception e) {
				break;
			}
		}
		// match starts at 1 for sprite itself, so at least two matching neighbours are needed.
		if (match >= 3) {
			tempQue.enqueue(sprite);
			for (int i = 0; i < tempQue.size(); i++)
				burstQue.enqueue(tempQue.list.get(i));
		}
		tempQue.list.clear();

	}

	/**
	 * The same check as checkForBurstInCol, run along sprite's row to the right and then to the
	 * left.
	 */
	public void checkForBurstInRow(Box sprite) {
		int match = 1;
		tempQue.list.clear();
		int i;
		for (i = (int) sprite.tcol; i < gCols; i++) {
			try {
				if (array[(int) sprite.trow][i + 1].type == sprite.type
						&& array[(int) sprite.trow][i + 1].check == false
						&& !sprite.check) {
					match++;
					tempQue.enqueue(array[(int) sprite.trow][i + 1]);

				} else
					break;
			} catch (Exception e) {
				break;
			}
		}
		for (i = (int) sprite.tcol; i >= 0; i--) {
			try {
				if (array[(int) sprite.trow][i - 1].type == sprite.type
						&& array[(int) sprite.trow][i - 1].check == false
						&& !sprite.check) {
					match++;
					tempQue.enqueue(array[(int) sprite.trow][i - 1]);

				} else
					break;
			} catch (Exception e) {
				break;
			}

		}
		if (match >= 3) {

			// sprite is left out if it is already queued, for example by its column check, so a
			// box where two lines cross is added once.
			if (!burstQue.list.contains(sprite))
				tempQue.enqueue(sprite);

			for (i = 0; i < tempQue.size(); i++)
				burstQue.enqueue(tempQue.list.get(i));
		}
		tempQue.list.clear();
	}

	/**
	 * Each pass walks a column from bottom to top and swaps a checked box with the one above it,
	 * carrying it upward. After gRows passes every checked box sits at the top of the column, and
	 * the unchecked boxes keep their order below.
	 */
	public void downMovement() {

		int i, t;
		Box temp;

		for (i = 0; i < gRows; i++) {
			for (t = 0; t < gRows; t++) {

				for (int k = gRows - 1; k > 0; k--) {
					if (array[k][i].check) {
						// swap the checked box with the one above it and exchange their rows
						temp = array[k][i];

						array[k][i] = array[k - 1][i];
						array[k - 1][i] = temp;

						// The row values are exchanged as well, so each box's row and trow keep
						// matching its new array index. The burst checks index the array through
						// trow.
						int a = array[k][i].row;
						int b = array[k - 1][i].row;

						array[k][i].row = b;
						array[k][i].trow = b;
						array[k - 1][i].row = a;
						array[k - 1][i].trow = a;
						// Every swap adds one to the shared ClassicGrid.totalDownCount.
						ClassicGrid.totalDownCount++;
						if (k == 1) {

							// With k equal to 1, the box carried up lands in row 0 at the grid top
							// y. For example, with Height 50 and y 100, the box moved down to row
							// 1 sits at 150.
							array[k][i].setTop(Height * k + y);

							array[k - 1][i].setTop(y);
							array[k][i].yy = Height * k + y;

							array[k - 1][i].yy = y;
							array[k - 1][i].setPosition(
									array[k - 1][i].getX(), y);

							array[k][i].setPosition(array[k][i].getX(), Height
									* k + y);

						} else {
							array[k][i].setTop(Height * k + y);

							array[k - 1][i].setTop(Height * (k - 1) + y);

							array[k][i].yy = Height * k + y;
							array[k - 1][i].yy = Height * k + y;

							array[k - 1][i].setPosition(array[k - 1][i].getX(),
									Height * k + y);

							array[k][i].setPosition(array[k][i].getX(), Height
									* k + y);
						}

					}

				}

			}
		}
		// Once the columns are settled, downQue is emptied and the grid is searched for matches
		// formed by the drop.
		MOVING_DOWN = true;
		downQue.list.clear();
		gridBurstChecking();
	}

	/**
	 * Replaces every checked or null cell with a new box of random type 0 to 4. It works column by
	 * column, starting from the bottom row.
	 */
	public void generateNewSprites() {

		int i, t;
		for (i = 0; i < gRows; i++) {
			for (t = 0; t < gCols; t++) {
				if (array[i][t].check || array[i][t] == null) {
					count++;
				}
			}
		}
		if (count > 0) {
			newSprites.list.clear();
			// r is drawn again after every cell visited, so each new box gets its own type.
			r = rand.nextInt(5);
			cx = x;

			// Both counters are reset before refilling, and each new box adds one to
			// totalDownCount.
			ClassicGrid.totalDownCount = 0;
			ClassicGrid.CompletedDownCount = 0;
			// New boxes start stacked above the grid. The first is 100 above y and each later one
			// is 100 higher, so with y 200 they start at 100, 0, -100 and so on.
			int tempy = y - 100;
			Box b = null;
			Box temp;

			for (t = 0; t < gCols; t++) {
				for (i = gRows - 1; i >= 0; i--) {
					if (array[i][t] == null || array[i][t].check) {

						// In every type branch the special kinds are tried in a fixed order, and
						// each flag is cleared once used, so one refill yields at most one box of
						// each special kind. Gold is only offered for type 2, and no bonus box is
						// offered for type 4.
						if (r == 0) {
							// A killer box is a plain box of this type with killerAnimatedSprite1
							// attached, taken from its own pool.
							if (killerSprite) {
								Log.d("spec2", " Killer " + r);
								killerSprite = false;
								b = firstPool.obtainPoolItem();
								b.setKillerType(r);
								b.killerAnimatedSprite1 = killerAnimatedSpritePool
										.obtainPoolItem();

							} else if (blastingSprite) {
								Log.e("spec2", "Blasting   " + r);
								blastingSprite = false;
								b = blastingFirstPool
										.obtainPoolItem();
								b.setBlastingType(r);

							} else if (bonusSptire
									&& BlitzActivity.jewels2x
									&& jewels2xSprite) {
								b = blastX2Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels2xSprite = false;
								b.setBonusXType(22);
							} else if (bonusSptire
									&& BlitzActivity.jewels3x
									&& jewels3xSprite) {
								b = blastX3Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels3xSprite = false;
								b.setBonusXType(33);
							} else if (bonusSptire
									&& BlitzActivity.jewels4x
									&& jewels4xSprite) {
								b = blastX4Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels4xSprite = false;
								b.setBonusXType(44);
							} else if (bonusSptire
									&& BlitzActivity.jewels5x
									&& jewels5xSprite) {
								b = blastX5Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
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

							} else if (bonusSptire
									&& BlitzActivity.jewels3x
									&& jewels3xSprite) {
								b = blastX32Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels3xSprite = false;
								b.setBonusXType(33);
							} else if (bonusSptire
									&& BlitzActivity.jewels2x
									&& jewels2xSprite) {
								b = blastX22Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels2xSprite = false;
								b.setBonusXType(22);
							} else if (bonusSptire
									&& BlitzActivity.jewels4x
									&& jewels4xSprite) {
								b = blastX42Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels4xSprite = false;
								b.setBonusXType(44);
							} else if (bonusSptire
									&& BlitzActivity.jewels5x
									&& jewels5xSprite) {
								b = blastX52Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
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

							else if (bonusSptire
									&& BlitzActivity.jewels4x
									&& jewels4xSprite) {
								b = blastX43Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels4xSprite = false;
								b.setBonusXType(44);
							} else if (bonusSptire
									&& BlitzActivity.jewels3x
									&& jewels3xSprite) {
								b = blastX33Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels3xSprite = false;
								b.setBonusXType(33);
							} else if (bonusSptire
									&& BlitzActivity.jewels2x
									&& jewels2xSprite) {
								b = blastX23Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels2xSprite = false;
								b.setBonusXType(22);
							} else if (bonusSptire
									&& BlitzActivity.jewels5x
									&& jewels5xSprite) {
								b = blastX53Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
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

							else if (bonusSptire
									&& BlitzActivity.jewels5x
									&& jewels5xSprite) {
								b = blastX54Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels5xSprite = false;
								b.setBonusXType(55);
							} else if (bonusSptire
									&& BlitzActivity.jewels3x
									&& jewels3xSprite) {
								b = blastX34Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels3xSprite = false;
								b.setBonusXType(33);
							} else if (bonusSptire
									&& BlitzActivity.jewels4x
									&& jewels4xSprite) {
								b = blastX44Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
								jewels4xSprite = false;
								b.setBonusXType(44);
							} else if (bonusSptire
									&& BlitzActivity.jewels2x
									&& jewels2xSprite) {
								b = blastX24Pool.obtainPoolItem();
								b.setBonusType(r);
								bonusSptire = false;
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
						b.setWidth(Width);
						b.setHeight(Height);
						b.setPosition(cx, tempy);
						b.setLeft(cx);
						b.setTop(tempy);
						tempy -= 100;

						// Sets the target top. A cell that held a box takes that box's top, and an
						// empty cell takes one Height above the previous target. Row 0 always
						// takes the grid top y.
						if (array[i][t] == null) {

							ry -= Height;

						} else {
							ry = array[i][t].getTop();

						}
						if (i == 0)

							b.setTop(y);
						else
							b.setTop(ry);
						// row, trow, col and tcol must match the array index, because the burst
						// checks and downMovement rely on it.
						b.row = i;
						b.col = t;
						b.trow = i;
						b.tcol = t;
						b.type = r;
						b.xx = b.getX();
						b.yy = b.getY();
						b.setVisible(true);
						temp = array[i][t];
						// The old box leaves the scene and stops receiving touches before the new
						// box takes its cell.
						scene.unregisterTouchArea(array[i][t]);
						scene.detachChild(array[i][t]);
						array[i][t] = null;
						array[i][t] = b;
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
						// The box is handed to moveDown only after it is attached, with its start
						// at tempy and its target top already set.
						moveDown(b);
						// return the replaced box to the pool of its type
						if (temp.type == 0) {
							firstPool.recyclePoolItem(temp);
						} else if (temp.type == 1) {
							secondPool.recyclePoolItem(temp);
						} else if (temp.type == 2) {
							thirdPool.recyclePoolItem(temp);
						} else if (temp.type == 3) {
							fourthPool.recyclePoolItem(temp);
						} else if (temp.type == 4) {
							fifthPool.recyclePoolItem(temp);
						}
					}
					r = rand.nextInt(5);

				}
				// cx moves right by one cell width for each column.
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
}
