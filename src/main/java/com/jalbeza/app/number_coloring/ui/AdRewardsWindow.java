/*
 * Builds a dialog that asks whether to watch a video to unlock a picture, with yes and no buttons
 * that call the two WindowEventListener instances. The AbstractWindow constructor calls initWindow
 * before this class's constructor body runs, so the layout is built first and the listener fields
 * are assigned afterwards. The click handlers read those fields only when a button is clicked. The
 * prompt is either an image given by path or a text label chosen by the device language. The
 * window is centered on a fixed point and sized from its background.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.listeners.WindowEventListener;
import com.jalbeza.app.number_coloring.screens.ScreenManager;

import java.util.Locale;

public class AdRewardsWindow extends AbstractWindow {

//  ========================================================================================
//  = Constants
//  ========================================================================================

//  ========================================================================================
//  = Fields  (static)
//  ========================================================================================

//  ======================================================================================
//  = Getters/Setters  (static)
//  ========================================================================================

//  ========================================================================================
//  = Fields
//  ========================================================================================

    WindowEventListener btn1Listener;
    /**
     * Called by the no button; both listener fields are null while initWindow runs.
     */
    WindowEventListener btn2Listener;

    /**
     * Set inside initWindow from params, which runs during the super constructor. The field has no
     * initializer, so that value survives; an initializer here would reset it once the super
     * constructor returned.
     */
    private String labelTexPath;

//  ========================================================================================
//  = Override methods
//  ========================================================================================

