// Stand-in for AndEngine GLES1 (not served by any registry): the common type of the entity modifiers,
// written from this project's callers.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public interface IEntityModifier {
    /** Advances by up to pSecondsElapsed and returns the seconds actually used. */
    float onUpdate(float pSecondsElapsed, IEntity pItem);

    boolean isFinished();

    /** Back to the start, so that the modifier can run again. */
    void reset();
}
