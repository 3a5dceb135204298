// Stand-in for Firebase Remote Config, which no registry serves and whose server can't be had:
// it serves the in-app default of each key the app reads, held in DEFAULTS below. A key with no
// default gives "" and 0, as in Firebase.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private static final Map<String, String> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("pay_screen_promo", "");
        DEFAULTS.put("pay_screen_promo_test", "");
        DEFAULTS.put("sub_promo_30_days", "3");
        DEFAULTS.put("hint_reward_count", "3");
        DEFAULTS.put("content_interval_hours", "24");
    }

    private FirebaseRemoteConfig() { }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        String value = DEFAULTS.get(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
