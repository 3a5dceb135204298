/*
 * Receives "cm_messaging_action" broadcasts that carry a map of remote message data, and turns
 * them into a status bar notification that opens SplashActivity. It ignores every broadcast while
 * a subscription or premium purchase is active. A map with both a last update value and a message
 * stores that value and notifies. A map with both a 50% promo flag and a message updates the
 * discount preferences and notifies only when the flag is true. Any exception while handling the
 * map is posted to EventBus as an EventException and logged.
 */
package com.jalbeza.app.number_coloring.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.camocode.android.common.tools.CMLog;
import com.camocode.android.messaging.Const;
import com.jalbeza.app.number_coloring.R;
import com.jalbeza.app.number_coloring.activities.SplashActivity;
import com.jalbeza.app.number_coloring.helpers.Analytics;
import com.jalbeza.app.number_coloring.helpers.EventException;
import com.jalbeza.app.number_coloring.helpers.Preferences;
import com.jalbeza.app.number_coloring.helpers.Tools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MessagingReceiver extends BroadcastReceiver implements Const {

    /**
     * Builds and posts the notification whose text is the message from the map, and opens
     * SplashActivity when tapped.
     */
    private void showNotification(Context context, String notification) {
        Intent intent = new Intent(context, SplashActivity.class);
        // Marks the launch as coming from a notification so SplashActivity can tell it apart from
        // a normal start.
        intent.putExtra("notification", "showNotification");
        // Starts a fresh task and clears any existing one, so tapping the notification always
        // begins at the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        // Uses the silhouette icon on Lollipop and above, and falls back to the launcher icon on
        // older versions.
        notificationBuilder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_silhouette : R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setContentText(notification);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        notificationBuilder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later require a channel. The channel "group" is created on every call, and
        // for an existing id Android keeps the channel already registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel("group", "NC", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channel.getId());
        }
        if (notificationManager != null) {
            // The fixed id 1 makes each new notification replace the previous one, so at most one
            // is shown at a time.
            notificationManager.notify(1, notificationBuilder.build());
        }
        // The "received" event is logged even when no NotificationManager was available to post
        // the notification.
        Analytics.logNotification("received");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent) {
        CMLog.d("CMMessaging", "intent action: " + intent.getAction());
        // Only the messaging action is handled, and users with an active subscription or premium
        // get no messages at all.
        if (!intent.getAction().equals("cm_messaging_action") || Tools.isSubscriptionActive(context) || Tools.isPremiumActive(context)) return;
        try {
            // If the extra is missing, map is null and the containsKey call throws; the catch
            // below handles that exception.
            HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("remote_message_data");
            // The last update branch is checked first, so a map that has both keys never reaches
            // the promo branch.
            if (map.containsKey(Preferences.Keys.LAST_UPDATE) && map.containsKey("message")) {
                Preferences.putString(context, Preferences.Keys.LAST_UPDATE, map.get(Preferences.Keys.LAST_UPDATE));
                showNotification(context, map.get("message"));
            } else if (map.containsKey("sub_promo_50") && map.containsKey("message")){
                // Turns off the 30% discount so that the 50% offer from this message is the only
                // discount active.
                Preferences.putBoolean(context, "prefs_discount30", false);
                // Boolean.valueOf gives true only for "true" in any letter case. Any other value,
                // including null, clears both 50% flags.
                Preferences.putBoolean(context, "prefs_discount50", Boolean.valueOf(map.get("sub_promo_50")));
                Preferences.putBoolean(context, "prefs_show_discount50_offer", Boolean.valueOf(map.get("sub_promo_50")));
                // Reads back the flag just stored, so the notification is shown only when
                // sub_promo_50 was "true".
                if (Preferences.getBoolean(context, "prefs_discount50", false)) {
                    showNotification(context, map.get("message"));
                }
            }
        } catch (Exception error) {
            // Posts the error to EventBus as an EventException and logs it, so a malformed message
            // never crashes the receiver.
            EventBus.getDefault().post(new EventException(error));
            Log.d("FCM", "error", error);
        }
    }
}
