/*
 * Stand-in for Google Mobile Ads: the listener an InterstitialAd reports to. Every callback
 * does nothing unless overridden.
 */
package com.google.android.gms.ads;

/**
 * Ad events: loaded, failed to load, opened and closed.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
