/*
 * Adapts a scene2d ScrollPane to the Universal Tween Engine so tweens can animate either its
 * position on the stage (POSITION) or its content scroll offset (SCROLL). The engine reads start
 * values through getValues and writes interpolated ones back through setValues, two floats each
 * time, x then y.
 */
package com.jalbeza.app.number_coloring.helpers;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import aurelienribon.tweenengine.TweenAccessor;

public class ScrollPaneAccessor implements TweenAccessor<ScrollPane> {

    public static final int POSITION = 1;
    public static final int SCROLL = 2;

    @Override
    public int getValues(ScrollPane scrollPane, int type, float[] result) {
        switch (type) {
            case POSITION:
                result[0] = scrollPane.getX();
                result[1] = scrollPane.getY();
                return 2;
            case SCROLL:
                result[0] = scrollPane.getScrollX();
                result[1] = scrollPane.getScrollY();
                return 2;
            default:
                // Unknown tween types report -1 components, and setValues ignores them without
                // error.
                return -1;
        }
    }


    @Override
    public void setValues(ScrollPane scrollPane, int type, float[] newValues) {
        switch (type) {
            case POSITION:
                scrollPane.setPosition(newValues[0], newValues[1]);
                break;
            case SCROLL:
                scrollPane.setScrollX(newValues[0]);
                scrollPane.setScrollY(newValues[1]);
                break;
        }
    }
}
