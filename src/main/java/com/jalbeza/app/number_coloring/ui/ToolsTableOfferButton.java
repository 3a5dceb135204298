/*
 * A Table that is itself a promo button: a "promo30" or "promo50" inactive background with a white
 * "30% OFF" or "50% OFF" label near its bottom, chosen by whether the Android listener reports the
 * 50% offer. A click calls the ButtonClickListener at once, with no animation. Constructing it
 * also registers ActorTweenAccessor with the tween engine for the Actor class. buttonContainer is
 * created empty and never added as a child. Its getter and setter only hand that reference in and
 * out.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.helpers.ActorTweenAccessor;
import com.jalbeza.app.number_coloring.listeners.ButtonClickListener;
import com.jalbeza.app.number_coloring.screens.ScreenManager;

import aurelienribon.tweenengine.Tween;

public class ToolsTableOfferButton extends Table {

    /**
     * An empty Table that is never added to this button, so it is not drawn as part of it.
     */
    private Table buttonContainer;
    private long startTime;
    private Assets assets;

    public ToolsTableOfferButton(Assets assets, Skin skin, final ButtonClickListener clickListener) {
        this.assets = assets;
        buttonContainer = new Table();
        this.setBackground(assets.getTextureDrawable("ui/discount_offer/promo30_inactive.png"));

        Label text;
        // register the tween accessor for actors
        Tween.registerAccessor(Actor.class, new ActorTweenAccessor());
        this.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The listener is notified immediately and without a null check, so a listener
                // must always be supplied.
                clickListener.buttonClicked();
            }
        });

        // The 50% offer swaps in the promo50 background. The label is white in both cases, so only
        // the text and background differ.
        if (ScreenManager.getInstance().getAndroidEventListener().isDiscount50OfferActive()){

            this.setBackground(assets.getTextureDrawable("ui/discount_offer/promo50_inactive.png"));
            text = new CustomLabel("50% OFF", skin, "bradbunr", "white").setFontScaleCustom(0.4f);
        }else{
            text = new CustomLabel("30% OFF", skin, "bradbunr", "white").setFontScaleCustom(0.4f);
        }
        text.setAlignment(Align.center);

        // This replaces the centre alignment set just above, so the label ends up bottom-aligned
        // within its expanded cell, 10 units above the bottom.
        text.setAlignment(Align.bottom);
        this.add(text).expand().fill().padBottom(10);
    }

    public Table getButtonContainer() {
        return buttonContainer;
    }

    public void setButtonContainer(Table buttonContainer) {
        this.buttonContainer = buttonContainer;
    }

    /**
     * Delegates straight to Table.setVisible with no extra behaviour.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }

}
