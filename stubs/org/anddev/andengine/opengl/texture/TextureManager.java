// Stand-in for AndEngine GLES1 (not served by any registry): queues textures and marks them loaded at the
// next frame, or not loaded when unloaded; written from this project's callers; uploads nothing.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
    private final ArrayList<ITexture> mTexturesToLoad = new ArrayList<ITexture>();

    /** Loading an already loaded or queued texture again is harmless. */
    public synchronized boolean loadTexture(ITexture pTexture) {
        if (pTexture.isLoadedToHardware() || mTexturesToLoad.contains(pTexture)) {
            return false;
        }
        mTexturesToLoad.add(pTexture);
        return true;
    }

    /** Marks the texture not loaded (and drops it from the queue): nothing is held to free. */
    public synchronized void unloadTexture(ITexture pTexture) {
        mTexturesToLoad.remove(pTexture);
        pTexture.setLoadedToHardware(false);
    }

    /** Called by the engine at the start of each frame. */
    public synchronized void updateTextures() {
        for (ITexture texture : mTexturesToLoad) {
            texture.setLoadedToHardware(true);
        }
        mTexturesToLoad.clear();
    }
}
