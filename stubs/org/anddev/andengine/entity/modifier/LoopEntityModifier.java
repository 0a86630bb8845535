// Stand-in for AndEngine GLES1 (not served by any registry): repeats a modifier forever, each time from its
// start; written from this project's callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
    private final IEntityModifier mModifier;

    public LoopEntityModifier(IEntityModifier pModifier) {
        mModifier = pModifier;
    }

    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float left = pSecondsElapsed;
        while (left > 0) {
            float used = mModifier.onUpdate(left, pItem);
            left -= used;
            if (mModifier.isFinished()) {
                mModifier.reset();
            }
            if (used <= 0) {
                break;
            }
        }
        return pSecondsElapsed;
    }

    public boolean isFinished() {
        return false;
    }

    public void reset() {
        mModifier.reset();
    }
}
