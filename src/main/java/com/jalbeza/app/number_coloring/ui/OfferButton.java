/*
 * Builds a hidden, self-contained discount offer button as a transformable Table in the lower
 * right of the screen, showing a crown background and a "30% OFF" or "50% OFF" label depending on
 * which offer the Android listener reports. A click plays a shrink-and-restore scale tween on the
 * shared tween manager from Assets and notifies the ButtonClickListener through a timeline
 * callback. Callers add getButtonContainer() to a stage, toggle it with setVisible, and call
 * updateOfferButtonAnimation regularly. Each call checks the time since startTime and plays a
 * double pulse once more than five seconds have passed.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.helpers.ActorTweenAccessor;
import com.jalbeza.app.number_coloring.listeners.ButtonClickListener;
import com.jalbeza.app.number_coloring.screens.ScreenManager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

public class OfferButton {

    /**
     * The actor callers place on the stage. Every tween in this class scales it about its centre.
     */
    private Table buttonContainer;
    /**
     * Wall-clock milliseconds of construction or of the last pulse. The five-second pulse interval
     * is measured from here.
     */
    private long startTime;
    private Assets assets;

    public OfferButton(Assets assets, Skin skin, final ButtonClickListener clickListener) {
        this.assets = assets;
        buttonContainer = new Table();
        // Scale tweens change how a Table draws its children only when transform is enabled.
        // Without this call the pulses would have no visible effect.
        buttonContainer.setTransform(true);
        buttonContainer.setBackground(assets.getTextureDrawable("ui/discount_offer/crown1.png"));
        // Size is taken from crown1's minimum size. It stays the same even if the 50% branch below
        // swaps in crown2.
        buttonContainer.setSize(buttonContainer.getBackground().getMinWidth(), buttonContainer.getBackground().getMinHeight());
        // Right edge sits 20 units in from the virtual screen width and the bottom sits 100 units
        // up.
        buttonContainer.setPosition(Const.WIDTH - buttonContainer.getWidth() - 20, 100);
        buttonContainer.setVisible(false);
        // Origin is set after setSize because Align.center is resolved from the current size. This
        // makes scaling pulse around the middle rather than the bottom-left corner.
        buttonContainer.setOrigin(Align.center);
        buttonContainer.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // scale tween sequence: shrink, notify the listener, then scale back
                Timeline timeline = Timeline.createSequence();
                timeline.beginSequence();
                // A set tween pins the starting scale to whatever the scale is right now, so a
                // click during a running pulse continues from the current size.
                Tween setScale = Tween.set(buttonContainer, ActorTweenAccessor.SCALE);
                setScale.target(buttonContainer.getScaleX());
                timeline.push(setScale);
                Tween shrink = Tween.to(buttonContainer, ActorTweenAccessor.SCALE, 0.25f);
                shrink.ease(TweenEquations.easeOutCubic);
                shrink.target(0.8f);
                timeline.push(shrink);
                // The callback is attached to the whole timeline. With the tween engine's default
                // trigger it fires when the timeline completes, after the restore tween, about 0.5
                // s after the click.
                timeline.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        clickListener.buttonClicked();
                    }
                });
                Tween restore = Tween.to(buttonContainer, ActorTweenAccessor.SCALE, 0.25f);
                restore.ease(TweenEquations.easeOutCubic);
                restore.target(1f);
                timeline.push(restore);
                // The timeline only advances while the shared TweenManager from Assets is updated.
                timeline.start(assets.getTweenManager());
            }
        });

        Label text;
        // With the 50% offer active, the background becomes crown2 and the label is white.
        // Otherwise crown1 stays and the 30% label is yellow.
        if (ScreenManager.getInstance().getAndroidEventListener().isDiscount50OfferActive()){
            buttonContainer.setBackground(assets.getTextureDrawable("ui/discount_offer/crown2.png"));
            text = new CustomLabel("50% OFF",skin, "bradbunr", "white").setFontScaleCustom(0.4f);
        }else{
            text = new CustomLabel("30% OFF",skin, "bradbunr", "yellow").setFontScaleCustom(0.4f);
        }


        text.setAlignment(Align.bottom);
        // The label fills the single cell, is aligned to its bottom, and is lifted 10 units off
        // the lower edge.
        buttonContainer.add(text).expand().fill().padBottom(10);
        // Starting the timer here means the first pulse comes more than five seconds after
        // construction, provided the button is visible by then.
        startTime = System.currentTimeMillis();
    }

    public Table getButtonContainer() {
        return buttonContainer;
    }

    /**
     * The click listener stays on the table it was added to. It reads this field when clicked, so
     * its tween would target whichever table is stored here.
     */
    public void setButtonContainer(Table buttonContainer) {
        this.buttonContainer = buttonContainer;
    }

    public void setVisible(boolean visible) {
        buttonContainer.setVisible(visible);
    }

    /**
     * Meant to be called every frame. Example: startTime 10000 ms and now 15500 ms gives delta 5.5
     * s, which is over 5, so a pulse plays and the timer resets. The timer keeps counting while
     * the button is hidden, so a button shown after a long gap pulses on its first visible call.
     */
    public void updateOfferButtonAnimation() {
        if (buttonContainer != null) {
            if (buttonContainer.isVisible()) {
                long endTime = System.currentTimeMillis();
                float delta = (endTime - startTime) / (float) 1000;
                if (delta > 5 /* seconds */) {
                    // The timer is reset before the tween starts. The four 0.25 s steps take 1 s,
                    // so pulses are spaced about five seconds apart and never overlap.
                    startTime = endTime;
                    // pulse the button twice
                    Timeline timeline = Timeline.createSequence();
                    timeline.beginSequence();
                    Tween setScale = Tween.set(buttonContainer, ActorTweenAccessor.SCALE);
                    setScale.target(buttonContainer.getScaleX());
                    timeline.push(setScale);
                    Tween shrink = Tween.to(buttonContainer, ActorTweenAccessor.SCALE, 0.25f);
                    // easeOutBack overshoots its target slightly before settling, which gives each
                    // shrink and restore a small bounce.
                    shrink.ease(TweenEquations.easeOutBack);
                    shrink.target(0.8f);
                    timeline.push(shrink);
                    Tween restore = Tween.to(buttonContainer, ActorTweenAccessor.SCALE, 0.25f);
                    restore.ease(TweenEquations.easeOutBack);
                    restore.target(1f);
                    timeline.push(restore);
                    Tween shrinkAgain = Tween.to(buttonContainer, ActorTweenAccessor.SCALE, 0.25f);
                    shrinkAgain.ease(TweenEquations.easeOutBack);
                    shrinkAgain.target(0.8f);
                    timeline.push(shrinkAgain);
                    Tween restoreAgain = Tween.to(buttonContainer, ActorTweenAccessor.SCALE, 0.25f);
                    restoreAgain.ease(TweenEquations.easeOutBack);
                    restoreAgain.target(1f);
                    timeline.push(restoreAgain);
                    timeline.start(assets.getTweenManager());
                }
            }
        }
    }

}
