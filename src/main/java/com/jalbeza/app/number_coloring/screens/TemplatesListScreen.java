/*
 * Shows one category's templates as a vertically scrolling two-column grid of thumbnail tiles,
 * with cross-promo ad tiles mixed in, and restores the earlier scroll offset when the user comes
 * back from the coloring screen. The grid is built inside a stage action while the stage fades in.
 * Tapping a tile pulses it and then, based on its lock state and whether a saved work exists,
 * opens the coloring screen, starts a download, or opens the reward-ad window, the unlock window
 * or the picture-of-the-day unlock. The click handlers share clickedTemplate, clickedSavedFile and
 * activeSavedData, and deferred runnables read them later. The back key closes the first visible
 * window before it leaves the screen.
 */
package com.jalbeza.app.number_coloring.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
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
import com.jalbeza.app.number_coloring.helpers.ParticleContainer;
import com.jalbeza.app.number_coloring.listeners.AdRewardActionListener;
import com.jalbeza.app.number_coloring.listeners.ButtonClickListener;
import com.jalbeza.app.number_coloring.listeners.DownloadListener;
import com.jalbeza.app.number_coloring.listeners.WindowEventListener;
import com.jalbeza.app.number_coloring.ui.AdRewardsWindow;
import com.jalbeza.app.number_coloring.ui.CustomTable;
import com.jalbeza.app.number_coloring.ui.CustomTemplateButton;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class TemplatesListScreen extends AbstractScreen {

    private Table table;
    private ScrollPane scroll;
    /**
     * Location that was current before init replaced it; addTemplates restores the saved scroll
     * offset only when this is SCREEN_COLORING.
     */
    private ScreenLocation lastScreenLocation;
    /**
     * Animates the unlock window's badge; render advances it once per frame with the frame delta.
     */
    private TweenManager tweenManager;

    /**
     * Pool of star particle effects that are played at the tap point when a picture of the day is
     * used; it is created on the first init only and reused afterwards.
     */
    private ParticleContainer particleStarsContainer;

    /**
     * Saved-work files whose names contain "data"; initTemplatesTable and updateSavedWorks refill
     * it, and reloadView and disposeScreen set it to null.
     */
    private  FileHandle[] savedWorks ;
    /**
     * Template of the tile tapped most recently; the reward-ad success callback reads it long
     * after the tap, so every tap path sets it first.
     */
    private Template clickedTemplate = null;
    private FileHandle clickedSavedFile = null;
    /**
     * Save parsed for the tapped template, or null when there is none; it is handed to the
     * coloring screen as its saved state.
     */
    private JsonSavedData activeSavedData = null;

    /**
     * Category this screen lists; findAvailableTemplates and addTemplates compare every template
     * against it, so it must be set before the table is filled.
     */
    private CategoriesData categoriesData;

    private AdRewardsWindow adRewardsWindow;

    /**
     * Becomes true once the banner view has been built, so render builds it at most once, and only
     * after the platform reports a banner taller than 100.
     */
    private boolean bannerLoaded = false;

    /**
     * Placeholder image for every tile's button; it is static and is replaced each time a scroll
     * pane is built.
     */
    static TextureRegion downloadedThumb;


    @Override
    protected void init() {

        // The previous location is read before it is overwritten because addTemplates needs it
        // later to decide whether to restore scrolling.
        lastScreenLocation = ScreenManager.getInstance().getScreenLocation();
        ScreenManager.getInstance().setScreenLocation(ScreenLocation.SCREEN_TEMPLATES_LIST);

        // The stage is first made fully transparent, then the grid is built by a run action on the
        // stage's next act, then the stage fades in over one second; by then the rest of init has
        // created the windows and tween manager that the tiles use.
        stage.addAction(Actions.sequence(Actions.alpha(0),Actions.run(new Runnable() {
            @Override
            public void run() {
                initScrollPane();
            }
        }),Actions.fadeIn(1)));

        tweenManager = new TweenManager();
        // Lets tweens animate any Actor, such as the badge that showBadge starts on the unlock
        // window.
        Tween.registerAccessor(Actor.class, new ActorTweenAccessor());

        // The discount offer window is created only for users with no subscription or premium; its
        // first listener shows the banner and its second hides it.
        if(!ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()){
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

        // Closing the unlock window brings back the banner that opening it hid and removes its
        // animated badge.
        initWindowUnlockTemplates(new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                ScreenManager.getInstance().getAndroidEventListener().showBanner();
                changeVisibilityBannerView(true);
                windowUnlockTemplates.removeBadge();
                windowUnlockTemplates.setVisibleWindow(false);
            }
        });

        // The container survives repeated init calls, so its particle pool is loaded only once.
        if (particleStarsContainer == null) {
            particleStarsContainer = new ParticleContainer("particles/stars.part", "particles", 20);
        }

        stage.addActor(particleStarsContainer);

        // For non-subscribers with an active discount the offer opens by itself only once: the
        // preference flag is written and flushed straight after showing it, while the offer button
        // stays visible on every visit.
        if(!ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive() && ScreenManager.getInstance().getAndroidEventListener().isDiscountActive()){

            if(!Const.prefs.getBoolean("prefs_discount_offer_showed", false)){
                windowDiscountOffer.setVisibleWindow(true, false);
                // The banner is hidden while the offer window covers the screen.
                ScreenManager.getInstance().getAndroidEventListener().hideBanner();
                changeVisibilityBannerView(false);
                ScreenManager.getInstance().getAndroidEventListener().sendOfferPromoEvent();
                Const.prefs.putBoolean("prefs_discount_offer_showed", true);
                Const.prefs.flush();
            }
            offerButton.setVisible(true);

        }

    }

    /**
     * Builds the reward-ad window. Its first listener closes the window, makes the grid touchable
     * again and asks the platform listener to load a rewarded ad. Its second listener only closes
     * the window and restores touch. Both log which choice was made, and on success the ad
     * callback starts the download of clickedTemplate.
     */
    public void initAdRewardWindow(){
        adRewardsWindow = new AdRewardsWindow(assets,stage,skin, 1, new WindowEventListener() {
            @Override
            public void windowButtonClicked() {

                adRewardsWindow.setVisibleWindow(false);
                // createRow disabled touch on the grid when it opened this window, so each way of
                // closing the window enables it again.
                container.setTouchable(Touchable.enabled);
                if(ScreenManager.getInstance().getAndroidEventListener() != null)
                    ScreenManager.getInstance().getAndroidEventListener().logAdrewardUnlockEvents("yes click");

                // The ad request is posted to run on the next frame instead of running inside the
                // click handler.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ScreenManager.getInstance().getAndroidEventListener().loadAdRewards(new AdRewardActionListener() {
                            @Override
                            public void actionFailed() {

                                if(ScreenManager.getInstance().getAndroidEventListener() != null)
                                    ScreenManager.getInstance().getAndroidEventListener().logAdrewardUnlockEvents("unlock failed");

                                // When no ad could be loaded, the user only sees a toast and the
                                // template stays locked.
                                toast("No ads, try later.");

                            }

                            @Override
                            public void actionStopped() {
                                Gdx.app.log("check adRewards: "," ActionStopped");
                            }

                            @Override
                            public void actionSuccess() {
                                Gdx.app.log("check adRewards: "," ActionSuccesss");

                                // Only templates that have a template URL are downloaded;
                                // downloadTemplate then saves the JSON and opens the coloring
                                // screen.
                                if(clickedTemplate.getTemplateUrl() != null){
                                    downloadTemplate(clickedTemplate);
                                }

                                if(ScreenManager.getInstance().getAndroidEventListener() != null)
                                    ScreenManager.getInstance().getAndroidEventListener().logAdrewardUnlockEvents("unlock success");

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
                if(ScreenManager.getInstance().getAndroidEventListener() != null)
                    ScreenManager.getInstance().getAndroidEventListener().logAdrewardUnlockEvents("no click (dismiss)");

            }

            @Override
            public void windowDisabledButtonClicked() {

            }
        });

    }

    /**
     * Builds the grid once per init: a table wrapped in a scroll pane that scrolls only vertically
     * and is filled by initTemplatesTable. The pane takes the container's full height for
     * subscribers and a fixed height of 1100.8 for everyone else.
     */
    private void initScrollPane(){
        container.setBackground(assets.getTextureDrawable("ui/category_screen/categories_background.jpg"));

        table = new Table(skin);

        scroll = new ScrollPane(table, createScrollPaneStyle(true));

        // This must be read before initTemplatesTable runs, because both template filters compare
        // against it.
        categoriesData = ScreenManager.getInstance().getCategoriesData();

        // Every tile built below uses this image, so it has to be set first.
        downloadedThumb = new TextureRegion(assets.getTexture("ui/temp_icon.jpg"));

        initTemplatesTable();

        // This is true only when the grid has exactly two cells, which is one row of two tiles;
        // both are then centred instead of keeping the left and right alignment that addTemplates
        // gave them.
        if(table.getCells().size < 3 && table.getCells().size > 1){
            table.getCells().get(0).center();
            table.getCells().get(1).center();
        }

        scroll.setScrollingDisabled(true,false);

        scroll.invalidate();

       if(ScreenManager.getInstance().getAndroidEventListener() != null
                && ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()){
           // Subscribers get the whole height; the other branch caps the pane at 1100.8 units.
           container.add(scroll).expand().fill().align(Align.bottom);
       }else {
           container.add(scroll).height(1100.8f).expand().fill().align(Align.bottom);
       }
    }

    /**
     * Makes the category's list with ads mixed in, lists the saved-work files and then adds the
     * tiles; reloadView calls it again after it has cleared the table.
     */
    private void initTemplatesTable(){

        ArrayList<Template> template_list = findAvailableTemplates(assets.templates_all);

        // Lists files in the external saved-works directory whose names contain "data", replacing
        // any earlier listing.
        savedWorks = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/").list(
                new FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        if(f.getName().contains("data"))
                            return true;
                        else
                            return false;
                    }
                }
        );

        addTemplates(template_list);
    }

    /**
     * Keeps this category's non-ad templates in their order and puts one cross-promo ad in front
     * of the 5th, 9th, 13th and later kept template while assets.cmAdsTemplate still has unused
     * ads. For example, nine matching templates and a single ad give T1 T2 T3 T4 Ad1 T5 T6 T7 T8
     * T9, because no ad is left for the slot before T9. Ads added here are not checked against the
     * category; addTemplates drops any that do not match.
     */
    private ArrayList<Template> findAvailableTemplates(ArrayList<Template> templates){
        ArrayList<Template> result = new ArrayList<Template>();
        int index = 0;
        int cm_count = 0;

        for(Template t: templates) {

            if(categoriesData.equals(t.getCategoriesData()) && !t.isCMAd()) {
                // insert a cross-promo ad before every fourth template, while ads remain
                if ((index != 0) && index % 4 == 0) {
                    if(cm_count < assets.cmAdsTemplate.size()) {
                        result.add(assets.cmAdsTemplate.get(cm_count));
                        cm_count++;
                    }
                }

                result.add(t);
                index++;
            }
        }
        return result;
    }

    /**
     * Lays the tiles out two per row. index counts only the tiles actually added: an even index
     * starts a new row with a tile aligned left, and an odd index puts a tile aligned right beside
     * it. Ads share the counter, so T1 T2 T3 T4 Ad1 puts the ad at the start of the third row.
     */
    private void addTemplates(ArrayList<Template> tl){

        int index = 0;
        for(final Template t:tl) {
            if (t.isCMAd() && categoriesData.equals(t.getCategoriesData())) {
                if(index % 2 == 0){
                    table.row();
                    table.add(createCMAdRow(t)).left().pad(30);
                }else{
                    table.add(createCMAdRow(t)).right().pad(30);
                }


            }else{

                // For subscribers the lock is cleared on the Template object that
                // assets.templates_all holds, so the change lasts beyond this list.
                if(t.isTemplateLocked() && ScreenManager.getInstance().getAndroidEventListener() != null
                        && ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()){
                    t.setTemplateLocked(false);
                }

                // Entries with no category or another category, including ads that did not match
                // above, are skipped without advancing index, so the two-column pattern stays
                // intact.
                if (t.getCategoriesData() == null || !categoriesData.equals(t.getCategoriesData())) {
                    continue;
                }

                if(index % 2 == 0){
                    table.row();
                    table.add(createRow(t,null,false)).left().pad(30);
                }else{
                    table.add(createRow(t,null,false)).right().pad(30);
                }
            }
            index++;
        }

        // Every other way of opening the screen starts at the top, offset 0.
        final float lastScrollY = (ScreenLocation.SCREEN_COLORING.equals(lastScreenLocation))? ScreenManager.getInstance().getTemplatesScrollLastPosition(): 0f;

        // Posted to the next frame so the table exists in the pane. With a saved offset the pane
        // is laid out at once, scrolled, acted once, and its visual scroll is set to the target so
        // it does not glide down from the top.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                scroll.setScrollPercentY(0f);
                // An offset of exactly 0 means there is nothing to restore.
                if(Float.compare(lastScrollY,0f) != 0){

                    scroll.invalidate();
                    scroll.layout();

                    scroll.setLayoutEnabled(true);

                    scroll.setScrollY(lastScrollY);
                    scroll.act(Gdx.graphics.getDeltaTime());
                    scroll.updateVisualScroll();
                }
            }
        });

    }

    /**
     * Builds the tile for a cross-promo ad. A tap records it as clickedTemplate, fades the button
     * to half opacity and back over 0.24 seconds, and only then reports the ad click to the
     * platform listener. The tile is sized by the same rule as createRow.
     */
    private Table createCMAdRow(final Template t) {

        final CustomTable ct = new CustomTable(assets,t.getCategoriesData());

        final CustomTemplateButton tb = new CustomTemplateButton(new TextureRegionDrawable(downloadedThumb),t,false,assets);

        ct.setImageButton(tb);

        tb.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                clickedTemplate = t;

                tb.addAction(Actions.sequence(Actions.alpha(0.5f,0.12f, Interpolation.fade),Actions.alpha(1f,0.12f, Interpolation.fade),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ScreenManager.getInstance().getAndroidEventListener().cmAdClicked(t);
                    }
                })));

                // Passing the event on keeps ClickListener's own pressed and over state up to
                // date.
                super.clicked(event, x, y);
            }
        });

            // Buttons whose preferred size is above 200 wide and 400 tall are shrunk to 70 percent
            // and centred; all others are enlarged to 150 percent. Both use the button's current
            // size: a 300 by 500 button gives a 210 by 350 tile, and a 150 by 200 button gives 225
            // by 300.
            if(tb.getPrefWidth() > 200 && tb.getPrefHeight() > 400){
                ct.setSize(tb.getWidth() * 0.7f,tb.getHeight() * 0.7f);
                ct.add(tb).height(tb.getHeight() * 0.7f).width(tb.getWidth() * 0.7f).center();
                ct.defaults().setActorWidth(tb.getWidth() * 0.7f);
                ct.defaults().setActorHeight((tb.getHeight() * 0.7f));
            }else{
                ct.setSize(tb.getWidth() * 1.5f,tb.getHeight() * 1.5f);
                ct.add(tb).height(tb.getHeight() * 1.5f).width(tb.getWidth() * 1.5f);
                ct.defaults().setActorWidth(tb.getWidth() * 1.5f);
                ct.defaults().setActorHeight((tb.getHeight() * 1.5f));
            }

            ct.setTemplate(t);

            return ct;
    }

    /**
     * Builds the tile for a regular template. fh is only passed on to the unlock and download
     * handlers. The choice between opening, downloading and unlocking is made after the tap
     * animation has finished.
     */
    private Table createRow(final Template t, final FileHandle fh, final boolean toDelete) {

        final CustomTable ct = new CustomTable(assets,t.getCategoriesData());

        final CustomTemplateButton tb = new CustomTemplateButton(new TextureRegionDrawable(downloadedThumb),t, false,assets);

        ct.setImageButton(tb);

        tb.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The tap position is taken at click time and turned from screen coordinates,
                // where y grows downward, into y-up coordinates using the camera's viewport
                // height; the star effect is placed there.
                final Vector2 tapCoords = new Vector2(Gdx.input.getX(), orthoCamera.viewportHeight - 1 - Gdx.input.getY());

                clickedTemplate = t;
                // The saved-work lookup happens now, before the animation, and the deferred
                // runnable reads its result.
                clickedSavedFile =  getSavedWork(clickedTemplate);

                // The half-opacity pulse takes 0.24 seconds, and the routing below runs only after
                // it ends.
                tb.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade), Actions.alpha(1f, 0.12f, Interpolation.fade), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        Json json = new Json();
                        // The save is parsed from disk again on every tap; when there is no file,
                        // activeSavedData becomes null and the no-save branch is taken.
                        if(clickedSavedFile != null && clickedSavedFile.exists())
                            activeSavedData = json.fromJson(JsonSavedData.class, clickedSavedFile);
                                else
                            activeSavedData = null;


                        clickedTemplate = t;

                        // A save exists, so unlocked templates and templates locked by reward ads
                        // both open directly; any other locked template needs the picture of the
                        // day or the unlock window.
                        if (clickedSavedFile != null && activeSavedData != null) {

                            if (!t.isTemplateLocked() || t.isTemplateLockedByAdrewards()) {

                                // If a template with a data URL has files missing,
                                // downloadMissingFiles fetches them, repairs the save and opens
                                // the coloring screen by itself.
                                if(clickedTemplate.getTemplateDataUrl() != null){
                                    if(!checkIsTemplateDownloaded(clickedTemplate)){
                                        downloadMissingFiles(activeSavedData,clickedTemplate);
                                        return;
                                    }
                                }

                                // This second check also covers templates that have no data URL;
                                // if their files are missing as well, they go through
                                // downloadMissingFiles too.
                                if(checkIsTemplateDownloaded(clickedTemplate)){
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public void run() {
                                            ScreenManager.getInstance().setTemplatesData(clickedTemplate.getTemplatesData());
                                            // The visual offset is stored so that addTemplates can
                                            // bring the grid back to this spot after coloring.
                                            ScreenManager.getInstance().setTemplatesScrollLastPosition(scroll.getVisualScrollY());
                                            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, clickedTemplate, activeSavedData,null);
                                        }
                                    });
                                    return;
                                }else{
                                    downloadMissingFiles(activeSavedData,clickedTemplate);
                                    return;
                                }

                            } else {
                                // A picture of the day, if one is available, unlocks this
                                // template; otherwise the banner is hidden and the unlock window
                                // opens with its badge.
                                if(isPictureOfTheDayAvailable()){
                                    pictureOfTheDayClicked(tapCoords,clickedTemplate,fh);
                                }else{
                                    ScreenManager.getInstance().getAndroidEventListener().hideBanner();
                                    changeVisibilityBannerView(false);
                                    windowUnlockTemplates.setVisibleWindow(true);
                                    windowUnlockTemplates.showBadge(tweenManager);
                                }
                            }

                        } else {

                            // With no save, a template locked by reward ads whose button still
                            // shows it as locked opens the reward-ad window, and the grid ignores
                            // touch until that window closes, unless the picture of the day can
                            // unlock it.
                            if (t.isTemplateLocked() && t.isTemplateLockedByAdrewards() && tb.isLocked()) {


                                if(isPictureOfTheDayAvailable()){
                                    pictureOfTheDayClicked(tapCoords,clickedTemplate,fh);
                                }else{
                                    container.setTouchable(Touchable.disabled);
                                    adRewardsWindow.setVisibleWindow(true);
                                }

                            } else {
                                // Other locked templates go to the picture of the day or to the
                                // unlock window; unlocked ones are opened or downloaded by
                                // downloadableTemplateClicked.
                                if (t.isTemplateLocked()) {

                                    if(isPictureOfTheDayAvailable()){
                                        pictureOfTheDayClicked(tapCoords,clickedTemplate,fh);
                                    }else{
                                        ScreenManager.getInstance().getAndroidEventListener().hideBanner();
                                        changeVisibilityBannerView(false);
                                        windowUnlockTemplates.setVisibleWindow(true);
                                        windowUnlockTemplates.showBadge(tweenManager);
                                    }

                                } else {
                                    downloadableTemplateClicked(clickedTemplate,fh);
                                }
                            }
                        }

                    }
                })));

                super.clicked(event, x, y);
            }
        });

        if(tb.getPrefWidth() > 200 && tb.getPrefHeight() > 400){
            ct.setSize(tb.getWidth() * 0.7f,tb.getHeight() * 0.7f);
            ct.add(tb).height(tb.getHeight() * 0.7f).width(tb.getWidth() * 0.7f).center();
            ct.defaults().setActorWidth(tb.getWidth() * 0.7f);
            ct.defaults().setActorHeight((tb.getHeight() * 0.7f));
        }else{
            ct.setSize(tb.getWidth() * 1.5f,tb.getHeight() * 1.5f);
            ct.add(tb).height(tb.getHeight() * 1.5f).width(tb.getWidth() * 1.5f);
            ct.defaults().setActorWidth(tb.getWidth() * 1.5f);
            ct.defaults().setActorHeight((tb.getHeight() * 1.5f));
        }

        ct.setTemplate(t);
        return ct;

    }

    /**
     * Opens the coloring screen when a save exists and its template files are present, and
     * otherwise starts the download in downloadTemplate. activeSavedData is replaced only when a
     * save file is found; if none is found, it keeps the value the caller set.
     */
    private void downloadableTemplateClicked(final Template clickedTemplate,final FileHandle fileHandle) {

        Json json = new Json();

        if(getSavedWork(clickedTemplate) != null){
            activeSavedData = json.fromJson(JsonSavedData.class, getSavedWork(clickedTemplate));
        }

        if(activeSavedData != null)
        {
            // Either check is enough: the save itself says the template was downloaded, or the
            // template's files are on disk.
            if(isWorkSavedAndTemplateDownloaded(activeSavedData) || checkIsTemplateDownloaded(clickedTemplate)){
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ScreenManager.getInstance().setTemplatesData(clickedTemplate.getTemplatesData());
                        ScreenManager.getInstance().setTemplatesScrollLastPosition(scroll.getVisualScrollY());
                        ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, clickedTemplate, activeSavedData, null);
                    }
                });

            }else{
                downloadTemplate(clickedTemplate);
            }
        }else{
            downloadTemplate(clickedTemplate);
        }
    }

    /**
     * Calls purchaseItem with the template's URLs. On success the JSON is saved and the saved-work
     * list refreshed before the screen changes.
     */
    private void downloadTemplate(final Template clickedTemplate) {
        // The four URLs are passed in the order main, colored, thumbnail, data. On success the
        // file at setTemplatePaths is checked before moving on, and if there is no template URL a
        // retry toast appears. downloadEndedFalse does nothing, so a failed download leaves the
        // screen as it was.
        ScreenManager.getInstance().getAndroidEventListener().purchaseItem(clickedTemplate.getTemplateUrl(),
                clickedTemplate.getTemplateColoredUrl(),
                clickedTemplate.getTemplateThumbUrl(),
                clickedTemplate.getTemplateDataUrl(),
                clickedTemplate.getCategoriesData(),
                new DownloadListener() {

                    @Override
                    public void downloadEndedSuccess() {
                        if(clickedTemplate.getTemplateUrl() != null){
                            if(setTemplatePaths(clickedTemplate).exists()){
                                saveJsonFile(clickedTemplate);
                                updateSavedWorks(clickedTemplate);
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        ScreenManager.getInstance().setTemplatesData(clickedTemplate.getTemplatesData());
                                        ScreenManager.getInstance().setTemplatesScrollLastPosition(scroll.getVisualScrollY());
                                        ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, clickedTemplate, activeSavedData,null);
                                    }
                                });
                            }
                        }else{
                            toast("Fail to download, please try again.");
                        }
                    }

                    @Override
                    public void downloadEndedFalse() {}
                }
        );
    }

    /**
     * Downloads the files of a template that already has a save, then repairs that save: it clears
     * the thumbnail URL's preference flag, attaches the template again, marks it downloaded, keeps
     * the stored JSON path or derives a new one, writes it out pretty-printed and opens the
     * coloring screen with it.
     */
    private void downloadMissingFiles(final JsonSavedData savedData, final Template template){

        ScreenManager.getInstance().getAndroidEventListener().downloadTemplate(template.getTemplateUrl(),
                template.getTemplateColoredUrl(),
                template.getTemplateThumbUrl(),
                template.getTemplateDataUrl(),
                template.getCategoriesData(),
                new DownloadListener() {
                    @Override
                    public void downloadEndedSuccess() {

                        if(template.getTemplateDataUrl() != null){
                            // The save is rewritten and the screen changes only if the downloaded
                            // template file actually exists.
                            if(setTemplatePaths(template).exists()){
                                Const.prefs.putBoolean(template.getTemplateThumbUrl(),false);
                                Const.prefs.flush();
                                savedData.setTemplate(template);
                                savedData.setDownloadedTemplate(true);

                                String jsonPath = "";
                                FileHandle fh = Gdx.files.internal(template.getTemplateThumbPath());

                                // A derived path drops the last six characters of the thumbnail's
                                // base name, so flower_thumb.png becomes flower_data.json in the
                                // saved-works directory. The base name must have at least six
                                // characters.
                                if(savedData.getJsonPath() != null)
                                    jsonPath = savedData.getJsonPath();
                                else
                                    jsonPath = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + fh.nameWithoutExtension().substring(0,fh.nameWithoutExtension().length()-6)+"_data.json";


                                savedData.setJsonPath(jsonPath);

                                Json json = new Json();
                                json.setOutputType(JsonWriter.OutputType.json);
                                String jsonText = json.prettyPrint(savedData);

                                // The save file is overwritten, not appended to.
                                Gdx.files.external(jsonPath).writeString(jsonText, false);

                                // The repaired save becomes the active one, so the runnable below
                                // and later taps use it.
                                activeSavedData = savedData;

                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        ScreenManager.getInstance().setTemplatesData(template.getTemplatesData());
                                        ScreenManager.getInstance().setTemplatesScrollLastPosition(scroll.getVisualScrollY());
                                        ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, template, activeSavedData,null);
                                    }
                                });
                            }

                        }else{
                            toast("Fail to download, please try again.");
                        }

                    }

                    @Override
                    public void downloadEndedFalse() {

                    }
                });
    }

    /**
     * Lists the files whose names contain "data" in the category's subfolder of the saved-works
     * directory, replacing savedWorks.
     */
    private void updateSavedWorks(Template t) {
        String savedWorksDir = "/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + t.getCategoriesData() + "/";

        savedWorks = Gdx.files.external(savedWorksDir).list(
                new FileFilter() {
                    @Override
                    public boolean accept(File f) {
                        if(f.getName().contains("data"))
                            return true;
                        else
                            return false;
                    }
                }
        );
    }

    /**
     * Each frame runs the base render, acts and draws the stage, advances the tweens, handles the
     * back key and builds the banner view once.
     */
    @Override
    public void render(float delta) {

        super.render(delta);

        stage.act();

        stage.draw();

        tweenManager.update(delta);

        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
            backPressed();
        }

        // The banner view is built only after the platform reports a banner taller than 100;
        // bannerLoaded then stops any further checks.
        if(!bannerLoaded){
            if(ScreenManager.getInstance().getAndroidEventListener().getBannerHeight() > 100){
                initBannerView();
                bannerLoaded = true;
            }
        }
    }

    /**
     * Closes the first visible window in the order unlock, reward-ad, discount, and restores the
     * banner or grid touch that opening it changed. When no window is open it goes back to the
     * templates screen.
     */
    private void backPressed(){
        if(windowUnlockTemplates != null && windowUnlockTemplates.isWindowVisible()){
            ScreenManager.getInstance().getAndroidEventListener().showBanner();
            changeVisibilityBannerView(true);

            windowUnlockTemplates.removeBadge();
            windowUnlockTemplates.setVisibleWindow(false);
        }else if(adRewardsWindow != null && adRewardsWindow.isWindowVisible()){
            adRewardsWindow.setVisibleWindow(false);
            container.setTouchable(Touchable.enabled);

        }else if(windowDiscountOffer != null && windowDiscountOffer.isWindowVisible()){
            ScreenManager.getInstance().getAndroidEventListener().showBanner();
            changeVisibilityBannerView(true);

            windowDiscountOffer.setVisibleWindow(false);
        }else{
            ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_TEMPLATES);
        }
    }

    /**
     * If a subscription or premium is active on resume, the grid is rebuilt so that addTemplates
     * clears the locks, and the offer window, offer button and unlock window are hidden.
     */
    @Override
    public void resume() {

        super.resume();

       if(ScreenManager.getInstance().getAndroidEventListener() != null
                && ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()){
           reloadView();
           if(windowDiscountOffer != null)
               windowDiscountOffer.setVisibleWindow(false);
           if(offerButton != null)
               offerButton.setVisible(false);
           if(windowUnlockTemplates != null && windowUnlockTemplates.isWindowVisible()){
               windowUnlockTemplates.removeBadge();
               windowUnlockTemplates.setVisibleWindow(false);
           }
        }

    }

    @Override
    public void dispose() {
        super.dispose();
        disposeScreen();
    }

    /**
     * Rebuilds the tiles in place: it empties the table and container, adds the existing scroll
     * pane back with the same height rule as initScrollPane, and refills the same table.
     * initScrollPane must have run first, because table, scroll and categoriesData are all reused.
     */
    private void reloadView(){

        if(table != null)
            table.clear();

        if(container != null) {
            container.clearChildren();

            if(ScreenManager.getInstance().getAndroidEventListener() != null
                    && ScreenManager.getInstance().getAndroidEventListener().isSubscriptionOrPremiumActive()){
                container.add(scroll).expand().fill().align(Align.bottom);
            }else {
                container.add(scroll).height(1100.8f).expand().fill().align(Align.bottom);
            }
        }

        // initTemplatesTable lists the saved works again.
        savedWorks = null;
        initTemplatesTable();

    }

    /**
     * Clears the table's cells and children and clears the scroll pane, then drops both references
     * and the saved-work list, so nothing from the grid is kept by this screen.
     */
    private void disposeScreen(){
        if(table != null){
            table.getCells().clear();
            table.clearChildren();
            table.clear();
            table.reset();
        }
        table = null;

        if(scroll != null) {
            scroll.setScrollX(0);
            scroll.clear();
        }
        scroll = null;

        savedWorks =  null;

    }

    private JsonSavedData resetSavedData(JsonSavedData jsonSavedData) {

        JsonSavedData newSave = new JsonSavedData();

        if(jsonSavedData.getTemplate() != null){
            if(jsonSavedData.getTemplate().getTemplatePath() != null)
                newSave.setTemplatePath(jsonSavedData.getTemplate().getTemplatePath());
            else
                newSave.setTemplatePath(jsonSavedData.getTemplatePath());

            if(jsonSavedData.getTemplate().getTemplateColoredPath() != null)
                newSave.setTemplateColoringPath(jsonSavedData.getTemplate().getTemplateColoredPath());
            else
                newSave.setTemplateColoringPath(jsonSavedData.getTemplateColoringPath());
        }else{
            newSave.setTemplatePath(jsonSavedData.getTemplatePath());
            newSave.setTemplateColoringPath(jsonSavedData.getTemplateColoringPath());
        }
        newSave.setTemplatesData(jsonSavedData.getTemplatesData());
        newSave.setCategoriesData(clickedTemplate.getCategoriesData());
        newSave.setThumbnailPath(clickedTemplate.getTemplateThumbPath());
        newSave.setTemplate(jsonSavedData.getTemplate());
        newSave.setDownloadedTemplate(true);
        newSave.setJsonPath(jsonSavedData.getJsonPath());
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        String jsonText = json.prettyPrint(newSave);

        Gdx.files.external(newSave.getJsonPath()).writeString(jsonText, false);
        return newSave;
    }

    /**
     * Spends the picture of the day on the tapped template: it plays a star burst at the tap
     * point, opens or downloads the template through downloadableTemplateClicked, vibrates for 50
     * milliseconds, stores the unlock, and then turns off both the special tile frames and the
     * picture-of-the-day preference.
     */
    private void pictureOfTheDayClicked(Vector2 tapCoords, Template clickedTemplate, FileHandle fh) {

        ParticleEffect particleStarEffect = particleStarsContainer.obtainEffect();
        particleStarEffect.setPosition(tapCoords.x,tapCoords.y);
        particleStarEffect.start();

        downloadableTemplateClicked(clickedTemplate,fh);

        Gdx.input.vibrate(50);

        unlockAndSaveToPreferences(clickedTemplate);

        disablePictureOfTheDayView();
        disablePictureOfTheDayPreferences();

    }

    /**
     * Puts every tile's frame back to the default. Every cell holds a CustomTable, because
     * addTemplates only ever adds tiles built by createRow and createCMAdRow.
     */
    private void disablePictureOfTheDayView(){
        for (Cell cell:table.getCells()) {
            CustomTable ctable = (CustomTable) cell.getActor();
            ctable.changeFrameToDefault();
        }
    }

}
