// Stand-in for AndEngine's Scene, with one layer and no drawing: holds its entities, update
// handlers and touch areas, and hands each touch to the first touch area under it that takes it,
// else to its scene touch listener.
package org.anddev.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final List<Entity> mEntities = new CopyOnWriteArrayList<Entity>();
    private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
    // Touch areas are registered and unregistered by the handlers while a touch is dispatched.
    private final List<AnimatedSprite> mTouchAreas = new CopyOnWriteArrayList<AnimatedSprite>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mTouchAreaBindingEnabled;

    /**
     * layerCount is ignored and no layers are made, unlike AndEngine's Scene, which builds that
     * many layers; getTopLayer gives the scene itself here.
     */
    public Scene(int layerCount) {
        super(0, 0);
    }

    public Scene getTopLayer() {
        return this;
    }

    public void addEntity(Entity entity) {
        mEntities.add(entity);
    }

    public void registerUpdateHandler(IUpdateHandler updateHandler) {
        mUpdateHandlers.add(updateHandler);
    }

    public void registerTouchArea(AnimatedSprite touchArea) {
        mTouchAreas.add(touchArea);
    }

    public void unregisterTouchArea(AnimatedSprite touchArea) {
        mTouchAreas.remove(touchArea);
    }

    // Binding keeps a touch going to the area it went down on; touch areas answer either way.
    public void setTouchAreaBindingEnabled(boolean touchAreaBindingEnabled) {
        mTouchAreaBindingEnabled = touchAreaBindingEnabled;
    }

    public void setOnSceneTouchListener(IOnSceneTouchListener onSceneTouchListener) {
        mOnSceneTouchListener = onSceneTouchListener;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        for (IUpdateHandler updateHandler : mUpdateHandlers) {
            updateHandler.onUpdate(secondsElapsed);
        }
        for (Entity entity : mEntities) {
            entity.onUpdate(secondsElapsed);
        }
    }

    // Hidden touch areas answer too: their handlers check visibility themselves.
    public boolean onSceneTouchEvent(TouchEvent sceneTouchEvent) {
        float x = sceneTouchEvent.getX();
        float y = sceneTouchEvent.getY();
        for (AnimatedSprite touchArea : mTouchAreas) {
            if (touchArea.contains(x, y)
                    && touchArea.onAreaTouched(sceneTouchEvent, x - touchArea.getX(), y - touchArea.getY())) {
                return true;
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, sceneTouchEvent);
    }

    @Override
    public void reset() {
        super.reset();
        for (Entity entity : mEntities) {
            entity.reset();
        }
    }

    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene scene, TouchEvent sceneTouchEvent);
    }
}
