// Stand-in for AndEngine's TouchEvent: an action and a point in scene coordinates.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;

    private final int mAction;
    private final float mX;
    private final float mY;

    public TouchEvent(int action, float x, float y) {
        mAction = action;
        mX = x;
        mY = y;
    }

    public int getAction() {
        return mAction;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
