/*
 * Gathers the six UndoRedoData fields through chained setters and passes them to the UndoRedoData
 * constructor in createUndoData.
 */
package com.jalbeza.app.number_coloring.data;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jalbeza.app.number_coloring.ui.BrushImageButton;

public class UndoRedoDataBuilder {
    private int id;
    private UndoRedoEnum undoEnum;
    private Pixmap pixmap;
    private Label changedLabel;
    private BrushImageButton colorButton;
    private int[] pixelsData;

    /**
     * Unset fields arrive as 0 or null; UndoRedoManager relies on a bare builder to produce the
     * empty entry it returns when a stack is empty.
     */
    public UndoRedoData createUndoData() {
        return new UndoRedoData(id, undoEnum, pixelsData, pixmap, changedLabel, colorButton);
    }

    public UndoRedoDataBuilder setColorButton(BrushImageButton colorButton) {
        this.colorButton = colorButton;
        return this;
    }

    public UndoRedoDataBuilder setId (int id) {
        this.id = id;
        return this;
    }

    /**
     * Stores into changedLabel, which UndoRedoData exposes through getChangedLabel.
     */
    public UndoRedoDataBuilder setLabel (Label label) {
        this.changedLabel = label;
        return this;
    }

    public UndoRedoDataBuilder setPixelsData (int[] data) {
        this.pixelsData = data;
        return this;
    }

    public UndoRedoDataBuilder setPixmap (Pixmap pixmap) {
        this.pixmap = pixmap;
        return this;
    }

    public UndoRedoDataBuilder setUndoEnum (UndoRedoEnum undoEnum) {
        this.undoEnum = undoEnum;
        return this;
    }
}
