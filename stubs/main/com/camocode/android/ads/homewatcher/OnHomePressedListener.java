// Stand-in for the publisher's ads SDK (not served): told when the home key is pressed.
package com.camocode.android.ads.homewatcher;

public interface OnHomePressedListener {
    void onHomePressed();

    void onHomeLongPressed();
}
