// Stand-in for the publisher's messaging SDK (not served): the names a message broadcast carries.
package com.camocode.android.messaging;

public interface Const {
    String MESSAGING_ACTION = "cm_messaging_action";
    String REMOTE_MESSAGE_DATA = "remote_message_data";
}
