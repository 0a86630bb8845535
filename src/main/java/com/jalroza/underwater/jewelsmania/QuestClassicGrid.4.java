package com.jalroza.underwater.jewelsmania;
import android.util.Log;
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
import com.ralmero.pools.FifthPool;
import com.ralmero.pools.FirstPool;
import com.ralmero.pools.FourthPool;
import com.ralmero.pools.SecondPool;
import com.ralmero.pools.ThirdPool;
import com.ralmero.pools.killerBlastInColPool;
import java.util.ArrayList;
import java.util.Random;
import org.anddev.andengine.entity.scene.Scene;

// Fills the grid of jewel boxes, choosing pool items by type and by bonus or
// killer state, then attaches and registers each box with the scene.
public class QuestClassicGrid {

    /**
     * Shared by all instances. Each box takes this size, and the grid steps by Width per column
     * and by Height per row.
     */
    public static float Width, Height;
    public int x, y;
    /**
     * The number of columns per row. Reaching it wraps placement to the next row.
     */
    public int gCols;
    /**
     * vegArray holds the jewel type of each run and countArray its length, index for index. Both
     * are pointed at one level layout per grid.
     */
    public int[] vegArray;
    public int[] countArray;
    FirstPool firstPool;
    SecondPool secondPool;
    ThirdPool thirdPool;
    FourthPool fourthPool;
    FifthPool fifthPool;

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

    BlastingFirstPool blastingFirstPool;
    BlastingSecondPool blastingSecondPool;
    BlastingThirdPool blastingThirdPool;
    BlastingFourthPool blastingFourthPool;
    BlastingFifthPool blastingFifthPool;


    /**
     * This stays 0 until it is needed, then 1 means killer and 2 means blasting. Since it is only
     * redrawn when outside 1..2, the first choice holds for every later grid of this instance.
     */
    public int blastingOrKiller = 0;
    public boolean killerUnlocked = false;
    public boolean blastingUnlocked = false;
    Levels level;
    ArrayList<String> unlockedJewesArray;
    /**
     * Static index into unlockedJewesArray, so it carries over between grids and instances. It
     * must hold a valid index before the first bonus jewel is drawn, because get(-1) throws.
     */
    public static int bonusXCount = -1;
    /**
     * The value bonusXCount wraps back to after passing 0, so it must itself be a valid index into
     * unlockedJewesArray.
     */
    public static int totalBonusXCount = 1;

    killerBlastInColPool killerAnimatedSpritePool;

    Random rand;
    Scene scene;
    /**
     * Indexed as [row][col]. It needs gCols columns and as many rows as the layout fills.
     */
    Box[][] array;

    /**
     * The running position of the next box. cx is absolute, while ry is relative to y.
     */
    float cx = 0;
    float ry = 0;



