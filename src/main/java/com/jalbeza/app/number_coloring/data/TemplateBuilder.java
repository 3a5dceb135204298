/*
 * Collects the nineteen values a Template needs through chained setters, each storing one field
 * and returning this builder. createTemplate then hands them all to the Template constructor in
 * one call. Values never set keep Java defaults: null for strings and object references, false for
 * the flags and 0 for unlockValue. Nothing is reset after creation, so one builder can produce
 * several Templates that share whatever values were set before each call.
 */
package com.jalbeza.app.number_coloring.data;

public class TemplateBuilder {

    private String key;
    private String templatePath;
    private String templateUrl;
    private String templateColoredPath;
    private String templateColoredUrl;
    private String templateDataPath;
    private String templateThumbPath;
    private String templateThumbUrl;
    private String templateDataUrl;
    private String savedDataPath;
    /**
     * Enum constant identifying which template this is; stays null unless setTemplatesData is
     * called.
     */
    private TemplatesEnum templatesData;
    private CategoriesData categoriesData;
    private boolean isTemplateLocked;
    private boolean isTemplateLockedByAdrewards;
    private boolean isNewTemplate;
    /**
     * Stays 0 when setUnlockValue is never called.
     */
    private int unlockValue;
    private boolean isCMAd;
    private String adUrl;
    private String adPackage;

    public Template createTemplate() {
        // Arguments are positional and nine of them are consecutive Strings, so this order must
        // track the Template constructor's parameter order exactly; swapping two paths would still
        // compile but put each value in the wrong field.
        return new Template(key, templatePath, templateUrl,
                templateColoredPath, templateColoredUrl, templateDataPath,
                templateThumbPath, templateThumbUrl, templateDataUrl,
                savedDataPath, templatesData, categoriesData, isTemplateLocked,
                isTemplateLockedByAdrewards, isNewTemplate, unlockValue, isCMAd,
                adUrl, adPackage);
    }

    /**
     * Sets the flag with the same name; unlike most setters here it has no set prefix, and
     * isNewTemplate follows the same pattern.
     */
    public TemplateBuilder isCMAd(boolean isCMAd) {
        this.isCMAd = isCMAd;
        return this;
    }

    public TemplateBuilder isNewTemplate(boolean isNewTemplate) {
        this.isNewTemplate = isNewTemplate;
        return this;
    }

    public TemplateBuilder setAdPackage(String adPackage) {
        this.adPackage = adPackage;
        return this;
    }

    public TemplateBuilder setAdUrl(String adUrl) {
        this.adUrl = adUrl;
        return this;
    }

    public TemplateBuilder setCategoriesData(CategoriesData categoriesData) {
        this.categoriesData = categoriesData;
        return this;
    }

    public TemplateBuilder setSavedDataPath(String savedDataPath) {
        this.savedDataPath = savedDataPath;
        return this;
    }

    public TemplateBuilder setTemplateColoredPath(String templateColoredPath) {
        this.templateColoredPath = templateColoredPath;
        return this;
    }

    public TemplateBuilder setTemplateColoredUrl(String templateColoredUrl) {
        this.templateColoredUrl = templateColoredUrl;
        return this;
    }

    public TemplateBuilder setTemplateDataPath(String templateDataPath) {
        this.templateDataPath = templateDataPath;
        return this;
    }

    public TemplateBuilder setTemplateDataUrl(String templateDataUrl) {
        this.templateDataUrl = templateDataUrl;
        return this;
    }

    /**
     * Stores into the field key, not a field named templateKey.
     */
    public TemplateBuilder setTemplateKey(String key) {
        this.key = key;
        return this;
    }

    public TemplateBuilder setTemplateLock(boolean isTemplateLocked) {
        this.isTemplateLocked = isTemplateLocked;
        return this;
    }

    /**
     * Independent of setTemplateLock: both flags are passed to Template separately, and setting
     * one does not touch the other.
     */
    public TemplateBuilder setTemplateLockByAdrewards(
            boolean isTemplateLockedByAdrewards) {
        this.isTemplateLockedByAdrewards = isTemplateLockedByAdrewards;
        return this;
    }

    public TemplateBuilder setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
        return this;
    }

    public TemplateBuilder setTemplateThumbPath(String templateThumbPath) {
        this.templateThumbPath = templateThumbPath;
        return this;
    }

    public TemplateBuilder setTemplateThumbUrl(String templateThumbUrl) {
        this.templateThumbUrl = templateThumbUrl;
        return this;
    }

    public TemplateBuilder setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
        return this;
    }

    public TemplateBuilder setTemplatesData(TemplatesEnum templatesData) {
        this.templatesData = templatesData;
        return this;
    }

    public TemplateBuilder setUnlockValue(int unlockValue) {
        this.unlockValue = unlockValue;
        return this;
    }

}
