// Stand-in for AndEngine GLES1 (not served by any registry): a typeface at a pixel size and colour,
// written from this project's callers; renders nothing.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

public class Font {
    private final ITexture mTexture;
    private final Typeface mTypeface;
    private final float mSize;
    private final boolean mAntiAlias;
    private final int mColor;

    public Font(ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
        mTexture = pTexture;
        mTypeface = pTypeface;
        mSize = pSize;
        mAntiAlias = pAntiAlias;
        mColor = pColor;
    }

    public ITexture getTexture() {
        return mTexture;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public float getSize() {
        return mSize;
    }

    public boolean isAntiAlias() {
        return mAntiAlias;
    }

    public int getColor() {
        return mColor;
    }
}
