/*
 * Draws a string with a given BitmapFont inside the actor's bounds, wrapping at the actor's width,
 * and fades it with the actor's alpha. A GlyphLayout measured from the same text supplies the
 * height used to place it vertically, and setStringToDraw refreshes both together.
 */
package com.jalbeza.app.number_coloring.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;

public class ActorText extends Actor {
    private BitmapFont font;
    private StringBuilder stringToDraw;
    private GlyphLayout glyphLayout;
    private int alignment;

    public ActorText(float x, float y, float width, float height, String stringToDraw, BitmapFont font, int alignment) {
        setBounds(x, y, width, height);
        this.font = font;
        this.stringToDraw = new StringBuilder(stringToDraw);
        this.glyphLayout = new GlyphLayout(font, stringToDraw);
        this.alignment = alignment;

        // Touches pass through the text to whatever lies beneath it.
        setTouchable(Touchable.disabled);
    }

    public void setAlpha(float alpha){
        Color c = getColor();
        c.a = alpha;
        setColor(c);
    }

    public void setStringToDraw(String stringToDraw) {
        // The builder is refilled in place and the layout remeasured, so the vertical offset used
        // in draw matches the new text.
        this.stringToDraw.replace(0, this.stringToDraw.length(), stringToDraw);
        this.glyphLayout.setText(font, stringToDraw);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = font.getColor();
        float a = getColor().a;
        float alpha = font.getColor().a;
        // The font's own alpha is saved first and restored after drawing, so fading this label
        // leaves the font as it was for anything else drawn with it.
        if (a < 1f) font.setColor(color.r, color.g, color.b, alpha * a * parentAlpha);

        // For 4 the text is centred horizontally and for 2 left aligned, both centred vertically:
        // with height 50 and a layout height of 30 the top of the text sits at y + 15 + 25 = y +
        // 40. Any other value is passed through as the alignment, with the top one layout height
        // above y.
        if (alignment == 4)
            font.draw(batch, stringToDraw, getX(), getY() + glyphLayout.height / 2 + getHeight() / 2, getWidth(), Align.center, true);
        else if (alignment == 2)
            font.draw(batch, stringToDraw, getX(), getY() + glyphLayout.height / 2 + getHeight() / 2, getWidth(), Align.left, true);
        else
            font.draw(batch, stringToDraw, getX(), getY() + glyphLayout.height, getWidth(), alignment, true);

        font.setColor(color.r, color.g, color.b, alpha);
    }
}
