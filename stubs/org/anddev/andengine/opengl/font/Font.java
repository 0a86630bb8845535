// Stand-in for AndEngine GLES1 (not served by any registry): a font on its atlas,
// written from this project's callers; renders nothing.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

public class Font {
    private final ITexture mTexture;

    public Font(ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
        mTexture = pTexture;
    }

    public ITexture getTexture() {
        return mTexture;
    }
}
