/*
 * Splash screen that shows at most one full-screen ad and then opens MainActivity. When online, it
 * requests a Facebook interstitial first. If that fails, it requests an AdMob interstitial
 * instead. Closing either ad, or the AdMob load failing, leads to the main screen. When offline,
 * the ad step is skipped. The AdMob ad lives in a static field so that the static
 * displayInterstitial can reach it.
 */
package com.dratara.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dratara.lockscreen.R;
import com.dratara.lockscreen.utils.CommonUtilities;
import com.dratara.lockscreen.utils.ConnectionDetector;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ActivitySplashOne  extends Activity {

    /**
     * Static so that displayInterstitial, which is itself static, can show it; it holds the last
     * AdMob ad created by any instance of this screen.
     */
    private static InterstitialAd interstitial;
    com.facebook.ads.InterstitialAd interstitialAd;

    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // StartApp is initialized here so that its splash can later be turned off from the AdMob
        // failure path.
        StartAppSDK.init(this, CommonUtilities.StartAppKey,true);

        // initilize facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // get width and height of the device
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        // set dimensions
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);


        try {
            // show an interstitial when online, otherwise go straight home
             cd = new ConnectionDetector(this);
            // Ads are requested only with a connection; without one, the home screen opens after
            // the short delay in callHome.
            if (cd.isConnectingToInternet()) {
                loadInterstitialAd();
            } else {
                callHome();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    public void callHome() {

            // The Handler binds to the calling thread's looper, here the main thread, so the
            // navigation runs on the UI thread 100 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent mainIntent = new Intent(ActivitySplashOne.this, MainActivity.class);

                    startActivity(mainIntent);

                    // close splash activity
                    finish();
                }
            }, 100);
    }

    public void loadInterstitialAd() {

        interstitialAd = new com.facebook.ads.InterstitialAd(this, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {

                  // The main screen opens only after the user closes the Facebook ad.
                  callHome();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {


            }


            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("FB","Add Error");
                Log.e("FB",""+adError.getErrorMessage());

                // A failed Facebook load falls back to AdMob instead of going home, so reaching
                // the main screen now depends on the AdMob callbacks.
                displayAdMobInAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The ad is shown as soon as it loads, from inside the listener; interstitialAd is
                // already assigned because loadAd is called after the assignment.
                interstitialAd.show();
                Log.e("FB","Add Loaded");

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

    public void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException exception) {
            exception.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Create an ad request with the test device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(CommonUtilities.TestDeviceID).build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        // Set the adListener

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                super.onAdClosed();

                callHome();


            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                try {
                    // Both ad networks have failed at this point, so the StartApp splash is
                    // disabled and the main screen opens without any ad.
                    StartAppAd.disableSplash();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                callHome();

                Log.e("AM","Add Error");

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Log.e("AM","Add Loaded");
                // Shows the AdMob ad through the static helper, which checks isLoaded before
                // calling show.
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Exceptions, for example while the static field is still null, are caught and ignored.
     */
    public static void displayInterstitial() {
        try {
            // If Ads are loaded, show Interstitial else show nothing.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }
    }
}
