/*
 * Static helpers that maintain small key files, check connectivity through ConnectivityManager,
 * and read or write flags and a last-check timestamp in Preferences. In a key file each line is
 * "key;type" and lines end in CRLF. The key-file methods read the whole file into a list of lines.
 * All of them except addContentKey compare only the part before the first ';'. Exceptions from
 * connectivity and key scans are posted to the EventBus as EventException.
 */
package com.jalbeza.app.number_coloring.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jalbeza.app.number_coloring.Const;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Tools implements Const {
    /**
     * Static scratch flag written by addContentKey's duplicate scan; after a call it tells whether
     * the last key was already present.
     */
    static boolean exist;

    private Tools() { }

    /**
     * Appends "key;type" plus CRLF unless an identical line already exists, and creates the file
     * when it is missing. The same key with a different type counts as new, so "abc;free" and
     * "abc;paid" can both be stored.
     */
    public static void addContentKey(String key, String path, String type) {
        File contentFile = new File(path);

        if (contentFile.exists()) {
            List<String> list = FileIOUtils.readFile2List(path, "\r\n");

            exist = false;
            for (String aList : list) {
                if (aList.equals(key + ";" + type)) {
                    exist = true;
                }
            }
            if (!exist) {
                FileIOUtils.writeFileFromString(contentFile, key + ";" + type, true);
                FileIOUtils.writeFileFromString(contentFile, "\r\n", true);
            }
        } else {
            FileUtils.createOrExistsFile(contentFile);
            FileIOUtils.writeFileFromString(contentFile, key + ";" + type, false);
            FileIOUtils.writeFileFromString(contentFile, "\r\n", true);
        }

        Log.d("Number Coloring", "new content key: " + key);
    }

    /**
     * True when more than the given number of hours have passed since storeCheckTime last ran.
     * With nothing stored, the default 0 makes diff the whole epoch time, so the first check
     * passes. For example, hours=24 needs diff > 86,400,000 ms.
     */
    public static boolean checkTimeInterval(long hours, Context context) {
        long time = Preferences.getLong(context, "last_content_check", 0L);
        long diff = System.currentTimeMillis() - time;
        long one_hour = 1000 * 60 * 60;

        return diff > one_hour * hours;
    }

    public static String getA() {
        return Pass.decrypt("AgQaDAMRdB5hHgsQdHsbAQ4PEh4=");
    }

    public static String getB() {
        return Pass.decrypt("OygdAyA0GT4lIgYzDwAqHCg1KDYZOWIxLxYdOWIrCBkEfT0sMRsjDw==");
    }

    /**
     * Returns the key part of each non-empty line in file order, or an empty list if the file
     * can't be read. If the scan fails, the failure is posted and the keys gathered so far are
     * returned.
     */
    public static List<String> getKeysList(String path) {
        File purchaseFile = new File(path);

        List<String> result = new ArrayList<>();

        if (purchaseFile.canRead()) {
            List<String> list = FileIOUtils.readFile2List(purchaseFile, "\r\n");

            try {
                if (list != null && !list.isEmpty()) {
                    for (String aList : list) {
                        if (aList != null && !aList.equals(""))
                            result.add(aList.split(";")[0]);
                    }
                }
            } catch (Exception e) {
                EventBus.getDefault().post(new EventException(e));
            }
        }

        return result;
    }

    /**
     * Counts every line that readFile2List returns, empty ones included; an unreadable file gives
     * 0.
     */
    public static int getListSize(String path) {
        File file = new File(path);

        if (file.canRead()) {
            List<String> list = FileIOUtils.readFile2List(file, "\r\n");

            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * True if either check passes; it logs only when both fail.
     */
    public static Boolean isInternetAvailable(Context ctx) { // check if Internet connection available.

        if (!isWifiNetAvailable(ctx) && !isNetAvailable(ctx)) {
            Log.e("Number Coloring", "No internet connection");
            return false;
        } else {
            return true;
        }
    }

    public static Boolean isNetAvailable(Context ctx) {
        try {
            ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetwork = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // A device lacking one of these interfaces gets null NetworkInfo here; the resulting
            // exception is caught below and yields false.
            if (wifiNetwork.isConnected() || mobileNetwork.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new EventException(e));
            Log.e("Number Coloring", "Error checking connection", e);
        }

        return false;
    }

    /**
     * The flag getters below default to false when nothing is stored; each has a matching setter
     * further down except isSubscriptionCountry.
     */
    public static boolean isNoAdsActive(Context context) {
        return Preferences.getBoolean(context, "is-no-ads-active", false);
    }

    public static boolean isPremiumActive(Context context) {
        return Preferences.getBoolean(context, "number-coloring-premium", false);
    }

    public static boolean isSubscriptionActive(Context context) {
        return Preferences.getBoolean(context, "is-sub-active", false);
    }

    public static boolean isSubscriptionCountry(Context context) {
        return Preferences.getBoolean(context, "is-sub-country", false);
    }

    public static Boolean isWifiNetAvailable(Context ctx) {
        try {
            ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mWifiNetInfo = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if(mWifiNetInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new EventException(e));
            Log.e("Number Coloring", "Error checking connection", e);
        }

        return false;
    }

    /**
     * Matches only the key before ';', so any type counts. A failure while scanning is posted and
     * treated as absent.
     */
    public static boolean keyExist(String key, String path) {
        List<String> list = FileIOUtils.readFile2List(new File(path), "\r\n");

        try {
            if (list != null && !list.isEmpty()) {
                for (String aList : list) {
                    if (aList != null && !aList.equals(""))
                        if (aList.split(";")[0].equals(key)) {
                            return true;
                        }
                }
            }
        } catch (Exception e) {
            EventBus.getDefault().post(new EventException(e));
        }

        return false;
    }

    /**
     * Drops the first line whose key part matches, then rewrites the file: it deletes the file and
     * re-appends each remaining line with CRLF, or truncates it to empty when no lines are left.
     */
    public static void removeContentKey(String key, String path) {
        File contentFile = new File(path);

        if (contentFile.exists()) {
            List<String> list = FileIOUtils.readFile2List(contentFile, "\r\n");

            try {
                if (list != null && !list.isEmpty()) {
                    for (String aList : list) {
                        if (aList != null && !aList.equals(""))
                            if (aList.split(";")[0].equals(key)) {
                                // Removing inside the for-each works only because the break leaves
                                // the loop before the iterator advances again.
                                list.remove(aList);
                                break;
                            }
                    }
                }

                if (list != null && !list.isEmpty()) {
                    FileUtils.delete(contentFile);

                    for (String aList : list) {
                        FileIOUtils.writeFileFromString(contentFile, aList, true);
                        FileIOUtils.writeFileFromString(contentFile, "\r\n", true);
                    }
                } else {
                    FileIOUtils.writeFileFromString(contentFile, "", false);
                }

            } catch (Exception e) {
                EventBus.getDefault().post(new EventException(e));
                Log.e("Number Coloring", "Error removing file: " + e.getMessage());
            }

        }
    }

    public static void setNoAds(Context context, boolean set) {
        Preferences.putBoolean(context, "is-no-ads-active", set);
    }

    public static void setPremium(Context context, boolean set) {
        Preferences.putBoolean(context, "number-coloring-premium", set);
    }

    public static void setSubscription(Context context, boolean set) {
        Preferences.putBoolean(context, "is-sub-active", set);
    }

    /**
     * Stores the current time as the reference point for checkTimeInterval.
     */
    public static void storeCheckTime(Context context) {
        Preferences.putLong(context, "last_content_check", System.currentTimeMillis());
    }
}
