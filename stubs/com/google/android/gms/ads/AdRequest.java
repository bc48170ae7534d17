package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdMob's ad request. There is no ad service here: a load with it ends in
 * ERROR_CODE_NO_FILL, told to the listener that the ad holds later on the main looper.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Reads the ad's listener when the error is told, so a listener set after loadAd hears it.
     */
    interface ListenerHolder {
        AdListener getAdListener();
    }

    void failLater(final ListenerHolder ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.getAdListener() != null) {
                    ad.getAdListener().onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
