/*
 * Sprite that pops in by growing from zero scale, adding 0.013 to its scale each frame until it
 * passes 1.0; reset() restarts the growth from zero and shows it again, and an int type tag is
 * kept alongside.
 */
package com.jalroza.underwater.jewelsmania;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Bonus extends Sprite{
	private int type;
	public float scale = 0.0f;
	float increase;
	public Bonus(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.setScale(scale);
		increase = 0.013f;
	}
	@Override
	public void reset() {
		
		super.reset();
		this.setScale(0.0f);
		this.scale = 0.0f;
		this.setVisible(true);
		increase = 0.013f;
		
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
	  // The check comes before the add, so growth stops one step past 1.0: after 76 frames scale
	  // is 0.988, the 77th frame gives 1.001, and nothing grows after that.
	  if(scale <= 1.0f)
	  {
		  scale +=increase;
		this.setScale(scale);
	  }
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public float getScale() {
		return scale;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getType() {
		return type;
	}
	
	
	
}
