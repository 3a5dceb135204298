/*
 * Builds a libGDX scene2d Window in one of several layouts and keeps it for later use: a blue
 * rounded window with a scroll pane, a window painted in a chosen color, a background-image
 * dialog, a localized rating prompt, a full-screen subscription panel, or a window with a close
 * button. The constructor chosen fixes the layout; each one copies geometry and dependencies into
 * fields and then calls one init method. That method creates the Window, sets its background,
 * places it at the given position, adds it to the stage and hides it. Callers then fill it with
 * the add methods, which append rows to the window itself, to buttonsTable or to the scroll pane's
 * tableScroll; each target exists only on the windows whose init method creates it. Visibility
 * changes through setVisibleWindow or the close button, and dispose frees the textures and skin
 * that this instance created.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.jalbeza.app.number_coloring.Actors;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.listeners.WindowEventListener;
import com.jalbeza.app.number_coloring.screens.ScreenManager;
import com.jalbeza.app.number_coloring.tools.FontFactory;

import java.util.Locale;

/**
 * Wraps a Window rather than extending it; outside code reaches the actor through getWindow or
 * getActor. The size and position getters read the live window, not the fields set at
 * construction.
 */
public class CustomWindow {

    /**
     * Replaced by whichever init method the constructor calls. Every public method dereferences
     * it, so all of them assume construction has completed.
     */
    private Window window;
    /**
     * Geometry from the constructor (the full Const size at the origin for the subscription
     * window). The init methods copy it onto the window, and the generated backgrounds use width
     * and height truncated to int. Later calls to setHeight change only the window, never these
     * fields.
     */
    private float width, height, x, y;
    private Stage stage;
    /**
     * Created only by the dialog, rating and subscription init methods. addRowToTable and addImage
     * write into it, so they apply to those windows only.
     */
    private Table buttonsTable;
    private Assets assets;
    private Skin skin;

    /**
     * Supplied from outside through setChangeRow. changeButton repaints it and rebinds its click
     * listener.
     */
    private Table changeRow;
    /**
     * Content table of the scroll pane, created by both initWindow variants. The indexed
     * addCustomButton lays colour buttons into it, four per row.
     */
    private Table tableScroll;

    /**
     * Notified after the close button has hidden the window. It may stay null, because the click
     * handler checks for that first.
     */
    private WindowEventListener exitBtnListener;
    /**
     * The listener that the last changeButton call attached to changeRow, kept so the next call
     * can remove it before adding its own.
     */
    private ClickListener changeRowListener;

    /**
     * What this window made for itself, released by dispose: its background, its scroll pane's
     * skin and the backgrounds of its sized buttons.
     */
    private Texture backgroundTexture;
    private Skin scrollPaneSkin;
    private final Array<Texture> buttonTextures = new Array<>();

    /**
     * Row being built for addRowToTable. That method moves it into buttonsTable and starts a new
     * one, so whatever code in the package puts in here between calls becomes a single row.
     */
    Table tmpTable = new Table();

    /**
     * Basic window with a rounded background and a scroll pane
     */
    public CustomWindow(Assets assets, Stage stage, Skin skin, int align, String text, float x, float y, float width, float height) {
        this.stage = stage;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.assets = assets;
        this.skin = skin;

        // A null close path selects the branch that aligns by the align argument, pads for some
        // alignments and shows the text label above the scroll pane.
        initWindow(skin, align, text, null);
    }

    /**
     * Dialog window
     */
    public CustomWindow(Assets assets, Stage stage, Skin skin, String pathTextureBackgroundWindow, String pathTextureButton_OK, float x, float y, float width, float height) {
        this.stage = stage;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.assets = assets;
        this.skin = skin;
        // The dialog starts with only its background and an empty buttonsTable. Content comes
        // later from addDialogButton, addButton, addImage or addRowToTable.
        initDialogWindow(skin, pathTextureBackgroundWindow);
    }

    /**
     * App rater window
     */
    public CustomWindow(Assets assets, Stage stage, Skin skin, float x, float y, float width, float height, WindowEventListener yesListener, WindowEventListener noListener, WindowEventListener neverListener) {
        this.stage = stage;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.assets = assets;
        this.skin = skin;
        // Each listener runs only after its button's fade animation ends. All three must be
        // non-null, because the click handlers call them without checking.
        initWindowAppRater(skin, yesListener, noListener, neverListener);
    }


