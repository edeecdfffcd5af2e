// Stand-in for AndEngine's AnimatedSprite, with no drawing: one tile of its TiledTextureRegion in
// size, a current tile, rectangle collision, and frame animation driven by the engine's updates.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Entity {
    private volatile float mWidth;
    private volatile float mHeight;
    private volatile int mCurrentTileIndex;
    // Animations are started from timer threads too, so they are set and played under the lock.
    private long[] mFrameDurations;
    private int mFirstTileIndex;
    private int mPlays;
    private long mAnimationMillis;
    private volatile boolean mAnimationRunning;
    private IAnimationListener mAnimationListener;

    public AnimatedSprite(float x, float y, TiledTextureRegion tiledTextureRegion) {
        super(x, y);
        mWidth = tiledTextureRegion.getTileWidth();
        mHeight = tiledTextureRegion.getTileHeight();
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    public void setHeight(float height) {
        mHeight = height;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(int tileIndex) {
        mCurrentTileIndex = tileIndex;
    }

    public boolean contains(float x, float y) {
        return x >= getX() && x <= getX() + mWidth && y >= getY() && y <= getY() + mHeight;
    }

    public boolean collidesWith(AnimatedSprite other) {
        return getX() < other.getX() + other.getWidth() && other.getX() < getX() + mWidth
                && getY() < other.getY() + other.getHeight() && other.getY() < getY() + mHeight;
    }

    public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        return false;
    }

    public void animate(long[] frameDurations, int firstTileIndex, int lastTileIndex, boolean loop) {
        animate(frameDurations, firstTileIndex, lastTileIndex, loop ? -1 : 0, null);
    }

    public void animate(long[] frameDurations, int firstTileIndex, int lastTileIndex, int loopCount) {
        animate(frameDurations, firstTileIndex, lastTileIndex, loopCount, null);
    }

    /**
     * Shows tiles firstTileIndex..lastTileIndex, each for its duration in ms, loopCount + 1 times
     * (forever when loopCount is negative), then calls the listener.
     */
    public synchronized void animate(long[] frameDurations, int firstTileIndex, int lastTileIndex, int loopCount,
                                     IAnimationListener animationListener) {
        // lastTileIndex goes unused: tiles run from firstTileIndex for frameDurations.length
        // frames, while AndEngine's AnimatedSprite takes its frame range from firstTileIndex and
        // lastTileIndex.
        mFrameDurations = frameDurations;
        mFirstTileIndex = firstTileIndex;
        mPlays = loopCount < 0 ? -1 : loopCount + 1;
        mAnimationListener = animationListener;
        mAnimationMillis = 0;
        mCurrentTileIndex = firstTileIndex;
        mAnimationRunning = true;
    }

    public synchronized void stopAnimation() {
        mAnimationRunning = false;
    }

    public boolean isAnimationRunning() {
        return mAnimationRunning;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        IAnimationListener ended = null;
        synchronized (this) {
            if (!mAnimationRunning) {
                return;
            }
            mAnimationMillis += Math.round(secondsElapsed * 1000);
            long cycleMillis = 0;
            for (long duration : mFrameDurations) {
                cycleMillis += duration;
            }
            if (mPlays >= 0 && mAnimationMillis >= cycleMillis * mPlays) {
                mAnimationRunning = false;
                mCurrentTileIndex = mFirstTileIndex + mFrameDurations.length - 1;
                ended = mAnimationListener;
            } else {
                long millis = mAnimationMillis % cycleMillis;
                int frame = 0;
                while (millis >= mFrameDurations[frame]) {
                    millis -= mFrameDurations[frame++];
                }
                mCurrentTileIndex = mFirstTileIndex + frame;
            }
        }
        if (ended != null) {
            ended.onAnimationEnd(this);
        }
    }

    public interface IAnimationListener {
        void onAnimationEnd(AnimatedSprite animatedSprite);
    }
}
