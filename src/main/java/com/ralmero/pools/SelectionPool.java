/*
 * Keeps plain Sprite objects for reuse, building each new one at (0, 0) on its own deepCopy of the
 * constructor's region.
 */
package com.ralmero.pools;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class SelectionPool extends GenericPool<Sprite> {

	private TextureRegion mTextureRegion;

	Scene scene;

	public SelectionPool(TextureRegion pTextureRegion) {
		if (pTextureRegion == null)
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		mTextureRegion = pTextureRegion;
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		return new Sprite(0, 0, this.mTextureRegion.deepCopy());
	}

	@Override
	protected void onHandleRecycleItem(final Sprite projectile) {
		// A recycled Sprite comes back hidden, so whoever obtains it again must make it visible.
		projectile.reset();
		projectile.setVisible(false);
	}

}
