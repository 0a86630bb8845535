// Stand-in for AndEngine GLES1 (not served by any registry): a sound effect that counts its plays,
// written from this project's callers; plays nothing.
package org.anddev.andengine.audio.sound;

public class Sound {
    private final String mAssetPath;
    private int mPlayCount;

    public Sound(String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    public synchronized void play() {
        mPlayCount++;
    }

    public synchronized int getPlayCount() {
        return mPlayCount;
    }

    public String getAssetPath() {
        return mAssetPath;
    }
}
