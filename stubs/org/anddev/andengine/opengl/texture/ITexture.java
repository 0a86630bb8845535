// Stand-in for AndEngine GLES1 (not served by any registry): a texture that can be loaded to the
// (absent) hardware; written from this project's callers.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
    boolean isLoadedToHardware();

    void setLoadedToHardware(boolean pLoadedToHardware);
}
