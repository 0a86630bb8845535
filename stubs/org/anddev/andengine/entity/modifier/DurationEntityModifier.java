// Stand-in for AndEngine GLES1 (not served by any registry): base of the modifiers that run for a fixed
// duration; written from this project's callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public abstract class DurationEntityModifier implements IEntityModifier {
    private final float mDuration;
    private float mSecondsElapsed;
    private boolean mStarted;
    private boolean mFinished;

    protected DurationEntityModifier(float pDuration) {
        mDuration = pDuration;
    }

    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onStarted(pItem);
        }
        float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        boolean done = mSecondsElapsed >= mDuration;
        onApply(pItem, done || mDuration <= 0 ? 1 : mSecondsElapsed / mDuration);
        if (done) {
            mFinished = true;
            onFinished(pItem);
        }
        return used;
    }

    public boolean isFinished() {
        return mFinished;
    }

    public void reset() {
        mSecondsElapsed = 0;
        mStarted = false;
        mFinished = false;
    }

    protected void onStarted(IEntity pItem) {
    }

    /** pProgress runs from 0 to 1 over the duration. */
    protected abstract void onApply(IEntity pItem, float pProgress);

    protected void onFinished(IEntity pItem) {
    }
}
