/*
 * Pools Bonus items built from one texture region; GenericPool reuses returned items, calls the
 * allocation hook when it has none to give, and resets and hides items on return.
 */
package com.ralmero.pools;

import com.jalroza.underwater.jewelsmania.Bonus;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class Bonus2Pool extends GenericPool<Bonus> {

	private TextureRegion mTextureRegion;
	/**
	 * Rises only when the allocation hook builds a new item, never on reuse: obtain, recycle, then
	 * obtain again leaves it at 1.
	 */
	public int totalAllocationCount = 0;

	Scene scene;

	public Bonus2Pool(TextureRegion pTextureRegion) {
		if (pTextureRegion == null)
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		mTextureRegion = pTextureRegion;
	}

	@Override
	protected Bonus onAllocatePoolItem() {
		totalAllocationCount++;
		return new Bonus(0, 0, this.mTextureRegion.deepCopy());
	}

	@Override
	protected void onHandleRecycleItem(final Bonus projectile) {
		projectile.reset();
		projectile.setVisible(false);
	}

}
