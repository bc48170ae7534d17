/*
 * Shows a static about screen and fills two ad slots in it: a Facebook native banner in one
 * container, with the imgFree view passed along with it, and a banner ad in a second container.
 * Before any ad is requested, the Facebook SDK is initialized, app activation is logged and the
 * test device is registered.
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

public class AboutActivity extends AppCompatActivity {

    FrameLayout nativeAddContainer;
    RelativeLayout bannerAdContainer;
    ImageView imgFree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);


        // Must run before the ad calls, because the container fields stay null until the views are
        // looked up here.
        init();

        try {
            SmallNativeAdds.NativeBannerAdd(AboutActivity.this, nativeAddContainer,imgFree);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        BannerAds.BannerAdds(AboutActivity.this, bannerAdContainer);

    }

    private void init() {

        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        imgFree = findViewById(R.id.imgFree);

    }


}