    /**
     * Picks one of three layouts at random, then walks its runs, placing boxes left to right and
     * top to bottom from the pool for each jewel type. Special jewels are chosen inline, and each
     * box is attached to the scene, touch-registered and updated each frame.
     */
    public void generateGrid() {
        int count = 0;
        // nextInt(3) yields 0, 1 or 2, so exactly one of the branches below sets both arrays.
        int r = rand.nextInt(3);
        // This caps the specials of one grid at 5, counting bonus, killer and blasting jewels
        // alike.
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
        // Local, so it restarts at 0 for every grid. The first special toggles it to 1, which
        // makes the first special of a grid a killer or blasting jewel, not a bonus one.
        int randomNum = 0;
        for (int i = 0; i < vegArray.length; i++) {

            // This places countArray[i] boxes of type vegArray[i] unless the end of a row cuts the
            // run short.
            for (int j = 0; j < countArray[i]; j++) {

                Box sp = null;
                // Layout types must be 0 to 4. Any other value leaves sp null for the calls that
                // follow the branches.
                if (vegArray[i] == 0) {
                    if (countFlgForSpecialJewels < 5 && GameStartxml.BLITZ_ACTIVITY) {
                        int number = rand.nextInt(10);
                        // In Blitz mode, each cell has a 1 in 10 chance of becoming special while
                        // the cap is not reached.
                        if (number == 0) {

                            // When killer or blasting is unlocked, specials alternate between
                            // killer or blasting and bonus-X. When neither is unlocked, every
                            // special is bonus-X.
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

                                // The entry at bonusXCount picks the multiplier pool. Any entry
                                // other than jewels3x, jewels4x or jewels5x falls back to the 2x
                                // pool and type 22.
                                if (unlockedJewesArray.get(bonusXCount).equals("jewels3x")) {
                                    sp = blastX3Pool.obtainPoolItem();
                                    sp.setBonusXType(33);
                                }

                                else if (unlockedJewesArray.get(bonusXCount).equals("jewels4x")) {
                                    sp = blastX4Pool.obtainPoolItem();
                                    sp.setBonusXType(44);
                                }else if (unlockedJewesArray.get(bonusXCount).equals("jewels5x")) {
                                    sp = blastX5Pool.obtainPoolItem();
                                    sp.setBonusXType(55);
                                }else {
                                    sp = blastX2Pool.obtainPoolItem();
                                    sp.setBonusXType(22);
                                }

                                countFlgForSpecialJewels++;




                                // The index walks downward and wraps to totalBonusXCount after 0.
                                // For example, with totalBonusXCount 2 and a start of 1, the
                                // entries used are 1, 0, 2, 1, 0, 2.
                                bonusXCount = bonusXCount - 1;
                                if (bonusXCount < 0) {
                                    bonusXCount = totalBonusXCount;
                                }

                                // A bonus box also records its plain jewel type.
                                sp.setBonusType(vegArray[i]);
                            } else {
                                // For type 0, killer boxes come from firstPool and blasting boxes
                                // from blastingFirstPool. Only killer boxes get an animated
                                // sprite, attached after placement.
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

                                    // nextInt(2) plus one gives 1 or 2. This runs only when both
                                    // kinds are unlocked and no choice is held yet.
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

                            // This is an ordinary jewel, used when the 1 in 10 draw fails.
                            sp = firstPool.obtainPoolItem();
                        }

                    } else {
                        // This is an ordinary jewel, used outside Blitz mode or once five specials
                        // exist.
                        sp = firstPool.obtainPoolItem();
                    }


                } else if (vegArray[i] == 1) {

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
                                if (unlockedJewesArray.get(bonusXCount).equals("jewels3x")) {
                                    // Type 1 uses the variant of each multiplier pool ending in 2.
                                    // Types 2 to 4 use the variants ending in 3 to 5, and type 0
                                    // uses the plain pools.
                                    sp = blastX32Pool.obtainPoolItem();
                                    sp.setBonusXType(33);
                                }

                                else if (unlockedJewesArray.get(bonusXCount).equals("jewels4x")) {
                                    sp = blastX42Pool.obtainPoolItem();
                                    sp.setBonusXType(44);
                                }else if (unlockedJewesArray.get(bonusXCount).equals("jewels5x")) {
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
                                if (unlockedJewesArray.get(bonusXCount).equals("jewels3x")) {
                                    sp = blastX33Pool.obtainPoolItem();
                                    sp.setBonusXType(33);
                                }

                                else if (unlockedJewesArray.get(bonusXCount).equals("jewels4x")) {
                                    sp = blastX43Pool.obtainPoolItem();
                                    sp.setBonusXType(44);
                                }else if (unlockedJewesArray.get(bonusXCount).equals("jewels5x")) {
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
                                if (unlockedJewesArray.get(bonusXCount).equals("jewels3x")) {
                                    sp = blastX34Pool.obtainPoolItem();
                                    sp.setBonusXType(33);
                                }

                                else if (unlockedJewesArray.get(bonusXCount).equals("jewels4x")) {
                                    sp = blastX44Pool.obtainPoolItem();
                                    sp.setBonusXType(44);
                                }else if (unlockedJewesArray.get(bonusXCount).equals("jewels5x")) {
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
                                if (unlockedJewesArray.get(bonusXCount).equals("jewels3x")) {
                                    sp = blastX35Pool.obtainPoolItem();
                                    sp.setBonusXType(33);
                                }

                                else if (unlockedJewesArray.get(bonusXCount).equals("jewels4x")) {
                                    sp = blastX45Pool.obtainPoolItem();
                                    sp.setBonusXType(44);
                                }else if (unlockedJewesArray.get(bonusXCount).equals("jewels5x")) {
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





                // Pool items can come back recycled, so every box is reset and fully re-placed and
                // re-indexed here.
                sp.reset();
                sp.setVisible(true);
                sp.setWidth(Width);
                sp.setHeight(Height);
                // Worked example: with x 10, y 100, Width 60 and Height 50, the cell at row 1,
                // column 2 lands at (130, 150).
                sp.setPosition(cx, ry+ y);
                // Left/top and xx/yy hold the home position, and row/col and trow/tcol all start
                // at this grid cell.
                sp.setLeft(cx);
                sp.setTop((ry+ y));
                sp.xx = cx;
                sp.yy = ry+ y;
                sp.row = row;
                sp.col = col;
                sp.trow = row;
                sp.tcol = col;
                sp.type = vegArray[i];
                cx +=Width;

                array[row][col] = sp;
                scene.attachChild(array[row][col]);
                scene.registerTouchArea(array[row][col]);
                // The box also runs as an update handler on every scene update.
                scene.registerUpdateHandler(sp);

                if (sp.killerAnimatedSprite1 != null) {
                    // The killer sprite is placed at its box's position and attached after the
                    // box, so it comes later in the scene's child order and draws above it.
                    sp.killerAnimatedSprite1=setKillerAnimated(sp.killerAnimatedSprite1,sp.getX(),sp.getY());
                    scene.attachChild(sp.killerAnimatedSprite1);

                }


                // Logs only boxes whose blasting type is 0 or above.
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
                    // The break moves straight to the next run, so any count left in this run is
                    // dropped. A layout only fills whole rows if each run ends at or before a row
                    // boundary.
                    break;
                }

            }
        }
        // Reading array[0] requires at least one row.
        Log.e("Testing", "" + array[0].length + " " + array[array.length - 1].length);

    }
}
