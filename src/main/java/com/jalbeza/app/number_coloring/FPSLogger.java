/*
 * A scene2d actor covering the 720x1280 virtual area. On every draw it renders the current
 * frames-per-second count with the shared Assets font, centred horizontally near the top. It draws
 * nothing while that font is still null.
 */
package com.jalbeza.app.number_coloring;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalbeza.app.number_coloring.assets.Assets;

public class FPSLogger extends Actor implements Const{
    public FPSLogger() {
        setBounds(0, 0, WIDTH, HEIGHT);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (Assets.bitmapFont != null) {
            GlyphLayout glyphLayout = new GlyphLayout(Assets.bitmapFont, "FPS: " + String.valueOf(Gdx.graphics.getFramesPerSecond()));
            // x is the actor's x plus half of WIDTH minus half the text width, which centres the
            // text. y is the actor height minus 100 minus the text height. With a 1280 height and
            // 30-pixel text, y = 1150.
            Assets.bitmapFont.draw(batch, "FPS: " + String.valueOf(Gdx.graphics.getFramesPerSecond()), getX() + WIDTH/2 - (glyphLayout.width / 2), getHeight() - 100 - glyphLayout.height);
        }
    }
}
