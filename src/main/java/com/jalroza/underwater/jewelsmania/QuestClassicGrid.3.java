package com.jalroza.underwater.jewelsmania;

import java.util.ArrayList;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.anddev.andengine.entity.modifier.PathModifier.Path;

/**
 * Swaps two Boxes in the grid array and animates them trading places; reSwap undoes the swap.
 */
public class QuestClassicGrid {

    /**
     * Static, so it is shared by every instance; nothing shown clears it.
     */
    public static boolean reSwapFlag = false;

    public boolean swapCheck = false;

    Box[][] array;
    ArrayList<Box> sprites;
    boolean sprite1Reached, sprite2Reached = false;

    /**
     * Only the array cells and the t-fields change here; row and col keep the old cell, which is
     * what lets reSwap restore the grid.
     */
    public void swap(final Box sprite1, final Box sprite2) {
        swapCheck = true;

        Path p1 = new Path(2), p2 = new Path(2);

        // Read before any modifier runs, so each 0.6 s path goes between the two current spots.
        float tx1 = sprite1.getX(), ty1 = sprite1.getY(), tx2 = sprite2
                .getX(), ty2 = sprite2.getY();

        final Box tempSprite = sprite1;

        array[sprite1.row][sprite1.col] = sprite2;
        array[sprite2.row][sprite2.col] = tempSprite;

        sprite1.trow = sprite2.row;
        sprite1.tcol = sprite2.col;

        sprite2.trow = sprite1.row;
        sprite2.tcol = sprite1.col;

        sprite1.tx = sprite2.getX();
        sprite1.ty = sprite2.getY();

        sprite2.tx = sprite1.getX();
        sprite2.ty = sprite1.getY();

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
                // Clears the flag on index 0 of sprites, which need not be sprite1; sprites needs
                // one entry here and two in the other callback, or get throws.
                sprites.get(0).swapedX = false;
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

                sprites.get(1).swapedX = false;
            }
        }));

    }

    /**
     * Call with the same pair after swap, with row and col unchanged, so writing each Box back to
     * its own cell undoes the swap.
     */
    void reSwap(final Box sprite1, final Box sprite2) {
        reSwapFlag = true;

        // Reset before the paths start; each callback sets one, so both true means the undo
        // animation has ended.
        sprite1Reached = false;
        sprite2Reached = false;
        Path p1 = new Path(2), p2 = new Path(2);

        float tx1 = sprite1.getX(), tx2 = sprite2.getX(), ty1 = sprite1.getY(), ty2 = sprite2
                .getY();

        array[sprite1.row][sprite1.col] = sprite1;
        array[sprite2.row][sprite2.col] = sprite2;

        // Targets drop back to zero and to xx/yy, since no swap is pending.
        sprite1.trow = 0;
        sprite1.tcol = 0;

        sprite2.trow = 0;
        sprite2.tcol = 0;

        sprite1.tx = sprite1.xx;
        sprite1.ty = sprite1.yy;

        sprite2.tx = sprite2.xx;
        sprite2.ty = sprite2.yy;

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

}
