// Stand-in for AndEngine GLES1 (not served by any registry): an entity showing a texture region, first sized
// to the region; a touch area that does not consume touches by default. Written from this
// project's callers; draws nothing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity implements Scene.ITouchArea {
    private final TextureRegion mTextureRegion;

    public Sprite(float pX, float pY, TextureRegion pTextureRegion) {
        super(pX, pY);
        mTextureRegion = pTextureRegion;
        setSize(pTextureRegion.getWidth(), pTextureRegion.getHeight());
    }

    public TextureRegion getTextureRegion() {
        return mTextureRegion;
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }
}
