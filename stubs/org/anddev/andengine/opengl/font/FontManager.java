// Stand-in for AndEngine GLES1 (not served by any registry): the engine's font manager, written from this
// project's callers; it only keeps the fonts it is given.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
    private final ArrayList<Font> mFonts = new ArrayList<Font>();

    public void loadFont(Font pFont) {
        if (!mFonts.contains(pFont)) {
            mFonts.add(pFont);
        }
    }
}
