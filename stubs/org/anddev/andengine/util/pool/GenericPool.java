// Stand-in for AndEngine GLES1 (not served by any registry): hands out recycled items or allocates new
// ones; written from this project's callers.
package org.anddev.andengine.util.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
    private final ArrayList<T> mAvailableItems = new ArrayList<T>();

    protected abstract T onAllocatePoolItem();

    protected void onHandleRecycleItem(T pItem) {
    }

    /** A recycled item when there is one (last recycled first), else a new one. */
    public T obtainPoolItem() {
        if (!mAvailableItems.isEmpty()) {
            return mAvailableItems.remove(mAvailableItems.size() - 1);
        }
        return onAllocatePoolItem();
    }

    public void recyclePoolItem(T pItem) {
        onHandleRecycleItem(pItem);
        mAvailableItems.add(pItem);
    }
}
