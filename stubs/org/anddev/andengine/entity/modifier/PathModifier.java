// Stand-in for AndEngine GLES1 (not served by any registry): moves the entity linearly through the points
// of a path (equal time per segment) and reports to a listener; written from this project's callers.
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

public class PathModifier extends DurationEntityModifier {

    public static class Path {
        private final ArrayList<float[]> mPoints;

        public Path(int pCapacity) {
            mPoints = new ArrayList<float[]>(pCapacity);
        }

        public Path to(float pX, float pY) {
            mPoints.add(new float[] { pX, pY });
            return this;
        }

        public int getSize() {
            return mPoints.size();
        }

        public float getX(int pIndex) {
            return mPoints.get(pIndex)[0];
        }

        public float getY(int pIndex) {
            return mPoints.get(pIndex)[1];
        }
    }

    public static interface IPathModifierListener {
        void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

        void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
    }

    private final Path mPath;
    private final IPathModifierListener mListener;
    private int mWaypoint;

    public PathModifier(float pDuration, Path pPath, IPathModifierListener pListener) {
        super(pDuration);
        mPath = pPath;
        mListener = pListener;
    }

    @Override
    public void reset() {
        super.reset();
        mWaypoint = 0;
    }

    @Override
    protected void onStarted(IEntity pItem) {
        mWaypoint = 0;
        if (mListener != null) {
            mListener.onPathStarted(this, pItem);
            mListener.onPathWaypointStarted(this, pItem, 0);
        }
    }

    @Override
    protected void onApply(IEntity pItem, float pProgress) {
        int points = mPath.getSize();
        // A path with no points leaves the entity where it is, and a single point moves it
        // straight there; AndEngine's PathModifier instead rejects a path with fewer than two
        // waypoints.
        if (points == 0) {
            return;
        }
        Entity entity = (Entity) pItem;
        int segments = points - 1;
        if (segments == 0 || pProgress >= 1) {
            entity.setPosition(mPath.getX(segments), mPath.getY(segments));
            return;
        }
        // Each segment gets an equal share of the duration here, unlike AndEngine, which divides
        // the time by segment length.
        float scaled = pProgress * segments;
        int segment = Math.min((int) scaled, segments - 1);
        while (mWaypoint < segment) {
            if (mListener != null) {
                mListener.onPathWaypointFinished(this, pItem, mWaypoint);
            }
            mWaypoint++;
            if (mListener != null) {
                mListener.onPathWaypointStarted(this, pItem, mWaypoint);
            }
        }
        float t = scaled - segment;
        float x = mPath.getX(segment) + (mPath.getX(segment + 1) - mPath.getX(segment)) * t;
        float y = mPath.getY(segment) + (mPath.getY(segment + 1) - mPath.getY(segment)) * t;
        entity.setPosition(x, y);
    }

    @Override
    protected void onFinished(IEntity pItem) {
        if (mListener != null) {
            mListener.onPathWaypointFinished(this, pItem, mWaypoint);
            mListener.onPathFinished(this, pItem);
        }
    }
}
