// Stand-in for AndEngine GLES1 (not served by any registry): a rectangle of a texture, written from this
// project's callers; holds no pixels.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TextureRegion {
    private final ITexture mTexture;
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;

    public TextureRegion(ITexture pTexture, int pX, int pY, int pWidth, int pHeight) {
        mTexture = pTexture;
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public ITexture getTexture() {
        return mTexture;
    }

    public int getTexturePositionX() {
        return mX;
    }

    public int getTexturePositionY() {
        return mY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public TextureRegion deepCopy() {
        return new TextureRegion(mTexture, mX, mY, mWidth, mHeight);
    }
}
