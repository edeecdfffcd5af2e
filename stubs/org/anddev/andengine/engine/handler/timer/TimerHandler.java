// Stand-in for AndEngine's TimerHandler: calls back once its seconds of engine time have passed.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private final ITimerCallback mTimerCallback;
    private float mSecondsElapsed;
    private boolean mTimerCallbackTriggered;

    public TimerHandler(float timerSeconds, ITimerCallback timerCallback) {
        mTimerSeconds = timerSeconds;
        mTimerCallback = timerCallback;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (!mTimerCallbackTriggered) {
            mSecondsElapsed += secondsElapsed;
            if (mSecondsElapsed >= mTimerSeconds) {
                mTimerCallbackTriggered = true;
                mTimerCallback.onTimePassed(this);
            }
        }
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mTimerCallbackTriggered = false;
    }
}
