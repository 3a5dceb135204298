/*
 * Base class for libGDX screens. It builds two stages, each on a stretch viewport of the fixed
 * Const.WIDTH by Const.HEIGHT world: the UI stage uses a plain OrthographicCamera and the game
 * stage uses an OrthoCamera, and each holds a root table that fills it. The constructor pulls
 * shared assets and skins from the ScreenManager singleton and sends input to the UI stage.
 * Helpers map a template's URLs to files under downloaded/<category>/ on external storage, and
 * read and write saved-work JSON under savedWorks/. The class also builds the banner strip, the
 * discount offer and the subscription window, and dispose releases what they and both stages hold.
 */
package com.jalbeza.app.number_coloring.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalbeza.app.number_coloring.Actors;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.camera.OrthoCamera;
import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.data.PurchaseClickEnum;
import com.jalbeza.app.number_coloring.data.Template;
import com.jalbeza.app.number_coloring.helpers.EventException;
import com.jalbeza.app.number_coloring.listeners.ButtonClickListener;
import com.jalbeza.app.number_coloring.listeners.WindowEventListener;
import com.jalbeza.app.number_coloring.ui.DiscountOfferWindow;
import com.jalbeza.app.number_coloring.ui.OfferButton;
import com.jalbeza.app.number_coloring.ui.SubscriptionWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * render here only clears the screen and advances the camera, tweens and offer animation; it draws
 * neither stage, and the constructor never calls init.
 */
public abstract class AbstractScreen implements Screen {

    /**
     * UI camera behind stage; initBannerView also reads its viewportHeight to turn banner pixels
     * into world units.
     */
    protected OrthographicCamera camera;
    protected Stage stage;
    protected Table container;

    protected Assets assets;

    /**
     * Camera behind stageGame, updated and resized in createCamera.
     */
    protected OrthoCamera orthoCamera;
    protected Stage stageGame;
    protected Table containerGame;

    /**
     * Static, and overwritten from ScreenManager by every screen's constructor, so all screens
     * share whatever the latest constructor assigned.
     */
    public  static Skin skin;
    /**
     * Owned by this screen: set by createScrollPaneStyle and disposed in dispose.
     */
    protected Skin scrollPaneSkin;
    public  static Skin dialogSkin;
    public  static Skin dialogRedSkin;

    public DiscountOfferWindow windowDiscountOffer;
    public SubscriptionWindow windowUnlockTemplates;

    public OfferButton offerButton;

    protected Dialog dialog;

    /**
     * Banner height in world units, derived from the platform's pixel height in initBannerView.
     */
    private float bannerHeight;
    /**
     * Null until initBannerView runs; the banner methods other than removeBannerView treat null as
     * no banner.
     */
    private Table bannerView;

    private Texture newLabelTexture;
    private Texture labelWorkFinished;
    private Texture lockedTexture;
    private Texture lockedTextureAdReward;

    /**
     * createCamera must run first because both viewports are built around the cameras it creates.
     */
    AbstractScreen() {

        // Init camera
        createCamera();

        if (stage == null) {
            stage = new Stage(new StretchViewport(Const.WIDTH, Const.HEIGHT, camera));
        }

        // Init game stage
        if (stageGame == null) {
            stageGame = new Stage(new StretchViewport(Const.WIDTH, Const.HEIGHT, orthoCamera));
        }

        container = new Table();
        containerGame = new Table();

        stage.addActor(container);
        stageGame.addActor(containerGame);
        container.setFillParent(true);
        containerGame.setFillParent(true);

        // Applies each viewport once so the GL viewport matches before the first resize call.
        stage.getViewport().apply();
        stageGame.getViewport().apply();

        // Make the stage consume events
        Gdx.input.setInputProcessor(stage);
        // Catch the back key instead of letting the system handle it
        Gdx.input.setCatchBackKey(true);

        // ScreenManager must already hold the asset manager and skins, or these fields stay null
        // and the texture lookups below fail.
        assets = ScreenManager.getInstance().getAssetManager();
        dialogSkin = ScreenManager.getInstance().dialogSkin;
        dialogRedSkin = ScreenManager.getInstance().dialogRedSkin;
        skin = ScreenManager.getInstance().skin;

        if (newLabelTexture == null) {
            newLabelTexture = assets.getTexture("ui/new_02.png");
        }
        if (labelWorkFinished == null) {
            labelWorkFinished = assets.getTexture("ui/ico_check3.png");
        }
        if (lockedTexture == null) {
            lockedTexture = assets.getTexture("ui/ico_star2.png");
        }
        if (lockedTextureAdReward == null) {
            lockedTextureAdReward = assets.getTexture("ui/ico_heart_2.png");
        }
    }

