// Stand-in for AndEngine's Music: keeps its playing and looping state; no audio output.
package org.anddev.andengine.audio.music;

public class Music {
    private volatile boolean mPlaying;
    private volatile boolean mLooping;

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        mPlaying = true;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }
}
