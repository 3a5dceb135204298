/*
 * Contract between the game code and the Android platform layer. The game code calls it for
 * analytics logging, toasts and progress dialogs, gallery and wallpaper actions, ads and banners,
 * subscriptions and purchases, and template downloads. Most methods return nothing, so results
 * that arrive later reach the caller only through the listener objects passed in:
 * InterstitialAdActionListener, AdRewardActionListener and DownloadListener. The boolean and int
 * getters are the only direct queries of platform state, such as premium or discount status and
 * banner or preview panel height.
 */
package com.jalbeza.app.number_coloring.listeners;

import com.jalbeza.app.number_coloring.Launcher;
import com.jalbeza.app.number_coloring.data.CategoriesData;
import com.jalbeza.app.number_coloring.data.GameServicesSaveData;
import com.jalbeza.app.number_coloring.data.PurchaseClickEnum;
import com.jalbeza.app.number_coloring.data.Template;

public interface AndroidEventListener {

    void sendAnalyticsEvent(String event);

    /**
     * Takes both the category name and the template id, while the finish event below takes only
     * the category name.
     */
    void logProgressStarted(String categoryName, int templateId);
    void logProgressFinished(String categoryName);
    void logCategorySelectEvent(String categoryName);
    void logScreenName(String screenName);

    void logAppRaterShowDialog();
    void logAppRaterClickYes();
    void logAppRaterClickNo();
    void logAppRaterClickDontShow();

    /**
     * Takes the category whose content the rewarded ad unlocks, so the event can be tied to that
     * category.
     */
    void logAdrewardUnlockEvents(String categoryName);

    void logIabSubPurchaseClick(PurchaseClickEnum purchaseClick);

    void showToast(String text);

    /**
     * Shows a blocking progress dialog with the message, or dismisses it.
     */
    void showProgressBar(boolean show, String message);

    void checkPermissions();

    /**
     * Adds photo to the application's gallery.
     * @param fileName - file name
     * @param withSharing - offers the picture to share
     * @param saveToInternal - saves the picture as a JPG and offers to open it
     * @return - void
     */
    public void addPhotoToGallery(String fileName, boolean withSharing, boolean isProgress, boolean isWallpaper, boolean saveToInternal);

    public void showPreviewPaintingPanel(String filePath);

    /**
     * Sets wallpaper by the image in the application's gallery.
     * @return - void
     */
    public void setWallpaper();

    /**
     * Shows wallpaper's settings dialog.
     * @return - void
     */
    public void showWallpaperSettings();

    /**
     * Returns nothing, so the caller learns when to continue only through startAction on the
     * passed listener.
     */
    void loadInterstitialWithAction(final InterstitialAdActionListener listener);

    /**
     * The outcome of the rewarded ad comes back only as one of the listener's three callbacks:
     * success, stopped or failed.
     */
    void loadAdRewards(final AdRewardActionListener listener);

    void exit(Launcher launcher);

    boolean isTestDevice();

    void buyOneYearSubscription();

    void buyOneMonthSubscriptionWith50Discount();
    void buyOneMonthSubscriptionWith30Discount();
    void buyOneMonthSubscription();
    void buyLifetime();
    void contactSupport();
    void checkHowCancelSub();

    /**
     * Takes four separate URLs for one template plus its category data. The result reaches the
     * caller only through downloadEndedSuccess or downloadEndedFalse on the passed listener.
     */
    void downloadTemplate(final String templateUrl, final String coloredUrl, final String thumbUrl,
                          final String dataUrl, final CategoriesData categoriesData,
                          final DownloadListener downloadListener);

    void hideBanner();
    void showBanner();
    boolean isBannerVisible();
    int getBannerHeight();

    public String getDeviceLocale();

    /**
     * Takes the already fetched bytes together with their source URL and category, and reports
     * through the same DownloadListener callbacks as downloadTemplate.
     */
    void saveDownloadedFile(final byte[] data, final String url,
                                final CategoriesData categoriesData, DownloadListener downloadListener);

    void launchPurchaseFlow(String productId);

    /**
     * These synchronous queries let the game code decide what to show or unlock without waiting on
     * a callback.
     */
    boolean isPremium();
    boolean isSubscriptionOrPremiumActive();
    boolean isDiscountActive();
    boolean isDiscount50OfferActive();
    boolean isDiscount30OfferActive();

    void sendOfferPromoEvent();

    void setSubscriptionActive();

    public void saveGameServicesGameData(GameServicesSaveData saveData);

    String getBadgeText();
    String getSelectedImagePath();

    /**
     * Combines a purchase with template and category context, and the DownloadListener parameter
     * gives it a way to report a follow-up download.
     */
    public void purchaseItem(final String productId, final String itemType, final String template,
                                 final String categoryName, final CategoriesData data1,
                                 final DownloadListener downloadListener);

    void resetImagePath();

    void closeBackgroundActivity();

    void cmAdClicked(Template template);

    boolean canShowAppRater();

    int getPreviewPanelHeight();
}
