/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), with only the members this app calls.
 * The served SDK loads its implementation as Dalvik code at run time, which the JVM host
 * (Robolectric) cannot run, and ad services are not rebuilt here: no ad is fetched or shown.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * loadAd marks the ad loaded and reports onAdLoaded. show, once loaded, reports
 * onInterstitialDisplayed, clears the mark and, as no screen is shown, reports
 * onInterstitialDismissed at once.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds at once with no request, whereas the SDK loads asynchronously and may report
     * onError instead.
     */
    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }
}
