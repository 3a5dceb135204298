// Stand-in for the publisher's push-messaging SDK (not served; the push service behind it can't
// be had). initialise subscribes to the topics and names the app's receiver; a message that
// arrives for a subscribed topic (onMessageReceived, the push service's side) is handed to that
// receiver as the "cm_messaging_action" broadcast with its data in "remote_message_data".
package com.camocode.android.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CMMessaging implements Const {

    private static final Set<String> topics = new HashSet<>();
    private static Class<? extends BroadcastReceiver> receiverClass;

    public static void initialise(Context context, String[] subscribeTopics, Class<? extends BroadcastReceiver> receiver) {
        topics.addAll(Arrays.asList(subscribeTopics));
        receiverClass = receiver;
    }

    public static void onMessageReceived(Context context, String topic, Map<String, String> data) {
        if (receiverClass == null || !topics.contains(topic)) {
            return;
        }
        Intent intent = new Intent(context, receiverClass);
        intent.setAction(MESSAGING_ACTION);
        intent.putExtra(REMOTE_MESSAGE_DATA, new HashMap<>(data));
        context.sendBroadcast(intent);
    }
}
