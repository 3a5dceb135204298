/*
 * Hosts the libGDX painting game inside an Android activity and acts as its bridge to the
 * platform: the game's Launcher calls the AndroidEventListener methods here for ads, in-app
 * billing, photo saving and sharing, template downloads, rating prompts, analytics and live
 * wallpaper. Premium state is derived from stored flags into mIsPremium, pushed to the ads
 * manager, and refreshed by the billing callbacks, which also hide the banner. View work is moved
 * onto the UI thread with runOnUiThread, and results meant for the game are posted to its render
 * thread with Gdx.app.postRunnable. Template files are fetched or written by AsyncTask subclasses
 * under the external files directory, and each ends by calling the caller's DownloadListener. Many
 * caught exceptions are posted to EventBus as EventException, and onEventLogged forwards them to
 * Crashlytics.
 */
package com.jalbeza.app.number_coloring;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.blankj.utilcode.util.FileUtils;
import com.camocode.android.ads.ActionAdRewardListener;
import com.camocode.android.ads.AdsManager;
import com.camocode.android.common.tools.CMTools;
import com.camocode.android.event_grabber.EventGrabber;
import com.camocode.apprater.AppRater;
import com.jalbeza.app.number_coloring.activities.MenuActivity;
import com.jalbeza.app.number_coloring.data.CategoriesData;
import com.jalbeza.app.number_coloring.data.GameServicesSaveData;
import com.jalbeza.app.number_coloring.data.PurchaseClickEnum;
import com.jalbeza.app.number_coloring.data.Template;
import com.jalbeza.app.number_coloring.helpers.Analytics;
import com.jalbeza.app.number_coloring.helpers.DiscountOffer;
import com.jalbeza.app.number_coloring.helpers.EventException;
import com.jalbeza.app.number_coloring.helpers.Preferences;
import com.jalbeza.app.number_coloring.helpers.Tools;
import com.jalbeza.app.number_coloring.iab.BillingManager;
import com.jalbeza.app.number_coloring.listeners.AdRewardActionListener;
import com.jalbeza.app.number_coloring.listeners.AndroidEventListener;
import com.jalbeza.app.number_coloring.listeners.DownloadListener;
import com.jalbeza.app.number_coloring.listeners.InterstitialAdActionListener;
import com.jalbeza.app.number_coloring.rate.events.AppRaterFeedback;
import com.jalbeza.app.number_coloring.rate.events.AppRaterRate;
import com.jalbeza.app.number_coloring.rate.events.AppRaterShow;
import com.jalbeza.app.number_coloring.rate.events.EventRate;
import com.jalbeza.app.number_coloring.wallpaper.WallpaperPreferenceActivity;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the game bridge, this activity is the BillingManager's update listener, so purchase and
 * inventory results land in onPurchasesUpdated and onQueryInventoryCompleted, where they change
 * the same premium fields and banner that the ad methods read.
 */
public class AndroidLauncher extends AndroidApplication implements AndroidEventListener, Const, BillingManager.BillingUpdatesListener {

    /**
     * Static, so every instance and any code reading it shares one value; it is set in onCreate
     * before the Launcher is built, replaced on each configuration change, and returned by
     * getDeviceLocale.
     */
    public static String sDefSystemLanguage;

    /**
     * Last known banner visibility; isBannerVisible returns this cached value when bannerContainer
     * is null.
     */
    private boolean isVisible;

    /**
     * Request code that ties the storage permission request in checkPermissions to its answer in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_WRITE_PAINTER_PERMISSIONS = 124;
    /**
     * Passed with the live-wallpaper change intent in setWallpaper.
     */
    private final int REQUEST_CODE_LIVE_WALLPAPER = 146;

    /**
     * Holds the most recent DownloadFile task; its doInBackground checks this field, not itself,
     * for cancellation, so starting a new download replaces what the running task sees.
     */
    private DownloadFile downloadFile;
    private SaveDownloadedFile saveDownloadedFile;
    private Context context;
    private Launcher launcher;
    private AndroidGalleryOpener opener;
    private RelativeLayout libgdxLayout;
    private Bitmap fbShareBitmap;
    /**
     * Cached banner height, refreshed from the container on each getBannerHeight call and kept
     * when the container is null.
     */
    private int bannerHeight;
    /**
     * Starts at 0 and no method here changes it, so getPreviewPanelHeight returns 0.
     */
    private int previewPanelHeight = 0;
    /**
     * One dialog shared by showProgressBar and the DownloadFile task, which shows it before
     * downloading and dismisses it afterwards.
     */
    private ProgressDialog progressBar;
    private AdsManager adsManager;
    private RelativeLayout bannerContainer;
    private GameServicesSaveData gameServicesSaveData;
    /**
     * Read by DownloadFile to stop a download loop and to turn an exception into a success result;
     * no method here sets it to true.
     */
    private boolean cancel = false;

    protected BillingManager billingManager;
    /**
     * True when any of subscription, lifetime premium or no-ads is active; it gates banner and
     * reward-ad behavior and is recomputed by checkPremium and by both billing callbacks.
     */
    protected boolean mIsPremium;
    /**
     * Tracks only subscription state, separately from mIsPremium, which also counts one-off
     * purchases.
     */
    protected boolean mIsSubscription;

    /**
     * Set in onCreate when the launch intent carries a picture extra; exit uses it to decide
     * whether to open the menu first.
     */
    private boolean isLaunchedFromNotification = false;

