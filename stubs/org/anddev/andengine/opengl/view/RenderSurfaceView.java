// Stand-in for AndEngine GLES1 (not served by any registry): the view the engine "draws" into; it hands its
// touches to the engine. Written from this project's callers; draws nothing.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

public class RenderSurfaceView extends View {
    private Engine mEngine;

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public void setEngine(Engine pEngine) {
        mEngine = pEngine;
    }

    public Engine getEngine() {
        return mEngine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        if (mEngine != null) {
            mEngine.onTouch(pEvent, getWidth(), getHeight());
        }
        return true;
    }
}
