/*
 * Manages one template tile: it holds a CustomTemplateButton, picks a frame texture, and resolves
 * the tile's thumbnail the first time it is drawn. That lookup prefers a saved-work thumbnail
 * named in a JSON file under savedWorks. If there is none, it uses a thumbnail already downloaded
 * under downloaded/<category>; failing that, it downloads one through Assets.createTexture.
 * setTemplate reads assets, so the Assets constructor must be used. setImageButton must be called,
 * and a CustomTemplateButton added as the first child, before the first draw. The download
 * callbacks and the deferred runnable write to those later, on the render thread.
 */
package com.jalbeza.app.number_coloring.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Json;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.assets.Assets;
import com.jalbeza.app.number_coloring.data.CategoriesData;
import com.jalbeza.app.number_coloring.data.JsonSavedData;
import com.jalbeza.app.number_coloring.data.Template;
import com.jalbeza.app.number_coloring.listeners.DownloadIconListener;

public class CustomTable extends Table {
    private CustomTemplateButton imageButton;
    /**
     * Rewritten each time isSavedWorkExists runs. checkIsTemplateThumbDownloaded uses its
     * thumbnail path when that path holds the template's thumbnail name.
     */
    private JsonSavedData savedData = null;
    private Assets assets = null;
    private Texture frame;
    private CategoriesData categoriesData = null;
    boolean isDrawing = false;
    private Template template;
    /**
     * Set to true after the first lookup whatever its outcome, so the thumbnail lookup runs once
     * per table.
     */
    private boolean isIconDownloaded = false;
    /**
     * Thumbnail path of the saved work found by checkThumbExistsAndSetAsIcon.
     */
    private String savedPath = null;

