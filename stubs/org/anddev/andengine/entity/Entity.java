// Stand-in for AndEngine's Entity: position, rotation, scale and visibility, and reset() back to
// how it was built. Nothing is drawn.
package org.anddev.andengine.entity;

public class Entity {
    private final float mInitialX;
    private final float mInitialY;
    // Written from timer threads and read on the main thread.
    private volatile float mX;
    private volatile float mY;
    private volatile float mRotation;
    private volatile float mScale = 1;
    private volatile boolean mVisible = true;

    public Entity(float x, float y) {
        mInitialX = x;
        mInitialY = y;
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void reset() {
        setPosition(mInitialX, mInitialY);
        mRotation = 0;
        mScale = 1;
        mVisible = true;
    }

    public void onUpdate(float secondsElapsed) {
    }
}
