// Stand-in for AndEngine GLES1 (not served by any registry): what every node of the entity tree offers,
// written from this project's callers; draws nothing.
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {
    boolean hasParent();

    IEntity getParent();

    float getX();

    float getY();

    boolean attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();
}
