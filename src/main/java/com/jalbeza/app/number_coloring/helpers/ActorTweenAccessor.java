package com.jalbeza.app.number_coloring.helpers;

import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for any Actor: type 2 tweens the y position and type 5 the scale (x and y
 * together), one value each.
 */
public class ActorTweenAccessor implements TweenAccessor<Actor> {

    public static final int POSITION_Y = 2;
    public static final int SCALE = 5;

    @Override
    public int getValues(Actor target, int type, float[] returnValues) {
        switch (type) {
            case POSITION_Y:
                returnValues[0] = target.getY();
                return 1;
            case SCALE:
                // Only scaleX is read, while setValues sets both axes. A differing scaleY snaps to
                // scaleX on the next tween.
                returnValues[0] = target.getScaleX();
                return 1;
            default:
                // Any other type returns -1, and setValues ignores it.
                return -1;
        }
    }


    @Override
    public void setValues(Actor target, int type, float[] newValues) {
        switch (type) {
            case POSITION_Y:
                target.setY(newValues[0]);
                break;
            case SCALE:
                target.setScale(newValues[0]);
                break;
        }
    }
}
