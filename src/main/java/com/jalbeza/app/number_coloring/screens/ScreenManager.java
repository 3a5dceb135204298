/*
 * Holds app-wide screen state as a lazily created singleton. It keeps the launcher, assets,
 * platform listener and skins, plus values screens pass to each other such as the current
 * category, templates data, last tab and scroll position. initialize must run before showScreen,
 * since it sets the launcher and assets that showScreen uses. showScreen unloads the current
 * location's assets, builds and initializes the new screen, makes it current and then disposes the
 * old one.
 */
package com.jalbeza.app.number_coloring.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.jalbeza.app.number_coloring.Launcher;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.data.CategoriesData;
import com.jalbeza.app.number_coloring.data.ScreenLocation;
import com.jalbeza.app.number_coloring.data.TemplatesEnum;
import com.jalbeza.app.number_coloring.listeners.AndroidEventListener;
import com.jalbeza.app.number_coloring.tools.FontFactory;

public class ScreenManager
{
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ScreenManager instance;

    private Assets assetManager;
    private AndroidEventListener androidEventListener;
    public Skin skin;
    public Skin dialogRedSkin;
    public Skin dialogSkin;

    private int lastTabIndex = 0;
    /**
     * Set by each screen's init; showScreen passes it to unloadScreen, so it must name the screen
     * that is about to be replaced.
     */
    private ScreenLocation screenLocation;
    private CategoriesData categoriesData;
    private float templatesScrollLastPosition = 0f;
    private TemplatesEnum templatesData;

    private static Launcher launcher;

    public static ScreenManager getInstance()
    {
        if (instance == null)
        {
            instance = new ScreenManager();
        }

        return instance;
    }

    /**
     * Defaults to the categories location and the Animals category until a screen sets them.
     */
    private ScreenManager()
    {
        screenLocation = ScreenLocation.SCREEN_CATEGORIES;
        categoriesData = CategoriesData.Animals;
    }

    public static Launcher getLauncher()
    {
        return launcher;
    }

    public static void setLauncher(Launcher launcher)
    {
        ScreenManager.launcher = launcher;
    }

    public AndroidEventListener getAndroidEventListener()
    {
        return androidEventListener;
    }

    public Assets getAssetManager()
    {
        return assetManager;
    }

    public CategoriesData getCategoriesData()
    {
        return categoriesData;
    }

    public Skin getDialogRedSkin()
    {
        return dialogRedSkin;
    }

    public Skin getDialogSkin()
    {
        return dialogSkin;
    }

    public int getLastTabIndex()
    {
        return lastTabIndex;
    }

    public ScreenLocation getScreenLocation()
    {
        return screenLocation;
    }

    public TemplatesEnum getTemplatesData()
    {
        return templatesData;
    }

    public float getTemplatesScrollLastPosition()
    {
        return templatesScrollLastPosition;
    }

    /**
     * Sets the launcher, listener and assets and builds the templates list. It then loads both
     * dialog atlases synchronously if they are absent, so the dialog skins can be built from them
     * at once.
     */
    public void initialize(Launcher launcher, Assets assets, AndroidEventListener eventListener)
    {
        ScreenManager.launcher = launcher;
        this.androidEventListener = eventListener;
        this.assetManager = assets;

        assetManager.initTemplates();

        if (!assetManager.assetManager.isLoaded("ui/dialogs/dialog_skin.atlas"))
        {
            assetManager.assetManager.load("ui/dialogs/dialog_skin.atlas", TextureAtlas.class);
            // finishLoading blocks until the queued atlas is ready, which the get call below
            // needs.
            assetManager.assetManager.finishLoading();
        }

        if (!assetManager.assetManager.isLoaded("ui/dialogs/dialog_magic_coloring.atlas"))
        {
            assetManager.assetManager.load("ui/dialogs/dialog_magic_coloring.atlas", TextureAtlas.class);
            assetManager.assetManager.finishLoading();
        }

        // DIALOG SKIN
        TextureAtlas atlas = assetManager.assetManager.get("ui/dialogs/dialog_skin.atlas", TextureAtlas.class);
        dialogSkin = new Skin(Gdx.files.internal("ui/dialogs/dialog_skin.json"), atlas);
        TextureAtlas red_atlas = assetManager.assetManager.get("ui/dialogs/dialog_magic_coloring.atlas", TextureAtlas.class);
        dialogRedSkin = new Skin(Gdx.files.internal("ui/dialogs/dialog_magic_coloring.json"), red_atlas);

        // STANDARD SKIN
        skin = new Skin(Gdx.files.internal("ui/uiskin.json"));


        // Fonts are generated only for names the skin does not already define.
        FontFactory.getInstance().initialize(skin);

        if (!skin.has("roboto_bold", BitmapFont.class))
        {
            FontFactory.getInstance().addFont("font/Roboto-Bold.ttf", "roboto_bold", true, 50);
        }

        if (!skin.has("bradbunr", BitmapFont.class))
        {
            FontFactory.getInstance().addFont("font/Myriad Pro Bold.ttf", "bradbunr", true, 50);
        }

        if (!skin.has("bradbunr_sub", BitmapFont.class))
        {
            FontFactory.getInstance().addFont("font/BRADBUNR.TTF", "bradbunr_sub", true, 48);
        }
    }

    public void setAssetManager(Assets assetManager)
    {
        this.assetManager = assetManager;
    }

    public void setCategoriesData(CategoriesData categoriesData)  {
        this.categoriesData = categoriesData;
    }

    public void setDialogRedSkin(Skin dialogRedSkin)
    {
        this.dialogRedSkin = dialogRedSkin;
    }

    public void setDialogSkin(Skin dialogSkin)
    {
        this.dialogSkin = dialogSkin;
    }

    public void setLastTabIndex(int lastTabIndex)
    {
        this.lastTabIndex = lastTabIndex;
    }

    public void setScreenLocation(ScreenLocation screenLocation)
    {
        this.screenLocation = screenLocation;
    }

    public void setTemplatesData(TemplatesEnum templatesData)
    {
        this.templatesData = templatesData;
    }

    public void setTemplatesScrollLastPosition(float templatesScrollLastPosition)
    {
        this.templatesScrollLastPosition = templatesScrollLastPosition;
    }

    /**
     * Order matters: the old screen is captured before the switch and disposed only after the new
     * one is current. Assets are unloaded using the location of the screen being left, before the
     * new screen's init overwrites it.
     */
    public void showScreen(ScreenEnum screenEnum, Object... params)
    {
        Screen currentScreen = launcher.getScreen();

        assetManager.unloadScreen(screenLocation);

        // Example: showScreen(SCREEN_CONTINUE, "dog_3") builds a ContinueScreen with pictureName
        // "dog_3".
        AbstractScreen newScreen = screenEnum.getScreen(params);
        newScreen.init();

        launcher.setScreen(newScreen);

        // No screen is current on the first switch, so there is nothing to dispose.
        if (currentScreen != null) {
            currentScreen.dispose();
        }
    }

}
