/*
 * An Image that draws a "current/total" step text, such as "0/12", horizontally centred over its
 * texture just below the top edge. updateCurrentStepLabel rebuilds both the text and its
 * GlyphLayout, so the measured width used for centring always matches the text being drawn.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class StepsCounter extends Image {

    private BitmapFont bitmapFont;
    private String label;
    private GlyphLayout glyphLayout;
    private int currentStep;
    private int numberOfSteps;


    public StepsCounter(Texture texture, BitmapFont bitmapFont, int numberOfSteps) {
        super(texture);
        this.bitmapFont = bitmapFont;
        this.numberOfSteps = numberOfSteps;
        currentStep = 0;
        label = currentStep + "/" + numberOfSteps;
        // The layout is kept only for its measured width, which draw uses to centre the text.
        glyphLayout = new GlyphLayout(bitmapFont, label);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // x centres the text: with an actor at x 0 that is 100 wide and text 40 wide, drawing
        // starts at 30. y places the text 15 units below the actor's top edge.
        bitmapFont.draw(batch, label, getX() + getWidth() / 2 - glyphLayout.width / 2, getY() - 15 + getHeight());
    }

    public void updateCurrentStepLabel(int currentStep) {
        this.currentStep = currentStep;
        label = currentStep + "/" + numberOfSteps;
        // Without re-measuring here, a change from "9/12" to "10/12" would be centred using the
        // old, narrower width.
        glyphLayout.setText(bitmapFont, label);
    }
}
