// Stand-in for AndEngine's Camera: holds the visible area of the scene.
package org.anddev.andengine.engine.camera;

/**
 * Exposes only width and height, unlike AndEngine's fuller Camera.
 */
public class Camera {
    private final float mX;
    private final float mY;
    private final float mWidth;
    private final float mHeight;

    public Camera(float x, float y, float width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
