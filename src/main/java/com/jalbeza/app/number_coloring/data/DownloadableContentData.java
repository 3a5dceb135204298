/*
 * Describes one downloadable picture entry: remote URLs for its thumbnail, color, black-and-white
 * and data files, local thumbnail and data paths, a category and key, lock and unlock settings, a
 * list index, a timestamp and optional ad details. An instance is either built empty and filled
 * through setters, or filled at once through the fifteen-argument constructor. Most fields have
 * package access, so other classes in this package can read and write them directly as well as
 * through the accessors.
 */
package com.jalbeza.app.number_coloring.data;

public class DownloadableContentData {

    /**
     * The fields from here down to templateThumbPath have no access modifier, so any class in this
     * package can change them without going through the setters.
     */
    String templateThumbUrl;
    String templateColor;
    String templateBw;
    String templateDataUrl;
    CategoriesData category;
    String key;
    boolean isNewTemplate;
    boolean isTemplateLockedByAdrewards;
    boolean testContent;
    int listIndex;
    int unlockValue;
    /**
     * templateDataPath and templateThumbPath are not parameters of the full constructor, so they
     * stay null until their setters run.
     */
    String templateDataPath;
    String templateThumbPath;
    /**
     * timestamp, isCMAd, adUrl and adPackage are private, so the accessor pairs are the only way
     * to reach them.
     */
    private long timestamp;

    private boolean isCMAd;
    private String adUrl;
    private String adPackage;


    /**
     * Leaves every field at its Java default: null strings and category, false flags, and 0 for
     * listIndex, unlockValue and timestamp.
     */
    public DownloadableContentData() {
    }

    public String getAdPackage() {
        return adPackage;
    }

    public String getAdUrl() {
        return adUrl;
    }

    /**
     * The accessor pair is named after CategoriesData even though the field it reads and writes is
     * called category.
     */
    public CategoriesData getCategoriesData() {
        return category;
    }

    public String getKey() {
        return key;
    }

    public int getListIndex() {
        return listIndex;
    }

    public String getTemplateBw() {
        return templateBw;
    }

    public String getTemplateColor() {
        return templateColor;
    }

    public String getTemplateDataPath() {
        return templateDataPath;
    }

    public String getTemplateDataUrl() {
        return templateDataUrl;
    }

    public String getTemplateThumbPath() {
        return templateThumbPath;
    }

    public String getTemplateThumbUrl() {
        return templateThumbUrl;
    }

    public long getTimestamp() {
        return timestamp;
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

    public boolean isTemplateLockedByAdrewards() {
        return isTemplateLockedByAdrewards;
    }

    public boolean isTestContent() {
        return testContent;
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

    public void setCategoriesData(CategoriesData category) {
        this.category = category;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public void setNewTemplate(boolean newTemplate) {
        isNewTemplate = newTemplate;
    }

    public void setTemplateBw(String templateBw) {
        this.templateBw = templateBw;
    }

    public void setTemplateColor(String templateColor) {
        this.templateColor = templateColor;
    }

    public void setTemplateDataPath(String templateDataPath) {
        this.templateDataPath = templateDataPath;
    }

    public void setTemplateDataUrl(String templateDataUrl) {
        this.templateDataUrl = templateDataUrl;
    }

    public void setTemplateLockedByAdrewards(boolean templateLockedByAdrewards) {
        isTemplateLockedByAdrewards = templateLockedByAdrewards;
    }

    public void setTemplateThumbPath(String templateThumbPath) {
        this.templateThumbPath = templateThumbPath;
    }

    public void setTemplateThumbUrl(String templateThumbUrl) {
        this.templateThumbUrl = templateThumbUrl;
    }

    public void setTestContent(boolean testContent) {
        this.testContent = testContent;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnlockValue(int unlockValue) {
        this.unlockValue = unlockValue;
    }

    /**
     * Prints the four URLs, key, category, flags, list index, unlock value and timestamp. It
     * leaves out the two local paths and the three ad fields, and a null string prints as 'null'
     * inside its quotes.
     */
    @Override
    public String toString() {
        return "DownloadableContentData{" +
                "templateThumbUrl='" + templateThumbUrl + '\'' +
                ", templateColor='" + templateColor + '\'' +
                ", templateBw='" + templateBw + '\'' +
                ", templateDataUrl='" + templateDataUrl + '\'' +
                ", key='" + key + '\'' +
                ", category=" + category +
                ", isNewTemplate=" + isNewTemplate +
                ", isTemplateLockedByAdrewards=" + isTemplateLockedByAdrewards +
                ", testContent=" + testContent +
                ", listIndex=" + listIndex +
                ", unlockValue=" + unlockValue +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Sets every field except the two local paths. The key parameter comes after category in the
     * list, and ten of the arguments are Strings, so mixing up their positions still compiles.
     */
    public DownloadableContentData(String templateThumbUrl, String templateColor, String templateBw, String templateDataUrl, CategoriesData category, String key, boolean isNewTemplate, boolean isTemplateLockedByAdrewards, boolean testContent, int listIndex, int unlockValue, boolean isCMAd, String adUrl, String adPackage, long timestamp) {
        this.templateThumbUrl = templateThumbUrl;
        this.templateColor = templateColor;
        this.templateBw = templateBw;
        this.templateDataUrl = templateDataUrl;
        this.key = key;
        this.category = category;
        this.isNewTemplate = isNewTemplate;
        this.isTemplateLockedByAdrewards = isTemplateLockedByAdrewards;
        this.testContent = testContent;
        this.listIndex = listIndex;
        this.unlockValue = unlockValue;
        this.isCMAd = isCMAd;
        this.adUrl = adUrl;
        this.adPackage = adPackage;
        this.timestamp = timestamp;
    }
}
