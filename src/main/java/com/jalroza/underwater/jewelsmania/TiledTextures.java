package com.jalroza.underwater.jewelsmania;

// The tiled sibling of Textures; the code only names the type.
public class TiledTextures {

}
