/*
 * Shows the version screen with a large animated native ad, which is given the imgFree image view,
 * and a bottom banner ad, after initializing the Facebook SDK.
 */
package com.dratara.lockscreen.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.dratara.lockscreen.R;
import com.dratara.lockscreen.utils.BannerAds;
import com.dratara.lockscreen.utils.BigNativeAddWithAnimation;
import com.dratara.lockscreen.utils.CommonUtilities;

public class VersionActivity extends AppCompatActivity {

    FrameLayout nativeAddContainer;
    RelativeLayout bannerAdContainer;
    ImageView imgFree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // Views must be found before the ad calls, which take the containers and imgFree as
        // arguments.
        init();

        // Any exception from the native ad call is only printed, so onCreate still goes on to load
        // the banner.
        try {
            BigNativeAddWithAnimation.NativeBannerAdd(VersionActivity.this, nativeAddContainer, imgFree);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BannerAds.BannerAdds(VersionActivity.this, bannerAdContainer);
    }

    /**
     * Looks up both ad containers and imgFree from activity_version; it is called once, from
     * onCreate.
     */
    private void init() {

        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        imgFree = findViewById(R.id.imgFree);
    }
}
