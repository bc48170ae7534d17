/*
 * Shows the privacy screen with a Facebook native banner, paired with the imgFree view, and a
 * banner ad. The order is SDK setup and test-device registration first, then view lookup, then the
 * two ad requests.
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
import com.dratara.lockscreen.utils.CommonUtilities;
import com.dratara.lockscreen.utils.SmallNativeAdds;

public class PrivacyActivity extends AppCompatActivity {

    FrameLayout nativeAddContainer;
    RelativeLayout bannerAddContainer;
    ImageView imgFree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // Must come before the ad calls, which receive the container fields assigned here.
        init();
        // This call is not inside a try block, so an exception from it leaves onCreate before the
        // banner is requested.
        SmallNativeAdds.NativeBannerAdd(PrivacyActivity.this, nativeAddContainer, imgFree);
        BannerAds.BannerAdds(PrivacyActivity.this, bannerAddContainer);

    }

    private void init() {

        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAddContainer = findViewById(R.id.bannerAddContainer);
        imgFree = findViewById(R.id.imgFree);
    }
}
