// Stand-in for AndEngine GLES1 (not served by any registry): creates Sound objects by asset name,
// written from this project's callers; reads no sound file.
package org.anddev.andengine.audio.sound;

import android.content.Context;

public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) {
        return new Sound(sAssetBasePath + pAssetPath);
    }
}
