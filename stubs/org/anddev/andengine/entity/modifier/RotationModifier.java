// Stand-in for AndEngine GLES1 (not served by any registry): turns the entity linearly from -> to degrees
// over a duration; written from this project's callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
    private final float mFrom;
    private final float mTo;

    public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
        super(pDuration);
        mFrom = pFromRotation;
        mTo = pToRotation;
    }

    @Override
    protected void onApply(IEntity pItem, float pProgress) {
        ((Entity) pItem).setRotation(mFrom + (mTo - mFrom) * pProgress);
    }
}
