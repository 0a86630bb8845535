// Stand-in for AndEngine GLES1 (not served by any registry): cuts regions out of an atlas, sized from the
// PNG header (IHDR width/height) of the asset; written from this project's callers.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
            int pTexturePositionX, int pTexturePositionY) {
        String path = sAssetBasePath + pAssetPath;
        // This stub takes the size from the PNG header alone. AndEngine instead reads the bounds
        // of any image format Android can decode, so here a non-PNG asset gives numbers that are
        // not its size.
        int[] size = readPngSize(pContext, path);
        pAtlas.addTextureAtlasSource(path);
        return new TextureRegion(pAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
            String pAssetPath, int pTexturePositionX, int pTexturePositionY, int pTileColumns, int pTileRows) {
        String path = sAssetBasePath + pAssetPath;
        int[] size = readPngSize(pContext, path);
        pAtlas.addTextureAtlasSource(path);
        return new TiledTextureRegion(pAtlas, pTexturePositionX, pTexturePositionY, size[0], size[1],
                pTileColumns, pTileRows);
    }

    /** Width and height from bytes 16..23 of the PNG (the IHDR chunk). */
    private static int[] readPngSize(Context pContext, String pPath) {
        InputStream in = null;
        try {
            in = pContext.getAssets().open(pPath);
            byte[] header = new byte[24];
            new DataInputStream(in).readFully(header);
            int width = readInt(header, 16);
            int height = readInt(header, 20);
            return new int[] { width, height };
        } catch (IOException e) {
            throw new RuntimeException("Could not read image asset: " + pPath, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static int readInt(byte[] pBytes, int pOffset) {
        return ((pBytes[pOffset] & 0xff) << 24) | ((pBytes[pOffset + 1] & 0xff) << 16)
                | ((pBytes[pOffset + 2] & 0xff) << 8) | (pBytes[pOffset + 3] & 0xff);
    }
}
