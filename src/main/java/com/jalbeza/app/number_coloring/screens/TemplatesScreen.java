/*
 * Builds the template browser screen. It holds a three-page tabbed pane with a grid of every
 * template, a grid of category buttons and a grid of the user's saved works, plus dialogs for
 * deleting a save, watching a rewarded ad, unlocking templates and a discount offer. init() sets
 * up the dialogs and starts a stage fade whose run action calls initScrollPane(); that method
 * builds the tabs, puts a swipe detector ahead of the stage and restores the last tab and scroll
 * offset. A tap on a tile walks a decision tree over the lock flags, the picture-of-the-day
 * preference and the saved JSON file, ending in a dialog, a download through the platform
 * listener, or a switch to the loading screen that leads to coloring. Tile listeners share state
 * through clickedTemplate, clickedSavedFile and activeSavedData, and every path that opens
 * coloring first stores the selected tab and the All tab's scroll offset in ScreenManager.
 */
package com.jalbeza.app.number_coloring.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.data.CategoriesData;
import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.data.ScreenLocation;
import com.jalbeza.app.number_coloring.data.Template;
import com.jalbeza.app.number_coloring.helpers.ActorTweenAccessor;
import com.jalbeza.app.number_coloring.helpers.EventException;
import com.jalbeza.app.number_coloring.helpers.ParticleContainer;
import com.jalbeza.app.number_coloring.helpers.ScrollPaneAccessor;
import com.jalbeza.app.number_coloring.helpers.SimpleDirectionGestureDetector;
import com.jalbeza.app.number_coloring.helpers.TextureAccessor;
import com.jalbeza.app.number_coloring.listeners.AdRewardActionListener;
import com.jalbeza.app.number_coloring.listeners.ButtonClickListener;
import com.jalbeza.app.number_coloring.listeners.DownloadListener;
import com.jalbeza.app.number_coloring.listeners.WindowEventListener;
import com.jalbeza.app.number_coloring.ui.AdRewardsWindow;
import com.jalbeza.app.number_coloring.ui.CustomTable;
import com.jalbeza.app.number_coloring.ui.CustomTemplateButton;
import com.jalbeza.app.number_coloring.ui.CustomWindow;
import com.jalbeza.app.number_coloring.ui.TabActor;
import com.jalbeza.app.number_coloring.ui.TabbedPane;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on inherited AbstractScreen members such as assets, stage, container, skin, orthoCamera,
 * windowUnlockTemplates, windowDiscountOffer, offerButton and toast, which the methods below use
 * without declaring them.
 */
public class TemplatesScreen extends AbstractScreen {

    /**
     * Confirmation dialog opened by a long press on a My Works tile. Its yes button deletes the
     * save that activeSavedData describes. Built by initDeleteDialog, which init() calls before
     * any tile exists.
     */
    CustomWindow deleteWindow;
    /**
     * Rewarded-ad prompt for tiles locked by ad rewards. While it is visible the container takes
     * no touches, and both of its buttons as well as backPressed give touch back.
     */
    AdRewardsWindow adRewardsWindow;

    /**
     * Template of the last tapped or long-pressed tile, read by callbacks that run after the touch
     * has returned. The ad reward success downloads it, and resetSavedData takes its category and
     * thumbnail path from it, so it must be set before the delete dialog or the ad window opens.
     */
    Template clickedTemplate = null;
    /**
     * Save file found for the tapped template when the touch is lifted; the runnable at the end of
     * the pulse animation reads it again.
     */
    FileHandle clickedSavedFile = null;
    /**
     * Parsed save for the current action. It is written by the long press, the tap decision tree,
     * downloadableTemplateClicked and downloadMissingFiles, and read by deleteTemplate and by the
     * runnables that hand it to the coloring screen. After a tap, null means no save was found.
     */
    JsonSavedData activeSavedData = null;

    /**
     * Pages in the order initScrollPane adds them: 0 All templates, 1 Categories, 2 My Works.
     * Several checks compare getSelectedIndex() with these numbers.
     */
    TabbedPane tabbedPane;
    /**
     * Its visual scroll offset is stored in ScreenManager before leaving for coloring and
     * reapplied by initAllTemplatesTab when the screen is built again.
     */
    ScrollPane scrollAllTemplates;

    private ScrollPane scrollCategories;
    private ScrollPane scrollMyWorks;

    private ParticleContainer particleStarsContainer;

    private Skin tabbedPaneSkin;
    private Skin scrollPaneSkin;
    /**
     * Reused for several directory listings: save files in initAllTemplatesTab, a category folder
     * in updateSavedWorks and thumbnail files in dispose. Each assignment replaces the previous
     * listing.
     */
    private FileHandle[] savedWorks;
    /**
     * Files whose names contain "Template", listed only so initAllTemplatesTab can rename the JSON
     * ones.
     */
    private FileHandle[] savedWorksOld;

    private Table scrollTableAllTemplates;
    private Table scrollTableMyWorks;
    private Table tableCategories;

    private ScreenLocation lastScreenLocation;
    /**
     * Save files sorted newest first by initAllTemplatesTab. Because it is appended to on every
     * call, reloadView clears it before rebuilding.
     */
    private ArrayList<FileHandle> savedWorksList = new ArrayList<FileHandle>();
    /**
     * My Works tiles built by addSavedTemplates. reloadView clears it so a rebuild does not add
     * every tile twice.
     */
    private ArrayList<Table> savedTemplatesListItems = new ArrayList<Table>();

    /**
     * Placeholder image wrapped by every tile's button. It is static and is set in initScrollPane
     * before any tile is built, because createRow and createCMAdRow read it at construction.
     */
    static TextureRegion downloadedThumb;

    /**
     * Built once by createTabbedPaneStyle. Its transparent background texture is freed by hand in
     * dispose().
     */
    private TabbedPane.TabbedPaneStyle tabbedPaneStyle = null;

    /**
     * Slot count in the All templates grid. Even values start a new row with a left-aligned tile,
     * and odd values add a right-aligned tile to the current row. reloadView sets it back to zero.
     */
    int counter = 0;
    private String templatesData = "";
    /**
     * Set at the end of init(); until then touchUp ignores taps on tiles.
     */
    boolean viewInitialized = false;
    /**
     * Taken in init(); render measures the picture-of-the-day toast delay from it.
     */
    private long startTime = 0;
    /**
     * Limits the picture-of-the-day toast to one showing per screen instance.
     */
    private boolean podToastShowed = false;
    /**
     * Becomes true once initBannerView has run; until then render polls the banner height every
     * frame.
     */
    private boolean bannerLoaded = false;

    /**
     * Builds the My Works tiles by walking every template in assets.templates_all rather than the
     * files on disk. A tile is made only when getSavedWork finds a file for the template, the file
     * parses as JsonSavedData and it names a saved template path. Ad entries are skipped. As a
     * side effect, templates are unlocked by the same rule addTemplates uses. A parse failure is
     * posted to EventBus as an EventException and the loop moves on. The return value is always
     * false.
     */
    private boolean addSavedTemplates() {
        for (Template entry : assets.templates_all) {
            // The capacity hint is the number of save files collected by initAllTemplatesTab, so
            // that method must run first; trimToSize at the end of each pass shrinks the list back
            // to its size.
            savedTemplatesListItems.ensureCapacity(savedWorksList.size());

            if(!entry.isCMAd()) {
                // Unlock rule: a template opens when its picture-of-the-day preference is set, or
                // when it is locked and the platform listener reports an active subscription or
                // premium. The flag is changed on the shared Template object, so the All tab sees
                // the same state.
                boolean isPodUnlock = checkIsTemplateUnlockedByPOD(entry);
                if(isPodUnlock || (entry.isTemplateLocked() && (ScreenManager.getInstance().getAndroidEventListener() != null &&
                        ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()))) {
                    entry.setTemplateLocked(false);
                }

                FileHandle savedFile = getSavedWork(entry);

                if (savedFile != null) {
                    try {
                        Json json = new Json();
                        JsonSavedData savedData = json.fromJson(JsonSavedData.class, savedFile);

                        // A save that parses but has no saved template path gets no tile; the file
                        // existing is not enough.
                        if (savedData.getSavedTemplatePath() != null) {
                            // The save file is kept as the tile's handle so a long press on this
                            // tile can parse it for the delete dialog.
                            savedTemplatesListItems.add(createRow(entry, savedFile, entry.isNewTemplate()));
                        }
                    } catch (Exception ex) {
                        EventBus.getDefault().post(new EventException(ex));
                    }
                }
                savedTemplatesListItems.trimToSize();
            }
        }

        return false;
    }

