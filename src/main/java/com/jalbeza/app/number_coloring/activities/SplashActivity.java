/*
 * Runs the launch screen: it reads notification extras, records analytics and preference state,
 * sets up ads, event tracking and home-key watching, and refreshes the picture list from a
 * Firebase callable function when it is due. onCreate does the setup and calls checkOnlineContent,
 * which saves the function's result as JSON in preferences. onResume then schedules a delayed
 * consent check through a Handler. After 3 seconds that check either opens GdprActivity, which
 * comes back through onActivityResult, or goes straight to MenuActivity. The handler field is
 * shared by startFirstInterstitial, removeHandler and the lifecycle and home-key callbacks, which
 * cancel the pending launch.
 */
package com.jalbeza.app.number_coloring.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camocode.android.ads.AdsManager;
import com.camocode.android.ads.gdpr.GdprActivity;
import com.camocode.android.ads.gdpr.GdprHelper;
import com.camocode.android.ads.homewatcher.HomeWatcher;
import com.camocode.android.ads.homewatcher.OnHomePressedListener;
import com.camocode.android.common.tools.CMLog;
import com.camocode.android.common.tools.CMTools;
import com.camocode.android.event_grabber.EventGrabber;
import com.jalbeza.app.number_coloring.AndroidLauncher;
import com.jalbeza.app.number_coloring.BuildConfig;
import com.jalbeza.app.number_coloring.Const;
import com.jalbeza.app.number_coloring.R;
import com.jalbeza.app.number_coloring.helpers.Analytics;
import com.jalbeza.app.number_coloring.helpers.DiscountOffer;
import com.jalbeza.app.number_coloring.helpers.Preferences;
import com.jalbeza.app.number_coloring.helpers.Tools;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity implements Const, OnHomePressedListener {

    /**
     * Obtained in the constructor, before onCreate, so checkContent can use it as soon as onCreate
     * calls checkOnlineContent.
     */
    private FirebaseFunctions mFunctions;
    /**
     * Non-null once a delayed launch has been scheduled; startFirstInterstitial schedules only
     * when it is null, and removeHandler resets it to null.
     */
    private Handler handler;

    @BindView(R.id.splashScreen)
    RelativeLayout splashScreen;

    private AdsManager adsManager;
    private HomeWatcher homeWatcher;

    /**
     * Set when the activity was opened with both screen and picture extras and has handed off to
     * AndroidLauncher.
     */
    boolean fromNotification = false;
    boolean notificationClicked = false;


    public SplashActivity() {
        // Initialize Cloud Functions
        mFunctions = FirebaseFunctions.getInstance();
    }

    private Task<Map> checkContent() {
        // Create the arguments to the callable function.
        Map data = new HashMap();
        String packageName = getApplicationContext().getPackageName();
        // Dots become underscores and _new is appended, so a package a.b.c is sent as a_b_c_new.
        packageName = packageName.replaceAll("\\.", "_") + "_new";
        data.put("packageName", packageName);
        data.put("version", "_newcm");

        CMLog.d("CloudFunctions", "Trying to run..");
        // Test devices call a separate tester function; the continuation casts the returned data
        // to a HashMap.
        return mFunctions
                .getHttpsCallable(!CMTools.isCMTestDevice(getApplicationContext()) ? "checkContentCall" : "checkContentCallTester")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, Map>() {
                    @Override
                    public Map then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HashMap result = (HashMap) task.getResult().getData();
                        CMLog.d("mFunctions", "Result: " + result);
                        return result;
                    }
                });
    }

    /**
     * Request code 1 is what onActivityResult checks before moving on to the menu.
     */
    private void launchGdpr() {
        Intent intent = new Intent(this, GdprActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * finish takes the splash off the back stack, so Back from the menu does not return here.
     */
    private void launchMenu() {
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }

    /**
     * Cancels every pending post and nulls the field so that the next onResume can schedule the
     * launch again.
     */
    private void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * The null check keeps repeated onResume calls from stacking several delayed launches.
     */
    private void startFirstInterstitial() {
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GdprHelper.updateConsentStatus(SplashActivity.this, new GdprHelper.OnRequestConsentCallback() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            // Only users in the EEA whose consent is still UNKNOWN see the consent
                            // screen; everyone else goes straight to the menu, as does any failure
                            // to fetch the consent status.
                            if (GdprHelper.isEEATeritory(SplashActivity.this) && ConsentStatus.UNKNOWN.equals(consentStatus)) {
                                launchGdpr();
                            } else {
                                launchMenu();
                            }
                        }

                        @Override
                        public void onFailedToUpdateConsentInfo(String errorDescription) {
                            launchMenu();
                        }
                    });
                }
            }, 3000);
        }
    }

    /**
     * Calls the function only when Tools.checkTimeInterval returns true, on a test device, or when
     * LAST_UPDATE holds a value; otherwise it returns with no network call. Errors are only logged
     * and leave the stored list unchanged.
     */
    public void checkOnlineContent() {
        long interval = FirebaseRemoteConfig.getInstance().getLong("content_interval_hours");
        if (!Tools.checkTimeInterval(interval, getApplicationContext()) && !CMTools.isCMTestDevice(this)
                && null == Preferences.getString(this, Preferences.Keys.LAST_UPDATE, null)) {
            CMLog.d("mFunctions", "No need to check online content..");
            return;
        }
        CMLog.d("mFunctions", "checking online content..");
        checkContent()
                .addOnCompleteListener(new OnCompleteListener<Map>() {
                    @Override
                    public void onComplete(@NonNull Task<Map> task) {
                        if (!task.isSuccessful()) {
                            Exception e = task.getException();
                            if (e instanceof FirebaseFunctionsException) {
                                FirebaseFunctionsException ffe = (FirebaseFunctionsException) e;
                                FirebaseFunctionsException.Code code = ffe.getCode();
                                Object details = ffe.getDetails();
                                CMLog.e("mFunctions", "mFunctions error: " + code + "; " + details, e);
                            } else {
                                CMLog.e("mFunctions", "mFunctions error: ", e);
                            }
                        } else {
                            CMLog.d("mFunctions", "mFunctions OK: " + task.getResult());
                            // The whole result map is stored as pretty-printed JSON. Saving the
                            // check time and clearing LAST_UPDATE removes the LAST_UPDATE
                            // condition that forces a new fetch.
                            String json = new GsonBuilder().setPrettyPrinting().create().toJson(task.getResult());
                            Preferences.putString(getApplicationContext(), Preferences.Keys.JSON_LIST_PREFERENCE, json);
                            Tools.storeCheckTime(getApplicationContext());
                            Preferences.putString(SplashActivity.this, Preferences.Keys.LAST_UPDATE, null);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of GdprActivity with RESULT_CANCELED, leaves the
        // splash screen showing.
        if (1 == requestCode && RESULT_OK == resultCode) {
            launchMenu();
        }
    }

    @Override
    public void onBackPressed() {
        // Only cancels the pending launch; the handler stays non-null, so a later onResume does
        // not schedule a new one.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        ButterKnife.bind(this);
        // Without GL 2.0 the activity stays on the splash layout. adsManager stays null, so
        // onPause and onResume do nothing more.
        if (!CMTools.isGL20Available(this)) {
            return;
        }

        CMLog.setLoggerEnabled(false);
        CMTools.init(this);

        // POD
        Calendar cal = new GregorianCalendar();

        // Among the notification extras, screen and picture together open AndroidLauncher
        // directly, pod marks today's picture of the day, and sent_id is reported as
        // notification_open once EventGrabber is set up below.
        Bundle extra = getIntent().getExtras();
        Long sentId = null;
        if (null != extra) {

            String screenFromNotification = null;
            String pictureFromNotification = null;

            if (extra.containsKey("screen"))
                screenFromNotification = extra.getString("screen");
            if (extra.containsKey("picture"))
                pictureFromNotification = extra.getString("picture");
            if (extra.containsKey("sent_id"))
                sentId = extra.getLong("sent_id");
            if (extra.containsKey("sub_promo_50")) {
                extra.getBoolean("sub_promo_50");
            }
            if (extra.containsKey("notification") && "showNotification".equals(extra.getString("notification"))) {
                Analytics.logNotification("clicked");
            }
            if (extra.containsKey("pod")) {
                Analytics.logPictureOfDayNotification("clicked");
                Preferences.putBoolean(this, "pod", Boolean.TRUE);
                Preferences.putBoolean(this, "pod_unlock_picture", Boolean.FALSE);
                // Stores the day of year so that the check after this block can expire the pod
                // flag on another day.
                Preferences.putInteger(this, "pod_day", cal.get(Calendar.DAY_OF_YEAR));
            }

            // finish does not return, so the rest of onCreate still runs and sets up ads and
            // tracking for this instance.
            if (null != screenFromNotification && null != pictureFromNotification) {
                fromNotification = true;
                Intent intent = new Intent(this, AndroidLauncher.class);
                intent.putExtra("Screen", screenFromNotification);
                intent.putExtra("picture", pictureFromNotification);
                startActivity(intent);
                finish();
            }
        }
        // With a stored pod_day of 45 and today being day 46, pod is reset to false; the default
        // of 1 applies when no day was stored.
        if (Preferences.getInteger(this, "pod_day", 1) != cal.get(Calendar.DAY_OF_YEAR)) {
            Preferences.putBoolean(this, "pod", Boolean.FALSE);
        }

        // Any one of subscription, premium or no-ads counts as premium for event tracking and for
        // ads.
        boolean skipFullscreenAd = Tools.isSubscriptionActive(this) || Tools.isPremiumActive(this) || Tools.isNoAdsActive(this);
        EventGrabber.getInstance().init(this, BuildConfig.VERSION_NAME, CMTools.isCMTestDevice(this));
        EventGrabber.getInstance().setPremiumUser(skipFullscreenAd);
        DiscountOffer.getInstance().initDiscountOffer(this, FirebaseRemoteConfig.getInstance().getString("sub_promo_30_days"));

        String rewardCount = FirebaseRemoteConfig.getInstance().getString("hint_reward_count");
        // Integer.valueOf throws NumberFormatException if the Remote Config string is empty or not
        // a whole number.
        Preferences.putInteger(this, Preferences.Keys.HINT_REWARDS_COUNT, Integer.valueOf(rewardCount));

        // Home presses and long home presses cancel the pending launch through removeHandler.
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(this);
        homeWatcher.startWatch();

        adsManager = new AdsManager(this);
        adsManager.savePremium(this, skipFullscreenAd);

        // Sent only after EventGrabber.init above, so the event goes through an initialized
        // tracker.
        if (null != sentId) {
            EventGrabber.getInstance().sendAppEvent("notification_open", sentId);
        }

        checkOnlineContent();
    }

    @Override
    public void onDestroy() {
        removeHandler();
        // adsManager and homeWatcher stay null when onCreate returned early for missing GL 2.0,
        // hence the null checks.
        if (null != adsManager) {
            adsManager.onDestroy(this);
        }
        if (null != homeWatcher) {
            homeWatcher.stopWatch();
        }
        super.onDestroy();
    }

    @Override
    public void onHomeLongPressed() {
        removeHandler();
    }

    @Override
    public void onHomePressed() {
        removeHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != adsManager) {
            adsManager.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null adsManager means onCreate stopped early, so no launch is scheduled and the splash
        // layout stays.
        if (null == adsManager) {
            return;
        }
        adsManager.onResume(this);
        EventGrabber.getInstance().resume(this);
        startFirstInterstitial();
    }

}
