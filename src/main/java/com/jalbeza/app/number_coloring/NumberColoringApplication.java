/*
 * An Application subclass that prepares process-wide services before any activity runs.
 * attachBaseContext installs MultiDex. onCreate then sets a StrictMode VM policy, registers push
 * messaging with one topic string and a receiver class, and configures and builds the app rater
 * with its thresholds, icons, launching activity and title.
 */
package com.jalbeza.app.number_coloring;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import com.camocode.android.messaging.CMMessaging;
import com.camocode.apprater.AppRater;
import com.jalbeza.app.number_coloring.messaging.MessagingReceiver;

import androidx.multidex.MultiDex;

public class NumberColoringApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes in secondary dex files can be loaded by
        // onCreate and everything after it.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // install an empty StrictMode VM policy
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());


        // Registers the single topic string given here, and routes incoming messages to
        // MessagingReceiver.
        CMMessaging.initialise(this, new String[]{"com_jalbeza_app_number_coloring_new"}, MessagingReceiver.class);

        // initialize AppRater
        AppRater.getInstance()
                .setMinDays(1)
                .setMinLaunches(1)
                .setIconResource("ic_launcher")
                .setFlatIconResource("ic_silhouette")
                .setLaunchingActivity("activities.SplashActivity")
                .setAppTitle(getString(R.string.app_name))
                .setShowRateDialog(true)
                .build(this);
    }


}