    /**
     * Appends one tile per template to table in two columns driven by the counter field, which is
     * not reset here, so a second call without reloadView continues the alternation. Ad entries
     * get createCMAdRow tiles and share the same counter, so they take the next slot like any
     * template. A null table adds nothing. Example: with counter at 0, templates A, B and C give
     * the row [A left, B right] and the row [C left], leaving counter at 3.
     */
    private void addTemplates(Table table,ArrayList<Template> templates) {

        if(table != null) {
            for (Template entry : templates) {

                if(entry.isCMAd()) {
                    if (counter % 2 == 0) {
                        table.row();
                        table.add(createCMAdRow(entry)).left().pad(30);
                    }
                    else {
                        table.add(createCMAdRow(entry)).right().pad(30);
                    }
                    counter++;
                }
                else {
                    // Same unlock rule as addSavedTemplates, applied before createRow so the tile
                    // is made from the updated flag.
                    boolean isPodUnlock = checkIsTemplateUnlockedByPOD(entry);
                    if(isPodUnlock || (entry.isTemplateLocked() && (ScreenManager.getInstance().getAndroidEventListener() != null &&
                            ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()))) {
                        entry.setTemplateLocked(false);
                    }

                    if (counter % 2 == 0) {
                        table.row();
                        // All-tab tiles get a null handle, so their long press parses no save, and
                        // taps look the save up through getSavedWork instead.
                        table.add(createRow(entry, null, false)).left().pad(30);
                    }
                    else {
                        table.add(createRow(entry, null, false)).right().pad(30);
                    }

                    counter++;
                }
            }
        }
    }

    /**
     * Closes at most one overlay per back press, checked in a fixed order: delete dialog, ad
     * reward window, unlock window, discount offer. Only when none is visible does it clear the
     * stored scroll offset and ask the platform listener to exit. Closing the ad window also
     * re-enables the container, which was disabled when the window opened. Closing the unlock or
     * discount window shows the banner again, because opening them hid it.
     */
    private void backPressed() {
        if (deleteWindow != null && deleteWindow.isWindowVisible()) {
            deleteWindow.setVisibleWindow(false);
        }
        else if (adRewardsWindow != null && adRewardsWindow.isWindowVisible()) {
            adRewardsWindow.setVisibleWindow(false);
            container.setTouchable(Touchable.enabled);
        }
        else if (windowUnlockTemplates != null && windowUnlockTemplates.isWindowVisible()) {
            ScreenManager.getInstance().getAndroidEventListener().showBanner();
            changeVisibilityBannerView(true);
            windowUnlockTemplates.removeBadge();
            windowUnlockTemplates.setVisibleWindow(false);
        }
        else if (windowDiscountOffer != null && windowDiscountOffer.isWindowVisible()) {
            ScreenManager.getInstance().getAndroidEventListener().showBanner();
            changeVisibilityBannerView(true);
            windowDiscountOffer.setVisibleWindow(false);
        } else {
            // A stored offset of zero makes initAllTemplatesTab skip the scroll restore the next
            // time this screen is built.
            ScreenManager.getInstance().setTemplatesScrollLastPosition(0);
            ScreenManager.getInstance().getAndroidEventListener().exit(null);
        }
    }

    /**
     * Reads the persistent flag "pod_unlocked_" plus the template key, defaulting to false. A null
     * template or key counts as not unlocked. Example: a template with key 42 is checked under
     * pod_unlocked_42.
     */
    private boolean checkIsTemplateUnlockedByPOD(Template template) {
        if(template != null && template.getKey() != null) {
            return Const.prefs.getBoolean("pod_unlocked_" + template.getKey(), false);
        }
        return false;
    }

