// Stands in for androidx.core.app.NotificationCompat under the obfuscated name i_2 that
// MessagingReceiver imports: its Builder (i_2.e) hands on to the real NotificationCompat.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class i_2 {

    public static class e extends NotificationCompat.Builder {

        public e(Context context) {
            super(context);
        }

        /** build() */
        public Notification b() {
            return build();
        }

        /** setAutoCancel(boolean) */
        public e f(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        /** setChannelId(String) */
        public e g(String channelId) {
            setChannelId(channelId);
            return this;
        }

        /** setContentIntent(PendingIntent) */
        public e i(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        /** setContentText(CharSequence) */
        public e j(CharSequence text) {
            setContentText(text);
            return this;
        }

        /** setContentTitle(CharSequence) */
        public e k(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        /** setDefaults(int) */
        public e l(int defaults) {
            setDefaults(defaults);
            return this;
        }

        /** setSmallIcon(int) */
        public e u(int icon) {
            setSmallIcon(icon);
            return this;
        }
    }
}
