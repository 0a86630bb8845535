// Stand-in for AndEngine GLES1 (not served by any registry): a texture atlas that records the images put
// into it; written from this project's callers; holds no pixels.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    private final int mWidth;
    private final int mHeight;
    private final ArrayList<String> mSources = new ArrayList<String>();
    private boolean mLoadedToHardware;

    public BitmapTextureAtlas(int pWidth, int pHeight) {
        this(pWidth, pHeight, TextureOptions.DEFAULT);
    }

    public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean isLoadedToHardware() {
        return mLoadedToHardware;
    }

    public void setLoadedToHardware(boolean pLoadedToHardware) {
        mLoadedToHardware = pLoadedToHardware;
    }

    /** Records the asset path of an image placed in this atlas. */
    public void addTextureAtlasSource(String pAssetPath) {
        mSources.add(pAssetPath);
    }

    public void clearTextureAtlasSources() {
        mSources.clear();
    }
}
