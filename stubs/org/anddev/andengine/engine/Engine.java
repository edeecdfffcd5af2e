// Stand-in for AndEngine's (GLES1) Engine, with no renderer: a frame loop on the main Looper hands
// the elapsed seconds to the update handlers and then to the current scene, and touches on the
// view are scaled to the camera and handed to the current scene.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {
    private static final long FRAME_MILLIS = 16;

    private final EngineOptions mEngineOptions;
    // Handlers are registered from timer threads and unregister themselves while being called.
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile Scene mScene;
    private boolean mRunning;
    private long mLastFrameMillis;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // Unlike AndEngine, which times its own update thread by System.nanoTime, frames here
            // use uptime, so idling the main Looper counts as elapsed time.
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastFrameMillis) / 1000f;
            mLastFrameMillis = now;
            for (IUpdateHandler updateHandler : mUpdateHandlers) {
                updateHandler.onUpdate(secondsElapsed);
            }
            Scene scene = mScene;
            if (scene != null) {
                scene.onUpdate(secondsElapsed);
            }
            if (mRunning) {
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public Engine(EngineOptions engineOptions) {
        mEngineOptions = engineOptions;
    }

    public void onResume() {
        if (!mRunning) {
            mRunning = true;
            mLastFrameMillis = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrame, FRAME_MILLIS);
        }
    }

    public void onPause() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene scene) {
        mScene = scene;
    }

    public void registerUpdateHandler(IUpdateHandler updateHandler) {
        mUpdateHandlers.add(updateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler updateHandler) {
        mUpdateHandlers.remove(updateHandler);
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    // The camera is stretched over the whole view, so each axis is scaled on its own.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Scene scene = mScene;
        if (scene != null) {
            Camera camera = mEngineOptions.getCamera();
            scene.onSceneTouchEvent(new TouchEvent(event.getActionMasked(),
                    event.getX() * camera.getWidth() / view.getWidth(),
                    event.getY() * camera.getHeight() / view.getHeight()));
        }
        return true;
    }
}