    /**
     * Builds a tile for an ad entry in the catalog. A click stores the template, then pulses the
     * button to half opacity and back, 0.12 seconds each way. Only after the 0.24 second pulse
     * does it hand the template to the platform listener's cmAdClicked. Sizing follows the same
     * rule as createRow.
     */
    private Table createCMAdRow(final Template template) {
        final CustomTable table = new CustomTable(assets, template.getCategoriesData());
        final CustomTemplateButton imageButton = new CustomTemplateButton(new TextureRegionDrawable(downloadedThumb), template, false, assets);
        table.setImageButton(imageButton);

        imageButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                clickedTemplate = template;

                imageButton.addAction(
                        sequence(
                                alpha(0.5f, 0.12f, Interpolation.fade),
                                alpha(1f, 0.12f, Interpolation.fade),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        ScreenManager.getInstance().getAndroidEventListener().cmAdClicked(template);
                                    }
                                })
                        )
                );
                super.clicked(event, x, y);
            }
        });

        // Large thumbnails are shrunk and small ones enlarged. When the preferred size exceeds 200
        // wide and 400 high, the tile is 70 percent of the button's size; otherwise it is 150
        // percent. Example: a button 300 wide and 500 high gives a 210 by 350 cell, and one 150 by
        // 300 gives 225 by 450. The same size goes into the table size, the cell and the table
        // defaults.
        if (imageButton.getPrefWidth() > 200 && imageButton.getPrefHeight() > 400) {
            table.setSize(imageButton.getWidth() * 0.7f, imageButton.getHeight() * 0.7f);
            table.add(imageButton).height(imageButton.getHeight() * 0.7f).width(imageButton.getWidth() * 0.7f).center();
            table.defaults().setActorWidth(imageButton.getWidth() * 0.7f);
            table.defaults().setActorHeight(imageButton.getHeight() * 0.7f);
        }
        else {
            table.setSize(imageButton.getWidth() * 1.5f, imageButton.getHeight() * 1.5f);
            table.add(imageButton).height(imageButton.getHeight() * 1.5f).width(imageButton.getWidth() * 1.5f);
            table.defaults().setActorWidth(imageButton.getWidth() * 1.5f);
            table.defaults().setActorHeight(imageButton.getHeight() * 1.5f);
        }

        table.setTemplate(template);

        return table;

    }

    /**
     * Builds a template tile whose gesture listener tells a long press from a tap. A long press
     * opens the delete dialog, on My Works only. A tap that was not a long press pulses the button
     * and then runs the decision tree that unlocks, downloads or opens the template. handle is the
     * template's save file for My Works tiles and null on the All tab.
     */
    private Table createRow(final Template template, final FileHandle handle, boolean isNew) {
        final CustomTable table = new CustomTable(assets, template.getCategoriesData());
        final CustomTemplateButton imageButton = new CustomTemplateButton(new TextureRegionDrawable(downloadedThumb), template, false, assets);
        table.setImageButton(imageButton);

        imageButton.addListener(new ActorGestureListener() {
            // Set by longPress and cleared on every touchDown, so the touchUp that ends a long
            // press is not also taken as a tap. Each tile's listener has its own flag.
            boolean isLongPress = false;

            @Override
            public boolean longPress(Actor actor, float x, float y) {

                // Deleting is only offered on the "My Works" tab
                if (tabbedPane.getSelectedIndex() != 2) {
                    return false;
                }

                clickedTemplate = template;

                Json json = new Json();

                // With a handle, the save is parsed now so deleteTemplate knows which files to
                // remove and where to rewrite the JSON.
                if (handle != null && handle.exists()) {
                    activeSavedData = json.fromJson(JsonSavedData.class, handle);
                }

                deleteWindow.setVisibleWindow(true);
                isLongPress = true;
                return super.longPress(actor, x, y);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // Each new touch starts as a possible tap.
                isLongPress = false;
            }

            @Override
            public void touchUp(InputEvent event, final float x, final float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Captures the pointer in the camera's bottom-up coordinates for the star
                // particle; screen y grows downward, so it is flipped against the viewport height.
                // Example: with a viewport height of 2560 and a touch at y 100, the effect is
                // placed at y 2459. It is read now because the pointer may move before the pulse
                // ends.
                final Vector2 tapCoords = new Vector2(Gdx.input.getX(), orthoCamera.viewportHeight - 1 - Gdx.input.getY());
                clickedTemplate = template;

                // viewInitialized blocks taps before init() has finished. The long-press flag
                // keeps the lift after a long press from also opening the template.
                if (!isLongPress && viewInitialized) {

                    // Looked up before the 0.24 second pulse and read again when it ends. Because
                    // it is a shared field, a tap on another tile during the pulse replaces it.
                    clickedSavedFile = getSavedWork(clickedTemplate);

                    imageButton.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Parsed when the pulse ends. A missing file sets
                                            // activeSavedData to null, which picks the no-save
                                            // branch below and makes downloadableTemplateClicked
                                            // start a download.
                                            Json json = new Json();

                                            if (clickedSavedFile != null && clickedSavedFile.exists()) {
                                                activeSavedData = json.fromJson(JsonSavedData.class, clickedSavedFile);
                                            }
                                            else {
                                                activeSavedData = null;
                                            }

                                            // Set again because another tile may have overwritten
                                            // the shared field during the animation.
                                            clickedTemplate = template;

                                            // With a save on disk there are three outcomes. A
                                            // template locked other than by ad rewards goes to the
                                            // picture of the day if one is available, otherwise to
                                            // the unlock window with the banner hidden. An
                                            // unlocked template whose data URL is set but whose
                                            // files are not downloaded fetches them. A downloaded
                                            // template opens directly, and anything else also
                                            // fetches the files.
                                            if(clickedSavedFile != null && activeSavedData != null) {
                                                if (clickedTemplate.isTemplateLocked() && !clickedTemplate.isTemplateLockedByAdrewards()) {
                                                    if(isPictureOfTheDayAvailable()) {
                                                        pictureOfTheDayClicked(tapCoords, clickedTemplate, handle);
                                                    } else {
                                                        ScreenManager.getInstance().getAndroidEventListener().hideBanner();
                                                        changeVisibilityBannerView(false);

                                                        windowUnlockTemplates.setVisibleWindow(true);
                                                        windowUnlockTemplates.showBadge(assets.getTweenManager());
                                                    }

                                                }
                                                else {
                                                    if(clickedTemplate.getTemplateDataUrl() != null && !checkIsTemplateDownloaded(clickedTemplate)) {
                                                        downloadMissingFiles(activeSavedData, clickedTemplate);
                                                    } else {
                                                        if (checkIsTemplateDownloaded(clickedTemplate)) {

                                                            // Posted so the screen change happens on the next
                                                            // frame, after the action still running on this
                                                            // button. Storing the tab and scroll offset first
                                                            // lets this screen come back to the same spot.
                                                            Gdx.app.postRunnable(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                                                    ScreenManager.getInstance().setTemplatesScrollLastPosition(scrollAllTemplates.getVisualScrollY());

                                                                    // Goes through the loading screen, whose target is
                                                                    // the coloring screen, passing the template and its
                                                                    // parsed save.
                                                                    ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, template, activeSavedData, null);
                                                                }
                                                            });
                                                        }
                                                        else {
                                                            downloadMissingFiles(activeSavedData, clickedTemplate);
                                                        }
                                                    }
                                                }
                                            }
                                            else {

                                                // With no save on disk there are three outcomes. An
                                                // ad-reward-locked template whose button still shows
                                                // locked offers the picture of the day, or else the
                                                // ad reward window. Any other locked template offers
                                                // the picture of the day, or else the unlock window.
                                                // An unlocked template goes to
                                                // downloadableTemplateClicked.
                                                if(template.isTemplateLocked() && template.isTemplateLockedByAdrewards() && imageButton.isLocked()) {
                                                    if (isPictureOfTheDayAvailable()) {
                                                        pictureOfTheDayClicked(tapCoords, clickedTemplate, handle);
                                                    }
                                                    else {
                                                        // The container stops taking touches while the ad
                                                        // window is up. The window's buttons and backPressed
                                                        // turn touches back on.
                                                        container.setTouchable(Touchable.disabled);
                                                        adRewardsWindow.setVisibleWindow(true);
                                                    }
                                                }
                                                else if(template.isTemplateLocked()) {

                                                    if(isPictureOfTheDayAvailable()) {
                                                        pictureOfTheDayClicked(tapCoords, clickedTemplate, handle);
                                                    } else {
                                                        ScreenManager.getInstance().getAndroidEventListener().hideBanner();
                                                        changeVisibilityBannerView(false);

                                                        windowUnlockTemplates.setVisibleWindow(true);
                                                        windowUnlockTemplates.showBadge(assets.getTweenManager());
                                                    }
                                                }
                                                else {
                                                    downloadableTemplateClicked(clickedTemplate, handle);
                                                }
                                            }
                                        }
                                    })
                            )
                    );
                }
            }
        });

        // Same sizing rule and factors as createCMAdRow, so ad tiles and template tiles line up in
        // the grid.
        if (imageButton.getPrefWidth() > 200 && imageButton.getPrefHeight() > 400) {
            table.setSize(imageButton.getWidth() * 0.7f, imageButton.getHeight() * 0.7f);
            table.add(imageButton).height(imageButton.getHeight() * 0.7f).width(imageButton.getWidth() * 0.7f).center();
            table.defaults().setActorWidth(imageButton.getWidth() * 0.7f);
            table.defaults().setActorHeight(imageButton.getHeight() * 0.7f);
        }
        else {
            table.setSize(imageButton.getWidth() * 1.5f, imageButton.getHeight() * 1.5f);
            table.add(imageButton).height(imageButton.getHeight() * 1.5f).width(imageButton.getWidth() * 1.5f);
            table.defaults().setActorWidth(imageButton.getWidth() * 1.5f);
            table.defaults().setActorHeight(imageButton.getHeight() * 1.5f);
        }

        table.setTemplate(template);

        return table;
    }

    /**
     * Builds the style once; later calls return early. The body background is a 100 by 100 texture
     * filled with alpha 0, so it is fully transparent. The pixmap is disposed right after the
     * Texture is made from it, because the texture holds its own copy of the pixels; the texture
     * itself is disposed in dispose(). The title parts use the tab_off and tab_on images.
     */
    private void createTabbedPaneStyle() {
        if (tabbedPaneStyle != null) {
            return;
        }

        tabbedPaneStyle = new TabbedPane.TabbedPaneStyle();
        Pixmap pixmap = new Pixmap(100, 100, Pixmap.Format.RGBA8888);
        pixmap.setColor(1, 1, 1, 0);
        pixmap.fill();
        tabbedPaneStyle.bodyBackground = new TextureRegionDrawable(new TextureRegion(new Texture(pixmap)));
        pixmap.dispose();

        tabbedPaneStyle.titleBegin = assets.getTextureDrawable("ui/tab_off.png");
        tabbedPaneStyle.titleEnd = assets.getTextureDrawable("ui/tab_off.png");
        tabbedPaneStyle.titleButtonSelected = assets.getTextureDrawable("ui/tab_on.png");
        tabbedPaneStyle.titleButtonUnselected = assets.getTextureDrawable("ui/tab_off.png");
    }

    /**
     * Removes the saved work described by activeSavedData. The thumbnail is unloaded from the
     * asset manager, the saved template file and the thumbnail are deleted if present, the JSON is
     * rewritten by resetSavedData, and both grids are rebuilt. It needs activeSavedData and
     * clickedTemplate as set by the long press. The JSON file is overwritten rather than deleted.
     */
    private void deleteTemplate() {
        FileHandle savedTemplateFile = Gdx.files.external(activeSavedData.getSavedTemplatePath());
        FileHandle savedTemplateThumbFile = Gdx.files.external(activeSavedData.getThumbnailPath());
        // Unloading before the delete lets the asset manager drop its texture while the file
        // behind it still exists.
        assets.unloadExternal(savedTemplateThumbFile.path());

        if (savedTemplateFile.exists()) {
            savedTemplateFile.delete();
        }

        if (savedTemplateThumbFile.exists()) {
            savedTemplateThumbFile.delete();
        }
        resetSavedData(activeSavedData);
        reloadView();
    }

    /**
     * Calls changeFrameToDefault on every tile in the All grid. The cast holds because that
     * table's cells come only from addTemplates, which adds only what createRow and createCMAdRow
     * return, and both return CustomTable.
     */
    private void disablePictureOfTheDayView() {
        for(Cell cell : scrollTableAllTemplates.getCells()) {
            CustomTable table = (CustomTable) cell.getActor();
            table.changeFrameToDefault();
        }
    }

    /**
     * Asks the platform listener to fetch a template's files for an existing save. On success it
     * repairs and rewrites the save JSON and opens coloring. Success needs a data URL and a
     * running application, and setTemplatePaths must then yield an existing template file;
     * otherwise nothing happens. A null data URL shows a retry toast. downloadEndedFalse does
     * nothing, so a failed download leaves the screen as it was.
     */
    final void downloadMissingFiles(final JsonSavedData savedData, final Template template) {

        ScreenManager.getInstance().getAndroidEventListener().downloadTemplate(template.getTemplateUrl(), template.getTemplateColoredUrl(),
                template.getTemplateThumbUrl(), template.getTemplateDataUrl(), template.getCategoriesData(), new DownloadListener() {
            @Override
            public void downloadEndedSuccess() {

                if (template.getTemplateDataUrl() != null && Gdx.app != null) {
                    FileHandle templateFile = setTemplatePaths(template);
                    if (templateFile.exists()) {
                        // The preference keyed by the thumbnail URL is set to false once the files
                        // are in place.
                        Const.prefs.putBoolean(template.getTemplateThumbUrl(), false);
                        Const.prefs.flush();
                        savedData.setTemplate(template);
                        savedData.setDownloadedTemplate(true);

                        FileHandle thumbFile = Gdx.files.internal(template.getTemplateThumbPath());
                        String jsonPath = "";

                        // An existing JSON path is kept, so the rewrite replaces the same file
                        // instead of creating another.
                        if (savedData.getJsonPath() != null) {
                            jsonPath = savedData.getJsonPath();
                        }
                        else {
                            // Thumbnail names end with a 6 character suffix that is dropped for the data file name
                            String fileNameWithoutSuffix = thumbFile.nameWithoutExtension().substring(0, thumbFile.nameWithoutExtension().length() - 6);
                            // Example: a thumbnail named rose_thumb.png gives rose, so the save is
                            // written as rose_data.json in the external savedWorks folder. A name
                            // shorter than six characters makes substring throw.
                            jsonPath = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/"
                                    + fileNameWithoutSuffix + "_data.json";
                        }

                        savedData.setJsonPath(jsonPath);

                        Json json = new Json();
                        json.setOutputType(JsonWriter.OutputType.json);

                        // Written pretty-printed with standard JSON output, replacing the whole
                        // file because append is false.
                        String jsonString = json.prettyPrint(savedData);
                        Gdx.files.external(jsonPath).writeString(jsonString, false);

                        // Stored so the posted runnable hands the repaired save to the coloring
                        // screen.
                        activeSavedData = savedData;

                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {

                                ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                ScreenManager.getInstance().setTemplatesScrollLastPosition(scrollAllTemplates.getVisualScrollY());

                                ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, template, activeSavedData, null);
                            }
                        });

                    }
                } else {
                    toast("Fail to download, please try again.");
                }
            }

            @Override
            public void downloadEndedFalse() {

            }
        });
    }

    /**
     * Used when a template has no usable save. The platform listener's purchaseItem fetches the
     * files. On success, if setTemplatePaths yields an existing file, saveJsonFile and
     * updateSavedWorks run before the switch to coloring, which is passed whatever activeSavedData
     * holds at that point. A null template URL shows a retry toast, and the failure callback does
     * nothing.
     */
    private void downloadTemplate(final Template template) {

        ScreenManager.getInstance().getAndroidEventListener().purchaseItem(template.getTemplateUrl(), template.getTemplateColoredUrl(), template.getTemplateThumbUrl(),
                template.getTemplateDataUrl(), template.getCategoriesData(), new DownloadListener() {
                    @Override
                    public void downloadEndedSuccess() {

                        // Unlike downloadMissingFiles, success here is checked against the
                        // template URL, not the data URL.
                        if (template.getTemplateUrl() != null && Gdx.app != null) {

                            FileHandle templateFile = setTemplatePaths(template);
                            if (templateFile.exists()) {
                                saveJsonFile(template);
                                updateSavedWorks(template);

                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {

                                        ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                        ScreenManager.getInstance().setTemplatesScrollLastPosition(scrollAllTemplates.getVisualScrollY());

                                        ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, template, activeSavedData, null);
                                    }
                                });

                            }
                        } else {
                            toast("Fail to download, please try again.");
                        }
                    }

                    @Override
                    public void downloadEndedFalse() {

                    }
                });
    }

    /**
     * Opens an unlocked template. If getSavedWork finds a save, it is parsed into activeSavedData.
     * With a save, a download starts only when neither the save nor the template files count as
     * downloaded; otherwise coloring opens on the next frame. When activeSavedData is null a
     * download always starts. On the tap path it was set to null just before whenever no save file
     * exists.
     */
    final void downloadableTemplateClicked(final Template clickedTemplate, final FileHandle handle) {

        Json json = new Json();

        if (getSavedWork(clickedTemplate) != null) {
            activeSavedData = json.fromJson(JsonSavedData.class, getSavedWork(clickedTemplate));
        }

        if (activeSavedData != null) {
            // Both checks must fail to force a download; a save marked as downloaded or template
            // files already present is enough to open coloring.
            if (!isWorkSavedAndTemplateDownloaded(activeSavedData) && !checkIsTemplateDownloaded(clickedTemplate)) {
                downloadTemplate(clickedTemplate);
            }
            else {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {

                        ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                        ScreenManager.getInstance().setTemplatesScrollLastPosition(scrollAllTemplates.getVisualScrollY());

                        ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, clickedTemplate, activeSavedData, null);
                    }
                });
            }
        }
        else {
            downloadTemplate(clickedTemplate);
        }
    }

    /**
     * Builds the rewarded-ad prompt with a yes listener and a dismiss listener. Both hide the
     * window, give touch back to the container and log an event through the platform listener. Yes
     * then asks the platform, on the next frame, to load a rewarded ad. On success clickedTemplate
     * is passed to downloadTemplate when it has a URL, and the launcher's resume is called. On
     * failure a toast asks the user to try later.
     */
    private void initAdRewardWindow() {
        adRewardsWindow = new AdRewardsWindow(assets, stage, skin, 1, new WindowEventListener() {
            @Override
            public void windowButtonClicked() {

                adRewardsWindow.setVisibleWindow(false);
                container.setTouchable(Touchable.enabled);

                if(ScreenManager.getInstance().getAndroidEventListener() != null) {
                    ScreenManager.getInstance().getAndroidEventListener().logAdrewardUnlockEvents("yes click");
                }

                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ScreenManager.getInstance().getAndroidEventListener().loadAdRewards(new AdRewardActionListener() {
                            @Override
                            public void actionFailed() {
                                if(ScreenManager.getInstance().getAndroidEventListener() != null) {
                                    ScreenManager.getInstance().getAndroidEventListener().logAdrewardUnlockEvents("unlock failed");
                                }
                                toast("No ads, try later.");
                            }

                            @Override
                            public void actionStopped() {
                                Gdx.app.log("check adRewards: "," ActionStopped");
                            }

                            @Override
                            public void actionSuccess() {
                                Gdx.app.log("check adRewards: "," ActionSuccesss");
                                // clickedTemplate still holds the tile tapped before the window
                                // opened, since the window blocks touches on the container.
                                if(clickedTemplate.getTemplateUrl() != null) {
                                    downloadTemplate(clickedTemplate);
                                }

                                if(ScreenManager.getInstance().getAndroidEventListener() != null) {
                                    ScreenManager.getInstance().getAndroidEventListener().logAdrewardUnlockEvents("unlock success");
                                }

                                ScreenManager.getLauncher().resume();
                            }
                        });
                    }
                });
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        }, new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                adRewardsWindow.setVisibleWindow(false);
                container.setTouchable(Touchable.enabled);

                if(ScreenManager.getInstance().getAndroidEventListener() != null) {
                    ScreenManager.getInstance().getAndroidEventListener().logAdrewardUnlockEvents("no click (dismiss)");
                }
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });
    }

    /**
     * Migrates older save files, lists the current saves, fills the All grid and restores the
     * scroll offset. Files in savedWorks whose names contain "Template" and whose paths contain
     * ".json" are renamed after their template image. Files whose names contain "data" are then
     * gathered newest first into savedWorksList. It must run after initScrollPane has created
     * scrollTableAllTemplates, scrollAllTemplates and tabbedPane.
     */
    private void initAllTemplatesTab() {
        savedWorksOld = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/").list(new FileFilter() {
            @Override
            public boolean accept(File path) {
                if (path.getName().contains("Template")) {
                    return true;
                }
                return false;
            }
        });

        // Rename older save files to the "<template name>_data.json" scheme
        for (FileHandle file : savedWorksOld) {
            if(file.path().contains(".json")) {
                Json json = new Json();
                JsonSavedData json_data = json.fromJson(JsonSavedData.class, file);

                if(json_data != null && json_data.getTemplate() != null && json_data.getTemplate().getTemplatePath() != null) {
                    // Example: a template path of templates/rose.png gives rose_data.json. The
                    // four characters cut from the end are a dot and a three-letter extension. If
                    // renameTo fails it returns false and the file keeps its old name.
                    String json_new_name = (json_data.getTemplate().getTemplatePath().substring(json_data.getTemplate().getTemplatePath().lastIndexOf("/") + 1, json_data.getTemplate().getTemplatePath().length() - 4)) + "_data.json";
                    FileHandle json_file_new = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + json_new_name);
                    file.file().renameTo(json_file_new.file());
                }
            }
        }

        savedWorks = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/").list(new FileFilter() {
            @Override
            public boolean accept(File path) {
                if (path.getName().contains("data")) {
                    return true;
                }
                return false;
            }
        });

        Collections.addAll(savedWorksList, savedWorks);
        // Sorted by last-modified time, newest first: the comparator returns -1 when the first
        // file is newer. Example: files changed at times 200 and 100 stay in that order.
        Collections.sort(savedWorksList, new Comparator<FileHandle>() {
            @Override
            public int compare(FileHandle file1, FileHandle file2) {
                long time1 = file1.lastModified();
                long time2 = file2.lastModified();

                return time2 < time1 ? -1 : time2 == time1 ? 0 : 1;
            }
        });

        addTemplates(scrollTableAllTemplates,assets.templates_all);

        // Read now, before the runnable is posted, so the offset stored in ScreenManager at this
        // moment is the one applied.
        final float lastScrollY = ScreenManager.getInstance().getTemplatesScrollLastPosition();

        // Deferred to the next frame, after the new tiles are in the table. The pane first goes to
        // the top. A nonzero stored offset then forces a layout so the maximum scroll is known,
        // sets the offset and snaps the visual scroll to it, so the list appears in place instead
        // of gliding there. Float.compare treats -0.0 as different from 0.0, so only a positive
        // zero skips the restore.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                scrollAllTemplates.setScrollPercentY(0);
                if(Float.compare(lastScrollY, 0.0f) != 0) {
                    scrollAllTemplates.invalidate();
                    scrollAllTemplates.layout();
                    scrollAllTemplates.setLayoutEnabled(true);
                    scrollAllTemplates.setScrollY(lastScrollY);
                    scrollAllTemplates.act(Gdx.graphics.getDeltaTime());
                    scrollAllTemplates.updateVisualScroll();
                }
            }
        });

        scrollAllTemplates.invalidate();
        tabbedPane.invalidate();
        scrollAllTemplates.setVisible(true);
    }

    /**
     * Builds one image button per category. Each listener reacts to the change that checks its
     * button: it unchecks it again, pulses it, then logs the choice, stores the category and the
     * current tab in ScreenManager and switches to the templates list screen. At the end the
     * buttons are laid out two per row.
     */
    private void initCategoriesTab() {

        final ImageButton buttonCategoryAbstracts = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_abstracts.png"));
        final ImageButton buttonCategoryAnimals = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_animals.png"));
        final ImageButton buttonCategoryFlorals = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_florals.png"));
        final ImageButton buttonCategoryMandalas = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_mandalas.png"));
        final ImageButton buttonCategoryHearts = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_hearts.png"));
        final ImageButton buttonCategoryLandscapes = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_landscapes.png"));
        final ImageButton buttonCategoryFantasy = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_fantasy.png"));
        final ImageButton buttonCategoryOthers = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_others.png"));
        final ImageButton buttonCategorySkulls = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_skulls.png"));
        final ImageButton buttonCategoryCartoons = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_cartoons.png"));
        final ImageButton buttonCategoryManga = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_manga.png"));
        final ImageButton buttonCategoryFashion = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_fashion.png"));
        final ImageButton buttonCategoryFood = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_food.png"));
        final ImageButton buttonCategoryCars = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_cars.png"));
        final ImageButton buttonCategoryPeople = new ImageButton(assets.getTextureDrawable("ui/category_screen/category_people.png"));

        buttonCategoryAbstracts.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                // setChecked(false) fires another change event. This check makes that second event
                // do nothing, and unchecking stops the button from staying in the checked state.
                if(buttonCategoryAbstracts.isChecked()) {
                    buttonCategoryAbstracts.setChecked(false);

                    // The 0.24 second pulse delays the screen change so the press can be seen.
                    buttonCategoryAbstracts.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Every category button below repeats this sequence
                                            // with its own CategoriesData value.
                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Abstracts.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Abstracts);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryAnimals.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryAnimals.isChecked()) {
                    buttonCategoryAnimals.setChecked(false);

                    buttonCategoryAnimals.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Animals.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Animals);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryFlorals.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryFlorals.isChecked()) {
                    buttonCategoryFlorals.setChecked(false);

                    buttonCategoryFlorals.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Florals.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Florals);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryMandalas.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryMandalas.isChecked()) {
                    buttonCategoryMandalas.setChecked(false);

                    buttonCategoryMandalas.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Mandalas.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Mandalas);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryHearts.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryHearts.isChecked()) {
                    buttonCategoryHearts.setChecked(false);

                    buttonCategoryHearts.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Hearts.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Hearts);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryLandscapes.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryLandscapes.isChecked()) {
                    buttonCategoryLandscapes.setChecked(false);

                    buttonCategoryLandscapes.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Landscapes.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Landscapes);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryFantasy.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryFantasy.isChecked()) {
                    buttonCategoryFantasy.setChecked(false);

                    buttonCategoryFantasy.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Fantasy.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Fantasy);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryOthers.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryOthers.isChecked()) {
                    buttonCategoryOthers.setChecked(false);

                    buttonCategoryOthers.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Others.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Others);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategorySkulls.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategorySkulls.isChecked()) {
                    buttonCategorySkulls.setChecked(false);

                    buttonCategorySkulls.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Skulls.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Skulls);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryCartoons.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryCartoons.isChecked()) {
                    buttonCategoryCartoons.setChecked(false);

                    buttonCategoryCartoons.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Cartoons.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Cartoons);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryManga.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryManga.isChecked()) {
                    buttonCategoryManga.setChecked(false);

                    buttonCategoryManga.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Manga.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Manga);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryFashion.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryFashion.isChecked()) {
                    buttonCategoryFashion.setChecked(false);

                    buttonCategoryFashion.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Fashion.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Fashion);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryFood.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryFood.isChecked()) {
                    buttonCategoryFood.setChecked(false);

                    buttonCategoryFood.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Food.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Food);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryCars.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryCars.isChecked()) {
                    buttonCategoryCars.setChecked(false);

                    buttonCategoryCars.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.Cars.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.Cars);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });
        buttonCategoryPeople.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if(buttonCategoryPeople.isChecked()) {
                    buttonCategoryPeople.setChecked(false);

                    buttonCategoryPeople.addAction(
                            sequence(
                                    alpha(0.5f, 0.12f, Interpolation.fade),
                                    alpha(1f, 0.12f, Interpolation.fade),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {

                                            ScreenManager.getInstance().getAndroidEventListener().logCategorySelectEvent(CategoriesData.People.name());
                                            ScreenManager.getInstance().setCategoriesData(CategoriesData.People);
                                            ScreenManager.getInstance().setLastTabIndex(tabbedPane.getSelectedIndex());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES_LIST);
                                        }
                                    })
                            )
                    );

                }
            }
        });

        // row() ends each pair, so the last button added sits alone in a final row.
        tableCategories.add(buttonCategoryAnimals).pad(20);
        tableCategories.add(buttonCategoryFlorals).pad(20);
        tableCategories.row();
        tableCategories.add(buttonCategoryFantasy).pad(20);
        tableCategories.add(buttonCategoryHearts).pad(20);
        tableCategories.row();
        tableCategories.add(buttonCategoryLandscapes).pad(20);
        tableCategories.add(buttonCategoryMandalas).pad(20);
        tableCategories.row();
        tableCategories.add(buttonCategorySkulls).pad(20);
        tableCategories.add(buttonCategoryAbstracts).pad(20);
        tableCategories.row();
        tableCategories.add(buttonCategoryOthers).pad(20);
    }

    /**
     * Dialog drawn from the delete_01 box image at the bounds given to CustomWindow, with yes and
     * no buttons along the bottom. Yes calls deleteTemplate before hiding the window; no only
     * hides it.
     */
    private void initDeleteDialog() {
        deleteWindow = new CustomWindow(assets, stage, skin, "ui/dialogs/delete_01_box1.png", null,
                63f, 462f, 595f, 356f);
        // An expanding, bottom-aligned row with 20 padding below, so the dialog buttons sit at its
        // lower edge.
        deleteWindow.getWindow().row().expand().fill().align(Align.bottom).padBottom(20);

        deleteWindow.addDialogButton("ui/dialogs/delete_01_box_yes.png", null,
                Align.bottom, new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                deleteTemplate();
                deleteWindow.setVisibleWindow(false);
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });

        deleteWindow.addDialogButton("ui/dialogs/delete_01_box_no.png", null,
                Align.bottom, new WindowEventListener() {
            @Override
            public void windowButtonClicked() {
                deleteWindow.setVisibleWindow(false);
            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });
    }

    /**
     * Builds the My Works tiles through addSavedTemplates and lays them out two per row. It uses a
     * local counter, so this grid always starts in the left column whatever the counter field
     * holds.
     */
    private void initMyWorksTab() {
        addSavedTemplates();

        // initScrollPane normally creates this table; the check only matters if this runs before
        // it.
        if (scrollTableMyWorks == null) {
            scrollTableMyWorks = new Table(skin);
        }

        int counter = 0;

        // Example: three saves give the row [first left, second right] and the row [third left].
        for (Table entry : savedTemplatesListItems) {
            if (counter % 2 == 0) {
                scrollTableMyWorks.row();
                scrollTableMyWorks.add(entry).left().pad(30);
            }
            else {
                scrollTableMyWorks.add(entry).right().pad(30);
            }

            counter++;
        }
    }

    /**
     * Builds the tabbed view and its input handling. It runs from the fade sequence in init(), so
     * it runs after init() has returned. The placeholder thumbnail must be set before the tabs are
     * filled, because every tile wraps it. The three inner panes scroll only vertically while the
     * tabbedPane's own pane scrolls only horizontally, so drags move the lists and swipes move the
     * pages. Finally the last tab is restored and the banner is shown on the next frame.
     */
    private void initScrollPane() {
        container.setBackground(assets.getTextureDrawable("ui/category_screen/categories_background.jpg"));
        tableCategories = new Table(skin);
        scrollTableAllTemplates = new Table(skin);
        scrollTableMyWorks = new Table(skin);

        scrollPaneSkin = createScrollPaneStyle(true);
        scrollCategories = new ScrollPane(tableCategories, scrollPaneSkin);
        scrollAllTemplates = new ScrollPane(scrollTableAllTemplates, scrollPaneSkin);
        scrollMyWorks = new ScrollPane(scrollTableMyWorks, scrollPaneSkin);

        tabbedPane = new TabbedPane(createTabbedPaneSkin(), assets, Align.center, assets.getTweenManager());

        // Assigned before the tab init calls below, which create tiles that wrap it.
        downloadedThumb = new TextureRegion(assets.getTexture("ui/temp_icon.jpg"));

        initCategoriesTab();
        initAllTemplatesTab();
        initMyWorksTab();

        scrollCategories.setScrollingDisabled(true, false);
        scrollCategories.invalidate();

        scrollAllTemplates.setScrollingDisabled(true, false);
        scrollAllTemplates.invalidate();

        scrollMyWorks.setScrollingDisabled(true, false);
        scrollMyWorks.invalidate();

        // The order of addTab fixes the indices used elsewhere: 0 All, 1 Categories, 2 My Works.
        // The titles are empty, so the tabs show only their on and off images.
        tabbedPane.addTab("", scrollAllTemplates, assets.getTextureDrawable("ui/all_on.png"), assets.getTextureDrawable("ui/all_off.png"));
        tabbedPane.addTab("", scrollCategories, assets.getTextureDrawable("ui/categories_on.png"), assets.getTextureDrawable("ui/categories_off.png"));
        tabbedPane.addTab("", scrollMyWorks, assets.getTextureDrawable("ui/my_works_on.png"), assets.getTextureDrawable("ui/my_works_off.png"));
        tabbedPane.getScrollPane().setScrollingDisabled(false, true);

        // With a subscription or premium, the tabbed pane fills the container; otherwise it gets a
        // fixed height of 1100.8. reloadView repeats this choice.
        if (ScreenManager.getInstance().getAndroidEventListener() != null &&
                ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()) {
            container.add(tabbedPane).expand().fill().align(Align.bottom);
        } else {
            container.add(tabbedPane).height(1100.8f).expand().fill().align(Align.bottom);
        }
        if (ScreenManager.getInstance().getAndroidEventListener() != null) {
            ScreenManager.getInstance().getAndroidEventListener().showProgressBar(false, "Saving...");
        }

        // The swipe detector is added before the stage, so the multiplexer hands each input event
        // to it first.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
            @Override
            public void onDown() {
                // Stops the pages pane's own drag, so a vertical swipe does not also slide the
                // pages.
                if(tabbedPane != null && tabbedPane.getScrollPane() != null && tabbedPane.getScrollPane().isScrollX()) {
                    tabbedPane.getScrollPane().cancel();
                }
                // On My Works with fewer than five tiles, the pages pane is tweened over 0.3
                // seconds to x 1440, y 0 through ScrollPaneAccessor. Cells count tiles because
                // row() adds no cell, so four saved works still trigger it. The tween callback
                // does nothing.
                if(tabbedPane != null && tabbedPane.getSelectedIndex() == 2 && scrollTableMyWorks.getCells().size < 5) {
                    Tween pageSnapTween = Tween.to(tabbedPane.getScrollPane(), ScrollPaneAccessor.SCROLL, 0.3f);
                    pageSnapTween.target(1440, 0);
                    pageSnapTween.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {

                        }
                    });
                    pageSnapTween.start(assets.getTweenManager());
                }
            }

            @Override
            public void onUp() {
                if(tabbedPane != null && tabbedPane.getScrollPane() != null && tabbedPane.getScrollPane().isScrollX()) {
                    tabbedPane.getScrollPane().cancel();
                }
                if(tabbedPane != null && tabbedPane.getSelectedIndex() == 2 && scrollTableMyWorks.getCells().size < 5) {
                    Tween pageSnapTween = Tween.to(tabbedPane.getScrollPane(), ScrollPaneAccessor.SCROLL, 0.3f);
                    pageSnapTween.target(1440, 0);
                    pageSnapTween.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {

                        }
                    });
                    pageSnapTween.start(assets.getTweenManager());
                }
            }

            // A left swipe moves to the next page, up to index 2. Every inner pane is laid out and
            // its touch scrolling cancelled first, so a half-finished drag does not carry over to
            // the new page.
            @Override public void onLeft() {
                if(tabbedPane != null && tabbedPane.getScrollPane() != null && tabbedPane.getScrollPane().isScrollX()) {
                    tabbedPane.getScrollPane().cancel();
                }
                scrollAllTemplates.layout();
                scrollAllTemplates.cancel();
                scrollCategories.layout();
                scrollCategories.cancel();
                scrollMyWorks.layout();
                scrollMyWorks.cancel();
                if(tabbedPane != null && tabbedPane.getSelectedIndex() < 2) {
                    tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() + 1);
                }
            }
            // A right swipe moves back one page, down to index 0, after the same cancel steps as
            // onLeft.
            @Override public void onRight() {
                if(tabbedPane != null && tabbedPane.getScrollPane() != null && tabbedPane.getScrollPane().isScrollX()) {
                    tabbedPane.getScrollPane().cancel();
                }
                scrollAllTemplates.layout();
                scrollAllTemplates.cancel();
                scrollCategories.layout();
                scrollCategories.cancel();
                scrollMyWorks.layout();
                scrollMyWorks.cancel();
                if(tabbedPane != null && tabbedPane.getSelectedIndex() > 0) {
                    tabbedPane.setSelectedIndex(tabbedPane.getSelectedIndex() - 1);
                }
            }
        }));
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);

        // Coming back from the templates list selects Categories, then the stored last tab index
        // is applied on top and decides which page shows.
        if (ScreenLocation.SCREEN_TEMPLATES_LIST.equals(lastScreenLocation)) {
            tabbedPane.setSelectedIndex(1);
        }

        tabbedPane.setSelectedIndex(ScreenManager.getInstance().getLastTabIndex());

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ScreenManager.getInstance().getAndroidEventListener().showBanner();
            }
        });
    }

    /**
     * Spends the picture of the day on the tapped template. A star particle effect starts at the
     * tap point, and the template is opened or downloaded through downloadableTemplateClicked. The
     * device vibrates for 50 milliseconds, the unlock is saved to preferences, every All tile's
     * frame is reset and the picture-of-the-day preferences are switched off. When coloring opens
     * directly, that change is posted to the next frame, so the steps after it still run on this
     * screen first.
     */
    final void pictureOfTheDayClicked(Vector2 tapCoords, Template clickedTemplate, FileHandle handle) {
        // The container was created and added to the stage in init(), so an effect obtained here
        // is already on the stage.
        ParticleEffect effectStar = particleStarsContainer.obtainEffect();
        effectStar.setPosition(tapCoords.x, tapCoords.y);
        effectStar.start();

        downloadableTemplateClicked(clickedTemplate, handle);

        Gdx.input.vibrate(50);

        unlockAndSaveToPreferences(clickedTemplate);
        disablePictureOfTheDayView();
        disablePictureOfTheDayPreferences();
    }

    /**
     * Rebuilds the All and My Works grids from scratch. Tiles, file lists and the column counter
     * are cleared, the container is emptied and the tabbedPane added back with the same height
     * rule as initScrollPane, then the two tab init methods run again. The categories grid and the
     * pages themselves are kept. Called after a delete, and on resume when a subscription is
     * active.
     */
    private void reloadView() {
        if (scrollTableAllTemplates != null) {
            scrollTableAllTemplates.clear();
        }

        if (scrollTableMyWorks != null) {
            scrollTableMyWorks.clear();
        }

        if (savedWorksList != null) {
            savedWorksList.clear();
        }

        if (savedTemplatesListItems != null) {
            savedTemplatesListItems.clear();
        }


        savedWorks = null;
        // Reset so the first rebuilt tile starts a new row in the left column.
        counter = 0;
        if (container != null) {
            // clearChildren also removes the tabbedPane, so it is added back straight away.
            container.clearChildren();
            if (ScreenManager.getInstance().getAndroidEventListener() != null &&
                    ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()) {
                container.add(tabbedPane).expand().fill().align(Align.bottom);
            } else {
                container.add(tabbedPane).height(1100.8f).expand().fill().align(Align.bottom);
            }
        }

        initAllTemplatesTab();
        initMyWorksTab();
    }

    /**
     * Writes a fresh save over the old JSON file and returns it. Template and coloring paths come
     * from the save's embedded template when it has them, otherwise from the save's own fields.
     * Templates data, the template and the JSON path are carried over, category and thumbnail path
     * come from clickedTemplate, and the downloaded flag is set to true. Anything else keeps the
     * defaults of a new JsonSavedData. Needs a non-null JSON path and clickedTemplate.
     */
    private JsonSavedData resetSavedData(JsonSavedData savedData) {

        JsonSavedData newSavedData = new JsonSavedData();
        if(savedData.getTemplate() != null) {
            if(savedData.getTemplate().getTemplatePath() != null) {
                newSavedData.setTemplatePath(savedData.getTemplate().getTemplatePath());
            } else {
                newSavedData.setTemplatePath(savedData.getTemplatePath());
            }

            if(savedData.getTemplate().getTemplateColoredPath() != null) {
                newSavedData.setTemplateColoringPath(savedData.getTemplate().getTemplateColoredPath());
            } else {
                newSavedData.setTemplateColoringPath(savedData.getTemplateColoringPath());
            }
        } else {
            newSavedData.setTemplatePath(savedData.getTemplatePath());
            newSavedData.setTemplateColoringPath(savedData.getTemplateColoringPath());
        }

        newSavedData.setTemplatesData(savedData.getTemplatesData());
        newSavedData.setCategoriesData(clickedTemplate.getCategoriesData());
        newSavedData.setThumbnailPath(clickedTemplate.getTemplateThumbPath());
        newSavedData.setTemplate(savedData.getTemplate());
        newSavedData.setDownloadedTemplate(true);
        newSavedData.setJsonPath(savedData.getJsonPath());

        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);

        String jsonString = json.prettyPrint(newSavedData);
        // Replaces the file at the same JSON path (append false), so the next listing sees the
        // reset save.
        Gdx.files.external(newSavedData.getJsonPath()).writeString(jsonString, false);

        return newSavedData;

    }

    /**
     * Lists files whose names contain "data" in a folder under savedWorks named by the category's
     * string form, and stores them in savedWorks, replacing the previous listing.
     */
    private void updateSavedWorks(final Template template) {
        String path = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + template.getCategoriesData() + "/";
        savedWorks = Gdx.files.external(path).list(new FileFilter() {
            @Override public boolean accept(File pathname) {
                if (pathname.getName().contains("data")) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Wraps the style in a new Skin under the name "default" and keeps the skin in tabbedPaneSkin
     * so dispose() can free it.
     */
    protected Skin createTabbedPaneSkin() {
        createTabbedPaneStyle();
        tabbedPaneSkin = new Skin();
        tabbedPaneSkin.add("default", tabbedPaneStyle);
        return tabbedPaneSkin;
    }

    /**
     * Frees what this screen built: the tabbed pane, its skin and the transparent background
     * texture. That texture has to be freed by hand because the skin holds only the style object.
     * The three grid tables are emptied and set to null, and template thumbnails, saved-work
     * thumbnails and category images are unloaded from the asset manager.
     */
    @Override
    public void dispose() {
        super.dispose();
        tabbedPane.dispose();
        tabbedPaneSkin.dispose();
        ((TextureRegionDrawable) tabbedPaneStyle.bodyBackground).getRegion().getTexture().dispose();

        scrollTableAllTemplates.getCells().clear();
        scrollTableAllTemplates.clearChildren();
        scrollTableAllTemplates.clear();
        scrollTableAllTemplates.reset();
        scrollTableAllTemplates = null;

        scrollTableMyWorks.getCells().clear();
        scrollTableMyWorks.clearChildren();
        scrollTableMyWorks.clear();
        scrollTableMyWorks.reset();
        scrollTableMyWorks = null;

        tableCategories.getCells().clear();
        tableCategories.clearChildren();
        tableCategories.clear();
        tableCategories.reset();
        tableCategories = null;

        for(Template t : assets.templates_all) {
            assets.unload(t.getTemplateThumbPath());
        }

        // Saved-work thumbnails are found by "thumb" in the file name and unloaded by path, the
        // same way deleteTemplate unloads a single one.
        savedWorks = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/").list(new FileFilter() {
            @Override
            public boolean accept(File path) {
                if (path.getName().contains("thumb")) {
                    return true;
                }
                return false;
            }
        });

        for (FileHandle file : savedWorks) {
            assets.unloadExternal(file.path());
        }

        assets.unload("ui/category_screen/category_abstracts.png");
        assets.unload("ui/category_screen/category_animals.png");
        assets.unload("ui/category_screen/category_fantasy.png");
        assets.unload("ui/category_screen/category_florals.png");
        assets.unload("ui/category_screen/category_hearts.png");
        assets.unload("ui/category_screen/category_landscapes.png");
        assets.unload("ui/category_screen/category_mandalas.png");
        assets.unload("ui/category_screen/category_others.png");
        assets.unload("ui/category_screen/category_skulls.png");
        assets.unload("ui/category_screen/category_cartoons.png");
        assets.unload("ui/category_screen/category_manga.png");
        assets.unload("ui/category_screen/category_fashion.png");
        assets.unload("ui/category_screen/category_food.png");
        assets.unload("ui/category_screen/category_cars.png");
        assets.unload("ui/category_screen/category_people.png");
    }

    /**
     * Runs setup in a set order. The previous location is read before the new one is stored,
     * because render and initScrollPane compare against it. Input is switched off while the stage
     * fades, and the run action builds the tab view on a later stage act. So the dialogs, the
     * particle container and viewInitialized are in place before any tile exists. Tween accessors
     * are registered before any tween on those types starts.
     */
    @Override
    protected void init() {
        lastScreenLocation = ScreenManager.getInstance().getScreenLocation();
        ScreenManager.getInstance().setScreenLocation(ScreenLocation.SCREEN_TEMPLATES);

        // Null so no touch reaches the stage until initScrollPane installs the multiplexer.
        Gdx.input.setInputProcessor(null);
        stage.addAction(
                sequence(
                        alpha(0f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                initScrollPane();
                            }
                        }),
                        fadeIn(1f)
                )
        );

        Tween.registerAccessor(ScrollPane.class, new ScrollPaneAccessor());
        Tween.registerAccessor(TabActor.class, new TextureAccessor());
        Tween.registerAccessor(Actor.class, new ActorTweenAccessor());

        // The discount offer is built only for users without a subscription or premium. Of its two
        // listeners, one shows the banner again and the other hides it.
        if (!ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()) {
                initDiscountOffer(new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        ScreenManager.getInstance().getAndroidEventListener().showBanner();
                        changeVisibilityBannerView(true);
                    }
                }, new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        ScreenManager.getInstance().getAndroidEventListener().hideBanner();
                        changeVisibilityBannerView(false);
                    }
                });
        }
        initAdRewardWindow();
        // Closing the unlock window brings back the banner and removes the badge, undoing what a
        // tile tap did when it opened the window.
        initWindowUnlockTemplates(new ButtonClickListener() {
            @Override
            public void buttonClicked() {

                ScreenManager.getInstance().getAndroidEventListener().showBanner();
                changeVisibilityBannerView(true);
                windowUnlockTemplates.removeBadge();
                windowUnlockTemplates.setVisibleWindow(false);
            }
        });
        initDeleteDialog();
        viewInitialized = true;

        // The particle container is created once and kept across init calls. Adding it to the
        // stage last puts it above the actors already there.
        if (particleStarsContainer == null) {
            particleStarsContainer = new ParticleContainer("particles/stars.part", "particles", 20);
        }

        stage.addActor(particleStarsContainer);

        // Start of the delay that render checks before showing the picture-of-the-day toast.
        startTime = System.currentTimeMillis();

        // For users without a subscription or premium and with a discount active, the offer window
        // opens only once, tracked by the prefs_discount_offer_showed preference, with the banner
        // hidden and a promo event sent. The offer button is shown every time.
        if (!ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()) {
            if (ScreenManager.getInstance().getAndroidEventListener().isDiscountActive()) {
                if (!Const.prefs.getBoolean("prefs_discount_offer_showed", false)) {
                    windowDiscountOffer.setVisibleWindow(true, false);

                    ScreenManager.getInstance().getAndroidEventListener().hideBanner();
                    changeVisibilityBannerView(false);

                    ScreenManager.getInstance().getAndroidEventListener().sendOfferPromoEvent();
                    Const.prefs.putBoolean("prefs_discount_offer_showed", true);
                    Const.prefs.flush();
                }
                offerButton.setVisible(true);
            }
        }
    }

    /**
     * Each frame runs the base render, then update moves the camera, stage actions and tweens
     * before the stage is drawn. After that it handles the offer timer, the one-time toast, the
     * back key and banner setup.
     */
    @Override
    public void render(float delta) {
        super.render(delta);
        update(delta);
        stage.draw();

        if (windowDiscountOffer != null) {
            windowDiscountOffer.updateTimer();
        }

        // The toast appears only when returning from coloring with pod_unlock_picture set, once
        // more than one whole second has passed. Integer division means this takes at least 2000
        // ms: 1999 ms gives 1, which is not enough, while 2000 ms gives 2.
        if (ScreenLocation.SCREEN_COLORING.equals(lastScreenLocation)) {
            if (Const.prefs.getBoolean("pod_unlock_picture", false)) {
                if (((System.currentTimeMillis() - startTime) / 1000) > 1) {
                    if (!podToastShowed) {
                        toast("Pick up your free picture!");
                        podToastShowed = true;
                    }
                }
            }
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            backPressed();
        }

        // Until the banner reports a height over 100, initBannerView is retried every frame. While
        // waiting, an open discount window keeps the banner hidden.
        if (!bannerLoaded) {
            if (ScreenManager.getInstance().getAndroidEventListener().getBannerHeight() > 100) {
                initBannerView();
                bannerLoaded = true;
            }
            if (windowDiscountOffer != null && windowDiscountOffer.isWindowVisible()) {
                ScreenManager.getInstance().getAndroidEventListener().hideBanner();
                changeVisibilityBannerView(false);
            }
        }


    }

    /**
     * Acts only when a subscription or premium is active. Rebuilding the grids lets the unlock
     * rule in addTemplates and addSavedTemplates clear the locks, and the discount window, offer
     * button and unlock window are hidden.
     */
    @Override
    public void resume() {
        super.resume();

        if(ScreenManager.getInstance().getAndroidEventListener() != null &&
                ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()) {

            reloadView();

            if(windowDiscountOffer != null) {
                windowDiscountOffer.setVisibleWindow(false);
            }
            if (offerButton != null) {
                offerButton.setVisible(false);
            }

            if (windowUnlockTemplates != null && windowUnlockTemplates.isWindowVisible()) {
                windowUnlockTemplates.removeBadge();
                windowUnlockTemplates.setVisibleWindow(false);
            }
        }
    }

    /**
     * Updates the camera first, then stage actions, which include the fade and the tile pulses,
     * and last the tween manager that drives the page snap and is passed to the tabbed pane and
     * the unlock window badge.
     */
    public void update(float delta) {
        camera.update();
        stage.act(delta);
        assets.getTweenManager().update(delta);
    }
}
