/*
 * Builds a full-screen subscription discount window whose content depends on which offer the
 * Android listener reports as active. The 50% offer gets an exit button and the offer body, and
 * the 30% offer also gets a countdown box between them. The body stacks header images, a price box
 * read from preferences, a buy button, a cancellation-help link and a free-version note, each in
 * its own table row. Buy clicks start the matching discounted purchase and log whether the window
 * was opened from the offer button or the start screen, which setVisibleWindow records. The
 * countdown is computed from two stored preference values and refreshed by updateTimer.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.data.PurchaseClickEnum;
import com.jalbeza.app.number_coloring.listeners.WindowEventListener;
import com.jalbeza.app.number_coloring.screens.ScreenManager;

import java.util.concurrent.TimeUnit;

public class DiscountOfferWindow extends AbstractWindow {
    /**
     * Only created for the 30% offer, so it stays null otherwise and updateTimer then does
     * nothing.
     */
    private CustomLabel timerLabel;
    /**
     * Set by setVisibleWindow and read when buy is clicked to choose which purchase source is
     * logged.
     */
    private boolean windowLaunchedFromOfferButton = false;
    private Skin skin;

    public DiscountOfferWindow(Assets assets, Stage stage, Skin mappedSkin, int align, WindowEventListener windowEventListener) {
        super(assets, stage, mappedSkin, align, "", 0.0F, 0.0F, Const.WIDTH, Const.HEIGHT);

        skin = mappedSkin;
        width = Const.WIDTH;
        height = Const.HEIGHT;
        x = 0.0F;
        y = 0.0F;

        // The 50% check runs first, so when both offers are active the 50% layout wins; when
        // neither is, only the base window is built, with no content rows.
        if (ScreenManager.getInstance().getAndroidEventListener().isDiscount50OfferActive()) {
            addExitButton(windowEventListener);
            initBasicView("sub-month-50-discount-price");
        } else if (ScreenManager.getInstance().getAndroidEventListener().isDiscount30OfferActive()) {
            addExitButton(windowEventListener);
            addTimerActor();
            initBasicView("sub-month-30-discount-price");
        }
    }

    private void addCheckBox() {
        // Writes the same preference that setVisibleWindow reads, so checking the box stops
        // automatic showing of the 50% offer and unchecking allows it again; each change is
        // flushed at once.
        final CheckBox checkBox = new CheckBox(" Don't show again.", skin);
        add(checkBox).padLeft(50).align(Align.left);
        checkBox.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (checkBox.isChecked()) {
                    Const.prefs.putBoolean("prefs_show_discount50_offer", false);
                    Const.prefs.flush();
                } else {
                    Const.prefs.putBoolean("prefs_show_discount50_offer", true);
                    Const.prefs.flush();
                }
            }
        });
    }

    /**
     * Adds a close button in its own right-aligned row; after a short fade out and back in, it
     * hides the window and then notifies the listener, so the listener sees the window already
     * hidden.
     */
    private void addExitButton(final WindowEventListener exitButtonListener) {
        final ImageButton imageButton = new ImageButton(this.assets.getTextureDrawable("ui/discount_offer/button_x.png"));
        imageButton.addListener(new ClickListener() {
            public void clicked(InputEvent inputEvent, float x, float y) {
                super.clicked(inputEvent, x, y);
                imageButton.addAction(Actions.sequence(Actions.alpha(0.5F, 0.12F, Interpolation.fade), Actions.alpha(1.0F, 0.12F, Interpolation.fade), Actions.run(new Runnable() {
                    public void run() {
                        DiscountOfferWindow.this.setVisible(false);
                        exitButtonListener.windowButtonClicked();
                    }
                })));
            }
        });
        imageButton.align(Align.top);
        imageButton.padRight(5.0F);
        // The 50% layout has no timer row under this one and gets 300 units of bottom padding
        // instead of 160.
        if (ScreenManager.getInstance().getAndroidEventListener().isDiscount50OfferActive()) {
            add(imageButton).padBottom(300).align(Align.right);
        } else {
            add(imageButton).padBottom(160).align(Align.right);
        }
        row();
    }

    /**
     * Builds the boxed price summary; priceKey names the preference that holds the shown price,
     * and for any key other than the regular monthly one, the regular price is also shown struck
     * through above it.
     */
    private void addInfoBox(String priceKey, int padTop) {
        Table table = new Table();
        table.setBackground(this.assets.getTextureDrawable("ui/discount_offer/ekran_kupna_promo_01_box1.png"));
        Label trialLabel = new CustomLabel("3 Days Free - Trial", this.skin, "roboto_bold", "green_light").setFontScaleCustom(1.0f);
        trialLabel.setAlignment(Align.center);
        table.add(trialLabel).top().padTop(5.0f).row();
        Label subscriptionLabel = new CustomLabel("Monthly Subscription For", this.skin, "roboto_bold", "white").setFontScaleCustom(0.8f);
        subscriptionLabel.setAlignment(Align.center);
        table.add(subscriptionLabel).top().padTop(2.0f).row();
        if (!priceKey.equals("sub-month-price")) {
            // regular price shown crossed out above the discounted one
            Table regularPriceTable = new Table();
            CustomLabel regularPriceLabel = new CustomLabel(Const.prefs.getString("sub-month-price") + "/Month", this.skin, "roboto_bold", "white").setFontScaleCustom(0.8f);
            regularPriceLabel.setAlignment(Align.center);
            // The strike line is as wide as the regular price label and as tall as its texture.
            ActorImage actorImage = new ActorImage("ui/discount_offer/whiteLine.png", 0.0f, 0.0f, regularPriceLabel.getWidth(), this.assets.getTexture("ui/discount_offer/whiteLine.png").getHeight(), this.assets);
            regularPriceTable.add(regularPriceLabel).top().row();
            // The negative top padding of label height / 2.5 pulls the line up over the text; for
            // a 30-unit-tall label that is 12 units.
            regularPriceTable.add(actorImage).top().padTop(-(regularPriceLabel.getHeight() / 2.5f)).row();
            table.add(regularPriceTable).top().padTop(-3.0f).row();
        }
        Label priceLabel = new CustomLabel(Const.prefs.getString(priceKey) + "/Month", this.skin, "roboto_bold", "white").setFontScaleCustom(0.8f);
        priceLabel.setAlignment(Align.center);
        table.add(priceLabel).top().padTop(-3.0f).row();
        Label afterTrialLabel = new CustomLabel("After Trial Ends.", this.skin, "roboto_bold", "white").setFontScaleCustom(0.8f);
        afterTrialLabel.setAlignment(Align.center);
        table.add(afterTrialLabel).top().padTop(-3.0f).row();
        Label billingLabel = new CustomLabel("Billed Monthly. Cancel Anytime", this.skin, "roboto_bold", "white").setFontScaleCustom(0.5f);
        billingLabel.setAlignment(Align.center);
        table.add(billingLabel).top().row();
        table.align(Align.top);
        add(table).padTop(padTop).align(Align.center).row();
    }

    private void addTimerActor() {
        // Remaining time is the stored offer length in hours minus the time since the stored
        // start; for 24 hours started 1 h 30 min 30 s ago, this is 86,400,000 - 5,430,000 =
        // 80,970,000 ms.
        long millis = TimeUnit.HOURS.toMillis((long) Const.prefs.getInteger("discount_offer_remaining_time", 0)) - (System.currentTimeMillis() - Const.prefs.getLong("discount_offer_start_time", 0));
        int seconds = ((int) (millis / 1000)) % 60;
        int minutes = ((int) ((millis / 60000) % 60));
        // Hours are not wrapped at 24, so more than a day shows as a large hour count; the example
        // above gives hours 22, minutes 29 and seconds 30.
        int hours = ((int) (millis / 3600000));
        Table table = new Table();
        table.setBackground(this.assets.getTextureDrawable("ui/discount_offer/plansza_inna_01_licznik.png"));
        Label timeLeftLabel = new CustomLabel("Time left:", this.skin, "roboto_bold", "white").setFontScaleCustom(0.9f);
        timeLeftLabel.setAlignment(Align.center);
        table.add(timeLeftLabel).padTop(80.0f).top().expandX().fillX().row();
        StringBuilder sb = new StringBuilder();
        // Single-digit values get a leading zero, giving "22:29" here, or "05:07" for 5 h 7 min;
        // this first text has no seconds until updateTimer replaces it.
        sb.append(hours < 10 ? "0" + hours : Integer.valueOf(hours));
        sb.append(":");
        sb.append(minutes < 10 ? "0" + minutes : Integer.valueOf(minutes));
        this.timerLabel = new CustomLabel(sb.toString(), this.skin, "roboto_bold", "white").setFontScaleCustom(0.8f);
        this.timerLabel.setAlignment(Align.center);
        table.add(this.timerLabel).padTop(20.0f).expandX().fillX();
        table.align(Align.top);
        add(table).padRight(20.0f).align(Align.right);
        row();
    }

    private void initBasicView(String priceKey) {
        // Captured once while the window is built, so a buy click acts on the offer state from
        // construction time, not from the moment of the click.
        final boolean is50Discount = ScreenManager.getInstance().getAndroidEventListener().isDiscount50OfferActive();
        Image image = new Image(this.assets.getTexture("ui/discount_offer/plansza_inna_01_30_special_offer.png"));
        Image imageFromTexture = is50Discount ? new Image(this.assets.getTexture("ui/discount_offer/plansza_inna_01_50_discount.png")) : new Image(this.assets.getTexture("ui/discount_offer/plansza_inna_01_30_discount.png"));
        final Table table = new Table();
        table.setBackground(this.assets.getTextureDrawable("ui/discount_offer/plansza_inna_01_buy_now.png"));
        Label buyNowLabel = new CustomLabel("BUY NOW!", this.skin, "roboto_bold", "yellow_light").setFontScaleCustom(1.0f);
        buyNowLabel.setAlignment(Align.center);
        table.add(buyNowLabel).top().padTop(5.0f).row();
        table.addListener(new ClickListener() {
            public void clicked(InputEvent inputEvent, float x, float y) {
                super.clicked(inputEvent, x, y);
                // The fade out and back in runs before the purchase call, so the purchase starts
                // about 0.24 seconds after the tap.
                table.addAction(Actions.sequence(Actions.alpha(0.5F, 0.12F, Interpolation.fade), Actions.alpha(1.0F, 0.12F, Interpolation.fade), Actions.run(new Runnable() {
                    public void run() {
                        if (is50Discount) {
                            ScreenManager.getLauncher().androidEventListener.buyOneMonthSubscriptionWith50Discount();
                            if (DiscountOfferWindow.this.windowLaunchedFromOfferButton) {
                                ScreenManager.getLauncher().androidEventListener.logIabSubPurchaseClick(PurchaseClickEnum.PROMO_50_BUTTON);
                            } else {
                                ScreenManager.getLauncher().androidEventListener.logIabSubPurchaseClick(PurchaseClickEnum.PROMO_50_START_SCREEN);
                            }
                        } else {
                            ScreenManager.getLauncher().androidEventListener.buyOneMonthSubscriptionWith30Discount();
                            if (DiscountOfferWindow.this.windowLaunchedFromOfferButton) {
                                ScreenManager.getLauncher().androidEventListener.logIabSubPurchaseClick(PurchaseClickEnum.PROMO_30_BUTTON);
                            } else {
                                ScreenManager.getLauncher().androidEventListener.logIabSubPurchaseClick(PurchaseClickEnum.PROMO_30_START_SCREEN);
                            }
                        }
                    }
                })));
            }
        });
        // Row order from the top is offer header, discount banner, price box, buy button,
        // cancel-help link and free-version note.
        add(image).padBottom(2.0f).padTop(-15.0f).align(Align.center);
        row();
        add(imageFromTexture).padBottom(5.0f).align(Align.center);
        row();
        addInfoBox(priceKey, 0);
        add(table).padBottom(20.0f).expandX().align(Align.center);
        row();
        addLabel("How To Cancel Subscription", 25, new WindowEventListener() {
            public void windowButtonClicked() {
                ScreenManager.getInstance().getAndroidEventListener().checkHowCancelSub();
            }

            public void windowDisabledButtonClicked() {
            }
        });
        addLabel("You can use free version\nwith ads and limited content.", 5, null);
    }

    /**
     * Adds a centered small-text row in its own table; with a null listener the click still fades
     * the row but triggers nothing.
     */
    public void addLabel(String text, int padBottom, final WindowEventListener windowEventListener) {
        final Table table = new Table();
        Label label = new CustomLabel(text, this.skin, "roboto_bold", "white").setFontScaleCustom(0.6f);
        label.setAlignment(Align.center);
        table.add(label).top().row();
        table.addListener(new ClickListener() {
            public void clicked(InputEvent inputEvent, float x, float y) {
                super.clicked(inputEvent, x, y);
                table.addAction(Actions.sequence(Actions.alpha(0.5F, 0.12F, Interpolation.fade), Actions.alpha(1.0F, 0.12F, Interpolation.fade), Actions.run(new Runnable() {
                    public void run() {
                        if (windowEventListener != null) {
                            windowEventListener.windowButtonClicked();
                        }
                    }
                })));
            }
        });
        table.align(Align.center);
        add(table).padBottom(padBottom).align(Align.center);
        row();
    }

    @Override
    public void initWindow(Object... objects) {
        // Lays the content out from the top with 30 units of padding over the purchase-screen
        // background, at full screen width.
        super.initWindow();
        background(this.assets.getTextureDrawable("ui/dialogs/ekran_kupna_01_tlo.png"));
        align(Align.top).padTop(30.0f);
        setWidth(Const.WIDTH);
    }

    public void setVisibleWindow(boolean visible, boolean windowLaunchedFromOfferButton) {
        this.windowLaunchedFromOfferButton = windowLaunchedFromOfferButton;
        // Hiding, opening from the offer button, or having no active 50% offer all go straight
        // through; only an automatic show of the 50% offer is gated by the preference.
        if (windowLaunchedFromOfferButton || !visible || !ScreenManager.getInstance().getAndroidEventListener().isDiscount50OfferActive()) {
            super.setVisibleWindow(visible);
        } else if (Const.prefs.getBoolean("prefs_show_discount50_offer", true)) {
            // the 50% offer is shown automatically only once
            super.setVisibleWindow(visible);
            // Once the flag is cleared, a later automatic show matches neither branch and leaves
            // visibility unchanged.
            Const.prefs.putBoolean("prefs_show_discount50_offer", false);
            Const.prefs.flush();
        }
    }

    /**
     * Each call recomputes the time from the stored start rather than counting down, so it follows
     * the clock however often it is called, and it adds seconds, e.g. "22:29:30".
     */
    public void updateTimer() {
        if (this.timerLabel != null) {
            long millis = TimeUnit.HOURS.toMillis((long) Const.prefs.getInteger("discount_offer_remaining_time", 0)) - (System.currentTimeMillis() - Const.prefs.getLong("discount_offer_start_time", 0));
            int seconds = ((int) (millis / 1000)) % 60;
            int minutes = ((int) ((millis / 60000) % 60));
            int hours = ((int) (millis / 3600000));
            StringBuilder sb = new StringBuilder();
            sb.append(hours < 10 ? "0" + hours : Integer.valueOf(hours));
            sb.append(":");
            sb.append(minutes < 10 ? "0" + minutes : Integer.valueOf(minutes));
            sb.append(":");
            sb.append(seconds < 10 ? "0" + seconds : Integer.valueOf(seconds));
            this.timerLabel.setText(sb.toString());
        }
    }
}
