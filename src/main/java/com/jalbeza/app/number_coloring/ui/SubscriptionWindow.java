/*
 * A full-screen purchase window built on AbstractWindow, filled by callers with offer cards,
 * labels and a close button. initWindow sets the background and creates buttonsTable. It must run
 * before addButton with a CustomLabel, addLabel with a CustomLabel, or addExitButton, which all
 * use that table. Those methods stack entries in buttonsTable, which addExitButton places in the
 * window below the close button. The other add methods append rows straight to the window. Every
 * clickable entry fades to half alpha and back before calling its listener. showBadge slides a
 * text badge down from above the screen; removeBadge stops and removes it.
 */
package com.jalbeza.app.number_coloring.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.helpers.ActorTweenAccessor;
import com.jalbeza.app.number_coloring.listeners.WindowEventListener;
import com.jalbeza.app.number_coloring.screens.ScreenManager;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

public class SubscriptionWindow extends AbstractWindow {

    /**
     * Inner column for entries added through addButton with a label and addLabel with a
     * CustomLabel. It shows in the window only once addExitButton adds it.
     */
    private Table buttonsTable;
    /**
     * Kept so removeBadge can kill the slide-in animation if it is still running.
     */
    private Timeline timelineBadge;
    private ActorImage badge;
    private CustomLabel badgeText;

    public SubscriptionWindow(Assets assets, Stage stage, Skin skin, int windowType) {
        // The super call gets an empty title and full-screen bounds, and the inherited geometry
        // fields are then set to cover the whole virtual screen from the origin.
        super(assets, stage, skin, windowType, "", 0f, 0f, Const.WIDTH, Const.HEIGHT);
        height = Const.HEIGHT;
        width = Const.WIDTH;
        x = 0;
        y = 0;
    }

