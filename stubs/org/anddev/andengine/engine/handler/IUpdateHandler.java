// Stand-in for AndEngine GLES1 (not served by any registry): something called once per frame,
// written from this project's callers.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
