// Stand-in for AndEngine GLES1 (not served by any registry): a line's end points,
// written from this project's callers; a plain geometry holder that draws nothing.
package org.anddev.andengine.entity.primitive;

public class Line {
    private float mX1;
    private float mY1;
    private float mX2;
    private float mY2;

    public Line(float pX1, float pY1, float pX2, float pY2, float pLineWidth) {
        setPosition(pX1, pY1, pX2, pY2);
    }

    public void setPosition(float pX1, float pY1, float pX2, float pY2) {
        mX1 = pX1;
        mY1 = pY1;
        mX2 = pX2;
        mY2 = pY2;
    }

    public void setColor(float pRed, float pGreen, float pBlue) {
    }

    public float getX1() {
        return mX1;
    }

    public float getY1() {
        return mY1;
    }

    public float getX2() {
        return mX2;
    }

    public float getY2() {
        return mY2;
    }
}
