package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner view. There is no ad service here: every load fails with
 * ERROR_CODE_NO_FILL later on the main looper, and the view stays empty.
 */
public class AdView extends FrameLayout implements AdRequest.ListenerHolder {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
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
}
