// Stand-in for the publisher's common tools (not served). No device is one of the publisher's
// test devices; the GL, network and support helpers do the plain Android work.
package com.camocode.android.common.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class CMTools {

    public static void init(Context context) {
    }

    public static boolean isCMTestDevice(Context context) {
        return false;
    }

    public static boolean isGL20Available(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public static boolean isNetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static void contactSupport(Activity activity, String appVersion) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Support, app version " + appVersion);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CMLog.e("CMTools", "No mail app", e);
        }
    }
}