    /**
     * Builds the activity in a fixed order: read the intent, register for EventBus, create the ads
     * manager, start billing, derive premium state, then create the game view and load the banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.android_launcher_layout);

        // With no extras at all the game opens on "Painter"; if extras exist but lack "Screen",
        // screen stays null and is passed that way to the Launcher.
        String screen = null;
        String picture = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.isEmpty() == false) {
            screen = extras.getString("Screen");
            picture = extras.getString("picture");
        } else {
            screen = "Painter";
        }

        // A picture extra is taken as a sign of a launch from a notification, for example a tap
        // that carries a picture name.
        if (picture != null) {
            isLaunchedFromNotification = true;
        }
        // Registration must come before anything can post events, since the @Subscribe handlers
        // below (rating events and EventException logging) only receive events while registered;
        // onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Created before checkPremium, which calls adsManager.savePremium and would fail on a null
        // manager.
        adsManager = new AdsManager(this);
        // Starts the billing connection; the manager answers later through
        // onBillingClientSetupFinished and the purchase callbacks.
        setupInAppPaymentNew();
        // Must run before loadBanner at the end, which skips the banner when mIsPremium is true.
        checkPremium();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        context = this;
        opener = new AndroidGalleryOpener(this);
        libgdxLayout = findViewById(R.id.layoutGdxHelper);
        bannerContainer = findViewById(R.id.bannerContainer);
        // Set before the Launcher is constructed so getDeviceLocale already has a value when the
        // game asks.
        sDefSystemLanguage = Locale.getDefault().getLanguage();
        // The Launcher receives this activity as its AndroidEventListener together with the start
        // screen and picture from the intent.
        launcher = new Launcher(this, screen, picture);
        // initializeForView creates the libGDX surface, which is placed inside the helper layout
        // so the banner container can sit beside it in the same layout file.
        libgdxLayout.addView(initializeForView(launcher, config));

        // Created once here and reused for every show and dismiss in showProgressBar.
        progressBar = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);

        // Runs last, after bannerContainer is found and premium state is known.
        loadBanner();
    }

    /**
     * Recomputes the premium fields from the Tools checks and tells the ads manager, so ad
     * decisions there follow the same flag.
     */
    private void checkPremium() {
        // Any one of the three active states counts as premium; for example a user with only
        // no-ads bought gets true here while mIsSubscription stays false.
        mIsPremium = Tools.isSubscriptionActive(this) || Tools.isPremiumActive(this) || Tools.isNoAdsActive(this);

        adsManager.savePremium(this, mIsPremium);

        mIsSubscription = Tools.isSubscriptionActive(this);
    }

    private void recycleFbShareBitmap() {
        if (fbShareBitmap != null)
            fbShareBitmap.recycle();
    }

    /**
     * Keeps the cached language current when the system locale changes while the activity is
     * alive.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sDefSystemLanguage = newConfig.locale.getLanguage();
    }

    /**
     * Asks for write access to external storage only on Android 6.0 and later, where runtime
     * permissions exist; older versions grant it at install.
     */
    @Override
    public void checkPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_PAINTER_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes go to the superclass; for the storage request only a denial or an
        // empty result (a cancelled dialog) produces feedback.
        if (requestCode != REQUEST_CODE_WRITE_PAINTER_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Cannot use application without write permission.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards a photo path, returned by the image activity for a taken or selected photo, to the
     * gallery opener; other results and cancelled picks are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImageActivity gives back the path of the photo taken or picked
        if ((requestCode == PHOTO_TAKEN || requestCode == PHOTO_SELECTED) && resultCode == RESULT_OK && data != null) {
            opener.setImageResult(data.getStringExtra("path"));
        }
    }

    @Override
    public String getDeviceLocale() {
        return sDefSystemLanguage;
    }

    /**
     * Returns free space in megabytes for the given path, or 0 when the path is null or StatFs
     * fails, so callers treat an unreadable volume as full.
     */
    public float megabytesAvailable(String path) {
        if (path != null) {
            try {
                StatFs stat = new StatFs(path);
                // Both factors are cast to long before multiplying so large volumes do not
                // overflow int; for example 4096-byte blocks times 25,600 free blocks gives
                // 104,857,600 bytes.
                long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
                // Dividing by 1024*1024 converts bytes to megabytes: 104,857,600 bytes becomes
                // 100.0, which clears the 60 MB limit used by the download tasks.
                return bytesAvailable / (1024.f * 1024.f);
            } catch (Exception e) {
                EventBus.getDefault().post(new EventException(e));
                return 0.0f;
            }

        } else {
            return 0.0f;
        }
    }

    /**
     * Toasts need the main thread, so the call is wrapped in runOnUiThread and works from the game
     * thread.
     */
    @Override
    public void showToast(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), data, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void saveGameServicesGameData(GameServicesSaveData gameServicesSaveData) {
        this.gameServicesSaveData = gameServicesSaveData;
    }

    /**
     * A notification launch may have no menu screen beneath it, so the menu activity is started
     * before the game closes; otherwise the game simply exits.
     */
    @Override
    public void exit(Launcher exitLauncher) {
        if (isLaunchedFromNotification) {
            Intent menuIntent = new Intent(AndroidLauncher.this, MenuActivity.class);
            AndroidLauncher.this.startActivity(menuIntent);
            // The exit is moved from the UI thread onto the libGDX render thread so it runs after
            // the menu activity has been started.
            runOnUiThread(() -> {
                Gdx.app.postRunnable(() -> {
                    Gdx.app.exit();
                });
            });

        } else {
            Gdx.app.exit();
        }
    }

    /**
     * Reads the live height when the container exists, otherwise returns the last cached value,
     * which starts at 0.
     */
    @Override
    public int getBannerHeight() {
        if (bannerContainer != null) {
            bannerHeight = bannerContainer.getHeight();
        }
        return bannerHeight;
    }

    /**
     * isShown is true only if the container and all of its ancestors are visible, which is
     * stricter than checking its own visibility flag.
     */
    @Override
    public boolean isBannerVisible() {
        if (bannerContainer != null) {
            isVisible = bannerContainer.isShown();
        }
        return isVisible;
    }

