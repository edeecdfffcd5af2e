// Stand-in for AndEngine's EngineOptions: holds what the game asks of the engine.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
    public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final FillResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private boolean mNeedsMusic;
    private boolean mNeedsSound;

    public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation, FillResolutionPolicy resolutionPolicy, Camera camera) {
        mFullscreen = fullscreen;
        mScreenOrientation = screenOrientation;
        mResolutionPolicy = resolutionPolicy;
        mCamera = camera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public EngineOptions setNeedsMusic(boolean needsMusic) {
        mNeedsMusic = needsMusic;
        return this;
    }

    public EngineOptions setNeedsSound(boolean needsSound) {
        mNeedsSound = needsSound;
        return this;
    }
}
