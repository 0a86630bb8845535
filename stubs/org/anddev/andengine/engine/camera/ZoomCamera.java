// Stand-in for AndEngine GLES1 (not served by any registry): a Camera subtype,
// written from this project's callers; draws nothing.
package org.anddev.andengine.engine.camera;

public class ZoomCamera extends Camera {
    public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }
}
