/*
 * A Label whose setters return this, so the text, scale, colour, size and name can be set in one
 * chained expression straight after construction. Each setter passes its value to the Label or
 * Actor method it wraps, changing nothing on the way. The constructors mirror Label's own
 * constructors one for one.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class CustomLabel extends Label {

    public CustomLabel(CharSequence text, Skin skin) {
        super(text, skin);
    }

    public CustomLabel(CharSequence text, Skin skin, String fontName) {
        super(text, skin, fontName);
    }

    public CustomLabel(CharSequence text, Skin skin, String fontName, Color color) {
        super(text, skin, fontName, color);
    }

    public CustomLabel(CharSequence text, Skin skin, String fontName, String colorName) {
        super(text, skin, fontName, colorName);
    }

    public CustomLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    /**
     * Applies the same scale on both axes. Example: 0.8 gives x = 0.8 and y = 0.8.
     */
    public CustomLabel setFontScaleCustom(float v) {
        super.setFontScale(v, v);
        return this;
    }

    public CustomLabel setLabelColor(Color color) {
        super.setColor(color);
        return this;
    }

    /**
     * Takes whole pixels; the int is widened to float for Actor.setHeight.
     */
    public CustomLabel setLabelHeight(int height) {
        super.setHeight(height);
        return this;
    }

    public CustomLabel setLabelName(String name) {
        super.setName(name);
        return this;
    }

    public CustomLabel setLabelWidth(int width) {
        super.setWidth(width);
        return this;
    }


}
