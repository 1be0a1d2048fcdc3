// Stand-in for the ad SDK's InterstitialAd: nothing ever loads, so isLoaded answers false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false here; the SDK's returns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
