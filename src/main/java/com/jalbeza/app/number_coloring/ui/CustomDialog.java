/*
 * A modal, non-movable dialog whose layout is preset in the constructor through init. Fluent
 * helpers add text buttons with their own listeners, centred body text and a minimum background
 * size, and each helper returns this for chaining. getPrefWidth and getPrefHeight are fixed at 500
 * by 250, whatever the content.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public class CustomDialog extends Dialog {

    public CustomDialog(String title, Skin skin) {
        super(title, skin);
        init();
    }

    private void init() {
        padTop(20f);

        // These defaults apply to buttons added after init, such as those from button(String,
        // InputListener), so each one gets 190x60 with 5 px side padding and 30 px bottom padding.
        getButtonTable().defaults()
                .height(60f)
                .width(190f)
                .padRight(5f)
                .padLeft(5f)
                .padBottom(30f);

        setModal(true);
        setMovable(false);
        setResizable(true);
    }

    /**
     * Attaches the listener to the whole dialog, not to a single button, and returns this for
     * chaining.
     */
    public CustomDialog addDialogListener(InputListener editListener) {
        super.addListener(editListener);
        return this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public CustomDialog button(String text, InputListener inputListener) {
        // The new TextButton uses the dialog's own skin, and its listener is attached before the
        // button goes into the button table.
        TextButton textButton = new TextButton(text, getSkin());
        textButton.addListener(inputListener);
        button(textButton);
        return this;
    }

    /**
     * Changes the minimum size on the background Drawable object itself, so any other actor using
     * that same Drawable instance sees the new minimum as well.
     */
    public CustomDialog setNewSize(float width, float height) {
        super.getBackground()
                .setMinHeight(height);
        super.getBackground().setMinWidth(width);
        return this;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    @Override
    public Dialog show(Stage stage) {
        return super.show(stage);
    }

    @Override
    public CustomDialog text(String text) {
        Label contentLabel = new Label(text, getSkin());
        contentLabel.setAlignment(Align.center);
        super.text(contentLabel);
        return this;
    }

    /**
     * This fixed value replaces the size computed from the content, so any layout that packs the
     * dialog always gives 500x250.
     */
    @Override
    public float getPrefHeight() {
        return 250f;
    }

    @Override
    public float getPrefWidth() {
        return 500f;
    }
}
