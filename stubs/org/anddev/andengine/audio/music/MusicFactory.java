// Stand-in for AndEngine GLES1 (not served by any registry): creates Music objects by asset name,
// written from this project's callers; reads no sound file.
package org.anddev.andengine.audio.music;

import android.content.Context;

public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) {
        return new Music(sAssetBasePath + pAssetPath);
    }
}
