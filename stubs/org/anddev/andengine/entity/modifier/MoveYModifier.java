// Stand-in for AndEngine GLES1 (not served by any registry): moves the entity's y linearly from -> to
// over a duration; written from this project's callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class MoveYModifier extends DurationEntityModifier {
    private final float mFrom;
    private final float mTo;

    public MoveYModifier(float pDuration, float pFromY, float pToY) {
        super(pDuration);
        mFrom = pFromY;
        mTo = pToY;
    }

    @Override
    protected void onApply(IEntity pItem, float pProgress) {
        Entity e = (Entity) pItem;
        e.setPosition(e.getX(), mFrom + (mTo - mFrom) * pProgress);
    }
}
