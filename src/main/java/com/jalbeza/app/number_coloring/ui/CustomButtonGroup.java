/*
 * Holds BrushImageButton members; getCheckedButton returns the checked one, or null.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;

public class CustomButtonGroup extends ButtonGroup<BrushImageButton> {

    public BrushImageButton getCheckedButton() {
        return super.getChecked();
    }
}
