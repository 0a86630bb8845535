// Stand-in for AndEngine GLES1 (not served by any registry): touch options of EngineOptions,
// written from this project's callers; touches always run on the frame loop here.
package org.anddev.andengine.engine.options;

public class TouchOptions {
    private boolean mRunOnUpdateThread;

    public TouchOptions setRunOnUpdateThread(boolean pRunOnUpdateThread) {
        mRunOnUpdateThread = pRunOnUpdateThread;
        return this;
    }

    public boolean isRunOnUpdateThread() {
        return mRunOnUpdateThread;
    }
}