    /**
     * Subclasses build their content here; nothing in this class calls it.
     */
    protected abstract void init();

    /**
     * A true argument shows the banner only for non-premium users and hides it for premium ones;
     * false always hides it. With no banner built yet, every branch does nothing.
     */
    public void changeVisibilityBannerView(boolean isVisibleBanner) {
        if (isVisibleBanner) {
            if (!ScreenManager.getInstance().getAndroidEventListener().isPremium()) {
                if (bannerView != null) {
                    if (!bannerView.isVisible()) {
                        bannerView.setVisible(true);
                    }
                }
            } else {
                if (bannerView != null) {
                    bannerView.setVisible(false);
                }
            }
        } else {
            if (bannerView != null) {
                if (bannerView.isVisible()) {
                    bannerView.setVisible(false);
                }
            }
        }
    }

    public boolean checkIsTemplateDownloaded(Template template) {
        boolean templatePngExist;
        boolean templateColoredPngExist;
        boolean templateThumbExist;
        boolean templateDataExist;

        String templateName = template.getTemplateUrl();
        FileHandle fileHandle;
        String templatePng = templateName.substring(template.getTemplateUrl().lastIndexOf("/") + 1, template.getTemplateUrl().length());
        fileHandle = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded/" + template.getCategoriesData().name() + "/" + templatePng);
        template.setTemplatePath(fileHandle.path());

        String templateColoredName = template.getTemplateColoredUrl();
        FileHandle fileHandleColored;
        String templateColoredPng = templateColoredName.substring(template.getTemplateColoredUrl().lastIndexOf("/") + 1, template.getTemplateColoredUrl().length());
        fileHandleColored = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded/" + template.getCategoriesData().name() + "/" + templateColoredPng);
        template.setTemplateColoredPath(fileHandleColored.path());

        String templateDataName = template.getTemplateDataUrl();
        FileHandle fileHandleData;
        String templateData = templateDataName.substring(template.getTemplateDataUrl().lastIndexOf("/") + 1, template.getTemplateDataUrl().length());
        fileHandleData = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded/" + template.getCategoriesData().name() + "/" + templateData);
        template.setTemplateDataPath(fileHandleData.path());

        String templateThumbName = template.getTemplateThumbUrl();
        FileHandle fileHandleThumb;
        String templateThumbPng = templateThumbName.substring(template.getTemplateThumbUrl().lastIndexOf("/") + 1, template.getTemplateThumbUrl().length());
        fileHandleThumb = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded/" + template.getCategoriesData().name() + "/" + templateThumbPng);
        template.setTemplateThumbPath(fileHandleThumb.path());

        // Existence is checked only after all four paths have been written to the template.
        templatePngExist = fileHandle.exists();
        templateColoredPngExist = fileHandleColored.exists();
        templateThumbExist = fileHandleThumb.exists();
        templateDataExist = fileHandleData.exists();

        boolean isTemplateDownloaded;

        // The template counts as downloaded only when all four files exist; a single missing file
        // gives false.
        if (templatePngExist && templateColoredPngExist && templateThumbExist && templateDataExist) {
            isTemplateDownloaded = true;
        } else {
            isTemplateDownloaded = false;
        }

        return isTemplateDownloaded;
    }

    /**
     * The null guards let repeated calls reuse the same camera objects and only reset their
     * projection.
     */
    protected void createCamera() {

        if (camera == null) {
            camera = new OrthographicCamera();
        }
        // y-up projection covering 0..WIDTH by 0..HEIGHT with the camera centred on the world.
        camera.setToOrtho(false, Const.WIDTH, Const.HEIGHT);
        camera.update();

        if (orthoCamera == null) {
            orthoCamera = new OrthoCamera();
        }
        orthoCamera.update();
        orthoCamera.resize();
    }