    /**
     * subscription window
     */
    public CustomWindow(Assets assets, Stage stage, Skin skin, int align, String text) {
        this.stage = stage;
        this.assets = assets;
        this.skin = skin;
        // Covers the whole virtual screen from the origin, sized by Const rather than by
        // arguments.
        this.width = Const.WIDTH;
        this.height = Const.HEIGHT;
        this.x = 0;
        this.y = 0;
        initWindowSubscription(skin, align, text);
    }

    /**
     * Like the basic window, but painted with the given background color,
     * optionally with rounded corners
     */
    public CustomWindow(Assets assets, Stage stage, Skin skin, Color backgroundColor, boolean rounded, String text, float x, float y, float width, float height) {
        this.stage = stage;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.assets = assets;
        this.skin = skin;
        // Same layout as the basic window, except the content is always centered and there is no
        // close-button branch.
        initWindow(skin, backgroundColor, rounded, text, null);
    }

    /**
     * Basic window with a close button
     */
    public CustomWindow(Assets assets, Stage stage, Skin skin, int align, String text, String pathButtonClose, float x, float y, float width, float height) {
        this.stage = stage;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.assets = assets;
        this.skin = skin;
        // A non-null path takes the close-button branch. That branch adds the button row and skips
        // both the label and the scroll pane, so this window gets its content only from later add
        // calls.
        initWindow(skin, align, text, pathButtonClose);
    }


