package com.jalroza.underwater.jewelsmania;

import com.ralmero.pools.BlastSpecialPool;
import com.ralmero.pools.BonusXSpecialPool;
import com.ralmero.pools.FifthBurstPool;
import com.ralmero.pools.FifthPool;
import com.ralmero.pools.FirstBurstPool;
import com.ralmero.pools.FirstPool;
import com.ralmero.pools.FourthBurstPool;
import com.ralmero.pools.FourthPool;
import com.ralmero.pools.SecondBurstPool;
import com.ralmero.pools.SecondPool;
import com.ralmero.pools.ThirdBurstPool;
import com.ralmero.pools.ThirdPool;
import com.ralmero.pools.killerBlastInColPool;
import com.ralmero.pools.killerBlastInRowPool;
import java.util.ArrayList;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;

public class QuestClassicGrid {
	public int x;
	public int y;
	public int score = 0;
	/**
	 * Width and Height are the size of one cell; gridwidth and gridHeight cover the whole grid.
	 */
	public static float Width;
	public static float Height;
	public int bonus = 0;
	public int selectedScore = 0;

	public int gRows;
	public int gCols;

	/**
	 * Set for a swipe: s2 then only gives the direction and is replaced by the adjacent box.
	 */
	private boolean fingerSwap = false;

	Scene scene;
	public static Queue burstQue;

	public float gridwidth;
	public float gridHeight;

	public boolean selected = false;

	public boolean bursted = false;

	boolean moveDown = false;

	boolean timeUpdated = false;
	public boolean specialJewels = false;
	boolean bonusSptire = false;
	boolean bonusXSpecialSound = false;
	boolean killerSound = false;
	boolean blastingSound = false;

	boolean timeJewelFoundInSpecialJewel = false;

	ArrayList<Box> jewelsMoveDownArray = new ArrayList<Box>();

	Entity burstLayer;
	FirstPool firstPool;
	SecondPool secondPool;
	ThirdPool thirdPool;
	FourthPool fourthPool;
	FifthPool fifthPool;

