// Stand-in for AndEngine GLES1 (not served by any registry): a sprite cycling through the tiles of a tiled
// region, first sized to one tile; written from this project's callers; draws nothing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
    private final int mTileCount;
    private int mCurrentTileIndex;
    private boolean mAnimationRunning;
    private long mFrameDurationMs;
    private int mLoopCount; // -1 = forever
    private float mFrameSeconds;
    private int mFramesShown;

    public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion);
        mTileCount = pTiledTextureRegion.getTileCount();
        setSize(pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
    }

    /** Loops forever, pFrameDurationEach ms per tile. */
    public void animate(long pFrameDurationEach) {
        animate(pFrameDurationEach, -1);
    }

    /** Loops forever, pFrameDurationEach ms per tile (pLoop false plays the tiles once). */
    public void animate(long pFrameDurationEach, boolean pLoop) {
        animate(pFrameDurationEach, pLoop ? -1 : 0);
    }

    /** Plays the tiles pLoopCount + 1 times, then rests on the last tile. */
    public void animate(long pFrameDurationEach, int pLoopCount) {
        mFrameDurationMs = Math.max(1, pFrameDurationEach);
        mLoopCount = pLoopCount;
        mFrameSeconds = 0;
        mFramesShown = 0;
        mCurrentTileIndex = 0;
        mAnimationRunning = true;
    }

    public void stopAnimation() {
        mAnimationRunning = false;
    }

    public boolean isAnimationRunning() {
        return mAnimationRunning;
    }

    public void setCurrentTileIndex(int pTileIndex) {
        mCurrentTileIndex = pTileIndex;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public int getTileCount() {
        return mTileCount;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (mAnimationRunning) {
            float frame = mFrameDurationMs / 1000f;
            mFrameSeconds += pSecondsElapsed;
            while (mAnimationRunning && mFrameSeconds >= frame) {
                mFrameSeconds -= frame;
                mFramesShown++;
                if (mLoopCount >= 0 && mFramesShown >= (mLoopCount + 1) * mTileCount) {
                    mCurrentTileIndex = mTileCount - 1;
                    mAnimationRunning = false;
                } else {
                    mCurrentTileIndex = mFramesShown % mTileCount;
                }
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