    /**
     * Each call replaces scrollPaneSkin with a new skin holding one ScrollPaneStyle named
     * "default", which a ScrollPane built with this skin picks up.
     */
    protected Skin createScrollPaneStyle(boolean isTransparentBg) {
        scrollPaneSkin = new Skin();

        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();

        if (isTransparentBg) {
            // A 100x100 fully transparent pixmap; the region drawable stretches it to whatever
            // size the pane has.
            Pixmap bgPixmap = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
            bgPixmap.setColor(1, 1, 1, 0);
            bgPixmap.fill();
            Texture bgTexture = new Texture(bgPixmap);
            // Held by the skin, so disposing the skin disposes the texture too.
            scrollPaneSkin.add("default", bgTexture);
            style.background = new TextureRegionDrawable(new TextureRegion(bgTexture));
            // Safe to free here because the Texture has already uploaded the pixmap data.
            bgPixmap.dispose();
        } else {
            style.background = assets.getTextureDrawable("ui/category_screen/categories_background.jpg");
        }

        scrollPaneSkin.add("default", style);

        return scrollPaneSkin;
    }

    /**
     * Clears both flags that isPictureOfTheDayAvailable requires, and flushes so the change
     * persists across restarts.
     */
    public void disablePictureOfTheDayPreferences() {
        Const.prefs.putBoolean("pod_unlock_picture", false);
        Const.prefs.putBoolean("pod", false);
        Const.prefs.flush();
    }

    @Override
    public void dispose() {
        // Each owned resource is released only if it was created, then nulled.
        if (scrollPaneSkin != null) {
            scrollPaneSkin.dispose();
            scrollPaneSkin = null;
        }

        if (windowUnlockTemplates != null) {
            windowUnlockTemplates.dispose();
            windowUnlockTemplates = null;
        }

        // The banner's background and white line textures were made in initBannerView.
        if (bannerView != null) {
            ((TextureRegionDrawable) bannerView.getBackground()).getRegion().getTexture().dispose();
            ((TextureRegionDrawable) ((Image) bannerView.getChildren().first()).getDrawable()).getRegion().getTexture().dispose();
        }

        // The root tables are emptied and nulled, so this screen must not be used after dispose.
        container.getCells().clear();
        container.clearChildren();
        container.clear();
        container.reset();
        container = null;
        // Stage.dispose also disposes the stage's own batch, which this stage created.
        stage.dispose();
        stage.clear();

        containerGame.getCells().clear();
        containerGame.clearChildren();
        containerGame.clear();
        containerGame.reset();
        containerGame = null;
        stageGame.dispose();
        stageGame.clear();
    }

