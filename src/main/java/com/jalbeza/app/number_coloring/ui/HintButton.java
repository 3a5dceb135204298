/*
 * Draws an image button with a bulb overlay; the overlay's texture is chosen by the current hint
 * count and is hidden while a subscription or premium is active.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.screens.ScreenManager;

public class HintButton extends ImageButton {

    private Assets assets;
    private Texture hintCounterTex;

    public HintButton(Assets assets, int hintsNr, Drawable imageUp, Drawable imageDown) {
        super(imageUp, imageDown);
        this.assets = assets;
        // The count picks the texture file, so 3 loads "ui/hint/but01_bulb_3.png".
        hintCounterTex = assets.getTexture("ui/hint/but01_bulb_" + Integer.toString(hintsNr) + ".png");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The null check keeps the overlay off when no Android listener is set; otherwise it is
        // drawn at the button's bottom-left corner at native size.
        if (ScreenManager.getInstance().getAndroidEventListener() != null &&
                !ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive())
            batch.draw(hintCounterTex, getX(), getY());
    }

    /**
     * Call this whenever the hint count changes; the new texture appears on the next draw.
     */
    public void updateHintCounter(int counter) {
        hintCounterTex = assets.getTexture("ui/hint/but01_bulb_" + Integer.toString(counter) + ".png");
    }
}
