// Stand-in for AndEngine GLES1 (not served by any registry): the root entity of what is shown, with touch
// areas and an area-touch listener; written from this project's callers; draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

    public static interface ITouchArea {
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    public static interface IOnAreaTouchListener {
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
                float pTouchAreaLocalY);
    }

    private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private IOnAreaTouchListener mOnAreaTouchListener;

    public Scene() {
    }

    /** An area already registered is not added a second time. */
    public void registerTouchArea(ITouchArea pTouchArea) {
        if (!mTouchAreas.contains(pTouchArea)) {
            mTouchAreas.add(pTouchArea);
        }
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    public void setOnAreaTouchListener(IOnAreaTouchListener pOnAreaTouchListener) {
        mOnAreaTouchListener = pOnAreaTouchListener;
    }

    /**
     * Offers the event, in registration order, to each registered area whose bounds (absolute
     * scene position, scaled size) contain the point: first the area's own onAreaTouched, then,
     * only when that returned false, the listener. The first true ends the dispatch.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();
        for (ITouchArea area : new ArrayList<ITouchArea>(mTouchAreas)) {
            if (!mTouchAreas.contains(area) || !(area instanceof Entity)) {
                continue;
            }
            Entity entity = (Entity) area;
            float localX = x - entity.getSceneX();
            float localY = y - entity.getSceneY();
            if (localX < 0 || localY < 0 || localX > entity.getWidthScaled() || localY > entity.getHeightScaled()) {
                continue;
            }
            if (area.onAreaTouched(pSceneTouchEvent, localX, localY)) {
                return true;
            }
            if (mOnAreaTouchListener != null
                    && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, area, localX, localY)) {
                return true;
            }
        }
        return false;
    }
}
