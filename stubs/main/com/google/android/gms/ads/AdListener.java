// Stand-in for AdMob's com.google.android.gms.ads.AdListener (play-services-ads 19.x), which no
// registry serves: the callbacks an ad reports to, doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
