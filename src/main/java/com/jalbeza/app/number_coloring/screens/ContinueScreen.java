/*
 * Shows one picture, chosen by the picture name passed in, with a continue button so the player
 * can resume coloring it. On init the screen records its location in ScreenManager, fades in and
 * builds its view. It looks the name up among all templates and falls back to the templates screen
 * when nothing matches. It starts a download when a remote template is not on disk and loads any
 * saved work from JSON. Tapping the picture or the button pulses it, fades the stage out and hands
 * the template and saved data to the coloring screen through the loading screen. The template, its
 * category and the saved data are fields shared by initView, the download callback and the click
 * handlers.
 */
package com.jalbeza.app.number_coloring.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Json;
import com.jalbeza.app.number_coloring.data.CategoriesData;
import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.data.ScreenLocation;
import com.jalbeza.app.number_coloring.data.Template;
import com.jalbeza.app.number_coloring.listeners.DownloadListener;

import java.io.File;
import java.io.FileFilter;

public class ContinueScreen extends AbstractScreen
{

    /**
     * Set by findTemplate in initView; when it is null there, initView returns before anything
     * reads it.
     */
    private Template templateToShow;
    private String pictureName;
    /**
     * Saved work for the template, parsed from savedFile; it stays null when there is none, and
     * the download callback only updates it when it is non-null.
     */
    private JsonSavedData jsonSavedData;
    /**
     * Category of the matched template, filled by findTemplate; its string form names the
     * subfolder under the downloaded directory, so it must be set before any download path is
     * built.
     */
    private CategoriesData categoriesData;
    private Table table;
    /**
     * Handle from getSavedWork; it is parsed only when it is non-null and exists.
     */
    private FileHandle savedFile = null;

    ContinueScreen(String pictureName)
    {
        super();
        this.pictureName = pictureName;
    }

    /**
     * Bound to the Android back key in render; it leaves the whole application rather than moving
     * to another screen.
     */
    private void backPressed()
    {
        Gdx.app.exit();
    }

