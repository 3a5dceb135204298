/*
 * Represents one undo or redo step: an id, the kind of step, a pixel array, an optional Pixmap,
 * and the Label and BrushImageButton it affected. The constructor and setters keep the given
 * references rather than copies, and dispose releases only the Pixmap.
 */
package com.jalbeza.app.number_coloring.data;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jalbeza.app.number_coloring.ui.BrushImageButton;

public class UndoRedoData {
    private int id;
    private UndoRedoEnum undoRedoEnum;
    private int[] pixelsData;
    private Pixmap pixmap;
    private Label changedLabel;
    private BrushImageButton colorButton;

    public UndoRedoData (int _id, UndoRedoEnum _undoRedoEnum, int[] pixelsData, Pixmap _pixmap, Label _changedLabel, BrushImageButton colorButton) {
        this.id = _id;
        this.undoRedoEnum = _undoRedoEnum;
        // pixelsData is not cloned, so later writes to the caller's array also change this entry.
        this.pixelsData = pixelsData;
        this.pixmap = _pixmap;
        this.changedLabel = _changedLabel;
        this.colorButton = colorButton;
    }
    
    public void dispose () {
        // The null check lets entries built without a Pixmap, such as the empty ones
        // UndoRedoManager returns, be disposed without error; the other fields are left untouched.
        if (pixmap != null) pixmap.dispose();
    }

    public Label getChangedLabel() {
        return changedLabel;
    }

    public BrushImageButton getColorButton() {
        return colorButton;
    }

    public int getId() {
        return id;
    }

    public int[] getPixelsData() {
        return pixelsData;
    }

    public Pixmap getPixmap() {
        return pixmap;
    }

    public UndoRedoEnum getUndoRedoEnum() {
        return undoRedoEnum;
    }

    public void setChangedLabel(Label changedLabel) {
        this.changedLabel = changedLabel;
    }

    public void setColorButton(BrushImageButton colorButton) {
        this.colorButton = colorButton;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPixelsData(int[] pixelsData) {
        this.pixelsData = pixelsData;
    }

    public void setPixmap(Pixmap pixmap) {
        this.pixmap = pixmap;
    }

    public void setUndoRedoEnum(UndoRedoEnum undoRedoEnum) {
        this.undoRedoEnum = undoRedoEnum;
    }
}
