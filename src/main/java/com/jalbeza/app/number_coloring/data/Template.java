/*
 * Describes one coloring template: local paths and remote URLs for its line art, colored version,
 * thumbnail and data file, a key, a TemplatesEnum value and category, two lock flags, a new flag,
 * an unlock value, a saved-data path and optional ad details. The nineteen-argument constructor
 * fills every field except numberOfSteps, while the empty constructor leaves every field at its
 * default for filling through setters. JsonSavedData holds one Template in its template field.
 */
package com.jalbeza.app.number_coloring.data;

public class Template {

    /**
     * Most files have both a Path and a Url field. Nothing in this class derives one from the
     * other, so each must be set on its own.
     */
    private String templatePath;
    private String templateUrl;
    private String templateColoredPath;
    private String templateColoredUrl;
    private String templateThumbPath;
    private String templateDataPath;
    private String templateThumbUrl;
    private String templateDataUrl;
    private String key;

    private TemplatesEnum templatesData;
    private CategoriesData categoriesData;

    /**
     * isTemplateLocked and isTemplateLockedByAdrewards are independent: neither setter touches the
     * other flag, so clearing one leaves the other as it was.
     */
    private boolean isTemplateLocked;
    private boolean isTemplateLockedByAdrewards;
    private boolean isNewTemplate;
    /**
     * unlockValue is a plain int with no range check, so zero or negative values are stored as
     * given.
     */
    private int unlockValue;

    private String savedDataPath;

    /**
     * Nothing in this class assigns numberOfSteps and it has no accessor, yet toString prints it,
     * showing 0 unless something outside the accessors sets it.
     */
    private int numberOfSteps;

    /**
     * The ad fields are stored as given and are never checked against isCMAd, so a URL can be
     * present while isCMAd is false.
     */
    private boolean isCMAd;
    private String adUrl;
    private String adPackage;

