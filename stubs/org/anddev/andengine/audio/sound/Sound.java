// Stand-in for AndEngine's Sound: keeps its volume; no audio output.
package org.anddev.andengine.audio.sound;

public class Sound {
    private float mVolume = 1;

    public void play() {
    }

    public void setVolume(float volume) {
        mVolume = volume;
    }
}
