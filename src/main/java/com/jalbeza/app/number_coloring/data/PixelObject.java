package com.jalbeza.app.number_coloring.data;

import com.badlogic.gdx.math.Vector2;

/**
 * One queued pixel of the textured flood fill: its position and the RGBA8888 texel sampled for it.
 */
public class PixelObject {

    /**
     * The point is kept as given, not copied, so changing that Vector2 later moves this pixel.
     */
    private Vector2 point;
    private int color;

    public PixelObject(Vector2 point, int color) {
        this.point = point;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public Vector2 getPoint() {
        return point;
    }
}
