// Stand-in for AndEngine GLES1 (not served by any registry): the requested width/height ratio,
// written from this project's callers; only held.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
    }
}