    /**
     * Leaves assets and frame null, so setTemplate and draw need the Assets constructor instead.
     */
    public CustomTable() {
    }
    /**
     * Ad entries never have saved work. The JSON name comes from the URL's last segment minus its
     * last 4 characters. Example: ".../cat/12_thumb.png" gives "12_thumb", so the file is
     * savedWorks/12_thumb_data.json. The name based on the thumbnail is checked before the one
     * based on the template URL.
     */
    private boolean addSavedTemplate(Template template) {
       if(template.isCMAd()) return false;

            String thumbNameItem = template.getTemplateThumbUrl().substring(template.getTemplateThumbUrl().lastIndexOf("/") + 1, template.getTemplateThumbUrl().length() - 4);
            String templateName = template.getTemplateUrl().substring(template.getTemplateUrl().lastIndexOf("/") + 1, template.getTemplateUrl().length() - 4);
            FileHandle fileHandlerTemp = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + thumbNameItem + "_data.json");
            FileHandle fileHandler = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + templateName + "_data.json");
            if (fileHandlerTemp.exists() && !fileHandlerTemp.isDirectory()) {
                return checkThumbExistsAndSetAsIcon(fileHandlerTemp);
            } else if (fileHandler.exists() && !fileHandler.isDirectory()) {
                return checkThumbExistsAndSetAsIcon(fileHandler);
            }
        return false;
    }

    /**
     * Unlike addSavedTemplate, the name here keeps its extension. A saved-data thumbnail path
     * containing that name is used without an existence check; otherwise the downloaded file is
     * used only if it exists. The method returns true only when the chosen file's name occurs
     * within the thumbnail name, and in that case it stores the path on the template.
     */
    private boolean checkIsTemplateThumbDownloaded(Template template) {
        FileHandle fileHandle = null;
        String thumbName = template.getTemplateThumbUrl().substring(template.getTemplateThumbUrl().lastIndexOf("/") + 1, template.getTemplateThumbUrl().length());
        // categoriesData is joined into the path through its toString value.
        FileHandle downloadedThumbFile = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded//" + categoriesData + "/" + thumbName);
        if (savedData != null && savedData.getThumbnailPath() != null && savedData.getThumbnailPath().contains(thumbName)) {
            downloadedThumbFile = Gdx.files.external(savedData.getThumbnailPath());
            fileHandle = downloadedThumbFile;
        }
        else {
            if (downloadedThumbFile == null || !downloadedThumbFile.exists()) {
                fileHandle = null;
            } else {
                fileHandle = downloadedThumbFile;
            }
        }
        if (fileHandle != null && thumbName.contains(fileHandle.name())) {
            template.setTemplateThumbPath(fileHandle.path());
            return true;
        }
        return false;
    }

    /**
     * Parses the JSON, and isSavedWorkExists parses it again to refresh savedData. A finished work
     * is flagged on the button in every case. Unlocking and the thumbnail need the saved thumbnail
     * file to exist, in external or local storage. The method returns true only when a thumbnail
     * texture was set.
     */
    private boolean checkThumbExistsAndSetAsIcon(FileHandle savedWorksJsonHandle) {
        JsonSavedData dataFromJson = new Json().fromJson(JsonSavedData.class, savedWorksJsonHandle);
        if (dataFromJson != null && dataFromJson.getThumbnailPath() != null) {

            if (dataFromJson.isWorkFinished()) {
                imageButton.setWorkFinished(true);
            }

            if (isSavedWorkExists(savedWorksJsonHandle)) {
                savedPath = dataFromJson.getThumbnailPath();
                // A template locked by ad rewards is shown unlocked once saved work for it exists.
                if(template.isTemplateLockedByAdrewards()) {
                    imageButton.setLocked(false);
                }
                if (assets.getTextureExternal(dataFromJson.getThumbnailPath()) != null) {
                    TextureRegion thumb = new TextureRegion(assets.getTextureExternal(dataFromJson.getThumbnailPath()));
                    if (thumb != null && thumb.getTexture() != null) {
                        imageButton.setThumb(thumb);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When no local thumbnail is found, the icon is downloaded. Both callbacks then try the
     * saved-work thumbnail, which replaces the downloaded one when saved work exists. When a local
     * thumbnail exists but there is no saved work and the button still has no thumbnail, loading
     * is deferred to a runnable.
     */
    private void downloadAndSetIcon() {
        if (!checkIsTemplateThumbDownloaded(template)) {
            assets.createTexture(template.getTemplateThumbUrl(), categoriesData, new DownloadIconListener() {
                @Override
                public void downloadEndedSuccess(TextureRegion texture) {
                    imageButton.setThumb(texture);
                    addSavedTemplate(template);
                }

                @Override
                public void downloadEndedFalse() {
                    addSavedTemplate(template);
                }
            });
        } else {
            if (!addSavedTemplate(template)) {
                // Expects the first child to be the CustomTemplateButton; any other type fails the
                // cast.
                CustomTemplateButton imageButtonT = (CustomTemplateButton) getChildren().get(0);
                if (imageButtonT.getThumb() == null) {
                    // postRunnable runs this on the render thread before a later frame, so the
                    // thumbnail appears after this draw call returns.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            String thumbName = getThumbNameFromUrl(template);
                            FileHandle downloadedThumbFile = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/downloaded//" + categoriesData + "/" + thumbName);
                            FileHandle fileHandle;
                            // A missing downloaded file triggers a fresh download; if that fails,
                            // the button is left without a thumbnail.
                            if (downloadedThumbFile == null || !downloadedThumbFile.exists()) {
                                assets.createTexture(template.getTemplateThumbUrl(), categoriesData, new DownloadIconListener() {
                                    @Override
                                    public void downloadEndedSuccess(TextureRegion texture) {
                                        CustomTemplateButton ib = (CustomTemplateButton) getChildren().get(0);
                                        ib.setThumb(texture);
                                    }

                                    @Override
                                    public void downloadEndedFalse() {
                                    }
                                });
                            } else {
                                fileHandle = downloadedThumbFile;
                                if (fileHandle != null) {
                                    Texture texT = assets.getTextureExternal(fileHandle.path());
                                    if (texT != null) {
                                        TextureRegion tex = new TextureRegion(texT);
                                        ((CustomTemplateButton) getChildren().get(0)).setThumb(tex);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    private String getThumbNameFromUrl(Template template) {
        return template.getTemplateThumbUrl().substring(template.getTemplateThumbUrl().lastIndexOf("/") + 1, template.getTemplateThumbUrl().length());
    }

    /**
     * Replaces savedData with the parsed record, even when this returns false. The result is true
     * only when the record names a thumbnail file that exists.
     */
    private boolean isSavedWorkExists(FileHandle jsonFileHandle) {
        savedData = new Json().fromJson(JsonSavedData.class, jsonFileHandle);
        return (jsonFileHandle != null && savedData != null && savedData.getThumbnailPath() != null && isBackgroundFileExists(savedData.getThumbnailPath()));
    }

    /**
     * Only queues the thumbnail in Assets, so later getTextureExternal calls can find it; it does
     * not touch the button.
     */
    private void loadIcon(FileHandle templateDataFile) {
        JsonSavedData dataFromJson = new Json().fromJson(JsonSavedData.class, templateDataFile);
        if (dataFromJson != null && dataFromJson.getThumbnailPath() != null) {
            assets.loadExternalTexture(dataFromJson.getThumbnailPath());
        }
    }

    /**
     * Checks only the JSON named after the thumbnail, not the one named after the template URL. A
     * template with no thumbnail URL is skipped.
     */
    private void loadSavedTemplate(Template template) {
        if(template.getTemplateThumbUrl() == null) return;
            String thumbName = template.getTemplateThumbUrl().substring(template.getTemplateThumbUrl().lastIndexOf("/") + 1, template.getTemplateThumbUrl().length() - 4);
            FileHandle fileHandler = Gdx.files.external("/Android/data/com.jalbeza.app.number_coloring/files/savedWorks/" + thumbName + "_data.json");
            if (fileHandler.exists() && !fileHandler.isDirectory()) {
                loadIcon(fileHandler);
            }
    }

    public void changeFrameToDefault() {
        frame = assets.getTexture("ui/frame.png");
    }

    /**
     * Drops template, savedData and assets before clearing the children. isIconDownloaded is left
     * as it is.
     */
    @Override
    public void clear() {
        template = null;
        savedData = null;
        assets = null;
        super.clear();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Children are drawn first, so the frame covers their edges.
        super.draw(batch, parentAlpha);
        if(!isIconDownloaded) {
            downloadAndSetIcon();
            isIconDownloaded = true;
        }
        // The frame extends 15 px past each side. Example: a table at (50,60) of size 200x300
        // gives a frame at (35,45) of size 230x330.
        batch.draw(frame, getX() -15, getY() - 15, getWidth() +30, getHeight() +30);
    }

    public CustomTemplateButton getImageButton() {
        return imageButton;
    }

    public JsonSavedData getSavedData() {
        return savedData;
    }

    public Template getTemplate() {
        return template;
    }

    /**
     * Looks in external storage first, then local; returns true if the path exists in either.
     */
    protected boolean isBackgroundFileExists(String path) {
        FileHandle externalFile = Gdx.files.external(path);
        if(!externalFile.exists()) {
            externalFile = Gdx.files.local(path);
            return externalFile.exists();
        }
        return true;
    }

    public boolean isDrawing() {
        return isDrawing;
    }

    public void setImageButton(CustomTemplateButton imageButton) {
        this.imageButton = imageButton;
    }

    public void setSavedData(JsonSavedData jsonSavedData) {
        this.savedData = jsonSavedData;
    }

    /**
     * template must be non-null and assets set. The red frame appears only for a locked template
     * when both "pod" and "pod_unlock_picture" prefs are true, each defaulting to false.
     */
    public void setTemplate(Template template) {
        this.template = template;
            if(!template.isCMAd()) loadSavedTemplate(template);
        if(template.isTemplateLocked() && Const.prefs.getBoolean("pod", false) && Const.prefs.getBoolean("pod_unlock_picture", false)) {
            frame = assets.getTexture("ui/frame_red.png");
        }else {
            frame = assets.getTexture("ui/frame.png");
        }
    }

    /**
     * A default frame is set here so draw has a texture even before setTemplate runs.
     */
    public CustomTable(Assets assets, CategoriesData categoriesData) {
        this.assets = assets;
        this.categoriesData = categoriesData;
        frame = assets.getTexture("ui/frame.png");

    }
}
