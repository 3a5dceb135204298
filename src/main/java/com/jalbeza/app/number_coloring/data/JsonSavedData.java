/*
 * Holds the state saved for one coloring work: paths for its JSON, photo, template, coloring,
 * saved template and thumbnail, the Template and its category, a ScreenLocation, viewport and
 * device sizes, a delta time, saved layer and step indices, per-label flags and progress flags.
 * There is no logic, and every field is private with its own accessor pair. The class has only the
 * implicit no-argument constructor, so a new instance starts with null references, zero numbers
 * and false flags until its setters run.
 */
package com.jalbeza.app.number_coloring.data;

public class JsonSavedData {

    private String jsonPath;
    private String photoPath;
    private TemplatesEnum templatesData;
    private CategoriesData categoriesData;
    private String templatePath;
    /**
     * Explicitly initialised to null, which matches the default. When a Template is set, toString
     * embeds that Template's own toString output.
     */
    private Template template = null;
    private boolean isDownloadedTemplate;

    private String templateColoringPath;
    private String savedTemplatePath;

    /**
     * Holds one ScreenLocation constant and stays null until setSavedInScreen is called.
     */
    private ScreenLocation savedInScreen;

    private String thumbnailPath;

    /**
     * The viewport and device sizes are stored as separate float pairs, and nothing in this class
     * converts between them.
     */
    private float viewportWidth;
    private float viewportHeight;
    private float deviceWidth;
    private float deviceHeight;
    private float deltaTime;
    /**
     * indexOfSavedLayer and indexOfSavedStep default to 0, so an unset index cannot be told apart
     * from a saved index of 0.
     */
    private int indexOfSavedLayer;

    private int indexOfSavedStep;
    /**
     * The array is stored and returned by reference, so editing the array returned by
     * getActiveLabels changes this object's state. It stays null until set.
     */
    private boolean[] activeLabels;

    /**
     * isWorkFinished, isSavedInGallery, isTemplateStarted and isTemplateVisible are independent
     * flags, and setting one never changes another.
     */
    private boolean isWorkFinished;

    private boolean isSavedInGallery;
    private boolean isTemplateStarted;

    private boolean isTemplateVisible;

    public boolean[] getActiveLabels() {
        return activeLabels;
    }

    public CategoriesData getCategoriesData() {
        return categoriesData;
    }

    public float getDeltaTime() {
        return deltaTime;
    }

    public float getDeviceHeight() {
        return deviceHeight;
    }

    public float getDeviceWidth() {
        return deviceWidth;
    }

    public int getIndexOfSavedLayer() {
        return indexOfSavedLayer;
    }

    public int getIndexOfSavedStep() {
        return indexOfSavedStep;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public ScreenLocation getSavedInScreen() {
        return savedInScreen;
    }

    public String getSavedTemplatePath() {
        return savedTemplatePath;
    }

    public Template getTemplate() {
        return template;
    }

    public String getTemplateColoringPath() {
        return templateColoringPath;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public TemplatesEnum getTemplatesData() {
        return templatesData;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public float getViewportHeight() {
        return viewportHeight;
    }

    public float getViewportWidth() {
        return viewportWidth;
    }

    public boolean isDownloadedTemplate() {
        return isDownloadedTemplate;
    }

    public boolean isSavedInGallery() {
        return isSavedInGallery;
    }

    public boolean isTemplateStarted() {
        return isTemplateStarted;
    }

    public boolean isTemplateVisible() {
        return isTemplateVisible;
    }

    public boolean isWorkFinished() {
        return isWorkFinished;
    }

    public void setActiveLabels(boolean[] activeLabels) {
        this.activeLabels = activeLabels;
    }

    public void setCategoriesData(CategoriesData categoriesData) {
        this.categoriesData = categoriesData;
    }

    public void setDeltaTime(float deltaTime) {
        this.deltaTime = deltaTime;
    }

    public void setDeviceHeight(float deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public void setDeviceWidth(float deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public void setDownloadedTemplate(boolean downloadedTemplate) {
        isDownloadedTemplate = downloadedTemplate;
    }

    public void setIndexOfSavedLayer(int indexOfSavedLayer) {
        this.indexOfSavedLayer = indexOfSavedLayer;
    }

    public void setIndexOfSavedStep(int indexOfSavedStep) {
        this.indexOfSavedStep = indexOfSavedStep;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setSavedInGallery(boolean savedInGallery) {
        isSavedInGallery = savedInGallery;
    }

    public void setSavedInScreen(ScreenLocation savedInScreen) {
        this.savedInScreen = savedInScreen;
    }

    public void setSavedTemplatePath(String savedTemplatePath) {
        this.savedTemplatePath = savedTemplatePath;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public void setTemplateColoringPath(String templateColoringPath) {
        this.templateColoringPath = templateColoringPath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public void setTemplateStarted(boolean templateStarted) {
        isTemplateStarted = templateStarted;
    }

    public void setTemplateVisible(boolean templateVisible) {
        isTemplateVisible = templateVisible;
    }

    public void setTemplatesData(TemplatesEnum templatesData) {
        this.templatesData = templatesData;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setViewportHeight(float viewportHeight) {
        this.viewportHeight = viewportHeight;
    }

    public void setViewportWidth(float viewportWidth) {
        this.viewportWidth = viewportWidth;
    }

    public void setWorkFinished(boolean workFinished) {
        isWorkFinished = workFinished;
    }

    /**
     * Reports paths, template, category, sizes and visibility, but prints savedTemplatePath under
     * the label savedWorkPath. It omits the coloring path, screen, deltaTime, both indices,
     * activeLabels and the downloaded, finished, gallery and started flags.
     */
    @Override
    public String toString() {

        return "JsonSavedData{" +
                "jsonPath='" + jsonPath + '\'' +
                ", photoPath='" + photoPath + '\'' +
                ", templatesData=" + templatesData +
                ", categoriesData=" + categoriesData +
                ", templatePath='" + templatePath + '\'' +
                ", template=" + template +
                ", savedWorkPath='" + savedTemplatePath + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", viewportWidth=" + viewportWidth +
                ", viewportHeight=" + viewportHeight +
                ", deviceWidth=" + deviceWidth +
                ", deviceHeight=" + deviceHeight +
                ", isTemplateVisible=" + isTemplateVisible +
                '}';

    }
}
