// Stand-in for AndEngine GLES1 (not served by any registry): the engine's music manager,
// written from this project's callers; only passed to MusicFactory.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
