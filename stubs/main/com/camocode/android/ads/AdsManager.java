// Stand-in for the publisher's ads SDK (not served; the ad networks behind it can't be had). The
// banner is a plain grey view put into its container; the interstitial shows nothing and runs
// the action at once; a rewarded ad is always available and completes with its reward. Premium
// users get no banner.
package com.camocode.android.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

public class AdsManager {

    private static final String PREFS = "cm_ads";
    private static final String KEY_PREMIUM = "premium";
    private static final String REWARD_ACTION = "reward";
    private static final int REWARD_AMOUNT = 1;

    public AdsManager(Activity activity) {
    }

    public void savePremium(Context context, boolean premium) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PREMIUM, premium).apply();
    }

    public void loadAdmobBanner(Activity activity, RelativeLayout container, AdListener listener) {
        if (activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PREMIUM, false)) {
            return;
        }
        View banner = new View(activity);
        banner.setBackgroundColor(Color.GRAY);
        int height = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        container.removeAllViews();
        container.addView(banner, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        listener.onAdLoaded();
    }

    public void showInterstitial(Activity activity, Runnable action) {
        action.run();
    }

    public boolean checkAdRewardAvailability(Context context) {
        return true;
    }

    public void showAdReward(Activity activity, ActionAdRewardListener listener) {
        listener.startActionSuccess(REWARD_ACTION, REWARD_AMOUNT);
    }

    public void showAdRewardPremium(Activity activity, ActionAdRewardListener listener) {
        listener.startActionSuccess(REWARD_ACTION, REWARD_AMOUNT);
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
