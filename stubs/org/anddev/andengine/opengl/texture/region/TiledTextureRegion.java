// Stand-in for AndEngine GLES1 (not served by any registry): a texture region split into columns x rows
// equal tiles, written from this project's callers; holds no pixels.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {
    private final int mTileColumns;
    private final int mTileRows;

    public TiledTextureRegion(ITexture pTexture, int pX, int pY, int pWidth, int pHeight, int pTileColumns,
            int pTileRows) {
        super(pTexture, pX, pY, pWidth, pHeight);
        mTileColumns = pTileColumns;
        mTileRows = pTileRows;
    }

    public int getTileCount() {
        return mTileColumns * mTileRows;
    }

    public int getTileWidth() {
        return getWidth() / mTileColumns;
    }

    public int getTileHeight() {
        return getHeight() / mTileRows;
    }

    @Override
    public TiledTextureRegion deepCopy() {
        return new TiledTextureRegion(getTexture(), getTexturePositionX(), getTexturePositionY(), getWidth(),
                getHeight(), mTileColumns, mTileRows);
    }
}
