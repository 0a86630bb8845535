/*
 * Keeps a pool of Box entities built from one texture region. GenericPool creates a Box through
 * the allocate hook when none is free, and resets and hides each Box handed back.
 */
package com.ralmero.pools;

import com.jalroza.underwater.jewelsmania.Box;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

// can be used for every color
public class killerFourthPool extends GenericPool<Box> {
	
	Scene scene;
	private TextureRegion mTextureRegion;
		
	public killerFourthPool(final TextureRegion pTextureRegion) {

		if(pTextureRegion == null) {
			throw new IllegalArgumentException("The texture region must not be NULL");
		}

		this.mTextureRegion = pTextureRegion;

}

	@Override
	protected Box onAllocatePoolItem() {
		// Each Box gets its own deep copy of the region, so no two pooled boxes hold the same
		// region object.
		return new Box(0, 0, this.mTextureRegion.deepCopy());
}

	@Override
	protected void onHandleRecycleItem(final Box projectile) {
	
		projectile.reset();
		projectile.setVisible(false);
		}
}
