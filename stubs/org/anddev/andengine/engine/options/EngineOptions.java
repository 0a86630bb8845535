// Stand-in for AndEngine GLES1 (not served by any registry): the options an Engine is built with,
// written from this project's callers.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    public static enum ScreenOrientation {
        LANDSCAPE, PORTRAIT
    }

    private final Camera mCamera;
    private final TouchOptions mTouchOptions = new TouchOptions();

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mCamera = pCamera;
    }

    public EngineOptions setNeedsSound(boolean pNeedsSound) {
        return this;
    }

    public EngineOptions setNeedsMusic(boolean pNeedsMusic) {
        return this;
    }

    public TouchOptions getTouchOptions() {
        return mTouchOptions;
    }

    public Camera getCamera() {
        return mCamera;
    }
}