    /**
     * Strips the directory and the last four characters (such as ".png") from each URL, e.g.
     * ".../cat1_thumb.png" becomes savedWorks/cat1_thumb_data.json. The thumbnail-named file wins,
     * the main-image name is the fallback, and null means neither exists as a regular file.
     */
    public FileHandle getSavedWork(Template template) {
        String thumb = template.getTemplateThumbUrl().substring(template.getTemplateThumbUrl().lastIndexOf("/") + 1, template.getTemplateThumbUrl().length() - 4);
        String main = template.getTemplateUrl().substring(template.getTemplateUrl().lastIndexOf("/") + 1, template.getTemplateUrl().length() - 4);
        // check for files if something is already saved
        FileHandle jsonThumbSaveFile = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + thumb + "_data.json");
        FileHandle jsonMainSaveFile = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + main + "_data.json");

        if (jsonThumbSaveFile.exists() && !jsonThumbSaveFile.isDirectory()) {
            return jsonThumbSaveFile;
        } else if (jsonMainSaveFile.exists() && !jsonMainSaveFile.isDirectory()) {
            return jsonMainSaveFile;
        }
        return null;
    }

    /**
     * Requires dialog to be set, or this throws a NullPointerException.
     */
    public void hideDialog() {
        dialog.setVisible(false);
        dialog.remove();
    }

    /**
     * Converts the listener's pixel height to world units; e.g. 150 px on a 1920 px tall screen
     * with viewportHeight 1280 gives 150 / 1920 * 1280 = 100.
     */
    public void initBannerView() {
        bannerHeight = ((float) ScreenManager.getInstance().getAndroidEventListener().getBannerHeight() / Gdx.graphics.getHeight()) * camera.viewportHeight;
        bannerView = new Table();
        Color colorBlue = new Color(0.06667f, 0.29412f, 0.76078f, 1f);
        // The pixmap width is Const.WIDTH and its height is bannerHeight truncated to int.
        Pixmap pixmapBanner = Assets.getPixmapRoundedRectangle(Const.WIDTH, (int) bannerHeight, 2, Color.rgba8888(colorBlue));
        bannerView.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture(pixmapBanner))));
        pixmapBanner.dispose();
        // Anchors the strip to the top of the UI world, with 15 extra units of height below the
        // banner.
        bannerView.setPosition(0, Const.HEIGHT - bannerHeight - 15f);
        bannerView.setBounds(0, Const.HEIGHT - bannerHeight - 15f, Const.WIDTH, bannerHeight + 15f);

        // Add white line to top of banner
        Pixmap pixmapBannerWhiteLine = Assets.getPixmapRoundedRectangle(Const.WIDTH, 4, 2, Color.rgba8888(new Color(1f, 1f, 1f, 1f)));
        // With expand() the single cell takes the whole table, and bottom() pins the 4-unit line
        // to the table's lower edge.
        bannerView.add(new Image(new TextureRegionDrawable(new TextureRegion(new Texture(pixmapBannerWhiteLine))))).bottom().expand();
        // Freed right away; the Texture keeps its own copy, and dispose frees that texture through
        // bannerView.
        pixmapBannerWhiteLine.dispose();

        stage.addActor(bannerView);

        // The banner is visible after this call only for non-premium users.
        changeVisibilityBannerView(true);
    }

    /**
     * Clicking the offer button only acts while the offer window exists and is hidden: it hides
     * the platform banner, shows the window and then notifies the caller.
     */
    public void initDiscountOffer(final ButtonClickListener exitDiscountOfferButtonListener, final ButtonClickListener buttonClickListener) {
        offerButton = new OfferButton(assets, skin, new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                if (windowDiscountOffer != null && !windowDiscountOffer.isWindowVisible()) {
                    ScreenManager.getLauncher().androidEventListener.hideBanner();
                    windowDiscountOffer.setVisibleWindow(true, true);
                    buttonClickListener.buttonClicked();
                }
            }
        });

        stage.addActor(offerButton.getButtonContainer());

        // The window's button restores the platform banner before running the exit listener,
        // mirroring the hide done on open.
        windowDiscountOffer = new DiscountOfferWindow(assets, stage, skin, 2, new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                ScreenManager.getLauncher().androidEventListener.showBanner();
                exitDiscountOfferButtonListener.buttonClicked();
            }

            @Override
            public void windowDisabledButtonClicked() {
            }
        });
        // Starts hidden; only the offer button reveals it.
        windowDiscountOffer.setVisibleWindow(false);
    }

    /**
     * Builds the subscription window in this order: exit, first box, monthly, yearly, lifetime,
     * cancel-help label, info label. Each purchase click also logs PREMIUM_PICTURE. The window
     * starts hidden and is disposed in dispose.
     */
    public void initWindowUnlockTemplates(final ButtonClickListener buttonClickListener) {
        windowUnlockTemplates = new SubscriptionWindow(assets, stage, skin, 2);
        windowUnlockTemplates.addExitButton(new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                buttonClickListener.buttonClicked();
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });
        windowUnlockTemplates.addFirstButton("ui/dialogs/ekran_kupna_01_box1.png", new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                // Same action as the monthly button below.
                ScreenManager.getLauncher().androidEventListener.buyOneMonthSubscription();
                ScreenManager.getLauncher().androidEventListener.logIabSubPurchaseClick(PurchaseClickEnum.PREMIUM_PICTURE);
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });
        // The price text is read from preferences once, when the window is built, so later price
        // updates do not reach this label.
        windowUnlockTemplates.addSecondButton("ui/dialogs/ekran_kupna_01_box2.png", "1 month for " + Const.prefs.getString("sub-month-price"), "monthly", new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                ScreenManager.getLauncher().androidEventListener.buyOneMonthSubscription();
                ScreenManager.getLauncher().androidEventListener.logIabSubPurchaseClick(PurchaseClickEnum.PREMIUM_PICTURE);
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });
        windowUnlockTemplates.addSecondButton("ui/dialogs/ekran_kupna_01_box2.png", "1 year for " + Const.prefs.getString("sub-year-price"), "yearly", new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                ScreenManager.getLauncher().androidEventListener.buyOneYearSubscription();
                ScreenManager.getLauncher().androidEventListener.logIabSubPurchaseClick(PurchaseClickEnum.PREMIUM_PICTURE);
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });
        windowUnlockTemplates.addButton("ui/dialogs/ekran_kupna_01_box3.png", new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                ScreenManager.getLauncher().androidEventListener.buyLifetime();
                ScreenManager.getLauncher().androidEventListener.logIabSubPurchaseClick(PurchaseClickEnum.PREMIUM_PICTURE);
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });
        // Delegates to the platform listener's checkHowCancelSub.
        windowUnlockTemplates.addLabel("How To Cancel Subscription", new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                ScreenManager.getInstance().getAndroidEventListener().checkHowCancelSub();
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });

        windowUnlockTemplates.addLabel("You can use free version" + "\n" + "with ads and limited content.", null);

        windowUnlockTemplates.setVisibleWindow(false);
    }

    /**
     * The result is exactly whether the path exists on external storage; the second lookup queries
     * the same path again.
     */
    protected boolean isBackgroundFileExists(String backgroundUrl) {
        boolean fileExists = Gdx.files.external(backgroundUrl).exists();

        if (!fileExists) {
            if (Gdx.files.external(backgroundUrl).exists()) {
                fileExists = true;
            } else {
                fileExists = false;
            }
        }
        return fileExists;
    }

    /**
     * Both flags default to false, so the picture of the day is available only after both have
     * been stored as true.
     */
    public boolean isPictureOfTheDayAvailable() {
        return Const.prefs.getBoolean("pod", false) && Const.prefs.getBoolean("pod_unlock_picture", false);
    }

    /**
     * The main path comes from the embedded template, or else from the saved path, while the
     * coloured path comes only from the template, so data without a template always yields false.
     */
    public boolean isWorkSavedAndTemplateDownloaded(JsonSavedData jsonSavedData) {
        FileHandle templateHandler = null;
        FileHandle templateColoredHandler = null;
        Template fileTemplate = jsonSavedData.getTemplate();
        if (fileTemplate != null) {
            templateHandler = Gdx.files.external(fileTemplate.getTemplatePath());
        } else if (jsonSavedData != null) {
            if (jsonSavedData.getTemplatePath() != null) {
                templateHandler = Gdx.files.external(jsonSavedData.getTemplatePath());
            }
        }
        if (fileTemplate != null) {
            templateColoredHandler = Gdx.files.external(fileTemplate.getTemplateColoredPath());
        }

        // Each file that exists is test-decoded into a Texture and freed at once; a decode failure
        // is posted on the EventBus as an EventException and the method returns false.
        if (templateHandler != null && templateHandler.exists()) {
            try {
                Texture texture = new Texture(templateHandler);
                texture.dispose();
            } catch (Exception e) {
                EventBus.getDefault().post(new EventException(e));
                return false;
            }
        }
        if (templateColoredHandler != null && templateColoredHandler.exists()) {
            try {
                Texture texture = new Texture(templateColoredHandler);
                texture.dispose();
            } catch (Exception e) {
                EventBus.getDefault().post(new EventException(e));
                return false;
            }
        }
        // True only when both files exist and any that were present decoded without error.
        return templateHandler != null && templateHandler.exists() && templateColoredHandler != null && templateColoredHandler.exists();
    }

    /**
     * Only detaches the banner from the stage; its textures stay alive until dispose.
     */
    public void removeBannerView() {
        bannerView.remove();
    }

    @Override
    public void render(float delta) {
        // Update and clear frame buffer
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // Clears to opaque black every frame before subclasses draw.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        // Tweens advance with the real frame delta, so their timing follows the frame rate.
        assets.getTweenManager().update(delta);

        if (offerButton != null) {
            offerButton.updateOfferButtonAnimation();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Only the UI stage viewport is updated, and the true flag recentres its camera.
        stage.getViewport().update(width, height, true);
    }

    /**
     * Writes the template's state and paths as pretty-printed standard JSON, replacing any earlier
     * file. The file name reuses the thumbnail rule from getSavedWork, so that method's first
     * lookup finds the file.
     */
    public void saveJsonFile(Template template)  {

        JsonSavedData jsonSavedData = new JsonSavedData();
        jsonSavedData.setTemplatesData(template.getTemplatesData());
        jsonSavedData.setTemplatePath(template.getTemplatePath());
        jsonSavedData.setTemplateColoringPath(template.getTemplateColoredPath());
        jsonSavedData.setThumbnailPath(template.getTemplateThumbPath());
        jsonSavedData.setTemplate(template);
        // Marks the work as a downloaded template exactly when the template has a main URL.
        if (template.getTemplateUrl() != null) {
            jsonSavedData.setDownloadedTemplate(true);
        } else {
            jsonSavedData.setDownloadedTemplate(false);
        }
        jsonSavedData.setCategoriesData(template.getCategoriesData());

        String thumb = template.getTemplateThumbUrl().substring(template.getTemplateThumbUrl().lastIndexOf("/") + 1, template.getTemplateThumbUrl().length() - 4);
        String jsonPath = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + thumb + "_data.json";

        jsonSavedData.setJsonPath(jsonPath);
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        String mapJson = json.prettyPrint(jsonSavedData);
        Gdx.files.external(jsonPath).writeString(mapJson, false);
    }

    /**
     * Applies the same path mapping as checkIsTemplateDownloaded without checking existence, and
     * returns the handle for the main image.
     */
    public FileHandle setTemplatePaths(Template template) {
        String templatePng = template.getTemplateUrl().substring(template.getTemplateUrl().lastIndexOf("/") + 1, template.getTemplateUrl().length());
        FileHandle templatePngFile = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded/" + template.getCategoriesData().name() + "/" + templatePng);
        template.setTemplatePath(templatePngFile.path());
        String templateColoredPng = template.getTemplateColoredUrl().substring(template.getTemplateColoredUrl().lastIndexOf("/") + 1, template.getTemplateColoredUrl().length());
        FileHandle templateColoredFile = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded/" + template.getCategoriesData().name() + "/" + templateColoredPng);
        template.setTemplateColoredPath(templateColoredFile.path());
        String templateDataPng = template.getTemplateDataUrl().substring(template.getTemplateDataUrl().lastIndexOf("/") + 1, template.getTemplateDataUrl().length());
        FileHandle templateDataFile = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded/" + template.getCategoriesData().name() + "/" + templateDataPng);
        template.setTemplateDataPath(templateDataFile.path());
        String templateThumbPng = template.getTemplateThumbUrl().substring(template.getTemplateThumbUrl().lastIndexOf("/") + 1, template.getTemplateThumbUrl().length());
        FileHandle thumbTemplateFile = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded/" + template.getCategoriesData().name() + "/" + templateThumbPng);
        template.setTemplateThumbPath(thumbTemplateFile.path());

        return templatePngFile;
    }

    public void toast(String text) {
                // The toast is added to the UI stage.
                stage.addActor(Actors.topToast(text, skin));
    }

    /**
     * Stores "pod_unlocked_" followed by the template key; a null template or key is skipped.
     */
    public void unlockAndSaveToPreferences(Template template) {
        if (template != null && template.getKey() != null) {
            Const.prefs.putBoolean("pod_unlocked_" + template.getKey(), true);
            Const.prefs.flush();
        }
    }

    @Override
    public void show() {
        // Override this method if needed
    }

    @Override
    public void pause() {
        // Override this method if needed
    }

    @Override
    public void resume() {
        // Override this method if needed
    }

    @Override
    public void hide() {
        // Override this method if needed
    }
}
