package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's interstitial. There is no ad service here: every load fails with
 * ERROR_CODE_NO_FILL later on the main looper, and nothing is shown.
 */
public class InterstitialAd implements AdRequest.ListenerHolder {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adRequest.failLater(this);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