    /**
     * Scans the category's download folder and, for each file whose base name appears inside the
     * template or coloured-template URL, points the matching path at that file. Example: URL
     * "a/b/cat_01.png" and file "cat_01.png" share the base name "cat_01", so the template path
     * becomes that file's path. A download starts when a matched path is not on external storage,
     * and again afterwards when a remote template still has no path.
     */
    private void checkDownloadedTemplate()
    {
        for (FileHandle handle : Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded//" + categoriesData + "/").list())
        {
            if (templateToShow.getTemplateUrl().contains(handle.nameWithoutExtension())) {
                templateToShow.setTemplatePath(handle.path());
                if (!Gdx.files.external(templateToShow.getTemplatePath()).exists()) {
                    downloadMissingTemplate(templateToShow);
                }
            }
            if (templateToShow.getTemplateColoredUrl().contains(handle.nameWithoutExtension())) {
                templateToShow.setTemplateColoredPath(handle.path());
                if (!Gdx.files.external(templateToShow.getTemplateColoredPath()).exists()) {
                    downloadMissingTemplate(templateToShow);
                }
            }
        }
        if (templateToShow.getTemplateUrl() != null) {
            if (templateToShow.getTemplatePath() != null) {
                if (!Gdx.files.external(templateToShow.getTemplatePath()).exists()) {
                    downloadMissingTemplate(templateToShow);
                }
            } else {
                downloadMissingTemplate(templateToShow);
            }
        }
    }

    /**
     * Walks every file in the savedWorks folder whose name contains "data", parses each one as
     * JsonSavedData and returns the first whose template name equals the template's enum name. It
     * returns null for a null template or when nothing matches. The name comes from the thumbnail
     * when one is set, otherwise from the JSON path.
     */
    private JsonSavedData checkSavedTemplate(Template template)
    {
        if (template != null)
        {
            for (FileHandle handle : Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/").list(new FileFilter()
            {
                @Override
                public boolean accept(File file)
                {
                    if (file.getName().contains("data"))
                    {
                        return true;
                    }
                    return false;
                }
            }))
            {
                JsonSavedData jsonSavedData = new Json().fromJson(JsonSavedData.class, handle);

                FileHandle thumb = Gdx.files.external(jsonSavedData.getThumbnailPath());
                FileHandle json = Gdx.files.external(jsonSavedData.getJsonPath());

                // A base name equal to the literal text "null" counts as no thumbnail, so the JSON
                // path is tried instead.
                if (thumb != null && !thumb.nameWithoutExtension().equals("null"))
                {
                    String thumbName = thumb.nameWithoutExtension();
                    // Drops the last underscore and everything after it. For example, base name
                    // "cat_7" gives "cat". A base name with no underscore makes lastIndexOf return
                    // -1, and substring then throws.
                    String templateName = thumbName.substring(0, thumbName.lastIndexOf("_"));

                    if (templateName.equals(template.getTemplatesData().name()))
                    {
                        return jsonSavedData;
                    }
                } else if (json != null && !json.nameWithoutExtension().equals("null"))
                {
                    // Here the whole base name of the JSON path must equal the enum name; no
                    // suffix is stripped.
                    String templateName = json.nameWithoutExtension();

                    if (templateName.equals(template.getTemplatesData().name()))
                    {
                        return jsonSavedData;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Remote templates (URL set) are looked up on external storage and others among internal
     * files; the data and thumbnail are always checked as internal files. When a remote template
     * has no path yet, a download starts and templateFile stays null, so only the data and
     * thumbnail decide whether to leave.
     */
    private void checkTemplateExists(Template template, JsonSavedData savedData) {
        FileHandle templateFile = null;

        if (template.getTemplateUrl() != null) {
            if (template.getTemplatePath() == null)
            {
                downloadMissingTemplate(templateToShow);
            } else
            {
                templateFile = Gdx.files.external(template.getTemplatePath());
            }
        }else {
            templateFile = Gdx.files.internal(template.getTemplatePath());
        }
        FileHandle templateData = Gdx.files.internal(template.getTemplateDataPath());
        FileHandle templateThumb = Gdx.files.internal(template.getTemplateThumbPath());

        // IF ANY FILE IS INEXISTENT, LOAD CATEGORIES SCREEN
        if ((templateFile != null && !templateFile.exists()) || !templateData.exists() || !templateThumb.exists()) {
            loadCategoriesScreen();
        }
    }

    /**
     * Asks the platform listener to fetch all four files of a remote template; nothing happens
     * when the template has no URL. On success, the callback rebuilds each local path from the
     * downloaded folder, the category's string form and the file name after the URL's last slash,
     * then stores those paths on the template.
     */
    private void downloadMissingTemplate(final Template template)
    {
        if (template.getTemplateUrl() != null) {
            ScreenManager.getInstance().getAndroidEventListener().downloadTemplate(template.getTemplateUrl(), template.getTemplateColoredUrl(), template.getTemplateThumbUrl(), template.getTemplateDataUrl(), template.getCategoriesData(), new DownloadListener()
            {
                @Override
                public void downloadEndedSuccess() {
                    if (template.getTemplateUrl() != null)
                    {
                        // Example: "a/b/cat_01.png" gives "cat_01.png". A URL with no slash keeps
                        // the whole string, since -1 + 1 = 0.
                        String templateName = template.getTemplateUrl().substring(template.getTemplateUrl().lastIndexOf("/") + 1, template.getTemplateUrl().length());

                        String templateColoredName;
                        // The coloured variant is optional: with no URL its name and handle stay
                        // null and the coloured path is left unchanged.
                        if (template.getTemplateColoredUrl() != null)
                        {
                            templateColoredName = template.getTemplateColoredUrl().substring(template.getTemplateColoredUrl().lastIndexOf("/") + 1, template.getTemplateColoredUrl().length());
                        } else
                        {
                            templateColoredName = null;
                        }

                        String templateThumbName = template.getTemplateThumbUrl().substring(template.getTemplateThumbUrl().lastIndexOf("/") + 1, template.getTemplateThumbUrl().length());
                        String templateDataName = template.getTemplateDataUrl().substring(template.getTemplateDataUrl().lastIndexOf("/") + 1, template.getTemplateDataUrl().length());

                        FileHandle fileTemplate        = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded//" + categoriesData + "/" + templateName);
                        FileHandle fileTemplateColored = null;
                        FileHandle fileTemplateThumb   = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded//" + categoriesData + "/" + templateThumbName);
                        FileHandle fileTemplateData    = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded//" + categoriesData + "/" + templateDataName);

                        if (template.getTemplateColoredUrl() != null) {
                            fileTemplateColored = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded//" + categoriesData + "/" + templateColoredName);
                        }

                        template.setTemplatePath(fileTemplate.path());
                        if (fileTemplateColored != null) {
                            template.setTemplateColoredPath(fileTemplateColored.path());
                        }
                        template.setTemplateThumbPath(fileTemplateThumb.path());
                        template.setTemplateDataPath(fileTemplateData.path());

                        // jsonSavedData is only updated when the main template file landed on
                        // disk and a saved work was loaded for the template.
                        if (fileTemplate.exists() && jsonSavedData != null)
                        {
                            // Enum data is copied only when present, so a null never overwrites
                            // what the saved work already holds.
                            if (template.getTemplatesData() != null)
                            {
                                jsonSavedData.setTemplatesData(template.getTemplatesData());
                            }

                            jsonSavedData.setTemplatePath(template.getTemplatePath());
                            jsonSavedData.setJsonPath(template.getTemplateDataPath());
                        }
                    }
                }

                @Override
                public void downloadEndedFalse()
                {

                }
            });
        }
    }

    /**
     * Returns the first template in assets.templates_all whose thumbnail file name, minus its last
     * four characters, equals pictureName, and records that template's category as a side effect.
     * Templates with no thumbnail URL are skipped. Example: "a/b/dog_3.png" yields "dog_3"; the
     * cut fits a dot plus a three-letter extension.
     */
    private Template findTemplate()
    {
        for (Template template : assets.templates_all)
        {
            if (template.getTemplateThumbUrl() != null)
            {
                String name = template.getTemplateThumbUrl().substring(template.getTemplateThumbUrl().lastIndexOf("/") + 1, template.getTemplateThumbUrl().length() - 4);
                if (name.equals(pictureName))
                {
                    categoriesData = template.getCategoriesData();

                    return template;
                }
            }
        }

        return null;
    }

    private void initView()
    {
        table = new Table(skin);
        table.setBackground(assets.getTextureDrawable("ui/category_screen/categories_background.jpg"));
        // Pads the table by 10 and makes each cell expand horizontally by default.
        table.pad(10).defaults().expandX();

        ScreenManager.getInstance().getAndroidEventListener().checkPermissions();

        templateToShow = findTemplate();

        // With no match the screen heads to the templates screen and stops here, so nothing is
        // added to container and the later steps, which need templateToShow, never run.
        if (templateToShow == null)
        {
            loadCategoriesScreen();

            return;
        } else
        {
            // Only templates with a URL are checked for a download.
            if (templateToShow != null && templateToShow.getTemplateUrl() != null) {
                if (!checkIsTemplateDownloaded(templateToShow))
                {
                    downloadMissingTemplate(templateToShow);
                }
            }
        }

        // Saved work is read only when the handle exists; otherwise jsonSavedData keeps its
        // earlier value, which is null on a fresh screen.
        savedFile = getSavedWork(templateToShow);
        Json json = new Json();
        if (savedFile != null && savedFile.exists()) {
            jsonSavedData = json.fromJson(JsonSavedData.class, savedFile);
        }

        if (jsonSavedData == null && templateToShow.getTemplateUrl() != null) {
            saveJsonFile(templateToShow);
        }

        ImageButton templateImage;

        // A saved thumbnail is loaded as an external texture; otherwise the template's own
        // thumbnail drawable is used.
        if (jsonSavedData != null && jsonSavedData.getThumbnailPath() != null)
        {
            templateImage = new ImageButton(new TextureRegionDrawable(new TextureRegion(assets.getTextureExternal(jsonSavedData.getThumbnailPath()))));
        } else
        {
            templateImage = new ImageButton(assets.getTextureDrawable(templateToShow.getTemplateThumbPath()));
        }

        final ImageButton continueButton = new ImageButton(assets.getTextureDrawable("ui/continue_01.png"));
        continueButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // Pulses the button to half opacity and back over 0.12 s each, then fades the
                // whole stage out for 0.2 s, so the screen change only happens after both
                // animations end.
                continueButton.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade), Actions.alpha(1f, 0.12F, Interpolation.fade), Actions.run(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        stage.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable()
                        {
                            public void run()
                            {
                                ScreenManager.getInstance().setCategoriesData(categoriesData);
                                ScreenManager.getInstance().setTemplatesData(templateToShow.getTemplatesData());

                                // The loading screen receives [SCREEN_COLORING, template, saved
                                // data, null] as its params and reads the template from index 1
                                // and the saved data from index 2; the saved data may be null.
                                ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, templateToShow, jsonSavedData, null);
                            }
                        })));
                    }
                })));
            }
        });

        // The thumbnail runs the same pulse, fade and switch as the continue button, so both open
        // the same coloring screen.
        final ImageButton templateButton = templateImage;
        templateButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                templateButton.addAction(Actions.sequence(Actions.alpha(0.5f, 0.12f, Interpolation.fade), Actions.alpha(1f, 0.12F, Interpolation.fade), Actions.run(new Runnable(){
                    @Override
                    public void run(){
                        stage.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable(){

                            public void run(){
                                ScreenManager.getInstance().setCategoriesData(categoriesData);
                                ScreenManager.getInstance().setTemplatesData(templateToShow.getTemplatesData());

                                ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_COLORING, templateToShow, jsonSavedData, null);
                            }
                        })));
                    }
                })));
            }
        });

        // The thumbnail sits below a 180 row pad plus its own 150 top pad, with the continue
        // button in the next row.
        table.row().padTop(180);
        table.add(templateImage).padTop(150);
        table.row();
        table.add(continueButton).padTop(10);
        table.row();

        // Adding the table to container is what makes the view visible; this step is skipped when
        // no template matched.
        container.add(table).expand().fill();
    }

    /**
     * Goes to SCREEN_TEMPLATES through SCREEN_LOADING after a 0.2 s stage fade, so the switch runs
     * from the stage's action queue rather than at once.
     */
    private void loadCategoriesScreen()
    {
        stage.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable()
        {
            public void run()
            {
                ScreenManager.getInstance().showScreen(ScreenEnum.SCREEN_LOADING, ScreenEnum.SCREEN_TEMPLATES);
            }
        })));
    }

    @Override
    public void dispose()
    {
        container.clearChildren();
        container.clear();
    }

    /**
     * ScreenManager.showScreen calls init before making this screen current, so the location set
     * here is what it unloads on the next switch.
     */
    @Override
    protected void init()
    {
        ScreenManager.getInstance().setScreenLocation(ScreenLocation.SCREEN_CONTINUE);

        // Starts fully transparent and fades in over 1 s.
        stage.addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(1f)));

        if (ScreenManager.getInstance().getAndroidEventListener() != null) {
            ScreenManager.getInstance().getAndroidEventListener().logScreenName("ContinueScreen");
        }

        initView();
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);

        stage.act();
        stage.draw();

        // isKeyJustPressed is true only on the frame the key goes down.
        if ((Gdx.input.isKeyJustPressed(Input.Keys.BACK)))
        {
            backPressed();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (ScreenManager.getInstance().getAndroidEventListener() != null) {
            ScreenManager.getInstance().getAndroidEventListener().logScreenName("ContinueScreen");
        }
    }
}
