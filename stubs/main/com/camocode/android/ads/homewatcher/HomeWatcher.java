// Stand-in for the publisher's ads SDK home-key watcher (not served): while watching, it listens
// for the system's close-dialogs broadcast, whose "reason" tells a home press ("homekey") from a
// long press or the recent-apps key ("recentapps").
package com.camocode.android.ads.homewatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeWatcher {

    private final Context context;
    private OnHomePressedListener listener;
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                listener.onHomeLongPressed();
            }
        }
    };

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (!watching) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
