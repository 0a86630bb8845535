// Stand-in for AndEngine GLES1 (not served by any registry): runs its modifiers one after the other;
// written from this project's callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * An empty modifier list is finished at once in this stub, whereas AndEngine's constructor throws
 * IllegalArgumentException for it.
 */
public class SequenceEntityModifier implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrent;

    public SequenceEntityModifier(IEntityModifier... pModifiers) {
        mModifiers = pModifiers;
    }

    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float left = pSecondsElapsed;
        while (mCurrent < mModifiers.length) {
            IEntityModifier current = mModifiers[mCurrent];
            left -= current.onUpdate(left, pItem);
            if (!current.isFinished()) {
                break;
            }
            mCurrent++;
            if (left <= 0) {
                break;
            }
        }
        return pSecondsElapsed - left;
    }

    public boolean isFinished() {
        return mCurrent >= mModifiers.length;
    }

    public void reset() {
        mCurrent = 0;
        for (IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
