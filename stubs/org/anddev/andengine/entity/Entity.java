// Stand-in for AndEngine GLES1 (not served by any registry): a node of the entity tree with position,
// size, scale, rotation, visibility, children, modifiers and update handlers; written from this
// project's callers; draws nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
    private float mX;
    private float mY;
    private float mWidth;
    private float mHeight;
    private float mScale = 1;
    private float mRotation;
    private boolean mVisible = true;
    private Entity mParent;
    private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
    }

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    // ---- position, size, scale, rotation, visibility

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    /** Absolute x in scene coordinates: the sum of this entity's and its parents' positions. */
    public float getSceneX() {
        return mParent == null ? mX : mParent.getSceneX() + mX;
    }

    /** Absolute y in scene coordinates: the sum of this entity's and its parents' positions. */
    public float getSceneY() {
        return mParent == null ? mY : mParent.getSceneY() + mY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(float pWidth) {
        mWidth = pWidth;
    }

    public void setHeight(float pHeight) {
        mHeight = pHeight;
    }

    public void setSize(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidthScaled() {
        return mWidth * mScale;
    }

    public float getHeightScaled() {
        return mHeight * mScale;
    }

    public void setScale(float pScale) {
        mScale = pScale;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    /** Back to scale 1, rotation 0, visible, no modifiers; position and size stay as set. */
    public void reset() {
        mScale = 1;
        mRotation = 0;
        mVisible = true;
        mEntityModifiers.clear();
    }

    // ---- tree

    public boolean hasParent() {
        return mParent != null;
    }

    public IEntity getParent() {
        return mParent;
    }

    public boolean attachChild(IEntity pEntity) {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("The entity already has a parent.");
        }
        mChildren.add(pEntity);
        ((Entity) pEntity).mParent = this;
        return true;
    }

    public boolean detachChild(IEntity pEntity) {
        for (int i = 0; i < mChildren.size(); i++) {
            if (mChildren.get(i) == pEntity) {
                mChildren.remove(i);
                ((Entity) pEntity).mParent = null;
                return true;
            }
        }
        return false;
    }

    public void detachChildren() {
        for (IEntity child : mChildren) {
            ((Entity) child).mParent = null;
        }
        mChildren.clear();
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public IEntity getChild(int pIndex) {
        return mChildren.get(pIndex);
    }

    // ---- modifiers and update handlers

    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    /** A handler already registered here is not added a second time. */
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        if (pUpdateHandler != null && !mUpdateHandlers.contains(pUpdateHandler)) {
            mUpdateHandlers.add(pUpdateHandler);
        }
    }

    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    // ---- per frame

    /** An entity registered as an update handler runs its managed update. */
    public void onUpdate(float pSecondsElapsed) {
        onManagedUpdate(pSecondsElapsed);
    }

    /**
     * Runs this entity's modifiers, then its update handlers, then its children in order.
     * Each list is walked over a copy; what was removed meanwhile is skipped, what was added
     * runs from the next frame on.
     */
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (!mEntityModifiers.isEmpty()) {
            for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
                if (!mEntityModifiers.contains(modifier)) {
                    continue;
                }
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    mEntityModifiers.remove(modifier);
                }
            }
        }
        if (!mUpdateHandlers.isEmpty()) {
            for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
                if (mUpdateHandlers.contains(handler)) {
                    handler.onUpdate(pSecondsElapsed);
                }
            }
        }
        if (!mChildren.isEmpty()) {
            for (IEntity child : new ArrayList<IEntity>(mChildren)) {
                if (child.getParent() == this) {
                    child.onUpdate(pSecondsElapsed);
                }
            }
        }
    }
}
