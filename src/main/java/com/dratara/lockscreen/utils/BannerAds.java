/*
 * Builds an AdMob banner with the banner unit id and loads it with the test device added. The
 * container's contents are swapped for the ad only when a load succeeds, so after a failed load
 * the container keeps what it showed.
 */
package com.dratara.lockscreen.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob banner, put into the container once it has loaded.
 */
public class BannerAds {

    public static void BannerAdds(Activity activity, final RelativeLayout bannerAdContainer) {
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(CommonUtilities.AM_BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing first also detaches this same adView if onAdLoaded fires again, because
                // adding a view that already has a parent throws.
                bannerAdContainer.removeAllViews();
                bannerAdContainer.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build());
    }
}
