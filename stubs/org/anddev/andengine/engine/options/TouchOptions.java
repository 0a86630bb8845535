// Stand-in for AndEngine GLES1 (not served by any registry): touch options of EngineOptions,
// written from this project's callers; touches always run on the frame loop here.
package org.anddev.andengine.engine.options;

public class TouchOptions {
    public TouchOptions setRunOnUpdateThread(boolean pRunOnUpdateThread) {
        return this;
    }
}
