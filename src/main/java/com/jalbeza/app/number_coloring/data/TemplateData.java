/*
 * Plain mutable holder for one template's saved state: black-fill points as Vector2, clicked
 * points, an editor version, filled, template and thumbnail paths, and an integer id, with a
 * getter and setter per field.
 */
package com.jalbeza.app.number_coloring.data;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class TemplateData {
    /**
     * Null until setBlackColorFill runs, so callers iterating it must handle that case.
     */
    private ArrayList<Vector2> blackColorFill;
    private ArrayList<PointDataToSave> clickedPoints;
    private String editor_ver;
    private String filledPath;
    private int id;
    private String templatePath;
    private String thumbPath;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * object; the setters likewise keep the caller's list.
     */
    public ArrayList<Vector2> getBlackColorFill() {
        return blackColorFill;
    }

    public ArrayList<PointDataToSave> getClickedPoints() {
        return clickedPoints;
    }

    public String getEditor_ver() {
        return editor_ver;
    }

    public String getFilledPath() {
        return filledPath;
    }

    /**
     * Defaults to 0 until setId is called.
     */
    public int getId() {
        return id;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setBlackColorFill(ArrayList<Vector2> blackColorFill) {
        this.blackColorFill = blackColorFill;
    }

    public void setClickedPoints(ArrayList<PointDataToSave> clickedPoints) {
        this.clickedPoints = clickedPoints;
    }

    public void setEditor_ver(String editor_ver) {
        this.editor_ver = editor_ver;
    }

    public void setFilledPath(String filledPath) {
        this.filledPath = filledPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
