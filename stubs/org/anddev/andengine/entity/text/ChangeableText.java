// Stand-in for AndEngine GLES1 (not served by any registry): an entity holding a text that can be changed,
// written from this project's callers; draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Entity {
    private String mText;

    public ChangeableText(float pX, float pY, Font pFont, String pText) {
        this(pX, pY, pFont, pText, pText.length());
    }

    public ChangeableText(float pX, float pY, Font pFont, String pText, int pMaximumLength) {
        super(pX, pY);
        mText = pText;
    }

    public void setText(String pText) {
        mText = pText;
    }

    public String getText() {
        return mText;
    }
}
