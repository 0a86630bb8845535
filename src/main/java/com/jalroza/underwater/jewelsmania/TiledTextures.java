package com.jalroza.underwater.jewelsmania;

/**
 * The tiled sibling of Textures: an asset file name, its atlas size and its tile columns and rows.
 */
public class TiledTextures {

	public String name;
	int width;
	int height;
	int cols;
	int rows;

	public TiledTextures(String name, int width, int height, int cols, int rows)
	{
		this.name = name;
		this.width = width;
		this.height = height;
		this.cols = cols;
		this.rows = rows;
	}

}
