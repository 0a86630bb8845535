/*
 * Keeps Box sprites for reuse, building each new one at (0, 0) on its own deepCopy of the
 * constructor's region.
 */
package com.ralmero.pools;

import com.jalroza.underwater.jewelsmania.Box;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class GoldPool extends GenericPool<Box> {

	private TextureRegion mTextureRegion;

	Scene scene;

	public GoldPool(TextureRegion pTextureRegion) {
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
	protected void onHandleRecycleItem(final Box projectile) {
		// A recycled Box comes back hidden, so whoever obtains it again must make it visible.
		projectile.reset();
		projectile.setVisible(false);
	}

}
