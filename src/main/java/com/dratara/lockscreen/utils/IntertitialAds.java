/*
 * Runs a chain of interstitial loads whose state is shared through public fields.
 * loadIntertitialAd creates the StartApp ad and starts the Facebook load; a Facebook error starts
 * AdMob, and an AdMob failure starts StartApp. Each success sets fbIntertitialFlag or
 * amIntertitialFlag, which callers check to pick which ad to show; StartAppShowAds shows the
 * StartApp one. Every network's close callback calls openDestination, so setDestination, and
 * setParams when an extra is needed, must be called before any ad can close.
 */
package com.dratara.lockscreen.utils;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Loads an interstitial, trying Facebook first, AdMob on Facebook's error and StartApp on AdMob's
 * failure. The caller shows the loaded one; when it closes, the destination opens with the params.
 */
public class IntertitialAds {

    private final Activity activity;

    /**
     * Each flag is set only on a successful load and is never cleared in this class, so it
     * describes the latest load of its network.
     */
    public boolean fbIntertitialFlag = false;
    public boolean amIntertitialFlag = false;

    public com.facebook.ads.InterstitialAd interstitialAd;
    public InterstitialAd interstitial;
    public StartAppAd startAppAd;

    /**
     * destination must be set before openDestination runs; paramKey and paramValue stay null until
     * setParams is called.
     */
    private Class<?> destination;
    private String paramKey;
    private String paramValue;
    private boolean finishFlag = false;

    public IntertitialAds(Activity activity) {
        this.activity = activity;
    }

    public void loadIntertitialAd() {
        // Created at once, so a caller never meets null while the other networks are tried.
        startAppAd = new StartAppAd(activity);

        interstitialAd = new com.facebook.ads.InterstitialAd(activity, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Moving on happens only when the ad is closed: the next screen opens here and in
                // the other networks' close callbacks.
                openDestination();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // AdMob is loaded only after Facebook fails, so interstitial stays null until
                // then.
                loadAdMobAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbIntertitialFlag = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    private void loadAdMobAd() {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                amIntertitialFlag = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // No flag tracks the StartApp load; the caller decides whether to call
                // StartAppShowAds.
                startAppAd.loadAd();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openDestination();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public void setParams(String key, String value) {
        paramKey = key;
        paramValue = value;
    }

    public void setFinishFlag() {
        finishFlag = true;
    }

    public void StartAppShowAds() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                openDestination();
            }
        });
    }

    private void openDestination() {
        Intent intent = new Intent(activity, destination);
        intent.putExtra(paramKey, paramValue);
        activity.startActivity(intent);
        // With setFinishFlag, the calling screen closes after launching the next one, so going
        // back skips it.
        if (finishFlag) {
            activity.finish();
        }
    }
}
