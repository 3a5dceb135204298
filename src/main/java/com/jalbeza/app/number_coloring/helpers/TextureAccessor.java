/*
 * Lets the Universal Tween Engine animate any scene2d Actor's position (POSITION) or scale
 * (SCALE). Both types carry two floats, x then y, which the engine reads through getValues and
 * writes back through setValues.
 */
package com.jalbeza.app.number_coloring.helpers;

import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.TweenAccessor;

public class TextureAccessor implements TweenAccessor<Actor> {

    public static final int POSITION = 1;
    public static final int SCALE = 2;

    @Override
    public int getValues(Actor target, int type, float[] returnValues) {
        switch (type) {
            case POSITION:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case SCALE:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            // Unrecognised types return -1 components, and setValues ignores them.
            default:
                return -1;
        }
    }


    @Override
    public void setValues(Actor target, int type, float[] newValues) {
        switch (type) {
            case POSITION:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case SCALE:
                target.setScale(newValues[0], newValues[1]);
                break;
        }
    }
}
