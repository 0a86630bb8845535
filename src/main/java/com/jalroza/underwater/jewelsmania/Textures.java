package com.jalroza.underwater.jewelsmania;

/**
 * An asset file name with the size of the atlas it is loaded into.
 */
public class Textures {

	public String name;
	int width;
	int height;

	public Textures(String name, int width, int height)
	{
		this.name = name;
		this.width = width;
		this.height = height;
	}

}