    public String getAdPackage() {
        return adPackage;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public CategoriesData getCategoriesData() {
        return categoriesData;
    }

    public String getKey() {
        return key;
    }

    public String getSavedDataPath() {
        return savedDataPath;
    }

    public String getTemplateColoredPath() {
        return templateColoredPath;
    }

    public String getTemplateColoredUrl() {
        return templateColoredUrl;
    }

    public String getTemplateDataPath() {
        return templateDataPath;
    }

    public String getTemplateDataUrl() {
        return templateDataUrl;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public String getTemplateThumbPath() {
        return templateThumbPath;
    }

    public String getTemplateThumbUrl() {
        return templateThumbUrl;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public TemplatesEnum getTemplatesData() {
        return templatesData;
    }

    public int getUnlockValue() {
        return unlockValue;
    }

    public boolean isCMAd() {
        return isCMAd;
    }

    public boolean isNewTemplate() {
        return isNewTemplate;
    }

    public boolean isTemplateLocked() {
        return isTemplateLocked;
    }

    public boolean isTemplateLockedByAdrewards() {
        return isTemplateLockedByAdrewards;
    }

    public void setAdPackage(String adPackage) {
        this.adPackage = adPackage;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setCMAd(boolean CMAd) {
        isCMAd = CMAd;
    }

    public void setCategoriesData(CategoriesData categoriesData) {
        this.categoriesData = categoriesData;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNewTemplate(boolean newTemplate) {
        isNewTemplate = newTemplate;
    }

    public void setSavedDataPath(String savedDataPath) {
        this.savedDataPath = savedDataPath;
    }

    public void setTemplateColoredPath(String templateColoredPath) {
        this.templateColoredPath = templateColoredPath;
    }

    public void setTemplateColoredUrl(String templateColoredUrl) {
        this.templateColoredUrl = templateColoredUrl;
    }

    public void setTemplateDataPath(String templateDataPath) {
        this.templateDataPath = templateDataPath;
    }

    public void setTemplateDataUrl(String templateDataUrl) {
        this.templateDataUrl = templateDataUrl;
    }

    public void setTemplateLocked(boolean templateLocked) {
        isTemplateLocked = templateLocked;
    }

    public void setTemplateLockedByAdrewards(boolean templateLockedByAdrewards) {
        isTemplateLockedByAdrewards = templateLockedByAdrewards;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public void setTemplateThumbPath(String templateThumbPath) {
        this.templateThumbPath = templateThumbPath;
    }

    public void setTemplateThumbUrl(String templateThumbUrl) {
        this.templateThumbUrl = templateThumbUrl;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public void setTemplatesData(TemplatesEnum templatesData) {
        this.templatesData = templatesData;
    }

    public void setUnlockValue(int unlockValue) {
        this.unlockValue = unlockValue;
    }

    /**
     * Prints every field except adPackage. A null path or URL appears as 'null' between its
     * quotes, and the templatesData and categoriesData values use their own toString.
     */
    @Override
    public String toString() {

        return "Template{" +
                "key='" + key + '\'' +
                ", templatePath='" + templatePath + '\'' +
                ", templateUrl='" + templateUrl + '\'' +
                ", templateColoredPath='" + templateColoredPath + '\'' +
                ", templateColoredUrl='" + templateColoredUrl + '\'' +
                ", templateDataPath='" + templateDataPath + '\'' +
                ", templateDataUrl='" + templateDataUrl + '\'' +
                ", templateThumbPath='" + templateThumbPath + '\'' +
                ", templateThumbUrl='" + templateThumbUrl + '\'' +
                ", templatesData=" + templatesData +
                ", categoriesData=" + categoriesData +
                ", isTemplateLocked=" + isTemplateLocked +
                ", isTemplateLockedByAdrewards=" + isTemplateLockedByAdrewards +
                ", isNewTemplate=" + isNewTemplate +
                ", unlockValue=" + unlockValue +
                ", numberOfSteps=" + numberOfSteps +
                ", isCMAd=" + isCMAd +
                ", adUrl='" + adUrl + '\'' +
                ", savedDataPath='" + savedDataPath + '\'' +
                '}';


    }

    /**
     * key is the first parameter even though it is assigned near the end, which is harmless
     * because no assignment reads another field. The file strings after templateColoredUrl arrive
     * as data path, thumb path, thumb URL, data URL and then savedDataPath. That order differs
     * from the field declarations, and since all are Strings, a positional mix-up compiles without
     * error.
     */
    public Template(String key, String templatePath, String templateUrl, String templateColoredPath, String templateColoredUrl, String templateDataPath, String templateThumbPath, String templateThumbUrl, String templateDataUrl, String savedDataPath, TemplatesEnum templatesData, CategoriesData categoriesData, boolean isTemplateLocked, boolean isTemplateLockedByAdrewards, boolean isNewTemplate, int unlockValue, boolean isCMAd, String adUrl, String adPackage) {
        this.templatePath = templatePath;
        this.templateUrl = templateUrl;
        this.templateColoredPath = templateColoredPath;
        this.templateColoredUrl = templateColoredUrl;
        this.templateThumbPath = templateThumbPath;
        this.templateDataPath = templateDataPath;
        this.templateThumbUrl = templateThumbUrl;
        this.templateDataUrl = templateDataUrl;
        this.savedDataPath = savedDataPath;
        this.templatesData = templatesData;
        this.categoriesData = categoriesData;
        this.isTemplateLocked = isTemplateLocked;
        this.isTemplateLockedByAdrewards = isTemplateLockedByAdrewards;
        this.isNewTemplate = isNewTemplate;
        this.unlockValue = unlockValue;
        this.key = key;
        this.isCMAd = isCMAd;
        this.adUrl = adUrl;
        this.adPackage = adPackage;
    }

    /**
     * Leaves every reference null, every flag false and every number 0.
     */
    public Template() {

    }
}
