// Stand-in for AndEngine's MusicManager: the engine's handle for music; no audio output.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
