// Stand-in for AndEngine GLES1 (not served by any registry): makes a Font from a font file in the assets
// (loaded with Typeface.createFromAsset); written from this project's callers.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

public class FontFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Font createFromAsset(ITexture pTexture, Context pContext, String pAssetPath, float pSize,
            boolean pAntiAlias, int pColor) {
        Typeface typeface = Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath);
        return new Font(pTexture, typeface, pSize, pAntiAlias, pColor);
    }
}
