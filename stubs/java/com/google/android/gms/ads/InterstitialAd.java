/*
 * Stand-in for Google Mobile Ads: a full-screen ad that no network serves. loadAd fills only
 * after a test called setTestAdLoaded(true); then onAdLoaded is posted to the main looper.
 * Otherwise nothing happens. show() logs with tag "Ads", then posts onAdOpened and onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * An interstitial ad: load it, check isLoaded(), show it once.
 */
public class InterstitialAd {
    private static boolean sTestAdLoaded;
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener() {
    };
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Only tests call this; while false, loadAd never fills.
     */
    public static void setTestAdLoaded(boolean loaded) {
        sTestAdLoaded = loaded;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (!sTestAdLoaded) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                mAdListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        Log.i("Ads", "show interstitial");
        mLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAdListener.onAdOpened();
                mAdListener.onAdClosed();
            }
        });
    }
}
