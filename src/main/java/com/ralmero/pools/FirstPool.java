/*
 * Pools Box items cut from one texture region, where GenericPool hands out recycled items before
 * building new ones and resets and hides each item it takes back.
 */
package com.ralmero.pools;

import com.jalroza.underwater.jewelsmania.Box;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class FirstPool extends GenericPool<Box> {

	private TextureRegion mTextureRegion;

	Scene scene;

	/**
	 * Fails fast on null, because every later allocation deep-copies this region.
	 */
	public FirstPool(TextureRegion pTextureRegion) {
		if (pTextureRegion == null)
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		mTextureRegion = pTextureRegion;
	}

	@Override
	protected Box onAllocatePoolItem() {
		return new Box(0, 0, this.mTextureRegion.deepCopy());
	}

	@Override
	public void onHandleRecycleItem(final Box projectile) {
		projectile.reset();
		projectile.setVisible(false);
	}

}
