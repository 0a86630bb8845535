// Stand-in for AndEngine GLES1 (not served by any registry): an update handler that does nothing,
// written from this project's callers; logs nothing.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
    public void onUpdate(float pSecondsElapsed) {
    }

    public void reset() {
    }
}
