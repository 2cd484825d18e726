/*
 * Stand-in for the ad service's InterstitialAd (the real service is not rebuilt here): loadAd makes
 * it loaded at once; show displays nothing but a log line, unloads it and calls the listener's
 * onAdClosed at once, as if the user had closed the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The ad unit ID is ignored here, whereas the real class uses it to choose which ad to load.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void show() {
        Log.i("InterstitialAd", "shown");
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