    private void initWindow(Skin skin, int align, String text, String pathButtonClose) {
        window = new Window("", skin);
        // Movement is turned off so dragging cannot shift the window away from the x and y it was
        // given.
        window.setMovable(false);

        // The rounded background is built from a new texture each time at the window's
        // integer-truncated size, with a corner value of 9 and a fixed blue. The texture is kept
        // for dispose; its pixmap is released once uploaded.
        Pixmap background = Assets.getPixmapRoundedRectangle((int) width, (int) height, 9, Color.rgba8888(new Color(0.06667f, 0.29412f, 0.76078f, 1)));
        backgroundTexture = new Texture(background);
        background.dispose();
        window.background(new TextureRegionDrawable(new TextureRegion(backgroundTexture)));

        tableScroll = new Table();

        // The scroll pane gets a new skin of its own. Keeping it in scrollPaneSkin lets dispose
        // free the skin and, with it, the pane's background texture.
        ScrollPane scrollPane = new ScrollPane(tableScroll, scrollPaneSkin = createScrollPaneStyle());

        if (pathButtonClose != null) {
            // Top alignment keeps the close button on the top edge. The align and text arguments
            // play no part in this branch.
            window.align(Align.top);
            ImageButton imageButton = new ImageButton(assets.getTextureDrawable(pathButtonClose));
            imageButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The window is hidden at once rather than through an action, and then
                    // exitBtnListener is told, if one is set.
                    window.setVisible(false);
                    if (exitBtnListener != null)
                        exitBtnListener.windowButtonClicked();
                }
            });
            imageButton.align(Align.right);
            // fillX stretches the cell across the window, so the button's right alignment places
            // its image at the right edge.
            window.add(imageButton).fillX();
            // Rows added later, for example by addButton, start below the close button.
            window.row();
        } else {
            window.align(align);
            // These checks use ==, so only these exact align values get extra padding. A
            // combination such as Align.bottomLeft matches none of them and gets no padding.
            if (Align.topLeft == align) {
                window.padLeft(20).padTop(10);
            }
            if (Align.left == align) {
                window.padLeft(20);
            }
            if (Align.right == align) {
                window.padRight(10);
            }

            // A non-null text adds a label cell even when it is empty. Only the row break below
            // depends on the text being non-empty.
            if (text != null) {
                CustomLabel label = new CustomLabel(text, skin);
                   window.add(label).padBottom(10);
            }

            // With text, the scroll pane goes on its own left-aligned row under the label. With
            // null or empty text it shares the first row with any label cell.
            if (text != null && !text.equals("")) {
                window.row().pad(2).align(Align.left);
                window.add(scrollPane);
            } else {
                window.add(scrollPane);
            }
        }
        // Layout is marked for recomputation, and the setters that follow apply the constructor
        // geometry to the window.
        window.invalidate();
        window.setWidth(width);
        window.setHeight(height);
        window.setX(x);
        window.setY(y);

        // On the stage but hidden; callers show it through setVisibleWindow.
        stage.addActor(window);

        window.setVisible(false);
    }

    private void initWindow(Skin skin, Color backgroundColor, boolean rounded, String text, String pathButtonClose) {
        window = new Window("", skin);
        window.setMovable(false);

        // Square corners unless rounded is set. For example, rounded = false gives radius 0 and a
        // plain rectangle at the window's integer size.
        int cornerRadius = 0;
        if (rounded)
            cornerRadius = 9;
        // Color.rgba8888 packs the given color into one int for the pixmap helper.
        Pixmap background = Assets.getPixmapRoundedRectangle((int) width, (int) height, cornerRadius, Color.rgba8888(backgroundColor));
        backgroundTexture = new Texture(background);
        background.dispose();
        window.background(new TextureRegionDrawable(new TextureRegion(backgroundTexture)));

        tableScroll = new Table();


        ScrollPane scrollPane = new ScrollPane(tableScroll, scrollPaneSkin = createScrollPaneStyle());

        // Alignment is always center here, with none of the padding cases of the other initWindow.
        window.align(Align.center);

        if (text != null) {
            CustomLabel label = new CustomLabel(text, skin);
            window.add(label).padBottom(10);
        }

        if (text != null && !text.equals("")) {
            window.row().pad(2).align(Align.left);
            window.add(scrollPane);
        } else {
            window.add(scrollPane);
        }

        window.invalidate();
        window.setWidth(width);
        window.setHeight(height);
        window.setX(x);
        window.setY(y);

        stage.addActor(window);

        window.setVisible(false);
    }

    private void initDialogWindow(Skin skin, String pathTextureBackgroundWindow) {
        window = new Window("", skin);
        window.setMovable(false);

        // This background comes from Assets and is not one of the textures this class tracks, so
        // dispose leaves it alone.
        window.background(assets.getTextureDrawable(pathTextureBackgroundWindow));

        window.align(Align.center);

        buttonsTable = new Table();

        // buttonsTable gets a row of its own. addImage and addRowToTable fill it later.
        window.row();
        window.add(buttonsTable);
        window.invalidate();

        window.setWidth(width);
        window.setHeight(height);
        window.setX(x);
        window.setY(y);

        stage.addActor(window);
        window.setVisible(false);
    }

    private void initWindowAppRater(Skin skin, final WindowEventListener yesListener, final WindowEventListener noListener, final WindowEventListener neverListener) {
        window = new Window("", skin);
        window.setMovable(false);

        // The box image comes from Assets, like the button backgrounds below, so none of these
        // textures is tracked for dispose.
        window.background(assets.getTextureDrawable("ui/dialogs/rate_01_box.png"));
        window.align(Align.center);

        buttonsTable = new Table();

        // The device language code serves as both the language and, upper-cased, the country. For
        // example, "de" gives de_DE. Only getLanguage is compared below.
        String lng = ScreenManager.getInstance().getAndroidEventListener().getDeviceLocale();
        final Locale locale = new Locale(lng, lng.toUpperCase());
        CustomLabel messageLabel;
        Label btnYes, btnNo, btnNever;
        // The font is registered with FontFactory only when the skin does not yet hold one under
        // this name.
        if (!skin.has("apprater_dialog", BitmapFont.class)) {
            FontFactory.getInstance().addFont("font/Roboto-Bold.ttf", "apprater_dialog", true, 40);
        }
        // On every build, whatever FontFactory.getFont returns is stored in the skin under the
        // same name, replacing any earlier entry of that type.
        skin.add("apprater_dialog", FontFactory.getInstance().getFont(), BitmapFont.class);
        // Texts are chosen by language, and any language not listed here gets English. The message
        // uses scale 0.9 and the buttons 0.7, except the Portuguese third button, which uses 0.6.
        if (locale.getLanguage().equals("ru")) {
            messageLabel = new CustomLabel("Вам нравится приложение?\n Если да, пожалуйста, оцените его.\n Спасибо!", skin, "apprater_dialog", "dialog").setFontScaleCustom(0.9f);
            btnYes = new CustomLabel("Оценивать его", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNo = new CustomLabel("Нет, спасибо", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNever = new CustomLabel("Не спрашивай\n снова", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);

        } else if (locale.getLanguage().equals("pl")) {
            messageLabel = new CustomLabel("Podoba Ci się aplikacja?\n Jeśli tak, oceń ją proszę.\n Dziękujemy!", skin, "apprater_dialog", "dialog").setFontScaleCustom(0.9f);
            btnYes = new CustomLabel("Oceń", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNo = new CustomLabel("Nie dziękuję", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNever = new CustomLabel("Nie pytaj więcej", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);

        } else if (locale.getLanguage().equals("de")) {
            messageLabel = new CustomLabel("Gefällt dir die Anwendung?\n Wenn ja, bitte bewerte es.\n Vielen Dank!", skin, "apprater_dialog", "dialog").setFontScaleCustom(0.9f);
            btnYes = new CustomLabel("Bewerte es.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNo = new CustomLabel("Nein Danke.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNever = new CustomLabel("Frag nicht noch\n einmal.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);

        } else if (locale.getLanguage().equals("fr")) {
            messageLabel = new CustomLabel("Aimez-vous l'application?\n Si oui, s'il vous plaît noter qu'il.\n Merci!", skin, "apprater_dialog", "dialog").setFontScaleCustom(0.9f);
            btnYes = new CustomLabel("Notez le.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNo = new CustomLabel("Non merci.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNever = new CustomLabel("Ne plus\n demander.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);

        } else if (locale.getLanguage().equals("es")) {
            messageLabel = new CustomLabel("¿Te gusta la aplicación?\n Si es así, por favor calificar el producto.\n ¡Gracias!", skin, "apprater_dialog", "dialog").setFontScaleCustom(0.9f);
            btnYes = new CustomLabel("Calificalo.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNo = new CustomLabel("No, gracias.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNever = new CustomLabel("No preguntes\n de nuevo.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);


        } else if (locale.getLanguage().equals("uk")) {
            messageLabel = new CustomLabel("Вам подобається додаток?\n Якщо так, будь ласка, оцініть це.\n Дякую!", skin, "apprater_dialog", "dialog").setFontScaleCustom(0.9f);
            btnYes = new CustomLabel("Оцініть це", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNo = new CustomLabel("Ні, дякую.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNever = new CustomLabel("Не запитуйте\n знову.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);

        } else if (locale.getLanguage().equals("pt")) {
            messageLabel = new CustomLabel("Você gosta da aplicação?\n Se sim, por favor classifique-lo.\n Obrigado!", skin, "apprater_dialog", "dialog").setFontScaleCustom(0.9f);
            btnYes = new CustomLabel("Avalie-o.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNo = new CustomLabel("Não, obrigado.", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNever = new CustomLabel("Não pergunte\n novamente.", skin, "apprater_dialog", "white").setFontScaleCustom(0.6f);

        } else {
            messageLabel = new CustomLabel("Do you enjoy this app? \n If so, please rate it.\n Thanks!", skin, "apprater_dialog", "dialog").setFontScaleCustom(0.9f);
            btnYes = new CustomLabel("Rate", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNo = new CustomLabel("No thanks", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);
            btnNever = new CustomLabel("Don't ask again", skin, "apprater_dialog", "white").setFontScaleCustom(0.7f);

        }

        // The message is centered and wrapped, and its cell width is width - 10, so wrapped lines
        // stay inside the window.
        messageLabel.setAlignment(Align.center);
        messageLabel.setLabelWidth((int) width);
        messageLabel.setWrap(true);
        Table messageTable = new Table();
        messageTable.add(messageLabel).width(width - 10).center();

        final Table btnYesTable = new Table();
        btnYesTable.setBackground(assets.getTextureDrawable("ui/dialogs/rate_01_box2.png"));
        // A click dims the table to half alpha over 0.12 s and back over 0.12 s, then calls
        // yesListener, so the callback comes about 0.24 s after the click.
        btnYesTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                btnYesTable.addAction(Actions.sequence(
                        Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                        Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                yesListener.windowButtonClicked();
                            }
                        })
                ));
            }
        });


        btnYes.setAlignment(Align.center);
        btnYesTable.add(btnYes).expand().fill();
        // If the label plus a 20 px margin is wider than the background's minimum width, the table
        // and that minimum grow to fit. For example, a 180-wide label on a 150-wide image makes
        // both 200, so the background is drawn wide enough for the text.
        if (btnYes.getPrefWidth() + 20 > btnYesTable.getBackground().getMinWidth()) {

            btnYesTable.setWidth(btnYes.getPrefWidth() + 20);
            btnYesTable.defaults().setActorWidth(btnYes.getPrefWidth() + 20);
            btnYesTable.getBackground().setMinWidth(btnYes.getPrefWidth() + 20);
        }


        // The second and third buttons repeat the first one's pattern: the same box image, the
        // fade and then their own listener, and the same widening rule.
        final Table btnNoTable = new Table();
        btnNoTable.setBackground(assets.getTextureDrawable("ui/dialogs/rate_01_box2.png"));
        btnNoTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                btnNoTable.addAction(Actions.sequence(
                        Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                        Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                noListener.windowButtonClicked();
                            }
                        })
                ));
            }
        });

        btnNo.setAlignment(Align.center);
        btnNoTable.add(btnNo).expand().fill().center();
        if (btnNo.getPrefWidth() + 20 > btnNoTable.getBackground().getMinWidth()) {

            btnNoTable.setWidth(btnNo.getPrefWidth() + 20);
            btnNoTable.defaults().setActorWidth(btnNo.getPrefWidth() + 20);
            btnNoTable.getBackground().setMinWidth(btnNo.getPrefWidth() + 20);
        }

        final Table btnNeverTable = new Table();
        btnNeverTable.setBackground(assets.getTextureDrawable("ui/dialogs/rate_01_box2.png"));
        btnNeverTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                btnNeverTable.addAction(Actions.sequence(
                        Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                        Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                neverListener.windowButtonClicked();
                            }
                        })
                ));
            }
        });

        btnNever.setAlignment(Align.center);
        btnNeverTable.add(btnNever).expand().fill().center();
        if (btnNever.getPrefWidth() + 20 > btnNeverTable.getBackground().getMinWidth()) {

            btnNeverTable.setWidth(btnNever.getPrefWidth() + 20);
            btnNeverTable.defaults().setActorWidth(btnNever.getPrefWidth() + 20);
            btnNeverTable.getBackground().setMinWidth(btnNever.getPrefWidth() + 20);
        }


        // The three buttons sit in one row with 5 px of padding around each. Left and right pull
        // the outer ones to the edges of their cells.
        buttonsTable.add(btnYesTable).pad(5).left();
        buttonsTable.add(btnNoTable).pad(5);
        buttonsTable.add(btnNeverTable).pad(5).right();


        // The message row starts 60 px below the top, and the button row follows 10 px under it.
        window.add(messageTable).expandX().padTop(60);
        window.row();
        window.add(buttonsTable).padTop(10);
        window.invalidate();

        window.setWidth(width);
        window.setHeight(height);
        window.setX(x);
        window.setY(y);

        stage.addActor(window);
        window.setVisible(false);
    }

    private void initWindowSubscription(Skin skin, int align, String text) {
        window = new Window("", skin);
        window.setMovable(false);

        // The background image fills the screen-sized window, and the content is aligned to the
        // top.
        window.background(assets.getTextureDrawable("ui/dialogs/ekran_kupna_01_tlo.png"));
        window.align(Align.top);

        buttonsTable = new Table();

        ImageButton imageButton = new ImageButton(assets.getTextureDrawable("ui/dialogs/panel_x.png"));
        imageButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                window.setVisible(false);
                if (exitBtnListener != null)
                    exitBtnListener.windowButtonClicked();
            }
        });
        imageButton.align(Align.right);
        imageButton.padTop(160).padRight(20);

        // The row that holds buttonsTable is pushed 690 px down from the top, so anything added to
        // buttonsTable appears that far down.
        window.row().padTop(690);
        window.add(buttonsTable);
        window.invalidate();

        window.setWidth(width);
        window.setHeight(height);
        window.setX(x);
        window.setY(y);

        stage.addActor(window);
        window.setVisible(false);
    }

    /**
     * The index counts all of the window's children in the order they were added, not only
     * buttons. Clearing a child removes its actions and listeners (and, for a table, its content)
     * but leaves it in the window. An index at or past the child count does nothing.
     */
    public void clearButton(int indexButton) {
        if (window.getChildren().size > indexButton)
            window.getChildren().get(indexButton).clear();
    }

    public WindowEventListener getExitBtnListener() {
        return exitBtnListener;
    }

    public void setExitBtnListener(WindowEventListener windowEventListener) {
        this.exitBtnListener = windowEventListener;
    }

    /**
     * Adds a full-width row with the image and an optional label. positionTextInButton is used
     * both as the table's content alignment and as the cell's alignment. With a null listener the
     * row does not react to clicks at all, not even with the fade.
     */
    public void addButton(String pathTextureBackgroundButton, CustomLabel text, final int positionTextInButton, final WindowEventListener windowEventListener) {

        final Table buttonTable = new Table();
        buttonTable.add(new Image(assets.getTextureDrawable(pathTextureBackgroundButton))).top();

        if (text != null)
            buttonTable.add(text).padLeft(20).padBottom(20);

        buttonTable.align(positionTextInButton);

        buttonTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (windowEventListener != null) {
                    buttonTable.addAction(Actions.sequence(
                            Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    windowEventListener.windowButtonClicked();
                                }
                            })
                    ));
                }
            }
        });

        // Starting a row first puts each button of this kind below the previous content.
        window.row().align(Align.top);
        window.add(buttonTable).padBottom(30).align(positionTextInButton).expandX().fill();
    }

    /**
     * The ImageButton shows the first texture when up and the icon when pressed or checked. After
     * the fade, the runnable inverts its checked state and then calls the listener, so the
     * listener sees the new state. The listener must be non-null.
     */
    public void addButton(String pathTextureBackgroundButton, String pathTextureIconButton, CustomLabel text, final WindowEventListener windowEventListener) {

        final Table buttonTable = new Table();

        final ImageButton buttonImage = new ImageButton(assets.getTextureDrawable(pathTextureBackgroundButton), assets.getTextureDrawable(pathTextureIconButton), assets.getTextureDrawable(pathTextureIconButton));
        buttonTable.add(buttonImage).left();
        buttonTable.add(text).padLeft(20);

        buttonTable.align(Align.left);

        buttonTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                buttonTable.addAction(Actions.sequence(
                        Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                        Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (buttonImage.isChecked())
                                    buttonImage.setChecked(false);
                                else
                                    buttonImage.setChecked(true);

                                windowEventListener.windowButtonClicked();
                            }
                        })
                ));
            }
        });

        // Each call adds its own left-aligned row with 8 px of padding.
        window.row().pad(8).align(Align.left);
        window.add(buttonTable).align(Align.left);
    }

    /**
     * Same row layout as the icon variant, but with an ImageButton made by the caller and no
     * change to its checked state. The listener must be non-null.
     */
    public void addButton(ImageButton imageButton, CustomLabel text, final WindowEventListener windowEventListener) {

        final Table buttonTable = new Table();
        buttonTable.add(imageButton).left();
        buttonTable.add(text).padLeft(20);

        buttonTable.align(Align.left);

        buttonTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                buttonTable.addAction(Actions.sequence(
                        Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                        Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                windowEventListener.windowButtonClicked();
                            }
                        })
                ));
            }
        });

        window.row().pad(8).align(Align.left);
        window.add(buttonTable).align(Align.left);
    }

    /**
     * With a null listener nothing happens. An enabled button fades and then notifies. A disabled
     * one calls windowDisabledButtonClicked at once, without the fade, and adds the actor returned
     * by Actors.topToast to the stage.
     */
    public void addCustomButton(final ToolsImageButton imageButton, CustomLabel text, final WindowEventListener windowEventListener) {

        final Table buttonTable = new Table();
        buttonTable.add(imageButton).top().left();
        buttonTable.add(text).padLeft(20);

        buttonTable.align(Align.left);

        buttonTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (windowEventListener != null) {
                    if (imageButton.isEnabled()) {
                        buttonTable.addAction(Actions.sequence(
                                Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                                Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        windowEventListener.windowButtonClicked();
                                    }
                                })
                        ));
                    } else {
                        windowEventListener.windowDisabledButtonClicked();
                        stage.addActor(Actors.topToast("You have to finish your work", skin));
                    }
                }
            }
        });

        window.row().align(Align.top);
        window.add(buttonTable).pad(4).align(Align.left);
    }

    /**
     * Unlike addButton there is no row break, so successive dialog buttons share the current row.
     * expand() splits the free space between them in both directions, and the label has no bottom
     * padding.
     */
    public void addDialogButton(String pathTextureBackgroundButton, CustomLabel text, final int positionTextInButton, final WindowEventListener windowEventListener) {

        final Table buttonTable = new Table();
        buttonTable.add(new Image(assets.getTextureDrawable(pathTextureBackgroundButton))).top();

        if (text != null)
            buttonTable.add(text).padLeft(20);

        buttonTable.align(positionTextInButton);

        buttonTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (windowEventListener != null) {
                    buttonTable.addAction(Actions.sequence(
                            Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    windowEventListener.windowButtonClicked();
                                }
                            })
                    ));
                }
            }
        });

        window.add(buttonTable).padBottom(30).align(positionTextInButton).expand().fill();
    }

    /**
     * The width and height parameters give the button's pixel size and hide the window's fields of
     * the same names inside this method.
     */
    public void addButton(int width, int height, CustomLabel text, final int positionTextInButton, final WindowEventListener windowEventListener) {

        final Table buttonTable = new Table();
        if (text != null)
            text.setAlignment(Align.center);
        // The button background is a new coral rounded texture of the given pixel size, released
        // by dispose. The text is centered and fills it.
        Pixmap background = Assets.getPixmapRoundedRectangle(width, height, 9, Color.rgba8888(Color.CORAL));
        Texture buttonTexture = new Texture(background);
        background.dispose();
        buttonTextures.add(buttonTexture);
        buttonTable.setBackground(new TextureRegionDrawable(new TextureRegion(buttonTexture)));

        if (text != null)
            buttonTable.add(text).fill().expand();

        buttonTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (windowEventListener != null) {
                    buttonTable.addAction(Actions.sequence(
                            Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    windowEventListener.windowButtonClicked();
                                }
                            })
                    ));
                }
            }
        });

        // Each sized button gets its own row, padded by 10 px and aligned by positionTextInButton.
        window.row().align(Align.top);
        window.add(buttonTable).pad(10).align(positionTextInButton);
    }

    /**
     * The listener runs at once, without a fade, and may be null. The index decides where rows
     * break and how tall the window becomes.
     */
    public void addCustomButton(int indexButton, BrushImageButton colorButton, CustomLabel label, final WindowEventListener windowEventListener) {


        final Table buttonTable = new Table();
        buttonTable.add(colorButton).left();
        buttonTable.add(label).padLeft(2);
        buttonTable.align(Align.left);
        buttonTable.setHeight(75);
        buttonTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (null != windowEventListener)
                    windowEventListener.windowButtonClicked();
            }
        });


        // four buttons per row
        if (indexButton % 4 == 0) {
            // Index 0 also starts a row, so callers passing 0, 1, 2 and so on get rows of exactly
            // four.
            tableScroll.row();

        }

        // The height uses float division: ((index + 4) / 4) * 98 + 5. For example, index 4 gives 2
        // * 98 + 5 = 201 and index 5 gives 2.25 * 98 + 5 = 225.5, so the height grows with every
        // button, not with every row. Index 0 leaves the height unchanged.
        if (indexButton > 0)
            setHeight(((indexButton + 4) / 4f) * 98 + 5);
        // Whatever the index, the height never goes above 985.
        if (getHeight() > 985)
            setHeight(985);

        tableScroll.add(buttonTable);
    }


    /**
     * Moves tmpTable into buttonsTable as a full-width row with the given padding, ends that row,
     * and replaces tmpTable so the next additions build a new row.
     */
    public void addRowToTable(int padding) {
        buttonsTable.add(tmpTable).pad(padding).expandX().fillX();
        buttonsTable.row();
        tmpTable = new Table();
    }

    public void addImage(Image image) {
        // Images are added hidden but still take their cells in the layout, placed side by side in
        // buttonsTable's current row.
        image.setVisible(false);
        buttonsTable.add(image).expandX().fillX().align(Align.center).padTop(2);
    }

    public void addToStage() {
        // The window is already on the stage after construction. Adding it again detaches it and
        // puts it last in the root group, so it is drawn above the other actors.
        stage.addActor(window);
    }

    public void setVisibleWindow(boolean mode) {
        // A visible action is used instead of setVisible, so the change takes effect when the
        // stage next acts. isWindowVisible called right after still returns the old state.
        window.addAction(Actions.visible(mode));
    }

    public void addButtonSingle(final String pathTextureBackgroundButton, CustomLabel text, final WindowEventListener windowEventListener) {
        final Table buttonTable = new Table();
        Image image;
        // The optional image is added hidden, so it keeps its space while only the label shows.
        if (pathTextureBackgroundButton != null) {
            image = new Image(assets.getTextureDrawable(pathTextureBackgroundButton));
            image.setVisible(false);
            buttonTable.add(image).top();
        }
        buttonTable.add(text).padLeft(1);

        buttonTable.align(Align.top);

        buttonTable.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (windowEventListener != null) {
                    buttonTable.addAction(Actions.sequence(
                            Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                            Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    windowEventListener.windowButtonClicked();
                                }
                            })
                    ));
                }
            }
        });
        buttonTable.align(Align.top);
        // No row break: the button expands and fills horizontally in the window's current row.
        window.add(buttonTable).expand().fillX();
    }

    /**
     * Removes cells, children, actions and listeners, then detaches the window from the stage and
     * disposes the textures and the skin it made for itself.
     */
    public void dispose() {
        window.getCells().clear();
        window.clearChildren();
        window.clear();
        window.remove();
        if (backgroundTexture != null)
            backgroundTexture.dispose();
        if (scrollPaneSkin != null)
            scrollPaneSkin.dispose();
        // Releases each texture made by the sized addButton variant.
        for (Texture buttonTexture : buttonTextures)
            buttonTexture.dispose();
    }

    /**
     * Requires setChangeRow to have been called first. Each call replaces the click listener the
     * previous call added, so only the latest listener fires.
     */
    public void changeButton(String pathTextureBackgroundButton, CustomLabel text, final WindowEventListener windowEventListener) {

        // The new background replaces the old one, and the old children are removed before the
        // label is added, so each call shows exactly one label.
        changeRow.setBackground(assets.getTextureDrawable(pathTextureBackgroundButton));
        changeRow.clearChildren();

        text.setAlignment(Align.bottom);
        // The label sits at the bottom, raised 20 px, and fills the rest of the row.
        changeRow.add(text).bottom().padBottom(20).expand().fill();

        if (changeRowListener != null)
            changeRow.removeListener(changeRowListener);
        // The listener is stored as it is added, so the next call can find and remove it.
        changeRow.addListener(changeRowListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                changeRow.addAction(Actions.sequence(
                        Actions.alpha(0.5f, 0.12f, Interpolation.fade),
                        Actions.alpha(1.0f, 0.12f, Interpolation.fade),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (windowEventListener != null)
                                    windowEventListener.windowButtonClicked();
                            }
                        })
                ));
            }
        });
    }

    public void setChangeRow(Table changeRow) {
        this.changeRow = changeRow;
    }

    public Table getChangeRow() {
        return changeRow;
    }

    public Window getWindow() {
        return this.window;
    }

    /**
     * The same window, typed as Actor for callers that need only that.
     */
    public Actor getActor() {
        return this.window;
    }

    /**
     * Reads the window's current height, which setHeight or the indexed addCustomButton may have
     * changed since construction.
     */
    public float getHeight() {
        return window.getHeight();
    }

    public float getWidth() {
        return window.getWidth();
    }

    public float getY() {
        return window.getY();
    }

    public float getX() {
        return window.getX();
    }

    /**
     * Changes only the window's height. The generated background keeps the pixel size it was made
     * at and is drawn stretched to the new height.
     */
    public void setHeight(float height) {
        window.setHeight(height);
    }

    public void setVisibleButton(int index, boolean mode) {
        // Uses the same indexing as clearButton: the position among all window children in the
        // order they were added. For example, on a basic window with non-null text, index 0 is the
        // label and index 1 the scroll pane.
        if (window.getChildren().size > index)
            window.getChildren().get(index).setVisible(mode);
    }

    /**
     * Returns a new Skin holding a default ScrollPaneStyle with a solid blue background and that
     * background's texture, so disposing the skin frees it. The pixmap is disposed once the texture
     * is made from it; the window disposes the skin it made in dispose.
     */
    public Skin createScrollPaneStyle() {
        // solid background for the scroll pane
        Pixmap pixmap = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
        // Same blue as the basic window's rounded background, so the pane blends into it.
        pixmap.setColor(0.06667f, 0.29412f, 0.76078f, 1);
        pixmap.fill();


        Skin skin = new Skin();
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
        Texture background = new Texture(pixmap);
        skin.add("default", background);
        style.background = new TextureRegionDrawable(new TextureRegion(background));
        // The skin keys entries by name and type, so the texture and the style can both be stored
        // as "default".
        skin.add("default", style);

        pixmap.dispose();

        return skin;
    }

    public boolean isWindowVisible() {
        return window.isVisible();
    }
}
