/*
 * Pools JewelBurst items over one tiled texture region; GenericPool reuses returned bursts, calls
 * the allocation hook when it has none to give, and resets and hides each returned burst.
 */
package com.ralmero.pools;

import com.jalroza.underwater.jewelsmania.JewelBurst;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class BonusXSpecialPool extends GenericPool<JewelBurst> {

	private TiledTextureRegion mTextureRegion;
	private int type;
	/**
	 * Rises only on a fresh allocation, not on reuse: obtain, recycle, then obtain again leaves it
	 * at 1.
	 */
	public int totalAllocationCount = 0;

	Scene scene;

	public BonusXSpecialPool(TiledTextureRegion pTextureRegion) {
		if (pTextureRegion == null)
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		mTextureRegion = pTextureRegion;
	}

	/**
	 * Each burst gets its own deep copy, so changing one burst's current tile leaves the others'
	 * frames alone.
	 */
	@Override
	protected JewelBurst onAllocatePoolItem() {
		totalAllocationCount++;
		return new JewelBurst(0, 0, this.mTextureRegion.deepCopy());
	}

	@Override
	protected void onHandleRecycleItem(final JewelBurst projectile) {
		projectile.reset();
		projectile.setVisible(false);
	}

}