//  ========================================================================================
//  = Public methods
//  ========================================================================================

    public AdRewardsWindow(Assets assets, Stage stage, Skin skin, int align, WindowEventListener bt1,WindowEventListener bt2)
    {
        // No extra params are passed, so initWindow uses the text prompt; the 100 by 100 size is
        // replaced there by the background size.
        super(assets, stage, skin, align, "", 0, 0, 100,100);
        btn1Listener = bt1;
        btn2Listener = bt2;
        // This runs after initWindow, so it does not affect the layout already built.
        labelTexPath = null;
    }
    public AdRewardsWindow(Assets assets, Stage stage, Skin skin, int align, String labelTexPath, WindowEventListener bt1, WindowEventListener bt2)
    {
        // The texture path travels as params[0] so that initWindow can see it before this body
        // runs.
        super(assets,stage,skin,align,"",0,0,100,100,labelTexPath);
        btn1Listener = bt1;
        btn2Listener = bt2;
    }
    /**
     * Init window
     */
    @Override
    public void initWindow(Object... params)
    {
        // Called without params; the base method applies the 100 by 100 bounds, adds the window to
        // the stage and hides it, after which the lines below change its size and position.
        super.initWindow();
        getWindow().background(assets.getTextureDrawable("ui/dialogs/adrewards_01_box.png"));
        getWindow().setSize(getWindow().getBackground().getMinWidth(), getWindow().getBackground().getMinHeight());
        // Centers the window on (360, 640): a 300 by 200 background puts its corner at (210, 540).
        getWindow().setPosition(360 - (getWindow().getWidth() / 2f), 640 - (getWindow().getHeight() / 2f));
        String nativeLang =  ScreenManager.getInstance().getAndroidEventListener().getDeviceLocale();
        // The device locale string serves as both language and country, so "pl" gives pl_PL; only
        // the language is compared below.
        Locale locale = new Locale(nativeLang, nativeLang.toUpperCase());
        CustomLabel labelWatchAdd;
        Label btn1Label;
        Label btn2Label;
        // Multilang definitions for strings
        if(locale.getLanguage().equals("ru"))
        {
            // The Russian and Polish prompts use smaller font scales, 0.8 and 0.9, than the 1.0
            // used for the other languages.
            labelWatchAdd = new CustomLabel("Посмотрите видео, чтобы разблокировать изображение.", skin, "bradbunr", "light_blue").setFontScaleCustom(0.8f);
            btn1Label = new CustomLabel("да", skin, "bradbunr", "white").setFontScaleCustom(1f);
            btn2Label = new CustomLabel("нет", skin, "bradbunr", "white").setFontScaleCustom(1f);
        }
        else if(locale.getLanguage().equals("pl")) {
            labelWatchAdd = new CustomLabel("Obejrzyj wideo aby odblokować obrazek.", skin, "bradbunr", "light_blue").setFontScaleCustom(0.9f);
            btn1Label = new CustomLabel("Tak", skin, "bradbunr", "white").setFontScaleCustom(1f);
            btn2Label = new CustomLabel("Nie", skin, "bradbunr", "white").setFontScaleCustom(1f);
        }
        else if(locale.getLanguage().equals("de")) {
            labelWatchAdd = new CustomLabel("Video ansehen, um das Bild freizuschalten.", skin, "bradbunr", "light_blue").setFontScaleCustom(1f);
            btn1Label = new CustomLabel("Ja", skin, "bradbunr", "white").setFontScaleCustom(1f);
            btn2Label = new CustomLabel("Nein", skin, "bradbunr", "white").setFontScaleCustom(1f);
        }
        else if(locale.getLanguage().equals("fr")) {
            labelWatchAdd = new CustomLabel("Regarder la vidéo pour déverrouiller l'image.", skin, "bradbunr", "light_blue").setFontScaleCustom(1f);
            btn1Label = new CustomLabel("Oui", skin, "bradbunr", "white").setFontScaleCustom(1f);
            btn2Label = new CustomLabel("Non", skin, "bradbunr", "white").setFontScaleCustom(1f);
        }
        else if(locale.getLanguage().equals("es")) {
            labelWatchAdd = new CustomLabel("Mire el video para desbloquear la imagen.", skin, "bradbunr", "light_blue").setFontScaleCustom(1f);
            btn1Label = new CustomLabel("Sí", skin, "bradbunr", "white").setFontScaleCustom(1f);
            btn2Label = new CustomLabel("No", skin, "bradbunr", "white").setFontScaleCustom(1f);
        }
        else if(locale.getLanguage().equals("it")) {
            labelWatchAdd = new CustomLabel("Guarda il video per sbloccare l'immagine.", skin, "bradbunr", "light_blue").setFontScaleCustom(1f);
            btn1Label = new CustomLabel("sì", skin, "bradbunr", "white").setFontScaleCustom(1f);
            btn2Label = new CustomLabel("No", skin, "bradbunr", "white").setFontScaleCustom(1f);
        }
        else {
            // Any language not matched above gets English; every branch assigns all three labels.
            labelWatchAdd = new CustomLabel("Watch video to unlock picture.", skin, "bradbunr", "light_blue").setFontScaleCustom(1f);
            btn1Label = new CustomLabel("Yes", skin, "bradbunr", "white").setFontScaleCustom(1f);
            btn2Label = new CustomLabel("No", skin, "bradbunr", "white").setFontScaleCustom(1f);
        }
        labelWatchAdd.setAlignment(Align.center);
        // Wrapping uses the window width, truncated to int, so the prompt breaks into lines inside
        // the box.
        labelWatchAdd.setLabelWidth((int)getWindow().getWidth());
        labelWatchAdd.setWrap(true);

        Table infoTable = new Table();
        if(params != null && params.length > 0) {
            // Only the first extra param is read, and it must be a String or the cast throws
            // ClassCastException.
            labelTexPath = (String) params[0];
        }
        // When a path is set, the image takes the text label's place; otherwise the label's cell
        // is 10 units narrower than the window.
        if(labelTexPath != null) infoTable.add(new Image(assets.getTextureDrawable(labelTexPath))).center();
        else infoTable.add(labelWatchAdd).width(getWindow().getWidth()-10f).center();
        // first (yes) button
        Table yesTable = new Table();
        yesTable.setBackground(assets.getTextureDrawable("ui/dialogs/rate_01_box2.png"));
        yesTable.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The field is read at click time, so it sees the listener that the constructor
                // assigned after initWindow.
                btn1Listener.windowButtonClicked();
            }
        });
        // Show label for first button
        btn1Label.setAlignment(Align.center);
        // expand and fill stretch the label over its cell, so its centered text sits in the middle
        // of the button background.
        yesTable.add(btn1Label).expand().fill();
        // second (no) button
        Table noTable = new Table();
        noTable.setBackground(assets.getTextureDrawable("ui/dialogs/rate_01_box2.png"));
        noTable.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                btn2Listener.windowButtonClicked();
            }
        });
        // Show label for second button
        btn2Label.setAlignment(Align.center);
        noTable.add(btn2Label).expand().fill().center();
        // Create buttons zone on the down of dialog
        Table buttonsTable = new Table();
        // Both buttons share one row, with 5 units of padding around each.
        buttonsTable.add(yesTable).pad(5f).left();
        buttonsTable.add(noTable).pad(5f).right();

        // Add all items to the window
        add(infoTable).expandX().padTop(5f);
        // Ends the prompt row so the buttons sit beneath it, 10 units lower.
        row();
        add(buttonsTable).padTop(10);
    }

//  ========================================================================================
//  = Interface implementation
//  ========================================================================================

//  ========================================================================================
//  = Getters/Setters
//  ========================================================================================

//  ========================================================================================
//  = Private methods
//  ========================================================================================

//  ========================================================================================
//  = Underlying components
//  ========================================================================================
}
