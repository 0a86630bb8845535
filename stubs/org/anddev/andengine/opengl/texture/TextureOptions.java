// Stand-in for AndEngine GLES1 (not served by any registry): texture filtering choices, written from this
// project's callers; only held.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions DEFAULT = new TextureOptions("DEFAULT");
    public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA");

    private final String mName;

    private TextureOptions(String pName) {
        mName = pName;
    }

    @Override
    public String toString() {
        return mName;
    }
}
