// Stand-in for AndEngine GLES1 (not served by any registry): moves the entity's x linearly from -> to
// over a duration; written from this project's callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class MoveXModifier extends DurationEntityModifier {
    private final float mFrom;
    private final float mTo;

    public MoveXModifier(float pDuration, float pFromX, float pToX) {
        super(pDuration);
        mFrom = pFromX;
        mTo = pToX;
    }

    @Override
    protected void onApply(IEntity pItem, float pProgress) {
        Entity e = (Entity) pItem;
        e.setPosition(mFrom + (mTo - mFrom) * pProgress, e.getY());
    }
}
