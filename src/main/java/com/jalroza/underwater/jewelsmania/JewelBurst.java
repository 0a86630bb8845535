/*
 * An animated sprite that also carries an integer type tag. The tag is set with setType and read
 * with getType, and it stays 0 until set.
 */
package com.jalroza.underwater.jewelsmania;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class JewelBurst extends AnimatedSprite{
	
    private int type;
	public JewelBurst(float X, float Y, TiledTextureRegion region)
	{
		super(X, Y, region);
		
	}
	
	public void setType(int t)
	{
		type = t;
	}
	public int getType()
	{
		return type;
	}

}
