// Stand-in for the publisher's cross-promotion SDK (not served): a click on a promoted app is
// written to the log instead of being reported to the ad server.
package com.camocode.android.crosspromo;

import android.content.Context;
import android.util.Log;

import com.jalbeza.crosspromo.dto.LinkedAd;

public class ClickAdsRx {

    public ClickAdsRx(Context context, LinkedAd ad) {
        Log.d("ClickAdsRx", "click: " + ad.getLink());
    }
}
