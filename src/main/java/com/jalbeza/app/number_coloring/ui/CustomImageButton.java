/*
 * An ImageButton that carries a saved-work record, a file handle and an index for whoever builds
 * it. Nothing in this class reads these values: callers set them and read them back, typically
 * inside a listener to learn what was clicked. addButtonListener adds a ChangeListener and returns
 * this, so a button can be created, set up and wired in one chained expression.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.jalbeza.app.number_coloring.data.JsonSavedData;

public class CustomImageButton extends ImageButton {
    private JsonSavedData jsonSavedData;
    private FileHandle file;
    private int index;

    @SuppressWarnings("UnusedReturnValue")
    public CustomImageButton addButtonListener(ChangeListener changeListener) {
        super.addListener(changeListener);
        return this;
    }

    public FileHandle getFile() {
        return file;
    }

    public int getIndex() {
        return index;
    }

    public JsonSavedData getJsonSavedData() {
        return jsonSavedData;
    }

    public void setFile(FileHandle file) {
        this.file = file;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setJsonSavedData(JsonSavedData jsonSavedData) {
        this.jsonSavedData = jsonSavedData;
    }

    public CustomImageButton(Skin skin) {
        super(skin);
    }

    public CustomImageButton(Drawable imageUp) {
        super(imageUp);
    }

    public CustomImageButton(Drawable imageUp, Drawable imageDown) {
        super(imageUp, imageDown);
    }
}
