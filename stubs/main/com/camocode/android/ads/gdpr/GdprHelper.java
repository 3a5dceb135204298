// Stand-in for the publisher's ads SDK consent helper (not served; the consent server can't be
// had). The user counts as outside the EEA, so consent never has to be asked for: the status
// comes back at once as PERSONALIZED.
package com.camocode.android.ads.gdpr;

import android.app.Activity;
import android.content.Context;

import com.google.ads.consent.ConsentStatus;

public class GdprHelper {

    public interface OnRequestConsentCallback {
        void onConsentInfoUpdated(ConsentStatus consentStatus);

        void onFailedToUpdateConsentInfo(String errorDescription);
    }

    public static void updateConsentStatus(Activity activity, OnRequestConsentCallback callback) {
        callback.onConsentInfoUpdated(ConsentStatus.PERSONALIZED);
    }

    public static boolean isEEATeritory(Context context) {
        return false;
    }
}