	killerBlastInColPool killerBlastInColPool;
	killerBlastInRowPool killerBlastInRowPool;
	BlastSpecialPool BlastSpecialPool;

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
	/**
	 * Indexed [row][col], with gRows × gCols cells.
	 */
	Box[][] array;
	
	
	/**
	 * Swaps s1 and s2 only if they are orthogonal neighbours; a null or already checked box clears
	 * the selection instead.
	 */
	private void checkNeighburing(Box s1, Box s2) {
		boolean neighbouringFlg = false;

	 
		if (s1 == null || s2 == null) {
			sprites.clear();
		} else {

			if (!s1.check && !s2.check) {
				if (fingerSwap) {
					// a finger swipe picks the adjacent box in the swipe direction
					try {
						// When a swipe moves both ways, the column test runs first; s2 then shares
						// s1's row, so the row tests no longer fire. At a board edge the lookup
						// throws before s2 changes, and a row test may still apply.
						if (s1.col < s2.col) {
							s2 = array[s1.row][s1.col + 1];
							// Index 1 of sprites holds the second pick, so it is replaced with the
							// box actually swapped.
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

					// A swipe applies only to the one swap after it.
					fingerSwap = false;

				} else {

					// Out-of-range neighbour lookups at the edges throw and are ignored, so edge
					// boxes simply have fewer neighbours.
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

				// No neighbour matched, so nothing was swapped and only the wrong-touch sound
				// plays.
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
		float Down = (s1.getTop() - s1.getY());
		// Distance is divided by 0.588% of the camera height: with CAMERA_HEIGHT 800 the unit is
		// 4.704, so a 94.08 px fall gives 20.
		float timer = (float) (Down / (0.588 * QuestActivity.CAMERA_HEIGHT / 100));
		s1.setMoveDownSpeed(timer);
		// The box is only queued here; nothing moves until jewelsMoveDownArray is processed.
		jewelsMoveDownArray.add(s1);
	}

	public void gridBurstChecking() {
		boolean isBurst = false;

		// Scans row by row and stops at the first burst, so at most one match is handled per call;
		// cells already marked check are skipped.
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
	 * Returns true when s1 lies in a run of at least 3 in its row or column; the shared queue then
	 * holds every box to burst.
	 */
	public boolean singleSpriteCheck(Box s1) {
		boolean containsKillerJewel = false;
		boolean containsBlastingJewel = false;
		int killerRow = -1, killerCol = -1, blastingRow = -1, blastingCol = -1;
		boolean isBurst;
		// burstQue is static and shared, so it is reset before every check.
		burstQue.list.clear();
		checkForBurstInRow(s1);

		// A row run shorter than 3 is discarded so it cannot pad the column run up to the
		// threshold.
		if (burstQue.size() < 3) {
			burstQue.list.clear();
		}

		checkForBurstInCol(s1);
		if (burstQue.size() >= 3) {
			selected = true;

			// The size is re-read each pass, so bonus jewels appended below are visited too and
			// can pull in their own bonus neighbours.
			for (int i = 0; i < burstQue.size(); i++) {

				if (burstQue.list.get(i).getKillerType() >= 0) {
					containsKillerJewel = true;
					killerRow = burstQue.list.get(i).row;
					killerCol = burstQue.list.get(i).col;
					// The matched run is dropped here: the burst becomes only the killer's full
					// row and column, rebuilt below.
					burstQue.list.clear();
					break;
				}

				else if (burstQue.list.get(i).getBlastingType() >= 0) {
					containsBlastingJewel = true;
					blastingRow = burstQue.list.get(i).trow;
					blastingCol = burstQue.list.get(i).tcol;
					// The queue is emptied, so what bursts is whatever addBlastingSprites(trow,
					// tcol) puts back into it.
					burstQue.list.clear();
					break;
				} else if (burstQue.list.get(i).getTenSecType() >= 0) {
					BlitzActivity.checkSecond += 10;
					BlitzActivity.timeBonusShow = true;
					specialJewels = false;
					// Time is capped at 60: 55 + 10 gives 60, not 65.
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
					// adjacent bonus jewels join the burst
					try {
						if (array[burstQue.list.get(i).row + 1][burstQue.list
								.get(i).col].getBonusType() == 1) {
							burstQue.list.add(array[burstQue.list.get(i).row + 1][burstQue.list
									.get(i).col]);
						}

					} catch (Exception e) {
					}
				}

				try {
					if (array[burstQue.list.get(i).row - 1][burstQue.list
							.get(i).col].getBonusType() == 1) {
						burstQue.list.add(array[burstQue.list.get(i).row - 1][burstQue.list
								.get(i).col]);

					}

				} catch (Exception e) {
				}

				try {
					if (array[burstQue.list.get(i).row][burstQue.list.get(i).col + 1]
							.getBonusType() == 1) {
						burstQue.list.add(array[burstQue.list.get(i).row][burstQue.list
								.get(i).col + 1]);

					}

				} catch (Exception e) {
				}

				try {
					if (array[burstQue.list.get(i).row][burstQue.list.get(i).col - 1]
							.getBonusType() == 1) {
						burstQue.list.add(array[burstQue.list.get(i).row][burstQue.list
								.get(i).col - 1]);

					}

				} catch (Exception e) {
				}

			}

			if (containsKillerJewel) {

				// a killer jewel clears its whole row and column
				for (int i = 0; i < gCols; i++) {
					// contains() keeps the crossing cell from being added twice, and a time jewel
					// is credited only the first time its cell is added.
					if (!burstQue.list.contains(array[killerRow][i])) {
						burstQue.list.add(array[killerRow][i]);

						// While this flag is set, time jewels swept up by a killer add no time.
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

			// Each jewel is worth 5; with 4 jewels, selectedScore is 20, bonus is 20 and the score
			// gains 40 before any multiplier.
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

			// Multipliers compound per jewel: with 5 jewels, one of type 6 and one of type 5, the
			// bonus goes 25 × 3 × 2 = 150.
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
			
			bursted = true;

			if (containsKillerJewel) {

				JewelBurst burstSprite1 = killerBlastInColPool
						.obtainPoolItem();
				JewelBurst burstSprite2 = killerBlastInRowPool
						.obtainPoolItem();

				burstSprite1.reset();
				burstSprite1.setWidth(Width);
				burstSprite1.setHeight(gridHeight);
				
				// The column strip is one cell wide and spans the whole grid height from the grid
				// top, y.
				burstSprite1.setPosition(array[killerRow][killerCol].getX(),
						y);
				burstSprite1.setVisible(true);
				burstSprite1.setType(-2);
				burstSprite1.animate(80, 0);
				burstLayer.attachChild(burstSprite1);

				burstSprite2.reset();
				burstSprite2.setWidth(gridwidth);
				burstSprite2.setHeight(Height);
				// The row strip spans the whole grid width from the grid left, x, at the killer's
				// row.
				burstSprite2.setPosition(x,
						array[killerRow][killerCol].getY());
				burstSprite2.setVisible(true);
				burstSprite2.setType(-3);
				burstSprite2.animate(80, 0);
				burstLayer.attachChild(burstSprite2);

				for (int i = 0; i < burstQue.size(); i++) {
					burstQue.list.get(i).setVisible(false);
					// Setting check keeps these cells out of gridBurstChecking and makes
					// checkNeighburing reject them.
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
					// Each jewel has its own catch, so one failing jewel does not stop the rest
					// from being hidden and animated.
					try {

						JewelBurst burstSprite = null;
						int type = -1;

						burstQue.list.get(i).setVisible(false);
						burstQue.list.get(i).check = true;
						burstQue.list.get(i).killerAnimatedSprite1 = null;

						// Extra score per jewel is added on top of the base score already counted
						// above; a gold coin adds a flat 1000.
						if (burstQue.list.get(i).type == 0) {
							if (burstQue.list.get(i).getBonusType() == 0) {
								score=score+(bonus * 2);

								bonusSptire = false;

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

								bonusSptire = false;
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

								bonusSptire = false;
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

								bonusSptire = false;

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

								bonusSptire = false;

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
						burstLayer.attachChild(burstSprite);
						// BonusX jewels (22/33/44/55) use their own pools and switch the closing
						// sound to the bonusX sound.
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
								+ burstQue.list.get(i).getWidth() / 2
								- (burstSprite.getHeight() / 2);
						burstSprite.setPosition(sx, sy);
						burstSprite.setVisible(true);
						burstSprite.animate(120, 0);
						burstLayer.attachChild(burstSprite);

					} catch (Exception e) {
					}

				}	 

			}
			// Killer and blasting bursts have already played their own sound, so the plain burst
			// sound is only for ordinary matches.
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

	public void recycleGrid() {
		try {

			for (int i = 0; i < gRows; i++) {
				for (int j = 0; j < gCols; j++) {

					// Boxes go back to the pool matching their type; any other type is only
					// detached.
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

					// The touch area is unregistered together with the detach, so a removed box no
					// longer takes touches.
					scene.unregisterTouchArea(array[i][j]);
					scene.detachChild(array[i][j]);
				}
			}

		} catch (Exception e) {
		}

	}
}