    /**
     * Premium users never get the banner back; for them this call does nothing.
     */
    @Override
    public void showBanner() {
        runOnUiThread(() -> {

            if (mIsPremium == false) {
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * Hides without the premium check, so the game can always remove the banner.
     */
    @Override
    public void hideBanner() {
        runOnUiThread(() -> {
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Despite the name, this asks the ads manager to show an interstitial; the callback is posted
     * to the render thread so listener.startAction runs where the game expects.
     */
    @Override
    public void loadInterstitialWithAction(InterstitialAdActionListener listener) {

        adsManager.showInterstitial(this, () -> Gdx.app.postRunnable(() -> {
            // action will be done
            listener.startAction();
        }));
    }

    /**
     * Reports to the game through exactly one listener method: actionSuccess when the reward
     * completes, actionStopped when it fails or is cut off, actionFailed when no reward ad is
     * available.
     */
    @Override
    public void loadAdRewards(final AdRewardActionListener listener) {

        // Ad display needs the UI thread; every result is posted back to the render thread.
        runOnUiThread(() -> {
            // Non-premium users see the regular reward ad, premium users the premium variant
            // below; the listener handling is the same in both branches.
            if (!mIsPremium) {
                if (adsManager.checkAdRewardAvailability(context)) {
                    adsManager.showAdReward(AndroidLauncher.this, new ActionAdRewardListener() {
                        @Override
                        public void startActionSuccess(String action, int amount) {
                            // The amount and action from the ads library are dropped; only the
                            // fact of success reaches the game.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // action will be done
                                    listener.actionSuccess();
                                }
                            });
                        }

                        @Override
                        public void startActionFailed() {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    listener.actionStopped();
                                }
                            });
                        }
                    });
                } else {
                    // No ad loaded yet, so the game is told at once rather than waiting for a
                    // callback.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // action will not be done
                            listener.actionFailed();
                        }
                    });
                }
            } else {
                // Same availability check and callbacks as above, but the ads manager's premium
                // reward call is used.
                if (adsManager.checkAdRewardAvailability(context)) {
                    adsManager.showAdRewardPremium(AndroidLauncher.this, new ActionAdRewardListener() {
                        @Override
                        public void startActionSuccess(String action, int amount) {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // action will be done
                                    listener.actionSuccess();
                                }
                            });
                        }

                        @Override
                        public void startActionFailed() {
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    listener.actionStopped();
                                }
                            });
                        }
                    });
                } else {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            listener.actionFailed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads an AdMob banner only for non-premium users whose container is not already visible, so
     * a banner that is already shown is not loaded again.
     */
    public void loadBanner() {
        if (!mIsPremium && bannerContainer.getVisibility() != View.VISIBLE) {
            adsManager.loadAdmobBanner(AndroidLauncher.this, bannerContainer, new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A failed load hides the container and records the error code for analytics.
                    bannerContainer.setVisibility(View.GONE);
                    Analytics.logBannerErrorCode(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // isPremium re-reads the stored flags, so a purchase that finished while the
                    // ad was loading still hides the banner once it arrives.
                    if (isPremium()) {
                        bannerContainer.setVisibility(View.GONE);
                    }
                    Analytics.logBannerLoaded();
                }
            });
        }
    }

    /**
     * Ads are resumed after the superclass, and paused before it in onPause, mirroring the
     * activity lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adsManager.onResume(this);
    }

    @Override
    protected void onPause() {
        adsManager.onPause(this);
        super.onPause();
    }

    /**
     * Unregistering from EventBus matches the registration in onCreate, so the bus keeps no
     * reference to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        adsManager.onDestroy(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Show and hide both run on the UI thread, so the game and the DownloadFile task can call this
     * from any thread.
     */
    @Override
    public void showProgressBar(boolean show, final String data) {
        runOnUiThread(() -> {
            if (show) {
                // Touching outside does not close the dialog, so it stays until a matching hide
                // call.
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.setMessage(data);
                progressBar.show();
            } else {
                progressBar.dismiss();
            }
        });
    }

    /**
     * Decodes the PNG at the given file URI, scales wide images, and writes a JPEG at quality 80
     * into a NumberColoring folder on external storage; failures to open the output leave no file
     * and are logged.
     */
    private void savePNGToJPG(final Uri tempUri) {
        FileOutputStream fOut = null;
        // The name carries the hour, minute and second of the save, so a save at 14:05:09 becomes
        // dotsWork_140509.jpg, and two saves in the same second target the same name.
        final String jpgFilePath = Environment.getExternalStorageDirectory() + "/NumberColoring/dotsWork_" + new SimpleDateFormat("HHmmss").format(new Date()) + ".jpg";////получить название изображения(картинки)

        File fileJPG = new File(jpgFilePath);
        try {
            // The parent folder is created only when neither the file nor the folder exists; in
            // every other case an existing file of that name is deleted before writing.
            if (!fileJPG.exists() && !fileJPG.getParentFile().exists()) {
                fileJPG.getParentFile().mkdirs();
            } else
                fileJPG.delete();

            fOut = new FileOutputStream(fileJPG);
        } catch (FileNotFoundException e) {
            EventBus.getDefault().post(new EventException(e));
            e.printStackTrace();
        }

        // fOut stays null if the stream could not be opened, and the conversion is then skipped.
        if (fOut != null) {

            Log.d("Number-Coloring", "png to jpg conversion");
            BitmapFactory.Options options = new BitmapFactory.Options();

            Bitmap bitmapOriginal = BitmapFactory.decodeFile(tempUri.getPath(), options);
            Bitmap bitmapScaled = bitmapOriginal;
            int originalWidth = bitmapOriginal.getWidth();

            // Only images wider than 720 px are resized, always to exactly 720x1280 whatever their
            // ratio; for example 1080x1920 becomes 720x1280, while a 720-wide image is kept as is.
            if (originalWidth > 720) {
                //портретное изображение хотим видеть в этой проекции
                int scaledWidth = 720;
                int scaledHeight = 1280;

                bitmapScaled = Bitmap.createScaledBitmap(bitmapOriginal, scaledWidth, scaledHeight, false);
            }

            // JPEG quality 80 out of 100 trades some detail for a smaller file.
            bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
            try {
                fOut.close();
            } catch (IOException e) {
                EventBus.getDefault().post(new EventException(e));
                e.printStackTrace();
            }

        }
    }

    /**
     * Offers to open the saved picture in another app; the dialog is built on the UI thread
     * because AlertDialog needs it.
     */
    private void showOpenInPhoneGalleryDialog(final Uri tempUri) {
        runOnUiThread(() -> {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);

            alertDialogBuilder.setMessage("Open saved picture?");
            alertDialogBuilder.setPositiveButton("Yes",
                    (dialog, which) -> {
                        final Intent viewIntent = new Intent();
                        viewIntent.setAction(Intent.ACTION_VIEW);
                        // Another app gets the picture through the FileProvider, with read access.
                        viewIntent.setDataAndType(FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", new File(tempUri.getPath())), "image/*");
                        // Without this flag the receiving app could not read the content URI from
                        // the provider.
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(viewIntent);

                    });
            alertDialogBuilder.setNegativeButton("No", (dialog, which) -> {
            });
            alertDialogBuilder.show();
        });
    }

    /**
     * A null URI, which addPhotoToGallery passes when no image file was found, makes this a no-op.
     */
    private void sharePhoto(final Uri tempUri) {

        if (tempUri != null) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share photo");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Share photo");
            // Through the FileProvider; Android grants the chooser's pick read access to the stream.
            sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(tempUri.getPath())));
            // Starting the chooser in a new task lets it run even when the calling context is not
            // in the foreground task.
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(sharingIntent, "Share photo"));
            // The share is logged when the chooser opens, not when a target app is picked.
            Analytics.logShareEvent(this, "Photo share");
        }

    }

    /**
     * Finds the image by name, first in external files and then in internal storage (copying it
     * out to a share file), then either shares it or converts and saves it; sharing wins when both
     * flags are true.
     */
    @Override
    public void addPhotoToGallery(String fileName, boolean withSharing, boolean isprogress, boolean isWallpaper, boolean saveToInternal) {
        Uri tempUri = null;
        final File internalSaveDirectory = this.getFilesDir();

        // An image already in the external files directory is used as is, with no copy.
        final File imageExternalFile = new File(getExternalFilesDir(null) + "/" + fileName);
        if (imageExternalFile.exists()) {
            tempUri = Uri.fromFile(imageExternalFile);
        } else {

            // An internal file cannot be read by other apps, so it is copied to an external path
            // first and the copy's URI is used.
            final File imageInternalFile = new File(internalSaveDirectory, fileName);

            if (imageInternalFile.exists()) {

                // One fixed file name is reused, so each share from internal storage replaces the
                // previous copy.
                final File finalPicture = new File(getExternalFilesDir(null) + "/NumberColoring/.wallpaper/shareImage.png");

                if (!finalPicture.exists()) {
                    finalPicture.mkdirs();
                } else {
                    finalPicture.delete();
                }

                FileUtils.copy(imageInternalFile, finalPicture);
                tempUri = Uri.fromFile(finalPicture);
            }
        }

        // Sharing is refused without a network connection, showing a toast instead of opening the
        // chooser.
        if (withSharing) {

            if (CMTools.isNetAvailable(this)) {
                sharePhoto(tempUri);
            } else {
                runOnUiThread(() -> Toast.makeText(context, "There is no Internet connection", Toast.LENGTH_SHORT).show());
            }
        } else if (saveToInternal) {

            // The lambda needs an effectively final variable, so the URI is copied here.
            final Uri finalTempUri = tempUri;
            runOnUiThread(() -> {

                if (finalTempUri != null) {
                    Log.i("check addPhoto: ", " " + finalTempUri.getPath());

                    // The JPEG is written before the dialog is offered, and the dialog opens the
                    // original PNG URI rather than the new JPEG.
                    savePNGToJPG(finalTempUri);

                    showOpenInPhoneGalleryDialog(finalTempUri);
                } else {

                    Log.i("check addPhoto: ", " tempUri == null");

                }
            });
        }
    }

    /**
     * Creates the billing manager with this activity as both context and listener; setup
     * completion comes back through onBillingClientSetupFinished.
     */
    private void setupInAppPaymentNew() {
        // Establish connection to billing client
        //base64EncodedPublicKey should be YOUR APPLICATION'S PUBLIC KEY
        //(that you got from the Google Play developer console). This is not your
        //developer public key, it's the *app-specific* public key.
        String base64EncodedPublicKey =
                "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        billingManager = new BillingManager(this, base64EncodedPublicKey, this);
    }

    @Override
    public void onBillingClientSetupFinished() {
        Log.d("Billing", "Billing setup finish");
        // Queries subscription and one-off product details in two separate async calls; their
        // responses may arrive in either order.
        billingManager
                .querySkuDetailsAsync(BillingClient.SkuType.SUBS, Arrays.asList(com.jalbeza.app.number_coloring.Const.IAB_Subs), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        Log.d("Billing", "Response code (subs): " + billingResult.getResponseCode());
                        if (list != null) {
                            for (SkuDetails skuDetails : list) {
                                Log.d("Billing", "skuDetails(subs): sku: " + skuDetails.getSku() + "; price: " + skuDetails.getPrice() + "; period: " + skuDetails.getSubscriptionPeriod());

                                // Every returned SKU goes into the manager's shared details map,
                                // which purchase flows can look up by SKU.
                                billingManager.getSkuDetailsMap().put(skuDetails.getSku(), skuDetails);

                                // Only these four subscription SKUs have their localized price
                                // cached in preferences; others are mapped but not stored.
                                switch (skuDetails.getSku()) {
                                    case "sub_monthly_reg":
                                        Preferences.putString(AndroidLauncher.this, "sub-month-price", skuDetails.getPrice());
                                        break;
                                    case "sub_monthly_30":
                                        Preferences.putString(AndroidLauncher.this, "sub-month-30-discount-price", skuDetails.getPrice());
                                        break;
                                    case "sub_monthly_50":
                                        Preferences.putString(AndroidLauncher.this, "sub-month-50-discount-price", skuDetails.getPrice());
                                        break;
                                    case "sub_year":
                                        Preferences.putString(AndroidLauncher.this, "sub-year-price", skuDetails.getPrice());
                                        break;
                                    default:

                                }
                            }
                        }
                    }
                });

        // Same handling for one-off products, with prices stored for no-ads and lifetime.
        billingManager
                .querySkuDetailsAsync(BillingClient.SkuType.INAPP, Arrays.asList(com.jalbeza.app.number_coloring.Const.IAB_Items), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                        Log.d("Billing", "Response code: " + billingResult.getResponseCode());
                        if (list != null) {
                            for (SkuDetails skuDetails : list) {
                                Log.d("Billing", "skuDetails: sku: " + skuDetails.getSku() + "price: " + skuDetails.getPrice());

                                billingManager.getSkuDetailsMap().put(skuDetails.getSku(), skuDetails);

                                switch (skuDetails.getSku()) {
                                    case "no_ads":
                                        Preferences.putString(AndroidLauncher.this, Preferences.Keys.SKU_full_premium_price, skuDetails.getPrice());
                                        break;
                                    case "lifetime":
                                        Preferences.putString(AndroidLauncher.this, "sku-lifetime-price", skuDetails.getPrice());
                                        break;
                                    default:

                                }
                            }
                        }
                    }
                });

    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult billingResult) {
        Log.d("Billing", "onConsumeFinished. Purchase: " + purchase.toString() + "; result: " + billingResult.getResponseCode());
    }

    /**
     * Starts the download of the four template files after a network check; without a connection
     * the listener hears downloadEndedFalse on the UI thread.
     */
    @Override
    public void purchaseItem(final String url, final String url2, final String url3, final String url4, final CategoriesData categoriesData, final DownloadListener purchaseListener) {

        if (Tools.isNetAvailable(this)) {
            final List<String> urls = new ArrayList<>();
            urls.add(url);
            urls.add(url2);
            urls.add(url3);
            urls.add(url4);

            // Replaces the downloadFile field, which the running task also uses for its
            // cancellation check.
            downloadFile = new DownloadFile(urls, categoriesData, purchaseListener);
            downloadFile.execute();
        } else {
            runOnUiThread(() -> {
                Toast.makeText(context, "Error. Check internet connection", Toast.LENGTH_SHORT).show();
                purchaseListener.downloadEndedFalse();
            });
        }
    }

    /**
     * Writes bytes the caller already holds to the category's download folder in a background
     * task, though it still requires an internet connection first.
     */
    @Override
    public void saveDownloadedFile(byte[] result, String url, CategoriesData categoriesData, DownloadListener purchaseListener) {

        if (Tools.isInternetAvailable(this)) {
            saveDownloadedFile = new SaveDownloadedFile(result, url, categoriesData, purchaseListener);

            saveDownloadedFile.execute();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Error. Check internet connection", Toast.LENGTH_SHORT).show();
                    purchaseListener.downloadEndedFalse();
                }
            });
        }
    }

    /**
     * Same flow as purchaseItem, but the network check goes through Tools.isInternetAvailable
     * rather than Tools.isNetAvailable.
     */
    @Override
    public void downloadTemplate(String url, String url2, String url3, String url4, final CategoriesData categoriesData, final DownloadListener purchaseListener) {

        if (Tools.isInternetAvailable(this)) {
            final List<String> urls = new ArrayList<>();
            urls.add(url);
            urls.add(url2);
            urls.add(url3);
            urls.add(url4);
            downloadFile = new DownloadFile(urls, categoriesData, purchaseListener);

            downloadFile.execute();

        } else {
            runOnUiThread(() -> {
                Toast.makeText(context, "Error. Check internet connection", Toast.LENGTH_SHORT).show();
                purchaseListener.downloadEndedFalse();
            });
        }
    }

    /**
     * Opens the template's ad URL in a viewer and logs the ad package first; a null or empty URL
     * does nothing.
     */
    @Override
    public void cmAdClicked(final Template template) {
        if (template.getAdUrl() != null && !template.getAdUrl().isEmpty()) {
            Analytics.logCMadClick(this, template.getAdPackage());
            runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(template.getAdUrl()))));
        }
    }

    @Override
    public void contactSupport() {
        CMTools.contactSupport(this, BuildConfig.VERSION_NAME);
    }

    @Override
    public void checkHowCancelSub() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/7018481")));
    }

    @Override
    public void logAppRaterClickYes() {
        AppRater.getInstance().logClickYes(context);
    }

    @Override
    public void logAppRaterClickNo() {
        AppRater.getInstance().logClickNo(context);
    }

    /**
     * Handles the rating event from EventBus by opening the store page for this package.
     */
    @Subscribe
    public void onRateEvent(EventRate eventRate) {
        // Code to launch the Google Play Store app (or the web browser) with your app's page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    @Subscribe
    public void onAppRaterRate(AppRaterRate appRaterRate) {
        AppRater.logRaterRate(this, appRaterRate.getStars());
    }

    /**
     * Feedback records both the star count and the message.
     */
    @Subscribe
    public void onAppRaterFeedback(AppRaterFeedback feedback) {
        AppRater.logRaterRate(this, feedback.getStars());
        AppRater.logRaterFeedback(this, feedback.getMessage());
    }

    @Subscribe
    public void onAppRaterShow(AppRaterShow appRaterShow) {
        AppRater.logRaterShow(this);
    }

    @Override
    public void logAppRaterClickDontShow() {
        AppRater.getInstance().logClickDontShow(context);
    }

    @Override
    public void logAppRaterShowDialog() {
        AppRater.getInstance().logShowDialog();
    }

    @Override
    public boolean canShowAppRater() {
        return AppRater.getInstance().canShowDialog(context);
    }

    /**
     * Unlike reading mIsPremium, this re-derives the state from stored flags on each call and
     * pushes it to the ads manager.
     */
    @Override
    public boolean isPremium() {
        checkPremium();
        return mIsPremium;
    }

    /**
     * Leaves out no-ads, so a user who only bought no-ads gets false here but true from isPremium.
     */
    @Override
    public boolean isSubscriptionOrPremiumActive() {
        Log.d("isSubscriptionActive", "" + (Tools.isSubscriptionActive(this) || Tools.isPremiumActive(this)));
        return Tools.isSubscriptionActive(this) || Tools.isPremiumActive(this);
    }

    /**
     * Sets the stored subscription flag directly through Tools, outside the billing callbacks.
     */
    @Override
    public void setSubscriptionActive() {
        Tools.setSubscription(this, true);
    }

    @Override
    public void sendOfferPromoEvent() {
        DiscountOffer.getInstance().sendOfferPromo30Event(this);
    }

    @Override
    public boolean isDiscountActive() {
        return DiscountOffer.getInstance().isDiscountActive(this);
    }

    @Override
    public boolean isDiscount30OfferActive() {
        return DiscountOffer.getInstance().isOffer30Active(this);
    }

    @Override
    public boolean isDiscount50OfferActive() {
        return DiscountOffer.getInstance().isOffer50Active(this);
    }

    /**
     * Test devices read a separate remote config key, so badge text can be tried on them without
     * changing it for other users.
     */
    @Override
    public String getBadgeText() {
        return isTestDevice() ? FirebaseRemoteConfig.getInstance().getString("pay_screen_promo_test") : FirebaseRemoteConfig.getInstance().getString("pay_screen_promo");
    }

    @Override
    public boolean isTestDevice() {
        return CMTools.isCMTestDevice(context);
    }

    /**
     * Always starts an in-app (one-off) purchase; subscriptions go through the buy*Subscription
     * methods below.
     */
    @Override
    public void launchPurchaseFlow(String sku) {
        Analytics.logIABClick(context, sku);
        billingManager.initiatePurchaseFlow(sku, BillingClient.SkuType.INAPP);
    }

    /**
     * Logs the click and the funnel step before the purchase flow, so they are recorded even when
     * billingManager is null and no flow starts.
     */
    @Override
    public void buyOneYearSubscription() {

        Analytics.logIABClick(getApplicationContext(), "sub_year");
        Analytics.logFunnelPurchase(this, "sub_show");

        if (billingManager != null) {
            billingManager.initiatePurchaseFlow("sub_year", BillingClient.SkuType.SUBS);
        }
    }

    @Override
    public void buyOneMonthSubscription() {

        Analytics.logIABClick(getApplicationContext(), "sub_monthly_reg");
        Analytics.logFunnelPurchase(this, "sub_show");

        if (billingManager != null) {
            billingManager.initiatePurchaseFlow("sub_monthly_reg", BillingClient.SkuType.SUBS);
        }
    }

    @Override
    public void buyOneMonthSubscriptionWith50Discount() {

        Analytics.logIABClick(getApplicationContext(), "sub_monthly_50");
        Analytics.logFunnelPurchase(this, "sub_show");

        if (billingManager != null) {
            billingManager.initiatePurchaseFlow("sub_monthly_50", BillingClient.SkuType.SUBS);
        }
    }

    @Override
    public void buyOneMonthSubscriptionWith30Discount() {

        Analytics.logIABClick(getApplicationContext(), "sub_monthly_30");
        Analytics.logFunnelPurchase(this, "sub_show");

        if (billingManager != null) {
            billingManager.initiatePurchaseFlow("sub_monthly_30", BillingClient.SkuType.SUBS);
        }
    }

    @Override
    public void buyLifetime() {

        Analytics.logIABClick(getApplicationContext(), "lifetime");

        if (billingManager != null) {
            billingManager.initiatePurchaseFlow("lifetime", BillingClient.SkuType.INAPP);
        }
    }

    /**
     * Maps each promotion source to its analytics constant; enum values without a case log
     * nothing.
     */
    @Override
    public void logIabSubPurchaseClick(PurchaseClickEnum purchaseClickEnum) {

        switch (purchaseClickEnum) {

            case PREMIUM_PICTURE:
                Analytics.logIABSubPurchaseClick(this, Analytics.SubClickPremiumPicture);
                break;

            case PROMO_30_BUTTON:
                Analytics.logIABSubPurchaseClick(this, Analytics.SubClickIcon30);
                break;

            case PROMO_50_BUTTON:
                Analytics.logIABSubPurchaseClick(this, Analytics.SubClickIcon50);
                break;

            case PROMO_30_START_SCREEN:
                Analytics.logIABSubPurchaseClick(this, Analytics.SubClickPromoScreen30);
                break;

            case PROMO_50_START_SCREEN:
                Analytics.logIABSubPurchaseClick(this, Analytics.SubClickPromoScreen50);
                break;
        }
    }

    /**
     * For each purchase the matching local flag is set and the banner hidden; analytics are logged
     * only when the flag was not already set, so a repeated update is not counted as a new
     * purchase.
     */
    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, int response) {

        // A null list, as for a cancelled or failed purchase, changes nothing.
        if (purchases != null) {

            for (Purchase purchase : purchases) {

                Log.d("Billing", "onPurchasesUpdated: " + purchase.getSku());

                String sku = purchase.getSku();

                switch (sku) {
                    case "no_ads":

                        // The check runs before setNoAds, which is what marks this purchase as
                        // already counted next time.
                        if (!Tools.isNoAdsActive(this))
                            Analytics.logIABPurchase(this, "no_ads");

                        Tools.setNoAds(this, true);

                        // Tells the ads manager straight away, before the recomputation after the
                        // loop.
                        adsManager.savePremium(this, true);

                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }

                        break;

                    case "lifetime":

                        if (!Tools.isPremiumActive(this))
                            Analytics.logIABPurchase(this, "lifetime");

                        Tools.setPremium(this, true);

                        adsManager.savePremium(this, true);

                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                        break;

                    // The subscription cases differ only in the SKU name logged; each writes the
                    // same preference and sets mIsSubscription.
                    case "sub_month":

                        if (!Tools.isSubscriptionActive(this)) {
                            Analytics.logIABSubPurchase(this, "sub_month");
                            Analytics.logFunnelPurchase(this, "sub_paid");
                        }

                        Preferences.putBoolean(this, "is-sub-active", true);
                        mIsSubscription = true;

                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                        break;

                    case "sub_year":

                        if (!Tools.isSubscriptionActive(this)) {
                            Analytics.logIABSubPurchase(this, "sub_year");
                            Analytics.logFunnelPurchase(this, "sub_paid");
                        }

                        Preferences.putBoolean(this, "is-sub-active", true);
                        mIsSubscription = true;

                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                        break;

                    case "sub_monthly_reg":

                        if (!Tools.isSubscriptionActive(this)) {
                            Analytics.logIABSubPurchase(this, "sub_monthly_reg");
                            Analytics.logFunnelPurchase(this, "sub_paid");
                        }

                        Preferences.putBoolean(this, "is-sub-active", true);
                        mIsSubscription = true;

                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                        break;

                    case "sub_monthly_30":

                        if (!Tools.isSubscriptionActive(this)) {
                            Analytics.logIABSubPurchase(this, "sub_monthly_30");
                            Analytics.logFunnelPurchase(this, "sub_paid");
                        }

                        Preferences.putBoolean(this, "is-sub-active", true);
                        mIsSubscription = true;

                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                        break;

                    case "sub_monthly_50":

                        if (!Tools.isSubscriptionActive(this)) {
                            Analytics.logIABSubPurchase(this, "sub_monthly_50");
                            Analytics.logFunnelPurchase(this, "sub_paid");
                        }

                        Preferences.putBoolean(this, "is-sub-active", true);
                        mIsSubscription = true;

                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                        break;


                    default:

                }

                // Every unacknowledged purchase is acknowledged here, including SKUs that hit the
                // default case.
                if (!purchase.isAcknowledged()) {
                    // Acknowledge purchase
                    billingManager.acknowledgePurchase(purchase);
                }
            }

            // Recomputed after all purchases are processed, so a batch holding several SKUs gives
            // one combined result.
            mIsPremium = Tools.isSubscriptionActive(this) || Tools.isPremiumActive(this) || Tools.isNoAdsActive(this);

            adsManager.savePremium(this, mIsPremium);

        }
    }

    /**
     * Syncs local flags with the purchases the store reports as owned; unlike onPurchasesUpdated
     * it logs no analytics and can also clear the subscription flag.
     */
    @Override
    public void onQueryInventoryCompleted(int resultCode, List<Purchase> purchases) {
        Log.d("Billing", "onQueryInventoryCompleted. resultCode: " + resultCode);

        // 0 is the billing library's OK response; any other code, or a null list, leaves local
        // state unchanged.
        if (resultCode == 0 && purchases != null) {

            // Starts false so that, if no subscription SKU is owned, the flag written after the
            // loop turns a stored subscription off.
            boolean isSubscription = false;

            for (Purchase purchase : purchases) {

                Log.d("Billing", "purchase owned: " + purchase.getSku());

                switch (purchase.getSku()) {
                    case "no_ads":
                        Tools.setNoAds(this, true);
                        adsManager.savePremium(this, true);
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                        break;

                    // No savePremium call here; the recomputation after the loop still passes the
                    // result to the ads manager.
                    case "lifetime":
                        Tools.setPremium(this, true);
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                        break;

                    // All five subscription SKUs, including the older sub_month, count as an
                    // active subscription.
                    case "sub_month":
                    case "sub_monthly_reg":
                    case "sub_monthly_30":
                    case "sub_monthly_50":
                    case "sub_year":
                        Preferences.putBoolean(this, "is-sub-active", true);
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                        isSubscription = true;
                        break;

                    default:

                }

                if (!purchase.isAcknowledged()) {
                    // Acknowledge purchase
                    billingManager.acknowledgePurchase(purchase);
                }
            }

            // the stored subscription flag follows what the store currently reports
            Preferences.putBoolean(this, "is-sub-active", isSubscription);
            mIsSubscription = isSubscription;

            // Runs after the subscription preference is rewritten, so the three checks reflect the
            // store's report.
            mIsPremium = Tools.isSubscriptionActive(this) || Tools.isPremiumActive(this) || Tools.isNoAdsActive(this);

            adsManager.savePremium(this, mIsPremium);
        }
    }

    /**
     * The picture name is passed to the event grabber even when null; only the top-picture log
     * needs a non-null name.
     */
    @Override
    public void logProgressStarted(String picture, int percent) {

        Analytics.logProgress(this, Analytics.ProgressStarted);

        Log.d("EventGrabber: ", "Progress: " + picture + " : " + percent);
        EventGrabber.getInstance().sendAppEvent("progress_started", picture, null, percent, null);

        if (picture != null) {
            Analytics.logTopStarted(this, picture);
        }
    }

    @Override
    public void logProgressFinished(String picture) {
        EventGrabber.getInstance().sendAppEvent("progress_finished", picture, null, null, null);

        Analytics.logProgress(this, Analytics.ProgressFinished);

        if (picture != null) {
            Analytics.logTopFinished(this, picture);
        }
    }

    @Override
    public void sendAnalyticsEvent(String s) {

    }

    @Override
    public void logScreenName(String s) {
        Analytics.logScreenName(this, s);
    }

    @Override
    public String getSelectedImagePath() {
        return null;
    }

    @Override
    public void resetImagePath() {
    }

    @Override
    public void showPreviewPaintingPanel(String picture) {

    }

    /**
     * Returns the unchanged field, so the game always gets 0.
     */
    @Override
    public int getPreviewPanelHeight() {
        return previewPanelHeight;
    }

    @Override
    public void closeBackgroundActivity() {

    }

    @Override
    public void logAdrewardUnlockEvents(String s) {
        Analytics.logAdRewardUnlockEvent(this, s);
    }

    @Override
    public void logCategorySelectEvent(String category) {

    }

    /**
     * Hops to the UI thread and then posts the work to the render thread; the wallpaper picker is
     * opened from there.
     */
    @Override
    public void setWallpaper() {

        runOnUiThread(() -> {

            Gdx.app.postRunnable(() -> {

                try {

                    // Names the app's wallpaper service by class name so the system
                    // change-wallpaper screen opens with it preselected.
                    ComponentName componentName = new ComponentName(AndroidLauncher.this, "com.jalbeza.app.number_coloring.wallpaper.PainterWallpaperService");
                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", componentName);
                    startActivityForResult(intent, REQUEST_CODE_LIVE_WALLPAPER);

                } catch (Exception e) {
                    EventBus.getDefault().post(new EventException(e));
                    Log.w("Number-Coloring", "Failed to start activity: " + e.getMessage());

                    // If the direct intent cannot be started, the generic live wallpaper chooser
                    // is opened instead and the user picks the service there.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), "choose wallpaper", Toast.LENGTH_LONG).show();
                    } catch (Exception e1) {
                        EventBus.getDefault().post(new EventException(e1));
                        e1.printStackTrace();
                    }
                }
            });
        });
    }

    /**
     * A new-task flag is set because the intent is started with a flag suited to the application
     * context used to build it.
     */
    @Override
    public void showWallpaperSettings() {
        Intent intent = new Intent(getApplicationContext(), WallpaperPreferenceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Writes one already-downloaded file to the category folder in the background, then reports
     * success or failure to the listener on the UI thread through onPostExecute.
     */
    private class SaveDownloadedFile extends AsyncTask<String, Integer, String> {

        private String url;
        private byte[] bytes;
        private CategoriesData categoriesData;
        private DownloadListener downloadListener;

        /**
         * The byte array is kept until written, then released in doInBackground.
         */
        public SaveDownloadedFile(byte[] result, String url, CategoriesData categoriesData, DownloadListener downloadListener) {
            this.downloadListener = downloadListener;
            this.categoriesData = categoriesData;
            this.bytes = result;

            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... sUrl) {

            // Requires at least 60 MB free on external storage; below that no file is written and
            // the task reports failure.
            float megs = megabytesAvailable(Environment.getExternalStorageDirectory().getPath());

            if (megs < 60) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AndroidLauncher.this, "Too low space on external memory", Toast.LENGTH_LONG).show();
                    }
                });
            } else {

                try {

                    // The last path segment of the URL becomes the file name, for example a URL
                    // ending in "/cat.png" gives "cat.png".
                    final String[] res = url.split("/");
                    // The folder path repeats "/Android/data/.../files" beneath
                    // getExternalFilesDir, and DownloadFile builds the same folder, so both tasks
                    // write to one place.
                    FileUtils.createOrExistsDir(getExternalFilesDir(null).getPath() + "/Android/data/com.jalbeza.app.number_coloring/files/downloaded/" + categoriesData.name() + "/");
                    OutputStream output = new FileOutputStream(getExternalFilesDir(null).getPath() + "/Android/data/com.jalbeza.app.number_coloring/files/downloaded/" + categoriesData.name() + "/" + res[res.length - 1]);
                    try {
                        output.write(bytes, 0, bytes.length);
                        output.flush();
                        // Dropping the reference lets the array be collected while the task object
                        // is still alive.
                        bytes = null;
                    } finally {
                        output.close();
                    }
                    // The url marks a saved file; null (no space, or a failed write) a failure.
                    return url;
                } catch (Exception e) {
                    EventBus.getDefault().post(new EventException(e));
                    Log.e("Error", "", e);
                }

            }
            return null;
        }


        /**
         * Runs on the UI thread, so the listener is always called there.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                downloadListener.downloadEndedSuccess();
            } else {
                downloadListener.downloadEndedFalse();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }


    /**
     * Downloads each URL in order into the category folder and returns DOWNLOAD_SUCCESS only if
     * every file ends up on disk; onPostExecute turns that into a listener call.
     */
    private class DownloadFile extends AsyncTask<String, Integer, Integer> {

        /**
         * Result codes returned by doInBackground; only SUCCESS and FAILED are ever returned and
         * acted on.
         */
        public static final int DOWNLOAD_SUCCESS = 1;
        public static final int DOWNLOAD_FAILED = 2;
        public static final int DOWNLOAD_PAUSED = 3;
        public static final int DOWNLOAD_CANCELED = 4;
        private CategoriesData categoriesData;
        private List<String> urls;
        private DownloadListener purchaseListener;
        /**
         * One entry per URL, set to whether that URL's file exists after its download.
         */
        private boolean[] downloaded;

        public DownloadFile(List<String> urls, CategoriesData categoriesData, DownloadListener purchaseListener) {
            this.urls = urls;
            this.purchaseListener = purchaseListener;
            this.categoriesData = categoriesData;
            this.downloaded = new boolean[urls.size()];
        }

        /**
         * The progress dialog is shown on the UI thread before the background work starts.
         */
        @Override
        protected void onPreExecute() {
            showProgressBar(true, "Wait...");
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... sUrl) {

            // Same 60 MB minimum as SaveDownloadedFile; below it nothing is fetched.
            float megs = megabytesAvailable(Environment.getExternalStorageDirectory().getPath());

            if (megs < 60) {

                // The listener hears of the failure from onPostExecute.
                runOnUiThread(() -> {
                    Toast.makeText(AndroidLauncher.this, "Too low space on external memory", Toast.LENGTH_LONG).show();
                });

                return DOWNLOAD_FAILED;

            } else {


                try {
                    // Advances only after a non-null URL is processed, so it matches the URL's
                    // position in the list.
                    int urlIndex = 0;

                    for (String urlString : urls) {

                        // A null URL ends the whole task with failure, even when earlier files
                        // were already saved, so callers must pass all four URLs.
                        if (urlString != null) {
                            URL url = new URL(urlString);//Create Download URl
                            URLConnection connection = url.openConnection();//Open Url Connection
                            connection.connect();//connect the URL Connection

                            // Used only to compute progress; with a length of 0 the division below
                            // throws and the task goes to the catch block.
                            int fileLength = connection.getContentLength();

                            long total = 0;

                            // As in SaveDownloadedFile, the last URL segment names the file.
                            final String[] res = urlString.split("/");

                            FileUtils.createOrExistsDir(getExternalFilesDir(null).getPath() + "/Android/data/com.jalbeza.app.number_coloring/files/downloaded//" + categoriesData.name() + "/");
                            // url.openStream opens a second connection apart from the one used for
                            // the length; try-with-resources closes both streams even on failure.
                            try (InputStream is = new BufferedInputStream(url.openStream());
                                 OutputStream output = new FileOutputStream(getExternalFilesDir(null).getPath() + "/Android/data/com.jalbeza.app.number_coloring/files/downloaded//" + categoriesData.name() + "/" + res[res.length - 1])) {
                                // Copies in 1 KB chunks; read returns -1 at the end of the stream.
                                byte data[] = new byte[1024];

                                int count;

                                while ((count = is.read(data)) != -1) {

                                    // Checks the downloadFile field and the cancel flag on every
                                    // chunk, stopping the copy early; the file written so far is
                                    // kept.
                                    if (downloadFile.isCancelled() || cancel) {
                                        break;
                                    }

                                    total += count;

                                    // Percent of the file so far, for example 51,200 of 102,400
                                    // bytes gives 50; onProgressUpdate only passes it to the
                                    // superclass.
                                    publishProgress((int) (total * 100 / fileLength));

                                    output.write(data, 0, count);
                                }

                                output.flush();

                            }

                            // Success per file is judged by existence only, so a file cut short by
                            // cancellation still counts.
                            Boolean isExists = FileUtils.getFileByPath(getExternalFilesDir(null).getPath() + "/Android/data/com.jalbeza.app.number_coloring/files/downloaded//" + categoriesData.name() + "/" + res[res.length - 1]).exists();

                            if (isExists) {
                                this.downloaded[urlIndex] = true;
                            } else {
                                this.downloaded[urlIndex] = false;
                            }

                            urlIndex++;
                        } else {
                            return DOWNLOAD_FAILED;
                        }
                    }

                    // One missing file fails the whole batch.
                    for (boolean isDownloaded : downloaded) {
                        if (isDownloaded != true) {
                            return DOWNLOAD_FAILED;
                        }
                    }

                    return DOWNLOAD_SUCCESS;
                } catch (Exception e) {
                    // Any exception during connect, read or write is recorded through EventBus
                    // before the result is chosen.
                    EventBus.getDefault().post(new EventException(e));
                    Log.e("Error", "message " + e.getMessage());
                    // Without the cancel flag the user sees a connection toast and the task fails;
                    // with it, the exception counts as success.
                    if (cancel != true) {
                        runOnUiThread(() -> {
                            Toast.makeText(context, "Error. Check internet connection", Toast.LENGTH_SHORT).show();
                        });
                    } else {
                        return DOWNLOAD_SUCCESS;
                    }
                    return DOWNLOAD_FAILED;
                }
            }
        }


        /**
         * Runs on the UI thread once the background work ends.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // If the activity was destroyed meanwhile, the dialog is not touched and the listener
            // is not called.
            if (isDestroyed()) {
                return;
            }

            // The dialog is dismissed before the listener runs, so the listener can show its own
            // UI.
            showProgressBar(false, "Wait...");

            if (DOWNLOAD_SUCCESS == result) {
                purchaseListener.downloadEndedSuccess();
            } else if (DOWNLOAD_FAILED == result) {
                purchaseListener.downloadEndedFalse();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }

    /**
     * BACKGROUND thread mode keeps the Crashlytics call off the posting thread when that is the
     * main thread; every EventException posted in this class ends up here while the activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLogged(EventException eventException) {
        FirebaseCrashlytics
                .getInstance()
                .recordException(eventException.getThrowable());
    }
}
