// Stand-in for the publisher's cross-promotion SDK (not served; its ad server can't be had).
// Nothing is ever downloaded, so no promoted app is stored locally.
package com.camocode.android.crosspromo;

import android.content.Context;

import com.jalbeza.crosspromo.dto.LinkedAd;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdsRx {

    public DownloadAdsRx(Context context, AdLocations location) {
    }

    public List<LinkedAd> loadLocalAds() {
        return new ArrayList<>();
    }
}
