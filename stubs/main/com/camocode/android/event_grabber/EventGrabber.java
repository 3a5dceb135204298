// Stand-in for the publisher's event-tracking SDK (not served; its server can't be had): events
// are written to the log.
package com.camocode.android.event_grabber;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EventGrabber {

    private static final String TAG = "EventGrabber";
    private static final EventGrabber INSTANCE = new EventGrabber();

    private boolean premiumUser;

    private EventGrabber() { }

    public static EventGrabber getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appVersion, boolean testDevice) {
        Log.d(TAG, "init " + appVersion + (testDevice ? " (test device)" : ""));
    }

    public void setPremiumUser(boolean premiumUser) {
        this.premiumUser = premiumUser;
    }

    public void resume(Activity activity) {
    }

    public void sendAppEvent(String name, Long value) {
        Log.d(TAG, name + ": " + value + (premiumUser ? " (premium)" : ""));
    }

    public void sendAppEvent(String name, String picture, String category, Integer value, String label) {
        Log.d(TAG, name + ": " + picture + ", " + category + ", " + value + ", " + label + (premiumUser ? " (premium)" : ""));
    }
}
