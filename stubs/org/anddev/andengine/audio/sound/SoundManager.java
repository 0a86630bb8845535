// Stand-in for AndEngine GLES1 (not served by any registry): the engine's sound manager,
// written from this project's callers; only passed to SoundFactory.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
