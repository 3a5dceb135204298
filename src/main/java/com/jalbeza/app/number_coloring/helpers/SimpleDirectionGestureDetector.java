package com.jalbeza.app.number_coloring.helpers;

import com.badlogic.gdx.input.GestureDetector;

/**
 * Gesture detector that turns a fling into one of four directions, by the larger of its two
 * velocities (screen coordinates, y down). It never consumes the event, so processors after it
 * still see the touch.
 */
public class SimpleDirectionGestureDetector extends GestureDetector {

    public interface DirectionListener {
        void onLeft();

        void onRight();

        void onUp();

        void onDown();
    }

    public SimpleDirectionGestureDetector(DirectionListener directionListener) {
        super(new DirectionGestureListener(directionListener));
    }

    private static class DirectionGestureListener extends GestureAdapter {
        private final DirectionListener directionListener;

        DirectionGestureListener(DirectionListener directionListener) {
            this.directionListener = directionListener;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            // Equal magnitudes, including 0 and 0, count as vertical. A velocityY that is not
            // positive gives onUp.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0) {
                    directionListener.onRight();
                } else {
                    directionListener.onLeft();
                }
            } else {
                if (velocityY > 0) {
                    directionListener.onDown();
                } else {
                    directionListener.onUp();
                }
            }
            // Returning false lets the fling reach the input processors after this one.
            return false;
        }
    }
}
