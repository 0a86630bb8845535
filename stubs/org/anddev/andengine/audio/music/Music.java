// Stand-in for AndEngine GLES1 (not served by any registry): a background track's state,
// written from this project's callers; plays nothing.
package org.anddev.andengine.audio.music;

public class Music {
    private final String mAssetPath;
    private boolean mPlaying;
    private int mPlayCount;

    public Music(String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    public void play() {
        mPlaying = true;
        mPlayCount++;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        mPlaying = true;
    }

    public void setLooping(boolean pLooping) {
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public String getAssetPath() {
        return mAssetPath;
    }
}