    /**
     * Each card gets its own row in buttonsTable with 10 units of padding, and the caller's label
     * sits at the bottom of the card.
     */
    public void addButton(String texture, CustomLabel text, final WindowEventListener windowEventListener) {
        final Table t = new Table();
        t.setBackground(assets.getTextureDrawable(texture));

        text.setAlignment(Align.bottom);
        t.add(text).bottom().padBottom(20).expand().fill();
        t.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Flash feedback: alpha drops to 0.5 over 0.12 s, returns to 1 over 0.12 s, and
                // only then is the listener run, about 0.24 s after the click. A null listener
                // just skips the notification.
                t.addAction(sequence(alpha(0.5f, 0.12f, Interpolation.fade), alpha(1f, 0.12f, Interpolation.fade), run(new Runnable() {
                    @Override
                    public void run() {
                        if (windowEventListener != null) windowEventListener.windowButtonClicked();
                    }
                })));
            }
        });
        t.align(Align.bottom);
        buttonsTable.add(t).pad(10).align(Align.center);
        buttonsTable.row();
    }

    /**
     * Adds the close button at the top left with 50 units of top padding, then a row 250 units
     * lower holding buttonsTable. Cards added to buttonsTable after this call still appear,
     * because the same table instance is referenced. The exit listener is called without a null
     * check, so it must be supplied.
     */
    public void addExitButton(final WindowEventListener exitButtonListener) {
        final ImageButton imageButton = new ImageButton(assets.getTextureDrawable("ui/discount_offer/button_x.png"));
        imageButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                imageButton.addAction(sequence(alpha(0.5f, 0.12f, Interpolation.fade), alpha(1f, 0.12f, Interpolation.fade), run(new Runnable() {
                    @Override
                    public void run() {
                        // The window is hidden before the listener runs, so the listener sees it
                        // already closed.
                        setVisible(false);
                        exitButtonListener.windowButtonClicked();
                    }
                })));
            }
        });
        imageButton.align(Align.top);
        add(imageButton).padTop(50).align(Align.left);
        row().padTop(250);
        add(buttonsTable);
        align(Align.center);
    }

    /**
     * Lifetime-purchase card with a price line read from the "sku-lifetime-price" preference and a
     * one-time-payment note. It is appended as its own row directly in the window, not in
     * buttonsTable.
     */
    public void addButton(String texture, final WindowEventListener windowEventListener) {
        final Table t = new Table();
        t.setBackground(assets.getTextureDrawable(texture));

        Label text = new CustomLabel("Lifetime access for " + Const.prefs.getString("sku-lifetime-price"), skin, "roboto_bold", "yellow_light").setFontScaleCustom(0.8f);
        text.setAlignment(Align.center);
        t.add(text).top().padTop(5);
        t.row();

        text = new CustomLabel("One-time payment", skin, "roboto_bold", "white").setFontScaleCustom(0.5f);
        text.setAlignment(Align.center);
        t.add(text).center().expandX();
        t.row();

        t.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                t.addAction(sequence(alpha(0.5f, 0.12f, Interpolation.fade), alpha(1f, 0.12f, Interpolation.fade), run(new Runnable() {
                    @Override
                    public void run() {
                        if (windowEventListener != null) windowEventListener.windowButtonClicked();
                    }
                })));
            }
        });
        t.align(Align.center);
        add(t).padBottom(50).align(Align.center);
        row();
    }

    /**
     * Trial-subscription card with five text lines; the monthly price comes from the
     * "sub-month-price" preference. It opens with row(), so it always starts a fresh window row
     * even if the previous add did not end one.
     */
    public void addFirstButton(String texture, final WindowEventListener windowEventListener) {
        final Table t = new Table();
        t.setBackground(assets.getTextureDrawable(texture));

        Label text = new CustomLabel("3 days free - trial", skin, "roboto_bold", "blue_dark").setFontScaleCustom(1f);
        text.setAlignment(Align.center);
        t.add(text).top().padTop(2);
        t.row();

        text = new CustomLabel("Monthly subscription", skin, "roboto_bold", "white").setFontScaleCustom(0.70f);
        text.setAlignment(Align.center);
        t.add(text).center().padTop(-3).expandX();
        t.row();

        text = new CustomLabel("For " + Const.prefs.getString("sub-month-price") + "/Month", skin, "roboto_bold", "white").setFontScaleCustom(0.70f);
        text.setAlignment(Align.center);
        t.add(text).center().padTop(-3).expandX();
        t.row();

        text = new CustomLabel("After trial end.", skin, "roboto_bold", "white").setFontScaleCustom(0.70f);
        text.setAlignment(Align.center);
        t.add(text).center().padTop(-3).expandX();
        t.row();

        text = new CustomLabel("Billed monthly. Cancel anytime.", skin, "roboto_bold", "white").setFontScaleCustom(0.50f);
        text.setAlignment(Align.center);
        t.add(text).center().expandX();

        t.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                t.addAction(sequence(alpha(0.5f, 0.12f, Interpolation.fade), alpha(1f, 0.12f, Interpolation.fade), run(new Runnable() {
                    @Override
                    public void run() {
                        if (windowEventListener != null) windowEventListener.windowButtonClicked();
                    }
                })));
            }
        });
        t.align(Align.top);
        row();
        add(t).padBottom(15).align(Align.center);
        row();
    }

    /**
     * Generic plan card. For example, buy "Yearly plan" with billingPeriod "yearly" shows "Yearly
     * plan" above "Billed yearly. Cancel anytime.".
     */
    public void addSecondButton(String texture, String buy, String billingPeriod, final WindowEventListener windowEventListener) {
        final Table t = new Table();
        t.setBackground(assets.getTextureDrawable(texture));

        Label text = new CustomLabel(buy, skin, "roboto_bold", "yellow_light").setFontScaleCustom(1f);
        text.setAlignment(Align.center);
        t.add(text).top().padTop(10);

        t.row();

        text = new CustomLabel("Billed " + billingPeriod + ". Cancel anytime.", skin, "roboto_bold", "white").setFontScaleCustom(0.50f);
        text.setAlignment(Align.center);
        t.add(text).center().expandX();
        t.row();

        t.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                t.addAction(sequence(alpha(0.5f, 0.12f, Interpolation.fade), alpha(1f, 0.12f, Interpolation.fade), run(new Runnable() {
                    @Override
                    public void run() {
                        if (windowEventListener != null) windowEventListener.windowButtonClicked();
                    }
                })));
            }
        });
        t.align(Align.top);
        add(t).padBottom(15).align(Align.center);

        row();
    }

    /**
     * Non-clickable caption placed in buttonsTable, so it appears among the addButton cards in
     * call order, with 4 units below it.
     */
    public void addLabel(CustomLabel text) {
        final Table t = new Table();
        text.setAlignment(Align.bottom);
        t.add(text).bottom().expand().fill();
        t.align(Align.bottom);

        buttonsTable.add(t).padBottom(4).align(Align.center);
        buttonsTable.row();

    }

    /**
     * Clickable white text line added directly to the window as its own row, with the same fade
     * feedback as the cards.
     */
    public void addLabel(String title, final WindowEventListener windowEventListener) {
        final Table t = new Table();
        Label text = new CustomLabel(title, skin, "roboto_bold", "white").setFontScaleCustom(0.7f);
        text.setAlignment(Align.center);
        t.add(text).top();
        t.row();

        t.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                t.addAction(sequence(alpha(0.5f, 0.12f, Interpolation.fade), alpha(1f, 0.12f, Interpolation.fade), run(new Runnable() {
                    @Override
                    public void run() {
                        if (windowEventListener != null) windowEventListener.windowButtonClicked();
                    }
                })));
            }
        });
        t.align(Align.center);
        add(t).padBottom(50).align(Align.center);
        row();
    }

    /**
     * Any options passed in are ignored and the parent's initWindow is called without them.
     * buttonsTable is recreated here, so re-initialising drops entries added to the previous
     * table.
     */
    @Override
    public void initWindow(Object... options) {
        super.initWindow();
        background(assets.getTextureDrawable("ui/dialogs/ekran_kupna_01_tlo.png"));
        buttonsTable = new Table();
    }

    /**
     * badge and badgeText are created only in showBadge, so this requires showBadge to have been
     * called first. If the badge was never added because its text was empty, the remove calls
     * simply find no parent.
     */
    public void removeBadge() {
        if (timelineBadge != null) timelineBadge.kill();
        badge.remove();
        badgeText.remove();
    }

    public void showBadge(TweenManager tweenManager) {
        StringBuilder sb = new StringBuilder();
        // The badge starts 15 units in from the right edge, with its y set to the screen height
        // plus its own height, placing it above the visible area.
        badge = new ActorImage("ui/badge.png", Const.WIDTH - 15 - assets.getTexture("ui/badge.png").getWidth(), Const.HEIGHT + assets.getTexture("ui/badge.png").getHeight(), assets);
        
        badgeText = new CustomLabel("10 new pictures every week".toUpperCase(), skin, "chocoplain10", "white").setFontScaleCustom(0.4f);
        // The text box is 210 wide and ends 25 units left of the badge's right edge, inset 5 units
        // from the badge's bottom and top.
        badgeText.setBounds(badge.getRight() - 235, badge.getY() + 5, 210, badge.getHeight() - 10);
        badgeText.setAlignment(Align.right);
        badgeText.setWrap(true);

        // Text is uppercased before the replace, so a lowercase "\n" escape in the source becomes
        // "\N" and is converted to a real line break as well. With no Android listener, sb stays
        // empty and no badge is shown.
        if (ScreenManager.getLauncher().androidEventListener != null) {
            sb.append(ScreenManager.getLauncher().androidEventListener.getBadgeText().toUpperCase());
            sb.replace("\\N", "\n");
        }
        // The placeholder text set above is always replaced before the badge is added, so only
        // text from the Android listener is ever displayed.
        if (!"null".equals(sb.toString()) && !"".equals(sb.toString())) {
            badgeText.setText(sb.toString());

            addActor(badge);
            addActor(badgeText);

            // after a short pause, slide the badge and its text down from above the screen
            Timeline mTimeline = Timeline.createSequence();
            // After a 1 s delay, the badge and its text move down together over 1.2 s in one
            // parallel block.
            mTimeline.beginParallel();
            mTimeline.delay(1f);
            Tween badgeTween = Tween.to(badge, ActorTweenAccessor.POSITION_Y, 1.2f);
            badgeTween.ease(TweenEquations.easeInOutSine);
            // Example: a badge 100 units tall comes to rest with y at 1165, 15 units below a
            // 1280-unit top. The text stops 20 units below it, by its own height.
            badgeTween.target(1280f - badge.getHeight() - 15);
            mTimeline.push(badgeTween);
            Tween badgeTextTween = Tween.to(badgeText, ActorTweenAccessor.POSITION_Y, 1.2f);
            badgeTextTween.ease(TweenEquations.easeInOutSine);
            badgeTextTween.target(1280f - badgeText.getHeight() - 20);
            mTimeline.push(badgeTextTween);

            mTimeline.start(tweenManager);
            timelineBadge = mTimeline;
        }
    }
}
