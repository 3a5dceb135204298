/*
 * Records one label point: its index, x and y position, label width and height, an int color and a
 * texture constant. It is built either with all seven values at once or empty and then filled
 * through setters, and it has no other behaviour.
 */
package com.jalbeza.app.number_coloring.data;

public class PointDataToSave {

    private int index;
    private float x;
    private float y;
    private float labelWidth;
    private float labelHeight;
    /**
     * The color is kept as a single int, and nothing in this class splits it into channels or
     * checks its range.
     */
    private int color;
    /**
     * textureEnum is the only field that toString leaves out.
     */
    private TextureEnum textureEnum;


    public PointDataToSave(int index, float x, float y, float labelWidth, float labelHeight, int color, TextureEnum textureEnum) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.labelWidth = labelWidth;
        this.labelHeight = labelHeight;
        this.color = color;
        this.textureEnum = textureEnum;
    }

    public int getColor() {
        return color;
    }

    public int getIndex() {
        return index;
    }

    public float getLabelHeight() {
        return labelHeight;
    }

    public float getLabelWidth() {
        return labelWidth;
    }

    public TextureEnum getTextureEnum() {
        return textureEnum;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabelHeight(float labelHeight) {
        this.labelHeight = labelHeight;
    }

    public void setLabelWidth(float labelWidth) {
        this.labelWidth = labelWidth;
    }

    public void setTextureEnum(TextureEnum textureEnum) {
        this.textureEnum = textureEnum;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "PointDataToSave{" +
                "index=" + index +
                ", x=" + x +
                ", y=" + y +
                ", labelWidth=" + labelWidth +
                ", labelHeight=" + labelHeight +
                ", color=" + color +
                '}';
    }

    /**
     * Leaves the numbers at 0 and textureEnum null, so a point made this way sits at (0, 0) with
     * color 0 until its setters run.
     */
    public PointDataToSave() {
    }

}
