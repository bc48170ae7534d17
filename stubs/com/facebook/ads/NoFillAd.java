package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Facebook Audience Network stand-in: there is no ad service here, so every load ends
 * in a "no fill" error, told to the ad's listener later on the main looper.
 */
abstract class NoFillAd implements Ad {

    AdListener listener;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NoFillAd.this, AdError.NO_FILL);
                }
            }
        });
    }
}
