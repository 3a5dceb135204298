/*
 * Holds a virtual width and height and computes a viewport that keeps the virtual size on one axis
 * and stretches the other to the screen's aspect ratio; the no-argument getters use the current
 * Gdx graphics size.
 */
package com.jalbeza.app.number_coloring.camera;

import com.badlogic.gdx.Gdx;

public class VirtualViewport {

    float virtualHeight;
    float virtualWidth;

    public VirtualViewport(float virtualWidth, float virtualHeight) {
        this(virtualWidth, virtualHeight, false);
    }

    public float getHeight() {
        return getHeight(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public float getVirtualHeight() {
        return virtualHeight;
    }

    public float getVirtualWidth() {
        return virtualWidth;
    }

    public float getWidth() {
        return getWidth(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public VirtualViewport(float virtualWidth, float virtualHeight, boolean smart) {

        this.virtualWidth = virtualWidth;
        this.virtualHeight = virtualHeight;
    }

    public float getHeight(float width, float height) {
        float aspect = virtualWidth / virtualHeight;
        float screenAspect = width / height;
        // Wider screens, or aspect ratios within 0.01, keep the virtual height; taller screens
        // scale it. For 720 by 1280 on a 1080 by 2400 screen the height becomes 720 * 2400 / 1080
        // = 1600.
        if (screenAspect > aspect || Math.abs(screenAspect - aspect) < 0.01f) {
            return virtualHeight;
        } else {
            return virtualWidth * height / width;
        }
    }

    public float getWidth(float width, float height) {

        // Viewport aspect ratio
        float aspect = virtualWidth / virtualHeight;

        // Window aspect ratio
        float screenAspect = width / height;
        // On a 1080 by 1920 screen the aspect matches 720 by 1280, so the width is 1280 * 0.5625 =
        // 720.
        if (screenAspect > aspect || Math.abs(screenAspect - aspect) < 0.01f) {
            // viewport width
            return virtualHeight * screenAspect;
        } else {
            return virtualWidth;
        }
    }
}
